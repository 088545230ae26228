package app.card;

import protocol.PaymentEnums;

/**
 * What the card overview offers to do next. Its status code and type pick which parts of the
 * overview show.
 */
public class ActionState {

    private int statusCode;
    private int type;
    private String label;

    public static ActionState fromProto(PaymentEnums.CardActionMessage proto) {
        ActionState state = new ActionState();
        state.statusCode = proto.getStatusCode();
        state.type = proto.getType();
        state.label = proto.getLabel();
        return state;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }
}
