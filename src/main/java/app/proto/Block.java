/*
 * Converts a BlockMessage into a Block. The data bytes go through ByteStringConverter, the count
 * is copied, and each SegmentMessage becomes a Segment through Segment.fromProto, in message
 * order.
 */
package app.proto;

import converters.ByteStringConverter;
import protocol.PaymentEnums;
import java.util.ArrayList;
import java.util.List;

public class Block {

    private List segments = new ArrayList<>();
    private int count;
    private byte[] data;

    public static Block fromProto(PaymentEnums.BlockMessage proto) {
        Block block = new Block();
        block.data = new ByteStringConverter().toDomainValue(proto.getData());
        block.count = proto.getCount();
        // A new list replaces the field's initial empty list, so a message with no segments still
        // yields an empty, non-null list.
        List list = new ArrayList<>();
        for (PaymentEnums.SegmentMessage item : proto.getSegmentsList()) {
            list.add(Segment.fromProto(item));
        }
        block.segments = list;
        return block;
    }

    public List getSegments() {
        return segments;
    }

    public int getCount() {
        return count;
    }
}
