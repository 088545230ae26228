package animation.content;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class MergePathsContent extends TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
    private final String name;
    private final ShapeTrimPath.Type mergeMode;
    private final BaseKeyframeAnimation start;
    private final BaseKeyframeAnimation end;
    private final BaseKeyframeAnimation offset;
    private final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();

    public MergePathsContent(BaseLayer layer, ShapeTrimPath shapeMergeData) {
        super(layer, shapeMergeData);
        this.name = shapeMergeData.getName();
        this.mergeMode = shapeMergeData.getType();

        this.start = shapeMergeData.getStart().createAnimation();
        this.end = shapeMergeData.getEnd().createAnimation();
        this.offset = shapeMergeData.getOffset().createAnimation();

        layer.addAnimation(this.start);
        layer.addAnimation(this.end);
        layer.addAnimation(this.offset);

        this.start.addUpdateListener(this);
        this.end.addUpdateListener(this);
        this.offset.addUpdateListener(this);
    }

    /**
     * Forwards the call to every registered listener, in the order they were added.
     */
    @Override
    public void onValueChanged() {
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onValueChanged();
        }
    }

    /**
     * Ignores both lists.
     */
    @Override
    public void setContents(List contentsBefore, List contentsAfter) {

    }

    /**
     * There is no duplicate check, so a listener added twice is called twice per change.
     */
    void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        this.listeners.add(listener);
    }

    public BaseKeyframeAnimation getEnd() {
        return end;
    }

    public BaseKeyframeAnimation getOffset() {
        return offset;
    }

    public BaseKeyframeAnimation getStart() {
        return start;
    }

    ShapeTrimPath.Type getMode() {
        return this.mergeMode;
    }
}
