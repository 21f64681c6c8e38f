/*
 * Shows a centered dialog with a prize text, a confirm button that closes it and a remind switch
 * drawn with one of two images. A Config given to createDialog travels in the fragment arguments,
 * is read once in onCreate into config, and bindView looks up the views and applies it. Taps on
 * the switch flip the local state and report it to listener, while changeRemindSwitch sets the
 * state from outside without notifying anyone.
 */
package com.veldato.maiduidui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.dialog.BaseCenterDialog
import java.io.Serializable

/**
 * 金蛋奖励弹窗，展示奖品与提醒开关
 */
class CommunityRewardEggNormalDialog constructor() : BaseCenterDialog() {

    companion object {
        /**
         * Holds the same literal that createDialog writes and onCreate reads.
         */
        private const val INTENT_KEY_PRIZE = "Key:Prize"

        /**
         * @param config 奖品与提醒开关配置
         */
        fun createDialog(config: Config): CommunityRewardEggNormalDialog {
            val dialog = CommunityRewardEggNormalDialog()
            val bundle = Bundle()
            // Config is Serializable, so it can travel in the Bundle and still be there when the
            // fragment is recreated.
            bundle.putSerializable("Key:Prize", config)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Stops onCreate from reading the arguments more than once per instance.
     */
    private var isReadArguments = false
    private var isBindView = false

    /**
     * isOpenRemind here is only the starting state; later toggles live in the dialog's own
     * isOpenRemind field.
     */
    data class Config(val prize: String, val isOpenRemind: Boolean) : Serializable

    interface OnRemindSwitchListener {
        /**
         * @param isOpen 是否打开提醒
         */
        fun onRemindSwitchChanged(isOpen: Boolean)
    }

    /**
     * Called only for taps on the switch, not for changeRemindSwitch.
     */
    var listener: OnRemindSwitchListener? = null
    private var config: Config? = null
    private var isOpenRemind = false
    private var tvPrize: TextView? = null
    private var tvConfirm: TextView? = null
    private var vRemindSwitch: View? = null

    private fun bindConfig() {
        // Overwrites any earlier state with the config's value. For example, if
        // changeRemindSwitch(true) ran before the view existed and config.isOpenRemind is false,
        // the switch shows off. With no config, the switch shows off and the prize is empty.
        isOpenRemind = config?.isOpenRemind ?: false
        changeRemindSwitchImageSource()
        tvPrize?.text = config?.prize ?: ""
    }

    private fun changeRemindSwitchImageSource() {
        if (isOpenRemind) {
            vRemindSwitch?.setBackgroundResource(R.drawable.ic_turn_on_remind)
        } else {
            vRemindSwitch?.setBackgroundResource(R.drawable.ic_turn_off_remind)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_community_reward_egg_normal
    }

    override fun bindView(view: View?) {
        tvConfirm = view?.findViewById(R.id.tvConfirm)
        tvPrize = view?.findViewById(R.id.tvPrize)
        vRemindSwitch = view?.findViewById(R.id.vRemindSwitch)
        tvConfirm?.setBackgroundResource(R.drawable.bg_community_reward_medal_confirm_v3)
        tvConfirm?.setOnClickListener {
            dismiss()
        }
        vRemindSwitch?.setOnClickListener {
            // Flips the state before the image and listener use it, so both get the new value.
            this.isOpenRemind = isOpenRemind.not()
            changeRemindSwitchImageSource()
            listener?.onRemindSwitchChanged(isOpenRemind)
        }
        // Runs after the view lookups, since bindConfig writes into tvPrize and vRemindSwitch.
        bindConfig()
        isBindView = true
    }

    override fun getWindowBg(): Drawable = ColorDrawable(Color.TRANSPARENT)

    fun changeRemindSwitch(isOpenRemind: Boolean) {
        this.isOpenRemind = isOpenRemind
        // Without views the image call does nothing, and the value is replaced by bindConfig when
        // the view is bound.
        changeRemindSwitchImageSource()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isReadArguments.not()) {
            isReadArguments = true
            // A missing or differently typed argument leaves config null, and bindConfig then
            // falls back to off and empty text.
            val config = arguments?.getSerializable("Key:Prize") as? Config
            if (config != null) {
                applyConfig(config)
            }
        }
    }

    fun applyConfig(config: Config) {
        // Only stores the config. The views show it the next time bindView runs bindConfig.
        this.config = config
    }


}
