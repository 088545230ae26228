package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eus.ctb.barikapp.views.TouchImageView;

/**
 * TouchImageCardBinding holds the rebindable data for a layout
 */
public abstract class TouchImageCardBinding extends ViewDataBinding {
  /**
   * All data that the views in this layout use.
   */
  protected CardState item;

  /**
   * item and imageLoader stay null until their setters are called.
   */
  public abstract void setItem(CardState item);

  /**
   * All data that the views in this layout use.
   */
  protected com.squareup.picasso.Target imageLoader;

  public abstract void setImageLoader(com.squareup.picasso.Target imageLoader);

  /**
   * {@link TouchImageCardBinding}'s View references.
   */
  public final TouchImageView touchImage;
  public final CardView cardView;
  public final RecyclerView recyclerView;
  

  /**
   * @param bindingComponent The binding component for the data binding system.
   * @param root The view that is being bound.
   * @param localFieldCount The amount of rebindable fields inside this layout.
   */
protected TouchImageCardBinding(Object bindingComponent, View root, int localFieldCount
, TouchImageView touchImage
, RecyclerView recyclerView
, CardView cardView
  ) {
    // Parameters come as touchImage, recyclerView, cardView, which is not the order the fields are
    // declared in. Subclasses must pass views in this parameter order.
    super(bindingComponent, root, localFieldCount);
    this.touchImage = touchImage;
    this.recyclerView = recyclerView;
    this.cardView = cardView;
  }
}
