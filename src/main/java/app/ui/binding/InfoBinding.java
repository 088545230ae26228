/*
 * Binds an ActionState item and InfoUiProperties onto an info screen of labeled rows. Dirty bits
 * are 1 for setInfoItem, 2 for setInfoProperties and 4 for invalidateAll. executeBindings
 * snapshots them and applies three groups of updates. Bits 2 or 4 set row labels and colors from
 * the properties, and bits 1 or 4 set row values and visibilities from the item. Any bit reformats
 * the duration text, which needs the properties' time format and the item's time info together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.BindingAdapters;
import model.ActionState;
import model.TimeInfo;
import androidx.databinding.adapters.TextViewBindingAdapter;

import es.valsatra.clients.ctb.scr.common.data.ui.InfoUiProperties;

import eus.ctb.barikapp.R;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class InfoBinding extends InfoBaseBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  static {
    // Only the toolbar is found by view id, into the last slot 18 of the 19-slot array; slots 0 to
    // 17 are the views cast below.
    VIEW_ID_MAP.put(R.id.toolbar, 18);
  }
  // views
  private final RelativeLayout rootLayout;
  private final TextView durationView;
  private final TextView startTimeView;
  private final TextView stopNameView;
  private final TextView stopTimeView;
  private final TextView lineNameView;
  private final TextView lineTimeView;
  private final TextView routeNameView;
  private final TextView routeTimeView;
  private final TextView titleView;
  private final TextView priceView;
  private final TextView priceLabelView;
  private final TextView dateView;
  private final TextView dateLabelView;

  private final TextView valueView;

  private final TextView statusView;

  private final TextView statusLabelView;

  // invalidate
  private long mDirtyFlags = -1L;

  public InfoBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, INCLUDES, VIEW_ID_MAP));
  }

  private InfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 7 and the toolbar in slot 18 are handed to the base constructor rather than kept in
    // fields here.
    super(bindingComponent, root, 0
        , (TextView) bindings[7]
        , (Toolbar) bindings[18]
    );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.durationView = (TextView) bindings[10];
    this.durationView.setTag(null);
    this.startTimeView = (TextView) bindings[11];
    this.startTimeView.setTag(null);
    this.stopNameView = (TextView) bindings[12];
    this.stopNameView.setTag(null);
    this.stopTimeView = (TextView) bindings[13];
    this.stopTimeView.setTag(null);
    this.lineNameView = (TextView) bindings[14];
    this.lineNameView.setTag(null);
    this.lineTimeView = (TextView) bindings[15];
    this.lineTimeView.setTag(null);
    this.routeNameView = (TextView) bindings[16];
    this.routeNameView.setTag(null);
    this.routeTimeView = (TextView) bindings[17];
    this.routeTimeView.setTag(null);
    this.priceView = (TextView) bindings[2];
    this.priceView.setTag(null);
    this.priceLabelView = (TextView) bindings[3];
    this.priceLabelView.setTag(null);
    this.dateView = (TextView) bindings[4];
    this.dateView.setTag(null);
    this.dateLabelView = (TextView) bindings[5];
    this.dateLabelView.setTag(null);
    this.valueView = (TextView) bindings[6];
    this.valueView.setTag(null);
    this.statusView = (TextView) bindings[8];
    this.statusView.setTag(null);
    this.statusLabelView = (TextView) bindings[9];
    this.statusLabelView.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags under one lock keeps a setter called during this pass from
    // being lost; its bit waits for the next pass.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }

    // item
    ActionState infoItem = this.mInfoItem;
    // properties
    InfoUiProperties infoProperties = this.mInfoProperties;
    // item props
    String itemTextRouteTime = null;
    // These defaults reach the views when the item or properties is null: null texts and dates,
    // false flags that hide rows, state 0 and color 0.
    boolean itemTextStatusVisible = false;
    LocalDate itemTextAppStartDate = null;
    LocalDate itemTextAppEndDate = null;
    boolean itemTextStopVisible = false;
    String itemTextPriceLabel = null;
    int itemTextState = 0;
    String itemTextStopTime = null;
    String itemTextStartName = null;
    String itemTextEndName = null;
    boolean itemTextDurationVisible = false;
    String itemTextMessage = null;
    // item time info
    TimeInfo itemTimeInfo = null;
    DateTime itemTimeInfoTime = null;
    String itemTimeInfoText = null;
    // properties props
    String propertiesTimeFormat = null;
    String propertiesStopLabel = null;
    String propertiesDateLabel = null;
    String propertiesMessageText = null;
    int propertiesMessageColor = 0;
    int propertiesTitleColor = 0;
    String propertiesValueLabel = null;
    String propertiesLineLabel = null;
    String propertiesRouteLabel = null;
    String propertiesPriceLabel = null;
    String propertiesFooterText = null;

    String uiItemRouteText = null;
    int uiStatusVisibility = 0;
    int uiStopVisibility = 0;
    int uiDurationVisibility = 0;
    boolean uiRouteActive = false;
    int uiRouteVisibility = 0;

    // Mask 7 is any change. The item block inside needs bit 1 or 4, while the time-info and
    // time-format reads run for any bit.
    if ((dirtyFlags & 7) != 0) {

      if ((dirtyFlags & 5) != 0) {

        if (infoItem != null) {
          // read infoItem.routeTime
          itemTextRouteTime = infoItem.getRouteTime();
          // read infoItem.statusVisible
          itemTextStatusVisible = infoItem.isStatusVisible();
          // read infoItem.startDate
          itemTextAppStartDate = infoItem.getStartDate();
          // read infoItem.endDate
          itemTextAppEndDate = infoItem.getEndDate();
          // read infoItem.stopVisible
          itemTextStopVisible = infoItem.isStopVisible();
          // read infoItem.priceLabel
          itemTextPriceLabel = infoItem.getPriceLabel();
          // read infoItem.state
          itemTextState = infoItem.getState();
          // read infoItem.stopTime
          itemTextStopTime = infoItem.getStopTime();
          // read infoItem.startName
          itemTextStartName = infoItem.getStartName();
          // read infoItem.endName
          itemTextEndName = infoItem.getEndName();
          // read infoItem.durationVisible
          itemTextDurationVisible = infoItem.isDurationVisible();
          // read infoItem.message
          itemTextMessage = infoItem.getMessage();
        }
        // uiStatusVisibility
        if (itemTextStatusVisible) {
          if ((dirtyFlags & 5) != 0) {
            dirtyFlags |= 1024L;
        }
        }
        else {
          if ((dirtyFlags & 5) != 0) {
            dirtyFlags |= 512L;
          }
        }

        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a hidden row takes no space; a null
        // item leaves all four visibility inputs false or off and hides these rows.
        if (itemTextStatusVisible) {
          uiStatusVisibility = 0;
        }
        else {
          uiStatusVisibility = 8;
        }
        // uiStopVisibility
        if (itemTextStopVisible) {
          if ((dirtyFlags & 5) != 0) {
            dirtyFlags |= 16L;
        }
        }
        else {
          if ((dirtyFlags & 5) != 0) {
            dirtyFlags |= 8L;
          }
        }

        if (itemTextStopVisible) {
          uiStopVisibility = 0;
        }
        else {
          uiStopVisibility = 8;
        }
        // uiDurationVisibility
        if (itemTextDurationVisible) {
          if ((dirtyFlags & 5) != 0) {
            dirtyFlags |= 256L;
        }
        }
        else {
          if ((dirtyFlags & 5) != 0) {
            dirtyFlags |= 128L;
          }
        }

        if (itemTextDurationVisible) {
          uiDurationVisibility = 0;
        }
        else {
          uiDurationVisibility = 8;
        }
        // uiRouteActive
        uiRouteActive = (itemTextState == 3);
        // uiItemRouteText
        uiItemRouteText = itemTextStartName + " " + itemTextEndName;
        // uiRouteVisibility
        if (uiRouteActive) {
          if ((dirtyFlags & 5) != 0) {
            dirtyFlags |= 64L;
        }
        }
        else {
          if ((dirtyFlags & 5) != 0) {
            dirtyFlags |= 32L;
          }
        }

        if (uiRouteActive) {
          uiRouteVisibility = 0;
        }
        else {
          uiRouteVisibility = 8;
        }
      }

      // read infoItem.timeInfo
      itemTimeInfo = (infoItem != null) ? infoItem.getTimeInfo() : null;
      // properties
      if (infoProperties != null) {
        // read infoProperties.timeFormat
        propertiesTimeFormat = infoProperties.getTimeFormat();
      }

      // The TimeInfo's DateTime feeds only startTimeView, which updates under mask 5, so it is
      // read only when the item or full bit is set.
      if ((dirtyFlags & 5) != 0) {
        // read itemTimeInfo.time
        itemTimeInfoTime = (itemTimeInfo != null) ? itemTimeInfo.getTime() : null;
      }

      // read itemTimeInfo.text
      itemTimeInfoText = (itemTimeInfo != null) ? itemTimeInfo.getText() : null;
    }
    // Mask 6 is properties (2) or full rebind (4); null properties leave null labels and color 0.
    if ((dirtyFlags & 6) != 0) {

        if (infoProperties != null) {
          // read infoProperties.stopLabel
          propertiesStopLabel = infoProperties.getStopLabel();
          // read infoProperties.dateLabel
          propertiesDateLabel = infoProperties.getDateLabel();
          // read infoProperties.messageColor
          propertiesMessageColor = infoProperties.getMessageColor();
          // read infoProperties.titleColor
          propertiesTitleColor = infoProperties.getTitleColor();
          // read infoProperties.messageText
          propertiesMessageText = infoProperties.getMessageText();
          // read infoProperties.valueLabel
          propertiesValueLabel = infoProperties.getValueLabel();
          // read infoProperties.lineLabel
          propertiesLineLabel = infoProperties.getLineLabel();
          // read infoProperties.routeLabel
          propertiesRouteLabel = infoProperties.getRouteLabel();
          // read infoProperties.priceLabel
          propertiesPriceLabel = infoProperties.getPriceLabel();
          // read infoProperties.footerText
          propertiesFooterText = infoProperties.getFooterText();
        }
    }
    // batch finished
    if ((dirtyFlags & 6) != 0) {

      // Label views take their text from a properties getter and their color from getTitleColor,
      // and their value views take getMessageColor. titleView takes getMessageText. durationView
      // gets only a color here because its text comes from setFormattedText.
      TextViewBindingAdapter.setText(this.titleView, propertiesMessageText);
      BindingAdapters.setTextViewColor(this.durationView, propertiesTitleColor);
      BindingAdapters.setTextViewColor(this.startTimeView, propertiesMessageColor);
      TextViewBindingAdapter.setText(this.stopNameView, propertiesStopLabel);
      BindingAdapters.setTextViewColor(this.stopNameView, propertiesTitleColor);
      BindingAdapters.setTextViewColor(this.stopTimeView, propertiesMessageColor);
      TextViewBindingAdapter.setText(this.lineNameView, propertiesLineLabel);
      BindingAdapters.setTextViewColor(this.lineNameView, propertiesTitleColor);
      BindingAdapters.setTextViewColor(this.lineTimeView, propertiesMessageColor);
      TextViewBindingAdapter.setText(this.routeNameView, propertiesRouteLabel);
      BindingAdapters.setTextViewColor(this.routeNameView, propertiesTitleColor);
      BindingAdapters.setTextViewColor(this.routeTimeView, propertiesMessageColor);
      TextViewBindingAdapter.setText(this.priceView, propertiesPriceLabel);
      BindingAdapters.setTextViewColor(this.priceView, propertiesTitleColor);
      BindingAdapters.setTextViewColor(this.priceLabelView, propertiesMessageColor);
      TextViewBindingAdapter.setText(this.dateView, propertiesDateLabel);
      BindingAdapters.setTextViewColor(this.dateView, propertiesTitleColor);
      BindingAdapters.setTextViewColor(this.dateLabelView, propertiesMessageColor);
      TextViewBindingAdapter.setText(this.valueView, propertiesValueLabel);
      BindingAdapters.setTextViewColor(this.valueView, propertiesTitleColor);
      TextViewBindingAdapter.setText(this.statusView, propertiesFooterText);
      BindingAdapters.setTextViewColor(this.statusView, propertiesTitleColor);
      BindingAdapters.setTextViewColor(this.statusLabelView, propertiesMessageColor);

      BindingAdapters.setTextViewColor(this.messageText, propertiesMessageColor);
    }
    // Mask 5 is item (1) or full rebind (4); each row's label and value view share one visibility
    // so they hide together.
    if ((dirtyFlags & 5) != 0) {

      this.durationView.setVisibility(uiDurationVisibility);
      this.startTimeView.setVisibility(uiDurationVisibility);
      BindingAdapters.setDateTime(this.startTimeView, itemTimeInfoTime);
      this.stopNameView.setVisibility(uiStopVisibility);
      this.stopTimeView.setVisibility(uiStopVisibility);
      TextViewBindingAdapter.setText(this.stopTimeView, itemTextStopTime);
      this.lineNameView.setVisibility(uiStopVisibility);
      this.lineTimeView.setVisibility(uiStopVisibility);
      // lineTimeView shows the joined start and end names and is shown or hidden with the stop
      // row, not by a flag of its own.
      TextViewBindingAdapter.setText(this.lineTimeView, uiItemRouteText);
      this.routeNameView.setVisibility(uiRouteVisibility);
      this.routeTimeView.setVisibility(uiRouteVisibility);
      TextViewBindingAdapter.setText(this.routeTimeView, itemTextRouteTime);
      TextViewBindingAdapter.setText(this.priceLabelView, itemTextPriceLabel);
      // dateLabelView shows the start date and statusLabelView the end date, both through
      // BindingAdapters.setDate.
      BindingAdapters.setDate(this.dateLabelView, itemTextAppStartDate);
      this.statusView.setVisibility(uiStatusVisibility);
      this.statusLabelView.setVisibility(uiStatusVisibility);
      BindingAdapters.setDate(this.statusLabelView, itemTextAppEndDate);
      TextViewBindingAdapter.setText(this.messageText, itemTextMessage);
    }
    // Runs on any bit; with null properties the format passed is null, and with a null item or
    // TimeInfo the text is null.
    if ((dirtyFlags & 7) != 0) {

      BindingAdapters.setFormattedText(this.durationView, propertiesTimeFormat, itemTimeInfoText);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any remaining bit, including one a setter set after the last pass, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Overwrites rather than ORs: bit 4 alone satisfies masks 5, 6 and 7, so pending item or
    // properties bits are no longer needed.
    synchronized (this) {
      this.mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the base is built with 0 local fields), so there is
    // never a field change to handle.
    return false;
  }

  @Override
  public void setInfoItem(ActionState infoItem) {
    // The field is written before the lock, so a pass that already took its flags may miss the new
    // value; the bit set below makes the next pass apply it.
    this.mInfoItem = infoItem;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setInfoProperties(InfoUiProperties infoProperties) {
    this.mInfoProperties = infoProperties;
    synchronized (this) {
      // Bit 2 reruns only the label and color group and the duration text; item rows keep their
      // current values.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }
}
