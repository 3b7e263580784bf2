/*
 * Holds an AES key for GCM and builds the parameter spec for a given IV. The constructor refuses
 * to proceed when Tink's FIPS check reports BoringCrypto-dependent algorithms as incompatible. It
 * then checks the key length with Tink's validator before wrapping the bytes as an AES
 * SecretKeySpec.
 */
package crypto;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

import ciphers.CipherProvider;
import com.google.crypto.tink.subtle.Validators;

import com.google.crypto.tink.internal.Util;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Objects;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.os.Build;

public final class AesGcm {
    public static final CipherProvider POOL = new CipherProvider(4);
    public final SecretKeySpec key;
    public final boolean enabled;

    public AesGcm(final byte[] keyBytes) throws GeneralSecurityException {
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
            throw new GeneralSecurityException("Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
        }
        Validators.validateAesKeySize(keyBytes.length);
        this.key = new SecretKeySpec(keyBytes, "AES");
        this.enabled = true;
    }

    public static AlgorithmParameterSpec createParameterSpec(final byte[] iv) {
        final int length = iv.length;
        if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            int apiLevel = Build.VERSION.SDK_INT;
            Integer androidApiLevel;
            if (!Objects.equals(System.getProperty("java.vendor"), "The Android Project")) {
                androidApiLevel = null;
            } else {
                androidApiLevel = Util.getAndroidApiLevel();
            }
            // A null level counts as -1 and takes this branch too; for example, API 19 or an
            // unknown level gets an IvParameterSpec over the whole IV, while API 21 falls through.
            if ((androidApiLevel != null ? androidApiLevel.intValue() : -1) <= 19) {
                return new IvParameterSpec(iv, 0, length);
            }
        }
        // Non-Android runtimes and Android above API 19 get a GCM spec with a 128-bit tag over the
        // full IV.
        return new GCMParameterSpec(128, iv, 0, length);
    }
}
