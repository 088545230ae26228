/*
 * Lists the payment methods from the service's payment settings as clickable items and forwards
 * the chosen one to the hosting payment activity. After the view is created, it looks for a Google
 * Pay method. If there is one, it asks Google Pay whether it is ready and builds the list when
 * that task completes; otherwise it builds the list at once. Items go into a list shared with the
 * adapter, which sees them after notifyDataSetChanged.
 */
package app.presenter;

import app.pay.PaymentMethodCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.galvedex.PaymentOption;
import app.common.DrawableRes;
import app.common.IdRes;
import app.common.LayoutRes;
import app.ui.adapter.ListItemAdapter;

import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.activities.BasePaymentActivity;

import F3.GooglePayRequest;

import wallet.SavedCard;

import protocol.PaymentEnums.PaymentMethodType;

import v4.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PaymentOptionsFragment extends Fragment
        implements PaymentMethodCallback, OnCompleteListener<Boolean> {

    private RecyclerView recyclerView;
    /**
     * Raw list of SavedCard objects, assigned only in onCreate and not null after it.
     */
    private List paymentMethods;
    /**
     * Shared with ListItemAdapter and filled in place, so the adapter keeps the same list object.
     */
    private List paymentItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentMethods = GalvedexApp.galvedexService.getPaymentSettings().getPaymentMethods();
        // A missing list becomes empty, so the loops below run zero times and no items are built.
        if (paymentMethods == null) {
            paymentMethods = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view =
                inflater.inflate(LayoutRes.fragmentPaymentOptions, container, false);
        recyclerView = (RecyclerView) view.findViewById(IdRes.paymentMethodList);
        RecyclerView.LayoutManager mLayoutManager =
                new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(new ListItemAdapter(getActivity(),
                paymentItems, this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadSavedCards();
    }

    private void loadSavedCards() {

        // The loop returns at the first Google Pay method, whether or not the readiness check
        // could start.
        for (Object pm : paymentMethods) {
            if (((SavedCard) pm).getType() ==
                    PaymentMethodType.GOOGLEPAY) {
                try {
                    // The answer arrives in onComplete, which then builds the list.
                    new GooglePayRequest()
                            .isReadyToPay(getActivity(), //
                                    GalvedexApp.serverConfig.getGooglePayConfig())
                            .addOnCompleteListener(this);
                    return;
                } catch (IllegalStateException | JSONException e) {
                    Logger.logError(e);
                    buildPaymentItems(false);
                }
                return;
            }
        }
        buildPaymentItems(false);

    }

    /**
     * Google Pay entries add no item in the switch. Credit card and Bizum methods become
     * PaymentOption items carrying the purchase amount from the arguments.
     */
    private void buildPaymentItems(boolean googlePayAvailable) {
        if (getActivity() == null || getArguments() == null) {
            return;
        }
        int price =
                getArguments().getInt("PURCHASE_AMOUNT", -1);
        // A missing amount (default -1) or a zero amount builds nothing; for example,
        // PURCHASE_AMOUNT 0 returns here and the list stays as it was.
        if (price <= 0) {
            return;
        }
        // A recreated view builds the list again, so the items of the last one go first.
        paymentItems.clear();

        for (Object pm : paymentMethods) {
            SavedCard method = (SavedCard) pm;
            // When the current language is eu_ES, the method's getNameEu text is shown; otherwise
            // getName is used.
            String text = (GalvedexApp.getLanguage().equals("eu_ES")) ?
                    method.getNameEu()
                    : method.getName();

            switch (method.getType()) {
                case GOOGLEPAY:
                    break;
                case CREDITCARD:
                    paymentItems.add(
                            new PaymentOption(
                                    method.getType().getNumber(),
                                    text, DrawableRes.creditCard, price));
                    break;
                case BIZUM:
                    paymentItems.add(
                            new PaymentOption(
                                    method.getType().getNumber(),
                                    text, DrawableRes.bizum, price));
                    break;
            }
        }

        // With no items, the adapter is not notified.
        if (paymentItems.size() > 0) {
            recyclerView.getAdapter()
                    .notifyDataSetChanged();
        }

    }

    @Override
    public void onComplete(Task<Boolean> result) {
        boolean googlePayAvailable;
        try {
            // getResult rethrows an ApiException raised by the task; that case counts as not
            // ready.
            googlePayAvailable = result.getResult(ApiException.class);
        } catch (ApiException e) {
            Logger.logInfo(e);
            googlePayAvailable = false;
        }
        buildPaymentItems(googlePayAvailable);
    }

    @Override
    public void onPaymentMethodSelected(PaymentOption cardInfo) {
        // When the host is not a BasePaymentActivity, the selection is ignored.
        if (getActivity() instanceof BasePaymentActivity) {
            ((BasePaymentActivity)getActivity()).processPaymentMethod(cardInfo);
        }
    }
}
