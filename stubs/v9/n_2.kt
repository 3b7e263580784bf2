// Stand-ins for media3-ui's PlayerControlView internals (package-private there; the decompiled app names them
// under the scrambled package v9): the track-selection adapter (n_2), its control view (m_2), the settings
// adapter (o_2) and one track's information (v_2). They keep the fields the app's click handler reads.
package v9

import android.widget.PopupWindow
import androidx.media3.common.Tracks

/** Track-selection adapter: f the settings row it updates (0 writes its sub-text), g and e the control view. */
class n_2(@JvmField var f: Int, @JvmField val g: m_2, @JvmField val e: m_2)

/** The control view: f its settings adapter, W its settings popup. */
class m_2(@JvmField val f: o_2, @JvmField val W: PopupWindow)

/** The settings adapter: e the sub-texts of its rows. */
class o_2(@JvmField val e: Array<String?>)

/** One selectable track: a its group, b its index in the group, c its name. */
class v_2(@JvmField val a: Tracks.Group, @JvmField val b: Int, @JvmField val c: String)
