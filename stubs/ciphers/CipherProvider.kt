// Stand-in for Tink's per-thread JCE cipher holder (merged under one class with a kind selector): each thread gets its own AES/GCM/NoPadding Cipher from Tink's EngineFactory.
package ciphers

import com.google.crypto.tink.subtle.EngineFactory
import javax.crypto.Cipher

class CipherProvider(val kind: Int) : ThreadLocal<Cipher>() {
    override fun initialValue(): Cipher = EngineFactory.CIPHER.getInstance("AES/GCM/NoPadding")
}
