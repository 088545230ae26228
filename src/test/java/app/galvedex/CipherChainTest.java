/*
 * Tests a chain of AES layers: encrypt applies the layers in the order they were added, and
 * decrypt undoes them in reverse. The result is checked against encrypting by hand with each
 * cipher. Decrypting with a different second key and encrypting with a 5-byte key must both
 * surface as DataProcessorException.
 */
package app.galvedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.DataProcessorException;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class CipherChainTest {

    /**
     * Sixteen bytes of one repeated value, a valid AES-128 key length.
     */
    private static byte[] key(int fill) {
        byte[] key = new byte[16];
        Arrays.fill(key, (byte) fill);
        return key;
    }

    @Test
    public void layersEncryptInOrderAndDecryptInReverse() throws Exception {
        CipherChain chain = new CipherChain();
        chain.addLayer(new AesCipher(key(1), key(1)));
        chain.addLayer(new AesCipher(key(2), key(2)));
        byte[] data = "card-server frame".getBytes(StandardCharsets.UTF_8);

        byte[] encrypted = chain.encrypt(data);

        assertFalse(Arrays.equals(data, encrypted));
        // Layer 1's output feeds layer 2, so the chain's output equals nesting the two ciphers in
        // that order.
        assertArrayEquals(new AesCipher(key(2), key(2)).encrypt(new AesCipher(key(1), key(1)).encrypt(data)), encrypted);
        assertArrayEquals(data, chain.decrypt(encrypted));
    }

    @Test
    public void aWrongKeyOrLengthIsReportedAsDataProcessorException() throws Exception {
        byte[] encrypted = new AesCipher(key(1), key(1)).encrypt(new byte[]{1, 2, 3});

        assertThrows(DataProcessorException.class, () -> new AesCipher(key(1), key(3)).decrypt(encrypted));
        assertThrows(DataProcessorException.class, () -> new AesCipher(new byte[5], key(1)).encrypt(new byte[]{1}));
    }
}
