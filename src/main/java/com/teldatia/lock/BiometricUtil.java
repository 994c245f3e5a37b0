package com.teldatia.lock;

import android.content.Context;

import androidx.biometric.BiometricManager;

import com.teldatia.Application;

/**
 * Whether the device can unlock the app with biometrics, and whether the user chose to. The
 * passcode stays the backup either way.
 */
public class BiometricUtil {
    private static final String USE_BIOMETRIC_LOCK_SCREEN = "use_biometric_lock_screen";

    public static boolean hasBiometricAuth(Context context) {
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * Off until chosen in the lock screen settings, and off whenever the device lost its
     * biometrics.
     */
    public static boolean useBiometricLogin(Context context) {
        return hasBiometricAuth(context) && Application.getConf(context).getBoolean(USE_BIOMETRIC_LOCK_SCREEN, false);
    }

    public static void setBiometricLockScreen(Context context, boolean useBiometrics) {
        Application.getConf(context).edit().putBoolean(USE_BIOMETRIC_LOCK_SCREEN, useBiometrics).apply();
    }
}
