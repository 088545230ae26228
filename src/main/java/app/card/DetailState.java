/*
 * Holds four texts and four colours for the overview's detail part, paired by name: title, info,
 * count and share. fromProto copies all eight fields from a CardDetailMessage. Nothing in the
 * class changes them afterwards.
 */
package app.card;

import protocol.PaymentEnums;

/** The texts and colours of the detail part of the card overview. */
public class DetailState {

    private String titleText;
    private String infoText;
    private String countText;
    private String shareText;
    private int titleColor;
    private int infoColor;
    private int countColor;
    private int shareColor;

    /**
     * Each text and colour is copied unchanged from the message; there is no parsing, no
     * defaulting and no check that a text has a matching colour.
     */
    public static DetailState fromProto(PaymentEnums.CardDetailMessage proto) {
        DetailState state = new DetailState();
        state.titleText = proto.getTitleText();
        state.infoText = proto.getInfoText();
        state.countText = proto.getCountText();
        state.shareText = proto.getShareText();
        // Colours are the plain ints from the message, with no conversion.
        state.titleColor = proto.getTitleColor();
        state.infoColor = proto.getInfoColor();
        state.countColor = proto.getCountColor();
        state.shareColor = proto.getShareColor();
        return state;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getInfoText() {
        return infoText;
    }

    public String getCountText() {
        return countText;
    }

    public String getShareText() {
        return shareText;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getInfoColor() {
        return infoColor;
    }

    public int getCountColor() {
        return countColor;
    }

    public int getShareColor() {
        return shareColor;
    }
}
