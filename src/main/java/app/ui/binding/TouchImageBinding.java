/*
 * Abstract data binding base that only exposes the TouchImageView of its layout, which a subclass
 * constructor passes in.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eus.ctb.barikapp.views.TouchImageView;

public abstract class TouchImageBinding extends ViewDataBinding {

    public final TouchImageView image;

    protected TouchImageBinding(Object bindingComponent, View root, int localFieldCount, TouchImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

}
