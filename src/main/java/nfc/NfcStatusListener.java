package nfc;

/**
 * Told what the card server found out about the phone's NFC chip and the card.
 */
public interface NfcStatusListener {
    void onStatusChanged(NfcStatus status);
}
