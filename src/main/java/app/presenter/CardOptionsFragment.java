/*
 * Shows the actions available for the card held in GalvedexApp.currentCard and starts the matching
 * activity for each one. onCreateView binds the layout to this fragment as click handler, to the
 * configured properties and to the card, and returns to the reading screen when no card is held.
 * onStart takes one message from GalvedexApp.cardMessageQueue; each accepted popup then pulls the
 * next, so queued messages appear one after another. The buy, recharge and renew actions check the
 * card's rules first and show the card's denial text instead of starting an activity.
 * currentTariff is cleared whenever the view is built and is set again only by the renewal action.
 */
package app.presenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import es.valsatra.clients.ctb.scr.common.data.ui.PopupMessage;
import es.valsatra.clients.ctb.scr.common.data.ui.UserMessage;

import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.activities.ActivityBuyTravelPass1;
import eus.ctb.barikapp.activities.ActivityBuyTravelPass2;
import eus.ctb.barikapp.activities.ActivityCardInfo;
import eus.ctb.barikapp.activities.ActivityMovements;
import eus.ctb.barikapp.activities.ActivityRechargePurse1;
import eus.ctb.barikapp.activities.ActivityTravelPasses;

import app.common.DialogUtils;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.StringRes;
import app.ui.binding.OverviewBinding;
import dialogs.DialogActions;
import cards.BarikCardInfo;

/**
 * Menu shown after a successful read. Every action relies on GalvedexApp.currentCard, which
 * CardReadingFragment sets before creating this fragment.
 */
public class CardOptionsFragment extends BaseMenuFragment {

    /**
     * setHasOptionsMenu(true) is what makes the framework call onPrepareOptionsMenu below, where
     * the toolbar item is revealed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {

        // When DialogUtils.checkUiConfig returns false no view is returned, so none of the
        // uiConfig reads below run.
        if(!DialogUtils.checkUiConfig(this)){
            return null;
        }

        // The inflated layout's binding receives the click handler, the properties and the card
        // state further down.
        OverviewBinding binding = androidx.databinding.DataBindingUtil.inflate(inflater, LayoutRes.fragment_card_options, container, false);

        View view = binding.getRoot();

        getActivity().setTitle(GalvedexApp.uiConfig.getCardOptionsConfig().getTitle());

        BarikCardInfo card = GalvedexApp.currentCard;

        if (card == null) {

            // With no card held, the reading screen replaces this one in the same container, and
            // the bare inflated view is returned with nothing bound to it.
            getFragmentManager().beginTransaction().replace(IdRes.fragment_container, new CardReadingFragment()).commit();

            return view;
        }

        // The subtitle is set only when the card has details carrying a date; otherwise it stays
        // unset. For eu_ES the date is formatted as zero-padded year, month and day joined by
        // slashes, and every other language uses the card's own date text.
        if (card.getDetails() != null && card.getDetails().getDate() != null) {

            if (GalvedexApp.getLanguage().equals("eu_ES")) {

                // The eu_ES locale shows the date year first
                binding.setSubtitle(card.getDetails().getDate().toString("yyyy/MM/dd"));

            } else {

                binding.setSubtitle(card.getDetails().getDateText());
            }
        }

        // Handing this fragment to the binding gives the layout access to the public open methods
        // and onEmptyClick below.
        binding.setSelection(this);

        binding.setProperties(GalvedexApp.uiConfig.getCardOptionsConfig());

        binding.setProgressState(card);

        // Cleared each time the menu view is built, so a tariff resolved for an earlier renewal
        // does not remain set; openTravelPassPurchase fills it again just before its activity
        // starts.
        GalvedexApp.currentTariff = null;

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only the head of the queue is shown here; the popup's positive button pulls the rest one
        // at a time. An empty queue yields null and nothing is shown.
        UserMessage userMessage = GalvedexApp.cardMessageQueue.poll();

        if (userMessage != null) {
            showUserMessage(userMessage);
        }
    }

    private void showUserMessage(UserMessage message) {

        // Only popup messages are displayed; a message of another type has already been removed
        // from the queue, and no further queued message is pulled here.
        switch (message.getType()) {

            case MESSAGE_TYPE_POPUP:

                PopupMessage popup = message.getPopup();

                DialogUtils.showMessage(getActivity(), popup, false, new DialogActions() {

                    @Override
                    public void onPositive(Dialog dialog) {

                        dialog.dismiss();

                        // Continues the chain after the current popup is dismissed, so several
                        // queued messages are shown one at a time; the negative button does
                        // nothing and ends the chain.
                        UserMessage nextMessage = GalvedexApp.cardMessageQueue.poll();

                        if (nextMessage != null) {

                            showUserMessage(nextMessage);
                        }
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                    }
                });

                break;
        }
    }

    public void openBuyTravelPass() {

        // When canBuy() is false no activity starts; the denial text supplied by the card's travel
        // pass rules is shown instead, and accepting only closes the dialog.
        if (GalvedexApp.currentCard.getTravelPassRules().canBuy()) {

            startActivity(new Intent(getActivity(), ActivityBuyTravelPass1.class));

        } else {

            DialogUtils.createMessageDialog(getActivity(), getString(StringRes.dialog_title), GalvedexApp.currentCard.getTravelPassRules().getBuyDeniedMessage(),
                    getString(StringRes.accept), "", true, new DialogActions() {

                        @Override
                        public void onPositive(Dialog dialog) {

                            dialog.dismiss();

                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                        }
                    }
            );
        }
    }

    public void openCardInfo() {

        startActivity(new Intent(getActivity(), ActivityCardInfo.class));
    }

    public void openRechargePurse() {

        // Recharge follows the same gate as buying: canRecharge() decides between starting the
        // first recharge screen and showing the purse rules' denial text.
        if (GalvedexApp.currentCard.getPurseRules().canRecharge()) {

            startActivity(new Intent(getActivity(), ActivityRechargePurse1.class));

        } else {

            DialogUtils.createMessageDialog(getActivity(), getString(StringRes.dialog_title), GalvedexApp.currentCard.getPurseRules().getRechargeDeniedMessage(),
                    getString(StringRes.accept), "", true, new DialogActions() {

                        @Override
                        public void onPositive(Dialog dialog) {

                            dialog.dismiss();

                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                        }
                    }
            );
        }
    }

    public void openMovements() {

        startActivity(new Intent(getActivity(), ActivityMovements.class));
    }

    public void openTravelPasses() {

        startActivity(new Intent(getActivity(), ActivityTravelPasses.class));
    }

    public void onEmptyClick() {
    }

    /**
     * The tariff id is passed as the "code" extra and also resolved into currentTariff before
     * the activity starts.
     */
    public void openTravelPassPurchase(int tariffId) {

        // Renewal is gated by canRenew() rather than canBuy(), and it starts the second purchase
        // screen directly, bypassing ActivityBuyTravelPass1; "renew_primary" is always set to true
        // here.
        if (GalvedexApp.currentCard.getTravelPassRules().canRenew()) {

            Intent intent = new Intent(getActivity() , ActivityBuyTravelPass2.class);

            intent.putExtra("code", tariffId);
            intent.putExtra("renew_primary", true);

            GalvedexApp.currentTariff = DialogUtils.findItemById(tariffId);

            startActivity(intent);

        } else {

            DialogUtils.createMessageDialog(getActivity(), getString(StringRes.dialog_title), GalvedexApp.currentCard.getTravelPassRules().getRenewDeniedMessage(),
                    getString(StringRes.accept), "", true, new DialogActions() {

                        @Override
                        public void onPositive(Dialog dialog) {

                            dialog.dismiss();

                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                        }
                    }
            );
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The toolbar item is made visible only while the fragment is attached; nothing in this
        // class hides it again.
        if (isAdded()) {
            menu.findItem(IdRes.toolbar_menu_item).setVisible(true);
        }
    }
}
