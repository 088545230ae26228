/*
 * Card-writing step of the travel-pass purchase flow. onCreate copies the purchase details from
 * the intent extras into fields, then sets up the layout and toolbar. onCardWritten, overridden
 * from CardReadActivity, forwards those same values unchanged to ActivityBuyTravelPass6. The back
 * key and the toolbar up button both open a cancel dialog instead of leaving the screen directly.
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

import app.ui.binding.LottieToolbarBinding;

import app.common.DialogUtils;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.MenuRes;
import app.common.StringRes;

import model.PaymentInfo;
import model.PassTariff;

import eus.ctb.barikapp.GalvedexApp;

import app.ui.CardReadActivity;

public class ActivityBuyTravelPass5 extends CardReadActivity {

    /**
     * Taken from the global GalvedexApp.currentTariff in onCreate, not from the extras.
     */
    private PassTariff tariff;
    /**
     * These fields are filled from extras in onCreate and passed on unchanged in onCardWritten;
     * without extras they keep their zero or null defaults.
     */
    private int amountCents;
    private int startZone;
    private int endZone;
    /**
     * Dates stay as strings here; ActivityBuyTravelPass6 parses them into LocalDate.
     */
    private String startDate;
    private String endDate;
    /**
     * Defaults to 0 when the "code" extra is absent.
     */
    private int code;
    private PaymentInfo payment;

    /**
     * The positive button only dismisses the dialog, so the user stays on this screen. The
     * negative button abandons the purchase and returns to the home screen.
     */
    private void showCancelDialog(){
        DialogUtils.showMessage(this, GalvedexApp.uiConfig.getDialogs().getCancelDialog().getPopup(),
                false,
                new DialogActions() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        Intent intent = new Intent(ActivityBuyTravelPass5.this, ActivityMain.class);
                        // With currentCard null, ActivityMain.showDashboard shows
                        // CardReadingFragment rather than CardOptionsFragment, so the user must
                        // read a card again.
                        GalvedexApp.currentCard = null;
                        intent.putExtra(getString(StringRes.extraNavItem), IdRes.navHome);
                        // CLEAR_TOP removes the purchase screens above an existing ActivityMain in
                        // the task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void onCardWritten() {
        // The navigation is posted through uiHandler rather than run directly inside the card
        // callback.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ActivityBuyTravelPass5.this, ActivityBuyTravelPass6.class);
                // These keys must match the ones ActivityBuyTravelPass6.onCreate reads; a mismatch
                // there yields 0 or null.
                intent.putExtra("amount_cents", amountCents);
                intent.putExtra("start_zone", startZone);
                intent.putExtra("end_zone", endZone);
                intent.putExtra("start_date", startDate);
                intent.putExtra("end_date", endDate);
                intent.putExtra("code", code);
                intent.putExtra("payment", payment);
                startActivity(intent);
                // Passing 0 for both animations turns off the transition animation.
                overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before the uiConfig check, so the service start is attempted even when that
        // check fails.
        GalvedexApp.startServiceIfEnabled(this);

        // On failure it returns before any content view is set and before initViews.
        if(!DialogUtils.checkUiConfig(this))
            return;

        Bundle extras = getIntent().getExtras();
        // Without extras no layout or toolbar is set, but initViews below still runs.
        if(extras != null) {
            this.amountCents = extras.getInt("amount_cents");
            this.startZone = extras.getInt("start_zone");
            this.endZone = extras.getInt("end_zone");
            this.startDate = extras.getString("start_date");
            this.endDate = extras.getString("end_date");
            this.payment = (PaymentInfo) extras.getSerializable("payment");
            this.code = extras.getInt("code", 0);

            tariff = GalvedexApp.currentTariff;
            LottieToolbarBinding binding = DataBindingUtil.setContentView(this, LayoutRes.activityBuyTravelPass5);

            Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
            setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // Wrapping the configured title in a font tag and passing it through Html.fromHtml
            // renders it in white.
            this.setTitle(Html.fromHtml("<font color='#ffffff'>"+ GalvedexApp.uiConfig.getAppInfo().getTitle() +"</font>"));
        }

        initViews();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.buyMenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button behaves like back and opens the cancel dialog.
                showCancelDialog();
                return true;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);
        }
    }

}
