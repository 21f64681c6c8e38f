/*
 * Renders a ranked-list module: a tab strip, a banner image switcher, and in slot 1 of
 * binding.linearLayout either a ViewPager2 of list fragments (two or more beans) or a single
 * RecyclerView (one bean). bindData drives the whole setup: it skins the view, commits the host
 * fragment, builds one fragment per bean, wires the "see all" entry points, then picks the multi-
 * or single-list layout. Page changes go through viewPagerChangeCallback, which updates
 * currentPage and currentRankUuid, swaps the banner and logs exposure. onTrigger tears down and
 * parks fragments as soft references that obtainFragment reuses on the next bind. Set
 * fragmentManager and fragmentModuleLog before bindData.
 */
package com.veldato.maiduidui.view.fentaRa

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.RequiresApi
import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import exposure.ExposureCallback
import imageutil.ShapedPlaceholderDrawable
import app.common.ImageMatrixHelper
import app.listener.ActionListener
import app.module.log.ModuleLogReporter
import app.skin3.SkinBlock
import app.skin3.SkinProvider
import com.veldato.maiduidui.skin.SkinUtils
import app.skin3.SkinAware
import drameza.FentaRaSkinConfig
import app.util5.ViewStyleUtils
import app.common2.DensityUtils
import app.common2.PreferenceUtils

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.fentaRaList.FentaRaListAllActivity
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.databinding.LayoutFentaRaModuleViewBinding
import com.veldato.maiduidui.databinding.TabViewFentaRaDarkBinding
import com.veldato.maiduidui.fragment.LifeFragment
import com.veldato.maiduidui.http.params.fentaRaListParam.FentaRaListActivityParam
import com.veldato.maiduidui.libs.repository.model.VodItemModel
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.model.bean.FentaRaModuleBean
import com.veldato.maiduidui.skin.Skin
import com.wp.exposure.RecyclerViewExposureHelper

import java.lang.ref.SoftReference

/**
 * The view is its own click listener, so a tap anywhere outside consuming children logs a module
 * click.
 */
class FentaRaModuleView : FrameLayout, SkinAware, SkinProvider, View.OnClickListener, ActionListener {

    companion object {
        val TAG: String = FentaRaModuleView::class.java.simpleName
    }
    /**
     * Pager kept at index 1 of binding.linearLayout in multi-list mode; it stays null until the
     * first multi-list bind.
     */
    var vp: ViewPager2? = null
    /**
     * Replaced on each multi-list bind; the old one is detached first so the tab strip is driven
     * by only one mediator.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Holds either FentaRaListItemBAdapter or FentaRaListItemAdapter, depending on the abtest
     * value, and is cast at each use; it is only assigned in single-list mode.
     */
    private lateinit var adapter: Any
    private var viewPageAdapter: FentaRaViewPageAdapter? = null
    private var fragmentModuleLog: ModuleLogReporter? = null
    private var moduleDataWrapper: ModuleDataWrapper? = null
    /**
     * Copied from the bound wrapper; index 0 feeds the first banner and the rank uuid in exposure
     * logs.
     */
    private var fentaRaModuleBeans: List<FentaRaModuleBean>? = null
    lateinit var binding: LayoutFentaRaModuleViewBinding
    lateinit var fentaRaSkinConfig: FentaRaSkinConfig
    /**
     * Selected tab index, reset to 0 on each bind; passed to FentaRaListAllActivity and used in
     * banner click logs.
     */
    private var currentPage = 0
    /**
     * When null, commitLifeFragment does nothing and onPageSelectedImpl returns early.
     */
    var fragmentManager: FragmentManager? = null
    /**
     * Live fragments for the current bind, one per bean and in bean order.
     */
    private val fragments = ArrayList<FentaRaListFragment>()
    /**
     * Filled by onTrigger; obtainFragment takes entries from the front.
     */
    private val cachedFragments = mutableListOf<SoftReference<FentaRaListFragment>>()
    /**
     * Set on page selection and empty until then; sent as rank_list_tab_id in exposure logs.
     */
    private var currentRankUuid = ""
    /**
     * This is the host handed to FentaRaViewPageAdapter. bindData commits it through
     * commitLifeFragment before the adapter is built.
     */
    private val lifeFragment = LifeFragment()

    /**
     * Every constructor inflates the binding and sets the module click listener.
     */
    constructor(context: Context) : super(context) {
        initBinding()
        setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
        setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBinding()
        setOnClickListener(this)

    }

    @RequiresApi(21)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int, @StyleRes defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        initBinding()
        setOnClickListener(this)
    }

    /**
     * Reports only items that enter exposure with a non-null model. The sequence is 1-based
     * (position 0 logs seq 1). The rank uuid always comes from bean 0, while the tab id comes from
     * currentRankUuid. fentaRaModuleBeans must already be set.
     */
    private fun trackExposure(view: RecyclerView) {
        RecyclerViewExposureHelper<VodItemModel?>(view
                , 0, null, null, object : ExposureCallback<VodItemModel?> {
            override fun onExposure(model: VodItemModel?, position: Int, inExposure: Boolean) {
                if (!inExposure || model == null) return
                val pageParams = LogFormatter.newLogJsonBuilder()
                    .putValue("rank_list_tab_id", currentRankUuid)
                    .putValue("rank_list_detail_seq", position + 1)
                this@FentaRaModuleView.fragmentModuleLog?.logVodShow(
                    position + 1,
                    moduleDataWrapper,
                    model,
                    fentaRaModuleBeans!![0].vodRankUuid.toString(), pageParams
                )
            }
        })
    }

    /**
     * The in/out animations run whenever onPageSelectedImpl switches the banner.
     */
    fun setBannerAnimations() {
        binding.vsFentaRaBanner.inAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_fade_in_250)
        binding.vsFentaRaBanner.outAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_fade_out_250)
    }

    /**
     * The blockUuid argument is not used; the lookup uses this view's skinUuid and its block uuid
     * 0x6f.
     */
    override fun <T : SkinBlock?> findBlockSkin(blockUuid: Int): T? {
        return com.veldato.maiduidui.skin.SkinUtils.findBlockSkin(this.skinUuid, this.skinBlockUuid)
    }

    /**
     * Order matters: the wrapper is stored first because getSkinUuid reads it, so applySkin
     * resolves the skin of the new data.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun bindData(b: ModuleDataWrapper?) {
        moduleDataWrapper = b
        applySkin()
        // A null wrapper returns after skinning and leaves the previous slot-1 child and adapters
        // in place.
        if (b == null) return

        commitLifeFragment()
        viewPageAdapter?.iSkinProvider = this
        // The old adapter drops its fragments before the fragments list is cleared and refilled
        // below.
        viewPageAdapter?.removeFragment()

        fentaRaModuleBeans = b.fentaRaModuleBeans
        currentPage = 0
        // The mode set here is replaced below once the bean count is known.
        binding.slidingTabLayout.setTabGravity(TabLayout.GRAVITY_FILL)
        binding.slidingTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
        binding.slidingTabLayout.setTabRippleColor(null)
        binding.slidingTabLayout.addOnTabSelectedListener(tabSelectedListener)

        //Abtest
        val abtest = PreferenceUtils.getString("TOP_VOD_ABTEST", "1")

        val fentaRaListActivityParams = mutableListOf<FentaRaListActivityParam>()
        val c = fentaRaModuleBeans
        var index = 0
        if (c != null) {
            // Tabs show only for 2 or more beans. Up to 4 tabs are fixed and 5 or more scroll; for
            // example, 3 beans give visible, fixed tabs.
            binding.slidingTabLayout.visibility = if (c.size > 1) VISIBLE else GONE
            binding.slidingTabLayout.tabMode = if (c.size > 4) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
            fragments.clear()
            val sizeN = c.size

            for (i in 0 until sizeN) {
                val moduleBean1 = c[i]
                // Preloads each bean's focus image with center crop before the banner switches to
                // it.
                ImageLoader.getInstance().preloadFileWithOption(
                    this.context, moduleBean1.focusImg,
                    ImageLoaderOption.obtain().enableCenterCrop()
                )
                // 1-based tab position, so the first bean gets tabPosition "1".
                index += 1
                // Built for every bean and shared by both "see all" click handlers.
                fentaRaListActivityParams.add(
                    FentaRaListActivityParam(
                        moduleBean1.moduleUuid, b.moduleItemPosition.toString(),
                        moduleBean1.vodRankUuid.toString(), moduleBean1.focusImg, moduleBean1.name
                    )
                )
                val moduleBean = c.get(i)
                // Reuses a cached fragment when one is still reachable.
                val obtainFragment = obtainFragment()
                obtainFragment.setData(moduleBean.vodItemList.toMutableList())
                obtainFragment.setSkinProvider(this)
                obtainFragment.setSkinUuid(skinUuid)
                obtainFragment.fragmentModuleLog = fragmentModuleLog
                obtainFragment.moduleDataWrapper = b
                obtainFragment.isShowHot = moduleBean.showHotNum == 1
                obtainFragment.tabPosition = "$index"
                obtainFragment.tabRankUuid = "${moduleBean.vodRankUuid}"
                fragments.add(obtainFragment)
            }
            // With showMore == 1, the "see all" text is shown and a banner tap opens the full
            // list.
            if (b.showMore == 1) {     //查看更多
                binding.tvCheckAllList.visibility = VISIBLE
                // Logs the current tab's uuid and 1-based seq, then opens the full list at
                // currentPage. moduleItemPosition % 5 yields 0..4 for non-negative positions; for
                // example, 7 gives 2.
                binding.vsFentaRaBanner.setOnClickListener {
                    fragmentModuleLog?.logRankListBannerClick(
                        b, c.get(
                            currentPage
                        ).vodRankUuid.toString(), (currentPage + 1).toString()
                    )
                    fragmentModuleLog?.logModuleClick(b)

                    FentaRaListAllActivity.start(
                        context, fentaRaListActivityParams, skinUuid, currentPage,
                        b.moduleItemPosition % 5
                    )
                }
                fragmentModuleLog?.logRankListShow(b)
            } else {
                binding.tvCheckAllList.visibility = GONE
                // Consume banner clicks so they do not reach the module's own click listener
                binding.vsFentaRaBanner.setOnClickListener { }
            }

            // This listener is set regardless of showMore; when showMore is not 1 the text is GONE
            // and receives no taps.
            binding.tvCheckAllList.setOnClickListener {
                fragmentModuleLog?.logRankListEnter(b)
                fragmentModuleLog?.logModuleClick(b)
                FentaRaListAllActivity.start(
                    context, fentaRaListActivityParams, skinUuid, currentPage,
                    b.moduleItemPosition % 5
                )
            }

            // The first banner always shows bean 0, so at least one bean is assumed here.
            loadFocusImage(binding.ivFentaRaBanner1, fentaRaModuleBeans!![0].focusImg)

            if (c.size > 1) {//多TAB
                // Reuses the pager already in slot 1, so its position in the layout is kept across
                // rebinds.
                vp = getOrCreateViewPager()
                vp?.id = R.id.vp_top_vod_contents
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // 103 + 103 = 206dp for abtest "1"; otherwise 260 + 3 = 263dp.
                if (abtest == "1") {
                    layoutParams.height = DensityUtils.dp2px(context, 103 + 103f)
                } else {
                    layoutParams.height = DensityUtils.dp2px(context, 260 + 3f)
                }
                vp?.layoutParams = layoutParams
                // Slot 1 is swapped only when it holds a different view, such as the RecyclerView
                // from an earlier single-list bind.
                if (binding.linearLayout.getChildAt(1) != vp) {

                    binding.linearLayout.getChildAt(1)?.let {
                        binding.linearLayout.removeView(it)
                    }

                    binding.linearLayout.addView(vp, 1)
                }
                // A new adapter is built over the current fragments on each bind.
                // fragmentModuleLog must be non-null here or the `!!` throws.
                viewPageAdapter = FentaRaViewPageAdapter(
                    lifeFragment,
                    fragments,
                    this,
                    fragmentModuleLog!!,
                    b,
                )
                // Fixed size is applied to the pager's internal RecyclerView, found as its direct
                // child.
                findRecyclerView(vp)?.let {
                    it.setHasFixedSize(true)
                }
                vp?.adapter = viewPageAdapter
                // Unregistering first keeps exactly one registration of the callback across
                // repeated binds.
                vp?.unregisterOnPageChangeCallback(viewPagerChangeCallback)
                vp?.registerOnPageChangeCallback(viewPagerChangeCallback)

                tabLayoutMediator?.detach()
                tabLayoutMediator = TabLayoutMediator(
                    binding.slidingTabLayout,
                    vp!!,
                    TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                        tab.setCustomView(
                            createTabView(
                                position
                            )
                        )
                    })
                // Attaching creates one tab per adapter item, each with a custom view from
                // createTabView.
                tabLayoutMediator?.attach()
            } else {    //单TAB

                // Single-list path: a fresh RecyclerView replaces whatever occupies slot 1,
                // including a pager.
                linearLayoutManager = LinearLayoutManager(context)
                val recyclerView = RecyclerView(context)
                recyclerView.setHasFixedSize(true)
                recyclerView.id = R.id.rp_top_vod_contents
                recyclerView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                binding.linearLayout.getChildAt(1)?.let {
                    binding.linearLayout.removeView(it)
                }

                binding.linearLayout.addView(recyclerView, 1)

                // abtest "1": a horizontal list of the whole item list.
                if (abtest == "1") {
                    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    adapter =
                        FentaRaListItemBAdapter(c.get(0).vodItemList, this)
                    (adapter as FentaRaListItemBAdapter).onItemClick = object :
                        FentaRaListItemBAdapter.OnItemClickListener {
                        override fun onItemClick(vodModelItem: VodItemModel, position: Int) {
                            // Tab seq is always "1" because only one list exists.
                            fragmentModuleLog?.reportRankTabClick(b, c[0].vodRankUuid.toString(), "1")
                            val logParams = LogFormatter.newLogJsonBuilder()
                                .putValue("rank_list_tab_id", c[0].vodRankUuid.toString())
                                .putValue("rank_list_detail_seq", (position + 1).toString())
                            this@FentaRaModuleView.fragmentModuleLog?.logVodClick(
                                vodModelItem.seq, b, vodModelItem, logParams
                            )
                        }
                    }
                    recyclerView.layoutManager = linearLayoutManager
                    recyclerView.adapter = adapter as FentaRaListItemBAdapter
                    trackExposure(recyclerView)
                    (adapter as FentaRaListItemBAdapter).notifyDataSetChanged()
                } else {
                    // Other values show at most three items; for example, 5 items give the first
                    // 3.
                    val vodItemList = if (c[0].vodItemList.size > 3) c[0].vodItemList.take(3) else c[0].vodItemList
                    // The view's context must be an Activity or this cast throws.
                    adapter = FentaRaListItemAdapter(vodItemList, this, skinUuid, 
                        c[0].showHotNum == 1, context as Activity)
                    (adapter as FentaRaListItemAdapter).onItemClick = object :
                        FentaRaListItemAdapter.OnItemClickListener {
                        override fun onItemClicked(vodModelItem: VodItemModel, position: Int) {
                            fragmentModuleLog?.reportRankTabClick(b, c[0].vodRankUuid.toString(), "1")
                            val logParams = LogFormatter.newLogJsonBuilder()
                                .putValue("rank_list_tab_id", c[0].vodRankUuid.toString())
                                .putValue("rank_list_detail_seq", (position + 1).toString())
                            this@FentaRaModuleView.fragmentModuleLog?.logVodClick(
                                vodModelItem.seq, b, vodModelItem, logParams
                            )
                        }
                    }
                    recyclerView.layoutManager = linearLayoutManager
                    recyclerView.adapter = adapter as FentaRaListItemAdapter
                    trackExposure(recyclerView)
                }
            }
        }
    }

    /**
     * Falls back to a default config when no skin block 0x6f is found. This also initializes the
     * lateinit fentaRaSkinConfig that tab styling and setDefaultTextViewShaderStyles read.
     */
    override fun applySkin() {
        fentaRaSkinConfig =
            findBlockSkin<FentaRaSkinConfig>(0x6f) ?: FentaRaSkinConfig()
        binding.vTabViewBg.setBackgroundResource(fentaRaSkinConfig.itemTabTopBgValue)
        SkinPage.fromView(this)?.applyBackgroundSkin(
            binding.vTabViewBg,
            fentaRaSkinConfig.itemTabTopBgValue
        )
        SkinPage.setBackgroundColor(binding.clFentaRaContentBg, fentaRaSkinConfig.itemBackgroundColorValue)
        SkinPage.setBackgroundRes(binding.tvCheckAllList, fentaRaSkinConfig.itemCheckAllBgValue)
        SkinPage.setTextColor(binding.tvCheckAllList, fentaRaSkinConfig.itemCheckAllTextValue)
    }

    /**
     * Drops the skin provider and log reporter, so setFragmentModuleLog must be called again
     * before the next bind. Every fragment is cleared.
     */
    override fun onTrigger() {
        viewPageAdapter?.iSkinProvider = null
        fragmentModuleLog = null
        fragments.forEach {
            it.clear()
        }
        // Only with more than one fragment are they detached from the adapter and parked as soft
        // references; a single fragment stays in the list until bindData clears it.
        if (fragments.size > 1) {
            viewPageAdapter?.removeFragment()
            cachedFragments.clear()
            fragments.forEach {
                cachedFragments.add(SoftReference(it))
            }
            fragments.clear()

        }
        onReset()
    }

    /**
     * onPageSelected defers the real work to the banner's message queue.
     */
    private val viewPagerChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.vsFentaRaBanner.post { onPageSelectedImpl(position) }
        }

        private fun onPageSelectedImpl(position: Int) {
            super.onPageSelected(position)

            // Ignores selections made without a fragment manager or beyond the adapter's count.
            if (fragmentManager == null || position >= (viewPageAdapter?.getItemCount() ?: 0)) return
            // Only the fragment at the selected position is marked visible.
            fragments.forEachIndexed { index, _ ->
                fragments[index].isFragmentVisible = index == position
            }

            currentPage = position
            moduleDataWrapper?.fentaRaModuleBeans?.let { lists ->
                fragmentModuleLog?.exposeRankListTab(moduleDataWrapper, lists.get(position).vodRankUuid.toString(), (position + 1).toString())
                currentRankUuid = lists[position].vodRankUuid.toString()
                // The new image loads into the switcher's next, not-shown child before the switch.
                // Even positions call showPrevious and odd positions call showNext.
                if (position % 2 == 0) {
                    loadFocusImage(binding.vsFentaRaBanner.nextView as ImageView, lists[position].focusImg)
                    binding.vsFentaRaBanner.showPrevious()
                } else {
                    loadFocusImage(binding.vsFentaRaBanner.nextView as ImageView, lists[position].focusImg)
                    binding.vsFentaRaBanner.showNext()
                }
                fragmentModuleLog?.logRankListBannerShow(
                    moduleDataWrapper, lists.get(position)
                        .vodRankUuid.toString(), (position + 1).toString()
                )
            }
        }
    }

    /**
     * Logs a click on the whole module; the log is skipped when fragmentModuleLog is null.
     */
    override fun onClick(v: View?) {
        fragmentModuleLog?.logModuleClick(moduleDataWrapper)
    }

    /**
     * Does nothing if the fragment is already added or no manager is set. commitNow adds it
     * synchronously, before the pager adapter is built on it.
     */
    fun commitLifeFragment() {
        if (lifeFragment.isAdded) return
        val fragmentTransaction = fragmentManager?.beginTransaction() ?: return
        fragmentTransaction.add(lifeFragment, "javaClass")
        fragmentTransaction.commitNow()
    }

    /**
     * Each call removes one cache entry. If the soft reference was cleared, get() returns null and
     * a new instance is made.
     */
    private fun obtainFragment(): FentaRaListFragment {
        return if (!cachedFragments.isEmpty()) {
            cachedFragments.removeAt(0).get()
        } else {
            null
        } ?: FentaRaListFragment.newInstance()
    }

    /**
     * Slot 1 is reused only when it already holds a ViewPager2; otherwise a new, unattached pager
     * is returned.
     */
    private fun getOrCreateViewPager(): ViewPager2 {
        val childView = binding.linearLayout.getChildAt(1)
        if (childView == null || childView !is ViewPager2)
            return ViewPager2(context)
        return childView
    }

    /**
     * Returns the first direct RecyclerView child of the pager, or null when the pager is null or
     * has no such child.
     */
    fun findRecyclerView(vp2: ViewPager2?): RecyclerView? {
        return if (vp2 == null) null
        else vp2.run {
            var result: RecyclerView? = null
            (0 until childCount).forEach { i ->
                val childView = getChildAt(i)
                if (childView is RecyclerView) {
                    result = childView
                    return@run result
                }
            }
            return@run result
        }
    }

    /**
     * Sets the tab title cut to 6 characters by ellipsize, the default color and the indicator
     * image, and clears the background; tabSelectedListener then styles the selected state.
     */
    private fun createTabView(postion: Int): View {
        val viewBinding = TabViewFentaRaDarkBinding.inflate(LayoutInflater.from(context), binding.root, true)
        fentaRaModuleBeans?.let {
            viewBinding.tvFentaRaTabItem.setText(ellipsize(it[postion].name, 6))
            SkinPage.setTextColor(viewBinding.tvFentaRaTabItem, fentaRaSkinConfig.itemTabViewTvDefaultColorValue)
            SkinPage.setImageRes(viewBinding.ivIndicator, fentaRaSkinConfig.itemTabViewBg1Value)
        }
        ViewCompat.setBackground(viewBinding.clFentaRaTabBg, null)
        return viewBinding.root
    }

    /**
     * Counts characters and records a cut index where the count reaches maxLen, or maxLen + 1 when
     * that character is 0x80 or above. For example, "ABCDEFGH" with 6 cuts at 5 and gives
     * "ABCDE..."; when the 7th character is non-ASCII, the cut moves to 6 and keeps six
     * characters.
     */
    fun ellipsize(content: String, maxLen: Int): String {
        if (TextUtils.isEmpty(content)) return content
        var count = 0
        var index = 0
        var charIndex = 0
        val chars = content.toCharArray()
        for (i in chars.indices) {
            val c = content[i]
            count += 1
            if (maxLen == count || c.code >= 0x80 && maxLen + 1 == count) {
                charIndex = i
            }
        }
        // Strings no longer than maxLen come back unchanged.
        if (count <= maxLen) return content
        val s = content.substring(index, charIndex)
        return "$s..."
    }

    /**
     * Inflates the layout attached to this view; the binding must exist before the animations are
     * set.
     */
    fun initBinding() {
        val viewBinding = LayoutFentaRaModuleViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding = viewBinding
        setBannerAnimations()
    }

    fun onReset() {}

    /**
     * Matches the block id that applySkin looks up.
     */
    override fun getSkinBlockUuid(): Int = 0x6f
    override fun getSkin(): Skin? = SkinUtils.getSkin(skinUuid)
    /**
     * Returns -1 while no wrapper is bound.
     */
    override fun getSkinUuid(): Int = moduleDataWrapper?.skinUuid ?: -1

    fun setFragmentModuleLog(fragmentModuleLog: ModuleLogReporter?) {
        this.fragmentModuleLog = fragmentModuleLog
    }

    /**
     * A null view is ignored. Center crop applies while loading, and the placeholder varies with
     * whether SkinUtils treats skinUuid as a VIP skin.
     */
    private fun loadFocusImage(view: ImageView?, url: String?) {
        view ?: return
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoader.getInstance().loadUrlAsync(
            context,
            url,
            ImageLoaderOption.obtain().enableCrossFade()
                .withPlaceholderDrawable(
                    ShapedPlaceholderDrawable.createVip(
                        context, SkinUtils.isVipSkinUuid(skinUuid)
                    )
                )
        ) { drawable: Drawable ->
            applyImageDrawable(
                view,
                drawable
            )
        }
    }

    /**
     * Uses the helper's crop matrix when it returns one; otherwise falls back to center crop.
     */
    private fun applyImageDrawable(view: ImageView, drawable: Drawable) {
        view.setImageDrawable(drawable)
        val matrix = ImageMatrixHelper.computeCropMatrix(view, drawable)
        if (matrix != null) {
            view.scaleType = ImageView.ScaleType.MATRIX
            view.imageMatrix = matrix
        } else {
            view.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * Delegates to FrameLayout but widens the method to public.
     */
    public override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        return super.drawChild(canvas, child, drawingTime)
    }

    /**
     * Selected tabs get the select color, bold 16sp text and a visible indicator. Unselected tabs
     * return to the default color and normal 14sp text, with the text shader cleared and the
     * indicator hidden.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val tvFentaRaTabItem = tab.customView?.findViewById<TextView>(R.id.tv_top_vod_tab_item)
            val ivIndicator = tab.customView?.findViewById<ImageView>(R.id.iv_indicator)

            tvFentaRaTabItem?.let {
                SkinPage.setTextColor(
                    it,
                    fentaRaSkinConfig.itemTabViewTvSelectColorValue
                )
                it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
            }
            ivIndicator?.visibility = View.VISIBLE
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val tvFentaRaTabItem = tab.customView?.findViewById<TextView>(R.id.tv_top_vod_tab_item)
            val ivIndicator = tab.customView?.findViewById<ImageView>(R.id.iv_indicator)

            tvFentaRaTabItem?.let {
                SkinPage.setTextColor(
                    it,
                    fentaRaSkinConfig.itemTabViewTvDefaultColorValue
                )
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
                it.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                // 清空渐变
                it.paint.shader = null // 清除 shader
                it.invalidate() // 让其重绘为默认样式
            }

            ivIndicator?.visibility = View.GONE
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    /**
     * 设置默认的渐变色
     */
    fun setDefaultTextViewShaderStyles(textView: TextView?) {
        // Applies the skin's title gradient; applySkin must have run first, since
        // fentaRaSkinConfig is lateinit.
        ViewStyleUtils.setTextGradientColors(textView, fentaRaSkinConfig.itemTitleTextColorArrayValue.toIntArray())
    }
}
