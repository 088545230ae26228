/*
 * Turns a set of int bounds, an InfoState and a properties object into view state for one screen,
 * and turns clicks back into calls on the activity. Each setter stores its value, sets one bit in
 * dirtyFlags under the object lock and asks for a rebind. executeBindings later takes and clears
 * those bits in one step, recomputes only the parts whose input bits are set, and writes the
 * results to the views. Within that pass, each check records its outcome as extra bits in a local
 * copy of the flags and later checks read those bits, so the blocks must keep their written order.
 * Clicks arrive through BindingClickListener as numeric ids and are routed by onClick, which reads
 * the activity and properties fields when the click happens.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.BindingAdapters;
import callback.BindingClickListener;
import app.common.IdRes;
import app.common.LayoutRes;
import state.InfoState;
import androidx.databinding.adapters.TextViewBindingAdapter;

import es.valsatra.clients.ctb.scr.common.data.ui.BuyPurse1UiProperties;

import eus.ctb.barikapp.R;
import eus.ctb.barikapp.activities.ActivityRechargePurse1;

import java.util.List;

/**
 * Binds the first recharge step. Each of the five preset amount views is enabled only when four
 * chained checks pass for its amount: a lower bound, an upper bound, a limit and a threshold. A
 * click on one of them passes the matching list amount to the activity.
 */
public class RechargePurse1BindingImpl extends RechargePurse1Binding implements BindingClickListener.ClickCallback {

    /**
     * Tells mapBindings where included layouts sit among the slots, so it stores a nested binding
     * for them instead of a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to slots for views that are found by id rather than by binding tag; the three
     * slots it fills go straight to the superclass constructor.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // There are 19 slots. Slots 0 to 14 are tagged views, slot 15 is the included progress
        // bar, and slots 16 to 18 are views located by ID through VIEWS_WITH_IDS.
        INCLUDES = new ViewDataBinding.IncludedLayouts(19);
        // The include sits inside the view at slot 1, the RelativeLayout kept as containerLayout,
        // and its binding lands in slot 15.
        INCLUDES.setIncludes(1,
                new String[]{"progress_top_bar"},
                new int[]{15},
                new int[]{LayoutRes.progress_top_bar});

        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(IdRes.toolbar, 16);
        VIEWS_WITH_IDS.put(IdRes.amountContainer, 17);
        VIEWS_WITH_IDS.put(IdRes.amountText, 18);
    }

    /**
     * Root of the layout at slot 0; within this class it is used only to clear its tag.
     */
    private final LinearLayout rootLayout2;

    private final RelativeLayout containerLayout;

    /**
     * Binding of the included progress bar. A full pass sets its step, every pass runs its pending
     * changes at the end, and hasPendingBindings counts its dirty state.
     */
    private final ProgressTopBarBinding topBarBinding;
    private final TextView limitLabel;
    private final TextView amountLabel;
    private final Button submitButton;
    private final TextView cardBalanceLabel;
    private final TextView balanceLabel;
    private final TextView feeLabel;
    private final LinearLayout cardLayout;
    private final View dividerTop;
    private final View dividerBottom;
    private final TextView maxLabel;
    private final TextView minLabel;

    /**
     * Fires callback id 6, which onClick routes to goToPurse2; a full pass attaches it to
     * submitButton.
     */
    private final View.OnClickListener submitListener;
    /**
     * amountListener1 to amountListener5 carry ids 5 down to 1, so the digit in each name does not
     * match the list index it selects: amountListener1 selects index 4.
     */
    private final View.OnClickListener amountListener1;

    private final View.OnClickListener amountListener2;

    private final View.OnClickListener amountListener3;

    private final View.OnClickListener amountListener4;

    private final View.OnClickListener amountListener5;

    /**
     * Starts with every bit set, so nothing counts as clean before the constructor runs;
     * invalidateAll then replaces it with 0x80.
     */
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the inflated root once and returns the 19 slots. The private constructor
     * casts each entry, so a layout whose views differ in type fails there with a
     * ClassCastException.
     */
    public RechargePurse1BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19,
                INCLUDES, VIEWS_WITH_IDS));
    }

    private RechargePurse1BindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The 0 is the count of locally observed fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
                , (TextView) bindings[18]
                , (RelativeLayout) bindings[17]
                , (TextView) bindings[13]
                , (TextView) bindings[11]
                , (Toolbar) bindings[16]
        );
        this.rootLayout2 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view.
        this.rootLayout2.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.limitLabel = (TextView) bindings[10];
        this.limitLabel.setTag(null);
        // Slot 15 holds a binding, not a view, so no tag is cleared for it.
        this.topBarBinding = (ProgressTopBarBinding) bindings[15];
        // Registers the included bar so its binding is tied to this one.
        setContainedBinding(this.topBarBinding);
        this.amountLabel = (TextView) bindings[12];
        this.amountLabel.setTag(null);
        this.submitButton = (Button) bindings[14];
        this.submitButton.setTag(null);
        this.cardBalanceLabel = (TextView) bindings[2];
        this.cardBalanceLabel.setTag(null);
        this.balanceLabel = (TextView) bindings[3];
        this.balanceLabel.setTag(null);
        this.feeLabel = (TextView) bindings[4];
        this.feeLabel.setTag(null);
        this.cardLayout = (LinearLayout) bindings[5];
        this.cardLayout.setTag(null);
        this.dividerTop = (View) bindings[6];
        this.dividerTop.setTag(null);
        this.dividerBottom = (View) bindings[7];
        this.dividerBottom.setTag(null);
        this.maxLabel = (TextView) bindings[8];
        this.maxLabel.setTag(null);
        this.minLabel = (TextView) bindings[9];
        this.minLabel.setTag(null);
        // headerView and buttonView are superclass fields filled from slots 13 and 11. They were
        // found by tag like the views above, so their tags are cleared here too.
        this.headerView.setTag(null);
        this.buttonView.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        this.submitListener = new BindingClickListener(this, 6);
        // Callback id n in 1..5 selects amounts index n-1, so id 5 picks index 4 for amountLabel,
        // which also shows amountText4. Id 6 above is the submit action.
        this.amountListener1 = new BindingClickListener(this, 5);
        this.amountListener2 = new BindingClickListener(this, 4);
        this.amountListener3 = new BindingClickListener(this, 3);
        this.amountListener4 = new BindingClickListener(this, 2);
        this.amountListener5 = new BindingClickListener(this, 1);
        // Sets the full-pass bit, so the first pass fills every view and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * titleRes is the upper limit in check 3, compared with balance plus amount in cents. Like
     * every setter here, it writes the field first and only then sets its bit under the lock. A
     * pass that clears the bit therefore also sees the new value, and a pass that missed the bit
     * leaves it set for the next one.
     */
    @Override
    public void setTitleRes(int TitleRes) {
        this.titleRes = TitleRes;
        synchronized(this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * headerRes is the upper bound in check 2: an amount passes only while its cents do not exceed
     * it. Its bit is 0x1.
     */
    @Override
    public void setHeaderRes(int headerRes) {
        this.headerRes = headerRes;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * buttonRes is the threshold in check 4, which balance plus fee plus amount must reach. Its
     * bit is 0x8.
     */
    @Override
    public void setButtonRes(int buttonRes) {
        this.buttonRes = buttonRes;
        synchronized(this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * subtitleRes is the lower bound in check 1, with bit 0x10. Because amounts are compared in
     * cents, a value of 1000 disables an amount of 5 (500 cents) and keeps 10 (1000 cents).
     */
    @Override
    public void setSubtitleRes(int subtitleRes) {
        this.subtitleRes = subtitleRes;
        synchronized(this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Bit 0x4 is the only input bit left out of the 0xfb mask, so a pass caused only by a new
     * activity recomputes and rewrites nothing in this binding. The field matters only to onClick,
     * which reads it when a click arrives.
     */
    @Override
    public void setActivity(ActivityRechargePurse1 activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is in both the 0x82 mask for the balance, fee and card views and the 0xfb mask. A
     * new InfoState therefore also re-runs all four checks, because checks 3 and 4 take the
     * balance and fee from it.
     */
    @Override
    public void setPurseInfo(InfoState purseInfo) {
        this.purseInfo = purseInfo;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Bit 0x20 drives the texts and colours through mask 0xA0 and, through 0xfb, the checks, since
     * the preset amounts come from getAmounts.
     */
    @Override
    public void setProperties(BuyPurse1UiProperties uiProperties) {
        this.properties = uiProperties;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(68);
        super.requestRebind();
    }

    /**
     * Fields are read when the click arrives, not taken from the last pass, so a setter called
     * just before a click already counts. Ids outside 1 to 6 fall through the switch and do
     * nothing.
     */
    @Override
    public final void onClick(int purseAmountPos, View view) {
        switch (purseAmountPos) {
            case 1:
                int POS_ADAPTER = 0;

                final BuyPurse1UiProperties properties = this.properties;
                final ActivityRechargePurse1 activity = this.activity;
                // Without an activity or properties the click is dropped, and no amount is chosen.
                if (activity != null && properties != null) {
                    List<Integer> amounts = properties.getAmounts();

                    if (amounts != null) {
                        // Index 0 is the amount shown on maxLabel. With amounts [5, 10, 20, 50,
                        // 100] this passes 5, the raw list entry in whole units, not the cents the
                        // checks use.
                        Integer amount = ViewDataBinding.getFromList(amounts, POS_ADAPTER);
                        int amountValue = ViewDataBinding.safeUnbox(amount);
                        activity.selectAmount(view, amountValue);
                    }

                }
                break;
            case 2:
                int POS_ADAPTER_2 = 1;

                final BuyPurse1UiProperties properties2 = this.properties;
                final ActivityRechargePurse1 activity2 = this.activity;
                if (activity2 != null && properties2 != null) {
                    List<Integer> amounts = properties2.getAmounts();

                    if (amounts != null) {
                        Integer amount = ViewDataBinding.getFromList(amounts, POS_ADAPTER_2);
                        int amountValue = ViewDataBinding.safeUnbox(amount);
                        activity2.selectAmount(view, amountValue);
                    }

                }
                break;
            case 3:
                int POS_ADAPTER_3 = 2;

                final BuyPurse1UiProperties properties3 = this.properties;
                final ActivityRechargePurse1 activity3 = this.activity;
                if (activity3 != null && properties3 != null) {
                    List<Integer> amounts = properties3.getAmounts();

                    if (amounts != null) {
                        Integer amount = ViewDataBinding.getFromList(amounts, POS_ADAPTER_3);
                        int amountValue = ViewDataBinding.safeUnbox(amount);
                        activity3.selectAmount(view, amountValue);
                    }

                }
                break;
            case 4:
                int POS_ADAPTER_4 = 3;

                final BuyPurse1UiProperties properties4 = this.properties;
                final ActivityRechargePurse1 activity4 = this.activity;
                if (activity4 != null && properties4 != null) {
                    List<Integer> amounts = properties4.getAmounts();

                    if (amounts != null) {
                        Integer amount = ViewDataBinding.getFromList(amounts, POS_ADAPTER_4);
                        int amountValue = ViewDataBinding.safeUnbox(amount);
                        activity4.selectAmount(view, amountValue);
                    }

                }
                break;
            case 5:
                int POS_ADAPTER_5 = 4;

                final BuyPurse1UiProperties properties5 = this.properties;
                final ActivityRechargePurse1 activity5 = this.activity;
                if (activity5 != null && properties5 != null) {
                    List<Integer> amounts = properties5.getAmounts();

                    if (amounts != null) {
                        // With a list shorter than five entries, getFromList gives null here and
                        // safeUnbox makes it 0, so selectAmount is still called, with 0.
                        Integer amount = ViewDataBinding.getFromList(amounts, POS_ADAPTER_5);
                        int amountValue = ViewDataBinding.safeUnbox(amount);
                        activity5.selectAmount(view, amountValue);
                    }

                }
                break;
            case 6:
                // Submitting needs only the activity, not the properties.
                final ActivityRechargePurse1 activity6 = this.activity;
                if (activity6 != null) {
                    activity6.goToPurse2();
                }
                break;
        }
    }

    /**
     * Input bits are 0x1 headerRes, 0x2 purseInfo, 0x4 activity, 0x8 buttonRes, 0x10 subtitleRes,
     * 0x20 properties, 0x40 titleRes and 0x80 full pass. Bits above 0xff are never set by the
     * setters or invalidateAll. The pass ORs them into its local copy to record, for each amount,
     * whether a check passed or failed, and the next check is evaluated only where the previous
     * pass bit is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock. A setter called during this pass sets its
        // bit again and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int headerRes = this.headerRes;
        // The fields are copied into locals once, so the pass works from one set of values. The
        // InfoState getters are still called again in checks 3 and 4.
        InfoState infoState = this.purseInfo;
        int buttonRes = this.buttonRes;
        int subtitleRes = this.subtitleRes;
        BuyPurse1UiProperties uiProperties = this.properties;
        int titleRes = this.titleRes;

        // Mask 0x82 means infoState changed or a full pass is running.
        long infoChanged = dirtyFlags & 0x82L;
        int balance;
        int fee;
        String balanceText;
        String feeText;
        int balanceColor;
        int feeVisibility;
        int remainingPercent;
        int cardBackground;
        int balancePercent;
        if (infoChanged != 0L) {
            // A null infoState counts as all zeros, so the balance shows as 0.00 and the fee label
            // is hidden.
            if (infoState != null) {
                fee = infoState.getFee();
                balanceColor = infoState.getBalanceColor();
                balance = infoState.getBalance();
                cardBackground = infoState.getCardBackground();
                balancePercent = infoState.getBalancePercent();
            } else {
                fee = 0;
                balanceColor = 0;
                balance = 0;
                cardBackground = 0;
                balancePercent = 0;
            }
            // Only a fee of exactly 0 hides the fee label.
            boolean noFee = fee == 0;
            float feeValue = fee;
            float balanceValue = balance;
            // The two divider weights always add up to 100. For example, balancePercent 30 gives
            // weights 30 and 70.
            remainingPercent = 100 - balancePercent;
            if (infoChanged != 0L) {
                dirtyFlags |= noFee ? 0x800L : 0x400L;
            }
            feeVisibility = noFee ? View.GONE : View.VISIBLE;
            // The balance is held in cents. For example, 1234 is shown as "12.34" followed by the
            // currency string.
            float balanceAmount = balanceValue / 100.0F;
            // A fee of 50 becomes "(0.50", then the common_s string, then ")". String.format here
            // uses the default locale, so the decimal separator follows that locale.
            feeText = String.format("(%.2f%s)", Float.valueOf(feeValue / 100.0F),
                    feeLabel.getResources().getString(R.string.common_s));
            balanceText = String.format("%.2f%s", Float.valueOf(balanceAmount),
                    balanceLabel.getResources().getString(R.string.common_s));
        } else {
            // These defaults never reach a view, because the block that writes the balance and fee
            // views uses the same 0x82 mask.
            balanceText = null;
            feeText = null;
            balanceColor = 0;
            feeVisibility = 0;
            remainingPercent = 0;
            cardBackground = 0;
            balancePercent = 0;
            balance = 0;
            fee = 0;
        }

        // Amounts are indexed as in the properties list: 0 max, 1 min, 2 limit, 3 button, 4 amount label
        long amountsChanged = dirtyFlags & 0xfbL;
        String amountText0;
        String amountText1;
        String amountText2;
        String amountText3;
        String amountText4;
        String buyButtonText;
        String otherAmountLabel;
        String balanceLabelText;
        int buyButtonColor;
        int buyButtonTextColor;
        int feeColor;
        int otherAmountColor;
        int amountCents0;
        int amountCents1;
        int amountCents2;
        int amountCents3;
        int amountCents4;
        boolean aboveMinimum0;
        boolean aboveMinimum1;
        boolean aboveMinimum2;
        boolean aboveMinimum3;
        boolean aboveMinimum4;
        if (amountsChanged != 0L) {
            // Texts and colours are computed only when the properties changed or on a full pass.
            // They are applied under the same 0xA0 mask, so the nulls from the else branch never
            // reach a view.
            long propertiesChanged = dirtyFlags & 0xa0L;
            // A null properties object gives null texts and 0 colours, and these are still written
            // under 0xA0. The presets then read 0 and show "0" followed by common_s.
            if (propertiesChanged != 0L && uiProperties != null) {
                buyButtonColor = uiProperties.getBuyButtonColor();
                buyButtonText = uiProperties.getBuyButtonText();
                buyButtonTextColor = uiProperties.getBuyButtonTextColor();
                feeColor = uiProperties.getFeeColor();
                otherAmountLabel = uiProperties.getOtherAmountLabel();
                otherAmountColor = uiProperties.getOtherAmountColor();
                balanceLabelText = uiProperties.getBalanceLabel();
            } else {
                buyButtonText = null;
                otherAmountLabel = null;
                balanceLabelText = null;
                buyButtonColor = 0;
                buyButtonTextColor = 0;
                feeColor = 0;
                otherAmountColor = 0;
            }
            List<Integer> amounts;
            // The amounts are read whenever any bound changes, because every check below depends
            // on them.
            if (uiProperties != null) {
                amounts = uiProperties.getAmounts();
            } else {
                amounts = null;
            }
            Integer amount0;
            Integer amount1;
            Integer amount2;
            Integer amount3;
            Integer amount4;
            if (amounts != null) {
                // getFromList returns null past the end of the list and safeUnbox turns null into
                // 0. A list with fewer than five entries therefore gives 0 for the missing slots.
                amount4 = ViewDataBinding.getFromList(amounts, 4);
                amount1 = ViewDataBinding.getFromList(amounts, 1);
                amount3 = ViewDataBinding.getFromList(amounts, 3);
                amount0 = ViewDataBinding.getFromList(amounts, 0);
                amount2 = ViewDataBinding.getFromList(amounts, 2);
            } else {
                amount0 = null;
                amount1 = null;
                amount2 = null;
                amount3 = null;
                amount4 = null;
            }
            int amountValue4 = ViewDataBinding.safeUnbox(amount4);
            int amountValue1 = ViewDataBinding.safeUnbox(amount1);
            int amountValue3 = ViewDataBinding.safeUnbox(amount3);
            int amountValue0 = ViewDataBinding.safeUnbox(amount0);
            int amountValue2 = ViewDataBinding.safeUnbox(amount2);
            // Texts are rebuilt only under 0xA0, but the cents and check results below are rebuilt
            // for any 0xfb change, because a bound or the balance can change while the properties
            // stay the same.
            if (propertiesChanged != 0L) {
                // Preset texts are whole units without decimals: an amount of 20 shows as "20"
                // followed by common_s, while the balance shows two decimals.
                amountText4 = Integer.toString(amountValue4)
                        + amountLabel.getResources().getString(R.string.common_s);
                amountText1 = Integer.toString(amountValue1)
                        + minLabel.getResources().getString(R.string.common_s);
                amountText3 = Integer.toString(amountValue3)
                        + buttonView.getResources().getString(R.string.common_s);
                amountText0 = Integer.toString(amountValue0)
                        + maxLabel.getResources().getString(R.string.common_s);
                amountText2 = Integer.toString(amountValue2)
                        + limitLabel.getResources().getString(R.string.common_s);
            } else {
                amountText0 = null;
                amountText1 = null;
                amountText2 = null;
                amountText3 = null;
                amountText4 = null;
            }
            // Amounts are whole units and are scaled to cents so they compare directly with
            // balance, fee and bounds. For example, 10 becomes 1000. An amount above 21474836
            // overflows int here.
            amountCents4 = amountValue4 * 100;
            amountCents1 = amountValue1 * 100;
            amountCents3 = amountValue3 * 100;
            amountCents0 = amountValue0 * 100;
            amountCents2 = amountValue2 * 100;

            // Check 1: the amount in cents must be at least subtitleRes.
            aboveMinimum4 = amountCents4 >= subtitleRes;
            aboveMinimum1 = amountCents1 >= subtitleRes;
            aboveMinimum3 = amountCents3 >= subtitleRes;
            aboveMinimum0 = amountCents0 >= subtitleRes;
            aboveMinimum2 = amountCents2 >= subtitleRes;

            // Check 1 stores pass or fail as one of two bits per amount: index 0 uses 0x2000000 or
            // 0x1000000, index 1 uses 0x8000000000 or 0x4000000000, index 2 uses 0x800000000 or
            // 0x400000000, index 3 uses 0x20000000 or 0x10000000, and index 4 uses 0x80000 or
            // 0x40000. The pass bits together form the mask that gates check 2.
            if (amountsChanged != 0L) {
                if (aboveMinimum4) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
            // The same 0xfb test is repeated before each amount. The bits just added all lie above
            // 0xff, so the test always matches amountsChanged.
            if ((dirtyFlags & 0xfbL) != 0L) {
                if (aboveMinimum1) {
                    dirtyFlags |= 0x8000000000L;
                }
                else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0xfbL) != 0L) {
                if (aboveMinimum3) {
                    dirtyFlags |= 0x20000000L;
                }
                else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0xfbL) != 0L) {
                if (aboveMinimum0) {
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0xfbL) != 0L) {
                if (aboveMinimum2) {
                    dirtyFlags |= 0x800000000L;
                }
                else {
                    dirtyFlags |= 0x400000000L;
                }
            }
        } else {
            // Reached when no input bit other than 0x4 is set. Every check then stays false, and
            // the enabled states are not written either, since that write uses the same 0xfb mask.
            amountText0 = null;
            amountText1 = null;
            amountText2 = null;
            amountText3 = null;
            amountText4 = null;
            buyButtonText = null;
            otherAmountLabel = null;
            balanceLabelText = null;
            buyButtonTextColor = 0;
            buyButtonColor = 0;
            amountCents0 = 0;
            amountCents1 = 0;
            amountCents2 = 0;
            amountCents3 = 0;
            amountCents4 = 0;
            aboveMinimum0 = false;
            aboveMinimum1 = false;
            aboveMinimum2 = false;
            aboveMinimum3 = false;
            aboveMinimum4 = false;
            otherAmountColor = 0;
            feeColor = 0;
        }

        boolean belowMaximum0;
        boolean belowMaximum1;
        boolean belowMaximum2;
        boolean belowMaximum3;
        boolean belowMaximum4;
        // Check 2 compares with headerRes. Only amounts whose check-1 bit is set are tested; the
        // rest stay false.
        if ((dirtyFlags & 0x8822080000L) != 0L) {
            // With headerRes 5000, an amount of 50 (5000 cents) still passes because the test is
            // inclusive, while 100 (10000 cents) fails.
            belowMaximum2 = (dirtyFlags & 0x800000000L) != 0L && amountCents2 <= headerRes;
            belowMaximum1 = (dirtyFlags & 0x8000000000L) != 0L && amountCents1 <= headerRes;
            belowMaximum0 = (dirtyFlags & 0x2000000L) != 0L && amountCents0 <= headerRes;
            belowMaximum4 = (dirtyFlags & 0x80000L) != 0L && amountCents4 <= headerRes;
            belowMaximum3 = (dirtyFlags & 0x20000000L) != 0L && amountCents3 <= headerRes;
        } else {
            belowMaximum0 = false;
            belowMaximum1 = false;
            belowMaximum2 = false;
            belowMaximum3 = false;
            belowMaximum4 = false;
        }
        long limitsChanged = dirtyFlags & 0xfbL;
        // The results of check 2 are pushed back to false wherever check 1 failed, before the
        // outcome bits for check 3 are recorded.
        if (limitsChanged != 0L) {
            if (!aboveMinimum4) {
                belowMaximum4 = false;
            }
            if (!aboveMinimum0) {
                belowMaximum0 = false;
            }
            if (!aboveMinimum3) {
                belowMaximum3 = false;
            }
            if (!aboveMinimum2) {
                belowMaximum2 = false;
            }
            if (!aboveMinimum1) {
                belowMaximum1 = false;
            }
            // Check 2 outcome bits: index 0 uses 0x2000000000 or 0x1000000000, index 1 uses
            // 0x20000 or 0x10000, index 2 uses 0x80000000 or 0x40000000, index 3 uses 0x2000 or
            // 0x1000, and index 4 uses 0x8000 or 0x4000. Their pass bits together form the mask
            // that gates check 3.
            if (limitsChanged != 0L) {
                if (belowMaximum4) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xfbL) != 0L) {
                if (belowMaximum0) {
                    dirtyFlags |= 0x2000000000L;
                }
                else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0xfbL) != 0L) {
                if (belowMaximum3) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xfbL) != 0L) {
                if (belowMaximum2) {
                    dirtyFlags |= 0x80000000L;
                }
                else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0xfbL) != 0L) {
                if (belowMaximum1) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            belowMaximum0 = false;
            belowMaximum1 = false;
            belowMaximum2 = false;
            belowMaximum3 = false;
            belowMaximum4 = false;
        }

        boolean withinLimit0;
        boolean withinLimit1;
        boolean withinLimit2;
        boolean withinLimit3;
        boolean withinLimit4;
        // Check 3: balance plus amount must not exceed titleRes. For example, balance 1500 and
        // amount 1000 against titleRes 5000 gives 2500 ≤ 5000, which passes.
        if ((dirtyFlags & 0x208002a000L) != 0L) {
            if (infoState != null) {
                // The balance is read again because the earlier block leaves it at 0 when only the
                // properties or the bounds changed.
                balance = infoState.getBalance();
            }
            // With balance 4000, titleRes 5000 and an amount of 20 (2000 cents), the sum 6000
            // exceeds the limit and fails. An amount of 10 gives exactly 5000 and passes. The fee
            // is not part of this sum.
            withinLimit2 = (dirtyFlags & 0x80000000L) != 0L && balance + amountCents2 <= titleRes;
            withinLimit0 = (dirtyFlags & 0x2000000000L) != 0L && balance + amountCents0 <= titleRes;
            withinLimit1 = (dirtyFlags & 0x20000L) != 0L && balance + amountCents1 <= titleRes;
            withinLimit3 = (dirtyFlags & 0x2000L) != 0L && balance + amountCents3 <= titleRes;
            withinLimit4 = (dirtyFlags & 0x8000L) != 0L && balance + amountCents4 <= titleRes;
        } else {
            withinLimit0 = false;
            withinLimit1 = false;
            withinLimit2 = false;
            withinLimit3 = false;
            withinLimit4 = false;
        }
        long withinChanged = dirtyFlags & 0xfbL;
        if (withinChanged != 0L) {
            if (!belowMaximum3) {
                withinLimit3 = false;
            }
            if (!belowMaximum4) {
                withinLimit4 = false;
            }
            if (!belowMaximum1) {
                withinLimit1 = false;
            }
            if (!belowMaximum2) {
                withinLimit2 = false;
            }
            if (!belowMaximum0) {
                withinLimit0 = false;
            }
            // Check 3 outcome bits: index 0 uses 0x200000000 or 0x100000000, index 1 uses 0x800000
            // or 0x400000, index 2 uses 0x200000 or 0x100000, index 3 uses 0x8000000 or 0x4000000,
            // and index 4 uses 0x200 or 0x100. Their pass bits together form the mask that gates
            // check 4.
            if (withinChanged != 0L) {
                if (withinLimit3) {
                    dirtyFlags |= 0x8000000L;
                }
                else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0xfbL) != 0L) {
                if (withinLimit4) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xfbL) != 0L) {
                if (withinLimit1) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0xfbL) != 0L) {
                if (withinLimit2) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0xfbL) != 0L) {
                if (withinLimit0) {
                    dirtyFlags |= 0x200000000L;
                }
                else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        } else {
            withinLimit0 = false;
            withinLimit1 = false;
            withinLimit2 = false;
            withinLimit3 = false;
            withinLimit4 = false;
        }

        boolean enabled0;
        boolean enabled1;
        boolean enabled2;
        boolean enabled3;
        boolean enabled4;
        // Check 4: balance plus fee plus amount must reach buttonRes. For example, 1500 + 50 +
        // 1000 = 2550 against buttonRes 2000 enables the view.
        if ((dirtyFlags & 0x208a00200L) != 0L) {
            // Read again for the same reason as in check 3. Without it, a properties-only change
            // would compute with zero balance and fee.
            if (infoState != null) {
                fee = infoState.getFee();
                balance = infoState.getBalance();
            }
            // Unlike check 3, this sum includes the fee. With balance 1450, an amount of 5 (500
            // cents) and buttonRes 2000, the sum is 1950 and fails without a fee, but a fee of 50
            // makes it exactly 2000, which passes.
            int total = balance + fee;
            enabled1 = (dirtyFlags & 0x800000L) != 0L && total + amountCents1 >= buttonRes;
            enabled2 = (dirtyFlags & 0x200000L) != 0L && total + amountCents2 >= buttonRes;
            enabled0 = (dirtyFlags & 0x200000000L) != 0L && total + amountCents0 >= buttonRes;
            enabled4 = (dirtyFlags & 0x200L) != 0L && total + amountCents4 >= buttonRes;
            enabled3 = (dirtyFlags & 0x8000000L) != 0L && total + amountCents3 >= buttonRes;
        } else {
            enabled0 = false;
            enabled1 = false;
            enabled2 = false;
            enabled3 = false;
            enabled4 = false;
        }
        long enabledChanged = dirtyFlags & 0xfbL;
        // A view ends up enabled only if all four checks passed for its amount, because each
        // result is cleared wherever the one before it is false.
        if (enabledChanged != 0L) {
            if (!withinLimit4) {
                enabled4 = false;
            }
            if (!withinLimit2) {
                enabled2 = false;
            }
            if (!withinLimit1) {
                enabled1 = false;
            }
            if (!withinLimit3) {
                enabled3 = false;
            }
            if (!withinLimit0) {
                enabled0 = false;
            }
        } else {
            enabled0 = false;
            enabled1 = false;
            enabled2 = false;
            enabled3 = false;
            enabled4 = false;
        }
        // The enabled state is refreshed on every pass except one caused only by a new activity.
        if (enabledChanged != 0L) {
            // Written on every pass under 0xfb, so a change to any bound or to the balance can
            // disable a view whose text stays the same.
            limitLabel.setEnabled(enabled2);
            amountLabel.setEnabled(enabled4);
            maxLabel.setEnabled(enabled0);
            minLabel.setEnabled(enabled1);
            buttonView.setEnabled(enabled3);
        }

        // No setter touches these, so click listeners, state backgrounds and the progress step are
        // applied only on a full pass.
        if ((dirtyFlags & 0x80L) != 0) {
            // Each listener object is created once in the constructor and only attached here.
            // limitLabel shows index 2 and gets amountListener3, whose id 3 selects index 2 again.
            limitLabel.setOnClickListener(amountListener3);
            BindingAdapters.setStateBackground(limitLabel, 1);
            // The bar is set to progress 1 and made determinate, and nothing else in this class
            // changes these values.
            topBarBinding.setProgress(1);
            topBarBinding.setIndeterminate(false);
            amountLabel.setOnClickListener(amountListener1);
            BindingAdapters.setStateBackground(amountLabel, 1);
            submitButton.setOnClickListener(submitListener);
            maxLabel.setOnClickListener(amountListener5);
            BindingAdapters.setStateBackground(maxLabel, 1);
            minLabel.setOnClickListener(amountListener4);
            BindingAdapters.setStateBackground(minLabel, 1);
            buttonView.setOnClickListener(amountListener2);
            BindingAdapters.setStateBackground(buttonView, 1);
        }

        // Besides the preset texts, this writes the submit button's text, icon tint and text
        // colour, cardBalanceLabel's text, the fee colour, and headerView's label and colour, all
        // taken from the properties.
        if ((dirtyFlags & 0xA0L) != 0) {
            TextViewBindingAdapter.setText(limitLabel, amountText2);
            TextViewBindingAdapter.setText(amountLabel, amountText4);
            TextViewBindingAdapter.setText(submitButton, buyButtonText);
            BindingAdapters.setIconTint(submitButton, buyButtonColor);
            BindingAdapters.setButtonTextColor(submitButton, buyButtonTextColor);
            TextViewBindingAdapter.setText(cardBalanceLabel, balanceLabelText);
            BindingAdapters.setTextViewColor(feeLabel, feeColor);
            TextViewBindingAdapter.setText(maxLabel, amountText0);
            TextViewBindingAdapter.setText(minLabel, amountText1);
            TextViewBindingAdapter.setText(headerView, otherAmountLabel);
            BindingAdapters.setTextViewColor(headerView, otherAmountColor);
            TextViewBindingAdapter.setText(buttonView, amountText3);
        }
        // Balance, fee and card views depend only on infoState.
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(balanceLabel, balanceText);
            BindingAdapters.setTextViewColor(balanceLabel, balanceColor);
            feeLabel.setVisibility(feeVisibility);
            TextViewBindingAdapter.setText(feeLabel, feeText);
            // The card background and the two divider weights come from the same InfoState as the
            // balance text.
            BindingAdapters.setRoundedBackground(cardLayout, cardBackground);
            BindingAdapters.setWeight(dividerTop, balancePercent);
            BindingAdapters.setWeight(dividerBottom, remainingPercent);
        }
        // The included bar's pending changes run in the same pass, so it never lags behind this
        // binding.
        executeBindingsOn(topBarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means either this binding or the included bar still has dirty bits.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (topBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x80 alone is enough, since every recompute mask includes it. It also
            // replaces the initial all-bits value.
            dirtyFlags = 0x80L;
        }
        // The included bar gets its own full pass, which executeBindings runs at its end through
        // executeBindingsOn.
        topBarBinding.invalidateAll();
        // Schedules the pass rather than running it now, so several setters called together can
        // share one pass.
        requestRebind();
    }
}
