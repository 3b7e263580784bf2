package firebase

/** The Firebase services the app uses, as the start's modules name them (the crash reporter's source). */
typealias FirebaseSource = app.firebase.FirebaseWrapper
