/*
 * Reads a BlobMessage into a Blob, copying its size and its three byte fields into plain arrays;
 * the class has no getters and no reverse conversion.
 */
package app.proto;

import protocol.PaymentEnums;

public class Blob {

    private int size;
    private byte[] first;
    private byte[] second;
    private byte[] third;

    public static Blob fromProto(PaymentEnums.BlobMessage proto) {
        Blob blob = new Blob();
        blob.size = proto.getSize();
        blob.first = proto.getFirst().toByteArray();
        blob.second = proto.getSecond().toByteArray();
        blob.third = proto.getThird().toByteArray();
        return blob;
    }
}
