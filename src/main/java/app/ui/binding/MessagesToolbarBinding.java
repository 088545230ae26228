/*
 * Base binding for a layout with a frame layout and a toolbar, plus a Messages variable that
 * subclasses store through setMessages.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import es.valsatra.clients.ctb.scr.common.data.ui.Messages;

public abstract class MessagesToolbarBinding extends ViewDataBinding {
  protected Messages messages;

  // views
  public final FrameLayout frameLayout;
  public final Toolbar toolbar;

  protected MessagesToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
  }

  public abstract void setMessages(Messages value);

}
