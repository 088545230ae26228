/*
 * NfcTag.close calls this after closing its IsoDep link, even when closing fails.
 */
package app.galvedex;

public interface TagCloseListener {
    public void onTagClosed(NfcTag tag);
}
