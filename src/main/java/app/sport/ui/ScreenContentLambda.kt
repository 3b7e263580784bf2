/*
 * Replays one composable call using arguments saved in three untyped slots, and serves as a
 * restart block of type (Composer, Int) -> Unit. The kind fixed at construction picks the callee.
 * Each branch casts first, second and third to that callee's parameter types, so slots that do not
 * fit the kind throw ClassCastException. No branch uses the changed argument of invoke; each
 * passes the saved changedBits with bit 0 set, run through updateChangedFlags. Kinds 0 to 17 each
 * have a branch, and any other value composes an EPG tile.
 */
package app.sport.ui

import app.bravolia.EventTables
import app.images.AspectRatio
import app.notifications.NotificationsViewModel
import app.preferences.ui.PreferencesViewModel2
import notifications.Navigator
import app.tile.PromotionImage
import app.tile.PromotionTile
import app.tracking.events.AnalyticsContract
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.common.domain.screen.FloatingButton
import com.sky.sport.common.domain.screen.UiModels
import com.sky.sport.config.domain.ImageCropsConfig
import content.ContentLink
import content.TitledContent
import model.CallToAction
import model.SectionModel
import modules.ScreenModule
import modules.ScreenModuleContent
import navigation.NavigationHandler
import preferences.EntityPreferenceContent
import preferences.PreferenceItem
import preferences.PreferenceItemContent
import preferences.PreferenceTracker
import preferences.PreferencesContent
import runtime.Composer
import runtime.updateChangedFlags
import screens.CardGrid
import screens.FloatingButtonContent
import screens.NotificationsSection
import sections.SectionContent
import sections.SectionViewModel
import tennis.TennisMatchTile
import tennis.TennisOpponentRow
import tennis.TennisTileStyle
import text.TextStyle
import tiles.AiringTimes
import tiles.EpgTileContent
import tiles.LiveEventSportsData
import ui.Modifier
import video.VideoPlayerUi
import video.VideoViewController

/**
 * Restart block that composes one of several screen parts again; [kind] picks the part.
 */
class ScreenContentLambda(
	val changedBits: Int,
	val kind: Int,
	val first: Any?,
	val second: Any?,
	val third: Any?
) : (Composer, Int) -> Unit {

	/**
	 * This constructor takes first, third, second in that order, so a caller passes the third
	 * slot's value before the second's.
	 */
	constructor(changedBits: Int, kind: Int, first: Any?, third: Any?, second: Any?, swapped: Boolean) :
		this(changedBits, kind, first, second, third)

	/**
	 * This constructor fixes kind 2 and takes the modifier first, matching the argument order of
	 * NotificationsSection.
	 */
	constructor(third: Modifier, first: NotificationsViewModel, second: Navigator, changedBits: Int) :
		this(changedBits, 2, first, second, third)

	/**
	 * This constructor fixes kind 16, so every instance it builds replays PromotionImage.
	 */
	constructor(first: String, second: ImageCropsConfig, third: Modifier, changedBits: Int) :
		this(changedBits, 16, first, second, third) {
		val aspectRatio = AspectRatio.SIXTEEN_BY_NINE
	}

	override fun invoke(composer: Composer, changed: Int) {
		when (kind) {
			0 -> {
				// This branch recomposes RenderCallActions with the same action, click callback
				// and modifier.
				RenderCallActions(
					first as CallToAction,
					second as () -> Unit,
					third as Modifier,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
			1 -> {
				TitledContent(
					first as String,
					second as String,
					third as ContentLink,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
			2 -> {
				// The third slot holds the modifier, which NotificationsSection takes first.
				NotificationsSection(
					third as Modifier,
					first as NotificationsViewModel,
					second as Navigator,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
			3 -> {
				CardGrid(
					first as String,
					second as List<*>,
					third as (Any?) -> Unit,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
			// Unlike the other branches, this one calls a member of the VideoPlayerUi held in
			// first.
			4 -> {
				(first as VideoPlayerUi).MuteControls(
					second as () -> Unit,
					third as VideoViewController,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
			5 -> {
				EventTables.EventRow(
					first as String,
					second as String,
					third as String,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
			6 -> {
				EntityPreferenceContent(
					first as EntityPreferenceScreen,
					second as () -> Unit,
					third as AnalyticsContract,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
			7 -> {
				// Here the modifier from the third slot goes before the tile style from the
				// second.
				TennisMatchTile(
					first as UiModels.TennisMatch,
					third as Modifier,
					second as TennisTileStyle,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
			8 -> {
				TennisOpponentRow(
					first as List<*>,
					second as UiModels.TennisMatch,
					third as Component.TallaLor.TennisMatch.TennisOpponentInfo,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
			9 -> {
				SectionContent(
					first as SectionModel,
					second as SectionViewModel,
					third as NavigationHandler,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
			10 -> {
				ScreenModuleContent(
					first as ScreenModule,
					second as (Any?) -> Unit,
					third as AnalyticsContract,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
			11 -> {
				// The AnalyticsContract from the third slot is passed before the callback from the
				// second.
				PreferencesContent(
					first as PreferencesViewModel2,
					third as AnalyticsContract,
					second as () -> Unit,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
			12 -> {
				// The modifier from the third slot comes before the click callback from the
				// second.
				FloatingButtonContent(
					first as FloatingButton,
					third as Modifier,
					second as (Any?) -> Unit,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
			13 -> {
				PreferenceItemContent(
					first as PreferenceItem,
					second as () -> Unit,
					third as PreferenceTracker,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
			14 -> {
				LiveEventSportsData(
					first as Component.LiveTallaLor.LiveTallaLorContent.LiveTallaLorSportsData,
					second as TextStyle,
					third as Component.TallaLor.Logo,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
			15 -> {
				PromotionTile(
					first as Component.PromotionTile,
					second as ImageCropsConfig,
					third as Modifier,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
			16 -> {
				val aspectRatio = AspectRatio.SIXTEEN_BY_NINE
				PromotionImage(
					first as String,
					second as ImageCropsConfig,
					third as Modifier,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
			17 -> {
				// Both times are nullable, so null slots pass the casts here.
				AiringTimes(
					first as Long?,
					second as Long?,
					third as Modifier,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
			else -> {
				// Every kind not matched above lands here, so an unknown kind fails as a cast to
				// Component.EPGTile rather than being ignored.
				EpgTileContent(
					first as Component.EPGTile,
					second as ImageCropsConfig,
					third as Modifier,
					composer,
					updateChangedFlags(this.changedBits or 1)
				)
			}
		}
	}

}
