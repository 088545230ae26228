/*
 * Holds a map URL with its name and title and converts them to and from the Maps message.
 * fromProto copies the three strings as the message holds them, and toProto sets each one only
 * when it is non-null.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

public class MapsUiProperties {
    /**
     * Stored as plain text; this class neither parses nor checks the URL.
     */
    private String mapUrl;
    /**
     * name titles the map screen, title the list of maps.
     */
    private String name;
    private String title;

    public String getMapUrl() {
        return mapUrl;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public static MapsUiProperties fromProto(MessageConstants.Maps proto) {
        MapsUiProperties properties = new MapsUiProperties();
        properties.mapUrl = proto.getMapUrl();
        properties.name = proto.getName();
        properties.title = proto.getTitle();
        return properties;
    }

    /**
     * A new instance has all three fields null and so produces a message with no field set.
     */
    public MessageConstants.Maps toProto() {
        final MessageConstants.Maps.Builder builder = MessageConstants.Maps.newBuilder();
        if (this.mapUrl != null) {
            builder.setMapUrl(this.mapUrl);
        }
        if (this.name != null) {
            builder.setName(this.name);
        }
        if (this.title != null) {
            builder.setTitle(this.title);
        }
        return builder.build();
    }
}
