/*
 * Declares an abstract data-binding base. A concrete subclass supplies the five variable setters
 * and the binding pass. The state they share is the protected fields those setters write and the
 * pass later reads, plus the two view references fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import es.valsatra.clients.ctb.scr.common.data.ui.TravelPassesUiProperties;

import eus.ctb.barikapp.activities.ActivityTravelPasses;

import model.ShareState;
import model.StatusState;

/**
 * Base for the travel-passes screen. It exposes the button layout and the toolbar, and keeps the
 * values the subclass setters store for its executeBindings pass.
 */
public abstract class ActivityBinding extends ViewDataBinding {
    public final LinearLayout buttonLayout;
    public final Toolbar toolbar;
    protected ShareState mPrimaryPass;
    protected ShareState mSecondaryPass;
    protected StatusState mUserInfo;
    protected TravelPassesUiProperties mProperties;
    protected ActivityTravelPasses mActivity;

    /**
     * localFieldCount goes unchanged to ViewDataBinding. The two views are stored in final fields
     * and are never reassigned afterwards.
     */
    protected ActivityBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout buttonLayout, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.buttonLayout = buttonLayout;
        this.toolbar = toolbar;
    }

    public abstract void setPrimaryPass(ShareState primaryPass);

    public abstract void setSecondaryPass(ShareState secondaryPass);

    public abstract void setUserInfo(StatusState userInfo);

    public abstract void setProperties(TravelPassesUiProperties properties);

    public abstract void setActivity(ActivityTravelPasses activity);
}
