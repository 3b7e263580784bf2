package buildinfo

/**
 * Gives the device's build id when it can be read.
 */
interface BuildInfoProvider {
    val isAvailable: Boolean
    val id: String
}
