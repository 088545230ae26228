/*
 * Holds the enabled flags of the overview's primary and secondary buttons, copied from a
 * TravelCardInfoMessage by fromProto. There are no setters, so the flags keep their values after
 * creation.
 */
package app.card;

import protocol.PaymentEnums;

/** Which of the two buttons of the card overview can be pressed. */
public class ButtonsState {

    private boolean primaryEnabled;
    private boolean secondaryEnabled;

    public static ButtonsState fromProto(PaymentEnums.TravelCardInfoMessage proto) {
        ButtonsState state = new ButtonsState();
        state.primaryEnabled = proto.getPrimaryEnabled();
        state.secondaryEnabled = proto.getSecondaryEnabled();
        return state;
    }

    public boolean isPrimaryEnabled() {
        return primaryEnabled;
    }

    public boolean isSecondaryEnabled() {
        return secondaryEnabled;
    }
}
