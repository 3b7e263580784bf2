/*
 * Builds the 16-int starting state for ChaCha20 when the variant is 0, or for XChaCha20 when it is
 * any other value, and reports the matching nonce length in bytes. The XChaCha20 path first
 * derives an eight-int subkey by running b and four nonce ints through FrameSerializer.permute,
 * then lays out the state with that subkey in place of b.
 */
package crypto;

import com.google.android.gms.internal.ads.Ex;

import java.security.InvalidKeyException;
import java.util.Arrays;

public final class ChaCha20Cipher extends Ex {
    public final int variant;

    public ChaCha20Cipher(final byte[] key, final int initialCounter, final int variant) throws InvalidKeyException {
        super(key, initialCounter, 2);
        this.variant = variant;
    }

    @Override // com.google.android.gms.internal.ads.Ex
    public final int[] b(final int counter, final int[] nonce) {
        switch (this.variant) {
            case 0:
                if (nonce.length != 3) {
                    // nonce.length counts ints, so the message gives bits as length times 32; for
                    // example, a 4-int nonce reads as 128-bit.
                    throw new IllegalArgumentException(String.format("ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", Integer.valueOf(nonce.length * 32)));
                }
                int[] key = this.b;
                int[] state = new int[16];
                System.arraycopy(FrameSerializer.CONSTANTS, 0, state, 0, FrameSerializer.CONSTANTS.length);
                // The eight ints start right after the constants, so the counter at index 12 and
                // the nonce at 13 to 15 rely on there being four constant ints.
                System.arraycopy(key, 0, state, FrameSerializer.CONSTANTS.length, 8);
                state[12] = counter;
                System.arraycopy(nonce, 0, state, 13, nonce.length);
                return state;
            default:
                if (nonce.length != 6) {
                    throw new IllegalArgumentException(String.format("XChaCha20 uses 192-bit nonces, but got a %d-bit nonce", Integer.valueOf(nonce.length * 32)));
                }
                int[] extendedState = new int[16];
                int[] subkeyState = new int[16];
                // derive a subkey from the key and the first four nonce words
                System.arraycopy(FrameSerializer.CONSTANTS, 0, subkeyState, 0, FrameSerializer.CONSTANTS.length);
                System.arraycopy(this.b, 0, subkeyState, FrameSerializer.CONSTANTS.length, 8);
                subkeyState[12] = nonce[0];
                subkeyState[13] = nonce[1];
                subkeyState[14] = nonce[2];
                subkeyState[15] = nonce[3];
                FrameSerializer.permute(subkeyState);
                // Words 12 to 15 of the permuted state are moved into 4 to 7, so copyOf(8) takes
                // words 0 to 3 and 12 to 15 as the subkey.
                subkeyState[4] = subkeyState[12];
                subkeyState[5] = subkeyState[13];
                subkeyState[6] = subkeyState[14];
                subkeyState[7] = subkeyState[15];
                int[] subkey = Arrays.copyOf(subkeyState, 8);
                System.arraycopy(FrameSerializer.CONSTANTS, 0, extendedState, 0, FrameSerializer.CONSTANTS.length);
                System.arraycopy(subkey, 0, extendedState, FrameSerializer.CONSTANTS.length, 8);
                extendedState[12] = counter;
                // Index 13 is zero, and nonce ints 4 and 5 fill indexes 14 and 15; ints 0 to 3
                // reach this state only through the subkey.
                extendedState[13] = 0;
                extendedState[14] = nonce[4];
                extendedState[15] = nonce[5];
                return extendedState;
        }
    }

    @Override // com.google.android.gms.internal.ads.Ex
    public final int c() {
        switch (this.variant) {
            case 0:
                // Nonce size in bytes: 3 ints × 4 = 12 here, and 6 × 4 = 24 otherwise.
                return 12;
            default:
                return 24;
        }
    }
}
