/*
 * Lets the user pick a start date from the tariff's date list and a run of up to five adjacent
 * zones, then prices the choice and hands it to the confirmation step. The tariff comes from
 * GalvedexApp.currentTariff, which ActivityBuyTravelPass1 sets before starting this screen. Zone
 * taps and date changes both end in updateSummary, which recomputes amountCents, startDateValue
 * and endDateValue and updates the two text views. continueToPayment then checks those fields and
 * copies them, with the zone range, into the extras for ActivityBuyTravelPass3. Zone numbers are
 * 1-based everywhere except as indexes into selectedZones.
 */
package eus.ctb.barikapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.common.DialogUtils;
import app.common.DrawableRes;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.MenuRes;
import app.common.StringRes;
import model.PassTariff;
import dialogs.MessageDialogCallback;
import app.ui.BaseCardActivity;
import app.ui.adapter.TextArrayAdapter;
import app.ui.binding.BuyTravelPass2Binding;

import eus.ctb.barikapp.GalvedexApp;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import v4.Logger;

public class ActivityBuyTravelPass2 extends BaseCardActivity {

	private PassTariff tariff = null;
	private int code;
	private LocalDate startDate;
	private String startDateValue;
	private String endDateValue;
	/**
	 * Display strings in the same order as tariff.getDates(), so one spinner position indexes both
	 * lists.
	 */
	private ArrayList dateLabels;
	private TextView endDateText;
	private TextView priceText;
	private TextView[] zoneViews;
	/**
	 * Index i stands for zone i + 1. toggleZone keeps the set entries contiguous: switching one on
	 * fills the gap to the existing range, and only an end of the range can be switched off.
	 */
	private boolean[] selectedZones = new boolean[5];
	private View.OnClickListener zoneClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The view tag holds the zone's array index, 0 to 4, as a string.
			int index = Integer.parseInt((String) view.getTag());
			// Try the toggle on a copy first; a range without a price only shows the popup
			boolean[] newSelection = new boolean[selectedZones.length];
			System.arraycopy(selectedZones, 0, newSelection, 0, selectedZones.length);

			// toggleZone also repaints the buttons and reprices, but both read selectedZones,
			// which is still unchanged, so the trial does not alter the screen.
			toggleZone(newSelection, index);
			int newStartZone = findStartZone(newSelection);
			int newEndZone = findEndZone(newSelection);
			// A price of 0 marks a range the tariff does not sell. An empty trial selection (start
			// and end -1) falls through and is applied, so the last selected zone can always be
			// switched off.
			if (newStartZone != -1 && newEndZone != -1 && tariff.getPrice(newStartZone, newEndZone) == 0) {
				DialogUtils.showMessage(ActivityBuyTravelPass2.this, GalvedexApp.uiConfig.getMessages().getPopups().getLimitPopup(), true, new MessageDialogCallback());
			} else {
				toggleZone(selectedZones, index);
			}
		}
	};
	private int amountCents = -1;

	private void buildDateLabels(List list) {
		dateLabels = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			LocalDate dateTime = (LocalDate) it.next();
			if (GalvedexApp.getLanguage().equals("eu_ES")) {
				dateLabels.add(dateTime.toString("yyyy/MM/dd"));
			} else {
				dateLabels.add(dateTime.toString(DateTimeFormat.fullDate()));
			}
		}
	}

	/**
	 * Returns the 1-based number of the first selected zone, or -1 when none is selected; for
	 * example {false, true, true, false, false} gives 2.
	 */
	private int findStartZone(boolean[] zones) {
		int start = -1;
		for (int i = 0; i < zones.length; i++) {
			if (zones[i] && start == -1) {
				start = i + 1;
			}
		}
		return start;
	}

	/**
	 * Returns the 1-based number of the last selected zone, or -1; the same example gives 3.
	 */
	private int findEndZone(boolean[] zones) {
		int end = -1;
			for (int i = 0; i < zones.length; i++) {
				if (zones[i]) {
					end = i + 1;
				}
			}
		return end;
	}

	private void clearSelection() {
		for (int i = 0; i < selectedZones.length; i++) {
			selectedZones[i] = false;
		}
		// Refreshing after the reset makes updateSummary see no range, so the price falls back to
		// "-".
		refreshZoneButtons();
		updateSummary();
	}

	// Preselects zones only when the tariff has exactly one priced zone range
	private void selectDefaultZones() {
		int startZone = -1;
		int endZone = -1;
		try {
			// Scans all 25 (start, end) pairs, including those whose start is above the end, and
			// returns without selecting anything as soon as a second priced pair turns up.
			for (int start = 1; start <= selectedZones.length; start++) {
				for (int end = 1; end <= selectedZones.length; end++) {
					if (tariff.getPrice(start, end) != 0) {
						if (startZone != -1 && endZone != -1) {
							return;
						} else {
							startZone = start;
							endZone = end;
						}
					}
				}
			}

			// With a single priced pair such as (2, 4), zone 2 is switched on, then zone 4, and
			// toggleZone fills in zone 3.
			if (startZone != -1 && endZone != -1) {
				toggleZone(selectedZones, startZone - 1);
				if (endZone != startZone) {
					toggleZone(selectedZones, endZone - 1);
				}
			}
		} catch (Exception e) {
			Logger.debug(e);
			clearSelection();
		}
	}

	private void selectFromUserZones() {
		try {
			// The stored selection uses 1-based zone numbers; a value outside 1 to 5 makes the
			// array access throw, and the catch turns that into an empty selection.
			int userStart = GalvedexApp.settingsStore.getZoneSelection().getStartZone();
			int userEnd = GalvedexApp.settingsStore.getZoneSelection().getEndZone();
			toggleZone(selectedZones, userStart - 1);
			if (userEnd != userStart) {
				toggleZone(selectedZones, userEnd - 1);
			}
		} catch (Exception e) {
			Logger.debug(e);
			clearSelection();
		}
	}

	/**
	 * amountCents of -1 means "no price", and 0 a range the tariff does not sell. continueToPayment
	 * refuses to proceed with either value.
	 */
	private void updateSummary() {
		try {
			int start = findStartZone(selectedZones);
			int end = findEndZone(selectedZones);
			// Without a start date the price shows "-", and startDate.toString() below then
			// throws, so the catch leaves the date fields and the end-date text as they were.
			if (start == -1 || end == -1 || startDate == null) {
				amountCents = -1;
				priceText.setText(String.format(Locale.getDefault(), "%s €", "-"));
			} else {
				amountCents = tariff.getPrice(start, end);
				// For example, 1250 cents is shown as "12.50 €", using the default locale's
				// decimal separator.
				priceText.setText(String.format(Locale.getDefault(), "%.2f €", amountCents / 100.0f));
			}

			// Joda's toString gives ISO yyyy-MM-dd. continueToPayment treats a null here as no
			// date chosen yet.
			startDateValue = startDate.toString();
			// The pass covers getDays() days counting the start day, so a 30-day pass starting on
			// the 1st ends on the 30th.
			LocalDate endDate = startDate.plusDays(tariff.getDays() - 1);
			endDateValue = endDate.toString();
			MessageFormat formatter = new MessageFormat(GalvedexApp.uiConfig.getPass2UiProperties().getDatePattern(), Locale.getDefault());
			// The eu_ES language gets a fixed yyyy/MM/dd pattern; other languages format a
			// java.util.Date with the configured MessageFormat pattern.
			if (GalvedexApp.getLanguage().equals("eu_ES")) {
				endDateText.setText(endDate.toString("yyyy/MM/dd"));
			} else {
				endDateText.setText(formatter.format(new Object[] { endDate.toDate() }));
			}
		} catch (Exception e) {
			Logger.debug(e);
			priceText.setText(String.format(Locale.getDefault(), "%s €", "-"));
		}
	}

	private void refreshZoneButtons() {
		for (int i = 0; i < selectedZones.length; i++) {
			if (selectedZones[i]) {
				zoneViews[i].setBackgroundResource(DrawableRes.zoneSelected);
			} else {
				zoneViews[i].setBackgroundResource(DrawableRes.zoneUnselected);
			}
		}
	}

	/**
	 * Switching on an unset zone sets it, finds the first and last set index, and sets everything
	 * between; with zone 1 set, tapping index 3 gives zones 1 to 4. Switching off an inner zone
	 * whose two neighbours are both set does nothing, so the range cannot split. The repaint
	 * always reads selectedZones, whichever array was passed in.
	 */
	private void toggleZone(boolean[] toggles, int i) {
		if (toggles[i]) {
			if (i == 0 || i == toggles.length - 1) {
				toggles[i] = false;
			} else if (!toggles[i - 1] || !toggles[i + 1]) {
				toggles[i] = false;
			}
		} else {
			toggles[i] = true;
			int start = -1;
			int end = -1;
			for (int j = 0; j < toggles.length; j++) {
				if (toggles[j]) {
					if (start == -1) {
						start = j;
					} else {
						end = j;
					}
				}
			}
			// With only one zone set, end stays -1 and the fill covers just that zone.
			if (end == -1) {
				end = start;
			}
			for (int m = start; m <= end; m++) {
				toggles[m] = true;
			}
		}
		refreshZoneButtons();
		updateSummary();
	}

	public void openMap() {
		startActivity(new Intent(this, ActivityMap.class));
	}

	public void continueToPayment() {
		int startZone = findStartZone(selectedZones);
		int endZone = findEndZone(selectedZones);
		// The date check comes first. Toast duration 0 is LENGTH_SHORT.
		if (startDateValue == null || endDateValue == null) {
			Toast.makeText(this, getString(StringRes.missingDates), 0).show();
		} else if (startZone == -1 || endZone == -1 || amountCents <= 0) {
			Toast.makeText(this, getString(StringRes.invalidZoneSelection), 0).show();
		} else {
			Intent intent = new Intent(this, ActivityBuyTravelPass3.class);
			intent.putExtra("amount_cents", amountCents);
			intent.putExtra("start_zone", startZone);
			intent.putExtra("end_zone", endZone);
			intent.putExtra("start_date", startDateValue);
			intent.putExtra("end_date", endDateValue);
			// code is the tariff id received from ActivityBuyTravelPass1; the tariff object itself
			// stays in GalvedexApp.currentTariff.
			intent.putExtra("code", code);
			startActivity(intent);
			overridePendingTransition(0, 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!DialogUtils.checkUiConfig(this)) {
			return;
		}

		BuyTravelPass2Binding binding = DataBindingUtil.setContentView(this, LayoutRes.buyTravelPass2);
		setSupportActionBar(findViewById(IdRes.toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		setTitle(Html.fromHtml("<font color='#ffffff'>" + GalvedexApp.uiConfig.getPass2UiProperties().getTitle() + "</font>"));

		boolean hasRenew;
		// The code extra is required, and without it the screen closes. When renew_primary is
		// present and true, the zones saved in settingsStore are preselected instead of the
		// tariff's default range.
		if (getIntent().hasExtra("code")) {
			if (getIntent().hasExtra("renew_primary")) {
				hasRenew = getIntent().getBooleanExtra("renew_primary", false);
			} else {
				hasRenew = false;
			}
			code = getIntent().getIntExtra("code", 0);
		} else {
			finish();
			return;
		}

		tariff = GalvedexApp.currentTariff;
		// An empty shared tariff field also closes the screen.
		if (tariff == null) {
			finish();
		} else {
			endDateText = (TextView) binding.getRoot().findViewById(IdRes.endDateText);
			buildDateLabels(tariff.getDates());
			Spinner spinner = (Spinner) binding.getRoot().findViewById(IdRes.spinner);
			priceText = (TextView) binding.getRoot().findViewById(IdRes.priceText);
			// On a fresh instance startDate is null, so it defaults to the tariff's first date.
			if (startDate == null) {
				startDate = tariff.getDates().get(0);
			}
			// Positions match tariff.getDates() because the spinner adapter is built from
			// dateLabels, which follows that list's order.
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					startDate = tariff.getDates().get(position);
					updateSummary();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			binding.setPassData(tariff);
			binding.setPassProperties(GalvedexApp.uiConfig.getPass2UiProperties());
			binding.setOnPrimaryClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openMap();
				}
			});
			binding.setOnSecondaryClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					continueToPayment();
				}
			});
			binding.setAdapter(new TextArrayAdapter(this, 0, dateLabels));

			// The five views line up with the five selectedZones entries, and they must exist
			// before any zone is selected because toggleZone repaints them.
			zoneViews = new TextView[5];
			zoneViews[0] = (TextView) findViewById(IdRes.zone1);
			zoneViews[1] = (TextView) findViewById(IdRes.zone2);
			zoneViews[2] = (TextView) findViewById(IdRes.zone3);
			zoneViews[3] = (TextView) findViewById(IdRes.zone4);
			zoneViews[4] = (TextView) findViewById(IdRes.zone5);
			for (TextView zoneView : zoneViews) {
				zoneView.setOnClickListener(zoneClickListener);
			}

			// Runs last, after priceText, endDateText and zoneViews are set, because both
			// selection paths call toggleZone, which updates all three.
			if (hasRenew) {
				selectFromUserZones();
			} else {
				selectDefaultZones();
			}
		}
	}

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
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
