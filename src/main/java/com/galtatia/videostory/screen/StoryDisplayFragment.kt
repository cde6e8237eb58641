/*
 * Plays one HLS stream inside a fragment that switches between a small PIP card and a fullscreen
 * view, with the host activity told of each switch through StoryDisplayFragmentControl. After
 * inflation, onViewCreated builds an ExoPlayer for the url argument. When loading finishes, the
 * player's callback marks the video prepared and starts a 500 ms runnable that keeps the timer
 * text and the time bar in step with playback. Playback runs only while onResumeCalled is true and
 * the user has not paused, so onResume, onPause and the loading listener all read those flags.
 * Clicks toggle mute and play/pause, log analytics events, and on close or fullscreen decrement a
 * per-url counter kept in Box8Application and AppSettings.
 */
package com.galtatia.videostory.screen

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.fr.settings.AppSettings
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.Box8Application
import com.galtatia.R
import com.galtatia.util.Constants
import com.galtatia.util.Util
import com.galtatia.videostory.customview.StoriesProgressView
import com.galtatia.videostory.utils.addView
import com.galtatia.videostory.utils.hide
import com.galtatia.videostory.utils.removeView
import com.galtatia.videostory.utils.show

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Shows one HLS video at a given url, either as a small PIP card or in fullscreen. The host
 * activity must implement both PageViewOperator and StoryDisplayFragmentControl. Create it
 * through newInstance so the url argument is set.
 */
class StoryDisplayFragment : Fragment(), View.OnClickListener,
    StoriesProgressView.StoriesListener {

    /**
     * Current display mode. It starts in PIP and only the two transition methods change it. The
     * touch listener, the overlay show/hide logic and onViewCreated all branch on it.
     */
    var mode = VideoMode.PIP
        private set
    /**
     * Host callbacks, set in onAttach by casting the context, so they are available before any
     * click can reach onClick.
     */
    private var fragmentControl: StoryDisplayFragmentControl? = null

    companion object {
        /**
         * Exposed as a plain static field so Java callers can read it, for example as a fragment
         * tag.
         */
        @JvmField
        val TAG: String = StoryDisplayFragment::class.java.simpleName

        /**
         * Stores the url in the arguments Bundle, where the lazy url property reads it. An
         * instance built any other way has a null url.
         */
        @JvmStatic
        fun newInstance(url: String): StoryDisplayFragment {
            return StoryDisplayFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_URL, url)
                }
            }
        }

        private const val EXTRA_URL = "EXTRA_URL"

    }

    /**
     * True between onResume and onPause. It gates every path that sets playWhenReady to true,
     * except setPlayExoPlayer.
     */
    private var onResumeCalled = false
    /**
     * Set once the first load ends in onLoadingChanged. Until then onResume keeps playback off and
     * a starting load pauses the player.
     */
    private var onVideoPrepared = false
    /**
     * Set while the user drags the time bar. The delayed overlay hide reads it and does not fade
     * the controls mid-drag.
     */
    internal var isScrubbing = false
    /**
     * Display density, set in onAttach. The resize methods use it to turn dp sizes into pixels.
     */
    var scale = 0f

    /**
     * Assigned in onCreateView. Every view getter below reads it, so none of them may be used
     * before the view is inflated.
     */
    private lateinit var root: View
    /**
     * Each getter calls findViewById on every access rather than caching the view.
     */
    private val volumeOnOff: ImageView
        get() = root.findViewById(R.id.volume_on_off_story)
    private val closeStory: ImageView
        get() = root.findViewById(R.id.close_story)
    private val fullScreenStory: ImageView
        get() = root.findViewById(R.id.fullscreen_story)
    private val playPauseStory: ImageView
        get() = root.findViewById(R.id.play_pause_story)

    private val storySeekBar: DefaultTimeBar
        get() = root.findViewById(R.id.storiesProgressView)
    private val storyTimer: TextView
        get() = root.findViewById(R.id.storiesTimer)
    private val videoStoryCard: CardView
        get() = root.findViewById(R.id.video_story_card)
    /**
     * Read on first use, which happens in initializePlayer and in the close and fullscreen click
     * branches.
     */
    private val url by lazy {
        arguments?.getString(EXTRA_URL)
    }

    private var simpleExoPlayer: SimpleExoPlayer? = null

    /**
     * Tracks the user's play/pause choice. resumeCurrentStory refuses to restart playback while it
     * is PAUSE.
     */
    private var storyStatus: StoryPlayStatus = StoryPlayStatus.PLAY
    /**
     * Starts ON, but the performClick at the end of initializePlayer flips it to OFF, so the video
     * begins muted.
     */
    private var storyVolume = StoryVolume.ON

    /**
     * Screen label sent with every analytics event from this fragment.
     */
    private val currentScreen = "Video Plating Screen"

    private var pageViewOperator: PageViewOperator? = null

    internal val groupStoryControls: Group
        get() = root.findViewById(R.id.group_story_controls)

    /**
     * Player volume saved just before muting, so that unmuting can restore the same level.
     */
    private var currentVolume = 0F


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts throw ClassCastException if the host activity lacks either interface.
        pageViewOperator = context as PageViewOperator
        fragmentControl = context as StoryDisplayFragmentControl
        scale = resources.displayMetrics.density
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the fragment manager adds the root
        // itself.
        root = inflater.inflate(R.layout.fragment_story_display, group, false)
        root.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                // Raw screen coordinates are used so the offsets do not depend on where the view
                // itself is positioned.
                val dX = event.rawX.toInt()
                val dY = event.rawY.toInt()
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // Requires the root to sit inside a FrameLayout. Any other parent's layout
                        // params make this cast fail.
                        val lParams = view!!.layoutParams as FrameLayout.LayoutParams
                        // Offsets between the touch point and the view's current margins, kept for
                        // the drag handler.
                        xDelta = dX - lParams.leftMargin
                        yDelta = dY - lParams.topMargin
                        // In fullscreen the controls auto-hide, so a touch brings them back. In
                        // PIP they already stay visible.
                        if (mode != VideoMode.PIP) {
                            displayStoryControlsOverlay()
                        }
                    }
                    MotionEvent.ACTION_MOVE -> dragStoryDisplayFragment(
                        dX,
                        dY,
                        view,
                        event
                    )
                }
                // Returning false leaves the event unconsumed, so it still reaches the child views
                // and their click listeners.
                return false
            }
        })
        // setup click listeners
        initializeViewsAndSetEvents()
        return root
    }

    override fun onNext() {

    }

    override fun onPrev() {

    }

    /**
     * called after story finishes
     */
    override fun onComplete() {
        // Frees the player's decoder and network resources once the story ends.
        simpleExoPlayer?.release()
    }

    /**
     * Routes every control's click to onClick, which tells them apart by comparing the clicked
     * view.
     */
    private fun initializeViewsAndSetEvents() {
        volumeOnOff.setOnClickListener(this)
        closeStory.setOnClickListener(this)
        fullScreenStory.setOnClickListener(this)
        playPauseStory.setOnClickListener(this)
    }

    private fun setUpUi() {

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onClick(v: View?) {
        when {
            v == volumeOnOff -> {
                v?.context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.BUTTON_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        currentScreen,
                        getString(R.string.sound_button),
                        getString(R.string.player_view),
                        -1,
                        WeakReference(it)
                    )
                }
                // Mute saves the current volume and sets 0. Unmute restores the saved value, so a
                // player at 0.6 returns to 0.6 rather than 1.
                when (storyVolume) {
                    StoryVolume.ON -> {
                        volumeOnOff.setImageDrawable(context?.getDrawable(R.drawable.ic_volume_off))
                        currentVolume = simpleExoPlayer?.volume ?: 0F
                        simpleExoPlayer?.volume = 0f
                        storyVolume = StoryVolume.OFF
                    }
                    StoryVolume.OFF -> {
                        volumeOnOff.setImageDrawable(context?.getDrawable(R.drawable.ic_volume_up))
                        simpleExoPlayer?.volume = currentVolume
                        storyVolume = StoryVolume.ON
                    }
                }
            }
            // Closing decrements this url's counter, persists the url and the new count, then asks
            // the host to remove the fragment.
            v == requireView().findViewById<ImageView>(R.id.close_story) -> {
                v?.context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.BUTTON_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        currentScreen,
                        getString(R.string.cross_button),
                        getString(R.string.player_view),
                        -1,
                        WeakReference(it)
                    )
                }
                // If the map has no entry for this url, the result is null. The literal text
                // "null" is then saved as the counter.
                val videoPlatingCount =
                    Box8Application.videoPlatingCounter[url]?.minus(1)
                Box8Application.videoPlatingCounter[url] = videoPlatingCount

                // The keys are literal strings here. Any code reading them back must use the same
                // text.
                AppSettings.setValue(activity, "PREF_VIDEO_PLATING_URL", url)
                AppSettings.setValue(
                    activity,
                    "PREF_VIDEO_PLATING_COUNTER",
                    videoPlatingCount.toString()
                )

                destroyStoryDisplayFragment()
            }
            // Going fullscreen decrements and persists the counter in the same way as closing,
            // then switches the layout.
            v == requireView().findViewById<ImageView>(R.id.fullscreen_story) -> {
                v?.context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.BUTTON_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        currentScreen,
                        getString(R.string.resize_button),
                        getString(R.string.player_view),
                        -1,
                        WeakReference(it)
                    )
                }
                val videoPlatingCount =
                    Box8Application.videoPlatingCounter[url]?.minus(1)
                Box8Application.videoPlatingCounter[url] = videoPlatingCount
                AppSettings.setValue(activity, "PREF_VIDEO_PLATING_URL", url)
                AppSettings.setValue(
                    activity,
                    "PREF_VIDEO_PLATING_COUNTER",
                    videoPlatingCount.toString()
                )
                fullScreenTransitionOfStoryDisplayFragment()
            }
            // Logs nothing here itself; playOrPauseTheStory logs the analytics event for the state
            // it leaves.
            v == requireView().findViewById<ImageView>(R.id.play_pause_story) -> {
                playOrPauseTheStory()
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun playOrPauseTheStory() {
        // Toggles between the two states. Each branch logs an event, changes the player, swaps the
        // icon and then flips storyStatus.
        when (storyStatus) {
            StoryPlayStatus.PLAY -> {
                context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.BUTTON_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        currentScreen,
                        getString(R.string.play_button),
                        getString(R.string.player_view),
                        -1,
                        WeakReference(it)
                    )
                }
                // Only the player is paused. The progress runnable keeps running and redraws the
                // same frozen position.
                simpleExoPlayer?.pause()
                playPauseStory.setImageDrawable(context?.getDrawable(R.drawable.ic_play))
                storyStatus = StoryPlayStatus.PAUSE
            }
            StoryPlayStatus.PAUSE -> {
                context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.BUTTON_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        currentScreen,
                        getString(R.string.pause_button),
                        getString(R.string.player_view),
                        -1,
                        WeakReference(it)
                    )
                }
                simpleExoPlayer?.play()
                playPauseStory.setImageDrawable(context?.getDrawable(R.drawable.ic_pause))
                storyStatus = StoryPlayStatus.PLAY
            }
        }
    }

    /**
     * Swaps the fullscreen button for the time bar, timer and play/pause control. It then tells
     * the host to go fullscreen and drops the card's rounded corners.
     */
    private fun fullScreenTransitionOfStoryDisplayFragment() {
        // update visibility of fullscreen button
        fullScreenStory.visibility = View.GONE
        storySeekBar.visibility = View.VISIBLE
        storyTimer.visibility = View.VISIBLE
        groupStoryControls.removeView(fullScreenStory)
        groupStoryControls.addView(storySeekBar)
        groupStoryControls.addView(storyTimer)
        // The host is notified before mode changes, so any host code that reads mode during this
        // call still sees PIP.
        fragmentControl?.fullScreen()
        videoStoryCard.radius = 0f
        // Set before the delayed hide is scheduled. That callback checks mode 3000 ms later and
        // does nothing if the fragment is back in PIP by then.
        mode = VideoMode.FULLSCREEN
        // adding view to view group
        playPauseStory.visibility = View.VISIBLE
        groupStoryControls.addView(playPauseStory)
        increaseSizeOfControls()
        requireView().findViewById<PlayerView>(R.id.storyDisplayVideo)
            .resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        // Fullscreen always starts with sound on. If muted, clicking the volume button restores
        // the saved volume and logs a sound-button event.
        if (storyVolume == StoryVolume.OFF) {
            volumeOnOff.performClick()
        }
        storyControlsOverlayVisibiliytOff()
    }

    /**
     * Reverses the fullscreen layout and tells the host to return to PIP. The controls are left
     * visible, because displayStoryControlsOverlay schedules no hide in PIP.
     */
    fun pipTransitionOfStoryDisplayFragment() {
        playPauseStory.visibility = View.GONE
        storySeekBar.visibility = View.GONE
        storyTimer.visibility = View.GONE
        groupStoryControls.removeView(storySeekBar)
        groupStoryControls.removeView(storyTimer)
        groupStoryControls.removeView(playPauseStory)
        groupStoryControls.addView(fullScreenStory)
        // The fullscreen button and the overlay are shown again, since PIP keeps its controls
        // visible.
        fullScreenStory.visibility = View.VISIBLE
        // The host is notified before mode is set back to PIP.
        fragmentControl?.pipScreen()
        mode = VideoMode.PIP
        displayStoryControlsOverlay()
        // Shrinks the controls to their PIP dp sizes.
        decreaseSizeOfControls()
    }

    override fun onResume() {
        super.onResume()
        onResumeCalled = true
        // Before the first load has finished, playback stays off. The loading listener starts it
        // later through resumeCurrentStory, which checks onResumeCalled.
        if (!onVideoPrepared) {
            simpleExoPlayer?.playWhenReady = false
            return
        }
        simpleExoPlayer?.playWhenReady = true
        // Syncs the time bar at once instead of waiting up to 500 ms for the next runnable tick.
        simpleExoPlayer?.currentPosition?.let { storySeekBar.setPosition(it) }
    }

    override fun onPause() {
        super.onPause()
        // Cleared first so that a load ending while paused cannot restart playback through
        // resumeCurrentStory.
        onResumeCalled = false
        simpleExoPlayer?.playWhenReady = false;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the PlayerView's built-in controller, since this layout supplies its own controls.
        requireView().findViewById<PlayerView>(R.id.storyDisplayVideo).useController = false
        // Builds the player only after the view exists, because initializePlayer uses requireView.
        updateStory()
        setUpUi()
        // PIP keeps its controls visible at all times. Fullscreen shows them only on touch.
        if (mode == VideoMode.PIP) {
            displayStoryControlsOverlay()
        }
    }

    /**
     * Stops any current playback and then builds a fresh player for the url.
     */
    private fun updateStory() {
        // clear media source and release exo player for new story
        simpleExoPlayer?.stop()
        initializePlayer()
    }

    private fun initializePlayer() {
        // An existing player is released and replaced rather than reused. If the fragment has no
        // context, the player stays null and every later call on it does nothing.
        if (simpleExoPlayer == null) {
            simpleExoPlayer = context?.let { SimpleExoPlayer.Builder(it).build() }
        } else {
            simpleExoPlayer?.release()
            simpleExoPlayer = null
            simpleExoPlayer = context?.let { SimpleExoPlayer.Builder(it).build() }
        }
        // Produces DataSource instances through which media data is loaded.
        mediaDataSourceFactory =
            DefaultHttpDataSourceFactory()

        // Chunkless preparation lets the HLS source prepare from the playlist's information
        // without first loading media segments.
        val mediaSourceFactory = HlsMediaSource.Factory(mediaDataSourceFactory)
        mediaSourceFactory.setAllowChunklessPreparation(true)
        val mediaSource = mediaSourceFactory.createMediaSource(
            MediaItem.Builder()
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .setUri(Uri.parse(url))
                .build()
        )
        // prepare starts loading. playWhenReady is set to true only if the fragment is already
        // resumed.
        simpleExoPlayer?.setMediaSource(mediaSource)
        simpleExoPlayer?.prepare()
        if (onResumeCalled) {
            simpleExoPlayer?.playWhenReady = true
        }
        // Black fills the area shown before the first frame appears.
        requireView().findViewById<PlayerView>(R.id.storyDisplayVideo)
            .setShutterBackgroundColor(Color.BLACK)
        requireView().findViewById<PlayerView>(R.id.storyDisplayVideo)
            .resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        // Binds the player to the view, so rendering starts once frames are decoded.
        requireView().findViewById<PlayerView>(R.id.storyDisplayVideo).player = simpleExoPlayer
        // The first click mutes, because storyVolume starts ON. It also saves the player's volume,
        // 1.0 by default, as currentVolume and logs a sound-button event.
        volumeOnOff.performClick()

        // Set listener for observing the updates of the current position.
        storySeekBar.addListener(object : TimeBar.OnScrubListener {
            // Blocks the overlay auto-hide for as long as the drag lasts.
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                isScrubbing = true
            }

            // Seeks on every move. The runnable is cancelled and reposted so the timer follows the
            // thumb immediately, with only one tick pending.
            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                simpleExoPlayer?.seekTo(position)
                storySeekBar.removeCallbacks(runnable)
                storySeekBar.post(runnable)
            }

            // Logs the release position in milliseconds, cast to Int. It then seeks there,
            // restarts the ticker, clears the scrub flag and schedules the overlay to hide.
            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.CUSTOM_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        currentScreen,
                        getString(R.string.seek_bar_slider),
                        getString(R.string.player_view),
                        position.toInt(),
                        WeakReference(it)
                    )
                }
                simpleExoPlayer?.seekTo(position)
                storySeekBar.removeCallbacks(runnable)
                storySeekBar.post(runnable)
                isScrubbing = false
                storyControlsOverlayVisibiliytOff()
            }
        })

        simpleExoPlayer?.addListener(object : Player.EventListener {
            override fun onLoadingChanged(isLoading: Boolean) {
                // When the first load starts, playback pauses. When a load ends, the UI is
                // refreshed, onVideoPrepared is set and playback resumes, but only if the
                // fragment is resumed and the user has not paused the story.
                if (isLoading) {
                    requireView().findViewById<ProgressBar>(R.id.storyDisplayVideoProgress)
                        .show()
                    // Only the first load pauses playback. Later rebuffering leaves playWhenReady
                    // unchanged.
                    if (!onVideoPrepared) pauseCurrentStory()
                } else {
                    requireView().findViewById<ProgressBar>(R.id.storyDisplayVideoProgress)
                        .hide()
                    setUpTimer()
                    // Removing before posting keeps a single ticker running, even though every
                    // finished load reaches this point.
                    storySeekBar.removeCallbacks(runnable)
                    storySeekBar.post(runnable)
                    storySeekBar.isEnabled = true
                    simpleExoPlayer?.duration?.let { storySeekBar.setDuration(it) }
                    simpleExoPlayer?.bufferedPosition?.let { storySeekBar.setBufferedPosition(it) }
                    // need to call this so that onResume can process
                    onVideoPrepared = true;
                    resumeCurrentStory()
                }
            }

            // On a playback error only the spinner is hidden. The player is not rebuilt and no
            // retry is made.
            override fun onPlayerError(error: ExoPlaybackException) {
                requireView().findViewById<ProgressBar>(R.id.storyDisplayVideoProgress)
                    .hide()
            }
        }
        )
    }

    private fun pauseCurrentStory() {
        // Clears playWhenReady without touching storyStatus, so the play/pause icon and state stay
        // as the user left them.
        simpleExoPlayer?.playWhenReady = false
    }

    /**
     * Playback restarts only if the fragment is resumed and the user has not chosen pause.
     */
    private fun resumeCurrentStory() {
        if (onResumeCalled && storyStatus == StoryPlayStatus.PLAY) {
            simpleExoPlayer?.playWhenReady = true
        }
    }

    /**
     * Builds "position/duration" text with a bold span at the start. For example, 75000 ms of
     * 200000 ms gives "01:15/03:20".
     */
    private fun setUpTimer() {
        val time =
            SpannableString(getTimeInMinuteSeconds(simpleExoPlayer?.currentPosition))
        time.setSpan(StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        storyTimer.text =
            (TextUtils.concat(
                time,
                "/",
                getTimeInMinuteSeconds(simpleExoPlayer?.duration)
            ))
    }

    /**
     * Minutes are not wrapped at 60 and only seconds take modulo 60. For example, 3700000 ms gives
     * 61 minutes and 40 seconds, shown as "61:40".
     */
    private fun getTimeInMinuteSeconds(millis: Long?): String =
        String.format(
            "%02d:%02d",
            millis?.let { TimeUnit.MILLISECONDS.toMinutes(it) },
            millis?.let {
                TimeUnit.MILLISECONDS.toSeconds(it) % 60
            }
        )

    /**
     * Self-rescheduling ticker that runs every 500 ms on the time bar's handler. It redraws the
     * timer and moves the bar, and once the position reaches the duration it seeks to 5 ms so the
     * video loops.
     */
    val runnable = object : Runnable {
        override fun run() {
            simpleExoPlayer?.let {
                val position: Long = it.currentPosition
                setUpTimer()
                // Reposted before the position is checked, so the ticker keeps running even after
                // the seek back to the start.
                storySeekBar.postDelayed(this, 500)
                if (simpleExoPlayer?.let {
                        it.duration > position
                    }!!) {
                    storySeekBar.setPosition(position)
                } else {
                    // When the position reaches or passes the duration, for example 30000 of 30000
                    // ms, the bar is set to the end and playback jumps back to 5 ms.
                    storySeekBar.setPosition(position)
                    simpleExoPlayer?.seekTo(5)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the player together with the view it renders into. A later onViewCreated builds
        // a new one.
        simpleExoPlayer?.release()
    }

    /**
     * Offsets between the touch point and the view's margins, recorded on ACTION_DOWN.
     */
    private var xDelta: Int = 0
    private var yDelta: Int = 0
    /**
     * Assigned in initializePlayer before the HLS source factory reads it.
     */
    private lateinit var mediaDataSourceFactory: DataSource.Factory
    private fun dragStoryDisplayFragment(dX: Int, dY: Int, view: View?, event: MotionEvent) {

    }

    private fun destroyStoryDisplayFragment() {
        // Removing the fragment is left to the host.
        fragmentControl?.destroy()
    }

    /**
     * Sets playWhenReady directly, without checking storyStatus or onResumeCalled.
     */
    fun setPlayExoPlayer(shouldPlay: Boolean) {
        simpleExoPlayer?.playWhenReady = shouldPlay
    }

    /**
     * Fades the controls in over 100 ms and makes them VISIBLE when the fade ends. In fullscreen
     * it also schedules the 3000 ms hide.
     */
    private fun displayStoryControlsOverlay() {
        // only animate, if group is hidden
        if (groupStoryControls.visibility != View.VISIBLE) {
            // Visibility is set only in the end action, so the group still reports its old
            // visibility for those 100 ms.
            groupStoryControls.animate().setDuration(100).alpha(1.0f)
                .withEndAction { groupStoryControls.visibility = View.VISIBLE }.start()
            if (mode != VideoMode.PIP) {
                storyControlsOverlayVisibiliytOff()
            }
        }
    }

    /**
     * PIP sizes in dp turned into pixels. Adding 0.5 before truncating rounds to the nearest
     * pixel, so at density 2.0 the 23 dp width becomes 46.5, which truncates to 46 px.
     */
    private fun decreaseSizeOfControls() {
        volumeOnOff.layoutParams.height = (20 * scale + 0.5f).toInt()
        volumeOnOff.layoutParams.width = (23 * scale + 0.5f).toInt()
        closeStory.layoutParams.height = (20 * scale + 0.5f).toInt()
        closeStory.layoutParams.width = (20 * scale + 0.5f).toInt()
        // Changing layoutParams fields in place has no effect until a new layout pass is
        // requested.
        volumeOnOff.requestLayout()
        closeStory.requestLayout()
    }

    /**
     * Fullscreen sizes. At density 3.0 the 34 dp width becomes 102.5, which truncates to 102 px.
     */
    private fun increaseSizeOfControls() {
        volumeOnOff.layoutParams.height = (30 * scale + 0.5f).toInt()
        volumeOnOff.layoutParams.width = (34 * scale + 0.5f).toInt()
        closeStory.layoutParams.height = (30 * scale + 0.5f).toInt()
        closeStory.layoutParams.width = (30 * scale + 0.5f).toInt()
        volumeOnOff.requestLayout()
        closeStory.requestLayout()
    }

    /**
     * After 3000 ms the controls fade out over 200 ms and become GONE. This is skipped if the user
     * is scrubbing, the fragment has left its activity or it is back in PIP by then.
     */
    private fun storyControlsOverlayVisibiliytOff() {
        // The conditions are checked when the delay ends, not when it is scheduled. Entering PIP
        // or starting a drag within those 3000 ms cancels the fade.
        groupStoryControls.postDelayed({
            if (activity != null && !isScrubbing && mode != VideoMode.PIP) {
                groupStoryControls.animate().setDuration(200).alpha(0f).withEndAction {
                    groupStoryControls.visibility = View.GONE
                }.start()
            }
        }, 3000)
    }

    /**
     * Callbacks the host activity must implement. They are called when the user closes the story
     * and when the layout switches to fullscreen or back to PIP.
     */
    interface StoryDisplayFragmentControl {
        fun destroy()
        fun pipScreen()
        fun fullScreen()
    }

    enum class StoryVolume {
        ON, OFF
    }

    enum class StoryPlayStatus {
        PLAY, PAUSE
    }

    /**
     * The fragment starts in PIP and can return to it through pipTransitionOfStoryDisplayFragment.
     */
    enum class VideoMode {
        FULLSCREEN, PIP
    }
}
