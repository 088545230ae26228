/*
 * First step of the purse recharge flow: the user picks a recharge amount and moves on to the
 * second step. An amount comes either from a preset view passed to selectAmount, or from a custom
 * entry typed into a dialog opened by tapping the amount container. The custom entry is clamped
 * against purse limits from galvedexConfig and the current balance from settingsStore. Both paths
 * store the result in selectedAmount. goToPurse2 forwards that amount as the "amount" extra, or
 * shows an "amount required" dialog when it is still 0. Highlighting is shared: resetAmountColors
 * restores default colors on every registered preset view and on the custom container before one
 * of them is marked.
 */
package eus.ctb.barikapp.activities;

import dialogs.DialogActions;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import eus.ctb.barikapp.GalvedexApp;

import app.common.ColorRes;
import app.common.DialogUtils;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.MenuRes;
import app.common.StringRes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import app.ui.BaseCardActivity;

import app.ui.binding.PurseInputBase;
import app.ui.binding.RechargePurse1Binding;

/**
 * Activity class that manages the first section of the "buy e-purse" activity sequence.
 *
 * Uses {@link GalvedexApp#galvedexConfig} to determine the recharge limits
 * Uses {@link GalvedexApp#uiConfig} to set the values dynamically
 */

public class ActivityRechargePurse1 extends BaseCardActivity {

    /**
     * 0 means nothing has been chosen yet, which goToPurse2 checks; on the custom path it holds
     * whole euros parsed back from the displayed text.
     */
    private int selectedAmount = 0;
    private TextView       amountText;
    private TextView       amountLabel;
    private RelativeLayout amountContainer;

    /**
     * Raw list filled with TextViews by selectAmount; a view is appended on each selection, so it
     * may appear more than once and is then simply reset more than once.
     */
    private ArrayList amountViews;


    // Sets the default color of the views
    private void resetAmountColors() {

        // Resets every preset view that has ever been selected, so only the newly chosen one stays
        // highlighted.
        Iterator<TextView> btnIterator = amountViews.iterator();
        while(btnIterator.hasNext()) {
            TextView currentBt = btnIterator.next();
            currentBt.setBackgroundColor(getResources().getColor(ColorRes.light));
            currentBt.setTextColor(getResources().getColor(ColorRes.dark));
        }

        // The custom-amount container is reset too, so picking a preset removes the highlight from
        // a typed amount.
        amountLabel.setTextColor(getResources().getColor(ColorRes.dark));
        amountText.setTextColor(getResources().getColor(ColorRes.dark));
        amountContainer.setBackgroundColor(getResources().getColor(ColorRes.light));

    }

    // Shows a dialog to enter a custom amount
    private void showAmountDialog() {

        // Create the dialog and inflate the layout
        Dialog editTextDialog = new Dialog(ActivityRechargePurse1.this);
        // With setCancelable(false) below, back presses and outside touches do not cancel the
        // dialog; it is closed by the Accept handler.
        editTextDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        editTextDialog.setCancelable(false);
        PurseInputBase dialogViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(ActivityRechargePurse1.this), LayoutRes.dialogAmountInput, null, false);

        // Dialog texts are bound from the same uiConfig properties used by this screen.
        dialogViewDataBinding.setProperties(GalvedexApp.uiConfig.getRechargePurse1Properties());


        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        editTextDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        editTextDialog.setContentView(dialogViewDataBinding.getRoot());


        // Get required views and set up the parameters to make it show the keyboard
        final EditText editText = editTextDialog.findViewById(IdRes.amountInput);
        // Prefills the last shown amount with the euro suffix and any sign removed, so "37 €"
        // becomes "37" and parses as an integer.
        editText.setText(amountText.getText().toString()
                .replace(" €", "")
                .replace("-", "")
                .replace("+", ""));
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager)ActivityRechargePurse1.this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is forced open here and explicitly hidden again in the Accept handler.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);

        // Set click listener for "Accept" button
        Button btnAccept = editTextDialog.findViewById(IdRes.btnAccept);

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // Non-numeric or empty input makes parseInt throw; the catch then leaves the
                    // shown amount and selectedAmount unchanged, and the dialog still closes.
                    int amountToShow = Integer.parseInt(editText.getText().toString());
                    // The typed value is shown first and may be replaced by one of the clamping
                    // branches below.
                    amountText.setText(String.format(Locale.getDefault(),"%d €", amountToShow));

                    // Balance and limits are in cents and the input is in euros, hence the factor
                    // 100. The total balance is checked first, with the amount raised to the
                    // minimum recharge. If the recharge would pass the maximum, the room left is
                    // shown rounded down to whole euros: balance 1250 and max 5000 give 37.
                    if(GalvedexApp.settingsStore.getPurse().getBalance() + Math.max(amountToShow * 100, GalvedexApp.galvedexConfig.getPurseLimits().getMinRecharge()) > GalvedexApp.galvedexConfig.getPurseLimits().getMaxBalance())
                        amountText.setText(
                                String.format(Locale.getDefault(),"%d €",
                                        (int) Math.floor((GalvedexApp.galvedexConfig.getPurseLimits().getMaxBalance() - GalvedexApp.settingsStore.getPurse().getBalance()) / 100)));

                    else if(GalvedexApp.settingsStore.getPurse().getBalance() + (amountToShow * 100) >= GalvedexApp.galvedexConfig.getPurseLimits().getMinBalance()) {

                        // Reached when the new total stays within the maximum balance and reaches
                        // the minimum balance. The amount is then kept within the recharge limits
                        // in whole euros, e.g. a 500 cent minimum shows "5 €". If the total falls
                        // short of the minimum balance, the final branch shows the shortfall
                        // rounded up instead: minimum 1000 and balance 250 give ceil(7.5) = 8.
                        if((amountToShow * 100) < GalvedexApp.galvedexConfig.getPurseLimits().getMinRecharge())
                            amountText.setText(
                                    String.format(Locale.getDefault(),"%d €", GalvedexApp.galvedexConfig.getPurseLimits().getMinRecharge() / 100));

                        else if((amountToShow * 100) > GalvedexApp.galvedexConfig.getPurseLimits().getMaxRecharge())
                            amountText.setText(
                                    String.format(Locale.getDefault(),"%d €", GalvedexApp.galvedexConfig.getPurseLimits().getMaxRecharge() / 100));

                    }

                    else amountText.setText(String.format(
                                Locale.getDefault(),
                                "%d €",
                                (int) Math.ceil((GalvedexApp.galvedexConfig.getPurseLimits().getMinBalance() -
                                        GalvedexApp.settingsStore.getPurse().getBalance()) / 100.0)));

                    // Re-parsed from the final displayed text, so selectedAmount equals what the
                    // user sees after clamping: "8 €" gives 8.
                    selectedAmount = Integer.parseInt(amountText.getText().toString()
                            .replace("€", "")
                            .replace( "+", "")
                            .replace(" ", ""));
                    // Clears any preset highlight and then marks the custom container as the
                    // active choice.
                    resetAmountColors();
                    amountLabel.setTextColor(getResources().getColor(ColorRes.light));
                    amountText.setTextColor(getResources().getColor(ColorRes.light));
                    amountContainer.setBackgroundColor(getResources().getColor(ColorRes.accent));

                }

                catch (Exception _e) {
                    _e.printStackTrace();
                }

                // Runs after success or failure, so the keyboard is closed whenever the dialog
                // goes away.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                editTextDialog.dismiss();

            }
        });


        // Display the dialog
        editTextDialog.show();

    }


    // Goes to the second step with the selected amount
    public void goToPurse2() {

        // A 0 amount means neither a preset nor a custom amount has been set.
        if(selectedAmount != 0) {

            Intent intent = new Intent(ActivityRechargePurse1.this,
                    ActivityRechargePurse2.class);
            // Sent as an int extra, which the second step reads back with getInt("amount").
            intent.putExtra("amount", selectedAmount);
            ActivityRechargePurse1.this.startActivity(intent);
            // Disables the transition animation, matching onBackPressed.
            ActivityRechargePurse1.this.overridePendingTransition(0, 0);

        }

        else {

            // Only the positive button dismisses; the negative label is empty and its callback
            // does nothing.
            DialogUtils.createMessageDialog(
                    this,
                    getString(StringRes.amountRequiredTitle),
                    getString(StringRes.amountRequiredMessage),
                    getString(StringRes.accept),
                    "", true, new DialogActions() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            dialog.dismiss();
                        }
                        @Override
                        public void onNegative(Dialog dialog) {}
                    }
            );

        }

    }


    // Marks the given amount view as selected
    public void selectAmount(View view, int amount) {

        resetAmountColors();
        TextView currentBt = (TextView) view;
        currentBt.setBackgroundColor(getResources().getColor(ColorRes.accent));
        currentBt.setTextColor(getResources().getColor(ColorRes.light));

        // Registered so that later resets, including those from the custom dialog, clear this
        // highlight.
        amountViews.add(currentBt);
        selectedAmount = amount;

    }


    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A failed UI configuration check stops here, before the views used by the amount logic
        // are looked up.
        if(!DialogUtils.checkUiConfig(this))
            return;


        // Inflate layout

        RechargePurse1Binding inflatedLayout = DataBindingUtil.setContentView(this, LayoutRes.activityRechargePurse1);

        inflatedLayout.setPurseInfo(GalvedexApp.settingsStore.getPurse());
        inflatedLayout.setProperties(GalvedexApp.uiConfig.getRechargePurse1Properties());
        inflatedLayout.setActivity(this);
        // The four purse limits are passed unchanged from galvedexConfig into the binding.
        inflatedLayout.setTitleRes(GalvedexApp.galvedexConfig.getPurseLimits().getMaxBalance());
        inflatedLayout.setButtonRes(GalvedexApp.galvedexConfig.getPurseLimits().getMinBalance());
        inflatedLayout.setHeaderRes(GalvedexApp.galvedexConfig.getPurseLimits().getMaxRecharge());
        inflatedLayout.setSubtitleRes(GalvedexApp.galvedexConfig.getPurseLimits().getMinRecharge());


        // Set the "UP" button at the toolbar

        setSupportActionBar((Toolbar) findViewById(IdRes.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Set the title at the toolbar using the UI config properties

        setTitle(Html.fromHtml(
                "<font color='#ffffff'>" +
                        GalvedexApp.uiConfig.getRechargePurse1Properties().getRechargeTitle() + "</font>"));


        // Handle recharge "Quantity" input dialog

        amountContainer = findViewById(IdRes.amountContainer);
        amountText      = findViewById(IdRes.amountText);
        amountLabel     = findViewById(IdRes.amountLabel);
        // These views and the list are only set here, so showAmountDialog, selectAmount and
        // resetAmountColors need onCreate to have completed.
        amountViews     = new ArrayList();

        // Tapping the amount container is the only way the custom-amount dialog is opened.
        amountContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAmountDialog();
            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(MenuRes.rechargeMenu, menu);
        return true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The Up button finishes this step without overriding the transition, unlike the back key.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }


}
