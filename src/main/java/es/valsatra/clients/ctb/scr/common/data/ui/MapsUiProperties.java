package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

public class MapsUiProperties {
    private String mapUrl;

    public String getMapUrl() {
        return mapUrl;
    }

    /**
     * The URL is copied as received, with no parsing or validation. It is never null after this
     * call.
     */
    public static MapsUiProperties fromProto(MessageConstants.Maps proto) {
        MapsUiProperties properties = new MapsUiProperties();
        properties.mapUrl = proto.getMapUrl();
        return properties;
    }

    public MessageConstants.Maps toProto() {
        final MessageConstants.Maps.Builder builder = MessageConstants.Maps.newBuilder();
        if (this.mapUrl != null) {
            builder.setMapUrl(this.mapUrl);
        }
        return builder.build();
    }
}
