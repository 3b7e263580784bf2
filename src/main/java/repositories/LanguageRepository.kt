package repositories

/** The content language the root content hands to its screens. */
class LanguageRepository
