package profiles

/** The user's profiles the root content hands to its screens. */
class ProfileRepository
