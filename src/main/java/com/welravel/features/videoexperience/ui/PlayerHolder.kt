/*
 * Shows one video player view at a time by flipping among child views, each paired with a
 * PlayerInterface keyed by its view's class name. Player views are added once. Then playVideo
 * switches to the view whose key equals the watchable's type. Playback, full-screen and lifecycle
 * calls go to the interface of whichever child is displayed. Full-screen mode swaps between two
 * constraint layouts and saves the translation offsets so they can be restored on exit.
 */
package com.welravel.features.videoexperience.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import com.welravel.features.videoexperience.PlayerContainer
import com.welravel.features.videoexperience.PlayerHolderLifecycleObserver
import com.welravel.features.videoexperience.PlayerInterface
import com.welravel.features.videoexperience.analytics.PlayerAnalytics
import com.welravel.features.videoexperience.model.Watchable
import com.welravel.sportnews.vodplayercore.PlayOrigin

open class PlayerHolder(context: Context, attributeSet: AttributeSet) : ViewFlipper(context, attributeSet), PlayerContainer {

  /**
   * Keyed by the fully qualified class name of each player view, so there is at most one player
   * per view class.
   */
  private val playerInterfaces = HashMap<String, PlayerInterface>()

  var playerAnalytics: PlayerAnalytics? = null
  /**
   * Holds the X and Y offsets saved on entering full screen, so exitFullScreen can put the holder
   * back where it was.
   */
  private var translationState = TranslationState(0F, 0F)


  /**
   * Copied from the current layoutParams on first use, so that first use must come after the
   * holder has layout params. With bottom unset and a 16:9 ratio, the height follows the width;
   * for example, a width of 1600 gives a height of 900.
   */
  private val portraitParams: ConstraintLayout.LayoutParams by lazy {
    ConstraintLayout.LayoutParams(layoutParams).apply {
      this.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
      this.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
      this.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
      this.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
      this.dimensionRatio = "16:9"
    }
  }

  /**
   * Pinned to all four parent edges so the holder fills the parent.
   */
  private val fullScreenParams: ConstraintLayout.LayoutParams by lazy {
    ConstraintLayout.LayoutParams(layoutParams).apply {
      this.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
      this.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
      this.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
      this.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
    }
  }

  /**
   * getChildAt returns null when displayedChild is out of range, for example before any view has
   * been added.
   */
  private val currentlyPlaying: View
    get() = getChildAt(displayedChild) ?: throw IllegalStateException("nothing currently playing, playerholder has no children")

  /**
   * Resolved again on each access, so it always follows displayedChild.
   */
  private val currentPlayerInterface: PlayerInterface
    get() = playerInterfaces[currentlyPlaying.javaClass.name] ?: throw IllegalStateException("No playerInterface in map for view")

  init {
    PlayerHolderLifecycleObserver.observeLifecycle(this)
  }

  fun addPlayerInterface(playerInterface: PlayerInterface) {
    // A second interface whose view has the same class is rejected rather than replacing the
    // first.
    if (playerInterfaces.containsKey(playerInterface.playerView.javaClass.name)) {
      throw IllegalArgumentException("${playerInterface.playerView.javaClass.simpleName} already added to container")
    }

    playerInterfaces[playerInterface.playerView.javaClass.name] = playerInterface
    playerInterface.playerView.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    addView(playerInterface.playerView)
  }

  fun addPlayerViews(playerViews: List<PlayerInterface>, fullScreenClickListener: () -> Unit) {
    playerViews.forEach {
      addPlayerInterface(it)
      it.setFullScreenClickListener(fullScreenClickListener)
    }
  }

  fun stopCurrent() {
    currentPlayerInterface.stop()
  }

  /**
   * The watchable's type must equal a player view's class name, otherwise this throws after the
   * current player has been destroyed.
   */
  fun playVideo(watchable: Watchable, playOrigin: PlayOrigin) {
    // Reset and clean up current player
    currentPlayerInterface.destroy()
    // Get new player by looking up playerview by video type
    playerInterfaces[watchable.type]?.playerView?.let { newPlayer ->
      // Load it!
      displayedChild = indexOfChild(newPlayer)
      // displayedChild has just changed, so this line and the next act on the new player, not the
      // destroyed one.
      currentPlayerInterface.play(watchable)
      currentPlayerInterface.playerView.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
      playerAnalytics?.trackPlay(watchable, playOrigin)

    } ?: throw IllegalStateException("No playerview matching type of video")
  }

  fun enterFullScreen() {
    // Offsets are saved before being zeroed so the full-screen view starts at the parent's origin.
    translationState.storeY(translationY)
    translationState.storeX(translationX)

    layoutParams = fullScreenParams
    translationY = 0F
    translationX = 0F

    currentPlayerInterface.onEnterFullScreen()
    currentPlayerInterface.setFullScreen(true)
  }

  fun exitFullScreen() {
    layoutParams = portraitParams
    // Restores the offsets from the last enterFullScreen; if it was never called, they are the
    // initial zeros.
    translationY = translationState.savedY()
    translationX = translationState.savedX()

    currentPlayerInterface.onExitFullScreen()
    currentPlayerInterface.setFullScreen(false)
  }

  override fun onDestroy() {
    currentPlayerInterface.destroy()
    removeAllViews()
    // Each interface gets an empty full-screen listener in place of the one set by addPlayerViews,
    // and is then released.
    playerInterfaces.values.forEach {
      it.setFullScreenClickListener {}
      it.release()
    }
  }

  override fun onPause() {
    currentPlayerInterface.pause()
  }

  override fun onResume() {
    currentPlayerInterface.resume()
  }
}
