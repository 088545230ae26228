package state;

import protocol.PaymentEnums;

/** The card number, and the text that shows it under the card-number label of the purse screens. */
public class ActionState {

    private String number;
    private String text;

    public static ActionState fromProto(PaymentEnums.TravelCardInfoMessage proto) {
        ActionState state = new ActionState();
        state.number = proto.getCardNumber();
        state.text = proto.getCardNumber();
        return state;
    }

    public String getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }
}
