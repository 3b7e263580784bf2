// Stand-ins for Airship layout's form and input controllers under their renamed names (Airship is
// not served): the form's state store (values and the actions dispatched to it), its reporter, and
// the reported events of an input and of a field. Shows nothing.
package app.forms.controller

import app.forms.event.FormEventType
import kotlinx.coroutines.flow.MutableStateFlow

object FormDisplayed

class FormStateStore(initial: Any?) {
    val values = MutableStateFlow(initial)
    val dispatched = ArrayList<Any>()

    fun dispatch(action: Any) { dispatched.add(action) }
}

class FormReporter {
    val reports = ArrayList<Pair<Any, Any>>()

    fun report(event: Any, context: Any) { reports.add(event to context) }
}

class FormReporting(val reporter: FormReporter = FormReporter())

class FormController(
    val formState: FormStateStore,
    val environment: Any?,
    val reporting: FormReporting = FormReporting(),
)

class InputController {
    val reported = ArrayList<Pair<FormEventType, Any?>>()

    fun reportEvent(type: FormEventType, data: Any?) { reported.add(type to data) }
}

class FieldInputController {
    val reported = ArrayList<Pair<FormEventType, Any?>>()

    fun reportEvent(type: FormEventType, data: Any?) { reported.add(type to data) }
}
