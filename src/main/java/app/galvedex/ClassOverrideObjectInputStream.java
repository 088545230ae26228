/*
 * Deserializes a stream that names a class under a different fully qualified name. When a class
 * descriptor's name equals expectedClassName, the local descriptor of targetClass is put in its
 * place, so readObject builds a targetClass instance; other descriptors pass through unchanged.
 */
package app.galvedex;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class ClassOverrideObjectInputStream extends ObjectInputStream {

    private final String expectedClassName;

    private Class targetClass;

    public ClassOverrideObjectInputStream(InputStream inputStream, Class targetClass, String expected)
            throws IOException {
        super(inputStream);
        this.targetClass = targetClass;
        expectedClassName = expected;
    }

    @Override
    protected ObjectStreamClass readClassDescriptor()
            throws IOException, ClassNotFoundException {
        ObjectStreamClass osc = super.readClassDescriptor();

        if(osc.getName().equals(expectedClassName)) {
            osc = ObjectStreamClass.lookup(targetClass);
        }

        return osc;
    }

}
