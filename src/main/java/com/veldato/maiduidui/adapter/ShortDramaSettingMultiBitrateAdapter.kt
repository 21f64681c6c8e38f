/*
 * Lists bitrate choices, marks the one whose type equals currentBitrateModel's type as selected,
 * and shows VIP or login tags per model. Setting currentBitrateModel rebinds all rows. Each row
 * stores its position and model as view tags, and one shared click listener reads them back. It
 * calls the BitrateSelectListener only when canSwitchBitrate is true and the clicked type differs
 * from the current one. Login state comes from the TokenProvider and is read at bind time, so a
 * login change shows only after a rebind.
 */
package com.veldato.maiduidui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel

import app.player3.BitrateSelectListener
import app.player3.TokenProvider

class ShortDramaSettingMultiBitrateAdapter(
    data: List<MddBitrateModel>?
) : BaseAdapter<MddBitrateModel>(data) {

    var currentBitrateModel: MddBitrateModel? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            // Rebinding every row is what moves the selected state, since convert decides
            // selection by comparing types.
            notifyDataSetChanged()
        }

    private var onBitrateItemClickListener: BitrateSelectListener? = null
    private var userStatusListener: TokenProvider? = null
    /**
     * While this is false, every row click is ignored.
     */
    var canSwitchBitrate: Boolean = false

    override fun convert(helper: BaseHolder, model: MddBitrateModel?) {
        model ?: return
        val nameTv = helper.getView<TextView>(R.id.bitrate_name)
        val vipTag = helper.getView<View>(R.id.bitrate_vip_tag)
        val loginTag = helper.getView<View>(R.id.bitrate_login_tag)
        nameTv.text = model.toBitrateCN2()

        // This first setting is overwritten by the useType branch for 0, 1 and 2; only other
        // useType values keep it.
        if (model.isVipBitrate == 1) {
            vipTag.visibility = View.VISIBLE
        } else {
            vipTag.visibility = View.INVISIBLE
        }
        // With no TokenProvider set, the user counts as logged out, so useType 1 shows the login
        // tag.
        val isLogin = (userStatusListener?.isLogin() ?: false)
        when (model.useType) {
            0 -> {
                vipTag.visibility = View.INVISIBLE
                loginTag.visibility = View.INVISIBLE
            }

            // Example: with useType 1 and no login, only the login tag shows; once logged in,
            // neither tag shows.
            1 -> {
                vipTag.visibility = View.INVISIBLE
                loginTag.visibility = if (!isLogin) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }

            2 -> {
                vipTag.visibility = View.VISIBLE
                loginTag.visibility = View.INVISIBLE
            }
        }
        val viewBitrateType = currentBitrateModel?.type
        // Selection compares type only, so two models that share a type both appear selected.
        nameTv.isSelected = viewBitrateType == model.type
        // Tags are set on every bind so a recycled row reports its current position and model, not
        // those of an earlier item.
        helper.itemView.setTag(R.id.tag_index, helper.bindingAdapterPosition)
        helper.itemView.setTag(R.id.tag_object, model)
        helper.itemView.setOnClickListener(onClickListener)
    }

    private val onClickListener = View.OnClickListener { v ->
        if (!canSwitchBitrate) return@OnClickListener

        val tag = v.getTag(R.id.tag_index)
        val pos = when (tag) {
            is Int -> {
                tag
            }

            else -> null
        }
        pos ?: return@OnClickListener
        val tag2 = v.getTag(R.id.tag_object)
        val clickItem = when (tag2) {
            is MddBitrateModel -> {
                tag2
            }

            else -> null
        }
        clickItem ?: return@OnClickListener
        val viewBitrateType = currentBitrateModel?.type
        // Clicking the bitrate that is already current does nothing, so the listener sees only
        // real switches.
        if (viewBitrateType == clickItem.type) return@OnClickListener
        onBitrateItemClickListener?.onBitrateItemClick(pos, clickItem)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.layout_short_drama_setting_multi_bitrate_item
    }

    fun setOnBitrateItemClickListener(onBitrateItemClickListener: BitrateSelectListener?) {
        this.onBitrateItemClickListener = onBitrateItemClickListener
    }

    fun setUserStatusListener(userStatusListener: TokenProvider?) {
        this.userStatusListener = userStatusListener
    }
}
