package librarysource

/** The licence list's JSON text once read (app/setup/LambdaDispatcher(13)); null until then. */
class StringHolder {
    var json: String? = null
}
