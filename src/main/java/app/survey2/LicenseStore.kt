package app.survey2

/** The survey's project settings; SurveyManager keeps it but no stage reads a member of it. */
class LicenseStore
