/*
 * Holds the labels, colours and pass flag of the travel passes screen and converts them field by
 * field to and from MessageConstants.TravelPassesUiProperties. These include the texts for current
 * and reserved passes, the new-pass and renew buttons, and the pass cards. fromProto assigns every
 * field from the proto, so the initialisers stand only for an object built with the constructor,
 * and an unset proto string arrives as an empty string. toProto always writes the numbers and
 * hasPasses, and sets strings only when they are non-null. Unlike the overview and receipts
 * classes, it has no @ProtoClass annotation.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

public class TravelPassesUiProperties {

    private String title = "Títulos";
    private String currentPassLabel = "Título vigente";
    private String reservedPassLabel = "Título reserva";
    private int titleColor = 0xff000000;
    private int backgroundColor = 0xff000000;
    private int subtitleColor = 0xff888888;
    private String newPassLabel = "NUEVO TÍTULO";
    private int newPassColor = 0xfff13e34;
    private int newPassTextColor = 0xff888888;
    private String renewLabel = "RENOVAR";
    private int renewColor = 0xfff13e34;
    private int renewTextColor = 0xff888888;
    private boolean hasPasses = false;
    private String noPassesText = "No tiene títulos vigentes";
    /**
     * footnote and extraLabel have no initialiser and stay null until fromProto runs.
     */
    private String footnote;
    private String extraLabel;
    /**
     * Labels and colours of the pass cards. These start as null and 0.
     */
    private String detailLabel;
    private String dateLabel;
    private int labelColor;
    private int valueColor;
    private int headerColor;

    public TravelPassesUiProperties() {
    }

    /**
     * No presence checks are needed, because the proto getters return an empty string, 0 or false
     * for unset fields, so every string of the result is non-null. For example, a proto with only
     * hasPasses set to true yields an empty title rather than the constructor default.
     */
    public static TravelPassesUiProperties fromProto(MessageConstants.TravelPassesUiProperties m) {
        TravelPassesUiProperties result = new TravelPassesUiProperties();
        result.title = m.getTitle();
        result.currentPassLabel = m.getCurrentPassLabel();
        result.reservedPassLabel = m.getReservedPassLabel();
        result.titleColor = m.getTitleColor();
        result.backgroundColor = m.getBackgroundColor();
        result.subtitleColor = m.getSubtitleColor();
        result.newPassLabel = m.getNewPassLabel();
        result.newPassColor = m.getNewPassColor();
        result.newPassTextColor = m.getNewPassTextColor();
        result.renewLabel = m.getRenewLabel();
        result.renewColor = m.getRenewColor();
        result.renewTextColor = m.getRenewTextColor();
        result.hasPasses = m.getHasPasses();
        result.noPassesText = m.getNoPassesText();
        result.footnote = m.getFootnote();
        result.extraLabel = m.getExtraLabel();
        result.detailLabel = m.getDetailLabel();
        result.dateLabel = m.getDateLabel();
        result.labelColor = m.getLabelColor();
        result.valueColor = m.getValueColor();
        result.headerColor = m.getHeaderColor();
        return result;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getSubtitleColor() {
        return subtitleColor;
    }

    public int getNewPassTextColor() {
        return newPassTextColor;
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

    public String getCurrentPassLabel() {
        return currentPassLabel;
    }

    public int getRenewTextColor() {
        return renewTextColor;
    }

    public int getRenewColor() {
        return renewColor;
    }

    public String getRenewLabel() {
        return renewLabel;
    }

    public String getReservedPassLabel() {
        return reservedPassLabel;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public String getFootnote() {
        return footnote;
    }

    public String getExtraLabel() {
        return extraLabel;
    }

    public String getDetailLabel() {
        return detailLabel;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public int getValueColor() {
        return valueColor;
    }

    public int getHeaderColor() {
        return headerColor;
    }

    /**
     * Each string is guarded because the builder's setters throw NullPointerException on null. On
     * a constructor-made object that happens for footnote, extraLabel, detailLabel and dateLabel.
     */
    public MessageConstants.TravelPassesUiProperties toProto() {
        MessageConstants.TravelPassesUiProperties.Builder builder = MessageConstants.TravelPassesUiProperties.newBuilder();

        if (title != null)
            builder.setTitle(title);
        if (currentPassLabel != null)
            builder.setCurrentPassLabel(currentPassLabel);
        if (reservedPassLabel != null)
            builder.setReservedPassLabel(reservedPassLabel);
        builder.setTitleColor(titleColor);
        builder.setBackgroundColor(backgroundColor);
        builder.setSubtitleColor(subtitleColor);
        if (newPassLabel != null)
            builder.setNewPassLabel(newPassLabel);
        builder.setNewPassColor(newPassColor);
        builder.setNewPassTextColor(newPassTextColor);
        if (renewLabel != null)
            builder.setRenewLabel(renewLabel);
        builder.setRenewColor(renewColor);
        builder.setRenewTextColor(renewTextColor);
        // Written as it is, false included.
        builder.setHasPasses(hasPasses);
        if (noPassesText != null)
            builder.setNoPassesText(noPassesText);
        if (footnote != null)
            builder.setFootnote(footnote);
        if (extraLabel != null)
            builder.setExtraLabel(extraLabel);
        if (detailLabel != null)
            builder.setDetailLabel(detailLabel);
        if (dateLabel != null)
            builder.setDateLabel(dateLabel);
        // The card colours are written even when 0, so a proto built from a constructor-made
        // object carries 0 for each.
        builder.setLabelColor(labelColor);
        builder.setValueColor(valueColor);
        builder.setHeaderColor(headerColor);
        return builder.build();
    }
}
