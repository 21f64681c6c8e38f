/*
 * Shows the one-click protection switch, two sub-switches that limit who may comment on or mention
 * the user, the current private-message rule, and an entry to the chat block list. Each switch
 * flip sends a SettingParam through SettingViewModel, and updateSettingObserver stores the
 * returned value in LegacySpUtil before redrawing. Each resume fetches the full setting info
 * through ConfigViewModel and hands it to PushSettingsManager before redrawing. Every redraw goes
 * through syncSettings, which reads only stored LegacySpUtil values, so a value must be stored
 * before syncSettings runs for it to show.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.common.PushSettingsManager
import app.common.toast.ToastUtils
import app.navigation.MddRouter
import app.network.Resource
import app.util5.LegacySpUtil
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.http.model.SettingInfoModel
import com.veldato.maiduidui.http.model.SettingResultModel
import com.veldato.maiduidui.http.params.SettingInfoParam
import com.veldato.maiduidui.http.params.SettingParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.suke.widget.SwitchButton
import com.veldato.maiduidui.viewmodel.ConfigViewModel
import com.veldato.maiduidui.viewmodel.SettingViewModel

class OtherPrivacySettingActivity : BaseActivity(), SwitchButton.OnCheckedChangeListener {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, OtherPrivacySettingActivity::class.java))
        }
    }

    private val viewModel by viewModels<SettingViewModel>()
    private val configViewModel by viewModels<ConfigViewModel>()

    /**
     * Lazy lookups resolve on first access, so they must not be touched before setContentView;
     * onCreate first uses them after that call.
     */
    private val oneClickProtectToggle: SwitchButton by lazy { findViewById(R.id.one_click_protect_toggle) }
    private val onlyMyFollowCanCommentMeToggle: SwitchButton by lazy { findViewById(R.id.only_my_follow_can_comment_me_toggle) }
    /**
     * Overlay over the comment switch, made visible by updateCommentStatue while one-click
     * protection is on, so a tap on the disabled switch still shows a tip.
     */
    private val disableCommentMeLayer: View by lazy { findViewById(R.id.disable_comment_me_layer) }
    private val onlyMyFollowCanAtMeToggle: SwitchButton by lazy { findViewById(R.id.only_my_follow_can_at_me_toggle) }
    private val disableAtMeLayer: View by lazy { findViewById(R.id.disable_at_me_layer) }
    private val whoCanSendMeMessageLayout: RelativeLayout by lazy { findViewById(R.id.who_can_send_me_private_message_layout) }
    private val toChatBlockListLayout: RelativeLayout by lazy { findViewById(R.id.to_chat_block_list_layout) }
    private val tvWhoCanSendMePrivateMessage: TextView by lazy { findViewById(R.id.tv_who_can_send_me_private_message) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_privacy_setting)

        initCommonTopBarView()
        setTopBarTitle(getString(R.string.settings_other_privacy_setting))

        oneClickProtectToggle.setOnCheckedChangeListener(this)
        onlyMyFollowCanCommentMeToggle.setOnCheckedChangeListener(this)
        onlyMyFollowCanAtMeToggle.setOnCheckedChangeListener(this)

        whoCanSendMeMessageLayout.setOnClickListener(this)
        toChatBlockListLayout.setOnClickListener(this)
        disableCommentMeLayer.setOnClickListener(this)
        disableAtMeLayer.setOnClickListener(this)

        // Both observers are registered once and bound to this activity's lifecycle; results then
        // arrive through them rather than as return values.
        viewModel.updateSettingResults().observe(this, updateSettingObserver)
        configViewModel.getSettingInfoResults().observe(this, getSettingInfoObserver)
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume, not only in onCreate, means a change made in a screen opened
        // from here is shown on return.
        configViewModel.getSettingInfo(SettingInfoParam())
    }

    /**
     * Maps the switch id to the setting key sent to the server. For example, checking the comment
     * switch sends settingEnum "PROTECTION_ONLY_FOLLOW_COMMENT" with isOpen 1.
     */
    override fun onCheckedChanged(toggleButton: SwitchButton?, isChecked: Boolean) {
        if (toggleButton == null) return
        val reqest = SettingParam()
        when (toggleButton.id) {
            R.id.one_click_protect_toggle -> reqest.settingEnum = "ONE_CLICK_PROTECTION"
            R.id.only_my_follow_can_comment_me_toggle -> reqest.settingEnum = "PROTECTION_ONLY_FOLLOW_COMMENT"
            R.id.only_my_follow_can_at_me_toggle -> reqest.settingEnum = "PROTECTION_ONLY_FOLLOW_MENTION"
        }
        // Encoded as 1 or 0, the same int form that syncSettings later reads back by comparing
        // against 1.
        reqest.isOpen = if (isChecked) 1 else 0
        viewModel.updateSetting(reqest)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        super.onClick(v)
        when (v.id) {
            // Decided by the stored one-click flag, not the switch's current state, so the row
            // stays locked until the server has confirmed protection is off.
            R.id.who_can_send_me_private_message_layout -> {
                // 1 表示一键保护已开启
                if (LegacySpUtil.getInt("ONE_CLICK_PROTECTION", 0) == 1) ToastUtils.showShortMessage(
                    this,
                    getString(R.string.settings_subswitch_tips)
                ) else MddRouter.getService().privateMessageSetting()
            }
            R.id.to_chat_block_list_layout -> ChatBlockListActivity.startIntent(this)
            // Both overlays show the same tip that sub-switches are locked by one-click
            // protection.
            R.id.disable_comment_me_layer, R.id.disable_at_me_layer -> ToastUtils.showShortMessage(
                this,
                getString(R.string.settings_subswitch_tips)
            )
        }
    }

    /**
     * The one-click flag is read once and passed to each row so all of them follow the same value
     * in a single redraw.
     */
    private fun syncSettings() {
        val oneClickProtectStatus = LegacySpUtil.getInt("ONE_CLICK_PROTECTION", 0) == 1
        oneClickProtectToggle.setChecked(oneClickProtectStatus)

        updateCommentStatue(oneClickProtectStatus)

        updateMentionStatus(oneClickProtectStatus)

        updatePrivateMessageStatus(oneClickProtectStatus)
    }

    /**
     * 一键保护开启后，评论我的开关被强制打开且不可操作，并显示遮罩层。
     */
    private fun updateCommentStatue(oneClickProtectStatus: Boolean) {
        // Read before the branch but used only when protection is off, where it restores the
        // user's own choice.
        val onlyFollowCommentMe = LegacySpUtil.getInt("PROTECTION_ONLY_FOLLOW_COMMENT", 0)
        if (oneClickProtectStatus) {
            onlyMyFollowCanCommentMeToggle.setChecked(true)
            onlyMyFollowCanCommentMeToggle.isEnabled = false
        } else {
            onlyMyFollowCanCommentMeToggle.isEnabled = true
            onlyMyFollowCanCommentMeToggle.setChecked(onlyFollowCommentMe == 1)
        }
        disableCommentMeLayer.visibility = if (oneClickProtectStatus) View.VISIBLE else View.GONE
    }

    private fun updateMentionStatus(oneClickProtectStatus: Boolean) {
        val onlyFollowCanAtMe = LegacySpUtil.getInt("PROTECTION_ONLY_FOLLOW_MENTION", 0)
        if (oneClickProtectStatus) {
            onlyMyFollowCanAtMeToggle.setChecked(true)
            onlyMyFollowCanAtMeToggle.isEnabled = false
        } else {
            onlyMyFollowCanAtMeToggle.isEnabled = true
            onlyMyFollowCanAtMeToggle.setChecked(onlyFollowCanAtMe == 1)
        }
        disableAtMeLayer.visibility = if (oneClickProtectStatus) View.VISIBLE else View.GONE
    }

    /**
     * With protection on and no explicit choice stored ("DEFAULT"), the label shows "my follow".
     * An explicit choice always wins: protection on with "MUTUAL_FOLLOW" stored shows the
     * mutual-follow label.
     */
    private fun updatePrivateMessageStatus(oneClickProtectStatus: Boolean) {
        val whoCanSendMeMessageStatus =
            LegacySpUtil.getStringOrDefault("PROTECTION_PRIVATE_MESSAGE", "DEFAULT")
        if (oneClickProtectStatus && whoCanSendMeMessageStatus == "DEFAULT") {
            tvWhoCanSendMePrivateMessage.text = getString(R.string.settings_my_follow)
        } else {
            tvWhoCanSendMePrivateMessage.text = when (whoCanSendMeMessageStatus) {
                "MY_FOLLOW" -> getString(R.string.settings_my_follow)
                "MUTUAL_FOLLOW" -> getString(R.string.settings_folow_each_other)
                "FORBID_PRIVATE_MESSAGE" -> getString(R.string.settings_forbid_pm)
                else -> getString(R.string.settings_default)
            }
        }
    }

    /**
     * Stores the confirmed value under the same key that was sent, then redraws every row, because
     * a one-click change also alters both sub-switches and the message label. An unknown key
     * stores nothing but still redraws.
     */
    private fun updateSettingView(settingEnum: String, isOpen: Int) {
        when (settingEnum) {
            "ONE_CLICK_PROTECTION" -> {
                LegacySpUtil.putInt("ONE_CLICK_PROTECTION", isOpen)
            }
            "PROTECTION_ONLY_FOLLOW_COMMENT" -> {
                LegacySpUtil.putInt("PROTECTION_ONLY_FOLLOW_COMMENT", isOpen)
            }
            "PROTECTION_ONLY_FOLLOW_MENTION" -> {
                LegacySpUtil.putInt("PROTECTION_ONLY_FOLLOW_MENTION", isOpen)
            }
        }
        syncSettings()
    }

    /**
     * LOADING is ignored, so a flipped switch keeps its new position while the request runs. A
     * success with no data or no setting, or any other non-success status, redraws from storage,
     * which sets the switch back to its last stored value.
     */
    private val updateSettingObserver = Observer<Resource<SettingResultModel>> {
        if (it.status == Status.SUCCESS) {
            val networkResult = it.data ?: return@Observer syncSettings()
            val settingModel = networkResult.setting ?: return@Observer syncSettings()
            val settingEnum = settingModel.getSettingEnum()
            val isOpen = settingModel.getIsOpen()
            // The non-null assertion means a successful setting without a settingEnum throws
            // instead of redrawing.
            updateSettingView(settingEnum!!, isOpen)
        } else if (it.status != Status.LOADING) {
            syncSettings()
        }
    }

    /**
     * Only SUCCESS is handled. On failure or while loading, the screen keeps showing the values
     * already stored.
     */
    private val getSettingInfoObserver = Observer<Resource<SettingInfoModel>> {
        if (it.status == Status.SUCCESS) {
            val networkResult = it.data ?: return@Observer
            PushSettingsManager.getInstance().applySettings(networkResult.memberSettingList);
            syncSettings()
        }
    }
}
