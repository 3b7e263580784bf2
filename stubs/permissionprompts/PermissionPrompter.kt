// Stand-in for Airship's permission prompter (Airship core SDK, not served): requests wait until an activity
// resumes and are then made one after another; it keeps the requests it made.
package permissionprompts

class PermissionPrompter(requests: List<String> = emptyList()) {
    private val pending = requests.toMutableList()
    val requested: MutableList<String> = mutableListOf()

    fun pendingRequests(): List<String> = pending.toList().also { pending.clear() }

    suspend fun request(permission: String) {
        requested += permission
    }
}
