package webdefinitions

import ui.WebNavigator
import ui.WebSession
import web.WebRequestHandler
import webclient.WebClient

/** Definition bodies of the web module (app.di.modules3.DiModuleBlock(27)), selected by [kind]. */
class DefinitionFactoryHolder(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, parameters: Any?): Any? = when (kind) {
        0 -> WebRequestHandler()
        1 -> WebClient()
        2 -> WebNavigator()
        else -> WebSession()
    }
}
