/*
 * Holds a byte buffer and an offset set by callers and writes them into a SampleMessage;
 * Track.toProto serializes its sample list through this method.
 */
package app.proto;

import converters.ByteStringConverter;
import protocol.PaymentEnums;

public class Sample {

    private byte[] bytes;
    private int length;
    private int offset;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public PaymentEnums.SampleMessage toProto() {
        PaymentEnums.SampleMessage.Builder builder = PaymentEnums.SampleMessage.newBuilder();
        builder.setOffset(this.offset);
        builder.setLength(this.length);
        byte[] bytes = this.bytes;
        // The bytes are converted only when non-null, while the offset is written regardless.
        if (bytes != null) {
            builder.setBytes(new ByteStringConverter().toProtobufValue(bytes));
        }
        return builder.build();
    }
}
