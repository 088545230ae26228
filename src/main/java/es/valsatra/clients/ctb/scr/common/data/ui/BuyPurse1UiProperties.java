/*
 * Holds text, colors, a mode and a list of amounts for one UI screen, and copies them one for one
 * to and from the BuyPurse1Ui protobuf message. The field initializers supply values only for an
 * instance built with the no-arg constructor. fromProto replaces every field with what the message
 * holds, so a field the message leaves unset comes back as an empty string, zero or empty list
 * rather than the default.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants.BuyPurse1Ui;
import proto.MessageConstants.BuyPurse1Ui.Builder;

import java.util.List;

public class BuyPurse1UiProperties {
    private String rechargeTitle = "Recarga saldo";

    private String balanceLabel = "Saldo";

    private int mode;

    /**
     * Starts as the shared UiDefaults.DEFAULT_AMOUNTS object itself, and getAmounts returns this
     * same reference, so every instance still on the default shares one list.
     */
    private List amounts = UiDefaults.DEFAULT_AMOUNTS;

    private String otherAmountLabel = "Otra cantidad";

    private int otherAmountColor = 0xff000000; //Black

    private String buyButtonText = "COMPRAR";

    private int buyButtonTextColor = 0xffffffff; //White

    private int buyButtonColor = 0xfff13e34;

    private String noticeText;

    private String termsText;

    /**
     * Unlike the other colors it has no initializer, so the no-arg constructor leaves it at 0, as
     * it does mode.
     */
    private int feeColor;

    public static BuyPurse1UiProperties fromProto(BuyPurse1Ui proto) {
        BuyPurse1UiProperties result = new BuyPurse1UiProperties();

        result.rechargeTitle = proto.getRechargeTitle();
        result.balanceLabel = proto.getBalanceLabel();
        result.mode = proto.getMode();
        result.amounts = proto.getAmountsList();
        result.otherAmountLabel = proto.getOtherAmountLabel();
        result.otherAmountColor = proto.getOtherAmountColor();
        result.buyButtonText = proto.getBuyButtonText();
        result.buyButtonTextColor = proto.getBuyButtonTextColor();
        result.buyButtonColor = proto.getBuyButtonColor();
        result.noticeText = proto.getNoticeText();
        result.termsText = proto.getTermsText();
        result.feeColor = proto.getFeeColor();
        return result;
    }

    public BuyPurse1UiProperties() {
    }

    public String getBalanceLabel() {
        return balanceLabel;
    }

    public int getBuyButtonColor() {
        return buyButtonColor;
    }

    public int getBuyButtonTextColor() {
        return buyButtonTextColor;
    }

    public String getBuyButtonText() {
        return buyButtonText;
    }

    public List getAmounts() {
        return amounts;
    }

    public int getOtherAmountColor() {
        return otherAmountColor;
    }

    public String getOtherAmountLabel() {
        return otherAmountLabel;
    }

    public int getMode() {
        return mode;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public String getTermsText() {
        return termsText;
    }

    public String getRechargeTitle() {
        return rechargeTitle;
    }

    public int getFeeColor() {
        return feeColor;
    }

    public BuyPurse1Ui toProto() {
        Builder m = BuyPurse1Ui.newBuilder();
        if (rechargeTitle != null) m.setRechargeTitle(rechargeTitle);
        if (balanceLabel != null) m.setBalanceLabel(balanceLabel);
        // Primitive fields are always written, 0 included; only reference fields need the null
        // guard, because builder setters reject null.
        m.setMode(mode);
        if (amounts != null) m.addAllAmounts(amounts);
        if (otherAmountLabel != null) m.setOtherAmountLabel(otherAmountLabel);
        m.setOtherAmountColor(otherAmountColor);
        if (buyButtonText != null) m.setBuyButtonText(buyButtonText);
        m.setBuyButtonTextColor(buyButtonTextColor);
        m.setBuyButtonColor(buyButtonColor);
        if (noticeText != null) m.setNoticeText(noticeText);
        if (termsText != null) m.setTermsText(termsText);
        m.setFeeColor(feeColor);
        return m.build();
    }
}
