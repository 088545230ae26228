/*
 * Collects detail fields through setters and serializes them into a DetailMessage in one pass.
 * String, byte and nested fields are written only when non-null, while int fields are always
 * written, so an unset int becomes 0. The link goes through Limits.toProto and the image through
 * ByteStringConverter. There is no reading direction: callers fill an instance and pass it to
 * toProto, which Report.toProto calls when a detail is set.
 */
package app.proto;

import converters.ByteStringConverter;
import protocol.PaymentEnums;

public class Detail {

    private String summary;
    private int order;
    private String name;
    private String description;
    private int size;
    private String extra;
    private String kind;
    private int rank;
    private String code;
    private int count;
    private String note;
    private byte[] image;
    private String tag;
    private String comment;
    private String title;
    private int weight;
    private Limits link;
    private String version;
    private String author;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setLink(Limits link) {
        this.link = link;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public PaymentEnums.DetailMessage toProto() {
        PaymentEnums.DetailMessage.Builder builder = PaymentEnums.DetailMessage.newBuilder();
        String name = this.name;
        // Protobuf builder setters throw on null, so each reference field is guarded; a skipped
        // string reads back from the built message as the empty default.
        if (name != null) {
            builder.setName(name);
        }
        String author = this.author;
        if (author != null) {
            builder.setAuthor(author);
        }
        String version = this.version;
        if (version != null) {
            builder.setVersion(version);
        }
        String summary = this.summary;
        if (summary != null) {
            builder.setSummary(summary);
        }
        String description = this.description;
        if (description != null) {
            builder.setDescription(description);
        }
        // Primitive ints need no guard: size, rank, weight, order and count are copied as they
        // stand, and each is 0 if never set.
        builder.setSize(this.size);
        String kind = this.kind;
        if (kind != null) {
            builder.setKind(kind);
        }
        builder.setRank(this.rank);
        builder.setWeight(this.weight);
        builder.setOrder(this.order);
        String code = this.code;
        if (code != null) {
            builder.setCode(code);
        }
        builder.setCount(this.count);
        String comment = this.comment;
        if (comment != null) {
            builder.setComment(comment);
        }
        String title = this.title;
        if (title != null) {
            builder.setTitle(title);
        }
        String note = this.note;
        if (note != null) {
            builder.setNote(note);
        }
        Limits link = this.link;
        // The nested Limits is serialized only at this point, so changes made to that Limits
        // object later do not reach a message that has already been built.
        if (link != null) {
            builder.setLink(link.toProto());
        }
        String tag = this.tag;
        if (tag != null) {
            builder.setTag(tag);
        }
        byte[] image = this.image;
        // The image is converted only when the array is non-null, so an empty array is still
        // written, as an empty value.
        if (image != null) {
            builder.setImage(new ByteStringConverter().toProtobufValue(image));
        }
        String extra = this.extra;
        if (extra != null) {
            builder.setExtra(extra);
        }
        return builder.build();
    }
}
