package secureprefs

import android.content.SharedPreferences
import java.security.Key

/** The sign-in preferences file with the master key that encrypts it (session.EncryptedPrefsFactory makes it). */
class SecurePreferences(val preferences: SharedPreferences, val masterKey: Key)
