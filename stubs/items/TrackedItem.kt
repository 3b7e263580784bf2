// Stand-in for a Firebase Measurement tracked item (scrambled, not served on Maven), the type
// app/core/FlagReader.kt's filter accepts.
package items

interface TrackedItem
