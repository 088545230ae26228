/*
 * Converts the page address of a web-view message between its protobuf message and this model.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

/**
 * The page a web-view user message opens.
 */
public class WebViewMessage {
    private String url;

    public String getUrl() {
        return url;
    }

    public static WebViewMessage fromProto(MessageConstants.WebViewMessage proto) {
        final WebViewMessage message = new WebViewMessage();
        // The protobuf getter never returns null, so url is null only in an instance made with new
        // WebViewMessage(), which toProto then writes with no url.
        message.url = proto.getUrl();
        return message;
    }

    public MessageConstants.WebViewMessage toProto() {
        final MessageConstants.WebViewMessage.Builder builder = MessageConstants.WebViewMessage.newBuilder();
        if (this.url != null) {
            builder.setUrl(this.url);
        }
        return builder.build();
    }
}
