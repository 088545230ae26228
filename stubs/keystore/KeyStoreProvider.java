// Stand-in for the Android Keystore system (the device's "AndroidKeyStore" security provider), which Robolectric, the app's host here, does not have.
package keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import com.android.internal.org.bouncycastle.x509.X509V3CertificateGenerator;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A software key store under the provider name AndroidKeyStore, as on a device without secure
 * hardware. KeyPairGenerator "EC" makes a key pair for the alias of a KeyGenParameterSpec and keeps
 * its private key with a self-signed certificate (the subject, serial number and validity of the
 * spec), which is the chain KeyStore "AndroidKeyStore" gives for that alias; KeyFactory "EC"
 * describes a kept private key as a KeyInfo outside secure hardware. The host installs it
 * (install()), as the platform does on a device.
 */
public class KeyStoreProvider extends java.security.Provider {

    public static final String NAME = "AndroidKeyStore";

    /**
     * Entries live only in memory for this class loader, so they end with the process or test,
     * unlike a device's keystore, whose keys survive restarts.
     */
    private static final Map<String, Entry> entries = new ConcurrentHashMap<>();

    private static class Entry {
        final KeyGenParameterSpec spec;
        final int keySize;
        final PrivateKey key;
        final Certificate[] chain;

        Entry(KeyGenParameterSpec spec, int keySize, PrivateKey key, Certificate[] chain) {
            this.spec = spec;
            this.keySize = keySize;
            this.key = key;
            this.chain = chain;
        }
    }

    public KeyStoreProvider() {
        super(NAME, "1.0", "Software key store of the host");
        put("KeyPairGenerator.EC", EcGenerator.class.getName());
        put("KeyFactory.EC", EcKeyFactory.class.getName());
        put("KeyStore." + NAME, Store.class.getName());
    }

    /** Adds the provider after the others (once per class loader), as the platform does. */
    public static void install() {
        if (!(Security.getProvider(NAME) instanceof KeyStoreProvider)) {
            Security.removeProvider(NAME);
            Security.addProvider(new KeyStoreProvider());
        }
    }

    public static class EcGenerator extends KeyPairGeneratorSpi {

        private KeyGenParameterSpec spec;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new InvalidParameterException("A KeyGenParameterSpec is needed");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is needed");
            }
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        public KeyPair generateKeyPair() {
            if (spec == null) {
                throw new IllegalStateException("Not initialized");
            }
            try {
                int keySize = spec.getKeySize() > 0 ? spec.getKeySize() : 256;
                KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC);
                generator.initialize(keySize);
                KeyPair keys = generator.generateKeyPair();

                X509V3CertificateGenerator certificate = new X509V3CertificateGenerator();
                certificate.setSerialNumber(spec.getCertificateSerialNumber());
                certificate.setSubjectDN(spec.getCertificateSubject());
                certificate.setIssuerDN(spec.getCertificateSubject());
                certificate.setNotBefore(spec.getCertificateNotBefore());
                certificate.setNotAfter(spec.getCertificateNotAfter());
                certificate.setPublicKey(keys.getPublic());
                certificate.setSignatureAlgorithm("SHA256withECDSA");
                Certificate[] chain = {certificate.generate(keys.getPrivate())};

                entries.put(spec.getKeystoreAlias(), new Entry(spec, keySize, keys.getPrivate(), chain));
                return keys;
            } catch (Exception e) {
                throw new ProviderException("Unable to generate the key pair", e);
            }
        }
    }

    public static class EcKeyFactory extends KeyFactorySpi {

        @Override
        @SuppressWarnings("unchecked")
        protected <T extends KeySpec> T engineGetKeySpec(Key key, Class<T> keySpec) throws InvalidKeySpecException {
            // Only private keys kept here are described; a device's EC key factory also gives an
            // X509EncodedKeySpec for its public keys.
            if (keySpec != KeyInfo.class) {
                throw new InvalidKeySpecException("Only KeyInfo describes a kept key");
            }
            for (Map.Entry<String, Entry> kept : entries.entrySet()) {
                Entry entry = kept.getValue();
                if (entry.key.equals(key)) {
                    KeyGenParameterSpec spec = entry.spec;
                    return (T) new KeyInfo(kept.getKey(), false, KeyProperties.ORIGIN_GENERATED, entry.keySize,
                            spec.getKeyValidityStart(), spec.getKeyValidityForOriginationEnd(),
                            spec.getKeyValidityForConsumptionEnd(), spec.getPurposes(),
                            spec.getEncryptionPaddings(), spec.getSignaturePaddings(), spec.getDigests(),
                            spec.getBlockModes(), spec.isUserAuthenticationRequired(),
                            spec.getUserAuthenticationValidityDurationSeconds(), spec.getUserAuthenticationType(),
                            false, spec.isUserAuthenticationValidWhileOnBody(), spec.isUnlockedDeviceRequired(),
                            spec.isUserPresenceRequired(), spec.isInvalidatedByBiometricEnrollment(),
                            spec.isUserConfirmationRequired(), KeyProperties.SECURITY_LEVEL_SOFTWARE,
                            spec.getMaxUsageCount());
                }
            }
            throw new InvalidKeySpecException("The key is not kept in this key store");
        }

        @Override
        protected PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
            throw new InvalidKeySpecException("Keys are made with KeyPairGenerator");
        }

        @Override
        protected PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
            throw new InvalidKeySpecException("Keys are made with KeyPairGenerator");
        }

        @Override
        protected Key engineTranslateKey(Key key) {
            throw new UnsupportedOperationException("Keys are made with KeyPairGenerator");
        }
    }

    /** The kept entries by alias; load takes no stream (the store lives with the device). */
    public static class Store extends KeyStoreSpi {

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) {
                throw new IllegalArgumentException("The key store is not loaded from a stream");
            }
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            Entry entry = entries.get(alias);
            return entry == null ? null : entry.key;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Entry entry = entries.get(alias);
            return entry == null ? null : entry.chain.clone();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Entry entry = entries.get(alias);
            return entry == null ? null : entry.chain[0];
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Entry entry = entries.get(alias);
            // The creation date here is the spec's certificate start date, not the time the entry
            // was made, as a device's keystore gives.
            return entry == null ? null : entry.spec.getCertificateNotBefore();
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException("Keys are made with KeyPairGenerator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("Keys are made with KeyPairGenerator");
        }

        /**
         * Certificate entries cannot be added here and engineIsCertificateEntry is always false,
         * while a device's keystore also keeps trusted certificate entries.
         */
        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("Keys are made with KeyPairGenerator");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            entries.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(entries.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return entries.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Entry> kept : entries.entrySet()) {
                if (kept.getValue().chain[0].equals(cert)) {
                    return kept.getKey();
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The key store is not written to a stream");
        }
    }
}
