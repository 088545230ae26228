/*
 * Exposes the toolbar, two Lottie animation views, two image views and a title TextView for a
 * layout with no bound variables; the subclass supplies all six in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieToolbarBinding extends ViewDataBinding {
  // views
  public final LottieAnimationView startAnimation;
  public final LottieAnimationView endAnimation;
  public final ImageView startIcon;
  public final ImageView endIcon;
  public final Toolbar toolbar;
  public final TextView titleView;

  /**
   * The parameter order fixes which mapped view becomes which field; the subclass passes slots 7,
   * 6, 4, 5, 3 and 8 in that order.
   */
  protected LottieToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView startAnimation, LottieAnimationView endAnimation, ImageView startIcon,
      ImageView endIcon, Toolbar toolbar, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startAnimation = startAnimation;
    this.endAnimation = endAnimation;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

}
