/*
 * Stand-in for bottlerocketstudios vault (not served by the registries here): the process-wide
 * table of vaults by index. Registering an index again replaces its vault; a preference file or
 * key alias already held by another index is refused.
 */
package com.bottlerocketstudios.vault;

import java.util.HashMap;
import java.util.Map;

public class SharedPreferenceVaultRegistry {
    private static final SharedPreferenceVaultRegistry INSTANCE = new SharedPreferenceVaultRegistry();

    private static final class Entry {
        final String prefFileName;
        final String keyAlias;
        final SharedPreferenceVault vault;

        Entry(String prefFileName, String keyAlias, SharedPreferenceVault vault) {
            this.prefFileName = prefFileName;
            this.keyAlias = keyAlias;
            this.vault = vault;
        }
    }

    private final Map<Integer, Entry> entries = new HashMap<>();

    private SharedPreferenceVaultRegistry() {
    }

    public static SharedPreferenceVaultRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void addVault(int index, String prefFileName, String keyAlias, SharedPreferenceVault vault) {
        if (vault == null) {
            throw new IllegalArgumentException("No vault given");
        }
        for (Map.Entry<Integer, Entry> other : entries.entrySet()) {
            if (other.getKey() != index && (other.getValue().prefFileName.equals(prefFileName)
                    || other.getValue().keyAlias.equals(keyAlias))) {
                throw new IllegalArgumentException("File or alias already registered under index " + other.getKey());
            }
        }
        entries.put(index, new Entry(prefFileName, keyAlias, vault));
    }

    /** The vault registered under this index, or null. */
    public synchronized SharedPreferenceVault getVault(int index) {
        Entry entry = entries.get(index);
        return entry == null ? null : entry.vault;
    }
}
