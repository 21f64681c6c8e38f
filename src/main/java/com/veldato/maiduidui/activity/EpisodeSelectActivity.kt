/*
 * Shows a three-page screen where each page is an EpisodeSelectFragment for one content type,
 * chosen through tabs. The two startIntent helpers stop at a short toast when the session is in
 * youth or visitor mode, and otherwise launch the activity, optionally with a vodType extra.
 * onCreate sets the lazily inflated binding as content and then runs initView. initView wires the
 * search and back buttons and tab logging, fills the fragment list, binds the pager and tabs, and
 * finally jumps to the page for vodType. The pages hold types 0, 2 and 1 in that order, so
 * positions and type ids are mapped both ways by hand.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.EpisodeSelectViewpagerAdapter
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.databinding.ActivityEpisodeSelectBinding
import com.veldato.maiduidui.fragment.EpisodeSelectFragment
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.log.LogManager
import app.common.toast.ToastUtils
import listener.OnTabSelectListener

class EpisodeSelectActivity : BaseActivity() {

    companion object {
        private const val TAG = "EpisodeSelectActivity"

        /**
         * With no extra, initView reads vodType as 0 and the screen opens on the first page; when
         * blocked, the session's text is shown as a toast and nothing is started.
         */
        @JvmStatic
        fun startIntent(context: Context) {
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(
                    context,
                    UserSession.getVisitorUnusableText()
                )
                return
            }
            context.startActivity(Intent(context, EpisodeSelectActivity::class.java))
        }

        /**
         * Same gate as above; vodType travels as an Int extra, so for example 1 makes initView
         * open the third page.
         */
        @JvmStatic
        fun startIntent(context: Context, vodType: Int) {
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(
                    context,
                    UserSession.getVisitorUnusableText()
                )
                return
            }
            val intent = Intent(context, EpisodeSelectActivity::class.java)
            intent.putExtra("vodType", vodType)
            context.startActivity(intent)
        }
    }

    /**
     * Built on first access, which is the setContentView call in onCreate.
     */
    private val mBinding by lazy { ActivityEpisodeSelectBinding.inflate(layoutInflater) }

    private var vodType: Int = 0

    /**
     * Titles are resolved on first use by the adapter; the three titles pair by position with the
     * fragments added in initView.
     */
    private val tabArray by lazy {
        arrayOf(getString(R.string.episode), getString(R.string.variety), getString(R.string.movie))
    }

    /**
     * The adapter is given this list, so the three fragments must be in it before mAdapter is
     * first touched in initView.
     */
    private val fragments = ArrayList<Fragment>()

    private val mAdapter by lazy {
        EpisodeSelectViewpagerAdapter(supportFragmentManager, fragments, tabArray)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
    }

    override fun isSupportedSkin(): Boolean {
        return true
    }

    private fun initView() {
        // A missing extra falls back to 0, which selects the first page.
        vodType = intent.getIntExtra("vodType", 0)
        mBinding.ivSearch.setOnClickListener { v ->
            LogManager.logEvent(
                this,
                "drama_classify_page",
                "search_btn_click",
                "-1",
                LogFormatter.emptyLogRecord()
            )
            // Opens search with an empty keyword; the numeric arguments are passed through as
            // written.
            SearchActivity.startSearchByKeywordAndTypeOnAnimType(
                context,
                "",
                0,
                2
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        mBinding.ivBack.setOnClickListener { v ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        mBinding.tabs.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tabs hold the fragments of types 0, 2 and 1 in this order
                val typeId = when (position) {
                    1 -> 2
                    2 -> 1
                    else -> 0
                }
                // The log carries the type id rather than the tab position, so tapping position 1
                // logs "2".
                LogManager.logEvent(
                    this@EpisodeSelectActivity.context,
                    "drama_classify_page",
                    "drama_classify_tab_click",
                    typeId.toString(),
                    "-1"
                )
            }

            // Tapping the current tab again does nothing and logs nothing.
            override fun onTabReselect(position: Int) {}
        })
        mBinding.viewpager.setNoScroll(true)
        // With three pages and a limit of 3, every page stays alive when switching tabs.
        mBinding.viewpager.setOffscreenPageLimit(3)
        fragments.add(EpisodeSelectFragment.newInstance(0))
        fragments.add(EpisodeSelectFragment.newInstance(2))
        fragments.add(EpisodeSelectFragment.newInstance(1))
        // Setting the adapter here is the first use of mAdapter, after the list holds all three
        // fragments.
        mBinding.viewpager.setAdapter(mAdapter)
        // Tabs are linked only after the pager has its adapter, so they can take their titles and
        // page count from it.
        mBinding.tabs.setViewPager(mBinding.viewpager)
        // vodType is mapped to the page holding that type, so 1 opens the third page (type 1). Any
        // value outside 0 to 2 leaves the pager on its default page.
        when (vodType) {
            // Passing false switches pages without the scroll animation.
            0 -> mBinding.viewpager.setCurrentItem(0, false)
            1 -> mBinding.viewpager.setCurrentItem(2, false)
            2 -> mBinding.viewpager.setCurrentItem(1, false)
        }
    }
}
