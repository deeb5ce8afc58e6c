/*
 * Keeps a counter of how often a keystore key tied to biometric enrollment has been found
 * permanently invalidated, and saves every new counter record through the injected store.
 * refreshState loads the saved TimedCount into currentState and, on API 24 and above, creates the
 * key if none exists. onStart then initialises a cipher with that key. When the init throws
 * KeyPermanentlyInvalidatedException, the count goes up by one, stamped with the clock's current
 * time, and a new key is generated under the same alias. Collaborators come from the Builder, and
 * any field left unset reaches the constructor as null.
 */
package com.alvotia.core;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class BiometricStateTracker {
    /**
     * Read once when the class loads; generation, lookup and cipher tests all use this one alias
     * for every instance.
     */
    public static final String ALIAS = KeyProvider.getAlias();

    private static final String TAG = LogTags.classTag(BiometricStateTracker.class);

    private final BiometryInfoStore biometryStore;
    private final KeyStoreManager keyStore;
    private final Clock clock;

    /**
     * Null until refreshState loads a stored record or checkKeyState records a first one.
     */
    public final AtomicReference<TimedCount> currentState;

    public BiometricStateTracker(Builder builder) {
        ContextHolder.init(Builder.getContext(builder));
        biometryStore = Builder.getBiometryStore(builder);
        keyStore = Builder.getKeyStore(builder);
        clock = Builder.getClock(builder);

        currentState = new AtomicReference<>();
    }

    /**
     * The new count is 0 when there is no previous record, otherwise the previous count plus one
     * (count 2 becomes 3); both cases use newTimestamp.
     */
    private void storeNewState(TimedCount oldRecord, long newTimestamp) {
        TimedCount newRecord = oldRecord == null ? new TimedCount(0, newTimestamp)
                : new TimedCount(oldRecord.getCount() +
                1, newTimestamp);
        // The swap happens only if currentState still holds oldRecord, so a record put there in
        // the meantime is not replaced in memory.
        currentState.compareAndSet(oldRecord, newRecord);
        biometryStore.save(newRecord);
    }

    private void checkKeyState() {
        // Failures from any step are caught below; only key invalidation changes the state, and
        // any other throwable leaves the state and the key as they were.
        try {
            ensureKey();
            testCipher();
            // Record an initial state if none was loaded.
            if (currentState.get() == null) {
                // A first successful check with nothing loaded saves a count-0 record, so
                // refreshState should run before onStart or a stored count is replaced by a new
                // one.
                storeNewState(null, clock.now());
            }
        } catch (Throwable e) {
            // Key is invalidated
            if (e instanceof KeyPermanentlyInvalidatedException) { // Propagate our increment.
                // Passing the current record makes the count advance from its loaded value, or
                // start at 0 when nothing was loaded.
                storeNewState(currentState.get(), clock.now());
                // Get rid of the now useless key and start over.
                generateKey();
            }
        }
    }

    /**
     * A key is generated only when lookup returns null, so an existing but invalidated key stays
     * until checkKeyState sees the cipher fail.
     */
    private void ensureKey() {
        SecretKey existing = getSecretKey();
        if (existing == null) {
            generateKey();
        }
    }

    private SecretKey getSecretKey() {
        keyStore.load();                                                    // Load the keystore.
        return keyStore.getSecretKey(ALIAS); // Fetch our key.
    }

    private void generateKey() {
        // The key is for encryption and decryption and needs user authentication; because
        // enrollment invalidation is on, adding a new biometric makes it permanently invalid, and
        // that is the condition checkKeyState looks for.
        KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(
                KeyProperties.BLOCK_MODE_CBC).setEncryptionPaddings(
                KeyProperties.ENCRYPTION_PADDING_PKCS7).setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(true).build();
        KeyParams params = new KeyParams(keySpec, 0);
        try {
            keyStore.generateKey(params);
        } catch (AttestationException e) {
            // Key generation failures are ignored.
        }
    }

    /**
     * Replaces currentState with whatever the store returns, null included, and discards any
     * record held in memory.
     */
    public void refreshState() {
        // Always reload the stored state.
        TimedCount stored = biometryStore.load();
        currentState.set(stored);
        // Below API 24 only the state is loaded, and no key is created.
        if (SdkChecks.isApi24OrAbove()) {
            ensureKey();
        }
    }

    /**
     * On API 24 and above this may raise the counter and save it; on older levels it does nothing.
     */
    public void onStart() {
        if (SdkChecks.isApi24OrAbove()) {
            checkKeyState();
        }
    }

    public TimedCount getState() {
        return currentState.get();
    }

    // Initializes an encryption cipher with the stored key.
    public void testCipher() throws
            InvalidKeyException,
            NoSuchAlgorithmException,
            NoSuchPaddingException {
        // The transformation must match the key's CBC block mode and PKCS7 padding. Only init is
        // called, so nothing is encrypted, and an invalidated key shows up as the exception thrown
        // here.
        Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        SecretKey key = getSecretKey();
        cipher.init(Cipher.ENCRYPT_MODE, key);
    }

    /**
     * Setters return the builder for chaining. The static getters let the tracker's constructor
     * read the private fields.
     */
    @SuppressWarnings({"UnusedReturnValue", "unused", "WeakerAccess"}) public static class Builder {
        private BiometryInfoStore biometryStore;
        private Context context;
        private KeyStoreManager keyStore;
        private Clock clock;

        public static BiometryInfoStore getBiometryStore(Builder builder) {
            return builder.biometryStore;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static KeyStoreManager getKeyStore(Builder builder) {
            return builder.keyStore;
        }

        public static Clock getClock(Builder builder) {
            return builder.clock;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setClock(Clock clock) {
            this.clock = clock;
            return this;
        }

        public Builder setKeyStore(KeyStoreManager keyStore) {
            this.keyStore = keyStore;
            return this;
        }

        public Builder setBiometryStore(BiometryInfoStore biometryStore) {
            this.biometryStore = biometryStore;
            return this;
        }

        public BiometricStateTracker build() {
            return new BiometricStateTracker(this);
        }
    }
}
