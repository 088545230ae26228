/*
 * Feeds an expandable list with MovementGroup headers and their MovementItem children, binding
 * each through data binding to the movements UI properties from the app config. Views are recycled
 * through the view argument. The binding is kept as the view's tag, so a reused view gets its
 * binding back without inflating again. Child rows get padding and a divider chosen by their place
 * in the group, so the children of one group join without gaps between them.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import eus.ctb.barikapp.GalvedexApp;

import app.common.DialogUtils;
import app.common.DrawableRes;
import app.common.IdRes;
import app.common.LayoutRes;

import model.MovementGroup;
import model.MovementItem;

import java.util.List;

import app.ui.binding.MovementsBaseBinding;
import app.ui.binding.MovementsItemBaseBinding;

public class RouteExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Unlike groupPadding, this is a raw pixel value with no density conversion.
     */
    int childPadding = 4;
    int groupPadding;
    protected List<MovementGroup> groups;
    private Context context;

    public RouteExpandableAdapter(Context context, List<MovementGroup> groups) {
        this.context = context;
        this.groups = groups;
        // Converts 10 dp to pixels for the current screen density once, when the adapter is built.
        groupPadding = DialogUtils.dpToPx(10.0f, context);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getMovements().size();
    }

    @Override
    public MovementItem getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getMovements().get(childPosition);
    }

    @Override
    public MovementGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they change when the data changes; hasStableIds reports
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is unique only within its group, since it is just the child's position.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        MovementsItemBaseBinding groupBinding;
        View groupView;

        if (view == null) {
            groupBinding = (MovementsItemBaseBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.getContext()),
                    LayoutRes.movements_group, viewGroup, false);

            groupView = groupBinding.getRoot();
        } else {
            // A recycled view is assumed to come from this method, since its tag is cast back to
            // the group binding.
            groupBinding = (MovementsItemBaseBinding) view.getTag();
            groupView = view;
        }

        groupBinding.setItem(this.groups.get(groupPosition));
        groupBinding.setProperties(GalvedexApp.uiConfig.getMovementsProperties());

        // The tag is set on fresh views too, so their next recycle finds the binding.
        groupView.setTag(groupBinding);

        ImageView icon = (ImageView) groupView.findViewById(IdRes.group_indicator);

        // The indicator is set on every call, because recycled views may hold the other state.
        if (isExpanded) {
            icon.setImageResource(DrawableRes.ic_expanded);
        } else {
            icon.setImageResource(DrawableRes.ic_collapsed);
        }

        return groupView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        MovementsBaseBinding childBinding;
        View childView;

        if (view == null) {
            childBinding = (MovementsBaseBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.getContext()),
                    LayoutRes.movements_base, viewGroup, false);

            childView = childBinding.getRoot();
        } else {
            childBinding = (MovementsBaseBinding) view.getTag();
            childView = view;
        }

        childBinding.setMovementItem(groups.get(groupPosition).getMovements().get(childPosition));
        childBinding.setUiProperties(GalvedexApp.uiConfig.getMovementsProperties());

        childView.setTag(childBinding);

        RelativeLayout layout = childView.findViewById(IdRes.child_layout);
        RelativeLayout list = childView.findViewById(IdRes.child_list);
        View divider = childView.findViewById(IdRes.divider);

        // A group with one child gets full padding on all sides and a visible divider.
        if(groups.get(groupPosition).getMovements().size() == 1) {
            list.setPadding(childPadding, childPadding, childPadding, childPadding);
            layout.setPadding(groupPadding, groupPadding, groupPadding, groupPadding);

            divider.setVisibility(View.VISIBLE);
        } else if(childPosition == 0) {
            int paddingbottom = 0;
            list.setPadding(childPadding, childPadding, childPadding, paddingbottom);
            layout.setPadding(groupPadding, groupPadding, groupPadding, paddingbottom);

            divider.setVisibility(View.GONE);
        } else if(childPosition == groups.get(groupPosition).getMovements().size() - 1) {
            list.setPadding(childPadding, childPadding, childPadding, childPadding);

            layout.setPadding(groupPadding, 0, groupPadding, groupPadding);

            // The divider shows only under the last child of a group that is not the final group.
            if (groupPosition < groups.size() - 1) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
        } else {
            int paddingbottom = 0;
            list.setPadding(childPadding, childPadding, childPadding, paddingbottom);
            layout.setPadding(groupPadding, paddingbottom, groupPadding, paddingbottom);

            divider.setVisibility(View.GONE);
        }

        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child can be selected, whatever its position.
        return false;
    }
}
