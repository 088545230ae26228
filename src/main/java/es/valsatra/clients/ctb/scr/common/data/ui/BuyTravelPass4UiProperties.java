package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

import net.badata.protobuf.converter.annotation.ProtoClass;

/**
 * Holds a single button text. fromProto replaces the default even when the message leaves the
 * field unset. toProto skips a null so the builder does not throw.
 */
@ProtoClass(MessageConstants.BuyTravelPass4.class)
public class BuyTravelPass4UiProperties {
    private String buttonText = "Compra título";
    public String getButtonText() {
        return buttonText;
    }

    public static BuyTravelPass4UiProperties fromProto(MessageConstants.BuyTravelPass4 proto) {
        BuyTravelPass4UiProperties properties = new BuyTravelPass4UiProperties();
        properties.buttonText = proto.getButtonText();
        return properties;
    }

    public MessageConstants.BuyTravelPass4 toProto() {
        final MessageConstants.BuyTravelPass4.Builder builder = MessageConstants.BuyTravelPass4.newBuilder();
        if (this.buttonText != null) {
            builder.setButtonText(this.buttonText);
        }
        return builder.build();

    }
}
