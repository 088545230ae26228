/*
 * Extends the library's trim-path piece and creates its own start, end and offset animations from
 * the trim model, registering them with the layer and listening to them. Each change of any of the
 * three is forwarded to the listeners attached through addListener, in the order they were added.
 * The getters expose the animations and the trim type to those dependents. setContents is empty,
 * so this piece keeps no neighbours.
 */
package animation.content;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent extends com.airbnb.lottie.animation.content.TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
    private final String name;
    private final ShapeTrimPath.Type type;
    private final BaseKeyframeAnimation start;
    private final BaseKeyframeAnimation end;
    private final BaseKeyframeAnimation offset;
    /**
     * Listeners in the order they were added; onValueChanged calls them in this order.
     */
    private final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();

    public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
        super(layer, trimPath);
        this.name = trimPath.getName();
        this.type = trimPath.getType();

        this.start = trimPath.getStart().createAnimation();
        this.end = trimPath.getEnd().createAnimation();
        this.offset = trimPath.getOffset().createAnimation();

        // Handed to the layer so the animations belong to it alongside the layer's other
        // animations.
        layer.addAnimation(this.start);
        layer.addAnimation(this.end);
        layer.addAnimation(this.offset);

        // Without these three registrations, onValueChanged would never run and listeners would
        // hear nothing.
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

    ShapeTrimPath.Type getType() {
        return this.type;
    }
}
