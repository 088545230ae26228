/*
 * Base for a data-bound about screen. It holds four view references passed in by a subclass and
 * the AboutUiProperties value that gets bound. The subclass implements setProperties.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import es.valsatra.clients.ctb.scr.common.data.ui.AboutUiProperties;

public abstract class AboutBaseBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView versionView;
    /**
     * The last value passed to setProperties, which AboutBinding reads during its binding pass. It
     * may be null.
     */
    protected AboutUiProperties properties;

    protected AboutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, TextView titleView, TextView subtitleView, TextView versionView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.versionView = versionView;
    }
    public abstract void setProperties(AboutUiProperties properties);

}
