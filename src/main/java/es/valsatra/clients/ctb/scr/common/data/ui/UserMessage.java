package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

/**
 * A message for the user, from the card server or from the UI configuration. The type says which
 * part is shown: the popup or the web page. The just-text part is a text with its colour, used for
 * status lines. A part that the message does not carry is null.
 */
public class UserMessage {
    private MessageConstants.MessageType type = MessageConstants.MessageType.MESSAGE_TYPE_POPUP;
    private PopupMessage popup;
    private WebViewMessage webView;
    private JustTextMessage justText;

    public UserMessage() {
    }

    public static UserMessage fromProto(MessageConstants.UserMessageData proto) {
        UserMessage result = new UserMessage();
        result.type = proto.getType();
        if (proto.hasPopup())
            result.popup = PopupMessage.fromProto(proto.getPopup());
        if (proto.hasWebView())
            result.webView = WebViewMessage.fromProto(proto.getWebView());
        if (proto.hasJustText())
            result.justText = JustTextMessage.fromProto(proto.getJustText());
        return result;
    }

    public MessageConstants.MessageType getType() {
        return type;
    }

    public PopupMessage getPopup() {
        return popup;
    }

    public WebViewMessage getWebView() {
        return webView;
    }

    public JustTextMessage getJustText() {
        return justText;
    }

    public MessageConstants.UserMessageData toProto() {
        MessageConstants.UserMessageData.Builder builder = MessageConstants.UserMessageData.newBuilder();
        if (type != null)
            builder.setType(type);
        if (popup != null)
            builder.setPopup(popup.toProto());
        if (webView != null)
            builder.setWebView(webView.toProto());
        if (justText != null)
            builder.setJustText(justText.toProto());
        return builder.build();
    }
}
