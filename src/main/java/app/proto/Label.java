/*
 * Reads a LabelMessage into a Label that holds its integer code and its text; there is no reverse
 * conversion.
 */
package app.proto;

import protocol.PaymentEnums;

public class Label {

    private int code;
    private String text;

    public static Label fromProto(PaymentEnums.LabelMessage proto) {
        Label label = new Label();
        label.code = proto.getCode();
        label.text = proto.getText();
        return label;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
