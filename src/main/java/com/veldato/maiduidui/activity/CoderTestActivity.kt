/*
 * Developer test screen with five buttons, each showing one test fragment in the flContent
 * container. Each fragment is created the first time its button is tapped and then kept in a
 * field, so later taps reuse the same instance. Every switch goes through showTestFragment, which
 * remembers the fragment on screen and skips the transaction when that same fragment is requested
 * again. Each click handler reports the tap to the analytics helper after switching. The function
 * fragment is shown as soon as the screen is created.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.fragment.CoderTestBorderSolidDrawableFragment
import com.veldato.maiduidui.fragment.CoderTestBroadcastStrategyFragment
import com.veldato.maiduidui.fragment.CoderTestCosUploadFragment
import com.veldato.maiduidui.fragment.CoderTestFunctionFragment
import com.veldato.maiduidui.fragment.CoderTestWaterfallStreamFragment

/**
 * @classDescription 码农测试页
 */
class CoderTestActivity: BaseActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, CoderTestActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * These fields live as long as the activity, so a fragment's own state survives switching away
     * and back, even though replace detaches it from the container.
     */
    private var functionFragment: CoderTestFunctionFragment ?= null
    private var waterfallStreamFragment: CoderTestWaterfallStreamFragment ?= null
    private var broadcastStrategyFragment : CoderTestBroadcastStrategyFragment?= null
    private var borderSolidDrawableFragment : CoderTestBorderSolidDrawableFragment ?= null
    private var cosUploadFragment : CoderTestCosUploadFragment ?= null

    /**
     * The fragment last passed to showTestFragment; it is compared by reference.
     */
    private var currentFragment: Fragment ?= null

    /**
     * replace removes whatever is in flContent and adds the given fragment. commitNow applies the
     * change at once, so the fragment is attached before the click handler returns.
     */
    private fun showTestFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        // Tapping the button of the fragment already shown skips the transaction, and the begun
        // transaction is never committed.
        if (currentFragment != fragment) {
            fragmentTransaction.replace(R.id.flContent, fragment)
            fragmentTransaction.commitNow()
        }
        currentFragment = fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coder_test)
        initCommonTopBarView()
        setTopBarTitle("扣得测试专用")
        // All five handlers follow the same pattern: create the fragment if its field is empty,
        // show it, then track the click.
        findViewById<TextView>(R.id.btnTest1).setOnClickListener { v ->
            if (functionFragment == null) {
                functionFragment = CoderTestFunctionFragment.create()
            }
            functionFragment?.let {
                showTestFragment(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        findViewById<TextView>(R.id.btnTest2).setOnClickListener { v ->
            if (waterfallStreamFragment == null) {
                waterfallStreamFragment = CoderTestWaterfallStreamFragment.newFragment()
            }
            waterfallStreamFragment?.let {
                showTestFragment(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        findViewById<TextView>(R.id.btnTest3).setOnClickListener { v ->
            if (broadcastStrategyFragment == null) {
                broadcastStrategyFragment = CoderTestBroadcastStrategyFragment.create()
            }
            broadcastStrategyFragment?.let {
                showTestFragment(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        findViewById<TextView>(R.id.btnTest4).setOnClickListener { v ->
            if (borderSolidDrawableFragment == null) {
                borderSolidDrawableFragment = CoderTestBorderSolidDrawableFragment.Companion().newInstance()
            }
            borderSolidDrawableFragment?.let {
                showTestFragment(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        findViewById<TextView>(R.id.btnTest5).setOnClickListener { v ->
            if (cosUploadFragment == null) {
                cosUploadFragment = CoderTestCosUploadFragment.create()
            }
            cosUploadFragment?.let {
                showTestFragment(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // This uses the same path as btnTest1. A first tap on that button therefore changes
        // nothing, because currentFragment already holds this instance. On recreation the fields
        // start empty again, so a new function fragment replaces whatever the fragment manager
        // restored into flContent.
        if (functionFragment == null) {
            functionFragment = CoderTestFunctionFragment.create()
        }
        functionFragment?.let {
            showTestFragment(it)
        }
    }

    override fun isSupportedSkin(): Boolean {
        return true
    }

}
