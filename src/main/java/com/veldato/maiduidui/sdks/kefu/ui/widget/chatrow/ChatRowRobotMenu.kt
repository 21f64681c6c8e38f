/*
 * Renders a chat row for a robot menu message, showing a title, one tappable entry per menu option
 * and a transfer button. Row setup reads the menu from the message and rebuilds the entry list.
 * Tapping an entry builds a reply text message and passes it to menuItemClickListener without
 * sending it. The transfer button instead sends its message straight through the chat manager. The
 * lazily found views are looked up on first use, so they must not be touched before onInflateView
 * has added the layout.
 */
package com.veldato.maiduidui.sdks.kefu.ui.widget.chatrow

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.hyphenate.chat.ChatClient
import com.hyphenate.chat.Message
import com.hyphenate.helpdesk.model.ContentFactory
import com.hyphenate.helpdesk.model.MessageHelper
import com.hyphenate.helpdesk.model.RobotMenuInfo
import com.hyphenate.helpdesk.model.ToCustomServiceInfo
import com.hyphenate.util.DensityUtil
import com.veldato.maiduidui.sdks.kefu.ui.R

/**
 * Suppresses the lint warning about the missing standard View constructors, because rows are built
 * only with a message, position and adapter.
 */
@SuppressLint("ViewConstructor")
class ChatRowRobotMenu(context: Context?, message: Message?, position: Int, adapter: BaseAdapter?) : ChatRow(context, message, position, adapter) {
    private val tvTitle: TextView by lazy { findViewById(R.id.tvTitle) }
    private val tvList: LinearLayoutCompat by lazy { findViewById(R.id.ll_layout) }
    private val btnTransfer: AppCompatButton by lazy { findViewById(R.id.btn_transfer) }

    /**
     * Entry taps produce nothing visible while this is null, because the built message is only
     * handed to the listener.
     */
    var menuItemClickListener: OnMenuItemClickListener? = null

    /**
     * Unlike menu entries, this skips menuItemClickListener and sends the transfer message
     * immediately, addressed back to the sender of the menu message.
     */
    private fun onTransferClick(view: View) {
        //转人工
        val transferMessage = Message.createTranferToKefuMessage(message.from(), ToCustomServiceInfo())
        ChatClient.getInstance().chatManager().sendMessage(transferMessage)
    }

    /**
     * Sends the entry title as text and also attaches the menu id, so the reply identifies which
     * structured menu item was chosen.
     */
    private fun onRobotMenuClick(title: String, view: View, menuId: String) {
        val iMessage = Message.createTxtSendMessage(title, message.from())
        iMessage.addContent(ContentFactory.createRobotMenuIdInfo(null).setMenuId(menuId))
        menuItemClickListener?.onMenuItemClick(iMessage)
    }

    /**
     * Used for plain string options, which have no id, so only the title text is passed on.
     */
    private fun onTextItemClick(title: String, view: View) {
        val iMessage = Message.createTxtSendMessage(title, message.from())
        menuItemClickListener?.onMenuItemClick(iMessage)
    }

    override fun onInflateView() {
        // Only received messages get the menu layout; every other direction falls back to the
        // sent-message layout.
        val layoutId = when (message.direct()) {
            Message.Direct.RECEIVE -> {
                R.layout.hd_row_received_menu
            }

            else -> {
                R.layout.hd_row_sent_message
            }
        }
        inflater.inflate(layoutId, this)
    }

    override fun onBindViews() {
    }

    override fun onRefreshView() {
    }

    override fun onRowClick() {
    }

    override fun onSetUpView() {
        // When the message carries no robot menu, the title and entries are left as they are, but
        // the transfer button is still wired.
        val robotMenuInfo = MessageHelper.getRobotMenu(message)
        if (robotMenuInfo != null) {
            tvTitle.text = robotMenuInfo.title
            // Caps the title at 260dp, converted to pixels for the current screen density.
            tvTitle.maxWidth = DensityUtil.dip2px(context, 260f)
            fillMenu(tvList, robotMenuInfo)
        }

        btnTransfer.setOnClickListener { onTransferClick(it) }
    }

    interface OnMenuItemClickListener {
        fun onMenuItemClick(chatMessage: Message)
    }


    /**
     * Structured items take priority over the plain string list; if both are null or empty, the
     * layout is simply left empty after clearing. For example, a menu with three items and any
     * list yields three 220dp-wide entries, each with 7dp above and below.
     */
    private fun fillMenu(layout: LinearLayoutCompat?, menuInfo: RobotMenuInfo) {
        // Clears entries from an earlier fill, since addView only appends and a repeated setup
        // would otherwise duplicate them.
        layout?.removeAllViews()

        if (!menuInfo.items.isNullOrEmpty()) {
            for (item in menuInfo.items) {
                val title = item.name
                val menuId = item.id
                // Inflated without a parent, so the layout params built below decide the entry's
                // size inside the vertical list.
                val view = inflater.inflate(R.layout.layout_item_chat_robot, null)
                val tvTitle = view.findViewById<AppCompatTextView>(R.id.tvContent)
                tvTitle.text = title
                view.setOnClickListener {
                    onRobotMenuClick(title, this, menuId)
                }
                val params = LinearLayoutCompat.LayoutParams(
                    DensityUtil.dip2px(context, 220f),
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                params.bottomMargin = DensityUtil.dip2px(context, 7f)
                params.topMargin = DensityUtil.dip2px(context, 7f)
                layout?.addView(view, params)
            }
        } else if (!menuInfo.list.isNullOrEmpty()) {
            for (item in menuInfo.list) {
                val title = item
                val view = inflater.inflate(R.layout.layout_item_chat_robot, null)
                val tvTitle = view.findViewById<AppCompatTextView>(R.id.tvContent)
                tvTitle.text = title
                view.setOnClickListener {
                    onTextItemClick(title, this)
                }
                val params = LinearLayoutCompat.LayoutParams(
                    DensityUtil.dip2px(context, 220f),
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                params.bottomMargin = DensityUtil.dip2px(context, 7f)
                params.topMargin = DensityUtil.dip2px(context, 7f)
                layout?.addView(view, params)
            }
        }
    }

}
