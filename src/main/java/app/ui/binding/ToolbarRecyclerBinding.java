package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ToolbarRecyclerBinding holds the rebindable data for a layout
 */
public abstract class ToolbarRecyclerBinding extends ViewDataBinding {
  /**
   * {@link ToolbarRecyclerBinding}'s View references.
   */
  public final RecyclerView recyclerView;
  public final Toolbar toolbar;

  /**
   * @param bindingComponent The binding component for the data binding system.
   * @param root The view that is being bound.
   * @param localFieldCount The amount of rebindable fields inside this layout.
   */
protected ToolbarRecyclerBinding(Object bindingComponent, View root, int localFieldCount
, RecyclerView recyclerView, Toolbar toolbar
  ) {
    // Subclasses pass views they have already located with mapBindings. The fields are final, so
    // these references hold for the life of the binding.
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
