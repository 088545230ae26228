package crypto;

import app.galvedex.AesCipher;
import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.DataProcessorException;

import java.nio.charset.StandardCharsets;

/**
 * Encrypts card ids for the card server (with the key GalvedexNfc installs, the one its cipher
 * chain uses) and writes card UIDs as text.
 */
public class CryptoUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    private static CryptoUtils instance;

    private AesCipher cipher;

    public static synchronized CryptoUtils getInstance() {
        if (instance == null) {
            instance = new CryptoUtils();
        }
        return instance;
    }

    public void setKey(byte[] key) {
        cipher = new AesCipher(key, key);
    }

    /**
     * AES/CBC/PKCS5 with a zero IV of the UTF-8 text. Throws IllegalStateException before
     * setKey.
     */
    public byte[] encrypt(String text) throws DataProcessorException {
        if (cipher == null) {
            throw new IllegalStateException("No key installed");
        }
        return cipher.encrypt(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Upper-case hexadecimal, two digits a byte: {0x04, 0xA1} gives "04A1".
     */
    public String encode(byte[] bytes) {
        char[] text = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            text[2 * i] = HEX[(bytes[i] >> 4) & 0x0F];
            text[2 * i + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(text);
    }
}
