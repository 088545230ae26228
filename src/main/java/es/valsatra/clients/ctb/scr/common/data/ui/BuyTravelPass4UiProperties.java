package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

import net.badata.protobuf.converter.annotation.ProtoClass;

/**
 * Holds a button text and the screen title. fromProto replaces the defaults even when the message
 * leaves the fields unset. toProto skips a null so the builder does not throw.
 */
@ProtoClass(MessageConstants.BuyTravelPass4.class)
public class BuyTravelPass4UiProperties {
    private String buttonText = "Compra título";
    private String title = "Compra título";
    public String getButtonText() {
        return buttonText;
    }

    public String getTitle() {
        return title;
    }

    public static BuyTravelPass4UiProperties fromProto(MessageConstants.BuyTravelPass4 proto) {
        BuyTravelPass4UiProperties properties = new BuyTravelPass4UiProperties();
        properties.buttonText = proto.getButtonText();
        properties.title = proto.getTitle();
        return properties;
    }

    public MessageConstants.BuyTravelPass4 toProto() {
        final MessageConstants.BuyTravelPass4.Builder builder = MessageConstants.BuyTravelPass4.newBuilder();
        if (this.buttonText != null) {
            builder.setButtonText(this.buttonText);
        }
        if (this.title != null) {
            builder.setTitle(this.title);
        }
        return builder.build();

    }
}
