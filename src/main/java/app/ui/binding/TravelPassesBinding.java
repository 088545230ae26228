/*
 * Binds the travel-passes screen: a title, a primary-pass panel, a secondary-pass card and two
 * buttons, fed from two ShareState passes, a StatusState and TravelPassesUiProperties. Each setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings snapshots and
 * clears the bits under the lock, derives texts, colours, weights and visibilities, and writes
 * only the views whose inputs changed. The two buttons report taps through BindingClickListener
 * into onClick, which reads the activity and the primary pass at tap time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import es.valsatra.clients.ctb.scr.common.data.ui.TravelPassesUiProperties;

import eus.ctb.barikapp.activities.ActivityTravelPasses;

import org.joda.time.LocalDate;

import callback.BindingClickListener;
import model.ShareState;
import model.StatusState;
import eus.ctb.barikapp.R;
import app.bindingadapters.BindingAdapters;

public class TravelPassesBinding extends ActivityBinding implements BindingClickListener.ClickCallback {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * These views have ids but no bound expressions. The toolbar fills slot 28 and the button
    * layout slot 29 of the 30-slot array, and both are handed to the base constructor.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private final View.OnClickListener mCallback1;
   private final View.OnClickListener mCallback2;
   /**
    * Input bits are 1 secondary pass, 2 user info, 4 properties, 8 primary pass, 0x10 activity and
    * 0x20 full invalidation. Bits from 64 upward are set only inside executeBindings, on its local
    * copy, to record which branch a derived value took; they are never stored back into this
    * field.
    */
   private long mDirtyFlags;
   private final RelativeLayout mboundView0;
   private final TextView mboundView1;
   private final LinearLayout mboundView10;
   private final View mboundView11;
   private final View mboundView12;
   private final Button mboundView13;
   private final Button mboundView14;
   private final TextView mboundView15;
   private final CardView mboundView16;
   private final TextView mboundView17;
   private final LinearLayout mboundView18;
   private final TextView mboundView19;
   private final TextView mboundView2;
   private final TextView mboundView20;
   private final TextView mboundView21;
   private final TextView mboundView22;
   private final TextView mboundView23;
   private final TextView mboundView24;
   private final LinearLayout mboundView25;
   private final View mboundView26;
   private final View mboundView27;
   private final LinearLayout mboundView3;
   private final TextView mboundView4;
   private final TextView mboundView5;
   private final TextView mboundView6;
   private final TextView mboundView7;
   private final TextView mboundView8;
   private final TextView mboundView9;

   static {
      sViewsWithIds.put(R.id.toolbar, 28);
      sViewsWithIds.put(R.id.button_layout, 29);
   }

   public TravelPassesBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings fills slots 0 to 27 from the layout's bound views, and slots 28 and 29 from
      // sViewsWithIds.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
   }

   private TravelPassesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (LinearLayout)bindings[29], (Toolbar)bindings[28]);
      // This -1 is overwritten by invalidateAll at the end of the constructor.
      this.mDirtyFlags = -1L;
      this.mboundView0 = (RelativeLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView1 = (TextView)bindings[1];
      this.mboundView1.setTag(null);
      this.mboundView10 = (LinearLayout)bindings[10];
      this.mboundView10.setTag(null);
      this.mboundView11 = (View)bindings[11];
      this.mboundView11.setTag(null);
      this.mboundView12 = (View)bindings[12];
      this.mboundView12.setTag(null);
      this.mboundView13 = (Button)bindings[13];
      this.mboundView13.setTag(null);
      this.mboundView14 = (Button)bindings[14];
      this.mboundView14.setTag(null);
      this.mboundView15 = (TextView)bindings[15];
      this.mboundView15.setTag(null);
      this.mboundView16 = (CardView)bindings[16];
      this.mboundView16.setTag(null);
      this.mboundView17 = (TextView)bindings[17];
      this.mboundView17.setTag(null);
      this.mboundView18 = (LinearLayout)bindings[18];
      this.mboundView18.setTag(null);
      this.mboundView19 = (TextView)bindings[19];
      this.mboundView19.setTag(null);
      this.mboundView2 = (TextView)bindings[2];
      this.mboundView2.setTag(null);
      this.mboundView20 = (TextView)bindings[20];
      this.mboundView20.setTag(null);
      this.mboundView21 = (TextView)bindings[21];
      this.mboundView21.setTag(null);
      this.mboundView22 = (TextView)bindings[22];
      this.mboundView22.setTag(null);
      this.mboundView23 = (TextView)bindings[23];
      this.mboundView23.setTag(null);
      this.mboundView24 = (TextView)bindings[24];
      this.mboundView24.setTag(null);
      this.mboundView25 = (LinearLayout)bindings[25];
      this.mboundView25.setTag(null);
      this.mboundView26 = (View)bindings[26];
      this.mboundView26.setTag(null);
      this.mboundView27 = (View)bindings[27];
      this.mboundView27.setTag(null);
      this.mboundView3 = (LinearLayout)bindings[3];
      this.mboundView3.setTag(null);
      this.mboundView4 = (TextView)bindings[4];
      this.mboundView4.setTag(null);
      this.mboundView5 = (TextView)bindings[5];
      this.mboundView5.setTag(null);
      this.mboundView6 = (TextView)bindings[6];
      this.mboundView6.setTag(null);
      this.mboundView7 = (TextView)bindings[7];
      this.mboundView7.setTag(null);
      this.mboundView8 = (TextView)bindings[8];
      this.mboundView8.setTag(null);
      this.mboundView9 = (TextView)bindings[9];
      this.mboundView9.setTag(null);
      this.setRootTag(root);
      this.mCallback1 = new BindingClickListener(this, 1);
      this.mCallback2 = new BindingClickListener(this, 2);
      this.invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setPrimaryPass(ShareState primaryPass) {
      mPrimaryPass = primaryPass;
      synchronized (this) {
         mDirtyFlags |= 8L;
      }
      notifyPropertyChanged(34);
      super.requestRebind();
   }

   @Override
   public void setActivity(ActivityTravelPasses activity) {
      mActivity = activity;
      synchronized (this) {
         // The activity bit 0x10 appears in no mask of executeBindings, so changing the activity
         // refreshes no view; onClick reads the activity directly.
         mDirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(46);
      super.requestRebind();
   }

   @Override
   public void setSecondaryPass(ShareState secondaryPass) {
      mSecondaryPass = secondaryPass;
      synchronized (this) {
         mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(57);
      super.requestRebind();
   }

   @Override
   public void setUserInfo(StatusState userInfo) {
      mUserInfo = userInfo;
      synchronized (this) {
         mDirtyFlags |= 2L;
      }
      notifyPropertyChanged(67);
      super.requestRebind();
   }

   @Override
   public void setProperties(TravelPassesUiProperties properties) {
      mProperties = properties;
      synchronized (this) {
         mDirtyFlags |= 4L;
      }
      notifyPropertyChanged(68);
      super.requestRebind();
   }

   // callback 1 belongs to the primary pass button, callback 2 to the action button
   @Override
   public final void onClick(int callbackId, View view) {
      // Callback ids other than 1 and 2 are ignored.
      if (callbackId != 1) {
         if (callbackId == 2) {
            ActivityTravelPasses activity = mActivity;
            if (activity != null) {
               activity.onActionClick();
            }
         }
      } else {
         // Both fields are read at tap time, so a tap before setActivity and setPrimaryPass have
         // run does nothing.
         ActivityTravelPasses activity = mActivity;
         ShareState primaryPass = mPrimaryPass;
         if (activity != null && primaryPass != null) {
            activity.onPassClick(primaryPass.getId());
         }
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // The snapshot and reset happen under the lock. A setter called while binding is in progress
      // sets its bit on the cleared field and triggers another pass, so the change is not lost.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      // Inputs are copied to locals once, so the whole pass works from one consistent set of
      // values.
      ShareState secondaryPass = mSecondaryPass;
      StatusState userInfo = mUserInfo;
      TravelPassesUiProperties properties = mProperties;
      ShareState primaryPass = mPrimaryPass;
      // 8 is View.GONE, used for the primary panel when the primary pass is not active.
      int gone = 8;
      String noText = null;
      boolean primaryActive = false;
      String subtitle;
      String detailLabel;
      String secondaryDescription;
      String secondaryName;
      String secondaryValue;
      LocalDate secondaryEndDate;
      LocalDate secondaryStartDate;
      String title;
      String dateLabel;
      String primaryValue;
      LocalDate primaryEndDate;
      LocalDate primaryStartDate;
      String primaryName;
      String primaryDescription;
      int secondaryRemaining;
      boolean secondaryActive;
      int hasPrimaryPass;
      int hasSecondaryPass;
      int secondaryNameColor;
      int secondaryValueColor;
      int secondaryProgress;
      int secondaryColor;
      int primaryColor;
      int primaryValueColor;
      int primaryNameColor;
      int primaryProgress;
      int primaryRemaining;
      int secondaryCardVisibility;
      int headerColor;
      int labelColor;
      int valueColor;
      // Mask 0x2f covers every input except the activity. When none of them changed, every derived
      // value falls to null, 0 or false in the else branch, and the write blocks below are skipped
      // because they test the same bits.
      if ((dirtyFlags & 0x2fL) != 0L) {
         // 0x21 is secondary pass or invalidation.
         long secondaryMask = dirtyFlags & 0x21L;
         // Starts at 1 and is reset to 0 further down when the primary pass is null or no
         // primary-related bit is set.
         hasPrimaryPass = 1;
         if (secondaryMask != 0L) {
            if (secondaryPass != null) {
               secondaryNameColor = secondaryPass.getNameColor();
               secondaryDescription = secondaryPass.getDescription();
               secondaryName = secondaryPass.getName();
               secondaryValue = secondaryPass.getValue();
               secondaryEndDate = secondaryPass.getEndDate();
               secondaryValueColor = secondaryPass.getValueColor();
               secondaryProgress = secondaryPass.getProgress();
               secondaryStartDate = secondaryPass.getStartDate();
               secondaryColor = secondaryPass.getColor();
            } else {
               secondaryDescription = null;
               secondaryName = null;
               secondaryValue = null;
               secondaryEndDate = null;
               secondaryStartDate = null;
               secondaryNameColor = 0;
               secondaryValueColor = 0;
               secondaryProgress = 0;
               secondaryColor = 0;
            }
            if (secondaryPass != null) {
               hasSecondaryPass = 1;
            } else {
               hasSecondaryPass = 0;
            }
            if (secondaryMask != 0L) {
               dirtyFlags |= hasSecondaryPass != 0 ? 512L : 256L;
            }
            // Progress and its remainder become the weights of the two bar segments. For example,
            // progress 30 gives weights 30 and 70, and a null pass gives 0 and 100.
            secondaryRemaining = 100 - secondaryProgress;
         } else {
            secondaryDescription = null;
            secondaryName = null;
            secondaryValue = null;
            secondaryEndDate = null;
            secondaryStartDate = null;
            secondaryRemaining = 0;
            secondaryNameColor = 0;
            secondaryValueColor = 0;
            secondaryProgress = 0;
            secondaryColor = 0;
            hasSecondaryPass = 0;
         }
         // 0x25 adds the properties bit, because the secondary header falls back to a properties
         // text when the pass is inactive.
         long secondaryActiveMask = dirtyFlags & 0x25L;
         if (secondaryActiveMask != 0L) {
            if (secondaryPass != null) {
               secondaryActive = secondaryPass.isActive();
            } else {
               secondaryActive = false;
            }
            if (secondaryActiveMask != 0L) {
               // 0x8000 later allows reading the pass header, and 0x4000 the properties' no-passes
               // text, so only the text that will be shown is fetched.
               if (secondaryActive) {
                  dirtyFlags |= 0x8000L;
               } else {
                  dirtyFlags |= 0x4000L;
               }
            }
            if ((dirtyFlags & 0x21L) != 0L) {
               dirtyFlags |= secondaryActive ? 131072L : 65536L;
            }
            // The card and its inner layout are hidden (8) only when the secondary pass is absent
            // or inactive. When 0x21 is clear, the value 0 is never applied, because the
            // visibility writes test the same mask.
            if ((dirtyFlags & 0x21L) != 0L && !secondaryActive) {
               secondaryCardVisibility = 8;
            } else {
               secondaryCardVisibility = 0;
            }
         } else {
            secondaryActive = false;
            secondaryCardVisibility = 0;
         }
         // Properties are read only when properties or invalidation changed and the object is
         // non-null. A dirty but null properties object pushes null labels and 0 colours to the
         // views.
         if ((dirtyFlags & 0x24L) != 0L && properties != null) {
            subtitle = properties.getReservedPassLabel();
            detailLabel = properties.getDetailLabel();
            labelColor = properties.getLabelColor();
            title = properties.getTitle();
            dateLabel = properties.getDateLabel();
            valueColor = properties.getValueColor();
            headerColor = properties.getHeaderColor();
         } else {
            subtitle = null;
            detailLabel = null;
            title = null;
            dateLabel = null;
            labelColor = 0;
            valueColor = 0;
            headerColor = 0;
         }
         // 0x28 is primary pass or invalidation. A null primary pass blanks its fields the same
         // way as the secondary one and gives weights 0 and 100.
         if ((dirtyFlags & 0x28L) != 0L) {
            if (primaryPass != null) {
               primaryValue = primaryPass.getValue();
               primaryColor = primaryPass.getColor();
               primaryEndDate = primaryPass.getEndDate();
               primaryValueColor = primaryPass.getValueColor();
               primaryStartDate = primaryPass.getStartDate();
               primaryNameColor = primaryPass.getNameColor();
               primaryName = primaryPass.getName();
               primaryProgress = primaryPass.getProgress();
               primaryDescription = primaryPass.getDescription();
            } else {
               primaryValue = null;
               primaryEndDate = null;
               primaryStartDate = null;
               primaryName = null;
               primaryDescription = null;
               primaryColor = 0;
               primaryValueColor = 0;
               primaryNameColor = 0;
               primaryProgress = 0;
            }
            primaryRemaining = 100 - primaryProgress;
         } else {
            primaryValue = null;
            primaryEndDate = null;
            primaryStartDate = null;
            primaryName = null;
            primaryDescription = null;
            primaryColor = 0;
            primaryValueColor = 0;
            primaryNameColor = 0;
            primaryProgress = 0;
            primaryRemaining = 0;
         }
         // 0x2c adds properties, because the primary header also falls back to a properties text.
         // 0x80000 marks that a primary pass exists, which later allows calling isActive on it.
         long primaryActiveMask = dirtyFlags & 0x2cL;
         if (primaryActiveMask != 0L) {
            if (primaryPass == null) {
               hasPrimaryPass = 0;
            }
            if (primaryActiveMask != 0L) {
               if (hasPrimaryPass != 0) {
                  dirtyFlags |= 0x80000L;
               } else {
                  dirtyFlags |= 0x40000L;
               }
            }
         } else {
            hasPrimaryPass = 0;
         }
      } else {
         subtitle = null;
         detailLabel = null;
         secondaryDescription = null;
         secondaryName = null;
         secondaryValue = null;
         secondaryEndDate = null;
         secondaryStartDate = null;
         title = null;
         dateLabel = null;
         primaryValue = null;
         primaryEndDate = null;
         primaryStartDate = null;
         primaryName = null;
         primaryDescription = null;
         secondaryRemaining = 0;
         secondaryActive = false;
         hasPrimaryPass = 0;
         hasSecondaryPass = 0;
         secondaryNameColor = 0;
         secondaryValueColor = 0;
         secondaryProgress = 0;
         secondaryColor = 0;
         secondaryCardVisibility = 0;
         labelColor = 0;
         valueColor = 0;
         headerColor = 0;
         primaryColor = 0;
         primaryValueColor = 0;
         primaryNameColor = 0;
         primaryProgress = 0;
         primaryRemaining = 0;
      }
      // The subtitle shows only for a present and active secondary pass. For example, an inactive
      // secondary pass hides both the subtitle and the card.
      long secondaryDirty = dirtyFlags & 0x21L;
      int subtitleVisibility;
      if (secondaryDirty != 0L) {
         boolean secondaryShown;
         if (hasSecondaryPass != 0) {
            secondaryShown = secondaryActive;
         } else {
            secondaryShown = false;
         }
         if (secondaryDirty != 0L) {
            dirtyFlags |= secondaryShown ? 128L : 64L;
         }
         subtitleVisibility = secondaryShown ? View.VISIBLE : View.GONE;
      } else {
         subtitleVisibility = 0;
      }
      // The header is read only on the active branch (0x8000); otherwise it is null.
      String secondaryHeader = (dirtyFlags & 0x8000L) != 0L && secondaryPass != null ? secondaryPass.getHeader() : null;
      boolean primaryActiveValue;
      if ((0x80000L & dirtyFlags) != 0L && primaryPass != null) {
         primaryActiveValue = primaryPass.isActive();
      } else {
         primaryActiveValue = false;
      }
      String emptyText;
      // Only on the inactive branch (0x4000) is the no-passes text fetched; it is reused below as
      // the primary fallback.
      if ((dirtyFlags & 0x4000L) != 0L && properties != null) {
         emptyText = properties.getNoPassesText();
      } else {
         emptyText = null;
      }
      // An absent or inactive secondary pass shows the no-passes text in the secondary header,
      // while an active one shows its own header.
      String secondaryHeaderText = (dirtyFlags & 0x25L) != 0L ? !secondaryActive ? emptyText : secondaryHeader : null;
      long primaryDirty = dirtyFlags & 0x2cL;
      int primaryLayoutVisibility;
      if (primaryDirty != 0L) {
         // Without a primary pass the panel counts as inactive, even though isActive was never
         // called.
         if (hasPrimaryPass == 0) {
            primaryActiveValue = false;
         }
         if (primaryDirty != 0L) {
            if (primaryActiveValue) {
               dirtyFlags |= 0x800L;
            } else {
               dirtyFlags |= 0x400L;
            }
         }
         // When the primary pass or invalidation changed, an inactive primary pass hides the panel
         // (8). A properties-only change still computes the active state for the header text but
         // leaves the panel visibility untouched, because that write is gated by 0x28.
         if ((dirtyFlags & 0x28L) != 0L) {
            dirtyFlags |= primaryActiveValue ? 8192L : 4096L;
         }
         if ((dirtyFlags & 0x28L) != 0L) {
            primaryActive = primaryActiveValue;
            primaryLayoutVisibility = primaryActiveValue ? 0 : gone;
         } else {
            primaryActive = primaryActiveValue;
            primaryLayoutVisibility = 0;
         }
      } else {
         primaryLayoutVisibility = 0;
      }
      String primaryHeader = (dirtyFlags & 0x800L) != 0L && primaryPass != null ? primaryPass.getHeader() : null;
      // For an inactive primary pass the fallback is re-read from the properties. For an active
      // one the earlier emptyText is carried along but never shown, because the header is chosen
      // instead.
      String primaryEmptyText = (dirtyFlags & 0x400L) != 0L && properties != null ? properties.getNoPassesText() : emptyText;
      long primaryTextDirty = dirtyFlags & 0x2cL;
      // Same choice as for the secondary header: an active primary pass shows its own header,
      // otherwise the no-passes text appears. When no primary-related bit changed, the value stays
      // null and is not written.
      String primaryHeaderText = primaryTextDirty != 0L ? primaryActive ? primaryHeader : primaryEmptyText : noText;
      // Properties drive the title, the subtitle and the label and value colours of both panels;
      // both header views take the same header colour.
      if ((0x24L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(mboundView1, title);
         TextViewBindingAdapter.setText(mboundView15, subtitle);
         BindingAdapters.setTextViewColor(mboundView17, headerColor);
         BindingAdapters.setTextViewColor(mboundView2, headerColor);
         TextViewBindingAdapter.setText(mboundView20, dateLabel);
         BindingAdapters.setTextViewColor(mboundView20, labelColor);
         BindingAdapters.setTextViewColor(mboundView21, valueColor);
         TextViewBindingAdapter.setText(mboundView22, detailLabel);
         BindingAdapters.setTextViewColor(mboundView22, labelColor);
         BindingAdapters.setTextViewColor(mboundView23, valueColor);
         TextViewBindingAdapter.setText(mboundView5, dateLabel);
         BindingAdapters.setTextViewColor(mboundView5, labelColor);
         BindingAdapters.setTextViewColor(mboundView6, valueColor);
         TextViewBindingAdapter.setText(mboundView7, detailLabel);
         BindingAdapters.setTextViewColor(mboundView7, labelColor);
         BindingAdapters.setTextViewColor(mboundView8, valueColor);
      }
      // The primary bar is two views whose weights are the progress and its remainder. The panel's
      // visibility is updated only here, together with the primary pass or invalidation.
      if ((dirtyFlags & 0x28L) != 0L) {
         BindingAdapters.setLayoutBackgroundColor(mboundView10, primaryColor);
         BindingAdapters.setWeight(mboundView11, primaryProgress);
         BindingAdapters.setWeight(mboundView12, primaryRemaining);
         mboundView3.setVisibility(primaryLayoutVisibility);
         TextViewBindingAdapter.setText(mboundView4, primaryName);
         BindingAdapters.setTextViewColor(mboundView4, primaryNameColor);
         BindingAdapters.setShortDateRange(mboundView6, primaryStartDate, primaryEndDate);
         TextViewBindingAdapter.setText(mboundView8, primaryDescription);
         TextViewBindingAdapter.setText(mboundView9, primaryValue);
         BindingAdapters.setTextViewColor(mboundView9, primaryValueColor);
      }
      // The listeners never change, so they are attached only on a full invalidation.
      if ((0x20L & dirtyFlags) != 0L) {
         mboundView13.setOnClickListener(mCallback1);
         mboundView14.setOnClickListener(mCallback2);
      }
      // The primary button's text depends on the primary pass, user info and properties (0x2e).
      // The action button's visibility depends on those plus the secondary pass (0x2f), so each
      // adapter receives all its inputs whenever any of them changes.
      if ((0x2eL & dirtyFlags) != 0L) {
         BindingAdapters.setButtonText(mboundView13, primaryPass, userInfo, properties);
      }
      if ((0x2fL & dirtyFlags) != 0L) {
         BindingAdapters.setButtonVisibility(mboundView14, primaryPass, secondaryPass, userInfo, properties);
      }
      // The subtitle takes its text from properties, but its visibility is updated only with the
      // secondary pass.
      if ((dirtyFlags & 0x21L) != 0L) {
         mboundView15.setVisibility(subtitleVisibility);
         mboundView16.setVisibility(secondaryCardVisibility);
         mboundView18.setVisibility(secondaryCardVisibility);
         TextViewBindingAdapter.setText(mboundView19, secondaryName);
         BindingAdapters.setTextViewColor(mboundView19, secondaryNameColor);
         BindingAdapters.setShortDateRange(mboundView21, secondaryStartDate, secondaryEndDate);
         TextViewBindingAdapter.setText(mboundView23, secondaryDescription);
         TextViewBindingAdapter.setText(mboundView24, secondaryValue);
         BindingAdapters.setTextViewColor(mboundView24, secondaryValueColor);
         BindingAdapters.setLayoutBackgroundColor(mboundView25, secondaryColor);
         BindingAdapters.setWeight(mboundView26, secondaryProgress);
         BindingAdapters.setWeight(mboundView27, secondaryRemaining);
      }
      if ((dirtyFlags & 0x25L) != 0L) {
         TextViewBindingAdapter.setText(mboundView17, secondaryHeaderText);
      }
      if (primaryTextDirty != 0L) {
         TextViewBindingAdapter.setText(mboundView2, primaryHeaderText);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      // Any set bit counts as pending, including the activity bit that updates no view.
      synchronized (this) {
         if (mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // 32 (0x20) is in every input mask used by executeBindings, so one full pass rewrites all
         // bound views and attaches the click listeners.
         mDirtyFlags = 32L;
      }
      requestRebind();
   }
}
