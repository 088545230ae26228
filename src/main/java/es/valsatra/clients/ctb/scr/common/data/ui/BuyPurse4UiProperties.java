/*
 * Holds only a title text and copies it to and from BuyPurse4Ui, which the ProtoClass annotation
 * names as its counterpart for the converter library.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants.BuyPurse4Ui;
import proto.MessageConstants.BuyPurse4Ui.Builder;

import net.badata.protobuf.converter.annotation.ProtoClass;

@ProtoClass(BuyPurse4Ui.class)
public class BuyPurse4UiProperties {
    private String rechargeTitle = "Recarga saldo";

    public static BuyPurse4UiProperties fromProto(BuyPurse4Ui proto) {
        BuyPurse4UiProperties result = new BuyPurse4UiProperties();

        result.rechargeTitle = proto.getRechargeTitle();
        return result;
    }

    public BuyPurse4UiProperties() {
    }

    public String getRechargeTitle() {
        return rechargeTitle;
    }

    public BuyPurse4Ui toProto() {
        Builder m = BuyPurse4Ui.newBuilder();
        // Builder setters reject null, hence the guard, though the initializer and fromProto both
        // leave a non-null value.
        if (rechargeTitle != null) m.setRechargeTitle(rechargeTitle);
        return m.build();
    }
}
