/*
 * Converts a saved payment method to and from its protocol message. fromProto copies the type and
 * both names out of a message. toProto builds a message back from them, and the type stays
 * CREDITCARD unless fromProto or setType replaces it.
 */
package wallet;

import protocol.PaymentEnums;
import protocol.PaymentEnums.PaymentMethodType;

/**
 * A payment method the card server offers: its type and its names in Spanish and in Basque.
 */
public class SavedCard {

    private PaymentMethodType type = PaymentMethodType.CREDITCARD;
    private String name;
    private String nameEu;

    public static SavedCard fromProto(PaymentEnums.SavedCardMessage proto) {
        SavedCard result = new SavedCard();
        result.type = proto.getType();
        result.name = proto.getName();
        result.nameEu = proto.getNameEu();
        return result;
    }

    public PaymentEnums.SavedCardMessage toProto() {
        PaymentEnums.SavedCardMessage.Builder builder = PaymentEnums.SavedCardMessage.newBuilder().setType(type);
        // A null name is left unset in the message rather than passed to the builder; the same
        // holds for nameEu below.
        if (name != null) {
            builder.setName(name);
        }
        if (nameEu != null) {
            builder.setNameEu(nameEu);
        }
        return builder.build();
    }

    public void setType(PaymentMethodType type) {
        this.type = type;
    }

    public PaymentMethodType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getNameEu() {
        return nameEu;
    }
}
