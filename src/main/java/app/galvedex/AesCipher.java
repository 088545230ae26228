/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, using one key for
 * outgoing data and a possibly different key for incoming data. Each call builds a new Cipher with
 * the same fixed IV. Every failure is wrapped in DataProcessorException, so callers handle a
 * single exception type.
 */
package app.galvedex;

import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.DataProcessorException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher implements DataCipher {

    private byte[] encryptKey;
    private byte[] decryptKey;
    /**
     * Both directions use this IV, so data decrypts here only if it was encrypted with this same
     * 16-byte value; CBC requires an IV equal to the AES block size of 16 bytes.
     */
    private static byte[] zeroIv = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    /**
     * Keys are kept by reference and checked only on first use: a length other than 16, 24 or 32
     * bytes surfaces as a wrapped InvalidKeyException.
     */
    public AesCipher(byte[] encryptKey, byte[] decryptKey) {
        this.encryptKey = encryptKey;
        this.decryptKey = decryptKey;
    }

    /**
     * The input length must be a multiple of 16 bytes and end in valid padding, or doFinal throws
     * IllegalBlockSizeException or BadPaddingException.
     */
    private static byte[] aesDecrypt(byte[] key, byte[] inData) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(zeroIv));
        return cipher.doFinal(inData);
    }

    /**
     * Padding always adds at least one byte, so 10 bytes in gives 16 out and 16 bytes in gives 32
     * out.
     */
    private static byte[] aesEncrypt(byte[] key, byte[] inData) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(zeroIv));
        return cipher.doFinal(inData);
    }

    @Override
    public byte[] decrypt(byte[] encrypted) throws DataProcessorException {
        try {
            // The catch takes unchecked exceptions too, such as the IllegalArgumentException that
            // SecretKeySpec raises for a null key.
            return aesDecrypt(decryptKey, encrypted);
        } catch (Exception e) {
            throw new DataProcessorException(e);
        }
    }

    @Override
    public byte[] encrypt(byte[] data) throws DataProcessorException {
        try {
            return aesEncrypt(encryptKey, data);
        } catch (Exception e) {
            throw new DataProcessorException(e);
        }
    }

}
