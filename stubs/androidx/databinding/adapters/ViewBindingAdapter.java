// Stand-in for the AndroidX data-binding runtime, which the package registry does not serve.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Binding adapters for {@link View}. */
public class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    /** Sets the view's background; null removes it. */
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
