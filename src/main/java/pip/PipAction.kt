package pip

/** An action of the picture-in-picture controls (play, pause, stop), run when its broadcast arrives. */
typealias PipAction = () -> Unit
