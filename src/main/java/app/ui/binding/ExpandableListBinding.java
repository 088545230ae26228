package app.ui.binding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.ViewDataBinding;

/**
 * ExpandableListBinding holds the rebindable data for a layout
 */
public abstract class ExpandableListBinding extends ViewDataBinding {

  /**
   * {@link ExpandableListBinding}'s View references.
   */
  public final ExpandableListView expandableList;

  /**
   * @param bindingComponent The binding component for the data binding system.
   * @param root The view that is being bound.
   * @param localFieldCount The amount of rebindable fields inside this layout.
   */
protected ExpandableListBinding(Object bindingComponent, View root, int localFieldCount
, ExpandableListView expandableList
  ) {
    // The list is located by the subclass through mapBindings and stays fixed. No variables are
    // declared, so nothing here is rebound.
    super(bindingComponent, root, localFieldCount);
    this.expandableList = expandableList;
  }
}
