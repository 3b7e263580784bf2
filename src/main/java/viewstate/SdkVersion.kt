package viewstate

/** The device's Android SDK level (app.di6.ModuleFactory(9), from the `applicationSDKVersion` value). */
data class SdkVersion(val value: Int)
