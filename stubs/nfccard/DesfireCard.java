// Stand-in for a contactless transit card, a device this machine lacks: an NXP DESFire that answers the
// ISO 7816-wrapped native commands app.galvedex.NfcTag sends, from its own memory.
package nfccard;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A DESFire EV1 card with one application (id 01 00 00) holding one data file (number 1) of
 * FILE_SIZE bytes, all zero on a new card. It answers GetVersion (three frames), SelectApplication,
 * ReadData (the whole rest of the file in one frame) and WriteData; every answer ends with 0x91 and
 * the DESFire status. Tests and the start command hand it to the app as a Tag (CardIsoDepShadow).
 */
public class DesfireCard {

    public static final int FILE_SIZE = 2048;
    private static final int TRANSIT_APPLICATION = 0x000001;
    private static final byte OK = 0x00;
    private static final byte ADDITIONAL_FRAME = (byte) 0xAF;
    private static final byte ILLEGAL_COMMAND = 0x1C;
    private static final byte APPLICATION_NOT_FOUND = (byte) 0xA0;
    private static final byte FILE_NOT_FOUND = (byte) 0xF0;
    private static final byte BOUNDARY_ERROR = (byte) 0xBE;

    private final byte[] uid;
    private final Map<Integer, byte[]> files = new HashMap<>();
    private int selected;
    private int versionFrame;

    public DesfireCard(byte[] uid) {
        this.uid = uid.clone();
        files.put(TRANSIT_APPLICATION, new byte[FILE_SIZE]);
    }

    public byte[] getUid() {
        return uid.clone();
    }

    /** Answers one APDU: CLA 0x90, the native command, P1 P2, then Lc and the data when there are any. */
    public synchronized byte[] transceive(byte[] apdu) {
        if (apdu.length < 4 || apdu[0] != (byte) 0x90) {
            return new byte[]{0x6E, 0x00};
        }
        byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF)) : new byte[0];
        byte command = apdu[1];
        if (command != ADDITIONAL_FRAME) {
            versionFrame = 0;
        }
        switch (command) {
            case 0x60:
                versionFrame = 1;
                return answer(new byte[]{0x04, 0x01, 0x01, 0x01, 0x00, 0x18, 0x05}, ADDITIONAL_FRAME);
            case ADDITIONAL_FRAME:
                return nextVersionFrame();
            case 0x5A:
                selected = (data[0] & 0xFF) | (data[1] & 0xFF) << 8 | (data[2] & 0xFF) << 16;
                return status(files.containsKey(selected) ? OK : APPLICATION_NOT_FOUND);
            case (byte) 0xBD:
                return read(data);
            case 0x3D:
                return write(data);
            default:
                return status(ILLEGAL_COMMAND);
        }
    }

    private byte[] nextVersionFrame() {
        if (versionFrame == 1) {
            versionFrame = 2;
            return answer(new byte[]{0x04, 0x01, 0x01, 0x01, 0x00, 0x18, 0x05}, ADDITIONAL_FRAME);
        }
        if (versionFrame == 2) {
            versionFrame = 0;
            byte[] production = Arrays.copyOf(uid, 14);
            return answer(production, OK);
        }
        return status(ILLEGAL_COMMAND);
    }

    /** File number, offset (3 bytes, LSB first), length (3 bytes; 0 = to the end). */
    private byte[] read(byte[] data) {
        byte[] file = files.get(selected);
        if (file == null || data[0] != 1) {
            return status(FILE_NOT_FOUND);
        }
        int offset = int24(data, 1);
        int length = int24(data, 4);
        if (length == 0) {
            length = file.length - offset;
        }
        if (offset + length > file.length) {
            return status(BOUNDARY_ERROR);
        }
        return answer(Arrays.copyOfRange(file, offset, offset + length), OK);
    }

    /** File number, offset and length (3 bytes each, LSB first), then the bytes. */
    private byte[] write(byte[] data) {
        byte[] file = files.get(selected);
        if (file == null || data[0] != 1) {
            return status(FILE_NOT_FOUND);
        }
        int offset = int24(data, 1);
        int length = int24(data, 4);
        if (offset + length > file.length || 7 + length > data.length) {
            return status(BOUNDARY_ERROR);
        }
        System.arraycopy(data, 7, file, offset, length);
        return status(OK);
    }

    private static int int24(byte[] data, int at) {
        return (data[at] & 0xFF) | (data[at + 1] & 0xFF) << 8 | (data[at + 2] & 0xFF) << 16;
    }

    private static byte[] answer(byte[] data, byte status) {
        byte[] answer = Arrays.copyOf(data, data.length + 2);
        answer[data.length] = (byte) 0x91;
        answer[data.length + 1] = status;
        return answer;
    }

    private static byte[] status(byte status) {
        return new byte[]{(byte) 0x91, status};
    }
}
