/*
 * Stand-in for bottlerocketstudios vault (not served by the registries here): SharedPreferences
 * whose values are kept encrypted (AES-256-GCM, the preference key as associated data) in an
 * ordinary preference file. Keys stay readable; every value is stored as Base64(iv | ciphertext).
 */
package com.bottlerocketstudios.vault;

import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class SharedPreferenceVault implements SharedPreferences {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_BYTES = 12;
    private static final int TAG_BITS = 128;

    private final SharedPreferences store;
    private final SecretKey key;
    private final SecureRandom random = new SecureRandom();
    private final Map<OnSharedPreferenceChangeListener, OnSharedPreferenceChangeListener> listeners =
            new HashMap<>();

    SharedPreferenceVault(SharedPreferences store, SecretKey key) {
        this.store = store;
        this.key = key;
    }

    // Values are typed by a one-letter prefix inside the ciphertext: s, i, l, f, b, or S for a set.

    String encrypt(String prefKey, String typedValue) {
        try {
            byte[] iv = new byte[IV_BYTES];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
            cipher.updateAAD(prefKey.getBytes(StandardCharsets.UTF_8));
            byte[] sealed = cipher.doFinal(typedValue.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Vault encryption failed", e);
        }
    }

    /** The typed plaintext, or null when the entry is missing or can't be decrypted. */
    private String decrypt(String prefKey) {
        String stored;
        try {
            stored = store.getString(prefKey, null);
        } catch (ClassCastException e) {
            return null;
        }
        if (stored == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            if (in.length <= IV_BYTES) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, in, 0, IV_BYTES));
            cipher.updateAAD(prefKey.getBytes(StandardCharsets.UTF_8));
            byte[] plain = cipher.doFinal(in, IV_BYTES, in.length - IV_BYTES);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Object parse(String typed) {
        if (typed == null || typed.isEmpty()) {
            return null;
        }
        String body = typed.substring(1);
        try {
            switch (typed.charAt(0)) {
                case 's': return body;
                case 'i': return Integer.valueOf(body);
                case 'l': return Long.valueOf(body);
                case 'f': return Float.valueOf(body);
                case 'b': return Boolean.valueOf(body);
                case 'S': return decodeSet(body);
                default: return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A set as a sequence of "length:value" items. */
    static String encodeSet(Set<String> values) {
        StringBuilder out = new StringBuilder();
        for (String value : values) {
            out.append(value.length()).append(':').append(value);
        }
        return out.toString();
    }

    private static Set<String> decodeSet(String body) {
        Set<String> out = new LinkedHashSet<>();
        int i = 0;
        while (i < body.length()) {
            int colon = body.indexOf(':', i);
            int length = Integer.parseInt(body.substring(i, colon));
            out.add(body.substring(colon + 1, colon + 1 + length));
            i = colon + 1 + length;
        }
        return out;
    }

    private Object value(String prefKey) {
        return parse(decrypt(prefKey));
    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, Object> all = new HashMap<>();
        for (String prefKey : store.getAll().keySet()) {
            Object value = value(prefKey);
            if (value != null) {
                all.put(prefKey, value);
            }
        }
        return all;
    }

    @Override
    public String getString(String prefKey, String defValue) {
        Object value = value(prefKey);
        // A stored value of another type, or one that can't be decrypted, gives defValue here;
        // Android's SharedPreferences contract has getString and the other typed getters throw
        // ClassCastException when the stored value has another type.
        return value instanceof String ? (String) value : defValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String prefKey, Set<String> defValues) {
        Object value = value(prefKey);
        return value instanceof Set ? (Set<String>) value : defValues;
    }

    @Override
    public int getInt(String prefKey, int defValue) {
        Object value = value(prefKey);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    @Override
    public long getLong(String prefKey, long defValue) {
        Object value = value(prefKey);
        return value instanceof Long ? (Long) value : defValue;
    }

    @Override
    public float getFloat(String prefKey, float defValue) {
        Object value = value(prefKey);
        return value instanceof Float ? (Float) value : defValue;
    }

    @Override
    public boolean getBoolean(String prefKey, boolean defValue) {
        Object value = value(prefKey);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    @Override
    public boolean contains(String prefKey) {
        return store.contains(prefKey);
    }

    @Override
    public Editor edit() {
        return new VaultEditor(store.edit());
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
        OnSharedPreferenceChangeListener relay = new OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String prefKey) {
                listener.onSharedPreferenceChanged(SharedPreferenceVault.this, prefKey);
            }
        };
        synchronized (listeners) {
            // Each listener is held strongly in this map until it is unregistered, whereas
            // Android's own SharedPreferences keeps its listeners only weakly.
            listeners.put(listener, relay);
        }
        store.registerOnSharedPreferenceChangeListener(relay);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        OnSharedPreferenceChangeListener relay;
        synchronized (listeners) {
            relay = listeners.remove(listener);
        }
        if (relay != null) {
            store.unregisterOnSharedPreferenceChangeListener(relay);
        }
    }

    private class VaultEditor implements Editor {
        private final Editor editor;

        VaultEditor(Editor editor) {
            this.editor = editor;
        }

        private Editor put(String prefKey, Object value, String typed) {
            if (value == null) {
                editor.remove(prefKey);
            } else {
                editor.putString(prefKey, encrypt(prefKey, typed));
            }
            return this;
        }

        @Override
        public Editor putString(String prefKey, String value) {
            return put(prefKey, value, "s" + value);
        }

        @Override
        public Editor putStringSet(String prefKey, Set<String> values) {
            return put(prefKey, values, values == null ? null : "S" + encodeSet(values));
        }

        @Override
        public Editor putInt(String prefKey, int value) {
            return put(prefKey, value, "i" + value);
        }

        @Override
        public Editor putLong(String prefKey, long value) {
            return put(prefKey, value, "l" + value);
        }

        @Override
        public Editor putFloat(String prefKey, float value) {
            return put(prefKey, value, "f" + value);
        }

        @Override
        public Editor putBoolean(String prefKey, boolean value) {
            return put(prefKey, value, "b" + value);
        }

        @Override
        public Editor remove(String prefKey) {
            editor.remove(prefKey);
            return this;
        }

        @Override
        public Editor clear() {
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
