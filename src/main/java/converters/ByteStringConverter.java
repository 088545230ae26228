/*
 * Bridges protobuf ByteString and byte[] for the converter library's TypeConverter interface;
 * toByteArray and copyFrom each copy the bytes, so the two sides never share a buffer.
 */
package converters;

import com.google.protobuf.ByteString;

import net.badata.protobuf.converter.type.TypeConverter;

public class ByteStringConverter implements TypeConverter {
    @Override
    public byte[] toDomainValue(Object object) {
        ByteString byteString = (ByteString) object;
        return byteString.toByteArray();
    }

    @Override
    public ByteString toProtobufValue(Object object) {
        byte[] byteArray = (byte[]) object;
        return ByteString.copyFrom(byteArray);
    }
}
