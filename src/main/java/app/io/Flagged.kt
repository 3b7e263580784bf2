package app.io

/** Something that can be marked as having met errors (app.compose.ConfigLambda(5) marks it). */
interface Flagged {
    var hasErrors: Boolean
}
