package app.proto;

import wallet.SavedCard;
import protocol.PaymentEnums;

/**
 * Outgoing-only holder for a LinkMessage.
 */
public class Link {

    private int id;
    private String label;
    private SavedCard target;

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTarget(SavedCard target) {
        this.target = target;
    }

    /**
     * The id is always written. Target and label are written only when set, because builder
     * setters reject null.
     */
    public PaymentEnums.LinkMessage toProto() {
        PaymentEnums.LinkMessage.Builder builder = PaymentEnums.LinkMessage.newBuilder();
        builder.setId(this.id);
        SavedCard target = this.target;
        if (target != null) {
            builder.setTarget(target.toProto());
        }
        String label = this.label;
        if (label != null) {
            builder.setLabel(label);
        }
        return builder.build();
    }
}
