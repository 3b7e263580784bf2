/*
 * Composes one lazy-list item for a given index, as a calendar day or a month depending on kind.
 * It first folds change bits for the scope and the index into a dirty mask. It then either ends
 * with M() or looks up items[index], casts it to the model for its kind and passes it to the
 * matching component. The resolver, list state, extra, selection and modifier go to that component
 * along with the model.
 */
package app.compose.flow

import app.calendar.CalendarComponents
import app.month.MonthItemModel
import app.month.ui.MonthComponents
import app.url.DateUrlResolver
import app.url.MonthUrlResolver
import app.url.UrlResolver
import com.sky.sports.events.domain.CalendarDayItemModel

class LazyItemContent(
    private val items:     List<*>,
    private val state:     UrlResolver,
    private val listState: E.E_2,
    private val extra:     Int,
    private val selection: X.a0_2,
    private val modifier:  j0.p_2,
    private val kind:      Int,
) : (E.c_2, Int, X.p_2, Int) -> Unit {
    override fun invoke(scope: E.c_2, index: Int, composer: X.p_2, changed: Int) {
        // Mark the scope and index parameters as changed or unchanged.
        var dirty: Int
        // Bits 1-2 describe scope: when both are clear, f(scope) picks 4 or 2. Bits 4-5 work the
        // same for index through d(index), giving 32 or 16.
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        if (kind == 0) {
            // Mask 0x93 tests bits 0, 1, 4 and 7, and 146 needs bits 1, 4 and 7 set with bit 0
            // clear. For example, changed 128 with both checks false gives 130 | 16 = 146, which
            // matches.
            if ((dirty and 0x93) == 146 && composer.z()) {
                composer.M()
            } else {
                // Throws if index is out of range or the item is not a CalendarDayItemModel.
                val model = items[index] as CalendarDayItemModel
                composer.S(-2035337696)
                // The last argument moves dirty bits 4-6 up to bits 13-15: dirty 146 masks to 18,
                // shifts to 9216 and keeps 8192.
                CalendarComponents.dayItem(
                    state as DateUrlResolver,
                    model,
                    listState,
                    extra,
                    index,
                    selection,
                    modifier,
                    null,
                    composer,
                    (dirty and 0x7e) shl 9 and 0xe000
                )
                composer.q(false)
            }
        } else {
            if ((dirty and 0x93) == 146 && composer.z()) {
                composer.M()
            } else {
                val model = items[index] as MonthItemModel
                composer.S(2042645674)
                MonthComponents.monthItem(
                    state as MonthUrlResolver,
                    model,
                    listState,
                    extra,
                    index,
                    selection,
                    modifier,
                    null,
                    composer,
                    (dirty and 0x7e) shl 9 and 0xe000
                )
                composer.q(false)
            }
        }
    }
}
