package accessibility

import android.view.accessibility.AccessibilityManager

/** The device's accessibility services, read from Android's [AccessibilityManager] ([voiceOver]). */
class AndroidAccessibilityProvider(val voiceOver: AccessibilityManager) : AccessibilityProvider
