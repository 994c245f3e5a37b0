/*
 * Stand-in for bottlerocketstudios vault (not served by the registries here): builds a vault over
 * the named preference file. Its AES-256 data key is made once at random and kept, wrapped
 * (AES-GCM) by a key derived from the preshared secret and the app's package name (PBKDF2), in the
 * key preference file under the key alias.
 */
package com.bottlerocketstudios.vault;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class SharedPreferenceVaultFactory {
    private static final int SALT_BYTES = 16;
    private static final int IV_BYTES = 12;
    private static final int ITERATIONS = 10000;

    private SharedPreferenceVaultFactory() {
    }

    public static SharedPreferenceVault getAppKeyedCompatAes256Vault(Context context, String prefFileName,
            String keyFileName, String keyAlias, int keyIndex, String presharedSecret)
            throws GeneralSecurityException {
        if (context == null || prefFileName == null || keyFileName == null || keyAlias == null
                || presharedSecret == null || prefFileName.equals(keyFileName)) {
            throw new IllegalArgumentException("Vault needs a context, two distinct file names, an alias and a secret");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences keyStore = app.getSharedPreferences(keyFileName, Context.MODE_PRIVATE);
        SecretKey dataKey = loadOrCreateKey(keyStore, keyAlias + "_" + keyIndex,
                (presharedSecret + ":" + app.getPackageName()).toCharArray());
        return new SharedPreferenceVault(app.getSharedPreferences(prefFileName, Context.MODE_PRIVATE), dataKey);
    }

    /** Unwraps the stored key; makes, wraps and stores one when none is stored yet. */
    private static SecretKey loadOrCreateKey(SharedPreferences keyStore, String entry, char[] secret)
            throws GeneralSecurityException {
        String stored = keyStore.getString(entry, null);
        if (stored != null) {
            byte[] in;
            try {
                in = Base64.decode(stored, Base64.NO_WRAP);
            } catch (IllegalArgumentException e) {
                throw new GeneralSecurityException("Stored vault key is damaged", e);
            }
            if (in.length <= SALT_BYTES + IV_BYTES) {
                throw new GeneralSecurityException("Stored vault key is damaged");
            }
            byte[] salt = new byte[SALT_BYTES];
            System.arraycopy(in, 0, salt, 0, SALT_BYTES);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, wrappingKey(secret, salt), new GCMParameterSpec(128, in, SALT_BYTES, IV_BYTES));
            byte[] raw = cipher.doFinal(in, SALT_BYTES + IV_BYTES, in.length - SALT_BYTES - IV_BYTES);
            return new SecretKeySpec(raw, "AES");
        }

        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey dataKey = generator.generateKey();

        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[SALT_BYTES];
        byte[] iv = new byte[IV_BYTES];
        random.nextBytes(salt);
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, wrappingKey(secret, salt), new GCMParameterSpec(128, iv));
        byte[] wrapped = cipher.doFinal(dataKey.getEncoded());
        byte[] out = new byte[SALT_BYTES + IV_BYTES + wrapped.length];
        System.arraycopy(salt, 0, out, 0, SALT_BYTES);
        System.arraycopy(iv, 0, out, SALT_BYTES, IV_BYTES);
        System.arraycopy(wrapped, 0, out, SALT_BYTES + IV_BYTES, wrapped.length);
        if (!keyStore.edit().putString(entry, Base64.encodeToString(out, Base64.NO_WRAP)).commit()) {
            throw new GeneralSecurityException("Could not store the vault key");
        }
        return dataKey;
    }

    private static SecretKey wrappingKey(char[] secret, byte[] salt) throws GeneralSecurityException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        byte[] raw = factory.generateSecret(new PBEKeySpec(secret, salt, ITERATIONS, 256)).getEncoded();
        return new SecretKeySpec(raw, "AES");
    }
}
