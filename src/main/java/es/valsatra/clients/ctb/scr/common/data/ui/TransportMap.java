package es.valsatra.clients.ctb.scr.common.data.ui;

import com.google.protobuf.ByteString;

import proto.MessageConstants;
import proto.TransportTypes;

/**
 * Links an index to a transport type and its logo bytes.
 */
public class TransportMap {

    private int index;
    private TransportTypes.TransportType transportType;
    private byte[] logo;

    public TransportMap() {
    }

    /**
     * toByteArray copies, so the logo array is not shared with the message. An absent logo yields
     * an empty array, not null.
     */
    public static TransportMap fromProto(MessageConstants.TransportMap m) {
        TransportMap result = new TransportMap();
        result.index = m.getIndex();
        result.transportType = m.getTransportType();
        result.logo = m.getLogo().toByteArray();
        return result;
    }

    public byte[] getLogo() {
        return logo;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * transportType and logo are null only on constructor-built instances. copyFrom copies, so
     * later changes to the array from getLogo do not reach a built message.
     */
    public MessageConstants.TransportMap toProto() {
        MessageConstants.TransportMap.Builder builder = MessageConstants.TransportMap.newBuilder();
        builder.setIndex(index);
        if (transportType != null)
            builder.setTransportType(transportType);
        if (logo != null)
            builder.setLogo(ByteString.copyFrom(logo));
        return builder.build();
    }
}
