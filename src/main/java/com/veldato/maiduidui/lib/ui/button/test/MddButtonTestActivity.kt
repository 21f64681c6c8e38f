/*
 * Opens a screen that pages between two button demo fragments in a ViewPager2 and labels the
 * matching tabs. The adapter builds both fragments once and hands them out by position. onCreate
 * must set that adapter before TabLayoutMediator.attach, which keeps the tab count and selection
 * in step with the pager.
 */
package com.veldato.maiduidui.lib.ui.button.test

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.veldato.maiduidui.lib.ui.databinding.ActivityMddButtonBinding

class MddButtonTestActivity : AppCompatActivity() {

    companion object {
        fun startActivity(c: Context) {
            c.startActivity(Intent(c, MddButtonTestActivity::class.java))
        }
    }

    class MyAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * Both instances are created with the adapter, so createFragment returns the same object
         * for a position and never builds a new one. The order here fixes which fragment each tab
         * label in onCreate names.
         */
        private val fragments = arrayListOf<Fragment>(
            ButtonFragment.Companion().newInstance(),
            ButtonImageFragment.Companion().newInstance(),
        )

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int = fragments.size

    }

    private val mBinding: ActivityMddButtonBinding by lazy {
        ActivityMddButtonBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // The adapter has to be in place first, because attach throws if the pager has no adapter.
        mBinding.vp2.adapter = MyAdapter(supportFragmentManager, lifecycle)
        TabLayoutMediator(mBinding.tabLayout, mBinding.vp2) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = "普通button"
                }

                1 -> {
                    tab.text = "图片button"
                }

                else -> {
                    // The fallback label uses a 1-based index, so position 2 would read "Tab 3".
                    tab.text = "Tab ${(position + 1)}"
                }
            }
        }.attach()
    }
}
