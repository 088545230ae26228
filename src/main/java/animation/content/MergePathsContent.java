package animation.content;

import java.util.ArrayList;
import java.util.List;

public class MergePathsContent implements Content, o0.a_2.a_3 {
    private final String name;
    private final s0.q_2.a_2 mergeMode;
    private final o0.a_2 start;
    private final o0.a_2 end;
    private final o0.a_2 offset;
    private final List<o0.a_2.a_3> listeners = new ArrayList<>();

    public MergePathsContent(t0.c_2 layer, s0.q_2 shapeMergeData) {
        this.name = shapeMergeData.c();
        this.mergeMode = shapeMergeData.f();

        this.start = shapeMergeData.e().a();
        this.end = shapeMergeData.b().a();
        this.offset = shapeMergeData.d().a();

        layer.h(this.start);
        layer.h(this.end);
        layer.h(this.offset);

        this.start.a(this);
        this.end.a(this);
        this.offset.a(this);
    }

    /**
     * Forwards the call to every registered listener, in the order they were added.
     */
    @Override
    public void a() {
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).a();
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
    void addListener(o0.a_2.a_3 listener) {
        this.listeners.add(listener);
    }

    public o0.a_2 getEnd() {
        return end;
    }

    public o0.a_2 getOffset() {
        return offset;
    }

    public o0.a_2 getStart() {
        return start;
    }

    s0.q_2.a_2 getMode() {
        return this.mergeMode;
    }
}
