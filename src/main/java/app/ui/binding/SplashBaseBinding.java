/*
 * Serves as a base binding for a splash layout and only exposes views: two Lottie animation views,
 * two icons, a toolbar and a title text. It declares no bound values or setters, so any binding
 * logic belongs to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class SplashBaseBinding extends ViewDataBinding {
    public final LottieAnimationView loadingAnimation;
    public final LottieAnimationView successAnimation;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final Toolbar toolbar;
    public final TextView titleText;

    /**
     * The subclass finds each view, and the view is stored once in a final field. localFieldCount
     * goes straight to ViewDataBinding.
     */
    protected SplashBaseBinding(Object bindingComponent, View root, int localFieldCount
          , LottieAnimationView loadingAnimation
          , LottieAnimationView successAnimation
          , ImageView leftIcon
          , ImageView rightIcon
          , Toolbar toolbar
          , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.loadingAnimation = loadingAnimation;
        this.successAnimation = successAnimation;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }


}
