/*
 * Shows a list of DailyTickets as expandable groups, where the rows of each group are the
 * ReceiptItem objects in its getReceipts() list. Group rows inflate the receipt_image layout and
 * child rows the receipt_list_item layout through data binding. Both kinds of row keep their
 * binding in the view tag, so a recycled view is rebound instead of inflated again. Child rows get
 * padding and a divider chosen from their place in the group, so the receipts of one day read as
 * one padded block.
 */
package app.ui.adapter;

import receipts.DailyTickets;
import receipts.ReceiptItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import eus.ctb.barikapp.GalvedexApp;

import app.common.DrawableRes;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.DialogUtils;

import java.util.List;

import app.ui.binding.ReceiptsBaseBinding;
import app.ui.binding.ReceiptImageBaseBinding;

import app.presenter.ReceiptListFragment;

public class GroupedListAdapter extends BaseExpandableListAdapter{

	/**
	 * Held by reference as passed to the constructor; every count and view method reads it, so its
	 * order defines the group positions.
	 */
	protected List<DailyTickets> groups;

    private ReceiptListFragment listener;

	private Context context;

    /**
     * Outer padding, passed to setPadding unchanged, so it is applied as 4 pixels.
     */
    int padding = 4;

    /**
     * Inner padding of 10 dp; the constructor replaces it with its pixel value from
     * DialogUtils.dpToPx.
     */
    int innerPadding = 10;


	public GroupedListAdapter(Context context, List<DailyTickets> result, ReceiptListFragment listener) {
		this.context = context;
		this.groups = result;
        this.innerPadding = DialogUtils.dpToPx(innerPadding, context);
        this.listener = listener;
	}
	
	@Override
	public int getGroupCount() {
		return this.groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this.groups.get(groupPosition).getReceipts().size();
	}

	@Override
	public DailyTickets getGroup(int groupPosition) {
		return this.groups.get(groupPosition);
	}

	@Override
	public ReceiptItem getChild(int groupPosition, int childPosition) {
		// The cast assumes every entry of getReceipts() is a ReceiptItem; any other type throws
		// ClassCastException.
		return (ReceiptItem) this.groups.get(groupPosition).getReceipts().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Ids are only positions, so children of different groups share ids; hasStableIds returning
	 * false tells the list not to rely on them.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

        ReceiptImageBaseBinding binding;
        View view;

        // A row is inflated only when there is no view to recycle; otherwise the binding stored in
        // its tag is reused.
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            binding = (ReceiptImageBaseBinding)
                    DataBindingUtil.inflate(inflater, LayoutRes.receipt_image, parent, false);

            view = binding.getRoot();
        } else {
            view = convertView;
            binding = (ReceiptImageBaseBinding) view.getTag();
        }

		DailyTickets tickets = groups.get(groupPosition);

        binding.setPaymentInfo(tickets);
        binding.setProperties(GalvedexApp.uiConfig.getReceiptsProperties());

        // Storing the binding here is what lets the recycling branch above find it again; without
        // it a reused view would yield a null binding.
        view.setTag(binding);

		// The arrow is set on every call from isExpanded, since a recycled row may still show the
		// other state.
		ImageView expandableIcon = (ImageView) view.findViewById(IdRes.expandable_icon);
        if(isExpanded){
        	expandableIcon.setImageResource(DrawableRes.ic_group_expanded);
        }else{
        	expandableIcon.setImageResource(DrawableRes.ic_group_collapsed);
        }

		return view;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

        ReceiptsBaseBinding binding;
        View view;

        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            binding = (ReceiptsBaseBinding)
                    DataBindingUtil.inflate(inflater, LayoutRes.receipt_list_item, parent, false);

            view = binding.getRoot();
        } else {
            view = convertView;
            binding = (ReceiptsBaseBinding) view.getTag();
        }

		final DailyTickets tickets = groups.get(groupPosition);

		final ReceiptItem ticket = (ReceiptItem) tickets.getReceipts().get(childPosition);

        binding.setReceipt(ticket);
        // The fragment is handed to the layout so the row's bindings can call back to it.
        binding.setListener(listener);
        binding.setProperties(GalvedexApp.uiConfig.getReceiptsProperties());

        view.setTag(binding);

        RelativeLayout innerLayout = (RelativeLayout) view.findViewById(IdRes.rly_journey_layout);
        RelativeLayout outerLayout = (RelativeLayout) view.findViewById(IdRes.rly_list_item_layout);

		View vw_item_divider = view.findViewById(IdRes.vw_item_divider);

        // Padding and divider depend on the child's position within its group
        if(tickets.getReceipts().size() == 1){

            // A lone receipt gets padding on all sides and always shows its divider, even in the
            // last group.
            outerLayout.setPadding(padding, padding, padding, padding);
            innerLayout.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);

            vw_item_divider.setVisibility(View.VISIBLE);

        } else if(childPosition == 0){

            // First of several rows: no bottom padding, so the next row joins it without a gap.
            outerLayout.setPadding(padding, padding, padding, 0);
            innerLayout.setPadding(innerPadding, innerPadding, innerPadding, 0);

            vw_item_divider.setVisibility(View.GONE);

        } else if(childPosition == tickets.getReceipts().size()-1){

            // Last of several rows: inner top padding is dropped to close up with the row above,
            // and bottom padding ends the block. Example: in a group of 3 receipts, child 0 has
            // top padding, child 1 has none, child 2 has bottom padding.
            outerLayout.setPadding(padding, padding, padding, padding);
            innerLayout.setPadding(innerPadding, 0, innerPadding, innerPadding);

            // The divider separates this group from the next one, so it is hidden after the final
            // group.
            if(groupPosition < groups.size() - 1){

                vw_item_divider.setVisibility(View.VISIBLE);

            } else {

                vw_item_divider.setVisibility(View.GONE);

            }

        } else {

            // Middle rows have no top or bottom inner padding, so they join both neighbours.
            outerLayout.setPadding(padding, padding, padding, 0);
            innerLayout.setPadding(innerPadding, 0, innerPadding, 0);

            vw_item_divider.setVisibility(View.GONE);

        }

		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false means the list does not treat a child row as selectable.
		return false;
	}

}
