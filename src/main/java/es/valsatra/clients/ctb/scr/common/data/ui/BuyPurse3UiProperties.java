/*
 * Holds only a title text and copies it to and from BuyPurse3Ui, which the ProtoClass annotation
 * names as its counterpart for the converter library.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants.BuyPurse3Ui;
import proto.MessageConstants.BuyPurse3Ui.Builder;

import net.badata.protobuf.converter.annotation.ProtoClass;

@ProtoClass(BuyPurse3Ui.class)
public class BuyPurse3UiProperties {
    private String rechargeTitle = "Recarga saldo";

    public static BuyPurse3UiProperties fromProto(BuyPurse3Ui proto) {
        BuyPurse3UiProperties result = new BuyPurse3UiProperties();

        result.rechargeTitle = proto.getRechargeTitle();
        return result;
    }

    public BuyPurse3UiProperties() {
    }

    public String getRechargeTitle() {
        return rechargeTitle;
    }

    public BuyPurse3Ui toProto() {
        Builder m = BuyPurse3Ui.newBuilder();
        // Builder setters reject null, hence the guard, though the initializer and fromProto both
        // leave a non-null value.
        if (rechargeTitle != null) m.setRechargeTitle(rechargeTitle);
        return m.build();
    }
}
