/*
 * Base for a data-bound card. It keeps five view references supplied by a subclass, plus the last
 * title, description, footer and two click listeners that the subclass binds. The five abstract
 * setters are how callers change those values. The fields stay protected so the subclass's binding
 * pass can read them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView descriptionView;
    public final TextView titleView;
    public final TextView footerView;
    protected String description;
    protected String title;
    protected View.OnClickListener primaryClickListener;
    protected View.OnClickListener secondaryClickListener;
    protected String footer;
    /**
     * CardBinding locates this view by id rather than from the bindings array order, and its
     * binding pass never writes to it.
     */
    public final LinearLayout contentLayout;

    protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, TextView descriptionView, TextView titleView, TextView footerView
        , LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
        this.footerView = footerView;
        this.contentLayout = contentLayout;
    }
    public abstract void setFooter(String footer);
    public abstract void setTitle(String title);
    public abstract void setDescription(String description);
    public abstract void setSecondaryClickListener(View.OnClickListener secondaryClickListener);
    public abstract void setPrimaryClickListener(View.OnClickListener primaryClickListener);

}
