/*
 * Rebuilds objects from an Android Parcel through one Parcelable.Creator whose kind number, fixed
 * at construction, picks the type. Some kinds hand the parcel to the type's own constructor and
 * others read plain values in a fixed order. Several walk a tagged block: they read a header that
 * gives an end position, loop over tagged fields until that position, then call finishHeader.
 * newArray maps the same kind numbers to typed arrays, so both when blocks must keep the same
 * numbering. Any kind outside 0 to 28 falls to Fallback in both methods.
 */
package app.parcel

import prompt.Label
import prompt.Option
import prompt.PromptState
import prompt.SectionItem
import prompt.Tag
import parcelfields.TextUnits
import json.JsonValue
import wrapped.Wrapped
import payload.Payload
import wrapper.Wrapper
import binders.FlagBinder
import binders.FlagTwoBinders
import settings.Settings
import token.Token
import naming.Name
import text.TextTriple
import counter.Counter
import request.Request
import labeled.Labeled
import extras.Extras
import entry.Entry
import reader.Reader
import geometry.Point
import geometry.Segment
import index.Index
import selection.TrackSelection
import selection.Fallback
import app.dispatch.ConfigRepository
import app.dispatch.Session
import android.content.Intent
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel

// One creator shared by several parcelable types; kind selects which type is read.
class MultiParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Kinds 16 and 20 call other creators' createFromParcel on the same parcel, so each nested
     * read must consume exactly its own bytes for the next read to line up.
     */
    override fun createFromParcel(p: Parcel): Any = when (kind) {
        0 -> Envelope(p)
        1 -> Frame(p)
        2 -> Packet(p)
        3 -> Session(p)
        4 -> ConfigRepository(p)
        5 -> {
            var flag = false
            var binder: IBinder? = null
            // readHeader yields the end position of the tagged block, and the loop runs while
            // dataPosition is below it. Fields may arrive in any order or be absent. Absent ones
            // keep the defaults declared above, so an empty block gives FlagBinder(false, null).
            val end = TextUnits.readHeader(p)
            while (p.dataPosition() < end) {
                val tag = p.readInt()
                // tag.toChar() keeps the low 16 bits of the tag as the field id; for example, a
                // tag whose low bits are 2 selects the binder. Any other id is passed to skipField
                // instead of failing.
                when (tag.toChar()) {
                    '\u0001' -> flag = TextUnits.readBoolean(tag, p)
                    '\u0002' -> binder = TextUnits.readBinder(tag, p)
                    else -> TextUnits.skipField(tag, p)
                }
            }
            // finishHeader gets the same end value that readHeader returned, and runs only after
            // the loop has stopped.
            TextUnits.finishHeader(end, p)
            FlagBinder(flag, binder)
        }
        6 -> {
            var flag = false
            var firstBinder: IBinder? = null
            var secondBinder: IBinder? = null
            val end = TextUnits.readHeader(p)
            while (p.dataPosition() < end) {
                val tag = p.readInt()
                // Same layout as kind 5 with a third id. Ids 2 and 3 both hold binders, so
                // swapping their branches would swap firstBinder and secondBinder in the result.
                when (tag.toChar()) {
                    '\u0001' -> flag = TextUnits.readBoolean(tag, p)
                    '\u0002' -> firstBinder = TextUnits.readBinder(tag, p)
                    '\u0003' -> secondBinder = TextUnits.readBinder(tag, p)
                    else -> TextUnits.skipField(tag, p)
                }
            }
            TextUnits.finishHeader(end, p)
            FlagTwoBinders(flag, firstBinder, secondBinder)
        }
        7 -> {
            var firstFlag = false
            var secondFlag = false
            var text: String? = null
            var thirdFlag = false
            var value = 0f
            var number = 0
            var fourthFlag = false
            var fifthFlag = false
            var sixthFlag = false
            val end = TextUnits.readHeader(p)
            while (p.dataPosition() < end) {
                val tag = p.readInt()
                // Ids here start at 2, so a field with id 1 is skipped. The Settings constructor
                // takes the values in id order, 2 through 10.
                when (tag.toChar()) {
                    '\u0002' -> firstFlag = TextUnits.readBoolean(tag, p)
                    '\u0003' -> secondFlag = TextUnits.readBoolean(tag, p)
                    '\u0004' -> text = TextUnits.readString(tag, p)
                    '\u0005' -> thirdFlag = TextUnits.readBoolean(tag, p)
                    '\u0006' -> {
                        // The float is read directly rather than through a TextUnits helper, so
                        // checkSize is first given 4, the byte width of the float read on the next
                        // line.
                        TextUnits.checkSize(p, tag, 4)
                        value = p.readFloat()
                    }
                    '\u0007' -> number = TextUnits.readInt(tag, p)
                    '\b' -> fourthFlag = TextUnits.readBoolean(tag, p)
                    '\t' -> fifthFlag = TextUnits.readBoolean(tag, p)
                    '\n' -> sixthFlag = TextUnits.readBoolean(tag, p)
                    else -> TextUnits.skipField(tag, p)
                }
            }
            TextUnits.finishHeader(end, p)
            Settings(firstFlag, secondFlag, text, thirdFlag, value, number, fourthFlag, fifthFlag, sixthFlag)
        }
        8 -> Token(p.readString())
        9 -> Name(p.readString())
        10 -> {
            var firstText: String? = null
            var secondText: String? = null
            var thirdText: String? = null
            val end = TextUnits.readHeader(p)
            while (p.dataPosition() < end) {
                val tag = p.readInt()
                // Three optional strings at ids 1 to 3; any one that is missing stays null in the
                // TextTriple.
                when (tag.toChar()) {
                    '\u0001' -> firstText = TextUnits.readString(tag, p)
                    '\u0002' -> secondText = TextUnits.readString(tag, p)
                    '\u0003' -> thirdText = TextUnits.readString(tag, p)
                    else -> TextUnits.skipField(tag, p)
                }
            }
            TextUnits.finishHeader(end, p)
            TextTriple(firstText, secondText, thirdText)
        }
        // Counter's constructor reads its part first and count is read afterwards with readValue,
        // so this order must match the writer. The cast to Int? yields null when the stored value
        // is null and throws ClassCastException for any other type.
        11 -> Counter(p).also { it.count = p.readValue(Counter::class.java.classLoader) as Int? }
        12 -> {
            var flag = false
            var firstText: String? = null
            var secondText: String? = null
            var thirdText: String? = null
            var fourthText: String? = null
            var fifthText: String? = null
            var sixthText: String? = null
            var seventhText: String? = null
            var intent: Intent? = null
            var binder: IBinder? = null
            val end = TextUnits.readHeader(p)
            while (p.dataPosition() < end) {
                val tag = p.readInt()
                // The flag is declared first but sits at id 11, after the seven strings at ids 2
                // to 8, the Intent at 9 and the binder at 10. The Request constructor takes it
                // last.
                when (tag.toChar()) {
                    '\u0002' -> firstText = TextUnits.readString(tag, p)
                    '\u0003' -> secondText = TextUnits.readString(tag, p)
                    '\u0004' -> thirdText = TextUnits.readString(tag, p)
                    '\u0005' -> fourthText = TextUnits.readString(tag, p)
                    '\u0006' -> fifthText = TextUnits.readString(tag, p)
                    '\u0007' -> sixthText = TextUnits.readString(tag, p)
                    '\b' -> seventhText = TextUnits.readString(tag, p)
                    '\t' -> intent = TextUnits.readParcelable(p, tag, Intent.CREATOR)
                    '\n' -> binder = TextUnits.readBinder(tag, p)
                    '\u000b' -> flag = TextUnits.readBoolean(tag, p)
                    else -> TextUnits.skipField(tag, p)
                }
            }
            TextUnits.finishHeader(end, p)
            Request(firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, intent, binder, flag)
        }
        13 -> {
            var request: Request? = null
            var firstBinder: IBinder? = null
            var secondBinder: IBinder? = null
            var thirdBinder: IBinder? = null
            var fourthBinder: IBinder? = null
            var firstText: String? = null
            var firstFlag = false
            var secondText: String? = null
            var fifthBinder: IBinder? = null
            var firstNumber = 0
            var secondNumber = 0
            var thirdText: String? = null
            var extras: Extras? = null
            var fourthText: String? = null
            var settings: Settings? = null
            var sixthBinder: IBinder? = null
            var fifthText: String? = null
            var sixthText: String? = null
            var seventhText: String? = null
            var seventhBinder: IBinder? = null
            var eighthBinder: IBinder? = null
            var ninthBinder: IBinder? = null
            var secondFlag = false
            var longValue = 0L
            val end = TextUnits.readHeader(p)
            while (p.dataPosition() < end) {
                val tag = p.readInt()
                // The ids have gaps: ids 1, 15 and 20 to 23 match no branch and go to skipField.
                // The Request at id 2, the Extras at 14 and the Settings at 17 are read through
                // their own CREATORs inside this block.
                when (tag.toChar()) {
                    '\u0002' -> request = TextUnits.readParcelable(p, tag, Request.CREATOR)
                    '\u0003' -> firstBinder = TextUnits.readBinder(tag, p)
                    '\u0004' -> secondBinder = TextUnits.readBinder(tag, p)
                    '\u0005' -> thirdBinder = TextUnits.readBinder(tag, p)
                    '\u0006' -> fourthBinder = TextUnits.readBinder(tag, p)
                    '\u0007' -> firstText = TextUnits.readString(tag, p)
                    '\b' -> firstFlag = TextUnits.readBoolean(tag, p)
                    '\t' -> secondText = TextUnits.readString(tag, p)
                    '\n' -> fifthBinder = TextUnits.readBinder(tag, p)
                    '\u000b' -> firstNumber = TextUnits.readInt(tag, p)
                    '\u000c' -> secondNumber = TextUnits.readInt(tag, p)
                    '\r' -> thirdText = TextUnits.readString(tag, p)
                    '\u000e' -> extras = TextUnits.readParcelable(p, tag, Extras.CREATOR)
                    '\u0010' -> fourthText = TextUnits.readString(tag, p)
                    '\u0011' -> settings = TextUnits.readParcelable(p, tag, Settings.CREATOR)
                    '\u0012' -> sixthBinder = TextUnits.readBinder(tag, p)
                    '\u0013' -> fifthText = TextUnits.readString(tag, p)
                    '\u0018' -> sixthText = TextUnits.readString(tag, p)
                    '\u0019' -> seventhText = TextUnits.readString(tag, p)
                    '\u001a' -> seventhBinder = TextUnits.readBinder(tag, p)
                    '\u001b' -> eighthBinder = TextUnits.readBinder(tag, p)
                    '\u001c' -> ninthBinder = TextUnits.readBinder(tag, p)
                    '\u001d' -> secondFlag = TextUnits.readBoolean(tag, p)
                    '\u001e' -> longValue = TextUnits.readLong(tag, p)
                    else -> TextUnits.skipField(tag, p)
                }
            }
            TextUnits.finishHeader(end, p)
            // The arguments follow ascending id order, from the Request at id 2 to the long at id
            // 30, 24 values in all.
            AdOverlayInfoParcel(request, firstBinder, secondBinder, thirdBinder, fourthBinder, firstText, firstFlag, secondText, fifthBinder, firstNumber, secondNumber, thirdText, extras, fourthText, settings, sixthBinder, fifthText, sixthText, seventhText, seventhBinder, eighthBinder, ninthBinder, secondFlag, longValue)
        }
        14 -> {
            var text: String? = null
            var number = 0
            val end = TextUnits.readHeader(p)
            while (p.dataPosition() < end) {
                val tag = p.readInt()
                // A missing text stays null and a missing number stays 0 in the Labeled result.
                when (tag.toChar()) {
                    '\u0001' -> text = TextUnits.readString(tag, p)
                    '\u0002' -> number = TextUnits.readInt(tag, p)
                    else -> TextUnits.skipField(tag, p)
                }
            }
            TextUnits.finishHeader(end, p)
            Labeled(text, number)
        }
        15 -> Wrapper(p)
        // Kotlin evaluates arguments left to right, so this argument list is also the read order.
        // The parcel holds a nested Label, a string, a string list, two more strings, then a
        // nested Option.
        16 -> SectionItem(
            Label.CREATOR.createFromParcel(p),
            p.readString(),
            p.createStringArrayList(),
            p.readString(),
            p.readString(),
            Option.CREATOR.createFromParcel(p)
        )
        17 -> {
            // The flag int comes before the two strings in the parcel even though Option takes it
            // last. Any non-zero int counts as true.
            val flag = p.readInt() != 0
            Option(p.readString(), p.readString(), flag)
        }
        18 -> Label(p.readString(), p.readString())
        19 -> Tag(p.readString())
        20 -> {
            val v: String? = p.readString()
            // The string comes first, then a count, then that many SectionItems read one after
            // another. A count of 0 gives an empty list, and a negative count makes the ArrayList
            // constructor throw IllegalArgumentException.
            val ct: Int = p.readInt()
            val list: MutableList<SectionItem> = ArrayList(ct)
            var i: Int = 0
            while (i < ct) {
                list.add(SectionItem.CREATOR.createFromParcel(p))
                i = i + 1
            }
            PromptState(v, list)
        }
        // readParcelable is given JsonValue's class loader to resolve the nested object. Its
        // result may be null, and Wrapped receives it unchanged.
        21 -> Wrapped(p.readParcelable<JsonValue>(JsonValue::class.java.classLoader))
        22 -> {
            // The text is read before the int even though Entry takes the int first. A null string
            // throws NullPointerException through the !! operator.
            val text = p.readString()!!
            Entry(p.readInt(), text)
        }
        23 -> Reader(p)
        24 -> Payload(p)
        25 -> Point(p)
        26 -> Segment(p)
        27 -> Index(p.readInt())
        28 -> TrackSelection(p)
        else -> Fallback(p)
    }
    /**
     * Each kind must map to the same type as in createFromParcel, so an array for kind n holds
     * what kind n reads. Every slot starts as null, and a size of 0 gives an empty array.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<Envelope>(size)
        1 -> arrayOfNulls<Frame>(size)
        2 -> arrayOfNulls<Packet>(size)
        3 -> arrayOfNulls<Session>(size)
        4 -> arrayOfNulls<ConfigRepository>(size)
        5 -> arrayOfNulls<FlagBinder>(size)
        6 -> arrayOfNulls<FlagTwoBinders>(size)
        7 -> arrayOfNulls<Settings>(size)
        8 -> arrayOfNulls<Token>(size)
        9 -> arrayOfNulls<Name>(size)
        10 -> arrayOfNulls<TextTriple>(size)
        11 -> arrayOfNulls<Counter>(size)
        12 -> arrayOfNulls<Request>(size)
        13 -> arrayOfNulls<AdOverlayInfoParcel>(size)
        14 -> arrayOfNulls<Labeled>(size)
        15 -> arrayOfNulls<Wrapper>(size)
        16 -> arrayOfNulls<SectionItem>(size)
        17 -> arrayOfNulls<Option>(size)
        18 -> arrayOfNulls<Label>(size)
        19 -> arrayOfNulls<Tag>(size)
        20 -> arrayOfNulls<PromptState>(size)
        21 -> arrayOfNulls<Wrapped>(size)
        22 -> arrayOfNulls<Entry>(size)
        23 -> arrayOfNulls<Reader>(size)
        24 -> arrayOfNulls<Payload>(size)
        25 -> arrayOfNulls<Point>(size)
        26 -> arrayOfNulls<Segment>(size)
        27 -> arrayOfNulls<Index>(size)
        28 -> arrayOfNulls<TrackSelection>(size)
        else -> arrayOfNulls<Fallback>(size)
    }
}
