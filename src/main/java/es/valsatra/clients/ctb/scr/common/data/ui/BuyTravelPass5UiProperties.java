/*
 * Holds the single button text of a purchase step and converts it to and from the BuyTravelPass5
 * message.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

import net.badata.protobuf.converter.annotation.ProtoClass;

@ProtoClass(MessageConstants.BuyTravelPass5.class)
public class BuyTravelPass5UiProperties {
    private String buttonText = "Compra título";

    public String getButtonText() {
        return buttonText;
    }

    public static BuyTravelPass5UiProperties fromProto(MessageConstants.BuyTravelPass5 proto) {
        BuyTravelPass5UiProperties properties = new BuyTravelPass5UiProperties();
        // Overwrites the "Compra título" default, so a message that leaves buttonText unset yields
        // the message default instead.
        properties.buttonText = proto.getButtonText();
        return properties;
    }

    public MessageConstants.BuyTravelPass5 toProto() {
        final MessageConstants.BuyTravelPass5.Builder builder = MessageConstants.BuyTravelPass5.newBuilder();
        // Guarded because the builder setter throws on null. A new instance or one built by
        // fromProto has a non-null value here.
        if (this.buttonText != null) {
            builder.setButtonText(this.buttonText);
        }
        return builder.build();

    }
}
