package app.galvedex;

public interface LoadListener {
    public void onLoaded(NfcTag tag);
}
