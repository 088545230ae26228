package app.ui.binding;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import model.PassTariff;
import es.valsatra.clients.ctb.scr.common.data.ui.BuyTravelPass2UiProperties;

/**
 * BuyTravelPass2Binding holds the rebindable data for a layout
 */
public abstract class BuyTravelPass2Binding extends ViewDataBinding {
  /**
   * All data that the views in this layout use.
   */
  protected ArrayAdapter adapter;
  /**
   * Each setter's value reaches the views only on the next executeBindings.
   * BuyTravelPass2ContentBinding gives every setter its own dirty bit.
   */
  public abstract void setAdapter(ArrayAdapter adapter);
  /**
   * All data that the views in this layout use.
   */
  protected PassTariff passData;
  public abstract void setPassData(PassTariff passData);
  /**
   * All data that the views in this layout use.
   */
  protected BuyTravelPass2UiProperties passProperties;
  public abstract void setPassProperties(BuyTravelPass2UiProperties passProperties);
  /**
   * All data that the views in this layout use.
   */
  protected View.OnClickListener primaryClickListener;
  public abstract void setOnPrimaryClick(View.OnClickListener onPrimaryClick);
  /**
   * All data that the views in this layout use.
   */
  protected View.OnClickListener secondaryClickListener;
  public abstract void setOnSecondaryClick(View.OnClickListener onSecondaryClick);

  /**
   * {@link BuyTravelPass2Binding}'s View references.
   */
  public final Toolbar toolbar;
  /**
   * These views are public and final. Subclasses choose the view behind each one through the slot
   * they pass to the constructor.
   */
  public final TextView firstTextView;
  public final TextView secondTextView;
  public final TextView thirdTextView;
  public final TextView fourthTextView;
  public final TextView fifthTextView;
  public final TextView sixthTextView;
  public final TextView seventhTextView;
  public final AppCompatSpinner spinner;
  
  /**
   * @param bindingComponent The binding component for the data binding system.
   * @param root The view that is being bound.
   * @param localFieldCount The amount of rebindable fields inside this layout.
   */
protected BuyTravelPass2Binding(Object bindingComponent, View root, int localFieldCount
, AppCompatSpinner spinner
, Toolbar toolbar
, TextView firstTextView
, TextView secondTextView
, TextView thirdTextView
, TextView fourthTextView
, TextView fifthTextView
, TextView sixthTextView
, TextView seventhTextView
  ) {
    // Parameters arrive spinner first, then toolbar, then the seven text views. A subclass must
    // pass its mapped views in exactly this order, whatever their slot numbers.
    super(bindingComponent, root, localFieldCount);
    this.spinner = spinner;
    this.toolbar = toolbar;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
  }
}
