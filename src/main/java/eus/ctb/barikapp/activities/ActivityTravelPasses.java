package eus.ctb.barikapp.activities;

import dialogs.DialogActions;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import eus.ctb.barikapp.GalvedexApp;

import app.common.DialogUtils;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.StringRes;

import app.ui.BaseCardActivity;
import app.ui.binding.TravelPassesBinding;

import cards.BarikCardInfo;

import v4.Logger;

/**
 * Activity class that shows the travel passes of a GALVEDEX mobile transport card: the current
 * pass and the reserved one, with the buttons to renew the current pass or buy a new one.
 */

public class ActivityTravelPasses extends BaseCardActivity {

    // Shows the rule's own message with a single accept button, as the card options menu does
    private void showDeniedMessage(String message) {

        DialogUtils.createMessageDialog(this, getString(StringRes.dialog_title), message,
                getString(StringRes.accept), "", true, new DialogActions() {

                    @Override
                    public void onPositive(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                    }
                }
        );
    }

    // Starts the purchase of a new travel pass at the pass list
    private void buyNewPass() {

        if (GalvedexApp.currentCard.getTravelPassRules().canBuy()) {

            startActivity(new Intent(this, ActivityBuyTravelPass1.class));

        } else {

            showDeniedMessage(GalvedexApp.currentCard.getTravelPassRules().getBuyDeniedMessage());
        }
    }

    /**
     * The pass button. A renewable (shared) current pass is renewed: its tariff is selected and
     * the purchase starts at the date and zone step. Otherwise the button reads "new pass" and a
     * new pass is bought.
     */
    public void onPassClick(int passId) {

        BarikCardInfo card = GalvedexApp.currentCard;

        if (card.getShareState() == null || !card.getShareState().isShared()) {
            buyNewPass();
            return;
        }

        if (card.getTravelPassRules().canRenew()) {

            Intent intent = new Intent(this, ActivityBuyTravelPass2.class);

            intent.putExtra("code", passId);
            intent.putExtra("renew_primary", true);

            GalvedexApp.currentTariff = DialogUtils.findItemById(passId);

            startActivity(intent);

        } else {

            showDeniedMessage(card.getTravelPassRules().getRenewDeniedMessage());
        }
    }

    // The action button, shown next to a renewable pass when a reserved one exists: buys a new pass
    public void onActionClick() {

        buyNewPass();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if(!DialogUtils.checkUiConfig(this))
            return;


        // If the card is null --> something has gone wrong

        if(GalvedexApp.currentCard == null) {
            Logger.log(String.format(
                    "GalvedexCard is null in %s", this.getClass().getName()));
            ActivityHttpMessage.show(this, "unexpectedError.html");
            return;
        }


        // Inflate the content view and bind the card's passes

        TravelPassesBinding inflatedView = DataBindingUtil.setContentView(this, LayoutRes.ACTIVITY_TRAVEL_PASSES);
        inflatedView.setPrimaryPass(GalvedexApp.currentCard.getShareState());
        inflatedView.setSecondaryPass(GalvedexApp.currentCard.getPendingShareState());
        inflatedView.setUserInfo(GalvedexApp.currentCard.getUserInfo());
        inflatedView.setProperties(GalvedexApp.uiConfig.getTravelPassesProperties());
        inflatedView.setActivity(this);


        // Set the "UP" button at the toolbar

        setSupportActionBar((Toolbar) findViewById(IdRes.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Set the title at the toolbar using the UI config properties

        setTitle(Html.fromHtml(
                "<font color='#ffffff'>" + GalvedexApp.uiConfig.getTravelPassesProperties().getTitle() + "</font>"));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

}
