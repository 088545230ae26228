package app.galvedex;

import android.nfc.tech.IsoDep;

import proto.Configuration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * An ISO-DEP card held by the reader. It asks the card for its DESFire version (GetVersion in an
 * ISO 7816 wrapper), reads and writes its transit data file for the card server, and tells its
 * TagCloseListener when it is closed.
 */
public class NfcTag {

    /** IsoDep timeout when the card was handed over with a long wait (tag that started the app). */
    private static final int LONG_WAIT_TIMEOUT_MS = 5000;
    private static final byte DESFIRE_CLA = (byte) 0x90;
    private static final byte GET_VERSION = (byte) 0x60;
    private static final byte ADDITIONAL_FRAME = (byte) 0xAF;
    private static final byte NXP_VENDOR = 0x04;
    private static final byte DESFIRE_TYPE = 0x01;
    private static final byte SELECT_APPLICATION = (byte) 0x5A;
    private static final byte READ_DATA = (byte) 0xBD;
    private static final byte WRITE_DATA = (byte) 0x3D;
    private static final byte OPERATION_OK = 0x00;
    /** The transit application and its data file, which holds a 2-byte length and then the data. */
    private static final byte[] APPLICATION_ID = {0x01, 0x00, 0x00};
    private static final byte DATA_FILE = 0x01;
    private static final int WRITE_CHUNK = 48;

    private final IsoDep isoDep;
    private final Configuration config;
    private final TagCloseListener listener;
    private final boolean useZmqSendPoll;
    private Boolean desfire;
    private Card.Model model = Card.Model.Unknown;

    public NfcTag(IsoDep isoDep, Configuration config, boolean withLongWait, TagCloseListener listener, boolean useZmqSendPoll) {
        this.isoDep = isoDep;
        this.config = config;
        this.listener = listener;
        this.useZmqSendPoll = useZmqSendPoll;
        if (withLongWait) {
            isoDep.setTimeout(LONG_WAIT_TIMEOUT_MS);
        }
    }

    /**
     * Sends a native DESFire command wrapped in ISO 7816-4 (CLA 0x90) and returns the answer,
     * whose last two bytes are 0x91 and the DESFire status.
     */
    private byte[] sendNative(byte command, byte[] data) throws IOException {
        if (!isoDep.isConnected()) {
            isoDep.connect();
        }
        ByteArrayOutputStream apdu = new ByteArrayOutputStream();
        apdu.write(DESFIRE_CLA);
        apdu.write(command);
        apdu.write(0);
        apdu.write(0);
        if (data.length > 0) {
            apdu.write(data.length);
            apdu.write(data, 0, data.length);
        }
        apdu.write(0);
        return isoDep.transceive(apdu.toByteArray());
    }

    /**
     * True when the card answers GetVersion as an NXP DESFire; the hardware major version gives
     * the card model. The answer is asked for once.
     */
    public synchronized boolean isDesfire() throws IOException {
        if (desfire == null) {
            byte[] hardware = sendNative(GET_VERSION, new byte[0]);
            desfire = hardware.length == 9 && hardware[7] == (byte) 0x91 && hardware[8] == ADDITIONAL_FRAME
                    && hardware[0] == NXP_VENDOR && hardware[1] == DESFIRE_TYPE;
            if (desfire) {
                model = Card.Model.fromMajorVersion(hardware[3]);
                // The software and production frames end the command.
                byte[] answer = sendNative(ADDITIONAL_FRAME, new byte[0]);
                if (answer.length >= 2 && answer[answer.length - 1] == ADDITIONAL_FRAME) {
                    sendNative(ADDITIONAL_FRAME, new byte[0]);
                }
            }
        }
        return desfire;
    }

    /**
     * The transit application's data file, which the card server reads and writes through the app
     * (empty on a blank card).
     */
    public synchronized byte[] readData() throws IOException {
        command(SELECT_APPLICATION, APPLICATION_ID);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        byte[] answer = sendNative(READ_DATA, new byte[]{DATA_FILE, 0, 0, 0, 0, 0, 0});
        while (answer.length >= 2 && answer[answer.length - 1] == ADDITIONAL_FRAME) {
            file.write(answer, 0, answer.length - 2);
            answer = sendNative(ADDITIONAL_FRAME, new byte[0]);
        }
        check(answer);
        file.write(answer, 0, answer.length - 2);
        byte[] bytes = file.toByteArray();
        int length = bytes.length < 2 ? 0 : ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        byte[] data = new byte[Math.min(length, Math.max(bytes.length - 2, 0))];
        System.arraycopy(bytes, 2, data, 0, data.length);
        return data;
    }

    /** Replaces the data file's contents with data, in chunks a frame can carry. */
    public synchronized void writeData(byte[] data) throws IOException {
        command(SELECT_APPLICATION, APPLICATION_ID);
        byte[] file = new byte[data.length + 2];
        file[0] = (byte) (data.length >> 8);
        file[1] = (byte) data.length;
        System.arraycopy(data, 0, file, 2, data.length);
        for (int offset = 0; offset < file.length; offset += WRITE_CHUNK) {
            int length = Math.min(WRITE_CHUNK, file.length - offset);
            byte[] frame = new byte[7 + length];
            frame[0] = DATA_FILE;
            frame[1] = (byte) offset;
            frame[2] = (byte) (offset >> 8);
            frame[4] = (byte) length;
            System.arraycopy(file, offset, frame, 7, length);
            command(WRITE_DATA, frame);
        }
    }

    private void command(byte command, byte[] data) throws IOException {
        check(sendNative(command, data));
    }

    /** A DESFire answer ends 0x91 0x00 when the card did what it was asked. */
    private static void check(byte[] answer) throws IOException {
        if (answer.length < 2 || answer[answer.length - 2] != (byte) 0x91 || answer[answer.length - 1] != OPERATION_OK) {
            throw new IOException("The card refused the command");
        }
    }

    /** The card's UID (anticollision id). */
    public byte[] getUid() {
        return isoDep.getTag().getId();
    }

    /** The Card.Model code found by isDesfire (0 before). */
    public int getModelCode() {
        return model.getCode();
    }

    public Card.Model getModel() {
        return model;
    }

    public boolean isUseZmqSendPoll() {
        return useZmqSendPoll;
    }

    /**
     * The phone's NFC controller, from the NFC HAL the system names in ro.hardware.nfc_nci
     * ("nqx", "pn54x" ... for NXP, "bcm2079x" for Broadcom, "sec" for Samsung).
     */
    public ChipType readChipType() throws IOException {
        String hal;
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            hal = ((String) get.invoke(null, "ro.hardware.nfc_nci", "")).toLowerCase();
        } catch (Exception e) {
            throw new IOException("Unable to read the NFC HAL name", e);
        }
        if (hal.startsWith("nqx") || hal.startsWith("pn5") || hal.startsWith("pn8") || hal.startsWith("nxp") || hal.startsWith("sn1")) {
            return ChipType.Nxp;
        }
        if (hal.startsWith("bcm")) {
            return ChipType.Broadcom;
        }
        if (hal.startsWith("sec") || hal.startsWith("slsi")) {
            return ChipType.Samsung;
        }
        return ChipType.Unknown;
    }

    public boolean isConnected() {
        return isoDep.isConnected();
    }

    /**
     * Closes the link with the card and tells the listener the card is done.
     */
    public void close() throws IOException {
        try {
            isoDep.close();
        } finally {
            listener.onTagClosed(this);
        }
    }
}
