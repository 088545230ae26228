/*
 * Tests a data-binding base class against a layout built in code. SampleBinding maps the root's
 * views, registers itself on the root so DataBindingUtil.bind returns it again, and writes its
 * text to both text views when bindings execute. The test drives a rebind in two ways: through
 * setText and the main looper, and through a property change on the observed model followed by
 * executePendingBindings.
 */
package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The data-binding replacement finds a layout's tagged views and binds values to them. */
@RunWith(RobolectricTestRunner.class)
public class ViewDataBindingTest {

    /**
     * The title view gets this id in code instead of a binding tag; the id map sends it to slot 2
     * of the mapped views.
     */
    private static final int TITLE_ID = 0x7f0a0001;

    /** A binding as a layout "layout/sample_0" with a tagged text and a text found by its id. */
    static class SampleBinding extends ViewDataBinding {
        final TextView label;
        final TextView title;
        final BaseObservable model = new BaseObservable();
        String text;
        private boolean dirty;

        SampleBinding(View root) {
            // Three slots are mapped, of which the constructor reads slots 1 and 2; the label
            // comes from its binding_1 tag and the title from its id.
            this(root, mapBindings(null, root, 3, null, idMap()));
        }

        private SampleBinding(View root, Object[] views) {
            // The 1 matches the single observed slot, 0, that updateRegistration fills below.
            super(null, root, 1);
            label = (TextView) views[1];
            title = (TextView) views[2];
            // Storing the binding on the root is what lets DataBindingUtil.bind(root) in the test
            // return this same object.
            setRootTag(root);
            // Observing the model routes its property changes to onFieldChange, which marks the
            // binding dirty.
            updateRegistration(0, model);
        }

        private static SparseIntArray idMap() {
            SparseIntArray ids = new SparseIntArray();
            ids.put(TITLE_ID, 2);
            return ids;
        }

        void setText(String text) {
            this.text = text;
            // dirty is what hasPendingBindings reports until executeBindings runs.
            dirty = true;
            requestRebind();
        }

        @Override
        protected void executeBindings() {
            // Cleared first, so hasPendingBindings reads false once the values are written.
            dirty = false;
            label.setText(text);
            // The title shows the text in upper case, so "tap" becomes "TAP"; a null text stays
            // null instead of reaching toUpperCase.
            title.setText(text == null ? null : text.toUpperCase());
        }

        @Override
        public boolean hasPendingBindings() {
            return dirty;
        }

        @Override
        public void invalidateAll() {
            dirty = true;
            requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Any change of the observed model, whatever its field id, marks the binding dirty and
            // is reported as handled.
            dirty = true;
            return true;
        }
    }

    private static View sampleLayout(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setTag("layout/sample_0");
        TextView label = new TextView(context);
        label.setTag("binding_1");
        TextView title = new TextView(context);
        title.setId(TITLE_ID);
        // A nested layout root with its own binding_1 tag; the identity assertions check that its
        // view is not taken for this layout's label.
        LinearLayout included = new LinearLayout(context);
        included.setTag("layout/other_0");
        TextView foreign = new TextView(context);
        foreign.setTag("binding_1");
        included.addView(foreign);
        root.addView(label);
        root.addView(title);
        root.addView(included);
        return root;
    }

    @Test
    public void mapsTaggedViewsAndBindsOnTheMainLooper() {
        View root = sampleLayout(RuntimeEnvironment.getApplication());
        SampleBinding binding = new SampleBinding(root);

        assertSame(((LinearLayout) root).getChildAt(0), binding.label);
        assertSame(((LinearLayout) root).getChildAt(1), binding.title);
        assertSame(binding, DataBindingUtil.bind(root));

        binding.setText("tap");
        ShadowLooper.idleMainLooper();
        assertEquals("tap", binding.label.getText().toString());
        assertEquals("TAP", binding.title.getText().toString());

        // Set directly, so no rebind is requested; only the model's notification marks the binding
        // dirty before executePendingBindings.
        binding.text = "changed";
        binding.model.notifyPropertyChanged(0);
        binding.executePendingBindings();
        assertEquals("changed", binding.label.getText().toString());
    }
}
