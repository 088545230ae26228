package callback;

import android.view.View;

/**
 * Click listener for a view of a binding. It hands the click to the binding together with the
 * number the binding gave that view, so one method of the binding serves all its clickable views.
 */
public class BindingClickListener implements View.OnClickListener {

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    private final ClickCallback callback;
    private final int sourceId;

    public BindingClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }
}
