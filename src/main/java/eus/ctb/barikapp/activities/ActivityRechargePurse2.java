package eus.ctb.barikapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import es.valsatra.clients.ctb.scr.common.data.ui.BuyPurse2UiProperties;

import eus.ctb.barikapp.GalvedexApp;

import app.common.DialogUtils;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.MenuRes;

import java.util.Locale;

import app.ui.BaseCardActivity;

import app.ui.binding.BuyPurse2Binding;

/**
 * Activity class that manages the second section of the "buy e-purse" activity sequence.
 * It displays an overview of the modified e-purse balance after the purchase.
 *
 * Uses {@link GalvedexApp#galvedexConfig} to determine the maximum balance
 * Uses {@link GalvedexApp#uiConfig} to set the values dynamically
 */

public class ActivityRechargePurse2 extends BaseCardActivity {

    /**
     * Whole euros, as chosen in the first step.
     */
    private int amount = 0;


    // Goes to the third step with the selected amount
    public void goToPurse3() {

        Intent intent = new Intent(ActivityRechargePurse2.this,
                ActivityRechargePurse3.class);
        intent.putExtra("amount", amount);
        // Step three receives the same amount together with a true "request_payment_url" flag.
        intent.putExtra("request_payment_url", true);
        ActivityRechargePurse2.this.startActivity(intent);
        ActivityRechargePurse2.this.overridePendingTransition(0, 0);

    }


    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if(!DialogUtils.checkUiConfig(this))
            return;


        // Get the amount of recharge, inflate layout, and set parameters

        Bundle extras = getIntent().getExtras();

        // Without extras nothing is inflated and the screen stays empty.
        if (extras != null) {

            amount = extras.getInt("amount");

            BuyPurse2Binding inflatedLayout = DataBindingUtil.setContentView(this,
                    LayoutRes.activityRechargePurse2);

            BuyPurse2UiProperties properties = GalvedexApp.uiConfig.getRechargePurse2Properties();

            inflatedLayout.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToPurse3();
                }
            });

            inflatedLayout.setUiProperties(properties);
            inflatedLayout.setTitle(
                    String.format(Locale.getDefault(),"%.2f", (float) this.amount));
            // New balance in euros, shown with two decimals: amount 20 and balance 1250 cents give
            // 32.50.
            inflatedLayout.setSubtitle(
                    String.format("%.2f", this.amount + GalvedexApp.settingsStore.getPurse().getBalance() / 100.0f));
            inflatedLayout.setPurseInfo(GalvedexApp.settingsStore.getPurse());
            // Percentage of the maximum balance reached after the recharge: amount 20, balance
            // 1200 and max 5000 give 32 / 50 * 100 = 64. The float cast before the division keeps
            // 32 / 50 from becoming 0.
            inflatedLayout.setSelectedIndex(
                    (int) ((float) (this.amount + GalvedexApp.settingsStore.getPurse().getBalance() / 100.0f)
                            / (GalvedexApp.galvedexConfig.getPurseLimits().getMaxBalance() / 100) * 100.0f));
            inflatedLayout.setPurseState(GalvedexApp.settingsStore.getCardInfo());


            // Set the "UP" button at the toolbar

            setSupportActionBar((Toolbar) findViewById(IdRes.toolbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);


            // Set the title at the toolbar using the UI config properties

            setTitle(Html.fromHtml(
                    "<font color='#ffffff'>" + properties.getRechargeTitle() + "</font>"));

        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(MenuRes.rechargeMenu, menu);
        return true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            // Closes without animation, matching onBackPressed.
            overridePendingTransition(0, 0);
            return true;
        }

        return super.onOptionsItemSelected(item);

    }


}
