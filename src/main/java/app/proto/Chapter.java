/*
 * Converts in both directions between a ChapterMessage and a Chapter that holds a transaction
 * type, a level and a list of Segments. Each direction hands segment conversion to Segment's own
 * fromProto and toProto.
 */
package app.proto;

import protocol.PaymentEnums;
import java.util.ArrayList;
import java.util.List;

public class Chapter {

    private List segments;
    private int level;
    private PaymentEnums.TransactionType id;

    public static Chapter fromProto(PaymentEnums.ChapterMessage proto) {
        Chapter chapter = new Chapter();
        chapter.id = proto.getId();
        chapter.level = proto.getLevel();
        List list = new ArrayList<>();
        for (PaymentEnums.SegmentMessage item : proto.getSegmentsList()) {
            list.add(Segment.fromProto(item));
        }
        chapter.segments = list;
        return chapter;
    }

    public PaymentEnums.TransactionType getId() {
        return id;
    }

    public List getSegments() {
        return segments;
    }

    public int getLevel() {
        return level;
    }

    public PaymentEnums.ChapterMessage toProto() {
        PaymentEnums.ChapterMessage.Builder builder = PaymentEnums.ChapterMessage.newBuilder();
        PaymentEnums.TransactionType id = this.id;
        // A null id is skipped because protobuf builder setters reject null; the built message
        // then keeps the enum's default value.
        if (id != null) {
            builder.setId(id);
        }
        builder.setLevel(this.level);
        List list = this.getSegments();
        // The list is null only on a Chapter not built by fromProto, since there are no setters;
        // in that case no segments are written.
        if (list != null) {
            for (Segment item : (List<Segment>) list) {
                builder.addSegments(item.toProto());
            }
        }
        return builder.build();
    }
}
