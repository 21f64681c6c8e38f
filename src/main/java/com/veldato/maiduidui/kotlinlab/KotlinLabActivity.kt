/*
 * Activity that shows a top bar titled "Kotlin Lab" and then runs small Kotlin language examples
 * whose results are thrown away. onCreate sets the layout first, then configures the top bar, then
 * runs basicDemo. basicDemo sets count to 15 before generateAnswerString2 reads it.
 */
package com.veldato.maiduidui.kotlinlab

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity

/**
 * Kotlin 学习示例页面
 */
class KotlinLabActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun startIntent(context: Context) {
            context.startActivity(Intent(context, KotlinLabActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kotlin_lab)
        // Runs after setContentView, since it configures the top bar of the layout just set.
        initView()
        basicDemo()
    }

    private fun initView() {
        initCommonTopBarView()
        setTopBarTitle("Kotlin Lab")
    }

    private fun basicDemo() {
        // With count at 15, generateAnswerString2(20) below takes the else branch, because 15 > 20
        // is false.
        count = 15
        language.length
        generateAnswerString(42)
        generateAnswerString2(20)
        val stringLength: Int = stringLengthFunc("Android")
        System.out.print(stringLength)
        // stringMapper only applies the lambda, so this gives 7 for "Android", and the value is
        // discarded.
        stringMapper("Android") { input: String -> input.length }
        stringMapper("Android") { input: String -> input.length }
        DemoState().items
    }

    var languageNameNull: String? = null
        /**
         * Only this class can assign it, and nothing in this class does, so it stays null.
         */
        private set

    var count = 10

    val languageName = "Kotlin"

    val language = "Kotlin"

    val stringLengthFunc: (String) -> Int = { input: String -> input.length }

    private fun generateAnswerString(countThreshold: Int): String {
        return if (countThreshold == 42) "I have the answer." else "The answer eludes me"
    }

    private fun generateAnswerString2(countThreshold: Int): String {
        return if (count > countThreshold) "I have the answer" else "The answer eludes me"
    }

    fun stringMapper(str: String, mapper: (String) -> Int): Int {
        return mapper(str)
    }

    class DemoState {
        val count = 15
        val items = emptyList<Item2>()

        // 始终返回 false
        fun isTimedOut(elapsed: Long): Boolean {
            return false
        }
    }

    class Item2 {
    }
}
