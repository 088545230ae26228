/*
 * Holds a track's raw data, an integer kind, a status enum and a list of Samples, all set by
 * callers, and writes them into a TrackMessage. Both Report and Session serialize it through
 * toProto. Unset data, status and samples are left out, while kind is always written and is 0 when
 * unset.
 */
package app.proto;

import converters.ByteStringConverter;
import protocol.PaymentEnums;
import java.util.List;

public class Track {

    private List samples;
    private byte[] data;
    private PaymentEnums.TrackMessage.Status status;
    private int kind;

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setStatus(PaymentEnums.TrackMessage.Status status) {
        this.status = status;
    }

    public void setSamples(List samples) {
        this.samples = samples;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public PaymentEnums.TrackMessage toProto() {
        PaymentEnums.TrackMessage.Builder builder = PaymentEnums.TrackMessage.newBuilder();
        byte[] data = this.data;
        if (data != null) {
            builder.setData(new ByteStringConverter().toProtobufValue(data));
        }
        builder.setKind(this.kind);
        PaymentEnums.TrackMessage.Status status = this.status;
        if (status != null) {
            builder.setStatus(status);
        }
        List samples = this.samples;
        if (samples != null) {
            // The raw list is cast to Sample, and each sample is serialized through Sample.toProto
            // in list order.
            for (Sample item : (List<Sample>) samples) {
                builder.addSamples(item.toProto());
            }
        }
        return builder.build();
    }
}
