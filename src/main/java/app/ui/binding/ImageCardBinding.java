/*
 * Holds a TouchImageView and the root CardView for a layout with no bound variables; the subclass
 * passes both in from its mapped view array.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import eus.ctb.barikapp.views.TouchImageView;

public abstract class ImageCardBinding extends ViewDataBinding {
  // views
  public final TouchImageView touchImage;
  public final CardView cardView;

  protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchImageView touchImage, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.touchImage = touchImage;
    this.cardView = cardView;
  }

}
