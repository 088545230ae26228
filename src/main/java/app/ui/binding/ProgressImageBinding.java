/*
 * Base binding for a layout with a progress bar and an image view. It holds three variables that
 * subclasses set: a CardState item, a click listener, and a Picasso Target used for loading.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.squareup.picasso.Target;

public abstract class ProgressImageBinding extends ViewDataBinding {
  protected Target imageLoader;
  protected CardState item;
  protected View.OnClickListener clickListener;

  // views
  public final ProgressBar progressBar;
  public final ImageView itemImage;

  protected ProgressImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ImageView itemImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.itemImage = itemImage;
  }

  public abstract void setItem(CardState item);
    /**
     * Returns whatever the last setItem stored, or null before any call.
     */
    public CardState getItem() {
        return item;
    }
  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setImageLoader(Target imageLoader);

}
