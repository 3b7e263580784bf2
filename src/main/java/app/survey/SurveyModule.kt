package app.survey

import app.player.flow.DispatchLambda
import org.koin.dsl.module

/**
 * The survey's Koin definitions, declared by the module body app.player.flow.DispatchLambda(11):
 * its stores, the SDK settings, the login gate and the SurveyManager singleton (its config
 * repository is a factory, so the survey fetches into an instance of its own).
 */
val surveyModule = module { DispatchLambda(11).invoke(this) }
