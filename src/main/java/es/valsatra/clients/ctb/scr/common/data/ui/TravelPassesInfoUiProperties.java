/*
 * Holds a title and text for the travel passes information view and copies both to and from
 * MessageConstants.TravelPassesInfoUiProperties. fromProto always yields non-null strings, while a
 * constructor-made object holds nulls, which toProto skips.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

public class TravelPassesInfoUiProperties {

    private String text;
    private String title;

    public TravelPassesInfoUiProperties() {
    }

    public static TravelPassesInfoUiProperties fromProto(MessageConstants.TravelPassesInfoUiProperties m) {
        TravelPassesInfoUiProperties result = new TravelPassesInfoUiProperties();
        result.text = m.getText();
        result.title = m.getTitle();
        return result;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public MessageConstants.TravelPassesInfoUiProperties toProto() {
        MessageConstants.TravelPassesInfoUiProperties.Builder builder = MessageConstants.TravelPassesInfoUiProperties.newBuilder();
        if (text != null)
            builder.setText(text);
        if (title != null)
            builder.setTitle(title);
        return builder.build();
    }
}
