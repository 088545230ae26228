/*
 * Shows stored receipts grouped by day in an expandable list, newest day first. The data comes
 * from a Realm database opened in onCreateView and closed in onDestroyView. The adapter shows
 * detached copies of the day groups, while the live query results are kept for deleting, and
 * removeReceipt edits both by matching group index. Expand and collapse events, and the prepared
 * options menu, keep exactly one of the collapse-all and expand-all items visible. Receipt popups
 * go through ReceiptMenuListener and DeleteConfirmListener, which call back into removeReceipt.
 */
package app.presenter;

import receipts.DailyTickets;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;

import androidx.databinding.DataBindingUtil;

import app.common.IdRes;
import app.common.LayoutRes;
import app.common.MenuRes;
import app.ui.adapter.GroupedListAdapter;
import app.ui.binding.ExpandableListBinding;

import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.activities.ActivityReceiptDetail;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmError;

import java.util.List;

public class ReceiptListFragment extends BaseMenuFragment {

    /**
     * Detached copies from copyFromRealm; edited in memory and shown by the adapter.
     */
    private List<DailyTickets> groups;
    /**
     * Live query results in the same date-descending order as groups; used here only to delete a
     * whole day from the database.
     */
    private RealmResults<DailyTickets> results;
    private GroupedListAdapter adapter;
    private ExpandableListView expandableList;
    private Menu menu;

    private ExpandableListView.OnGroupExpandListener expandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            updateMenuItems();
        }
    };

    private ExpandableListView.OnGroupCollapseListener collapseListener = new ExpandableListView.OnGroupCollapseListener() {
        @Override
        public void onGroupCollapse(int groupPosition) {
            updateMenuItems();
        }
    };
    /**
     * Package-visible so DeleteConfirmListener can start its delete transaction on it.
     */
    Realm realm;

    private void collapseAll() {
        for (int i = 0; i < expandableList.getExpandableListAdapter().getGroupCount(); i++) {
            expandableList.collapseGroup(i);
        }
    }

    /**
     * Removes from the in-memory groups the receipt with this order. A group left
     * empty is removed both from groups and, by the same index, from results. That only works
     * while both keep the same order.
     */
    final void removeReceipt(int order) {
        // A day that still has receipts is only changed in memory here. For example, removing the
        // last receipt of group 2 drops groups entry 2 and deletes results row 2 in a synchronous
        // transaction.
        for (int i = 0; i < groups.size(); ++i) {
            for (int j = 0; j < groups.get(i).getReceipts().size(); ++j) {
                if (groups.get(i).getReceipts().get(j).getOrder() == order) {
                    groups.get(i).getReceipts().remove(j);
                    if (groups.get(i).getReceipts().size() == 0) {
                        groups.remove(i);
                        // Copied into a final local so the anonymous transaction can capture it.
                        final int which = i;
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                results.deleteFromRealm(which);
                            }
                        });
                        break;
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * number limits how many groups from the top are expanded, and -1 expands them all. For
     * example, with 5 groups and number 2, groups 0 and 1 open; with number 0, none do.
     */
    private void expandGroups(int number) {
        for (int i = 0; i < expandableList.getExpandableListAdapter().getGroupCount(); i++) {
            if (number == -1 || i < number) {
                expandableList.expandGroup(i);
            }
        }
    }

    private void updateMenuItems() {
        // The menu is known only after onPrepareOptionsMenu has run.
        if (menu == null) {
            return;
        }
        boolean isAnyExpanded = false;
        for (int i = 0; i < expandableList.getExpandableListAdapter().getGroupCount(); i++) {
            if (expandableList.isGroupExpanded(i)) {
                isAnyExpanded = true;
                break;
            }
        }
        menu.findItem(
                IdRes.actionCollapseAll).setVisible(isAnyExpanded);
        menu.findItem(
                IdRes.actionExpandAll).setVisible(!isAnyExpanded);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        // Creating view
        ExpandableListBinding binding =
                DataBindingUtil.inflate(inflater,
                        LayoutRes.fragmentReceipts, container, false);
        View v = binding.getRoot();

        // Set title for this Fragment
        getActivity().setTitle(
                Html.fromHtml("<font color='#ffffff'>"
                        + GalvedexApp.uiConfig.getReceiptsProperties().getTitle() + "</font>"));

        // DB connection
        Realm.init(getActivity());
        // UI-thread writes are allowed because removeReceipt runs its transaction synchronously on
        // that thread. deleteRealmIfMigrationNeeded drops stored data rather than migrating it
        // when the schema changes.
        RealmConfiguration config = new RealmConfiguration.
                Builder().
                allowWritesOnUiThread(true).
                deleteRealmIfMigrationNeeded().
                build();
        try {
            realm = Realm.getInstance(config);
        } catch (RealmError e) {
            // For this permission error the database file is deleted before the single retry;
            // other errors are retried without deleting.
            if (e.getMessage().contains("Unrecoverable error. Permission denied")) {
                // Handle the database file that could not be opened before retrying
                Realm.deleteRealm(config);
            }
            realm = Realm.getInstance(config);
        }
        results = realm.where(DailyTickets.class).
                findAll().
                sort("date", Sort.DESCENDING);
        // Detached copies, so removing receipts from them does not write to the database.
        groups = realm.copyFromRealm(results);

        adapter = new GroupedListAdapter(getActivity(), groups, this);

        expandableList = (ExpandableListView) v.findViewById(IdRes.receiptList);
        expandableList.setAdapter(adapter);
        expandableList.setOnGroupExpandListener(expandListener);
        expandableList.setOnGroupCollapseListener(collapseListener);

        // Opens the configured number of top groups, where -1 opens every group.
        expandGroups(GalvedexApp.uiConfig.getReceiptsProperties().getExpandedGroups());

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with Realm.getInstance in onCreateView; a recreated view opens a new instance.
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == IdRes.actionCollapseAll) {
            collapseAll();
            return true;
        } else if (id == IdRes.actionExpandAll) {
            expandGroups(-1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // super hides the three shared items; the saved menu then lets updateMenuItems show one of
        // collapse-all or expand-all again.
        super.onPrepareOptionsMenu(menu);
        this.menu = menu;
        updateMenuItems();
    }

    /**
     * The position given here is later passed to removeReceipt and compared with each receipt's
     * getOrder value.
     */
    public void showReceiptMenu(View v, int position) {
        PopupMenu popup = new PopupMenu(getActivity(), v);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(MenuRes.receiptOptions, popup.getMenu());

        popup.show();

        popup.setOnMenuItemClickListener(new ReceiptMenuListener(this, position));
    }

    public void openReceiptDetail(byte[] bytes) {
        // The receipt reaches the detail activity as a byte array under the receipt extra.
        Intent i = new Intent(getActivity(), ActivityReceiptDetail.class);
        i.putExtra("receipt", bytes);
        startActivity(i);
    }

}
