/*
 * Holds the title, hint and colours of a language selection screen, converts them to and from the
 * Language message, and gives new instances Spanish defaults through the initializers. fromProto
 * overwrites every field, so message fields left unset replace the defaults. toProto always sends
 * the five colours and skips a null title or hint. buttonTextColor and backgroundColor have no
 * getter.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

import net.badata.protobuf.converter.annotation.ProtoClass;

@ProtoClass(MessageConstants.Language.class)
public class LanguageUiProperties {
    private String title = "Idioma";
    private int titleColor = 0xff000000;

    private String hintText = "Seleccione un idioma";
    private int hintColor = 0xff888888;

    private int buttonColor = 0xff000000;
    private int buttonTextColor = 0xfff13e34;

    private int backgroundColor = 0xff888888;

    public int getTitleColor() {
        return titleColor;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public int getHintColor() {
        return hintColor;
    }

    public String getHintText() {
        return hintText;
    }

    public String getTitle() {
        return title;
    }

    public static LanguageUiProperties fromProto(MessageConstants.Language proto) {
        LanguageUiProperties properties = new LanguageUiProperties();
        properties.title = proto.getTitle();
        properties.titleColor = proto.getTitleColor();
        properties.hintText = proto.getHintText();
        properties.hintColor = proto.getHintColor();
        properties.buttonColor = proto.getButtonColor();
        properties.buttonTextColor = proto.getButtonTextColor();
        properties.backgroundColor = proto.getBackgroundColor();
        return properties;
    }

    /**
     * On a new instance both strings are non-null, so every field is set. After fromProto with an
     * unset title, the title sent is the message default, not "Idioma".
     */
    public MessageConstants.Language toProto() {
        final MessageConstants.Language.Builder builder = MessageConstants.Language.newBuilder();
        if (this.title != null) {
            builder.setTitle(this.title);
        }
        builder.setTitleColor(this.titleColor);
        if (this.hintText != null) {
            builder.setHintText(this.hintText);
        }
        builder.setHintColor(this.hintColor);
        builder.setButtonColor(this.buttonColor);
        builder.setButtonTextColor(this.buttonTextColor);
        builder.setBackgroundColor(this.backgroundColor);
        return builder.build();

    }
}
