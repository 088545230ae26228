/*
 * Holds a recharge screen's five views, passed in and fixed by the constructor. It also declares
 * seven variables with abstract setters and leaves it to subclasses how each stored value reaches
 * the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import state.InfoState;

import es.valsatra.clients.ctb.scr.common.data.ui.BuyPurse1UiProperties;

import eus.ctb.barikapp.activities.ActivityRechargePurse1;

/**
 * Base for the first recharge screen binding. It exposes the title, header and button views, the
 * root layout and the toolbar. It takes resource ids, the activity, properties and the purse
 * InfoState as variables.
 */
public abstract class RechargePurse1Binding extends ViewDataBinding {
  public final TextView titleView;
  public final RelativeLayout rootLayout;
  public final TextView headerView;
  public final TextView buttonView;
  public final Toolbar toolbar;
  /**
   * The int resource variables start at 0 and the object variables at null until a subclass setter
   * stores them; nothing in this class reads them.
   */
  protected int titleRes;
  protected int headerRes;
  protected int buttonRes;
  protected int subtitleRes;
  protected ActivityRechargePurse1 activity;
  protected BuyPurse1UiProperties properties;
  protected InfoState purseInfo;

  protected RechargePurse1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, RelativeLayout rootLayout, TextView headerView, TextView buttonView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is assigned exactly once here; as public final fields, callers can reach them
    // directly but never replace them.
    this.titleView = titleView;
    this.rootLayout = rootLayout;
    this.headerView = headerView;
    this.buttonView = buttonView;
    this.toolbar = toolbar;
  }

  public abstract void setTitleRes(int titleRes);

  public abstract void setHeaderRes(int headerRes);

  public abstract void setButtonRes(int buttonRes);

  public abstract void setSubtitleRes(int subtitleRes);

  public abstract void setActivity(ActivityRechargePurse1 activity);

  public abstract void setProperties(BuyPurse1UiProperties properties);

  public abstract void setPurseInfo(InfoState purseInfo);
}
