// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Crashlytics breadcrumb source and app-exception logger.
package breadcrumbs

import android.os.Bundle
import crashreports.BreadcrumbRecorder

interface AppExceptionLogger {
    fun logAppExceptionEvent(bundle: Bundle)
}

interface BreadcrumbSource {
    fun setDelegate(recorder: BreadcrumbRecorder)
}
