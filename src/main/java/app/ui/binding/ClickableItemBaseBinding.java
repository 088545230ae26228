package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.galvedex.PaymentOption;
import app.pay.PaymentMethodCallback;

/**
 * Base for a clickable ticket row. setItem fills the item field and setAction fills action.
 */
public abstract class ClickableItemBaseBinding extends ViewDataBinding {
  protected PaymentOption item;
  protected PaymentMethodCallback action;

  protected ClickableItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(PaymentOption item);

  public abstract void setAction(PaymentMethodCallback action);
}
