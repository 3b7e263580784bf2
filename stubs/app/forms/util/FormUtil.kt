// Stand-in for Airship layout's check of a view's event handlers under its renamed name (Airship is
// not served): input is reported when one of the handlers is for form input.
package app.forms.util

import app.forms.event.FormEventType

fun isReportable(handlers: List<*>): Boolean = handlers.contains(FormEventType.FORM_INPUT)
