package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import model.ActionState;
import model.PassTariff;
import es.valsatra.clients.ctb.scr.common.data.ui.BuyTravelPass3UiProperties;

import org.joda.time.LocalDate;

/**
 * BuyTravelPass3Binding holds the rebindable data for a layout
 */
public abstract class BuyTravelPass3Binding extends ViewDataBinding {
  /**
   * All data that the views in this layout use.
   */
  protected BuyTravelPass3UiProperties passProperties;

  public abstract void setPassProperties(BuyTravelPass3UiProperties passProperties);

  /**
   * All data that the views in this layout use.
   */
  protected PassTariff passData;

  public abstract void setPassData(PassTariff passData);

  /**
   * All data that the views in this layout use.
   */
  protected View.OnClickListener clickListener;

  public abstract void setClickListener(View.OnClickListener clickListener);

  /**
   * All data that the views in this layout use.
   */
  protected int count;

  /**
   * count and type are primitive ints, so they read 0, not null, until set.
   */
  public abstract void setCount(int count);

  /**
   * All data that the views in this layout use.
   */
  protected int type;

  public abstract void setType(int type);

  /**
   * All data that the views in this layout use.
   */
  protected LocalDate startDate;

  /**
   * startDate and endDate are Joda-Time LocalDate values and stay null until set.
   */
  public abstract void setStartDate(LocalDate startDate);

  /**
   * All data that the views in this layout use.
   */
  protected LocalDate endDate;

  public abstract void setEndDate(LocalDate endDate);

  /**
   * All data that the views in this layout use.
   */
  protected String label;

  public abstract void setLabel(String label);

  /**
   * All data that the views in this layout use.
   */
  protected ActionState dateFormatter;

  /**
   * The setter is named setFormatter, but it is declared for the dateFormatter field of type
   * ActionState.
   */
  public abstract void setFormatter(ActionState dateFormatter);

  /**
   * {@link BuyTravelPass3Binding}'s View references.
   */
  public final Toolbar toolbar;
  public final TextView titleText;

  /**
   * @param bindingComponent The binding component for the data binding system.
   * @param root The view that is being bound.
   * @param localFieldCount The amount of rebindable fields inside this layout.
   */
protected BuyTravelPass3Binding(Object bindingComponent, View root, int localFieldCount
, Toolbar toolbar
, TextView titleText
  ) {
    // Only toolbar and titleText are held here. Subclasses must pass them in this order, matching
    // their mapped slots.
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
