package es.valsatra.clients.ctb.scr.common.data.ui;

import com.google.protobuf.ByteString;

import schema.UiProto;
import proto.TransportTypes;

/**
 * Links an index to a transport type and its logo bytes, with the version of this configuration part.
 */
public class TransportMap {

    private int index;
    private TransportTypes.TransportType transportType;
    private byte[] logo;
    /**
     * Version of the map part of the configuration, compared on each download.
     */
    private int version;

    public TransportMap() {
    }

    /**
     * toByteArray copies, so the logo array is not shared with the message. An absent logo yields
     * an empty array, not null.
     */
    public static TransportMap fromProto(UiProto.TransportMapProto m) {
        TransportMap result = new TransportMap();
        result.index = m.getIndex();
        result.transportType = m.getTransportType();
        result.logo = m.getLogo().toByteArray();
        result.version = m.getVersion();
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

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * transportType and logo are null only on constructor-built instances. copyFrom copies, so
     * later changes to the array from getLogo do not reach a built message.
     */
    public UiProto.TransportMapProto toProto() {
        UiProto.TransportMapProto.Builder builder = UiProto.TransportMapProto.newBuilder();
        builder.setIndex(index);
        if (transportType != null)
            builder.setTransportType(transportType);
        if (logo != null)
            builder.setLogo(ByteString.copyFrom(logo));
        builder.setVersion(version);
        return builder.build();
    }
}
