// Stand-ins for Airship layout's form models under their renamed names (Airship is not served): a
// form's snapshot (inputs shown, display reported), its info and reporting context, a layout event,
// and the changes of a form's and of a field's input.
package app.forms.model

class FormInfo(val identifier: String, val type: String, val displayedInputs: Set<String>)

class FormSnapshot(
    val identifier: String,
    val type: String,
    val displayedInputs: Set<String>,
    val displayReported: Boolean = false,
) {
    fun toFormInfo(): FormInfo = FormInfo(identifier, type, displayedInputs)
}

class FormContext(val environment: Any?, val formInfo: FormInfo)

fun formContext(environment: Any?, formInfo: FormInfo): FormContext = FormContext(environment, formInfo)

class LayoutEvent(val name: String)

class FormUpdate(val fields: Collection<Any?>)

class FieldUpdate(val entry: Any?)
