/*
 * Binds one tariff row: a layout whose background takes the tariff colour, and two text views for
 * the label and the value. Each setter stores the activity or the item, marks a dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the lock and updates
 * only the views those bits cover. Tapping the row goes through a BindingClickListener back into
 * onClick, which reads the current activity and item at tap time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eus.ctb.barikapp.activities.ActivityBuyTravelPass1;
import model.PassTariff;
import callback.BindingClickListener;
import app.bindingadapters.BindingAdapters;

public class BuyTravelPassItemBinding extends BuyTravelPassBinding implements BindingClickListener.ClickCallback {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private final View.OnClickListener mCallback1;
   /**
    * Bit 1 marks the activity, bit 2 the item and bit 4 a full invalidation. The constructor's -1
    * is replaced by invalidateAll before any binding runs.
    */
   private long mDirtyFlags;
   private final LinearLayout mboundView0;
   private final TextView mboundView1;
   private final TextView mboundView2;

   public BuyTravelPassItemBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings fills three slots, 0 to 2, from the layout's bound views; no views are looked
      // up by id.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private BuyTravelPassItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView1 = (TextView)bindings[1];
      this.mboundView1.setTag(null);
      this.mboundView2 = (TextView)bindings[2];
      this.mboundView2.setTag(null);
      this.setRootTag(root);
      this.mCallback1 = new BindingClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setActivity(ActivityBuyTravelPass1 activity) {
      this.mActivity = activity;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      super.notifyPropertyChanged(46);
      super.requestRebind();
   }

   @Override
   public void setItem(PassTariff item) {
      this.mItem = item;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }
      super.notifyPropertyChanged(65);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      PassTariff item = this.mItem;
      // Mask 6 is item (2) or invalidation (4). A change to the activity alone (bit 1) leaves
      // every view untouched, because the activity is read only on click.
      long itemDirty = dirtyFlags & 6L;
      int color;
      String value;
      String label;
      // A null item still clears the row: colour 0 and a null label and value are pushed to the
      // views.
      if (itemDirty != 0L && item != null) {
         color = item.getColor();
         value = item.getValue();
         label = item.getLabel();
      } else {
         value = null;
         color = 0;
         label = null;
      }

      if (itemDirty != 0L) {
         BindingAdapters.setLayoutBackgroundColor(this.mboundView0, color);
         TextViewBindingAdapter.setText(this.mboundView1, label);
         TextViewBindingAdapter.setText(this.mboundView2, value);
      }

      // The listener object never changes, so it is attached only on a full invalidation.
      if ((dirtyFlags & 4L) != 0L) {
         this.mboundView0.setOnClickListener(this.mCallback1);
      }
   }

   @Override
   public final void onClick(int callbackId, View view) {
      ActivityBuyTravelPass1 activity = this.mActivity;
      PassTariff item = this.mItem;
      // A tap before both setters have run does nothing.
      if (activity != null && item != null) {
         activity.openPass2(item.getId());
      }
   }
}
