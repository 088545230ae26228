/*
 * Shows the chosen pass for confirmation. The price, zone range and start and end dates arrive as
 * extras from ActivityBuyTravelPass2, and the tariff is read from GalvedexApp.currentTariff. The
 * button sends the same values on to ActivityBuyTravelPass4, adding request_payment_url so that
 * screen starts a payment once an option is picked.
 */
package eus.ctb.barikapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import es.valsatra.clients.ctb.scr.common.data.ui.BuyTravelPass3UiProperties;

import eus.ctb.barikapp.GalvedexApp;

import app.common.DialogUtils;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.MenuRes;
import model.PassTariff;
import app.ui.BaseCardActivity;
import app.ui.binding.BuyTravelPass3Binding;

import java.util.Locale;

import org.joda.time.LocalDate;

public class ActivityBuyTravelPass3 extends BaseCardActivity {

	private int amountCents;
	private int startZone;
	private int endZone;
	private LocalDate startDate;
	private LocalDate endDate;
	private PassTariff tariff;
	private int code;

	public void continueToPass4() {
		Intent intent = new Intent(this, ActivityBuyTravelPass4.class);
		intent.putExtra("amount_cents", amountCents);
		intent.putExtra("start_zone", startZone);
		intent.putExtra("end_zone", endZone);
		// Dates go back out as ISO yyyy-MM-dd strings, the form ActivityBuyTravelPass4 parses
		// again.
		intent.putExtra("start_date", startDate.toString());
		intent.putExtra("end_date", endDate.toString());
		intent.putExtra("code", code);
		// Always true here; ActivityBuyTravelPass4 starts a PaymentTask only when this flag is
		// set.
		intent.putExtra("request_payment_url", true);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!DialogUtils.checkUiConfig(this)) {
			return;
		}

		Bundle extras = getIntent().getExtras();
		// Without extras there is nothing to confirm, so the screen closes before any layout is
		// set.
		if (extras == null) {
			finish();
			return;
		}
		amountCents = extras.getInt("amount_cents");
		startZone = extras.getInt("start_zone");
		endZone = extras.getInt("end_zone");
		String start = extras.getString("start_date");
		String end = extras.getString("end_date");
		// The date extras are the yyyy-MM-dd strings that ActivityBuyTravelPass2 built with
		// LocalDate.toString(), parsed back into LocalDate values here.
		endDate = new LocalDate(end);
		startDate = new LocalDate(start);
		code = extras.getInt("code", 0);
		tariff = GalvedexApp.currentTariff;

		BuyTravelPass3Binding binding = DataBindingUtil.setContentView(this, LayoutRes.buyTravelPass3);
		BuyTravelPass3UiProperties properties = GalvedexApp.uiConfig.getPass3UiProperties();
		binding.setPassProperties(properties);
		binding.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				continueToPass4();
			}
		});
		binding.setPassData(tariff);
		// Cents become a two-decimal label; for example, 1250 gives "12.50" in the default locale.
		binding.setLabel(String.format(Locale.getDefault(), "%.2f", amountCents / 100.0f));
		// The binding's count and type slots receive the start and end zone numbers.
		binding.setCount(startZone);
		binding.setType(endZone);
		binding.setStartDate(startDate);
		binding.setEndDate(endDate);
		binding.setFormatter(GalvedexApp.settingsStore.getFormatter());
		setSupportActionBar(findViewById(IdRes.toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		setTitle(Html.fromHtml("<font color='#ffffff'>" + properties.getTitle() + "</font>"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(MenuRes.mainMenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(0, 0);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
