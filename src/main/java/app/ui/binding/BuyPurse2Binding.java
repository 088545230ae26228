/*
 * Declares an abstract data-binding base that keeps its bound values in protected fields and its
 * two view references in final fields. Every setter is abstract, so a concrete subclass decides
 * how each value is stored and applied.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import es.valsatra.clients.ctb.scr.common.data.ui.BuyPurse2UiProperties;

import state.ActionState;
import state.InfoState;

public abstract class BuyPurse2Binding extends ViewDataBinding {

    protected String title;
    protected String subtitle;
    protected ActionState purseState;
    /**
     * Kept as a plain int, so no range is checked here.
     */
    protected int selectedIndex;
    protected InfoState purseInfo;
    protected View.OnClickListener clickListener;
    protected BuyPurse2UiProperties uiProperties;

    /**
     * Assigned only in the constructor from the passed views and never reassigned.
     */
    public final Toolbar toolbar;
    public final TextView titleView;

    protected BuyPurse2Binding(Object obj, View root,
                               int vid,
                               Toolbar toolbar0,
                               TextView titleView0) {
        // The super call must come first; obj, root and vid go unchanged to ViewDataBinding.
        super(obj, root, vid);
        toolbar = toolbar0;
        titleView = titleView0;
    }

    public abstract void setTitle(String String);

    public abstract void setPurseState(ActionState btnState);

    public abstract void setSubtitle(String subtitle);

    public abstract void setClickListener(View.OnClickListener listener);

    public abstract void setSelectedIndex(int position);

    public abstract void setPurseInfo(InfoState purseInfo);

    public abstract void setUiProperties(BuyPurse2UiProperties uiProperties0);
}
