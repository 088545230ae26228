/*
 * Lists the pass tariffs from GalvedexApp.settingsStore through a TravelPassAdapter. When one is
 * chosen through openPass2, it stores that tariff in GalvedexApp.currentTariff and opens the
 * second purchase step. onCreate clears the shared field after building the list, so the next
 * screen sees only a tariff picked on this one.
 */
package eus.ctb.barikapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DialogUtils;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.MenuRes;
import app.ui.BaseCardActivity;
import app.ui.adapter.TravelPassAdapter;
import app.ui.binding.ToolbarRecyclerBinding;

import eus.ctb.barikapp.GalvedexApp;

public class ActivityBuyTravelPass1 extends BaseCardActivity {

	/**
	 * The chosen tariff travels to the next screen through the shared GalvedexApp.currentTariff field, not
	 * the intent. Only the code goes in the extras, and ActivityBuyTravelPass2 finishes if the
	 * field is null.
	 */
	public void openPass2(int tariffId) {
		Intent intent = new Intent(this, ActivityBuyTravelPass2.class);
		GalvedexApp.currentTariff = DialogUtils.findItemById(tariffId);
		intent.putExtra("code", tariffId);
		startActivity(intent);
		// Passing 0 for both animations turns off the transition between the two screens.
		overridePendingTransition(0, 0);
	}

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the UI configuration check fails, onCreate stops here with no layout, toolbar or
		// list, since the title below reads GalvedexApp.uiConfig.
		if (!DialogUtils.checkUiConfig(this)) {
			return;
		}

		ToolbarRecyclerBinding binding = DataBindingUtil.setContentView(this, LayoutRes.toolbarRecycler);

		setSupportActionBar(findViewById(IdRes.toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// The configured title is wrapped in a font tag and parsed as HTML so that it shows in
		// white.
		setTitle(Html.fromHtml("<font color='#ffffff'>" + GalvedexApp.uiConfig.getBuyTravelPass1Properties().getTitle() + "</font>"));

		RecyclerView list = (RecyclerView) binding.getRoot().findViewById(IdRes.recyclerView);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		mLayoutManager.setOrientation(RecyclerView.VERTICAL);
		list.setLayoutManager(mLayoutManager);
		TravelPassAdapter adapter = new TravelPassAdapter(this, GalvedexApp.settingsStore.getPassSettings().getItems());
		list.setAdapter(adapter);

		// Cleared on every creation, so a tariff left from an earlier pass through the flow
		// reaches ActivityBuyTravelPass2 only if openPass2 sets it again.
		GalvedexApp.currentTariff = null;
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
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
