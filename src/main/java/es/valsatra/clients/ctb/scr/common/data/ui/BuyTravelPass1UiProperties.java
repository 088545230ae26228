/*
 * Holds only a title text and copies it to and from BuyTravelPass1Ui, which the ProtoClass
 * annotation names as its counterpart for the converter library.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants.BuyTravelPass1Ui;
import proto.MessageConstants.BuyTravelPass1Ui.Builder;

import net.badata.protobuf.converter.annotation.ProtoClass;

@ProtoClass(BuyTravelPass1Ui.class)
public class BuyTravelPass1UiProperties {
    private String title = "Compra t\u00edtulo";

    public static BuyTravelPass1UiProperties fromProto(BuyTravelPass1Ui proto) {
        BuyTravelPass1UiProperties result = new BuyTravelPass1UiProperties();

        result.title = proto.getTitle();
        return result;
    }

    public BuyTravelPass1UiProperties() {
    }

    public String getTitle() {
        return title;
    }

    public BuyTravelPass1Ui toProto() {
        Builder m = BuyTravelPass1Ui.newBuilder();
        // Builder setters reject null, hence the guard, though the initializer and fromProto both
        // leave a non-null value.
        if (title != null) m.setTitle(title);
        return m.build();
    }
}
