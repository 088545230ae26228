/*
 * Turns a layout resource id plus an inflated root view into the matching ViewDataBinding object,
 * and turns a root-view tag string back into its layout resource id. A static SparseIntArray first
 * maps each of 41 layout ids to a small index from 1 to 41. The single-view getDataBinder switches
 * on that index, checks the root view's tag against the expected "layout/<name>_0" string and
 * constructs one binding class. The nested LayoutTagMap holds the reverse table from those same
 * tag strings to layout ids, which getLayoutId reads. Ids and tags not listed here produce null or
 * 0 rather than an error.
 */
package eus.ctb.barikapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three tables must agree for any layout handled here: the id-to-index entry in the static block,
 * the case with that index and tag in the single-view getDataBinder, and the tag-to-id entry in
 * LayoutTagMap. If only one of them is added, the layout either falls through to the null return
 * or gets 0 from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the index used in the binding switch below.
  private static final SparseIntArray layoutIdToIndex;

  static {
    // The capacity of 41 matches the number of put calls below.
    layoutIdToIndex = new SparseIntArray(41);
    // Indices start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key, so
    // 0 is kept free to mean the layout is not handled by this mapper.
    layoutIdToIndex.put(app.common.LayoutRes.ACTIVITY_BUYCARD1, 1);
    layoutIdToIndex.put(app.common.LayoutRes.ACTIVITY_BUYCARD2, 2);
    layoutIdToIndex.put(app.common.LayoutRes.ACTIVITY_BUYCARD3, 3);
    layoutIdToIndex.put(app.common.LayoutRes.ACTIVITY_BUYCARD4, 4);
    layoutIdToIndex.put(app.common.LayoutRes.ACTIVITY_BUYCARD5, 5);
    layoutIdToIndex.put(app.common.LayoutRes.ACTIVITY_BUYCARD6, 6);
    layoutIdToIndex.put(app.common.LayoutRes.ACTIVITY_CARDINFO, 7);
    layoutIdToIndex.put(app.common.LayoutRes.ACTIVITY_RECEIPT_DETAIL, 8);
    layoutIdToIndex.put(app.common.LayoutRes.ACTIVITY_RECHARGE_PURSE1, 9);
    layoutIdToIndex.put(app.common.LayoutRes.ACTIVITY_RECHARGE_PURSE2, 10);
    layoutIdToIndex.put(app.common.LayoutRes.ACTIVITY_RECHARGE_PURSE3, 11);
    layoutIdToIndex.put(app.common.LayoutRes.ACTIVITY_RECHARGE_PURSE4, 12);
    layoutIdToIndex.put(app.common.LayoutRes.ACTIVITY_RECHARGE_PURSE5, 13);
    layoutIdToIndex.put(app.common.LayoutRes.ACTIVITY_TRANSACTIONS, 14);
    layoutIdToIndex.put(app.common.LayoutRes.ACTIVITY_TRAVEL_PASSES, 15);
    layoutIdToIndex.put(app.common.LayoutRes.ACTIVITY_WEBVIEW, 16);
    layoutIdToIndex.put(app.common.LayoutRes.DIALOG_GENERIC, 17);
    layoutIdToIndex.put(app.common.LayoutRes.DIALOG_GENERIC_CONSTRAINT, 18);
    layoutIdToIndex.put(app.common.LayoutRes.DIALOG_GENERIC_COUNTDOWN, 19);
    layoutIdToIndex.put(app.common.LayoutRes.DIALOG_OTHER_QUANTITY, 20);
    layoutIdToIndex.put(app.common.LayoutRes.DIALOG_PROGRESS, 21);
    layoutIdToIndex.put(app.common.LayoutRes.DIALOG_RATE_APP, 22);
    layoutIdToIndex.put(app.common.LayoutRes.FRAGMENT_ABOUT, 23);
    layoutIdToIndex.put(app.common.LayoutRes.FRAGMENT_DASHBOARD, 24);
    layoutIdToIndex.put(app.common.LayoutRes.FRAGMENT_LANGUAGE, 25);
    layoutIdToIndex.put(app.common.LayoutRes.FRAGMENT_MAPS, 26);
    layoutIdToIndex.put(app.common.LayoutRes.FRAGMENT_PAYMENT, 27);
    layoutIdToIndex.put(app.common.LayoutRes.FRAGMENT_RECEIPTS, 28);
    layoutIdToIndex.put(app.common.LayoutRes.IMAGE_GALLERY, 29);
    layoutIdToIndex.put(app.common.LayoutRes.IMAGE_GALLERY_DETAIL, 30);
    layoutIdToIndex.put(app.common.LayoutRes.IMAGE_GALLERY_ITEM, 31);
    layoutIdToIndex.put(app.common.LayoutRes.MOVEMENT_CHILD_ITEM, 32);
    layoutIdToIndex.put(app.common.LayoutRes.MOVEMENT_GROUP_ITEM, 33);
    layoutIdToIndex.put(app.common.LayoutRes.PAYMENT_OPTION_ITEM, 34);
    layoutIdToIndex.put(app.common.LayoutRes.PROGRESS_TOP_BAR, 35);
    layoutIdToIndex.put(app.common.LayoutRes.RECEIPT_CHILD_ITEM, 36);
    layoutIdToIndex.put(app.common.LayoutRes.RECEIPT_GROUP_ITEM, 37);
    layoutIdToIndex.put(app.common.LayoutRes.SPINNER_ITEM_DATE, 38);
    layoutIdToIndex.put(app.common.LayoutRes.SPINNER_ITEM_LANGUAGE, 39);
    layoutIdToIndex.put(app.common.LayoutRes.TEST_CARD, 40);
    layoutIdToIndex.put(app.common.LayoutRes.TRAVEL_PASS_CARD_ITEM, 41);
  }

  /**
   * Returns a fresh single-element list on each call, holding a new instance of the base adapters
   * mapper, which this mapper declares as its dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. The layout id is mapped to an index through
   * layoutIdToIndex, the view tag is checked for null, and the switch case for that index accepts
   * exactly one tag string and otherwise throws. Example: for LayoutRes.ACTIVITY_CARDINFO the
   * index is 7. A root tagged "layout/activity_cardinfo_0" yields a new InfoBinding built from
   * component and view, while a root tagged "layout/activity_cardinfo_1" throws
   * IllegalArgumentException naming activity_cardinfo and the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table comes back as 0, so the whole block is skipped and the
    // method returns null without reading the view.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be listed, so a view whose layout id is not
      // listed gets null back even when it carries no tag.
      final Object tag = view.getTag();
      // A listed layout whose root has no tag counts as an error rather than as an unknown layout:
      // it throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index put in the static block has a case here, and each case either returns or
      // throws, so no case falls through to the next.
      switch(localizedLayoutId) {
        // The tag is compared by calling String.equals on the literal. A tag that is not a String,
        // or a String with a different suffix, never matches and reaches the throw below.
        case  1: {
          if ("layout/activity_buycard1_0".equals(tag)) {
            return new app.ui.binding.ToolbarRecyclerProgressBinding(component, view);
          }
          // The message carries the layout name and the received tag, so the exception text shows
          // which layout was requested and what tag the inflated view actually had.
          throw new IllegalArgumentException("The tag for activity_buycard1 is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_buycard2_0".equals(tag)) {
            return new app.ui.binding.BuyTravelPass2ContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buycard2 is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_buycard3_0".equals(tag)) {
            return new app.ui.binding.BuyTravelPass3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buycard3 is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_buycard4_0".equals(tag)) {
            return new app.ui.binding.MessagesScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buycard4 is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_buycard5_0".equals(tag)) {
            return new app.ui.binding.LottieScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buycard5 is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_buycard6_0".equals(tag)) {
            return new app.ui.binding.BuyTravelPassBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buycard6 is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_cardinfo_0".equals(tag)) {
            return new app.ui.binding.InfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cardinfo is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_receipt_detail_0".equals(tag)) {
            return new app.ui.binding.BitmapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receipt_detail is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_recharge_purse1_0".equals(tag)) {
            return new app.ui.binding.RechargePurse1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_purse1 is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_recharge_purse2_0".equals(tag)) {
            return new app.ui.binding.BuyPurse2FragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_purse2 is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_recharge_purse3_0".equals(tag)) {
            return new app.ui.binding.MessagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_purse3 is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_recharge_purse4_0".equals(tag)) {
            return new app.ui.binding.ProgressLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_purse4 is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_recharge_purse5_0".equals(tag)) {
            return new app.ui.binding.BuyPurseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_purse5 is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_transactions_0".equals(tag)) {
            return new app.ui.binding.ActivityTransactionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transactions is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_travel_passes_0".equals(tag)) {
            return new app.ui.binding.TravelPassesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_travel_passes is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new app.ui.binding.WebViewContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/dialog_generic_0".equals(tag)) {
            return new app.ui.binding.ConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_generic is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/dialog_generic_constraint_0".equals(tag)) {
            return new app.ui.binding.ConfirmDialogBaseImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_generic_constraint is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/dialog_generic_countdown_0".equals(tag)) {
            return new app.ui.binding.ProgressDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_generic_countdown is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/dialog_other_quantity_0".equals(tag)) {
            return new app.ui.binding.PurseInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_other_quantity is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/dialog_progress_0".equals(tag)) {
            return new app.ui.binding.OptionDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/dialog_rate_app_0".equals(tag)) {
            return new app.ui.binding.CardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate_app is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new app.ui.binding.AboutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new app.ui.binding.OverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_language_0".equals(tag)) {
            return new app.ui.binding.LanguageScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_maps_0".equals(tag)) {
            return new app.ui.binding.TouchImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_maps is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_payment_0".equals(tag)) {
            return new app.ui.binding.MessageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_receipts_0".equals(tag)) {
            return new app.ui.binding.ExpandableListContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_receipts is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/image_gallery_0".equals(tag)) {
            return new app.ui.binding.TicketItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for image_gallery is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/image_gallery_detail_0".equals(tag)) {
            return new app.ui.binding.ImageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_gallery_detail is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/image_gallery_item_0".equals(tag)) {
            return new app.ui.binding.CardProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for image_gallery_item is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/movement_child_item_0".equals(tag)) {
            return new app.ui.binding.MovementsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for movement_child_item is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/movement_group_item_0".equals(tag)) {
            return new app.ui.binding.MovementsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for movement_group_item is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/payment_option_item_0".equals(tag)) {
            return new app.ui.binding.ClickableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_option_item is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/progress_top_bar_0".equals(tag)) {
            return new app.ui.binding.ButtonGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_top_bar is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/receipt_child_item_0".equals(tag)) {
            return new app.ui.binding.ReceiptItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for receipt_child_item is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/receipt_group_item_0".equals(tag)) {
            return new app.ui.binding.ReceiptsSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for receipt_group_item is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/spinner_item_date_0".equals(tag)) {
            return new app.ui.binding.TravelPassTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_item_date is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/spinner_item_language_0".equals(tag)) {
            return new app.ui.binding.SpinnerItemLanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_item_language is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/test_card_0".equals(tag)) {
            return new app.ui.binding.TestCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for test_card is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/travel_pass_card_item_0".equals(tag)) {
            return new app.ui.binding.BuyTravelPassItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for travel_pass_card_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in layoutIdToIndex, because every listed index has a case
    // above that returns or throws first.
    return null;
  }

  /**
   * Multi-root variant: it checks the array and then the first view's tag in the same order as the
   * single-view method, but has no switch, so it returns null for every input that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the layout id is looked up, which also keeps
    // views[0] below from throwing an index exception.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method: an unlisted layout id gives 0 and skips the tag
    // check.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for an unlisted id, and for a listed id whose first view has a non-null tag.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its layout resource id. The tag strings in
   * LayoutTagMap are the same literals the switch in getDataBinder accepts. For example,
   * "layout/travel_pass_card_item_0" gives TRAVEL_PASS_CARD_ITEM, whose index 41 selects the case
   * that accepts that same tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before LayoutTagMap is touched, so HashMap.get never receives null here
    // and this call does not initialize the nested class.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagMap runs its static initializer under the JVM's class
    // initialization rules. The tag table is therefore built on the first non-null lookup, not
    // when this mapper class loads.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // An unknown tag gives a null Integer, which is mapped to 0 so that unboxing to int cannot
    // throw NullPointerException; 0 then means there is no layout for this tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This module keeps no table of BR names: its bindings notify literal field ids that no BR class
   * names. Every id is therefore unknown here, and another mapper may answer.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Keeping the map in a private abstract nested class separates its initialization from the outer
   * class's static block and prevents instances; only its static field is used.
   */
  private static abstract class LayoutTagMap {
    /**
     * The reference is final, and the map is written only inside the static block below and
     * afterwards only read by getLayoutId.
     */
    final static HashMap<String, Integer> tagToLayoutId;
    static {
      // HashMap rounds the initial capacity of 41 up to a table of 64, with a resize threshold of
      // 48 at the default load factor of 0.75, so the 41 entries below are inserted without a
      // rehash.
      tagToLayoutId = new HashMap<String, Integer>(41);
      // Keys follow "layout/<layout name>_0", matching the literal that each switch case in
      // getDataBinder compares against; if the same key were put twice, only the later layout id
      // would be kept.
      tagToLayoutId.put("layout/activity_buycard1_0", app.common.LayoutRes.ACTIVITY_BUYCARD1);
      tagToLayoutId.put("layout/activity_buycard2_0", app.common.LayoutRes.ACTIVITY_BUYCARD2);
      tagToLayoutId.put("layout/activity_buycard3_0", app.common.LayoutRes.ACTIVITY_BUYCARD3);
      tagToLayoutId.put("layout/activity_buycard4_0", app.common.LayoutRes.ACTIVITY_BUYCARD4);
      tagToLayoutId.put("layout/activity_buycard5_0", app.common.LayoutRes.ACTIVITY_BUYCARD5);
      tagToLayoutId.put("layout/activity_buycard6_0", app.common.LayoutRes.ACTIVITY_BUYCARD6);
      tagToLayoutId.put("layout/activity_cardinfo_0", app.common.LayoutRes.ACTIVITY_CARDINFO);
      tagToLayoutId.put("layout/activity_receipt_detail_0", app.common.LayoutRes.ACTIVITY_RECEIPT_DETAIL);
      tagToLayoutId.put("layout/activity_recharge_purse1_0", app.common.LayoutRes.ACTIVITY_RECHARGE_PURSE1);
      tagToLayoutId.put("layout/activity_recharge_purse2_0", app.common.LayoutRes.ACTIVITY_RECHARGE_PURSE2);
      tagToLayoutId.put("layout/activity_recharge_purse3_0", app.common.LayoutRes.ACTIVITY_RECHARGE_PURSE3);
      tagToLayoutId.put("layout/activity_recharge_purse4_0", app.common.LayoutRes.ACTIVITY_RECHARGE_PURSE4);
      tagToLayoutId.put("layout/activity_recharge_purse5_0", app.common.LayoutRes.ACTIVITY_RECHARGE_PURSE5);
      tagToLayoutId.put("layout/activity_transactions_0", app.common.LayoutRes.ACTIVITY_TRANSACTIONS);
      tagToLayoutId.put("layout/activity_travel_passes_0", app.common.LayoutRes.ACTIVITY_TRAVEL_PASSES);
      tagToLayoutId.put("layout/activity_webview_0", app.common.LayoutRes.ACTIVITY_WEBVIEW);
      tagToLayoutId.put("layout/dialog_generic_0", app.common.LayoutRes.DIALOG_GENERIC);
      tagToLayoutId.put("layout/dialog_generic_constraint_0", app.common.LayoutRes.DIALOG_GENERIC_CONSTRAINT);
      tagToLayoutId.put("layout/dialog_generic_countdown_0", app.common.LayoutRes.DIALOG_GENERIC_COUNTDOWN);
      tagToLayoutId.put("layout/dialog_other_quantity_0", app.common.LayoutRes.DIALOG_OTHER_QUANTITY);
      tagToLayoutId.put("layout/dialog_progress_0", app.common.LayoutRes.DIALOG_PROGRESS);
      tagToLayoutId.put("layout/dialog_rate_app_0", app.common.LayoutRes.DIALOG_RATE_APP);
      tagToLayoutId.put("layout/fragment_about_0", app.common.LayoutRes.FRAGMENT_ABOUT);
      tagToLayoutId.put("layout/fragment_dashboard_0", app.common.LayoutRes.FRAGMENT_DASHBOARD);
      tagToLayoutId.put("layout/fragment_language_0", app.common.LayoutRes.FRAGMENT_LANGUAGE);
      tagToLayoutId.put("layout/fragment_maps_0", app.common.LayoutRes.FRAGMENT_MAPS);
      tagToLayoutId.put("layout/fragment_payment_0", app.common.LayoutRes.FRAGMENT_PAYMENT);
      tagToLayoutId.put("layout/fragment_receipts_0", app.common.LayoutRes.FRAGMENT_RECEIPTS);
      tagToLayoutId.put("layout/image_gallery_0", app.common.LayoutRes.IMAGE_GALLERY);
      tagToLayoutId.put("layout/image_gallery_detail_0", app.common.LayoutRes.IMAGE_GALLERY_DETAIL);
      tagToLayoutId.put("layout/image_gallery_item_0", app.common.LayoutRes.IMAGE_GALLERY_ITEM);
      tagToLayoutId.put("layout/movement_child_item_0", app.common.LayoutRes.MOVEMENT_CHILD_ITEM);
      tagToLayoutId.put("layout/movement_group_item_0", app.common.LayoutRes.MOVEMENT_GROUP_ITEM);
      tagToLayoutId.put("layout/payment_option_item_0", app.common.LayoutRes.PAYMENT_OPTION_ITEM);
      tagToLayoutId.put("layout/progress_top_bar_0", app.common.LayoutRes.PROGRESS_TOP_BAR);
      tagToLayoutId.put("layout/receipt_child_item_0", app.common.LayoutRes.RECEIPT_CHILD_ITEM);
      tagToLayoutId.put("layout/receipt_group_item_0", app.common.LayoutRes.RECEIPT_GROUP_ITEM);
      tagToLayoutId.put("layout/spinner_item_date_0", app.common.LayoutRes.SPINNER_ITEM_DATE);
      tagToLayoutId.put("layout/spinner_item_language_0", app.common.LayoutRes.SPINNER_ITEM_LANGUAGE);
      tagToLayoutId.put("layout/test_card_0", app.common.LayoutRes.TEST_CARD);
      // This is the last of 41 entries, one for each index in layoutIdToIndex, and its key is the
      // one that case 41 accepts.
      tagToLayoutId.put("layout/travel_pass_card_item_0", app.common.LayoutRes.TRAVEL_PASS_CARD_ITEM);
    }
  }
}
