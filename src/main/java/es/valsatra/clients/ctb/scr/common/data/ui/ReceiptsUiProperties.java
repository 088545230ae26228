/*
 * Holds the title, labels, colours, version, expanded-group setting and delete question of the
 * receipts screen, and copies them field by field to and from
 * MessageConstants.ReceiptsUiProperties. The initialisers are defaults only for an object made
 * with the constructor. fromProto overwrites every field with the proto value, which is an empty
 * string or 0 when unset. toProto always writes each number and writes strings only when they are
 * non-null. The @ProtoClass annotation links the class to the proto type for the converter
 * library.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

import net.badata.protobuf.converter.annotation.ProtoClass;

@ProtoClass(MessageConstants.ReceiptsUiProperties.class)
public class ReceiptsUiProperties {

    private String title = "Justificantes";
    private int titleColor = 0xff000000;
    private int subtitleColor = 0xff888888;
    private int backgroundColor = 0xff000000;
    private int buttonColor = 0xfff13e34;
    private String cardLabel = "Tarjeta galvedex";
    private int iconColor = 0xff888888;
    private int textColor = 0xff000000;
    private String showReceiptLabel = "Mostrar justificante";
    private int actionTextColor = 0xffffffff;
    private int deleteColor = 0xfff13e34;
    private String deleteLabel = "Eliminar";
    /**
     * Starts at 1 on a constructor-made object; read from a proto that never set it, it becomes 0.
     */
    private int version = 1;
    /**
     * Has no initialiser, so it is null until fromProto fills it; getInfoLabel is its only reader.
     */
    private String lastUpdatedLabel;
    /**
     * How many groups of the list start expanded: -1 all, N the first N.
     */
    private int expandedGroups;
    /**
     * The question asked before a receipt is deleted.
     */
    private String deleteMessage;

    public ReceiptsUiProperties() {
    }

    /**
     * The assignments run in a slightly different order from the declarations, lastUpdatedLabel
     * before version, but each one is independent, so the order has no effect.
     */
    public static ReceiptsUiProperties fromProto(MessageConstants.ReceiptsUiProperties m) {
        ReceiptsUiProperties result = new ReceiptsUiProperties();
        result.title = m.getTitle();
        result.titleColor = m.getTitleColor();
        result.subtitleColor = m.getSubtitleColor();
        result.backgroundColor = m.getBackgroundColor();
        result.buttonColor = m.getButtonColor();
        result.cardLabel = m.getCardLabel();
        result.iconColor = m.getIconColor();
        result.textColor = m.getTextColor();
        result.showReceiptLabel = m.getShowReceiptLabel();
        result.actionTextColor = m.getActionTextColor();
        result.deleteColor = m.getDeleteColor();
        result.deleteLabel = m.getDeleteLabel();
        result.lastUpdatedLabel = m.getLastUpdatedLabel();
        result.version = m.getVersion();
        result.expandedGroups = m.getExpandedGroups();
        result.deleteMessage = m.getDeleteMessage();
        return result;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getIconColor() {
        return iconColor;
    }

    public String getCardLabel() {
        return cardLabel;
    }

    public int getSubtitleColor() {
        return subtitleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Despite its name, returns lastUpdatedLabel.
     */
    public String getInfoLabel() {
        return lastUpdatedLabel;
    }

    public int getDeleteColor() {
        return deleteColor;
    }

    public int getExpandedGroups() {
        return expandedGroups;
    }

    public String getDeleteMessage() {
        return deleteMessage;
    }

    public int getActionTextColor() {
        return actionTextColor;
    }

    public String getShowReceiptLabel() {
        return showReceiptLabel;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getTitle() {
        return title;
    }

    public MessageConstants.ReceiptsUiProperties toProto() {
        MessageConstants.ReceiptsUiProperties.Builder builder = MessageConstants.ReceiptsUiProperties.newBuilder();
        // The null checks guard the builder's string setters, which throw on null; on a
        // constructor-made object, lastUpdatedLabel and deleteMessage are the only strings that
        // are null.
        if (title != null)
            builder.setTitle(title);
        builder.setTitleColor(titleColor);
        builder.setSubtitleColor(subtitleColor);
        builder.setBackgroundColor(backgroundColor);
        builder.setButtonColor(buttonColor);
        if (cardLabel != null)
            builder.setCardLabel(cardLabel);
        builder.setIconColor(iconColor);
        builder.setTextColor(textColor);
        if (showReceiptLabel != null)
            builder.setShowReceiptLabel(showReceiptLabel);
        builder.setActionTextColor(actionTextColor);
        builder.setDeleteColor(deleteColor);
        if (deleteLabel != null)
            builder.setDeleteLabel(deleteLabel);
        if (lastUpdatedLabel != null)
            builder.setLastUpdatedLabel(lastUpdatedLabel);
        builder.setVersion(version);
        builder.setExpandedGroups(expandedGroups);
        if (deleteMessage != null)
            builder.setDeleteMessage(deleteMessage);
        return builder.build();
    }
}
