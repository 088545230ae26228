package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.galvedex.CardInfo;
import app.pay.GooglePayCallback;

/**
 * Base for a clickable ticket row. setItem fills the item field and setAction fills action.
 */
public abstract class ClickableItemBaseBinding extends ViewDataBinding {
  protected CardInfo item;
  protected GooglePayCallback action;

  protected ClickableItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(CardInfo item);

  public abstract void setAction(GooglePayCallback action);
}
