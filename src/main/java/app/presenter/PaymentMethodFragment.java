/*
 * Shows the payment-method screen bound to the configured messages. Once its view exists, it hands
 * the PaymentOption from its arguments to the hosting BasePaymentActivity, first to set up the web
 * view and then to start the payment request.
 */
package app.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.galvedex.PaymentOption;
import app.common.LayoutRes;
import app.ui.binding.MessagesWebBinding;

import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.activities.BasePaymentActivity;

import protocol.PaymentEnums.PaymentMethodType;

public class PaymentMethodFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        MessagesWebBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(getActivity()), LayoutRes.fragmentPaymentMethod, container, false);
        binding.setMessages(GalvedexApp.uiConfig.getMessages());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without an activity or arguments there is no option to process, so the view is left as
        // it is.
        if (getActivity() == null || getArguments() == null) {
            return;
        }
        PaymentOption cardInfo = (PaymentOption) getArguments().getSerializable("PAYMENT_METHOD");
        if (cardInfo != null) {
            PaymentMethodType type =
                    PaymentMethodType.forNumber(cardInfo.getTypeCode());
            // For Google Pay, the TOKEN argument, when present, replaces the option's reference
            // before the activity receives it.
            if (type != null && type == PaymentMethodType.GOOGLEPAY) {
                String token = getArguments().getString("TOKEN", null);
                if (token != null) {
                    cardInfo.setReference(token);
                }
            }
            ((BasePaymentActivity)getActivity()).setupWebView(cardInfo);
            ((BasePaymentActivity)getActivity()).onPaymentRequest(cardInfo);
        }
    }

}
