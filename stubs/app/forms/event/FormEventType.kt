// Stand-in for Airship layout's form event types under their renamed name (Airship is not served).
package app.forms.event

enum class FormEventType { FORM_INPUT, FORM_DISPLAY }
