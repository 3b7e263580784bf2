/*
 * Builds a swipeable page layout from one JSON map. BaseProperties reads the shared fields first,
 * then the init block reads items, disable_swipe and gestures from the same map. A missing items
 * key throws Xj.a_2 after BaseProperties is built and before the other two keys are read. When
 * disable_swipe is absent it defaults to false, and when gestures is absent it stays null. The
 * overridden getters all answer from base, so they reflect the map as BaseProperties read it at
 * construction.
 */
package app.inapp.layout

import app.media.BaseProperties
import app.shared.SharedHelpers
import background.Background
import json.JsonList
import json.JsonMap
import json.JsonValue
import style.Style
import view.ViewType

/**
 * Layout made of swipeable items, read from its JSON map together with the shared base properties.
 */
class PageLayout(json: JsonMap) : BaseLayout() {
    /**
     * This is declared before the init block, so BaseProperties reads json first, and if that
     * throws, none of the fields below are read.
     */
    val base: BaseProperties = BaseProperties(json)
    override val items: List<LayoutItem>
    val disableSwipe: Boolean
    val gestures: Any?

    init {
        // Each field is read as the requested type, the same way for every field.
        val itemsValue = json.e("items") ?: throw Xj.a_2("Missing required field: 'items'", 0)
        // The when subject is the constant JsonList::class, so the JsonList branch matches and the
        // value is taken through v() and cast.
        val itemsList: JsonList = when (JsonList::class) {
            String::class -> itemsValue.t() as JsonList
            Boolean::class -> itemsValue.getBoolean(false) as JsonList
            Long::class -> itemsValue.getLong(0L) as JsonList
            ULong::class -> itemsValue.getLong(0L).toULong() as JsonList
            Double::class -> itemsValue.getDouble(0.0) as JsonList
            Float::class -> itemsValue.getFloat(0.0f) as JsonList
            Integer::class -> itemsValue.getInt(0) as JsonList
            UInt::class -> itemsValue.getInt(0).toUInt() as JsonList
            JsonList::class -> itemsValue.v() as JsonList
            JsonMap::class -> itemsValue.w() as JsonList
            JsonValue::class -> itemsValue as JsonList
            else -> throw Xj.a_2("Invalid type '${JsonList::class.java.simpleName}' for field 'items'", 0)
        }
        // Each list entry is passed through A() and wrapped in a LayoutItem in list order, so an
        // empty list gives empty items without an error.
        val itemList = itemsList.map { LayoutItem(it.A()) }

        val disableSwipeValue = json.e("disable_swipe")
        // Null here means only that the key is absent, while a present key goes through the
        // Boolean branch via getBoolean(false).
        val swipeDisabled: Boolean? = if (disableSwipeValue == null) {
            null
        } else {
            when (Boolean::class) {
                String::class -> disableSwipeValue.t() as Boolean?
                Boolean::class -> disableSwipeValue.getBoolean(false)
                Long::class -> disableSwipeValue.getLong(0L) as Boolean?
                ULong::class -> disableSwipeValue.getLong(0L).toULong() as Boolean?
                Double::class -> disableSwipeValue.getDouble(0.0) as Boolean?
                Float::class -> disableSwipeValue.getFloat(0.0f) as Boolean?
                Integer::class -> disableSwipeValue.getInt(0) as Boolean?
                UInt::class -> disableSwipeValue.getInt(0).toUInt() as Boolean?
                JsonList::class -> disableSwipeValue.v() as Boolean?
                JsonMap::class -> disableSwipeValue.w() as Boolean?
                JsonValue::class -> disableSwipeValue as Boolean?
                else -> throw Xj.a_2("Invalid type 'Boolean' for field 'disable_swipe'", 0)
            }
        }
        // Example: with no disable_swipe key the value above is null, so disableSwipe becomes
        // false; a key read as true stays true.
        disableSwipe = swipeDisabled ?: false

        val gesturesValue = json.e("gestures")
        val gesturesList: JsonList? = if (gesturesValue == null) {
            null
        } else {
            when (JsonList::class) {
                String::class -> gesturesValue.t() as JsonList
                Boolean::class -> gesturesValue.getBoolean(false) as JsonList
                Long::class -> gesturesValue.getLong(0L) as JsonList
                ULong::class -> gesturesValue.getLong(0L).toULong() as JsonList
                Double::class -> gesturesValue.getDouble(0.0) as JsonList
                Float::class -> gesturesValue.getFloat(0.0f) as JsonList
                Integer::class -> gesturesValue.getInt(0) as JsonList
                UInt::class -> gesturesValue.getInt(0).toUInt() as JsonList
                JsonList::class -> gesturesValue.v() as JsonList
                JsonMap::class -> gesturesValue.w() as JsonList
                JsonValue::class -> gesturesValue as JsonList
                else -> throw Xj.a_2("Invalid type '${JsonList::class.java.simpleName}' for field 'gestures'", 0)
            }
        }
        // parseGestures runs only when the gestures key was present, so an absent key leaves
        // gestures null rather than holding a parsed empty value.
        gestures = if (gesturesList != null) SharedHelpers.parseGestures(gesturesList) else null
        // items is assigned last, so a throw while reading disable_swipe or gestures ends
        // construction before items is set.
        items = itemList
    }

    /**
     * This getter and the five after it return base's values directly, so items, disableSwipe and
     * gestures have no effect on them.
     */
    override fun getPages(): List<*> {
        return base.pages
    }

    override fun getStyle(): Style {
        return base.style
    }

    override fun getActions(): List<*> {
        return base.actions
    }

    override fun getBackground(): Background {
        return base.background
    }

    override fun getType(): ViewType {
        return base.type
    }

    override fun getVisibility(): Visibility {
        return base.visibility
    }
}
