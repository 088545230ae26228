/*
 * Binds a payment-option row. setItem and setAction store their values and mark a dirty bit, and
 * executeBindings later pushes the item's name and getMinLength value onto the label and icon. The
 * click listener is attached only on a full rebind. Clicks read the action and item fields at
 * click time, so a new action takes effect without any view update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.BindingAdapters;
import callback.BindingClickListener;
import app.galvedex.PaymentOption;
import app.pay.PaymentMethodCallback;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * A row with an icon and label taken from PaymentOption, and a clickable layout that forwards clicks to
 * the PaymentMethodCallback. Bits: 1 setItem, 2 setAction, 4 full rebind.
 */
public class ClickableItemBinding extends ClickableItemBaseBinding implements BindingClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_ID_MAP = null;

  // views
  private final RelativeLayout rootLayout;
  private final LinearLayout clickableLayout;
  private final TextView labelView;
  private final ImageView iconView;
  /**
   * Created once in the constructor with this binding as its callback and number 1; every full
   * rebind attaches this same instance.
   */
  private final View.OnClickListener clickListener;
  // invalidate
  private long mDirtyFlags = -1L;

  public ClickableItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
  }

  private ClickableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
    );
    this.rootLayout = (RelativeLayout) bindings[0];
    // mapBindings finds these views through their tags, which are cleared once each view is held
    // in a field.
    this.rootLayout.setTag(null);
    this.clickableLayout = (LinearLayout) bindings[1];
    this.clickableLayout.setTag(null);
    this.iconView = (ImageView) bindings[2];
    this.iconView.setTag(null);
    this.labelView = (TextView) bindings[3];
    this.labelView.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one locked step means a setter called during this pass
    // leaves its bit for the following pass.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    // item
    PaymentOption item = this.item;
    // item props
    String itemName = null;
    int itemMinLength = 0;

    // Mask 5 is item (1) or full rebind (4); an action-only change (2) skips both the reads and
    // the view updates.
    if ((dirtyFlags & 5) != 0) {

        if (item != null) {
          // read item.name
          itemName = item.getName();
          // read item.minLength
          itemMinLength = item.getMinLength();
        }
    }
    // batch finished
    if ((dirtyFlags & 5) != 0) {

      // With a null PaymentOption the icon gets 0 and the label gets null.
      BindingAdapters.setImageResource(this.iconView, itemMinLength);
      TextViewBindingAdapter.setText(this.labelView, itemName);
    }
    // Only a full rebind attaches the listener; setItem and setAction leave it untouched.
    if ((dirtyFlags & 4) != 0) {

      this.clickableLayout.setOnClickListener(this.clickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setItem(PaymentOption item) {
    this.item = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }

  @Override
  public void setAction(PaymentMethodCallback action) {
    this.action = action;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  public final void onClick(int _internalCallbackNum, View callbackArg_0) {
    // localize variables for thread safety
    // item
    PaymentOption item = this.item;
    // action
    PaymentMethodCallback action = this.action;
    // action != null
    boolean actionJavaLangObjectNull = false;



    // The null check and the call both use the local copy, so a setAction(null) on another thread
    // cannot slip between them.
    actionJavaLangObjectNull = (action) != (null);
    // With no callback set the click is ignored; a null item is still passed through.
    if (actionJavaLangObjectNull) {



      action.onPaymentMethodSelected(item);
    }
  }
}
