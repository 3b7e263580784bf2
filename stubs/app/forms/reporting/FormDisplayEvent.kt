// Stand-in for Airship layout's form-display report event under its renamed name (Airship is not served).
package app.forms.reporting

import app.forms.model.FormInfo

class FormDisplayEvent(val formInfo: FormInfo)
