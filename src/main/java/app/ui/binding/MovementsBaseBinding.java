/*
 * Abstract binding for one movement row. It exposes the divider view and the top and bottom
 * layouts directly. It also keeps the display properties and movement item, set through the
 * abstract setters, for an implementation to push into the remaining views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import model.MovementItem;

import es.valsatra.clients.ctb.scr.common.data.ui.MovementsUiProperties;

public abstract class MovementsBaseBinding extends ViewDataBinding {
    @NonNull
    public final View dividerView;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    protected MovementsUiProperties mUiProperties;
    protected MovementItem mMovementItem;

    /**
     * MovementsBinding supplies these three views from the ones it locates by id.
     */
    protected MovementsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerView, RelativeLayout topLayout, RelativeLayout bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
    }

    public abstract void setUiProperties(MovementsUiProperties uiProperties);

    public abstract void setMovementItem(MovementItem movementItem);
}
