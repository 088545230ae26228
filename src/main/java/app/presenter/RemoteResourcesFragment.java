/*
 * Loads a JSON list of remote resources on a background ResourcesLoadTask, fills a horizontal list
 * with it and shows the selected item's image, fetched through Picasso. One CardState bound to the
 * layout carries all display state: visible while the list loads, selected while an image is
 * fetched, expanded when an image should be shown, and a title holding the resolved image URL. The
 * list's version is stored under the subclass's preference key, and a change of version clears the
 * app cache. A failed load offers a retry or leaves the screen, and onPause cancels any pending
 * load.
 */
package app.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.ReaderFailureException;

import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.models.rest.RemoteResourceItem;
import eus.ctb.barikapp.models.rest.RemoteResourcesList;

import app.common.DialogUtils;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.StringRes;
import app.ui.adapter.RemoteResourceAdapter;
import app.ui.binding.CardState;
import app.ui.binding.TouchImageCardBinding;
import loader.ResourcesLoadTask;
import dialogs.DialogActions;
import v4.Logger;

/**
 * Base for screens that list remote resources horizontally and show the selected one. Subclasses
 * supply the base URL, path, preference key, error text and orientation. Loading starts in onCreate(),
 * before any view exists.
 */
public abstract class RemoteResourcesFragment extends BaseMenuFragment
    implements RemoteResourceAdapter.ItemClickListener,
        ResourcesLoadTask.ResourcesLoadListener {

    /**
     * Created in onCreate before loading starts so the load callbacks always have it, and bound to
     * the layout once the view exists.
     */
    private CardState loadingState;
    /**
     * Non-null while a load is pending; onLoadFinished and onPause clear it so the next
     * loadResources() builds a fresh task.
     */
    private ResourcesLoadTask loadTask;
    /**
     * Index of the item whose image is shown; it defaults to the first item and is updated by
     * onClick.
     */
    private int selectedIndex = 0;
    protected Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        loadingState = new CardState();

        loadResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = getActivity();

        TouchImageCardBinding binding = androidx.databinding.DataBindingUtil.inflate(inflater, LayoutRes.fragment_remote_resources, container, false);

        // Fades the current image out over 200 ms when a fetch starts and fades the new bitmap in
        // over 200 ms, setting the selected flag for the duration of the fetch.
        Target imageLoader = new Target() {

            @Override
            public void onPrepareLoad(Drawable placeholder) {
                if(binding.touchImage != null) {
                    binding.touchImage.animate().setDuration(200).alpha(0.0f).start();
                    loadingState.setSelected(true);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // A failed fetch collapses the image area.
                loadingState.setExpanded(false);
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if(binding.touchImage != null) {
                    binding.touchImage.setAlpha(0.0f);
                    binding.touchImage.animate().setDuration(200).alpha(1.0f).start();
                    binding.touchImage.setImageBitmap(bitmap);

                    loadingState.setSelected(false);
                }
            }
        };

        // The subclass's orientation is stored in the state before it is bound, so the layout sees
        // it from the first binding.
        loadingState.setOrientation(getOrientation());

        binding.setItem(loadingState);
        binding.setImageLoader(imageLoader);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /* * *
     *
     * ABSTRACT METHODS
     *
     */

    protected abstract String getMessageText();
    protected abstract String getBaseUrl();
    protected abstract String getListUrl();
    protected abstract String getVersionKey();
    protected abstract CardState.Orientation getOrientation();

    private void showResources(RemoteResourcesList resourcesList){

        // The loading indicator is hidden for every outcome, including a null list after a failed
        // load.
        loadingState.setVisible(false);

        // A null or empty list leaves the list view and the image untouched.
        if(resourcesList != null && resourcesList.getItems().size() > 0){

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

            int version = prefs.getInt(getVersionKey(), 0);

            // Example: no stored value reads as 0, so a list with version 3 clears the cache and
            // stores 3; a later load of version 3 clears nothing.
            if(version >= 0 && version != resourcesList.getVersion()){
                GalvedexApp.clearCache();
            }

            prefs.edit().putInt(getVersionKey(), resourcesList.getVersion()).apply();

            if(getActivity() != null){

                // The RecyclerView is looked up through the activity rather than this fragment's
                // view; when it is absent only the image state below is updated.
                RecyclerView info = getActivity().findViewById(IdRes.resources_list);

                if(info != null){

                    info.setHasFixedSize(true);
                    info.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    info.setAdapter(new RemoteResourceAdapter(getActivity(),  resourcesList.getItems(), this));
                }

                // Shows the item at selectedIndex, which is the first item until the user selects
                // another.
                loadingState.setTitle(resolveUrl(resourcesList.getItems().get(selectedIndex).getUrl()));
                loadingState.setExpanded(true);
            }
        }
    }

    /* * *
     *
     * RESOURCE LOADING
     *
     */

    private void loadResources() {

        // The existing task is reused while one is pending, and the status check stops a running
        // task from being executed a second time.
        if (loadTask == null) {
            loadTask = new ResourcesLoadTask(this, this);
        }

        if (loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            // THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks instead of
            // queueing behind them on the serial default executor; the list URL is the only
            // parameter.
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {getListUrl()});
        }
    }

    private String resolveUrl(String url) {

        // Joins with exactly one slash: with base B, "img/a.png" and "/img/a.png" both resolve to
        // B + "/img/a.png".
        if(!url.startsWith("/")) {

            return getBaseUrl() + "/" + url;
        }

        return getBaseUrl() + url;
    }

    @Override
    public void onClick(RemoteResourceItem resourceItem, int index) {
        // Remembered so the same item is shown when the list is displayed again.
        selectedIndex = index;
        loadingState.setTitle(resolveUrl(resourceItem.getUrl()));
        loadingState.setExpanded(true);
    }

    @Override
    public void onLoadStarted() {
        loadingState.setVisible(true);
    }

    @Override
    public void onLoadFinished(String jsonResponse, ReaderFailureException exception) {
        RemoteResourcesList resourcesList = null;
        // Cleared first so that the retry button can create a new task through loadResources().
        loadTask = null;

        try {
            // On failure the dialog offers a retry or going back; showResources still runs with a
            // null list, which only hides the loading indicator.
            if (exception != null) {

                DialogUtils.createMessageDialog(getActivity(), getString(StringRes.dialog_title), getMessageText(), getString(StringRes.accept), getString(StringRes.cancel), false, new DialogActions() {

                    @Override
                    public void onPositive(Dialog dialog) {

                        dialog.dismiss();

                        loadResources();
                    }

                    @Override
                    public void onNegative(Dialog dialog) {

                        dialog.dismiss();

                        if(getActivity() != null)
                            getActivity().onBackPressed();
                    }
                });
            }
            else if (jsonResponse != null && !jsonResponse.isEmpty()) {

                    // Parse errors are caught and logged below, leaving resourcesList null.
                    resourcesList = new Gson().fromJson(jsonResponse, RemoteResourcesList.class);
            }

        } catch (Exception e) {
            Logger.logException(e);
        }

        showResources(resourcesList);
    }

    @Override
    public void onPause() {
        super.onPause();

        if(loadTask != null){
            // cancel(true) may interrupt the background thread; clearing the field lets a later
            // load create a new task.
            loadTask.cancel(true);
            loadTask = null;
        }
    }
}
