/*
 * Converts in both directions between a SegmentMessage and a Segment that holds an index, a
 * payload byte array and a list of SegmentItems. Each direction hands item conversion to
 * SegmentItem. Block and Chapter build their segment lists through fromProto, and Chapter writes
 * them back through toProto.
 */
package app.proto;

import converters.ByteStringConverter;
import protocol.PaymentEnums;
import java.util.ArrayList;
import java.util.List;

public class Segment {

    private List items = new ArrayList<>();
    private byte[] payload;
    private int index;

    public static Segment fromProto(PaymentEnums.SegmentMessage proto) {
        Segment segment = new Segment();
        segment.index = proto.getIndex();
        segment.payload = new ByteStringConverter().toDomainValue(proto.getPayload());
        // Items are rebuilt in message order into a new list, so a message with no items yields an
        // empty list.
        List list = new ArrayList<>();
        for (PaymentEnums.SegmentItemMessage item : proto.getItemsList()) {
            list.add(SegmentItem.fromProto(item));
        }
        segment.items = list;
        return segment;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getIndex() {
        return index;
    }

    public List getItems() {
        return items;
    }

    public PaymentEnums.SegmentMessage toProto() {
        PaymentEnums.SegmentMessage.Builder builder = PaymentEnums.SegmentMessage.newBuilder();
        builder.setIndex(this.index);
        byte[] payload = this.payload;
        // A null payload is skipped rather than passed to the builder, which rejects null.
        if (payload != null) {
            builder.setPayload(new ByteStringConverter().toProtobufValue(payload));
        }
        List list = this.items;
        if (list != null) {
            // The raw list is cast to SegmentItem, and each item is serialized in list order.
            for (SegmentItem item : (List<SegmentItem>) list) {
                builder.addItems(item.toProto());
            }
        }
        return builder.build();
    }
}
