// Stand-in for the SafetyNet client of Google Play services (com.google.android.gms:play-services-safetynet), which the package registry does not serve.
package safetynet;

import android.app.Activity;

/**
 * The attestation client. The SafetyNet Attestation API has been switched off, so every request
 * ends in failure, as the real client's does now.
 */
public class SafetyNetClient {

    private SafetyNetClient() {
    }

    public static SafetyNetClient getClient(Activity activity) {
        return new SafetyNetClient();
    }

    /**
     * The request for an attestation of this device with the nonce, under the API key.
     */
    public AttestationTask attest(byte[] nonce, String apiKey) {
        return new AttestationTask(new IllegalStateException("The SafetyNet Attestation API is not available"));
    }

    public interface OnSuccessListener {
        void onSuccess(Object response);
    }

    public interface OnFailureListener {
        void onFailure(Exception e);
    }

    /**
     * A finished attestation request: a listener added is told its outcome at once. No request
     * succeeds, so a success listener is never called.
     */
    public static class AttestationTask {

        private final Exception failure;

        AttestationTask(Exception failure) {
            this.failure = failure;
        }

        public AttestationTask addOnSuccessListener(OnSuccessListener listener) {
            return this;
        }

        public AttestationTask addOnFailureListener(OnFailureListener listener) {
            listener.onFailure(failure);
            return this;
        }
    }
}
