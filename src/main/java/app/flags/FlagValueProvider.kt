/*
 * Implements many callback and store interfaces in one class, and the integer kind chooses what
 * zza reads. Each zza case pairs a get() on one holder with a typed read from another. Any kind
 * outside 16 to 28, including the 10 set by the secondary constructor, takes the else branch. Most
 * store and reset methods do nothing or throw, parse reads one line from a stream, and the
 * companion hashes a normalized package-and-flag key.
 */
package app.flags

import android.net.Uri
import app.cache.ClassKeyedStore
import app.keys.PathKeys
import app.lists.ListReset
import com.google.android.gms.internal.measurement.A4_2
import com.google.android.gms.internal.measurement.B4_2
import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.Q3_2
import com.google.android.gms.internal.measurement.S3_2
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.i4
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.measurement.q4_2
import f3.n_2
import f3.u_2
import f3.x_2
import f9.o_2
import g9.G_2
import io.BindingOwner
import app.core.C_2
import w9.M_2
import x9.y_2
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.NoSuchElementException

class FlagValueProvider(val kind: Int) : b9.l, M_2, ClassKeyedStore, n_2, o_2, g9.d_2, h7.m<Long>, go.f_2<Throwable>, p7.c_2, ListReset, C_2 {

  /**
   * Ignores owner, type and name and fixes kind to 10, which makes zza take its else branch.
   */
  constructor(owner: BindingOwner, type: org.kodein.type.b_2<*>, name: String) : this(10)

  override fun onRemove(type: Class<*>, value: Any?) { }
  override fun clear() {  }

  override fun getOptional(type: Class<*>, key: Any?): Any? = null

  override fun e(): Long = throw NoSuchElementException()
  /**
   * The index is doubled before being passed on, so index 3 gives gk.h_2.B(6).
   */
  override fun f(index: Int): g9.e_2 = G_2().apply { open(gk.h_2.B(index * 2)) }
  override fun g(): Long = throw NoSuchElementException()
  override fun j(): M_2 = f9.n_2(f9.k_2.n, null)

  override fun k(first: f9.k_2?, second: f9.h_2?): M_2 = f9.n_2(first, second)

  override fun next(): Boolean = false

  override fun p() { throw UnsupportedOperationException() }

  @Throws(IOException::class)
  override fun parse(uri: Uri, inputStream: InputStream): Long = y_2.Q(
    BufferedReader(InputStreamReader(inputStream)).readLine()
  )

  override fun t_3(id: Int, type: Int): x_2 = throw UnsupportedOperationException()
  override fun F(map: u_2) { throw UnsupportedOperationException() }
  override fun onDispatch(key: Any?, value: Any?, type: Class<*>) { }
  /**
   * A null error is replaced by a new NullPointerException as the cause, while the message still
   * embeds the text "null".
   */
  override fun accept(error: Throwable?) {
    gk.o_2.u(
      Zl.c_2(
        "The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | $error",
        error ?: NullPointerException(),
      )
    )
  }
  /**
   * Throws ClassCastException unless list is a MutableList.
   */
  override fun clearList(list: Any?) { (list as MutableList<*>).clear() }

  // Reads the measurement flag selected by [kind].
  override fun zza(): Any? = when (kind) {
    // Cases 16 to 19, 21, 22 and 24 yield a Boolean, 23 and 28 a nullable String, 25 and 26 a
    // Long, and 20, 27 and else an Int narrowed from a Long.
    16 -> {
      n3_2.b.get()
      p3_2.a.a() as Boolean
    }
    17 -> {
      i4.b.get()
      k4_2.a.a() as Boolean
    }
    18 -> {
      o4_2.b.get()
      q4_2.a.a() as Boolean
    }
    19 -> {
      Q3_2.b.get()
      S3_2.b.a() as Boolean
    }
    20 -> {
      // Cases 20, 23, 25, 26, 27 and else share b3_2.b and differ only in which d3_2 field they
      // read.
      b3_2.b.get()
      (d3_2.U.a() as Long).toInt()
    }
    21 -> {
      L3_2.b.get()
      N3_2.a.a() as Boolean
    }
    22 -> {
      A4_2.b.get()
      B4_2.a.a() as Boolean
    }
    23 -> {
      b3_2.b.get()
      d3_2.l.a() as String?
    }
    24 -> {
      h3_2.b.get()
      j3_2.b.a() as Boolean
    }
    25 -> {
      b3_2.b.get()
      d3_2.F.a() as Long
    }
    26 -> {
      b3_2.b.get()
      d3_2.b0.a() as Long
    }
    27 -> {
      b3_2.b.get()
      (d3_2.r.a() as Long).toInt()
    }
    28 -> {
      c4_2.b.get()
      e4_2.f.a() as String?
    }
    else -> {
      b3_2.b.get()
      (d3_2.q.a() as Long).toInt()
    }
  }

  companion object {
    @JvmStatic
    fun cacheKeyHash(packageName: String, flag: String, shouldCrossProcess: Boolean): Int {
      return if (shouldCrossProcess) {
        PathKeys.normalize("${packageName}p$flag@dir").hashCode()
      } else {
        PathKeys.normalize("${packageName}p$flag").hashCode()
      }
    }
  }
}
