package model;

import protocol.PaymentEnums;

/** Whether the user's next pass purchase renews a pass or buys a new one. */
public class StatusState {

    private boolean renew;
    private boolean newPass;

    public static StatusState fromProto(PaymentEnums.TravelCardInfoMessage proto) {
        StatusState state = new StatusState();
        state.renew = proto.getRenew();
        state.newPass = proto.getNewPass();
        return state;
    }

    public boolean isRenew() {
        return renew;
    }

    public boolean isNewPass() {
        return newPass;
    }
}
