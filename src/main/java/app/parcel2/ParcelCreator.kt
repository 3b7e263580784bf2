/*
 * Rebuilds one of many parcelable types from a Parcel, and the kind given at construction chooses
 * both the type createFromParcel makes and the element type of the array newArray returns. Kinds
 * 0–4, 6, 9, 12–14, 16, 18 and 26–28 pass the parcel to the type's own constructor, and kind 15
 * reads nothing. Kinds 5, 7, 8, 10, 11 and 17 read values by position, so their read order must
 * match the writer's. Kinds 19–25 walk a bounded sequence of tagged fields through TextUnits. Any
 * kind outside 0–28 falls through to StateEntry in both methods.
 */
package app.parcel2

import ads.AdInfo
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import collections.FrozenLists
import config.ConfigOne
import java.util.ArrayList
import model.ModelFour
import model.ModelList
import model.ModelOne
import model.ModelTimeSpan
import parcelreader.TextUnits
import payload.PayloadEmpty
import payload.PayloadOne
import payload.PayloadRange
import payload.PayloadThree
import payload.PayloadTwo
import playback.PlaybackItem
import playback.PlaybackRange
import playback.PlaybackState
import session.BundleHolder
import session.MetadataRecord
import app.core.SessionBundle
import app.core.SessionInfo
import app.core.SessionMetrics
import app.core.SessionToken
import session.StampedEntry
import state.StateEntry
import state.StateOne
import state.StateSnapshot
import state.StateTwo
import app.playback2.VideoAuthRequestParams

// Field ids of the header-based parcels sit in the low 16 bits of each field header.
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
  /**
   * Each branch reads from the parcel's current position. A caller reading several values in
   * sequence from one parcel relies on each branch consuming exactly what was written for it.
   */
  override fun createFromParcel(parcel: Parcel): Any = when (kind) {
    0 -> ParcelFirst(parcel)
    1 -> ParcelSecond(parcel)
    2 -> ParcelThird(parcel)
    3 -> ParcelFourth(parcel)
    4 -> ParcelFifth(parcel)
    // The first string and the array are unwrapped with !!, so a null in either position throws
    // NullPointerException instead of building a ParcelSixth. The second string may stay null. The
    // array is passed through FrozenLists.copyOf.
    5 -> ParcelSixth(
      parcel.readString()!!,
      parcel.readString(),
      FrozenLists.copyOf(parcel.createStringArray()!!)
    )
    6 -> ParcelSeventh(parcel)
    // The two flags are read before the two int times, in parcel order. They are then passed to
    // PlaybackRange in a different order, times first, so swapping these reads would mix up flags
    // and times. Any nonzero int reads as true.
    7 -> {
      val startsWithin = parcel.readInt() != 0
      val endsWithin = parcel.readInt() != 0
      val startMs = parcel.readInt()
      val endMs = parcel.readInt()
      PlaybackRange(startMs, endMs, startsWithin, endsWithin)
    }
    // Arguments are evaluated left to right, which sets the parcel read order. The nested
    // VideoAuthRequestParams, AdInfo and PlaybackRange creators read inline from the same parcel.
    // PlaybackState.valueOf throws for a null or unknown name.
    8 -> PlaybackItem(
      parcel.readString(),
      parcel.readString(),
      VideoAuthRequestParams.CREATOR.createFromParcel(parcel),
      parcel.readString(),
      parcel.readString(),
      PlaybackState.valueOf(parcel.readString()!!),
      parcel.readInt(),
      parcel.readParcelable(PlaybackItem::class.java.classLoader),
      AdInfo.CREATOR.createFromParcel(parcel),
      PlaybackRange.CREATOR.createFromParcel(parcel),
      parcel.readInt() != 0,
      parcel.readParcelable(PlaybackItem::class.java.classLoader),
      parcel.readString(),
      parcel.readString()
    )
    9 -> ModelOne(parcel)
    // readList appends into the fresh list and uses ModelTimeSpan's class loader to resolve
    // element classes; the list is then wrapped as ModelList.
    10 -> {
      val result = ArrayList<Any?>()
      parcel.readList(result, ModelTimeSpan::class.java.classLoader)
      ModelList(result)
    }
    // Reads two longs and then an int, in that order; kind 17 below likewise reads two longs for
    // PayloadRange.
    11 -> ModelTimeSpan(parcel.readLong(), parcel.readLong(), parcel.readInt())
    12 -> ModelFour(parcel)
    13 -> PayloadOne(parcel)
    14 -> PayloadTwo(parcel)
    15 -> PayloadEmpty()
    16 -> PayloadThree(parcel)
    17 -> PayloadRange(parcel.readLong(), parcel.readLong())
    18 -> ConfigOne(parcel)
    19 -> {
      // The value returned by validateHeader is the end position of this record. It bounds the
      // field loop and is checked again by ensureAtEnd.
      val ps = TextUnits.validateHeader(parcel)
      // Each local starts at the value SessionInfo receives when its field id never appears: null
      // objects, zero longs and false.
      var sessionId: String? = null
      var adTagUrl: String? = null
      var sessionParams: SessionMetrics? = null
      var cpn: String? = null
      var sdkLoadSessionToken: SessionToken? = null
      var sdkPlaySessionToken: SessionToken? = null
      var csdkSdkLoadSessionToken: SessionToken? = null
      var sessionTimestamp: Long = 0
      var sdkLoadSessionTimestamp: Long = 0
      var sdkPlaySessionTimestamp: Long = 0
      var adBreakIsLive: Boolean = false
      // Fields may arrive in any order. A repeated id assigns again and overwrites the earlier
      // value.
      while (parcel.dataPosition() < ps) {
        val t = parcel.readInt()
        // For example, a header of 0x00080005 masks to 0x5 and fills sessionTimestamp, while the
        // full header t is still handed to the reader. Ids with no branch, including 0x1, go to
        // skipField.
        when (t and 0xffff) {
          0x2 -> sessionId = TextUnits.createString(t, parcel)
          0x3 -> adTagUrl = TextUnits.createString(t, parcel)
          0x4 -> sessionParams = TextUnits.createParcelable(parcel, t, SessionMetrics.CREATOR)
          0x5 -> sessionTimestamp = TextUnits.readLong(t, parcel)
          0x6 -> adBreakIsLive = TextUnits.readBoolean(t, parcel)
          0x7 -> cpn = TextUnits.createString(t, parcel)
          0x8 -> sdkLoadSessionToken = TextUnits.createParcelable(parcel, t, SessionToken.CREATOR)
          0x9 -> sdkLoadSessionTimestamp = TextUnits.readLong(t, parcel)
          0xa -> sdkPlaySessionToken = TextUnits.createParcelable(parcel, t, SessionToken.CREATOR)
          0xb -> sdkPlaySessionTimestamp = TextUnits.readLong(t, parcel)
          0xc -> csdkSdkLoadSessionToken = TextUnits.createParcelable(parcel, t, SessionToken.CREATOR)
          else -> TextUnits.skipField(t, parcel)
        }
      }
      // Runs after the loop with the same end position, before any object is built.
      TextUnits.ensureAtEnd(ps, parcel)
      // Arguments follow ascending field id, 0x2 through 0xc, the same ordering kinds 22–25 use
      // for their constructors.
      SessionInfo(
        sessionId,
        adTagUrl,
        sessionParams,
        sessionTimestamp,
        adBreakIsLive,
        cpn,
        sdkLoadSessionToken,
        sdkLoadSessionTimestamp,
        sdkPlaySessionToken,
        sdkPlaySessionTimestamp,
        csdkSdkLoadSessionToken
      )
    }
    20 -> {
      // Only id 0x1 is recognised here, holding the Bundle, so a record without it gives
      // SessionBundle(null).
      val ls = TextUnits.validateHeader(parcel)
      var ins: Bundle? = null
      while (parcel.dataPosition() < ls) {
        val m = parcel.readInt()
        when (m and 0xffff) {
          0x1 -> ins = TextUnits.createBundle(m, parcel)
          else -> TextUnits.skipField(m, parcel)
        }
      }
      TextUnits.ensureAtEnd(ls, parcel)
      SessionBundle(ins)
    }
    21 -> {
      // Unlike kind 20, the Bundle here sits under id 0x2, and id 0x1 is skipped.
      val le = TextUnits.validateHeader(parcel)
      var ep: Bundle? = null
      while (parcel.dataPosition() < le) {
        val w = parcel.readInt()
        when (w and 0xffff) {
          0x2 -> ep = TextUnits.createBundle(w, parcel)
          else -> TextUnits.skipField(w, parcel)
        }
      }
      TextUnits.ensureAtEnd(le, parcel)
      BundleHolder(ep)
    }
    22 -> {
      // Id 0x3 carries a nested BundleHolder, read through createParcelable with
      // BundleHolder.CREATOR. The other ids are two strings and a long, and any id that never
      // appears stays null or 0.
      val exp = TextUnits.validateHeader(parcel)
      var es: BundleHolder? = null
      var esl: String? = null
      var cpn: String? = null
      var ltms: Long = 0
      while (parcel.dataPosition() < exp) {
        val ex = parcel.readInt()
        when (ex and 0xffff) {
          0x2 -> esl = TextUnits.createString(ex, parcel)
          0x3 -> es = TextUnits.createParcelable(parcel, ex, BundleHolder.CREATOR)
          0x4 -> cpn = TextUnits.createString(ex, parcel)
          0x5 -> ltms = TextUnits.readLong(ex, parcel)
          else -> TextUnits.skipField(ex, parcel)
        }
      }
      TextUnits.ensureAtEnd(exp, parcel)
      SessionToken(esl, es, cpn, ltms)
    }
    23 -> {
      // The locals are declared in a different order from their ids, but StampedEntry receives
      // them in id order 0x1–0x3. Missing ids leave pd null and cpnt and op at 0.
      val pub = TextUnits.validateHeader(parcel)
      var cpnt: Long = 0
      var pd: String? = null
      var op: Int = 0
      while (parcel.dataPosition() < pub) {
        val q = parcel.readInt()
        when (q and 0xffff) {
          0x1 -> pd = TextUnits.createString(q, parcel)
          0x2 -> cpnt = TextUnits.readLong(q, parcel)
          0x3 -> op = TextUnits.readInt(q, parcel)
          else -> TextUnits.skipField(q, parcel)
        }
      }
      TextUnits.ensureAtEnd(pub, parcel)
      StampedEntry(pd, cpnt, op)
    }
    24 -> {
      val pts = TextUnits.validateHeader(parcel)
      var ci: Int = 0
      var ri: String? = null
      // du, blue and el are nullable boxes, so an absent field and a zero-size field both give
      // null, unlike the primitive locals, which default to 0.
      var du: Long? = null
      var blue: Float? = null
      var pl: String? = null
      var put: String? = null
      var el: Double? = null
      var mediaStartTimeMs: Long = 0
      while (parcel.dataPosition() < pts) {
        val td = parcel.readInt()
        when (td and 0xffff) {
          0x1 -> ci = TextUnits.readInt(td, parcel)
          0x2 -> ri = TextUnits.createString(td, parcel)
          0x3 -> mediaStartTimeMs = TextUnits.readLong(td, parcel)
          0x4 -> {
            // A size of 0 yields null without reading anything. Otherwise checkSize gets the size
            // with 8 as the expected width, and then one long is read. blue and el below follow
            // the same pattern, with widths 4 and 8.
            val kl = TextUnits.readSize(td, parcel)
            du = if (kl == 0) null else {
              TextUnits.checkSize(parcel, kl, 8); parcel.readLong()
            }
          }
          0x5 -> {
            val fs = TextUnits.readSize(td, parcel)
            blue = if (fs == 0) null else {
              TextUnits.checkSize(parcel, fs, 4); parcel.readFloat()
            }
          }
          0x6 -> pl = TextUnits.createString(td, parcel)
          0x7 -> put = TextUnits.createString(td, parcel)
          0x8 -> {
            val putty = TextUnits.readSize(td, parcel)
            el = if (putty == 0) null else {
              TextUnits.checkSize(parcel, putty, 8); parcel.readDouble()
            }
          }
          else -> TextUnits.skipField(td, parcel)
        }
      }
      TextUnits.ensureAtEnd(pts, parcel)
      SessionMetrics(ci, ri, mediaStartTimeMs, du, blue, pl, put, el)
    }
    25 -> {
      val cl = TextUnits.validateHeader(parcel)
      var ct: String? = null
      var vh: String? = null
      var cui: String? = null
      var bb: String? = null
      var ail: String? = null
      var ccEt: String? = null
      var vr: String? = null
      var vols: Boolean? = null
      var vode: ArrayList<Any>? = null
      var fl: String? = null
      var hd: String? = null
      var vrr: String? = null
      var tvr: Long = 0
      var cs: Long = 0
      var mu: Long = 0
      var itb: Long = 0
      var str: Long = 0
      var imo: Long = 0
      var mnr: Long = 0
      // Defaults here are not uniform: ndm and la start true while rtm starts false, stsp starts
      // at 100, and rgs, lri, rts and vcr start non-null while the other strings start null. Each
      // default is what MetadataRecord receives when its id is absent.
      var ndm: Boolean = true
      var la: Boolean = true
      var rtm: Boolean = false
      var tpr: Int = 0
      var rwd: Boolean = false
      var ved: Boolean = false
      var mots: Int = 0
      // -2147483648L equals Int.MIN_VALUE widened to Long; it stays when id 0xb is absent.
      var tve: Long = -2147483648L
      var rgs: String? = ""
      var lri: String? = ""
      var rts: String? = ""
      var vcr: String? = ""
      var stsp: Int = 100
      // Ids 0x1, 0x11, 0x14 and 0x21 have no branch, so they and any id above 0x24 are passed to
      // skipField.
      while (parcel.dataPosition() < cl) {
        val sk = parcel.readInt()
        when (sk and 0xffff) {
          0x2 -> ct = TextUnits.createString(sk, parcel)
          0x3 -> vh = TextUnits.createString(sk, parcel)
          0x4 -> cui = TextUnits.createString(sk, parcel)
          0x5 -> bb = TextUnits.createString(sk, parcel)
          0x6 -> tvr = TextUnits.readLong(sk, parcel)
          0x7 -> cs = TextUnits.readLong(sk, parcel)
          0x8 -> ail = TextUnits.createString(sk, parcel)
          0x9 -> ndm = TextUnits.readBoolean(sk, parcel)
          0xa -> rtm = TextUnits.readBoolean(sk, parcel)
          0xb -> tve = TextUnits.readLong(sk, parcel)
          0xc -> ccEt = TextUnits.createString(sk, parcel)
          0xd -> mu = TextUnits.readLong(sk, parcel)
          0xe -> itb = TextUnits.readLong(sk, parcel)
          0xf -> tpr = TextUnits.readInt(sk, parcel)
          0x10 -> la = TextUnits.readBoolean(sk, parcel)
          0x12 -> rwd = TextUnits.readBoolean(sk, parcel)
          0x13 -> vr = TextUnits.createString(sk, parcel)
          0x15 -> {
            val tsr = TextUnits.readSize(sk, parcel)
            // Uses the sized nullable pattern with width 4: size 0 gives null, otherwise one int
            // is read and any nonzero value becomes true.
            vols = if (tsr == 0) null else {
              TextUnits.checkSize(parcel, tsr, 4); parcel.readInt() != 0
            }
          }
          0x16 -> str = TextUnits.readLong(sk, parcel)
          // vode stays null when id 0x17 is absent.
          0x17 -> vode = TextUnits.createList(sk, parcel)
          0x18 -> fl = TextUnits.createString(sk, parcel)
          0x19 -> rgs = TextUnits.createString(sk, parcel)
          0x1a -> lri = TextUnits.createString(sk, parcel)
          0x1b -> hd = TextUnits.createString(sk, parcel)
          0x1c -> ved = TextUnits.readBoolean(sk, parcel)
          0x1d -> imo = TextUnits.readLong(sk, parcel)
          0x1e -> stsp = TextUnits.readInt(sk, parcel)
          0x1f -> rts = TextUnits.createString(sk, parcel)
          0x20 -> mots = TextUnits.readInt(sk, parcel)
          0x22 -> mnr = TextUnits.readLong(sk, parcel)
          0x23 -> vrr = TextUnits.createString(sk, parcel)
          0x24 -> vcr = TextUnits.createString(sk, parcel)
          else -> TextUnits.skipField(sk, parcel)
        }
      }
      TextUnits.ensureAtEnd(cl, parcel)
      // The 32 arguments follow ascending field id, 0x2 through 0x24, and must line up with
      // MetadataRecord's positional parameters.
      MetadataRecord(ct, vh, cui, bb, tvr, cs, ail, ndm, rtm, tve, ccEt, mu, itb, tpr, la, rwd, vr, vols, str, vode, fl, rgs, lri, hd, ved, imo, stsp, rts, mots, mnr, vrr, vcr)
    }
    26 -> StateOne(parcel)
    27 -> StateTwo(parcel)
    // The else branch below catches every other kind, including negatives and anything above 28,
    // as StateEntry.
    28 -> StateSnapshot(parcel)
    else -> StateEntry(parcel)
  }

  /**
   * Mirrors createFromParcel's kind mapping and returns a null-filled array of the matching
   * element type; a negative size makes arrayOfNulls throw.
   */
  override fun newArray(size: Int): Array<out Any?> = when (kind) {
    0 -> arrayOfNulls<ParcelFirst>(size)
    1 -> arrayOfNulls<ParcelSecond>(size)
    2 -> arrayOfNulls<ParcelThird>(size)
    3 -> arrayOfNulls<ParcelFourth>(size)
    4 -> arrayOfNulls<ParcelFifth>(size)
    5 -> arrayOfNulls<ParcelSixth>(size)
    6 -> arrayOfNulls<ParcelSeventh>(size)
    7 -> arrayOfNulls<PlaybackRange>(size)
    8 -> arrayOfNulls<PlaybackItem>(size)
    9 -> arrayOfNulls<ModelOne>(size)
    10 -> arrayOfNulls<ModelList>(size)
    11 -> arrayOfNulls<ModelTimeSpan>(size)
    12 -> arrayOfNulls<ModelFour>(size)
    13 -> arrayOfNulls<PayloadOne>(size)
    14 -> arrayOfNulls<PayloadTwo>(size)
    15 -> arrayOfNulls<PayloadEmpty>(size)
    16 -> arrayOfNulls<PayloadThree>(size)
    17 -> arrayOfNulls<PayloadRange>(size)
    18 -> arrayOfNulls<ConfigOne>(size)
    19 -> arrayOfNulls<SessionInfo>(size)
    20 -> arrayOfNulls<SessionBundle>(size)
    21 -> arrayOfNulls<BundleHolder>(size)
    22 -> arrayOfNulls<SessionToken>(size)
    23 -> arrayOfNulls<StampedEntry>(size)
    24 -> arrayOfNulls<SessionMetrics>(size)
    25 -> arrayOfNulls<MetadataRecord>(size)
    26 -> arrayOfNulls<StateOne>(size)
    27 -> arrayOfNulls<StateTwo>(size)
    28 -> arrayOfNulls<StateSnapshot>(size)
    else -> arrayOfNulls<StateEntry>(size)
  }
}
