// Stand-in for net.badata.protobuf.converter.annotation.ProtoClass (BAData protobuf-converter), which the registry does not serve.
package net.badata.protobuf.converter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the protobuf message class that a domain class maps to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProtoClass {
    Class<?> value();
}
