// Stand-in: the player SDK's FreeWheel XML parser; parses nothing (no extension from it).
package com.sky.core.player.sdk.addon.freewheel.parser

import com.sky.core.player.addon.common.metadata.Extension
import org.w3c.dom.Element

object FreewheelParserImpl {
    class ExtensionParser(val element: Element) {
        fun parse(): Extension? = null
    }
}
