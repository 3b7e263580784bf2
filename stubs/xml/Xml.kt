// Stand-in: the player SDK's XML helper: a string parsed (javax DOM) to its root element.
package xml

import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

val String.asXml: Element
    get() = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(byteInputStream()).documentElement
