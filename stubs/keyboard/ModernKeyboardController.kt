// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// androidx core soft-keyboard controller for API 30+ (WindowInsetsController).
package keyboard

import android.view.View

class ModernKeyboardController(@JvmField var view: View?)
