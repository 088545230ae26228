package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import es.valsatra.clients.ctb.scr.common.data.ui.Messages;

/**
 * MessagesWebBinding holds the rebindable data for a layout
 */
public abstract class MessagesWebBinding extends ViewDataBinding {
  /**
   * All data that the views in this layout use.
   */
  protected Messages messages;

  /**
   * In MessageTextBinding this stores the value, marks it dirty and requests a rebind. The text
   * view only changes later, in executeBindings, not during this call.
   */
  public abstract void setMessages(Messages messages);

  /**
   * {@link MessagesWebBinding}'s View references.
   */
  public final LinearLayout linearContainer;
  public final WebView webView;
  

  /**
   * @param bindingComponent The binding component for the data binding system.
   * @param root The view that is being bound.
   * @param localFieldCount The amount of rebindable fields inside this layout.
   */
protected MessagesWebBinding(Object bindingComponent, View root, int localFieldCount
, LinearLayout linearContainer
, WebView webView
  ) {
    // localFieldCount is 0 in MessageTextBinding, so no observable fields are tracked.
    super(bindingComponent, root, localFieldCount);
    this.linearContainer = linearContainer;
    this.webView = webView;
  }
}
