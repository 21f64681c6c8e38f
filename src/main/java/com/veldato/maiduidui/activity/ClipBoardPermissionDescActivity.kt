/*
 * Static screen that shows the clipboard permission explanation layout under the common top bar,
 * titled from a string resource; start opens it with a plain intent and no extras.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity

class ClipBoardPermissionDescActivity:BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clip_board_permission_desc)
        // The top bar is set up before its title is set.
        initCommonTopBarView()
        setTopBarTitle(resources.getString(R.string.clip_board_permission))
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ClipBoardPermissionDescActivity::class.java)
            context.startActivity(intent)
        }
    }
}
