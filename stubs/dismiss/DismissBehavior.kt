// Stand-in for the Airship pager's end behaviour (com.urbanairship.android.layout, not served), as app/app/shared/SharedHelpers.mapDismissBehavior returns it.
package dismiss

enum class DismissBehavior {
    NONE,
    DISMISS,
    FIRST,
}
