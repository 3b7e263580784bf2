package app.di3

import android.content.Context
import app.firebase.FirebaseWrapper
import app.logging.ErrorLogger
import crashreporting.CrashReporter
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/** The app's ErrorLogger: the crash reporter over the default preferences (one of CoreModules). */
object LoggingModule {
    val module: Module = module {
        single<ErrorLogger> {
            val context = androidContext()
            CrashReporter(context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE), FirebaseWrapper())
        }
    }
}
