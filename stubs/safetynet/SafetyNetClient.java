// Stand-in for the SafetyNet client of Google Play services (com.google.android.gms:play-services-safetynet), which the package registry does not serve.
package safetynet;

import android.app.Activity;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;

/**
 * The attestation client. The attestation host is not on this machine, so the client makes the
 * statement itself: a JWS (RS256, its public key in the header as a JWK) whose payload holds the
 * request's nonce, the time, the app's package name and the verdicts, which are false because
 * nothing here evaluates the device. The card server decides what the token is worth.
 */
public class SafetyNetClient {

    private static KeyPair signingKeys;

    private final String packageName;

    private SafetyNetClient(String packageName) {
        this.packageName = packageName;
    }

    public static SafetyNetClient getClient(Activity activity) {
        return new SafetyNetClient(activity.getPackageName());
    }

    /**
     * The request for an attestation of this device with the nonce, under the API key.
     */
    public AttestationTask attest(byte[] nonce, String apiKey) {
        try {
            JSONObject payload = new JSONObject()
                    .put("nonce", Base64.getEncoder().encodeToString(nonce))
                    .put("timestampMs", System.currentTimeMillis())
                    .put("apkPackageName", packageName)
                    .put("ctsProfileMatch", false)
                    .put("basicIntegrity", false)
                    .put("evaluationType", "BASIC");
            return new AttestationTask(new AttestationApi.AttestationResponse(sign(payload)), null);
        } catch (Exception e) {
            return new AttestationTask(null, e);
        }
    }

    private static synchronized String sign(JSONObject payload) throws Exception {
        if (signingKeys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            signingKeys = generator.generateKeyPair();
        }
        RSAPublicKey key = (RSAPublicKey) signingKeys.getPublic();
        JSONObject header = new JSONObject()
                .put("alg", "RS256")
                .put("jwk", new JSONObject()
                        .put("kty", "RSA")
                        .put("n", base64Url(unsigned(key.getModulus())))
                        .put("e", base64Url(unsigned(key.getPublicExponent()))));
        String signed = base64Url(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + base64Url(payload.toString().getBytes(StandardCharsets.UTF_8));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(signingKeys.getPrivate());
        signature.update(signed.getBytes(StandardCharsets.US_ASCII));
        return signed + "." + base64Url(signature.sign());
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static String base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    public interface OnSuccessListener {
        void onSuccess(Object response);
    }

    public interface OnFailureListener {
        void onFailure(Exception e);
    }

    /**
     * A finished attestation request: a listener added is told its outcome at once.
     */
    public static class AttestationTask {

        private final AttestationApi.AttestationResponse response;
        private final Exception failure;

        AttestationTask(AttestationApi.AttestationResponse response, Exception failure) {
            this.response = response;
            this.failure = failure;
        }

        public AttestationTask addOnSuccessListener(OnSuccessListener listener) {
            if (failure == null) {
                listener.onSuccess(response);
            }
            return this;
        }

        public AttestationTask addOnFailureListener(OnFailureListener listener) {
            if (failure != null) {
                listener.onFailure(failure);
            }
            return this;
        }
    }
}
