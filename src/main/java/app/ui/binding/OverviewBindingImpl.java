/*
 * Binds a 31-view card overview layout to a BarikCardInfo state, a CardOptionsFragment, a subtitle
 * string and an OverviewUiProperties object. Each setter stores its value, sets one dirty bit (1,
 * 2, 4 or 8) under the object lock and requests a rebind, and invalidateAll sets bit 16.
 * executeBindings takes and clears those bits, derives texts, colors, visibilities and weights for
 * each changed group, and writes only those views. Clicks return through BindingClickListener
 * element ids to onClick, which reads the current state and selection fields and calls the
 * matching fragment method.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eus.ctb.barikapp.R;
import app.bindingadapters.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.card.ActionState;
import app.card.BalanceInfo;
import cards.BarikCardInfo;
import app.card.ButtonsState;
import app.card.DetailState;
import model.ShareState;
import callback.BindingClickListener;
import app.presenter.CardOptionsFragment;
import es.valsatra.clients.ctb.scr.common.data.ui.OverviewUiProperties;

/**
 * The class is also the callback of its own seven click listeners, so each click comes back to
 * onClick with that listener's element id.
 */
public class OverviewBindingImpl extends OverviewBinding implements BindingClickListener.ClickCallback {

    /**
     * Null argument for mapBindings, because this layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts EMPTY_SENTINEL = null;
    /**
     * Maps the ids of views that are found by id to their slot in the bindings array; the static
     * block at the end fills it.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    private final LinearLayout headerLayout;
    private final View dividerTop;
    private final View dividerBottom;
    private final TextView titleView2;
    private final Button actionButton;
    private final CardView summaryCard;
    private final LinearLayout detailLayout;
    private final TextView detailTitleView;
    private final TextView detailSubtitleView;
    private final TextView dateView;
    private final TextView priceView;
    private final LinearLayout priceLayout;
    private final View leftDivider;
    private final View rightDivider;
    private final TextView infoView;
    private final Button shareButton;
    private final CardView shareCard;
    private final LinearLayout shareLayout;
    private final TextView shareTextView;
    private final TextView countView;
    private final CardView countCard;
    private final TextView lowerLabelView;
    private final TextView upperLabelView;
    private final TextView extraLabelView;
    private final TextView extraValueView;
    /**
     * The listeners are built once in the constructor and attached in executeBindings only when
     * bit 16 is set.
     */
    private final View.OnClickListener infoClickListener;
    private final View.OnClickListener nextClickListener;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener shareClickListener;
    private final View.OnClickListener callClickListener;
    private final View.OnClickListener detailClickListener;
    // Each setter marks its own bit; executeBindings only refreshes the views of the changed groups.
    private long dirtyFlags = -1;

    public OverviewBindingImpl(DataBindingComponent component, View root) {
        // mapBindings fills 31 slots: tagged views go by their tag index, and
        // R.id.overview_options goes through viewIds into slot 30.
        this(component, root, ViewDataBinding.mapBindings(component, root, 31, EMPTY_SENTINEL, viewIds));
    }

    private OverviewBindingImpl(final DataBindingComponent component, final View root, final Object[] bindings) {
        // Slots 25 and 24 become the primary and secondary buttons, slot 30 the options layout and
        // slot 3 the title view, all held by the base class.
        super(component, root, 0, (Button) bindings[25], (Button) bindings[24], (LinearLayout) bindings[30], (TextView) bindings[3]);
        // Tags are cleared once the views sit in the bindings array, so later code reaches them
        // only through these fields.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        (this.rootLayout = (RelativeLayout) bindings[0]).setTag(null);
        (this.contentLayout = (LinearLayout) bindings[1]).setTag(null);
        (this.headerLayout = (LinearLayout) bindings[10]).setTag(null);
        (this.dividerTop = (View) bindings[11]).setTag(null);
        (this.dividerBottom = (View) bindings[12]).setTag(null);
        (this.titleView2 = (TextView) bindings[13]).setTag(null);
        (this.actionButton = (Button) bindings[14]).setTag(null);
        (this.summaryCard = (CardView) bindings[15]).setTag(null);
        (this.detailLayout = (LinearLayout) bindings[16]).setTag(null);
        (this.detailTitleView = (TextView) bindings[17]).setTag(null);
        (this.detailSubtitleView = (TextView) bindings[18]).setTag(null);
        (this.dateView = (TextView) bindings[19]).setTag(null);
        (this.priceView = (TextView) bindings[2]).setTag(null);
        (this.priceLayout = (LinearLayout) bindings[20]).setTag(null);
        (this.leftDivider = (View) bindings[21]).setTag(null);
        (this.rightDivider = (View) bindings[22]).setTag(null);
        (this.infoView = (TextView) bindings[23]).setTag(null);
        (this.shareButton = (Button) bindings[26]).setTag(null);
        (this.shareCard = (CardView) bindings[27]).setTag(null);
        (this.shareLayout = (LinearLayout) bindings[28]).setTag(null);
        (this.shareTextView = (TextView) bindings[29]).setTag(null);
        (this.countView = (TextView) bindings[4]).setTag(null);
        (this.countCard = (CardView) bindings[5]).setTag(null);
        (this.lowerLabelView = (TextView) bindings[6]).setTag(null);
        (this.upperLabelView = (TextView) bindings[7]).setTag(null);
        (this.extraLabelView = (TextView) bindings[8]).setTag(null);
        (this.extraValueView = (TextView) bindings[9]).setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        // Each number is the element id that onClick switches on. The listener is attached
        // to its view in executeBindings.
        this.infoClickListener = new BindingClickListener(this, 7);
        this.nextClickListener = new BindingClickListener(this, 3);
        this.backClickListener = new BindingClickListener(this, 1);
        this.closeClickListener = new BindingClickListener(this, 5);
        this.shareClickListener = new BindingClickListener(this, 4);
        this.callClickListener = new BindingClickListener(this, 6);
        this.detailClickListener = new BindingClickListener(this, 2);
        // Sets bit 16 and requests the first rebind; only this bit attaches the click listeners.
        this.invalidateAll();
    }

    @Override
    public void setProgressState(BarikCardInfo progressState) {
        this.progressState = progressState;
        synchronized (this) {
            // Bit 1 marks the card state group, which masks 0x11 and 0x19 in executeBindings react
            // to.
            this.dirtyFlags |= 0x1L;
        }
        // Notifies property observers with this setter's property id, as each setter does before
        // requesting the rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setSelection(CardOptionsFragment selection) {
        this.selection = selection;
        synchronized (this) {
            // No mask in executeBindings includes bit 2, because the selection is read only by
            // onClick at click time.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            // Only mask 0x14 tests bit 4, and it rewrites just the dateView text.
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setProperties(OverviewUiProperties properties) {
        this.properties = properties;
        synchronized (this) {
            // Masks 0x19 and 0x18 test bit 8, refreshing the button colors, the labels and the
            // share subtitle.
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    /**
     * Reads progressState and selection when the click happens, not the values used by the last
     * bind, so a click already sees a new setter value before the rebind runs. A null selection
     * makes every case do nothing, and an unknown id falls to the empty default.
     */
    @Override
    public final void onClick(final int elementId, final View view) {
        switch (elementId) {
            case 1: {
                final BarikCardInfo progressState = this.progressState;
                final CardOptionsFragment selection = this.selection;
                if (progressState != null) {
                    final ActionState actionState = progressState.getActionState();
                    if (actionState != null) {
                        // A status code of 18 routes the click to onEmptyClick, and any other code
                        // to openCardInfo. A null card state or action state leaves the click
                        // unhandled.
                        if (actionState.getStatusCode() != 18) {
                            if (selection != null) {
                                selection.openCardInfo();
                            }
                            break;
                        }
                        if (selection != null) {
                            selection.onEmptyClick();
                        }
                    }
                }
                break;
            }
            // Id 2 comes from the action button listener.
            case 2: {
                final CardOptionsFragment selection2 = this.selection;
                if (selection2 != null) {
                    selection2.openRechargePurse();
                    return;
                }
                return;
            }
            // Id 3 comes from the detail layout listener.
            case 3: {
                final CardOptionsFragment selection3 = this.selection;
                if (selection3 != null) {
                    selection3.openTravelPasses();
                    return;
                }
                return;
            }
            case 4: {
                final BarikCardInfo progressState2 = this.progressState;
                final CardOptionsFragment selection4 = this.selection;
                // Needs the fragment, the card state and its share state; the share state's id is
                // the argument of openTravelPassPurchase.
                if (selection4 != null && progressState2 != null) {
                    final ShareState shareState = progressState2.getShareState();
                    if (shareState != null) {
                        selection4.openTravelPassPurchase(shareState.getId());
                    }
                }
                return;
            }
            // Id 5 comes from the primary button listener.
            case 5: {
                final CardOptionsFragment selection5 = this.selection;
                if (selection5 != null) {
                    selection5.openBuyTravelPass();
                    return;
                }
                return;
            }
            // Id 6 comes from the share button listener and makes the same fragment call as id 5.
            case 6: {
                final CardOptionsFragment selection6 = this.selection;
                if (selection6 != null) {
                    selection6.openBuyTravelPass();
                    return;
                }
                return;
            }
            // Id 7 comes from the share layout listener.
            case 7: {
                final CardOptionsFragment selection7 = this.selection;
                if (selection7 != null) {
                    selection7.openMovements();
                    return;
                }
                return;
            }
            default: {
            }
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, because no observable fields are registered (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        // Stays 0 when there is no action state, which counts as "not 18", so the code-18 branches
        // below are not taken.
        int actionCode = 0;
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a setter that runs during the bind
        // marks a fresh rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final BarikCardInfo progressState = this.progressState;
        final String subtitle = this.subtitle;
        final OverviewUiProperties properties = this.properties;
        String countText;
        String infoText;
        String titleText;
        ShareState shareState;
        String pendingAmountText;
        String amountText;
        String actionLabel;
        String shareTitle;
        ActionState actionState;
        String shareButtonText;
        String titleLabel;
        String movementsLabel;
        String lastTripLabel;
        String balanceLabel;
        String rechargeLabel;
        String renewLabel;
        String cardNameLabel;
        int balanceBackgroundColor;
        boolean actionNotEmpty;
        boolean shareActive;
        boolean infoTextMissing;
        int pendingVisibility;
        int balancePercent;
        boolean balanceEnabled;
        boolean secondaryEnabled;
        boolean primaryEnabled;
        int noPassesColor;
        int amountColor;
        int countColor;
        int usedPercent;
        int shareBackgroundColor;
        int shareTitleColor;
        boolean countTextMissing;
        boolean titleTextMissing;
        int movementsColor;
        int renewButtonColor;
        int rechargeBackground;
        int renewTextColor;
        int newPassColor;
        int rechargeColor;
        int remainingPercent;
        int infoColor;
        int shareButtonColor;
        int lastTripColor;
        int sectionColor;
        int balanceColor;
        int cardNameColor;
        int cardColor;
        int balanceValueColor;
        int titleColor;
        int remainingBalancePercent;
        int shareVisibility;
        int emptyActionVisibility;
        int pendingAmountVisibility;
        // Mask 0x19 covers card state, properties and invalidateAll. Each else branch below zeroes
        // values whose view writes are skipped by the same mask further down, so the zeros never
        // reach the screen.
        if ((dirtyFlags & 0x19L) != 0L) {
            BalanceInfo balanceInfo;
            ButtonsState buttonsState;
            if (progressState != null) {
                balanceInfo = progressState.getBalanceInfo();
                shareState = progressState.getShareState();
                buttonsState = progressState.getButtonsState();
            } else {
                balanceInfo = null;
                shareState = null;
                buttonsState = null;
            }
            if (properties != null) {
                renewButtonColor = properties.getRenewButtonColor();
                rechargeBackground = properties.getRechargeBackground();
                renewTextColor = properties.getRenewTextColor();
                noPassesColor = properties.getNoPassesColor();
                newPassColor = properties.getNewPassColor();
                rechargeColor = properties.getRechargeColor();
            } else {
                renewButtonColor = 0;
                rechargeBackground = 0;
                renewTextColor = 0;
                noPassesColor = 0;
                newPassColor = 0;
                rechargeColor = 0;
            }
            // Mask 0x11 (card state or invalidateAll) guards the balance and share progress
            // values; a properties-only change skips them.
            long balanceFlags = dirtyFlags & 0x11L;
            if (balanceFlags != 0L) {
                int pendingAmount;
                int amount;
                if (balanceInfo != null) {
                    balanceBackgroundColor = balanceInfo.getBackgroundColor();
                    amountColor = balanceInfo.getAmountColor();
                    balancePercent = balanceInfo.getPercent();
                    amount = balanceInfo.getAmount();
                    pendingAmount = balanceInfo.getPendingAmount();
                } else {
                    pendingAmount = 0;
                    amount = 0;
                    balanceBackgroundColor = 0;
                    amountColor = 0;
                    balancePercent = 0;
                }
                if (shareState != null) {
                    shareTitle = shareState.getName();
                    usedPercent = shareState.getProgress();
                    shareTitleColor = shareState.getNameColor();
                    shareBackgroundColor = shareState.getColor();
                } else {
                    shareTitle = null;
                    usedPercent = 0;
                    shareTitleColor = 0;
                    shareBackgroundColor = 0;
                }
                // The weights are complementary: a balance percent of 30 gives 30 to dividerTop
                // and 70 to dividerBottom.
                remainingBalancePercent = 100 - balancePercent;
                float amountValue = amount;
                boolean noPendingAmount = pendingAmount == 0;
                float pendingAmountValue = pendingAmount;
                // The same split applies to the share progress: a progress of 80 gives 80 to
                // leftDivider and 20 to rightDivider.
                remainingPercent = 100 - usedPercent;
                if (balanceFlags != 0L) {
                    dirtyFlags |= noPendingAmount ? 256L : 128L;
                }
                // amounts are divided by 100 before being shown with the currency suffix
                float amountUnits = amountValue / 100.0F;
                // A pending amount of zero hides both the pending label and value (GONE), and any
                // other amount shows them.
                if (noPendingAmount) {
                    pendingAmountVisibility = 8;
                } else {
                    pendingAmountVisibility = 0;
                }
                float pendingAmountUnits = pendingAmountValue / 100.0F;
                // For an amount of 1250, 1250 / 100 = 12.5 is formatted as 12.50 and followed by
                // the common_s string. String.format uses the default locale, so the decimal
                // separator follows it.
                amountText = String.format("%.2f%s", Float.valueOf(amountUnits), upperLabelView.getResources().getString(R.string.common_s));
                pendingAmountText = String.format("%.2f%s", Float.valueOf(pendingAmountUnits), extraValueView.getResources().getString(R.string.common_s));
            } else {
                pendingAmountText = null;
                amountText = null;
                shareTitle = null;
                usedPercent = 0;
                pendingAmountVisibility = 0;
                balanceBackgroundColor = 0;
                amountColor = 0;
                balancePercent = 0;
                shareTitleColor = 0;
                shareBackgroundColor = 0;
                remainingBalancePercent = 0;
                remainingPercent = 0;
            }
            // Computed on every 0x19 pass, because the action button's text color choice below
            // needs it even on a properties-only change.
            balanceEnabled = balanceInfo != null ? balanceInfo.isEnabled() : false;
            if (shareState != null) {
                shareActive = shareState.isActive();
            } else {
                shareActive = false;
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                // Picks which share-dependent values are fetched after this block. An active share
                // sets the bits that read the share's text color (0x40000000) and description
                // (0x400), and an inactive one sets the bits that read the movements color
                // (0x20000000) and no-passes text (0x200) from the properties.
                dirtyFlags |= shareActive ? 1073742848L : 536871424L;
            }
            if ((dirtyFlags & 0x11L) != 0L) {
                dirtyFlags |= shareActive ? 4294967296L : 2147483648L;
            }
            if (buttonsState != null) {
                primaryEnabled = buttonsState.isPrimaryEnabled();
                secondaryEnabled = buttonsState.isSecondaryEnabled();
            } else {
                primaryEnabled = false;
                secondaryEnabled = false;
            }
            long detailFlags = dirtyFlags & 0x11L;
            // The share title, date and price layout are GONE only when the card state group
            // changed and no share is active.
            shareVisibility = detailFlags != 0L && !shareActive ? View.GONE : View.VISIBLE;
            if (detailFlags != 0L) {
                DetailState detailState;
                ShareState pendingShareState;
                if (progressState != null) {
                    // A null card state leaves all three sub-states null, which hides nothing and
                    // yields null texts and zero colors.
                    pendingShareState = progressState.getPendingShareState();
                    actionState = progressState.getActionState();
                    detailState = progressState.getDetailState();
                } else {
                    detailState = null;
                    pendingShareState = null;
                    actionState = null;
                }
                boolean pendingShareActive;
                if (pendingShareState != null) {
                    pendingShareActive = pendingShareState.isActive();
                } else {
                    pendingShareActive = false;
                }
                if (detailFlags != 0L) {
                    dirtyFlags |= pendingShareActive ? 268435456L : 134217728L;
                }
                if (actionState != null) {
                    actionCode = actionState.getStatusCode();
                    actionLabel = actionState.getLabel();
                } else {
                    actionLabel = null;
                }
                if (detailState != null) {
                    infoText = detailState.getInfoText();
                    countText = detailState.getCountText();
                    titleColor = detailState.getTitleColor();
                    infoColor = detailState.getInfoColor();
                    shareButtonColor = detailState.getShareColor();
                    shareButtonText = detailState.getShareText();
                    titleText = detailState.getTitleText();
                    countColor = detailState.getCountColor();
                } else {
                    infoText = null;
                    countText = null;
                    shareButtonText = null;
                    titleText = null;
                    countColor = 0;
                    titleColor = 0;
                    infoColor = 0;
                    shareButtonColor = 0;
                }
                // An active pending share hides both the primary and the secondary button.
                pendingVisibility = pendingShareActive ? View.GONE : View.VISIBLE;
                // Status code 18 hides shareCard and countCard. It also clears actionNotEmpty,
                // which keeps the summary card hidden.
                boolean emptyAction = actionCode == 18;
                actionNotEmpty = actionCode != 18;
                infoTextMissing = infoText == null;
                countTextMissing = countText == null;
                titleTextMissing = titleText == null;
                if ((dirtyFlags & 0x11L) != 0L) {
                    dirtyFlags |= emptyAction ? 16777216L : 8388608L;
                }
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (actionNotEmpty) {
                        // Bit 0x40000 lets the step after this block check the action type;
                        // without it the summary card stays hidden.
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0L) {
                    // Null-or-empty checks for the info, count and title texts work in two parts.
                    // A null text sets a bit that is later forced to "empty", and a non-null text
                    // sets the bit (0x80000, 0x2000000 or 0x800) whose check tests its length.
                    if (infoTextMissing) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (countTextMissing) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (titleTextMissing) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // The same GONE/VISIBLE choice is used for both shareCard and countCard.
                if (emptyAction) {
                    emptyActionVisibility = 8;
                } else {
                    emptyActionVisibility = 0;
                }
            } else {
                actionState = null;
                actionLabel = null;
                infoText = null;
                countText = null;
                shareButtonText = null;
                titleText = null;
                actionNotEmpty = false;
                countColor = 0;
                infoTextMissing = false;
                pendingVisibility = 0;
                titleColor = 0;
                infoColor = 0;
                shareButtonColor = 0;
                emptyActionVisibility = 0;
                countTextMissing = false;
                titleTextMissing = false;
            }
            // Property labels and colors are read only when properties or invalidateAll changed. A
            // card-state-only change gets nulls and zeros here, which the 0x18 write block then
            // skips.
            if ((dirtyFlags & 0x18L) != 0L && properties != null) {
                titleLabel = properties.getNewPassLabel();
                movementsColor = properties.getMovementsColor();
                lastTripColor = properties.getLastTripColor();
                sectionColor = properties.getSectionColor();
                balanceColor = properties.getBalanceColor();
                cardNameColor = properties.getCardNameColor();
                movementsLabel = properties.getMovementsLabel();
                lastTripLabel = properties.getLastTripLabel();
                balanceLabel = properties.getBalanceLabel();
                cardColor = properties.getCardColor();
                rechargeLabel = properties.getRechargeLabel();
                balanceValueColor = properties.getBalanceValueColor();
                renewLabel = properties.getRenewLabel();
                cardNameLabel = properties.getCardName();
            } else {
                titleLabel = null;
                movementsLabel = null;
                lastTripLabel = null;
                balanceLabel = null;
                rechargeLabel = null;
                renewLabel = null;
                cardNameLabel = null;
                movementsColor = 0;
                lastTripColor = 0;
                sectionColor = 0;
                balanceColor = 0;
                cardNameColor = 0;
                cardColor = 0;
                balanceValueColor = 0;
            }
        } else {
            countText = null;
            infoText = null;
            titleText = null;
            shareState = null;
            pendingAmountText = null;
            amountText = null;
            actionLabel = null;
            shareTitle = null;
            actionState = null;
            shareButtonText = null;
            titleLabel = null;
            movementsLabel = null;
            lastTripLabel = null;
            balanceLabel = null;
            rechargeLabel = null;
            renewLabel = null;
            cardNameLabel = null;
            balanceBackgroundColor = 0;
            actionNotEmpty = false;
            titleColor = 0;
            shareActive = false;
            remainingBalancePercent = 0;
            infoTextMissing = false;
            pendingVisibility = 0;
            balancePercent = 0;
            balanceEnabled = false;
            secondaryEnabled = false;
            primaryEnabled = false;
            noPassesColor = 0;
            pendingAmountVisibility = 0;
            amountColor = 0;
            countColor = 0;
            usedPercent = 0;
            shareBackgroundColor = 0;
            shareTitleColor = 0;
            shareVisibility = 0;
            countTextMissing = false;
            titleTextMissing = false;
            movementsColor = 0;
            renewButtonColor = 0;
            rechargeBackground = 0;
            renewTextColor = 0;
            newPassColor = 0;
            rechargeColor = 0;
            remainingPercent = 0;
            infoColor = 0;
            shareButtonColor = 0;
            emptyActionVisibility = 0;
            lastTripColor = 0;
            sectionColor = 0;
            balanceColor = 0;
            cardNameColor = 0;
            cardColor = 0;
            balanceValueColor = 0;
        }
        boolean actionTypeShown;
        // The summary card shows only when the action status code is not 18 and the action type is
        // 3.
        if ((dirtyFlags & 0x40000L) != 0L && actionState != null && actionState.getType() == 3) {
            actionTypeShown = true;
        } else {
            actionTypeShown = false;
        }
        // Read only for an inactive share, as the no-passes fallback for detailSubtitleView.
        String noPassesText = (dirtyFlags & 0x200L) != 0L && properties != null ? properties.getNoPassesText() : null;
        // The movements color is read again from the properties when the inactive-share bit is
        // set; otherwise the value read in the 0x18 step is kept. The result also colors
        // shareTextView.
        int subtitleFallbackColor = (dirtyFlags & 0x20000000L) != 0L && properties != null ? properties.getMovementsColor() : movementsColor;
        boolean infoTextEmpty;
        // An info text of "" is caught here; a null one is handled by the infoTextMissing step
        // further down.
        if ((dirtyFlags & 0x80000L) != 0L && (infoText == null || infoText.length() == 0)) {
            infoTextEmpty = true;
        } else {
            infoTextEmpty = false;
        }
        boolean countTextEmpty;
        if ((dirtyFlags & 0x2000000L) != 0L && (countText == null || countText.length() == 0)) {
            countTextEmpty = true;
        } else {
            countTextEmpty = false;
        }
        boolean titleTextEmpty;
        if ((dirtyFlags & 0x800L) != 0L && (titleText == null || titleText.length() == 0)) {
            titleTextEmpty = true;
        } else {
            titleTextEmpty = false;
        }
        // Read only for an active share, as detailSubtitleView's color and text.
        int shareTextColor = (dirtyFlags & 0x40000000L) != 0L && shareState != null ? shareState.getTextColor() : 0;
        String shareDescription = (dirtyFlags & 0x400L) != 0L && shareState != null ? shareState.getDescription() : null;
        String subtitleText;
        int subtitleColor;
        if ((dirtyFlags & 0x19L) != 0L) {
            // An active share fills detailSubtitleView with its own description and text color;
            // otherwise the no-passes text and the movements color from the properties fill it.
            subtitleColor = !shareActive ? subtitleFallbackColor : shareTextColor;
            subtitleText = shareActive ? shareDescription : noPassesText;
        } else {
            subtitleText = null;
            subtitleColor = 0;
        }
        // The visibilities are derived only when the card state group changed; otherwise they stay
        // 0 and are never written.
        long visibilityFlags = dirtyFlags & 0x11L;
        int titleVisibility;
        int countVisibility;
        int summaryVisibility;
        int infoVisibility;
        if (visibilityFlags != 0L) {
            // Merges the null case into the empty-length case, so the title, info and count views
            // are each GONE when their text is null or empty. For example, a count text of "" and
            // a null one both hide countView, and "3" shows it.
            if (titleTextMissing) {
                titleTextEmpty = true;
            }
            // A status code of 18 overrides the action-type result, so the summary card stays
            // GONE.
            if (!actionNotEmpty) {
                actionTypeShown = false;
            }
            if (infoTextMissing) {
                infoTextEmpty = true;
            }
            if (countTextMissing) {
                countTextEmpty = true;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= titleTextEmpty ? 16384L : 8192L;
            }
            if ((dirtyFlags & 0x11L) != 0L) {
                dirtyFlags |= actionTypeShown ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x11L) != 0L) {
                dirtyFlags |= infoTextEmpty ? 65536L : 32768L;
            }
            titleVisibility = titleTextEmpty ? View.GONE : View.VISIBLE;
            summaryVisibility = actionTypeShown ? View.VISIBLE : View.GONE;
            infoVisibility = infoTextEmpty ? View.GONE : View.VISIBLE;
            dirtyFlags = (dirtyFlags & 0x11L) != 0L ? dirtyFlags | (countTextEmpty ? 64L : 32L) : dirtyFlags;
            countVisibility = countTextEmpty ? View.GONE : View.VISIBLE;
        } else {
            titleVisibility = 0;
            countVisibility = 0;
            summaryVisibility = 0;
            infoVisibility = 0;
        }
        // Writes the card-state views. It runs only for bit 1 or 16, so a properties-only change
        // leaves these views as they were.
        if ((dirtyFlags & 0x11L) != 0L) {
            // Both buttons share one visibility, decided by the pending share state.
            this.primaryButton.setVisibility(pendingVisibility);
            this.secondaryButton.setVisibility(pendingVisibility);
            BindingAdapters.setLayoutBackgroundColor(this.headerLayout, balanceBackgroundColor);
            BindingAdapters.setWeight(this.dividerTop, balancePercent);
            BindingAdapters.setWeight(this.dividerBottom, remainingBalancePercent);
            this.titleView2.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.titleView2, titleText);
            BindingAdapters.setTextViewColor(this.titleView2, titleColor);
            this.summaryCard.setVisibility(summaryVisibility);
            TextViewBindingAdapter.setText(this.detailTitleView, shareTitle);
            this.detailTitleView.setVisibility(shareVisibility);
            this.dateView.setVisibility(shareVisibility);
            BindingAdapters.setTextViewColor(this.dateView, shareTitleColor);
            // priceView shows the action state's label, while its color comes from the properties
            // block below.
            TextViewBindingAdapter.setText(this.priceView, actionLabel);
            this.priceLayout.setVisibility(shareVisibility);
            BindingAdapters.setLayoutBackgroundColor(this.priceLayout, shareBackgroundColor);
            BindingAdapters.setWeight(this.leftDivider, usedPercent);
            BindingAdapters.setWeight(this.rightDivider, remainingPercent);
            this.infoView.setVisibility(infoVisibility);
            TextViewBindingAdapter.setText(this.infoView, infoText);
            BindingAdapters.setTextViewColor(this.infoView, infoColor);
            TextViewBindingAdapter.setText(this.shareButton, shareButtonText);
            BindingAdapters.setIconTint(this.shareButton, shareButtonColor);
            // shareCard and countCard share the visibility decided by status code 18.
            this.shareCard.setVisibility(emptyActionVisibility);
            this.countView.setVisibility(countVisibility);
            TextViewBindingAdapter.setText(this.countView, countText);
            BindingAdapters.setTextViewColor(this.countView, countColor);
            this.countCard.setVisibility(emptyActionVisibility);
            TextViewBindingAdapter.setText(this.upperLabelView, amountText);
            BindingAdapters.setTextViewColor(this.upperLabelView, amountColor);
            // The pending label and value are shown or hidden together; the label's text comes
            // from the properties block below.
            this.extraLabelView.setVisibility(pendingAmountVisibility);
            this.extraValueView.setVisibility(pendingAmountVisibility);
            TextViewBindingAdapter.setText(this.extraValueView, pendingAmountText);
        }
        // Listeners are attached only on invalidateAll: the primary button to id 5, the secondary
        // button to id 4, the content layout to id 1, the action button to id 2, the detail layout
        // to id 3, the share button to id 6 and the share layout to id 7.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.primaryButton.setOnClickListener(this.closeClickListener);
            this.secondaryButton.setOnClickListener(this.shareClickListener);
            this.contentLayout.setOnClickListener(this.backClickListener);
            this.actionButton.setOnClickListener(this.detailClickListener);
            this.detailLayout.setOnClickListener(this.nextClickListener);
            this.shareButton.setOnClickListener(this.callClickListener);
            this.shareLayout.setOnClickListener(this.infoClickListener);
        }
        // Texts and colors that depend only on the properties; a card-state-only change skips
        // these writes.
        if ((dirtyFlags & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.primaryButton, titleLabel);
            TextViewBindingAdapter.setText(this.secondaryButton, renewLabel);
            TextViewBindingAdapter.setText(this.actionButton, rechargeLabel);
            BindingAdapters.setTextViewColor(this.detailTitleView, balanceValueColor);
            BindingAdapters.setTextViewColor(this.priceView, cardColor);
            TextViewBindingAdapter.setText(this.shareTextView, movementsLabel);
            BindingAdapters.setTextViewColor(this.shareTextView, subtitleFallbackColor);
            TextViewBindingAdapter.setText(this.lowerLabelView, balanceLabel);
            BindingAdapters.setTextViewColor(this.lowerLabelView, balanceColor);
            TextViewBindingAdapter.setText(this.extraLabelView, lastTripLabel);
            BindingAdapters.setTextViewColor(this.extraLabelView, lastTripColor);
            BindingAdapters.setTextViewColor(this.extraValueView, sectionColor);
            TextViewBindingAdapter.setText(this.titleView, cardNameLabel);
            BindingAdapters.setTextViewColor(this.titleView, cardNameColor);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // Each button gets two candidate colors from the properties and an enabled flag from
            // the buttons or balance state, so these writes run again when either the card state
            // or the properties change.
            BindingAdapters.setTextColorByFlag(this.primaryButton, newPassColor, noPassesColor, primaryEnabled);
            BindingAdapters.setTextColorByFlag(this.secondaryButton, renewButtonColor, renewTextColor, secondaryEnabled);
            BindingAdapters.setTextColorByFlag(this.actionButton, rechargeColor, rechargeBackground, balanceEnabled);
            TextViewBindingAdapter.setText(this.detailSubtitleView, subtitleText);
            BindingAdapters.setTextViewColor(this.detailSubtitleView, subtitleColor);
        }
        // Rewrites the dateView text when the subtitle or invalidateAll changed; its visibility
        // and color come from the 0x11 block.
        if ((dirtyFlags & 0x14L) != 0L) {
            TextViewBindingAdapter.setText(this.dateView, subtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any group bit is still set, that is, from a setter call until the next
            // executeBindings clears the bits.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 16, which every group mask includes (0x10, 0x11, 0x14, 0x18 and 0x19),
            // so the next bind refreshes all views and attaches the listeners.
            this.dirtyFlags = 16L;
        }
        super.requestRebind();
    }

    static {
        // The options view is found by its id, and this entry makes mapBindings put it in slot 30.
        viewIds.put(R.id.overview_options, 30);
    }
}
