/*
 * Declares a data-binding base for a movements row. The icon view is fixed at construction, and
 * subclasses implement setItem and setProperties to fill the protected MovementGroup and
 * MovementsUiProperties fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import model.MovementGroup;

import es.valsatra.clients.ctb.scr.common.data.ui.MovementsUiProperties;

public abstract class MovementsItemBaseBinding extends ViewDataBinding {
  public final ImageView iconView;
  protected MovementsUiProperties movementsProperties;
  protected MovementGroup movementsItem;

  protected MovementsItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }

  public abstract void setItem(MovementGroup item);

  public abstract void setProperties(MovementsUiProperties properties);
}
