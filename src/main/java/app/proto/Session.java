package app.proto;

import converters.ByteStringConverter;
import protocol.PaymentEnums;

/**
 * Outgoing-only holder for a SessionMessage. Each nested value is converted through its own
 * toProto only when present.
 */
public class Session {

    private Schedule start;
    private Schedule stop;
    private Link region;
    private Link end;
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

    public void setStop(Schedule stop) {
        this.stop = stop;
    }

    public void setEnd(Link end) {
        this.end = end;
    }

    public void setToken(byte[] token) {
        this.token = token;
    }

    /**
     * Every reference field is checked for null first, because protobuf builder setters throw
     * NullPointerException on null. An absent field is simply left unset in the message.
     */
    public PaymentEnums.SessionMessage toProto() {
        PaymentEnums.SessionMessage.Builder builder = PaymentEnums.SessionMessage.newBuilder();
        PaymentEnums.TransactionType id = this.id;
        if (id != null) {
            builder.setId(id);
        }
        byte[] token = this.token;
        if (token != null) {
            builder.setToken(new ByteStringConverter().toProtobufValue(token));
        }
        Track track = this.track;
        if (track != null) {
            // The track is converted here, so its current samples and data are copied into this
            // message at this point.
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
        Link region = this.region;
        if (region != null) {
            builder.setRegion(region.toProto());
        }
        Schedule start = this.start;
        if (start != null) {
            builder.setStart(start.toProto());
        }
        Link end = this.end;
        if (end != null) {
            builder.setEnd(end.toProto());
        }
        Schedule stop = this.stop;
        if (stop != null) {
            builder.setStop(stop.toProto());
        }
        return builder.build();
    }
}
