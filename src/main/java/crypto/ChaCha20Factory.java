/*
 * Creates the per-call ChaCha20Cipher for AeadBase with the variant fixed at construction: 0
 * builds the 12-byte-nonce cipher, and any other value builds the 24-byte one.
 */
package crypto;

import aead.AeadBase;

import com.google.android.gms.internal.ads.Ex;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public final class ChaCha20Factory extends AeadBase {
    public final int variant;

    public ChaCha20Factory(final byte[] key, final int variant) throws GeneralSecurityException {
        super(key, 10);
        this.variant = variant;
    }

    @Override // aead.AeadBase
    public final Ex newCipher(final int counter, final byte[] key) throws InvalidKeyException {
        switch (this.variant) {
            case 0:
                // The arguments arrive as (counter, key), but ChaCha20Cipher takes (key, counter,
                // variant).
                return new ChaCha20Cipher(key, counter, 0);
            default:
                return new ChaCha20Cipher(key, counter, 1);
        }
    }
}
