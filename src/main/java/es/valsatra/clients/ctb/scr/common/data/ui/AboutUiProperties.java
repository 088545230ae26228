/*
 * Holds a title and version text and copies them to and from the AboutUi protobuf message.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants.AboutUi;
import proto.MessageConstants.AboutUi.Builder;

public class AboutUiProperties {
    private String title;
    private String version;

    public static AboutUiProperties fromProto(AboutUi proto) {
        AboutUiProperties result = new AboutUiProperties();

        result.title = proto.getTitle();
        result.version = proto.getVersion();
        return result;
    }

    public AboutUiProperties() {
    }

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }

    public AboutUi toProto() {
        Builder m = AboutUi.newBuilder();

        // Protobuf builder setters reject null, so null fields are skipped and read back from the
        // message as empty strings.
        if (title != null) m.setTitle(title);
        if (version != null) m.setVersion(version);
        return m.build();
    }
}
