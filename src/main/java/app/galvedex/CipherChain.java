/*
 * Stacks several DataCipher layers: encrypt runs them in the order they were added, and decrypt
 * runs them in reverse. With no layers, both methods return the input array itself.
 */
package app.galvedex;

import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.DataProcessorException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CipherChain implements DataCipher {

    List layers = new ArrayList();

    public byte[] decrypt(byte[] encrypted) throws DataProcessorException {
        byte[] current = encrypted;
        // Reverse order is what undoes encrypt: with layers A then B, encrypt computes B(A(x)), so
        // decrypt must apply B first and then A.
        for(int i = layers.size() - 1;i >= 0; --i) {
            DataCipher layer = (DataCipher) layers.get(i);
            current = layer.decrypt(current);
        }
        return current;
    }

    public byte[] encrypt(byte[] data) throws DataProcessorException {
        byte[] current = data;
        for (Iterator iter = layers.iterator(); iter.hasNext();) {
            DataCipher layer = (DataCipher) iter.next();
            current = layer.encrypt(current);
        }
        return current;
    }

    public void addLayer(DataCipher layer) {
        layers.add(layer);
    }

}
