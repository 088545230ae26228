/*
 * Shows the recharge step reached after a payment is authorized. onCreate reads the PaymentInfo
 * from the "payment" extra, sets up the toolbar and title, then calls initViews. When the
 * inherited onCardWritten callback fires, it forwards that same payment to ActivityRechargePurse5.
 * Back and the toolbar home button both open an exit confirmation dialog instead of leaving.
 * Confirming that dialog clears GalvedexApp.settingsStore and returns to ActivityMain.
 */
package eus.ctb.barikapp.activities;

import dialogs.DialogActions;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import model.PaymentInfo;

import es.valsatra.clients.ctb.scr.common.data.ui.BuyPurse4UiProperties;

import eus.ctb.barikapp.GalvedexApp;

import app.common.DialogUtils;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.MenuRes;
import app.common.StringRes;

import app.ui.CardReadActivity;

import app.ui.binding.SplashBaseBinding;

public class ActivityRechargePurse4 extends CardReadActivity {

    /**
     * Información del pago
     */
    private PaymentInfo payment;

    /**
     * Shows the user a dialog asking him whether he wants to go back to the main activity.
     */
    private void showExitDialog(){
        // The popup text comes from GalvedexApp.uiConfig, which onCreate has already checked
        // through checkUiConfig before any dialog can be opened.
        DialogUtils.showMessage(this, GalvedexApp.uiConfig.getMessages().getExitRechargeWarning().getPopup(), false, new DialogActions() {
            @Override
            public void onNegative(Dialog dialog) {
                // Do nothing, make the user continue with the transaction.
                dialog.dismiss();
            }

            @Override
            public void onPositive(Dialog dialog) {
                // Go back to the main activity.
                Intent intent = new Intent(ActivityRechargePurse4.this, ActivityMain.class);
                // ActivityRechargePurse5 reads settingsStore.getPurseSummary(), so leaving through
                // this path discards the state the summary step would have shown.
                GalvedexApp.settingsStore = null;
                intent.putExtra(getString(StringRes.extra_selected_section), IdRes.nav_default_item);
                // With CLEAR_TOP, if ActivityMain is already on the back stack, the purchase
                // activities above it are finished instead of a new copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCardWritten() {
        // The card-write callback posts its navigation through uiHandler.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The payment is passed on unchanged and may be null if this activity was started
                // without a "payment" extra.
                Intent intent = new Intent(ActivityRechargePurse4.this, ActivityRechargePurse5.class);
                intent.putExtra("payment", payment);
                startActivity(intent);
                // No transition animation
                overridePendingTransition(0, 0);

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves this step directly; the user must confirm in
        // the dialog.
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the UI configuration is missing, nothing below runs: no layout, toolbar or views are
        // set up.
        if (!DialogUtils.checkUiConfig(this)) {
            return;
        }

        GalvedexApp.startServiceIfEnabled(this);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Unlike the next step, the layout is still built when there are no extras; payment
            // then stays null.
            payment = (PaymentInfo) extras.getSerializable("payment");
        }

        SplashBaseBinding binding = DataBindingUtil.setContentView(this, LayoutRes.activity_recharge_purse4);

        BuyPurse4UiProperties props = GalvedexApp.uiConfig.getBuyPurse4Properties();

        setSupportActionBar((Toolbar) findViewById(IdRes.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The font tag makes Html.fromHtml render the configured title in white.
        String html = "<font color='#ffffff'>" + props.getRechargeTitle() + "</font>";

        setTitle(Html.fromHtml(html));

        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuRes.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Home does the same as back, so both routes require confirmation.
            showExitDialog();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
