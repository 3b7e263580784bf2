// Stand-in for OkHttp's internal Util under its scrambled name: d closes quietly.
package On

import java.io.Closeable

object b_2 {
    @JvmStatic
    fun d(closeable: Closeable) {
        try {
            closeable.close()
        } catch (ignored: Exception) {
        }
    }
}
