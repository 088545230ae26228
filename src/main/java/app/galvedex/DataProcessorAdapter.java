package app.galvedex;

import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.DataProcessorException;

import java.nio.ByteBuffer;

/**
 * First layer of the cipher chain: frames the data with its length (4 bytes, big-endian) and pads
 * the frame with zeros to a whole number of AES blocks (16 bytes). decrypt takes the data back
 * out of such a frame.
 */
public class DataProcessorAdapter implements DataCipher {

    private static final int BLOCK = 16;
    private static final int HEADER = 4;

    @Override
    public byte[] encrypt(byte[] data) throws DataProcessorException {
        int length = HEADER + data.length;
        int padded = (length + BLOCK - 1) / BLOCK * BLOCK;
        return ByteBuffer.allocate(padded).putInt(data.length).put(data).array();
    }

    @Override
    public byte[] decrypt(byte[] encrypted) throws DataProcessorException {
        if (encrypted == null || encrypted.length < HEADER || encrypted.length % BLOCK != 0) {
            throw new DataProcessorException("Not a data frame");
        }
        ByteBuffer frame = ByteBuffer.wrap(encrypted);
        int length = frame.getInt();
        if (length < 0 || length > frame.remaining()) {
            throw new DataProcessorException(String.format("Data length %d exceeds the frame", length));
        }
        byte[] data = new byte[length];
        frame.get(data);
        return data;
    }
}
