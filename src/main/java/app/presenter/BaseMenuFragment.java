package app.presenter;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import app.common.IdRes;

import o3.AnalyticsLogger;

public class BaseMenuFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass screen is logged by its concrete class.
        AnalyticsLogger.logScreen(this.getClass());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        hideMenuItems(this, menu);
    }

    public static void hideMenuItems(Fragment fragment, Menu menu) {
        // All three items are hidden only when isAdded() is true. findItem results are used unchecked,
        // so the menu must contain all three ids.
        if (fragment.isAdded()) {
            menu.findItem(
                    IdRes.actionOptions).setVisible(false);
            menu.findItem(
                    IdRes.actionCollapseAll).setVisible(false);
            menu.findItem(
                    IdRes.actionExpandAll).setVisible(false);
        }
    }
}
