/*
 * Holds the title, balance and card-number labels with their colors, plus two buttons' text and
 * colors, copying all fourteen fields to and from BuyPurse5Ui by hand. ProtoClass names that
 * message as the counterpart for the converter library's annotation-based mapping. Initializers
 * apply only to the no-arg constructor; fromProto overwrites every field, so values unset in the
 * message come back as empty strings or 0 rather than these defaults.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants.BuyPurse5Ui;
import proto.MessageConstants.BuyPurse5Ui.Builder;

import net.badata.protobuf.converter.annotation.ProtoClass;

@ProtoClass(BuyPurse5Ui.class)
public class BuyPurse5UiProperties {
    private String title = "Recarga saldo";

    private int titleColor = 0xff888888;

    private String currentBalanceLabel = "Saldo actual";

    private int currentBalanceLabelColor = 0xff888888;

    private int currentBalanceColor = 0xff000000;

    private String cardNumberLabel = "N\u00famero de tarjeta Galvedex";

    private int cardNumberLabelColor = 0xff888888;

    private int cardNumberColor = 0xff000000;

    private String showReceiptButtonText = "MOSTRAR JUSTIFICANTE";

    private int showReceiptButtonTextColor = 0xffffffff;

    private int showReceiptButtonColor = 0xfff13e34;

    private String finishButtonText = "FINALIZAR";

    private int finishButtonTextColor = 0xffffffff;

    private int finishButtonColor = 0xfff13e34;

    /**
     * Reads all fourteen getters; protobuf getters return defaults for unset fields, so the result
     * never holds null strings.
     */
    public static BuyPurse5UiProperties fromProto(BuyPurse5Ui proto) {
        BuyPurse5UiProperties result = new BuyPurse5UiProperties();

        result.title = proto.getTitle();
        result.titleColor = proto.getTitleColor();
        result.currentBalanceLabel = proto.getCurrentBalanceLabel();
        result.currentBalanceLabelColor = proto.getCurrentBalanceLabelColor();
        result.currentBalanceColor = proto.getCurrentBalanceColor();
        result.cardNumberLabel = proto.getCardNumberLabel();
        result.cardNumberLabelColor = proto.getCardNumberLabelColor();
        result.cardNumberColor = proto.getCardNumberColor();
        result.showReceiptButtonText = proto.getShowReceiptButtonText();
        result.showReceiptButtonTextColor = proto.getShowReceiptButtonTextColor();
        result.showReceiptButtonColor = proto.getShowReceiptButtonColor();
        result.finishButtonText = proto.getFinishButtonText();
        result.finishButtonTextColor = proto.getFinishButtonTextColor();
        result.finishButtonColor = proto.getFinishButtonColor();
        return result;
    }

    /**
     * Used by fromProto before it overwrites every field, and by callers that want the initializer
     * values.
     */
    public BuyPurse5UiProperties() {
    }

    public int getCardNumberColor() {
        return cardNumberColor;
    }

    public int getCardNumberLabelColor() {
        return cardNumberLabelColor;
    }

    public String getCardNumberLabel() {
        return cardNumberLabel;
    }

    public int getCurrentBalanceColor() {
        return currentBalanceColor;
    }

    public String getCurrentBalanceLabel() {
        return currentBalanceLabel;
    }

    public int getCurrentBalanceLabelColor() {
        return currentBalanceLabelColor;
    }

    public int getFinishButtonColor() {
        return finishButtonColor;
    }

    public int getFinishButtonTextColor() {
        return finishButtonTextColor;
    }

    public String getFinishButtonText() {
        return finishButtonText;
    }

    public int getShowReceiptButtonColor() {
        return showReceiptButtonColor;
    }

    public int getShowReceiptButtonTextColor() {
        return showReceiptButtonTextColor;
    }

    public String getShowReceiptButtonText() {
        return showReceiptButtonText;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Produces a message that fromProto turns back into an equal set of field values.
     */
    public BuyPurse5Ui toProto() {
        Builder m = BuyPurse5Ui.newBuilder();
        // Most strings keep null guards since builder setters reject null; int colors are always
        // written, 0 included.
        if (title != null) m.setTitle(title);
        m.setTitleColor(titleColor);
        // Written without a null guard; it cannot be null here, because its only writers are the
        // initializer and fromProto, whose getter never returns null.
        m.setCurrentBalanceLabel(currentBalanceLabel);
        m.setCurrentBalanceLabelColor(currentBalanceLabelColor);
        m.setCurrentBalanceColor(currentBalanceColor);
        if (cardNumberLabel != null) m.setCardNumberLabel(cardNumberLabel);
        m.setCardNumberLabelColor(cardNumberLabelColor);
        m.setCardNumberColor(cardNumberColor);
        if (showReceiptButtonText != null) m.setShowReceiptButtonText(showReceiptButtonText);
        m.setShowReceiptButtonTextColor(showReceiptButtonTextColor);
        m.setShowReceiptButtonColor(showReceiptButtonColor);
        if (finishButtonText != null) m.setFinishButtonText(finishButtonText);
        m.setFinishButtonTextColor(finishButtonTextColor);
        m.setFinishButtonColor(finishButtonColor);
        return m.build();
    }
}
