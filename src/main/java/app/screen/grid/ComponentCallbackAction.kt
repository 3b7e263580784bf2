/*
 * A single callback whose work is chosen by kind, casting listener, payload and p1 to whatever
 * that branch needs, so a mismatched type throws ClassCastException. Kind 0 returns a new J0_2;
 * kind 1 hands payload to an optional component listener for some EntityType values; kind 2 works
 * out a tab label and reports it with its index; kind 3 runs a batch through BatchExecutor; other
 * kinds pass payload to removeCallbacks on listener's c.
 */
package app.screen.grid

import C4.q_2
import D.J0_2
import F.D_2
import batching.BatchExecutor
import com.sky.sport.common.domain.navigation.NavigationItem
import com.sky.sport.common.domain.navigation.PageNavigationItem
import app.navigation4.TopNavItem
import com.sky.sport.common.domain.screen.Component
import ui.entity.EntityType
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import observer.GridObserver
import tabs.TabBarState
import work.WorkItem
import work.WorkItemAction

class ComponentCallbackAction(
    private val kind: Int,
    private val listener: Any?,
    private val payload: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> J0_2(1, listener as GridObserver, payload as D_2)
        1 -> {
            // Matching is on the ordinal rather than the constant, so reordering EntityType
            // changes which entries reach the listener.
            when ((p1 as EntityType).ordinal) {
                0, 2, 3 -> (listener as ((Component) -> Unit)?)?.invoke(payload as Component)
                1, 4 -> Unit
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        2 -> {
            val index = p1 as Int
            val tabs = (listener as TabBarState).tabs
            // A PageNavigationItem tab uses its own title; any other navigationItem must be a
            // NavigationItem.TopNav, whose label comes from Hm.o_2.n1 of its items cast to
            // TopNavItem. index must lie within tabs.
            val label = if (tabs[index].navigationItem is PageNavigationItem) {
                tabs[index].title.text
            } else {
                val topNav = tabs[index].navigationItem as NavigationItem.TopNav
                (Hm.o_2.n1(topNav.items) as TopNavItem).title.text
            }
            (payload as (Int, String) -> Unit).invoke(index, label)
            Unit
        }
        3 -> {
            val result = BatchExecutor.execute(
                999,
                payload as ArrayList<*>,
                WorkItemAction(listener as WorkItem, null),
                p1 as Continuation<*>
            )
            // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends; any finished
            // result becomes Unit.
            if (result == COROUTINE_SUSPENDED) result else Unit
        }
        else -> {
            (listener as nn.d_2).c.removeCallbacks(payload as q_2)
            Unit
        }
    }
}
