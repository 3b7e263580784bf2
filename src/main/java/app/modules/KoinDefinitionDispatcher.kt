package app.modules

import android.content.pm.ApplicationInfo
import android.os.Build
import app.screen2.ScreenFetcher
import app.shared.ButtonState
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Definition bodies of app.di.ModuleBlock's modules (the app's build and device values, the screen
 * loader, the entity button state); [kind] selects the instance built. Kinds 8 and 10
 * (app.prefs.PrefsRepository) and those of app.setup.LambdaDispatcher's
 * preferences scope (0-6, 11-17) build what no file holds and are not here yet.
 */
class KoinDefinitionDispatcher(private val kind: Int) : Function2<Any?, Any?, Any?> {
    // Taken as Any? because app.ui2.DispatchLambda invokes the class with other arguments too; the
    // kinds here are definitions and cast the receiver to the Koin Scope.
    override fun invoke(receiver: Any?, parameters: Any?): Any? = when (kind) {
        // The screens' loader over the screen service, dispatcher, logger, offers, config store
        // and main-thread guard.
        7 -> with(receiver as Scope) { ScreenFetcher(get(), get(), get(), get(), get(), get()) }
        9 -> ButtonState()
        // isDebug: whether the installed app is a debuggable build.
        22 -> ((receiver as Scope).androidContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // isNonMinifiedRelease: a release (not debuggable) build whose class names were kept, i.e.
        // not shrunk and renamed by the minifier.
        23 -> ((receiver as Scope).androidContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0 &&
            KoinDefinitionDispatcher::class.java.name == "app.modules.KoinDefinitionDispatcher"
        24 -> (receiver as Scope).androidContext().resources
        25 -> {
            val context = (receiver as Scope).androidContext()
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        }
        26 -> {
            val context = (receiver as Scope).androidContext()
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
        }
        27 -> Build.VERSION.SDK_INT
        28 -> (receiver as Scope).androidContext().packageName
        29 -> Build.MODEL
        else -> throw IllegalArgumentException("No definition $kind")
    }
}
