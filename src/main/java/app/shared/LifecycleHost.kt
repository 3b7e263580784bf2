package app.shared

import com.sky.sport.interfaces.cmp.CmpManager

/**
 * The start state the activity's lifecycle effect reads: whether consent must still be asked,
 * and the consent manager that shows its dialog (null while consent is not set up).
 */
interface LifecycleHost {
    val consentStatus: ConsentStatus
    val cmpController: CmpManager?
}

/** Whether the user must still answer the consent dialog. */
enum class ConsentStatus {
    REQUIRED,
    NOT_REQUIRED;

    fun isRequired(): Boolean = this == REQUIRED
}
