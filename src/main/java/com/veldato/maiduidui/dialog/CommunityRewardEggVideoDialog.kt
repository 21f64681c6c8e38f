/*
 * show() puts the config into the fragment arguments, and onCreate reads it back. The listeners
 * and shareInfo are plain fields set on the instance and are not kept in the arguments. bindView
 * fills the shared header and confirm button, then hands off to one section binder. The video
 * binder keeps the player and the last progress value. onDismiss releases that player and reports
 * the progress through actionListener before calling the extra dismiss listener.
 */
package com.veldato.maiduidui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.common.ShareManager
import com.bumptech.glide.Glide
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.dialog.BaseCenterDialog
import com.veldato.maiduidui.http.model.CommunityRewardEggVideoConfig
import com.veldato.maiduidui.model.ShareInfo
import com.veldato.maiduidui.view.AlphaAdVodPlayView
import com.veldato.maiduidui.view.CommunityRewardConfettiView

/**
 * Reward popup of the community egg tasks. The config's popupType picks the section shown: a
 * video (POPUP_TYPE_VIDEO), a medal (POPUP_TYPE_MEDAL) or an illustration with its reward list
 * (POPUP_TYPE_ILLUSTRATION). Confirm tells the listener and closes; share asks the listener first
 * and shares through ShareManager unless it intercepts.
 */
class CommunityRewardEggVideoDialog : BaseCenterDialog() {

    /** How the reward items of a popup are laid out (see RewardLayoutCalculator). */
    enum class RewardLayoutStyle {
        DEFAULT,
        ILLUSTRATION
    }

    interface EggVideoActionListener {
        fun onCenterPlayClick()

        /** Returns true when the listener handles the share itself. */
        fun onShareIntercepted(positionInAction: Int, shareInfo: ShareInfo?, config: CommunityRewardEggVideoConfig): Boolean

        /** stopAtSecond: the video position when the popup closed (0 without a video). */
        fun onDismissed(stopAtSecond: Int)

        fun onConfirmClick()
    }

    companion object {
        /**
         * Arguments key under which show() stores the config and onCreate reads it.
         */
        private const val KEY_CONFIG = "Key:EggVideoConfig"
        private const val TAG = "CommunityRewardEggVideoDialog"

        /**
         * The config goes into the arguments bundle, so CommunityRewardEggVideoConfig must be
         * Serializable. The dialog is returned so the caller can keep it or dismiss it.
         */
        @JvmStatic
        @JvmOverloads
        fun show(
            fragmentManager: FragmentManager,
            config: CommunityRewardEggVideoConfig,
            shareInfo: ShareInfo? = null,
            listener: EggVideoActionListener? = null,
            onDismissListener: DialogInterface.OnDismissListener? = null
        ): CommunityRewardEggVideoDialog {
            val dialog = CommunityRewardEggVideoDialog()
            dialog.arguments = Bundle().apply { putSerializable(KEY_CONFIG, config) }
            dialog.shareInfo = shareInfo
            dialog.actionListener = listener
            dialog.onDismissListener = onDismissListener
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }

    var actionListener: EggVideoActionListener? = null
    var shareInfo: ShareInfo? = null
    var onDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Null until onCreate. It also stays null when the argument is missing or has another type,
     * because of the safe cast.
     */
    private var config: CommunityRewardEggVideoConfig? = null
    private var playView: AlphaAdVodPlayView? = null
    /**
     * Last progress value from the player, passed to onDismissed as stopAtSecond. It stays 0 when
     * no video played.
     */
    private var playedSeconds = 0
    /**
     * Flipped on each tap of the mute icon and pushed to the player. It starts unmuted.
     */
    private var muted = false

    override fun getLayoutRes(): Int = R.layout.dialog_community_reward_egg_video

    override fun getWindowBg(): Drawable = ColorDrawable(Color.TRANSPARENT)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = arguments?.getSerializable(KEY_CONFIG) as? CommunityRewardEggVideoConfig
    }

    override fun bindView(v: View) {
        // A missing config falls back to a default one, so every view still binds, with empty
        // texts.
        val config = config ?: CommunityRewardEggVideoConfig()
        v.findViewById<TextView>(R.id.tv_title)?.text = config.title.orEmpty()
        v.findViewById<TextView>(R.id.tv_sub_title)?.text = config.subTitle.orEmpty()
        v.findViewById<View>(R.id.iv_back)?.setOnClickListener { dismiss() }
        v.findViewById<View>(R.id.iv_share)?.apply {
            // The share icon shows when either source of share data exists. share() prefers the
            // shareInfo passed to show().
            visibility = if (config.shareInfo != null || shareInfo != null) View.VISIBLE else View.GONE
            setOnClickListener { share(config) }
        }
        // One confirm action shared by the main button and the medal section's button.
        val confirm = View.OnClickListener {
            actionListener?.onConfirmClick()
            dismiss()
        }
        v.findViewById<TextView>(R.id.tv_confirm)?.apply {
            text = config.buttonText.orEmpty()
            setOnClickListener(confirm)
        }
        // Each container follows its own flag. The when below checks medal first, then
        // illustration, and binds the video section in every other case.
        v.findViewById<View>(R.id.layout_video_container)?.visibility = if (config.isVideoType) View.VISIBLE else View.GONE
        v.findViewById<View>(R.id.layout_medal_container)?.visibility = if (config.isMedalType) View.VISIBLE else View.GONE
        v.findViewById<View>(R.id.layout_illustration_container)?.visibility = if (config.isIllustrationType) View.VISIBLE else View.GONE
        when {
            config.isMedalType -> bindMedal(v, config, confirm)
            config.isIllustrationType -> bindIllustration(v, config)
            else -> bindVideo(v, config)
        }
    }

    /**
     * The cover image stays on screen until playback begins. The player is kept in playView so
     * onDismiss can release it.
     */
    private fun bindVideo(v: View, config: CommunityRewardEggVideoConfig) {
        val cover = v.findViewById<ImageView>(R.id.iv_video_cover)
        loadImage(cover, config.coverUrl)
        val player = v.findViewById<AlphaAdVodPlayView>(R.id.vod_play_view)
        playView = player
        // Playback start hides the cover, and progress updates playedSeconds. An end shows the
        // center play button again, and an error brings back both the cover and the button.
        player?.playListener = object : AlphaAdVodPlayView.AdPlayListener {
            override fun onAdBegin() {
                cover?.visibility = View.GONE
            }

            override fun onProgress(progress: Int, max: Int, secondary: Int) {
                playedSeconds = progress
            }

            override fun onPlayEnd() {
                v.findViewById<View>(R.id.iv_center_play)?.visibility = View.VISIBLE
            }

            override fun playError() {
                cover?.visibility = View.VISIBLE
                v.findViewById<View>(R.id.iv_center_play)?.visibility = View.VISIBLE
            }
        }
        // Tapping center play notifies the listener, hides the button and starts the video again,
        // but only with a non-empty URL.
        v.findViewById<View>(R.id.iv_center_play)?.setOnClickListener { play ->
            actionListener?.onCenterPlayClick()
            play.visibility = View.GONE
            config.videoUrl?.takeIf { it.isNotEmpty() }?.let { player?.play(it) }
        }
        v.findViewById<ImageView>(R.id.iv_mute)?.setOnClickListener {
            muted = !muted
            player?.setMute(muted)
        }
        // With a non-empty URL the video starts on bind. Without one, the play button and cover
        // stay visible.
        config.videoUrl?.takeIf { it.isNotEmpty() }?.let {
            v.findViewById<View>(R.id.iv_center_play)?.visibility = View.GONE
            player?.play(it)
        }
    }

    /**
     * The subtitle text is reused as the privilege line and hidden when empty. Confetti starts as
     * soon as the section binds.
     */
    private fun bindMedal(v: View, config: CommunityRewardEggVideoConfig, confirm: View.OnClickListener) {
        loadImage(v.findViewById(R.id.iv_medal_cover), config.coverUrl)
        v.findViewById<TextView>(R.id.tv_medal_name)?.text = config.medalName.orEmpty()
        v.findViewById<TextView>(R.id.tv_medal_desc)?.text = config.medalDesc.orEmpty()
        v.findViewById<TextView>(R.id.tv_medal_privilege_desc)?.apply {
            text = config.subTitle.orEmpty()
            visibility = if (config.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        v.findViewById<TextView>(R.id.tv_medal_confirm)?.apply {
            text = config.buttonText.orEmpty()
            setOnClickListener(confirm)
        }
        v.findViewById<CommunityRewardConfettiView>(R.id.iv_medal_confetti)?.startAnimation()
    }

    private fun bindIllustration(v: View, config: CommunityRewardEggVideoConfig) {
        loadImage(v.findViewById(R.id.iv_illustration_cover), config.illustrationUrl)
        v.findViewById<CommunityRewardConfettiView>(R.id.iv_illustration_confetti)?.startAnimation()
        // Without the list layout, only the cover and confetti are bound.
        val list = v.findViewById<LinearLayout>(R.id.layout_reward_list) ?: return
        val rewards = config.rewardList.orEmpty()
        list.visibility = if (rewards.isEmpty()) View.GONE else View.VISIBLE
        // Clears rows from any earlier bind before the items are added again.
        list.removeAllViews()
        // The calculator takes the screen width in dp, so pixels are divided by density. Its item
        // gap in dp is converted back: for example, 1080 px at density 3.0 gives 360 dp, and an 8
        // dp gap becomes 24 px.
        val density = resources.displayMetrics.density
        val spec = RewardLayoutCalculator.INSTANCE.createLayoutParams(
            rewards.size,
            resources.displayMetrics.widthPixels / density,
            RewardLayoutStyle.ILLUSTRATION
        )
        list.gravity = Gravity.CENTER_HORIZONTAL
        rewards.forEachIndexed { index, item ->
            val text = TextView(requireContext()).apply {
                // rewardText wins over name; both null give an empty label.
                this.text = item.rewardText ?: item.name.orEmpty()
                gravity = Gravity.CENTER
            }
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Only items after the first get a start margin, so gaps fall between items and not
            // before the first.
            if (index > 0) {
                params.marginStart = (spec.itemGapDp * density).toInt()
            }
            list.addView(text, params)
        }
    }

    /**
     * The listener is always asked first, at position 0, even when info is null. A true answer or
     * missing share data stops before ShareManager is called.
     */
    private fun share(config: CommunityRewardEggVideoConfig) {
        val info = shareInfo ?: config.shareInfo?.let { share ->
            ShareInfo().apply {
                title = share.shareTitle
                subTitle = share.shareSubTitle
                shareURL = share.shareUrl
                icon = share.shareImage
            }
        }
        if (actionListener?.onShareIntercepted(0, info, config) == true || info == null) {
            return
        }
        ShareManager.getInstance().share(requireContext(), info, null)
    }

    /**
     * Skips a missing view or an empty URL. Glide ties the load to the view's lifecycle.
     */
    private fun loadImage(view: ImageView?, url: String?) {
        if (view == null || url.isNullOrEmpty()) {
            return
        }
        Glide.with(view).load(url).into(view)
    }

    /**
     * The player is released before the listener hears the stop position, and the extra dismiss
     * listener is called last.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        playView?.release()
        actionListener?.onDismissed(playedSeconds)
        onDismissListener?.onDismiss(dialog)
    }
}
