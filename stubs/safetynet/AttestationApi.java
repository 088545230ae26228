// Stand-in for SafetyNetApi of Google Play services (com.google.android.gms:play-services-safetynet), which the package registry does not serve.
package safetynet;

/**
 * The answer types of the attestation API.
 */
public class AttestationApi {

    /**
     * An attestation: the signed statement (JWS) the server checks.
     */
    public static class AttestationResponse {

        private final String jwsResult;

        AttestationResponse(String jwsResult) {
            this.jwsResult = jwsResult;
        }

        public String getJwsResult() {
            return jwsResult;
        }
    }
}
