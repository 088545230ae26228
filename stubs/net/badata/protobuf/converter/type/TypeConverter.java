// Stand-in for net.badata.protobuf.converter.type.TypeConverter (BAData protobuf-converter), which the registry does not serve.
package net.badata.protobuf.converter.type;

/**
 * Converts one field value between its domain type T and its protobuf type E.
 */
public interface TypeConverter<T, E> {
    T toDomainValue(Object instance);

    E toProtobufValue(Object instance);
}
