/*
 * Builds a test screen entirely in code, with no layout XML: a full-screen dark gray FrameLayout
 * holding one SearchHotKeyWordSwitcher. The switcher gets four hot keywords, two with a GIF URL
 * and two text only, plus slide animations, and its rotation is started before it is added to the
 * layout. startAct is the way in, launching the screen from any Context.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.view.home.SearchHotKeyWordSwitcher

class KakaTestActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun startAct(context: Context) {
            val intent = Intent(context, KakaTestActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        //代码创建FrameLayout
        val linearLayout = FrameLayout(this)
        // The root fills the window and is given to setContentView at the end, after the switcher
        // has been added.
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        linearLayout.setBackgroundColor(Color.DKGRAY)
        linearLayout.layoutParams = layoutParams
        val hotKeyWordSwitcher = SearchHotKeyWordSwitcher(this)
        hotKeyWordSwitcher.setHotKeyWords(
            listOf(
                SearchHotKeyWordSwitcher.HotKeyWordData("啦啦啦啦啦啦~", "https://cdn.example/ott/test/abc/1762833785162-6172532.gif"),
                SearchHotKeyWordSwitcher.HotKeyWordData("嘿嘿嘿嘿嘿嘿~"),
                SearchHotKeyWordSwitcher.HotKeyWordData("嘻嘻嘻嘻嘻嘻~", "https://cdn.example/ott/test/abc/1762833785162-6172532.gif"),
                SearchHotKeyWordSwitcher.HotKeyWordData("哈哈哈哈哈哈哈~")
            )
        )
        hotKeyWordSwitcher.setInAnimation(this, android.R.anim.slide_in_left)
        hotKeyWordSwitcher.setOutAnimation(this, android.R.anim.slide_out_right)
        hotKeyWordSwitcher.startRotation()
        // Full width but WRAP_CONTENT height, so the CENTER gravity places the switcher in the
        // middle of the dark gray area.
        val layoutParams1 = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams1.gravity = android.view.Gravity.CENTER
        linearLayout.addView(hotKeyWordSwitcher,layoutParams1)
        setContentView(linearLayout)
    }
}
