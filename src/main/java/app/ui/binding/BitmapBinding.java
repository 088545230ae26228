/*
 * Declares a data-binding base for a screen with a toolbar and one Bitmap variable; the toolbar is
 * fixed at construction, and subclasses decide how setBitmap reaches the views.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class BitmapBinding extends ViewDataBinding {
  public final Toolbar toolbar;
  protected Bitmap bitmap;

  protected BitmapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setBitmap(Bitmap bitmap);
}
