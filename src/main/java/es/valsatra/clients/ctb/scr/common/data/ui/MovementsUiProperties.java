/*
 * Carries the title, colours, line count and expanded-group setting of the movements list and
 * copies them field by field to and from MessageConstants.MovementsUiProperties. The @ProtoClass
 * annotation ties the class to that proto type for the protobuf converter library. The field
 * initialisers apply only to objects built with the constructor, because fromProto overwrites
 * every field.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

import net.badata.protobuf.converter.annotation.ProtoClass;

@ProtoClass(MessageConstants.MovementsUiProperties.class)
public class MovementsUiProperties {

    /**
     * This default holds only for a constructor-made object; a proto with no title yields an empty
     * string here, because fromProto copies the proto value without checking presence.
     */
    private String title = "Movimientos";
    private int textColor = 0xff000000;
    private int dateColor = 0xff888888;
    private int amountColor = 0xff000000;
    private int sumColor = 0xff4ca11e;
    private int backgroundColor = 0xfff13e34;
    private int dividerColor = 0xff000000;
    private int secondaryColor = 0xff888888;
    /**
     * Starts at 1 here, but a proto that never set it gives 0 after fromProto.
     */
    private int lineCount = 1;
    /**
     * How many groups of the list start expanded: -1 all, N the first N.
     */
    private int expandedGroups;

    public MovementsUiProperties() {
    }

    /**
     * Every field is assigned without presence checks, because the proto's int and string getters
     * return 0 or an empty string when unset; the result therefore never holds a null title.
     */
    public static MovementsUiProperties fromProto(MessageConstants.MovementsUiProperties m) {
        MovementsUiProperties result = new MovementsUiProperties();
        result.title = m.getTitle();
        result.textColor = m.getTextColor();
        result.dateColor = m.getDateColor();
        result.amountColor = m.getAmountColor();
        result.sumColor = m.getSumColor();
        result.backgroundColor = m.getBackgroundColor();
        result.dividerColor = m.getDividerColor();
        result.secondaryColor = m.getSecondaryColor();
        result.lineCount = m.getLineCount();
        result.expandedGroups = m.getExpandedGroups();
        return result;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getDateColor() {
        return dateColor;
    }

    public int getExpandedGroups() {
        return expandedGroups;
    }

    public int getAmountColor() {
        return amountColor;
    }

    public String getTitle() {
        return title;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public MessageConstants.MovementsUiProperties toProto() {
        MessageConstants.MovementsUiProperties.Builder builder = MessageConstants.MovementsUiProperties.newBuilder();
        // The generated string setter rejects null, so title is written only when present; every
        // int, 0 included, is written as it is.
        if (title != null)
            builder.setTitle(title);
        builder.setTextColor(textColor);
        builder.setDateColor(dateColor);
        builder.setAmountColor(amountColor);
        builder.setSumColor(sumColor);
        builder.setBackgroundColor(backgroundColor);
        builder.setDividerColor(dividerColor);
        builder.setSecondaryColor(secondaryColor);
        builder.setLineCount(lineCount);
        builder.setExpandedGroups(expandedGroups);
        return builder.build();
    }
}
