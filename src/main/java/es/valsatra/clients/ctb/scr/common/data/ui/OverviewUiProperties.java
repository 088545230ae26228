/*
 * Holds the texts, colours and pass flag of the overview screen, among them the card name,
 * balance, recharge, new-pass, renew and movements labels, and maps them field by field to and
 * from MessageConstants.OverviewUiProperties. fromProto copies every field unconditionally, so the
 * initialisers below hold only for an object made with the constructor. After fromProto, an unset
 * proto string becomes an empty string and an unset number becomes 0. toProto always writes the
 * numbers and the boolean, and writes strings only when they are non-null. The @ProtoClass
 * annotation links the class to the proto type for the converter library.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

import net.badata.protobuf.converter.annotation.ProtoClass;

@ProtoClass(MessageConstants.OverviewUiProperties.class)
public class OverviewUiProperties {

    private String title = "Resumen";
    private int cardColor = 0xff888888;
    private int cardNameColor = 0xff000000;
    private String cardName = "Tarjeta Galvedex";
    private String balanceLabel = "Saldo";
    private int balanceColor = 0xff888888;
    private String rechargeLabel = "RECARGAR";
    private int rechargeColor = 0xfff13e34;
    private int rechargeBackground = 0xff888888;
    /**
     * Has no initialiser, so a constructor-made object starts with 0 here, unlike the colours
     * around it.
     */
    private int sectionColor;
    private int balanceValueColor = 0xff888888;
    private int cardNumberColor = 0xff000000;
    private int tripListColor = 0xff888888;
    private String newPassLabel = "NUEVO TÍTULO";
    private int newPassColor = 0xfff13e34;
    private int noPassesColor = 0xff888888;
    private String renewLabel = "RENOVAR";
    private int renewButtonColor = 0xfff13e34;
    private int renewTextColor = 0xff888888;
    private int hasActivePassColor = 0xff888888;
    private boolean hasPasses = false;
    private String noPassesText = "No tiene títulos vigentes";
    private String movementsLabel = "Movimientos";
    private int movementsColor = 0xff000000;
    /**
     * lastTripLabel starts null and lastTripColor starts 0. fromProto replaces them with an empty
     * string and 0 when the proto leaves them unset, so the label is null only on a
     * constructor-made object.
     */
    private String lastTripLabel;
    private int lastTripColor;

    public OverviewUiProperties() {
    }

    /**
     * No hasX checks are needed: each value comes from a proto getter, which never returns null,
     * so every string field of the result is non-null.
     */
    public static OverviewUiProperties fromProto(MessageConstants.OverviewUiProperties m) {
        OverviewUiProperties result = new OverviewUiProperties();
        // For example, a proto that sets only cardName gives an empty title here, not the
        // constructor default.
        result.title = m.getTitle();
        result.cardColor = m.getCardColor();
        result.cardNameColor = m.getCardNameColor();
        result.cardName = m.getCardName();
        result.balanceLabel = m.getBalanceLabel();
        result.balanceColor = m.getBalanceColor();
        result.rechargeLabel = m.getRechargeLabel();
        result.rechargeColor = m.getRechargeColor();
        result.rechargeBackground = m.getRechargeBackground();
        result.sectionColor = m.getSectionColor();
        result.balanceValueColor = m.getBalanceValueColor();
        result.cardNumberColor = m.getCardNumberColor();
        result.tripListColor = m.getTripListColor();
        result.newPassLabel = m.getNewPassLabel();
        result.newPassColor = m.getNewPassColor();
        result.noPassesColor = m.getNoPassesColor();
        result.renewLabel = m.getRenewLabel();
        result.renewButtonColor = m.getRenewButtonColor();
        result.renewTextColor = m.getRenewTextColor();
        result.hasActivePassColor = m.getHasActivePassColor();
        result.hasPasses = m.getHasPasses();
        result.noPassesText = m.getNoPassesText();
        result.movementsLabel = m.getMovementsLabel();
        result.movementsColor = m.getMovementsColor();
        result.lastTripLabel = m.getLastTripLabel();
        result.lastTripColor = m.getLastTripColor();
        return result;
    }

    public int getCardNameColor() {
        return cardNameColor;
    }

    public String getCardName() {
        return cardName;
    }

    public int getCardColor() {
        return cardColor;
    }

    public String getMovementsLabel() {
        return movementsLabel;
    }

    public int getMovementsColor() {
        return movementsColor;
    }

    public int getSectionColor() {
        return sectionColor;
    }

    public int getRechargeBackground() {
        return rechargeBackground;
    }

    public int getRechargeColor() {
        return rechargeColor;
    }

    public String getRechargeLabel() {
        return rechargeLabel;
    }

    public int getBalanceColor() {
        return balanceColor;
    }

    public String getBalanceLabel() {
        return balanceLabel;
    }

    public int getLastTripColor() {
        return lastTripColor;
    }

    /**
     * Returns null only for an object built with the constructor, since this field has no
     * initialiser.
     */
    public String getLastTripLabel() {
        return lastTripLabel;
    }

    public String getTitle() {
        return title;
    }

    public int getNoPassesColor() {
        return noPassesColor;
    }

    public int getNewPassColor() {
        return newPassColor;
    }

    public String getNewPassLabel() {
        return newPassLabel;
    }

    public String getNoPassesText() {
        return noPassesText;
    }

    public int getRenewTextColor() {
        return renewTextColor;
    }

    public int getRenewButtonColor() {
        return renewButtonColor;
    }

    public String getRenewLabel() {
        return renewLabel;
    }

    public int getBalanceValueColor() {
        return balanceValueColor;
    }

    /**
     * The builder calls run in a different order from the declarations, with the last-trip values
     * right after the balance ones; this has no effect on the built message, because protobuf
     * fields are identified by number and not by the order they are set in.
     */
    public MessageConstants.OverviewUiProperties toProto() {
        MessageConstants.OverviewUiProperties.Builder builder = MessageConstants.OverviewUiProperties.newBuilder();
        // A generated builder's string setters throw NullPointerException on null, hence a check
        // before each string; the colours are always written, so a 0 colour is set as 0.
        if (title != null)
            builder.setTitle(title);
        builder.setCardColor(cardColor);
        builder.setCardNameColor(cardNameColor);
        if (cardName != null)
            builder.setCardName(cardName);
        if (balanceLabel != null)
            builder.setBalanceLabel(balanceLabel);
        builder.setBalanceColor(balanceColor);
        if (lastTripLabel != null)
            builder.setLastTripLabel(lastTripLabel);
        builder.setLastTripColor(lastTripColor);
        if (rechargeLabel != null)
            builder.setRechargeLabel(rechargeLabel);
        builder.setRechargeColor(rechargeColor);
        builder.setRechargeBackground(rechargeBackground);
        builder.setSectionColor(sectionColor);
        builder.setBalanceValueColor(balanceValueColor);
        builder.setCardNumberColor(cardNumberColor);
        builder.setTripListColor(tripListColor);
        if (newPassLabel != null)
            builder.setNewPassLabel(newPassLabel);
        builder.setNewPassColor(newPassColor);
        builder.setNoPassesColor(noPassesColor);
        if (renewLabel != null)
            builder.setRenewLabel(renewLabel);
        builder.setRenewButtonColor(renewButtonColor);
        builder.setRenewTextColor(renewTextColor);
        builder.setHasActivePassColor(hasActivePassColor);
        // hasPasses is set even when false; the built message reports the same value either way.
        builder.setHasPasses(hasPasses);
        if (noPassesText != null)
            builder.setNoPassesText(noPassesText);
        if (movementsLabel != null)
            builder.setMovementsLabel(movementsLabel);
        builder.setMovementsColor(movementsColor);
        return builder.build();
    }
}
