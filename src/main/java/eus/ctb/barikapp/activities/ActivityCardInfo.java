package eus.ctb.barikapp.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import eus.ctb.barikapp.GalvedexApp;

import app.common.DialogUtils;
import app.common.IdRes;
import app.common.LayoutRes;

import app.ui.BaseCardActivity;
import app.ui.binding.InfoBinding;

import v4.Logger;

/**
 * Activity class that shows the info of the last trip read from a GALVEDEX mobile transport card.
 */

public class ActivityCardInfo extends BaseCardActivity {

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


        // Inflate the content view and bind the card's info item

        InfoBinding inflatedView = DataBindingUtil.setContentView(this, LayoutRes.ACTIVITY_CARDINFO);
        inflatedView.setInfoItem(GalvedexApp.currentCard.getInfoItem());
        inflatedView.setInfoProperties(GalvedexApp.uiConfig.getCardInfoProperties());


        // Set the "UP" button at the toolbar

        setSupportActionBar((Toolbar) findViewById(IdRes.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Set the title at the toolbar using the UI config properties

        setTitle(Html.fromHtml(
                "<font color='#ffffff'>" + GalvedexApp.uiConfig.getCardInfoProperties().getTitle() + "</font>"));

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
