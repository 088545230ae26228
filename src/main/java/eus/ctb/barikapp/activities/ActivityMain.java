/*
 * Main screen: a navigation drawer over a fragment container. onCreate sets up the toolbar and
 * drawer, takes the nav item from an extra (home by default) and passes it to showScreen. It then
 * may offer the rating dialog, registers itself as the drawer listener and asks for notification
 * permission. showScreen swaps fragments into contentFrame, and home picks a fragment based on
 * GalvedexApp.currentCard. The external-app item runs AppResourceLoader through
 * ResourceLoadCallback, which calls openAppResource with the result.
 */
package eus.ctb.barikapp.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import app.common.DialogUtils;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.MenuRes;
import app.common.StringRes;

import dialogs.DialogActions;

import fragments.AboutFragment;
import app.presenter.CardOptionsFragment;
import app.presenter.CardReadingFragment;
import app.presenter.LanguageFragment;
import app.presenter.MapsListFragment;
import app.presenter.ReceiptListFragment;
import app.presenter.SettingsFragment;
import app.presenter.TravelPassInfoFragment;
import fragments.WebViewFragment;

import app.ui.BaseCardActivity;

import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.models.rest.AppResourceItem;

import loaders.AppResourceLoader;

public class ActivityMain extends BaseCardActivity implements NavigationView.OnNavigationItemSelectedListener {

    private NavigationView navigationView;

    private void checkAppResource(){
        // ResourceLoadCallback shows the loading popup, then calls openAppResource with the loaded
        // item or the error.
        new AppResourceLoader(this, new ResourceLoadCallback(this)).execute();
    }

    private void requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions nothing
        // is requested.
        if(Build.VERSION.SDK_INT >= 33) {
            boolean hasPermission = androidx.core.content.ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
            String[] neededPermissions = {Manifest.permission.POST_NOTIFICATIONS};
            if (!hasPermission) {
                requestPermissions(neededPermissions, 0);
            }
        }
    }

    /**
     * The tags "CardReading" and "Dashboard" are the ones onBackPressed looks up to decide whether
     * back leaves the app. Item 0 of the drawer menu is checked as the home entry.
     */
    private void showDashboard(){
        if(GalvedexApp.currentCard == null)
            getSupportFragmentManager().beginTransaction().replace(IdRes.contentFrame, new CardReadingFragment(), "CardReading").commit();
        else
            getSupportFragmentManager().beginTransaction().replace(IdRes.contentFrame, new CardOptionsFragment(), "Dashboard").commit();

        navigationView.getMenu().getItem(0).setChecked(true);
    }

    /**
     * Fragments other than home are added without a tag, so back from them returns to the
     * dashboard. An id that matches no branch changes nothing.
     */
    private void showScreen(int id){
        if(id == IdRes.navHome)
            showDashboard();

        if(id == IdRes.navLanguage) {
            getSupportFragmentManager().beginTransaction().replace(IdRes.contentFrame, new LanguageFragment()).commit();
        }

        else if(id == IdRes.navReceipts)
            getSupportFragmentManager().beginTransaction().replace(IdRes.contentFrame, new ReceiptListFragment()).commit();

        else if(id == IdRes.navMaps)
            getSupportFragmentManager().beginTransaction().replace(IdRes.contentFrame, new MapsListFragment()).commit();

        else if(id == IdRes.navSettings)
            getSupportFragmentManager().beginTransaction().replace(IdRes.contentFrame, new SettingsFragment()).commit();

        else if(id == IdRes.navAbout)
            getSupportFragmentManager().beginTransaction().replace(IdRes.contentFrame, new AboutFragment()).commit();

        else if(id == IdRes.navTravelPassInfo)
            getSupportFragmentManager().beginTransaction().replace(IdRes.contentFrame, new TravelPassInfoFragment()).commit();

        else if(id == IdRes.navExternalApp) {
            final ActivityMain activity = this;
            // The resource check is posted 500 ms later on a Handler created on this thread.
            new Handler().postDelayed(() -> activity.checkAppResource(), 500);
        }
    }

    /**
     * Shows nothing when the config has no default-app dialog. Positive dismisses only while the
     * dialog is showing and the activity is alive; negative does nothing.
     */
    private void showDefaultAppDialog() {
        if(GalvedexApp.uiConfig.getDialogs().getDefaultAppDialog() != null) {
            DialogUtils.showMessage(this, GalvedexApp.uiConfig.getDialogs().getDefaultAppDialog().getPopup(), false,
                    new DialogActions() {
                        @Override
                        public void onPositive(Dialog dlg) {
                            if (dlg != null && dlg.isShowing() && !ActivityMain.this.isDestroyed())
                                dlg.dismiss();
                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                        }
                    });
        }
    }

    /**
     * A null resource or any error shows the default dialog. Otherwise, if the app is installed,
     * its URI is opened with ACTION_VIEW. If the package lookup or the launch throws, the web
     * fallback is used. For example, if the app is missing and isAppWebExternalBrowser is false, a
     * WebViewFragment is shown with URL, DATA and MIME_TYPE arguments; if the flag is true, an
     * external browser is opened, and a failure there shows the default dialog.
     */
    final void openAppResource(AppResourceItem resource, Exception ex){
        try {
            if(resource == null || ex != null)
                showDefaultAppDialog();
            else {
                // The returned info is ignored; the call only acts as an installed check, throwing
                // NameNotFoundException when the package is absent.
                this.getPackageManager().getPackageInfo(resource.getAppId(), PackageManager.GET_ACTIVITIES );
                String url = resource.getAppUri();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        }catch(Exception exF){
            if(resource == null)
                showDefaultAppDialog();
            else {
                if (!resource.isAppWebExternalBrowser()) {
                    Bundle startArguments = new Bundle();
                    startArguments.putString("URL", resource.getAppWebUrl());
                    startArguments.putString("DATA", resource.getAppWebData());
                    startArguments.putString("MIME_TYPE", resource.getAppWebDataMimeType());
                    Fragment fragment = new WebViewFragment();
                    fragment.setArguments(startArguments);
                    // The fragment has no tag, so back from it returns to the dashboard.
                    getSupportFragmentManager().beginTransaction().replace(IdRes.contentFrame, fragment).commit();
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(resource.getAppWebUrl())));
                    } catch (Exception fwb) {
                        showDefaultAppDialog();
                    }
                }
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Returning true marks the tapped item as selected in the drawer.
        showScreen(menuItem.getItemId());
        DrawerLayout drawer = (DrawerLayout) findViewById(IdRes.drawerLayout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Order: the drawer check comes first. When either home fragment is visible, the task moves
     * to the back instead of finishing. From any other screen, back returns to the dashboard.
     */
    @Override
    public void onBackPressed() {
        CardReadingFragment cardReadingFragment = (CardReadingFragment) getSupportFragmentManager().findFragmentByTag("CardReading");
        CardOptionsFragment optionsFragment = (CardOptionsFragment) getSupportFragmentManager().findFragmentByTag("Dashboard");

        DrawerLayout drawer = (DrawerLayout) findViewById(IdRes.drawerLayout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if((cardReadingFragment != null && cardReadingFragment.isVisible()) || (optionsFragment != null && optionsFragment.isVisible())) {
            moveTaskToBack(true);
        }else {
            showDashboard();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activityMain);

        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(IdRes.drawerLayout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, StringRes.drawerOpen, StringRes.drawerClose);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(IdRes.navView);

        int id = IdRes.navHome;

        // Both branches end in showScreen; the extra only chooses the id, which is also checked in
        // the drawer below.
        if(getIntent().hasExtra(getResources().getString(StringRes.extraNavItem))) {
            id = getIntent().getExtras().getInt(getResources().getString(StringRes.extraNavItem));
            showScreen(id);
        }else{
            showScreen(id);
        }

        // The rating dialog is offered only after a buy or recharge flagged true, and only when
        // the rating prompt agrees. Any exception while building it is ignored, so the screen still
        // opens.
        if(getIntent().hasExtra("rate_app_buy") || getIntent().hasExtra("rate_app_recharge")) {
            // For example, ActivityBuyTravelPass6.goBack sets rate_app_buy to the negation of
            // isTravelPassDisabled(), so when it is disabled the flag is false and no dialog is
            // built.
            if (getIntent().getBooleanExtra("rate_app_buy", false) || getIntent().getBooleanExtra("rate_app_recharge", false)) {
                try {
                    if(GalvedexApp.ratingPrompt.shouldShowRating())
                        DialogUtils.createConfirmDialog(ActivityMain.this,
                            GalvedexApp.uiConfig.getDialogs().getRateAppDialog().getPopup().getMessage(),
                            GalvedexApp.uiConfig.getDialogs().getRateAppDialog().getPopup().getButtonLabel(),
                            GalvedexApp.uiConfig.getDialogs().getRateAppDialog().getPopup().getSecondaryLabel(),
                            false,
                                new DialogActions() {
                                    @Override
                                    public void onPositive(Dialog dlg) {
                                        dlg.dismiss();
                                        // Dismissed first, then the rating prompt decides what
                                        // rating now does.
                                        GalvedexApp.ratingPrompt.rateNow(ActivityMain.this);
                                    }

                                    @Override
                                    public void onNegative(Dialog dialog)
                                    {
                                        dialog.dismiss();
                                        // Declining defers the prompt through rateLater instead of
                                        // dropping it.
                                        GalvedexApp.ratingPrompt.rateLater(ActivityMain.this);
                                    }
                                });
                } catch (Exception er) {
                }
            }
        }
        // For a non-home id this overrides the item 0 check that showDashboard is skipped for.
        navigationView.setCheckedItem(id);
        navigationView.setNavigationItemSelectedListener(this);

        requestNotificationPermission();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menus are inflated into the same menu, so their items appear together.
        getMenuInflater().inflate(MenuRes.mainMenu, menu);
        getMenuInflater().inflate(MenuRes.readCardMenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Forgetting the card and tagging the fragment "CardReading" makes back from it move the
        // task to the background. The drawer's checked item is not updated.
        if(item.getItemId() == IdRes.actionReadCard){
            GalvedexApp.currentCard = null;
            getSupportFragmentManager().beginTransaction().replace(IdRes.contentFrame, new CardReadingFragment(), "CardReading").commit();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
