package settings;

import app.proto.RatingSettings;
import protocol.PaymentEnums;
import schema.BarikProto.BarikConfigProto;
import schema.BarikProto.PassTariffMessage;
import schema.BarikProto.PurseLimits;
import wallet.SavedCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The card configuration the card server delivers (saved as the GalvedexConfig file): the purse
 * limits, the travel passes on sale, the payment methods and the rating thresholds. A new
 * instance holds version 0, zero limits and empty lists.
 */
public class CardConfig {

    private BarikConfigProto proto = BarikConfigProto.getDefaultInstance();
    private List<SavedCard> paymentMethods = new ArrayList<>();

    public static CardConfig fromProto(BarikConfigProto proto) {
        CardConfig state = new CardConfig();
        state.proto = proto;
        for (PaymentEnums.SavedCardMessage item : proto.getPaymentMethodsList()) {
            state.paymentMethods.add(SavedCard.fromProto(item));
        }
        return state;
    }

    public BarikConfigProto toProto() {
        return proto;
    }

    public int getVersion() {
        return proto.getVersion();
    }

    public void setVersion(int version) {
        proto = proto.toBuilder().setVersion(version).build();
    }

    /** Minimum and maximum balance and recharge, in cents. */
    public PurseLimits getPurseLimits() {
        return proto.getPurseLimits();
    }

    public List<PassTariffMessage> getTariffs() {
        return proto.getTariffsList();
    }

    /** The payment methods the server offers, in its order. */
    public List<SavedCard> getPaymentMethods() {
        return paymentMethods;
    }

    public RatingSettings getRatingSettings() {
        return RatingSettings.fromProto(proto.getRating());
    }
}
