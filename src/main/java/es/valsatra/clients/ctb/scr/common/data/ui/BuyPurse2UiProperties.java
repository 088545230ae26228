/*
 * Holds labels, their colors and button styling for one UI screen and converts them field by field
 * to and from BuyPurse2Ui. The ProtoClass annotation names BuyPurse2Ui as the counterpart for the
 * converter library's annotation-based mapping, while fromProto and toProto do the copying by
 * hand. Field initializers apply only to instances made by the no-arg constructor; fromProto
 * overwrites all thirteen fields, so anything unset in the message arrives as an empty string or
 * 0.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants.BuyPurse2Ui;
import proto.MessageConstants.BuyPurse2Ui.Builder;

import net.badata.protobuf.converter.annotation.ProtoClass;

@ProtoClass(BuyPurse2Ui.class)
public class BuyPurse2UiProperties {
    private String rechargeTitle = "Recarga saldo";

    private String purchaseAmountLabel = "Importe de la compra";

    private int purchaseAmountLabelColor = 0xff888888;

    private int purchaseAmountColor = 0xff000000;

    private String finalBalanceLabel = "Saldo final";

    private int finalBalanceLabelColor = 0xff888888;

    private int finalBalanceColor = 0xff000000;

    private String cardNumberLabel = "N\u00famero de tarjeta Galvedex";

    private int cardNumberLabelColor = 0xff888888;

    private int cardNumberColor = 0xff000000;

    private String payButtonText = "REALIZAR PAGO";

    private int payButtonTextColor = 0xffffffff;

    private int payButtonColor = 0xfff13e34;

    /**
     * Every field is overwritten, even with proto defaults, so no initializer survives this path;
     * passing in the message from toProto of a default instance yields equal values.
     */
    public static BuyPurse2UiProperties fromProto(BuyPurse2Ui proto) {
        BuyPurse2UiProperties result = new BuyPurse2UiProperties();

        result.rechargeTitle = proto.getRechargeTitle();
        result.purchaseAmountLabel = proto.getPurchaseAmountLabel();
        result.purchaseAmountLabelColor = proto.getPurchaseAmountLabelColor();
        result.purchaseAmountColor = proto.getPurchaseAmountColor();
        result.finalBalanceLabel = proto.getFinalBalanceLabel();
        result.finalBalanceLabelColor = proto.getFinalBalanceLabelColor();
        result.finalBalanceColor = proto.getFinalBalanceColor();
        result.cardNumberLabel = proto.getCardNumberLabel();
        result.cardNumberLabelColor = proto.getCardNumberLabelColor();
        result.cardNumberColor = proto.getCardNumberColor();
        result.payButtonText = proto.getPayButtonText();
        result.payButtonTextColor = proto.getPayButtonTextColor();
        result.payButtonColor = proto.getPayButtonColor();
        return result;
    }

    /**
     * Leaves every field at its initializer; fromProto uses it and then overwrites them all.
     */
    public BuyPurse2UiProperties() {
    }

    public int getPurchaseAmountColor() {
        return purchaseAmountColor;
    }

    public int getPurchaseAmountLabelColor() {
        return purchaseAmountLabelColor;
    }

    public String getPurchaseAmountLabel() {
        return purchaseAmountLabel;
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

    public int getPayButtonColor() {
        return payButtonColor;
    }

    public int getPayButtonTextColor() {
        return payButtonTextColor;
    }

    public String getPayButtonText() {
        return payButtonText;
    }

    public int getFinalBalanceColor() {
        return finalBalanceColor;
    }

    public int getFinalBalanceLabelColor() {
        return finalBalanceLabelColor;
    }

    public String getFinalBalanceLabel() {
        return finalBalanceLabel;
    }

    public String getRechargeTitle() {
        return rechargeTitle;
    }

    public BuyPurse2Ui toProto() {
        Builder m = BuyPurse2Ui.newBuilder();
        // Strings go through null guards because the builder rejects null; the int colors are
        // written every time, including 0.
        if (rechargeTitle != null) m.setRechargeTitle(rechargeTitle);
        if (purchaseAmountLabel != null) m.setPurchaseAmountLabel(purchaseAmountLabel);
        m.setPurchaseAmountLabelColor(purchaseAmountLabelColor);
        m.setPurchaseAmountColor(purchaseAmountColor);
        if (finalBalanceLabel != null) m.setFinalBalanceLabel(finalBalanceLabel);
        m.setFinalBalanceLabelColor(finalBalanceLabelColor);
        m.setFinalBalanceColor(finalBalanceColor);
        if (cardNumberLabel != null) m.setCardNumberLabel(cardNumberLabel);
        m.setCardNumberLabelColor(cardNumberLabelColor);
        m.setCardNumberColor(cardNumberColor);
        if (payButtonText != null) m.setPayButtonText(payButtonText);
        m.setPayButtonTextColor(payButtonTextColor);
        m.setPayButtonColor(payButtonColor);
        return m.build();
    }
}
