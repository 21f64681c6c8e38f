/*
 * A minimal activity with no layout or state of its own; it only adds a creation-time hook for the
 * push SDK.
 */
package com.veldato.maiduidui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.igexin.sdk.GTServiceManager

/**
 * 创建时通知个推 GTServiceManager
 */
class MddGetuiActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the base activity setup is done before the SDK receives
        // this instance.
        GTServiceManager.getInstance().onActivityCreate(this)
    }
}
