package eus.ctb.barikapp.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import eus.ctb.barikapp.GalvedexApp;

import app.common.DialogUtils;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.MenuRes;
import app.common.StringRes;

import app.ui.BaseCardActivity;
import app.ui.adapter.RouteExpandableAdapter;
import app.ui.binding.ActivityTransactionsBinding;

import v4.Logger;

/**
 * Activity class that manages the movements of a GALVEDEX mobile transport card.
 */

public class ActivityMovements extends BaseCardActivity {

    private Menu                       optionsMenu;
    private ExpandableListView         movementsList;
    /**
     * Both listeners only refresh the menu, so the collapse and expand buttons follow the list
     * after every single group opens or closes.
     */
    private ExpandableListView.OnGroupExpandListener   expandListener   = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPos) {
            updateExpandMenuItems();
        }
    };
    private ExpandableListView.OnGroupCollapseListener collapseListener = new ExpandableListView.OnGroupCollapseListener() {
        @Override
        public void onGroupCollapse(int groupPos) {
            updateExpandMenuItems();
        }
    };


    // Collapses all groups
    private void collapseAllGroups() {
        // Collapsing also fires collapseListener for each group, so the menu buttons switch
        // without an explicit refresh here.
        for(int i = 0; i < movementsList.getExpandableListAdapter().getGroupCount(); i++)
            movementsList.collapseGroup(i);
    }

    // Expands all groups before 'lastGroupToExpand', or all of them when it is -1
    private void expandGroupsBefore(int lastGroupToExpand) {

        // With -1 every group is expanded. Otherwise only indices below the value are, so 2
        // expands groups 0 and 1. A value of 0 or any other negative value expands none.
        for(int cont = 0; cont < movementsList.getExpandableListAdapter().getGroupCount(); cont++) {
            if(lastGroupToExpand == -1 || cont < lastGroupToExpand )
                movementsList.expandGroup(cont);
        }

    }

    // Manages the state visibility of the "Expand" menu buttons
    private void updateExpandMenuItems() {


        // Don't update if the menu options are not created yet

        if(optionsMenu == null)
            return;


        // Check whether any group is expanded

        boolean areGroupsExpanded = false;

        // The loop stops at the first expanded group. With no groups, nothing counts as expanded,
        // so only the expand button shows.
        for(int cont = 0; cont < movementsList.getExpandableListAdapter().getGroupCount(); cont++) {
            if(movementsList.isGroupExpanded(cont)) {
                areGroupsExpanded = true;
                break;
            }
        }


        // Only one of the 2 buttons (collapse / expand) must be visible at the same time
        optionsMenu.findItem(IdRes.menuCollapse).setVisible(areGroupsExpanded);
        optionsMenu.findItem(IdRes.menuExpand).setVisible(!areGroupsExpanded);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if(!DialogUtils.checkUiConfig(this))
            return;


        // If the card is null --> something has gone wrong

        if(GalvedexApp.settingsStore == null) {
            Logger.log(String.format(
                    "GalvedexCard is null in %s", this.getClass().getName()));
            // Return before inflating, because the layout and title below read from settingsStore.
            ActivityHttpMessage.show(this, ActivityHttpMessage.localizedAssetUrl("unexpectedError.html"));
            return;
        }


        // Inflate the content view
        ActivityTransactionsBinding inflatedView = DataBindingUtil.setContentView(this, LayoutRes.activityMovements);
        inflatedView.setTitle(String.format("%s: %s",
                getString(StringRes.cardLabel), GalvedexApp.settingsStore.getCardInfo().getNumber()));


        // Set the "UP" button at the toolbar

        setSupportActionBar((Toolbar) findViewById(IdRes.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Set the title at the toolbar using the UI config properties

        setTitle(Html.fromHtml(
                "<font color='#ffffff'>" + GalvedexApp.uiConfig.getMovementsProperties().getTitle() + "</font>"));


        // Add the movements to the list view

        RouteExpandableAdapter adapter = new RouteExpandableAdapter(this, GalvedexApp.settingsStore.getMovements());
        movementsList = findViewById(IdRes.movementsList);
        movementsList.setAdapter(adapter);

        // The listeners are attached before the initial expansion so that expandGroupsBefore
        // triggers a menu refresh. That refresh is skipped while optionsMenu is still null, and
        // onPrepareOptionsMenu syncs the buttons later.
        movementsList.setOnGroupExpandListener(expandListener);
        movementsList.setOnGroupCollapseListener(collapseListener);

        expandGroupsBefore(GalvedexApp.uiConfig.getMovementsProperties().getExpandedGroups());

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.movementsMenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        if(id == IdRes.menuCollapse) {
            collapseAllGroups();
            return true;
        }

        if(id == IdRes.menuExpand) {
            expandGroupsBefore(-1);
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu is kept here rather than in onCreateOptionsMenu, so button visibility is
        // recomputed each time the menu is prepared and listeners can toggle it later.
        optionsMenu = menu;
        updateExpandMenuItems();
        return super.onPrepareOptionsMenu(menu);
    }


}
