/*
 * Collects session parts through setters and serializes them into a SessionMessage, which Report
 * embeds as its header. toProto writes each part only when it is non-null. It converts the token
 * bytes with ByteStringConverter and the nested Track, Counter, RechargeOrder and TravelPassOrder
 * objects through their own toProto. Only the transaction type and the token can be read back.
 */
package app.proto;

import converters.ByteStringConverter;
import protocol.PaymentEnums;

public class Session {

    private TravelPassOrder start;
    private TravelPassOrder travelPassOrder;
    private RechargeOrder region;
    private RechargeOrder rechargeOrder;
    private Counter clock;
    private String title;
    private Track track;
    private PaymentEnums.TransactionType id;
    private byte[] token;

    public PaymentEnums.TransactionType getId() {
        return id;
    }

    public byte[] getToken() {
        return token;
    }

    public void setId(PaymentEnums.TransactionType id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClock(Counter clock) {
        this.clock = clock;
    }

    public void setTrack(Track track) {
        this.track = track;
    }

    public void setTravelPassOrder(TravelPassOrder travelPassOrder) {
        this.travelPassOrder = travelPassOrder;
    }

    public void setRechargeOrder(RechargeOrder rechargeOrder) {
        this.rechargeOrder = rechargeOrder;
    }

    public void setToken(byte[] token) {
        this.token = token;
    }

    public PaymentEnums.SessionMessage toProto() {
        // Each reference field is null-checked because protobuf builder setters reject null; a
        // skipped field is simply absent from the built message.
        PaymentEnums.SessionMessage.Builder builder = PaymentEnums.SessionMessage.newBuilder();
        PaymentEnums.TransactionType id = this.id;
        if (id != null) {
            builder.setId(id);
        }
        byte[] token = this.token;
        // The token bytes pass through ByteStringConverter only when the array is set, so an empty
        // array is still written.
        if (token != null) {
            builder.setToken(new ByteStringConverter().toProtobufValue(token));
        }
        Track track = this.track;
        // This track is serialized separately from any Track that Report sets, so one Track object
        // set on both ends up in both the header and the report.
        if (track != null) {
            builder.setTrack(track.toProto());
        }
        String title = this.title;
        if (title != null) {
            builder.setTitle(title);
        }
        Counter clock = this.clock;
        if (clock != null) {
            builder.setClock(clock.toProto());
        }
        RechargeOrder region = this.region;
        if (region != null) {
            builder.setRegion(region.toProto());
        }
        TravelPassOrder start = this.start;
        if (start != null) {
            builder.setStart(start.toProto());
        }
        RechargeOrder rechargeOrder = this.rechargeOrder;
        if (rechargeOrder != null) {
            builder.setRechargeOrder(rechargeOrder.toProto());
        }
        TravelPassOrder travelPassOrder = this.travelPassOrder;
        if (travelPassOrder != null) {
            builder.setTravelPassOrder(travelPassOrder.toProto());
        }
        return builder.build();
    }
}
