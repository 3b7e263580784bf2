// Stand-in for Airship's layout reporting event (Airship layout SDK, not served): a form was shown.
package reportingevents

data class FormDisplayEvent(val identifier: String, val responseType: String?)
