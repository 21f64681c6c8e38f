/*
 * Shows a card with a horizontal single-image banner on the left, a vertical two-image banner on
 * the right and an optional title row above them. setData copies the module's left images into
 * leftImageList and pairs up the right images into rightImageList, then sets each banner's data
 * size, paging, looping and indicator visibility. onMeasure splits the available width between the
 * two banners in fixed proportions and forces an exact total height. Page-change callbacks and one
 * shared click listener report shows and clicks through onBannerListener. Auto-turning starts on
 * page resume or window attach and stops on pause or detach, and applySkin recolours the title,
 * background and dots.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.lifecycle.PageLifecycleListener
import app.skin3.DotIndicatorBlock
import app.skin3.SkinAware
import app.util5.DisplayUtils
import app.util5.SvgaImageCache
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.FragmentModuleAdapter
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.databinding.ViewThreeCardBannerViewBinding
import com.veldato.maiduidui.http.model.ThreeCardImgModel
import com.veldato.maiduidui.http.model.ThreeCardModuleModel
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.skin.SkinUtils
import com.veldato.maiduidui.view.pager2banner.Banner2BaseAdapter
import com.veldato.maiduidui.viewmodel.RecycleViewPoolViewModel
import kotlin.math.roundToInt

class ModuleThreeCardBannerView @JvmOverloads
constructor(context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr),SkinAware,FragmentModuleAdapter.VerticalScrollConsumer,PageLifecycleListener {


    // Gap between the two banners and between the two images of a right page. onMeasure recomputes
    // it on every pass, and DoubleCardBannerAdapter reads it only when it creates a page, so a
    // page created before the first measure gets a spacer 0 px tall.
    private var innerMargin:Int=0

    var onBannerListener:OnBannerListener? = null

    // Model from the last setData call, null until then. The page callbacks and
    // saveItemShowLogForScroll read it when they run, so they always see the latest model.
    private var threeCardModuleModel: ThreeCardModuleModel? = null

    // True only when the wrapper's showTitle is 0, and also when setData gets a null wrapper.
    // getTitleHeight reads it for the title row height.
    private var isShowTitle: Boolean = true

    // Shared by reference with leftAdapter. setData clears and refills it in place, so the adapter
    // sees new content without being rebuilt.
    private val leftImageList = arrayListOf<ThreeCardImgModel>()

    // One element per right page, each pair holding the top and bottom image. Shared by reference
    // with rightAdapter, like leftImageList.
    private val rightImageList = arrayListOf<Pair<ThreeCardImgModel,ThreeCardImgModel>>()


    private val leftAdapter = SingleCardBannerAdapter(leftImageList)

    private val rightAdapter = DoubleCardBannerAdapter(rightImageList)

    // Indexes leftImage directly with the position the callback receives. It returns early when
    // the model or its list is null or empty.
    private val onLeftPageChangeCallback = object: ViewPager2.OnPageChangeCallback(){
        override fun onPageSelected(position: Int) {
            val leftImage = threeCardModuleModel?.leftImage
            if(leftImage.isNullOrEmpty()){
                return
            }
            onBannerListener?.onBannerShow(position,leftImage[position])
        }
    }


    // Reports both images of the selected right page: page p maps to items 2p and 2p+1, wrapped
    // modulo the list size. With 5 images, page 2 reports indices 4 and 0. Both reports carry the
    // same page position.
    private val onRightPageChangeCallback = object: ViewPager2.OnPageChangeCallback(){
        override fun onPageSelected(position: Int) {
            val rightImage = threeCardModuleModel?.rightImage
            if(rightImage.isNullOrEmpty()){
                return
            }
            val data1 = rightImage[position*2%rightImage.size]
            val data2 = rightImage[(position*2+1)%rightImage.size]
            onBannerListener?.onBannerShow(position,data1)
            onBannerListener?.onBannerShow(position,data2)
        }
    }

    // Shared by every banner image. It reads back the tags that convert set on the clicked view.
    // The index falls back to -1 when the tag is missing or not an Int, and data is null when its
    // tag is not a ThreeCardImgModel.
    private val onItemClickListener = object: OnClickListener{
        override fun onClick(v: View?) {
            v ?: return
            val data = v.getTag(R.id.tag_data) as? ThreeCardImgModel
            val index:Int = v.getTag(R.id.tag_index) as? Int ?: -1
            onBannerListener?.onBannerClick(index,data)
        }
    }


    // Keys already logged by saveItemShowLogForScroll. Entries are only ever added, so each key
    // logs once for the life of this view.
    private val uuidLogList = arrayListOf<String>()

    // Returned by getSkinUuid. It defaults to 1 and is public so the owner can assign it.
    var tagSkinUuid:Int = 1

    override fun getSkinUuid(): Int {
        return tagSkinUuid
    }

    override fun getSkinBlockUuid(): Int {
        return 117
    }

    private val viewBinding:ViewThreeCardBannerViewBinding

    // Inflates the layout into this card and sets up both banners the same way except for
    // orientation and adapter: 5 s auto-turn, 250 ms page scroll and one offscreen page. Both
    // indicators get round 2f dots, white for the selected dot and a translucent colour for the
    // rest.
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_three_card_banner_view,this,true)
        viewBinding = ViewThreeCardBannerViewBinding.bind(view)


        viewBinding.bannerLeft.getViewPager2().setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        viewBinding.bannerLeft.setAdapter(leftAdapter, 0)
        viewBinding.bannerLeft.replaceIndicator(viewBinding.indicatorLeft, false)
        viewBinding.bannerLeft.setOffscreenPageLimit(1)
        viewBinding.bannerLeft.setAutoTurningTime(5000L)
        viewBinding.bannerLeft.setPagerScrollDuration(250L)

        viewBinding.indicatorLeft.setIndicatorRatio(1f)
            .setIndicatorRadius(2f)
            .setIndicatorSelectedRadius(2f)
            .setIndicatorSpacing(2f)
            .setIndicatorSelectedRatio(1f)
            .setIndicatorStyle(4)
            .setIndicatorColor(ContextCompat.getColor(context, R.color.color_fff_alpha_60))
            .setIndicatorSelectorColor(Color.WHITE)

        // 双列轮播图 (Right)

        viewBinding.bannerRight.getViewPager2().setOrientation(ViewPager2.ORIENTATION_VERTICAL)
        viewBinding.bannerRight.setAdapter(rightAdapter, 0)
        viewBinding.bannerRight.replaceIndicator(viewBinding.indicatorRight, false)
        viewBinding.bannerRight.setOffscreenPageLimit(1)
        viewBinding.bannerRight.setAutoTurningTime(5000L)
        viewBinding.bannerRight.setPagerScrollDuration(250L)
        viewBinding.indicatorRight.setIndicatorRatio(1f)
            .setIndicatorRadius(2f)
            .setIndicatorSelectedRadius(2f)
            .setIndicatorSpacing(2f)
            .setIndicatorSelectedRatio(1f)
            .setIndicatorStyle(4)
            .setIndicatorColor(ContextCompat.getColor(context, R.color.color_fff_alpha_60))
            .setIndicatorSelectorColor(Color.WHITE)
        // 如果有共享 ViewPool
        val autoActivity = context
        // A shared pool is used only when the context is a BaseActivity. Each pool is keyed by the
        // adapter's simple class name, so banners of the same adapter type in that activity draw
        // from one pool.
        if (autoActivity is BaseActivity) {
            val viewModel = ViewModelProviders.of(autoActivity).get(
                RecycleViewPoolViewModel::class.java
            )
            viewBinding.bannerLeft.setRecycledViewPool(
                viewModel.getViewPool(SingleCardBannerAdapter::class.java.simpleName)
            )
            viewBinding.bannerRight.setRecycledViewPool(
                viewModel.getViewPool(DoubleCardBannerAdapter::class.java.simpleName)
            )
        }

        // Registered once here. Both callbacks read threeCardModuleModel when they fire rather
        // than capturing it, so later setData calls take effect without registering them again.
        viewBinding.bannerLeft.addPageChangeCallback(onLeftPageChangeCallback)
        viewBinding.bannerRight.addPageChangeCallback(onRightPageChangeCallback)

    }


    // The title row is 49 dp tall with a title and 16 dp without one. setData applies it to the
    // title layout and onMeasure adds it to the total height, so both must see the same
    // isShowTitle.
    private fun getTitleHeight() = if(isShowTitle)DisplayUtils.dpToPxCompat(context, 49f) else DisplayUtils.dpToPxCompat(context, 16f)



    // Returns when no skin block matches this view. A non-null block of another type makes the
    // cast throw. isBlocked decides the 8 dp background elevation and canAccess decides whether
    // nightShadow is shown and drawn. Both indicators get the block's dot colours.
    override fun applySkin() {
        val skinBlock = SkinUtils.findBlockSkinByView(this) as DotIndicatorBlock?
        skinBlock?:return
        val isTaskNightShow = skinBlock.isBlocked(context)
        val isTaskCountDown = skinBlock.canAccess(context)
        viewBinding.llBg.setElevation(if (isTaskNightShow) DisplayUtils.dpToPxCompat(context, 8f).toFloat() else 0f)
        viewBinding.nightShadow.visibility = if (isTaskCountDown) View.VISIBLE else View.GONE
        viewBinding.nightShadow.setWillNotDraw(!isTaskCountDown)
        SkinPage.setBackgroundRes(viewBinding.llBg, skinBlock.titleBgRes)
        SkinPage.applyTextColor(viewBinding.tvTitle, skinBlock.titleColor)

        viewBinding.indicatorLeft.setIndicatorColor(ContextCompat.getColor(context, skinBlock.dotDefaultColor))
        viewBinding.indicatorLeft.setIndicatorSelectorColor(ContextCompat.getColor(context, skinBlock.dotSelectedColor))

        viewBinding.indicatorRight.setIndicatorColor(ContextCompat.getColor(context, skinBlock.dotDefaultColor))
        viewBinding.indicatorRight.setIndicatorSelectorColor(ContextCompat.getColor(context, skinBlock.dotSelectedColor))
    }



    // Sizes the layout from a design that is 323 units wide, after removing 24 dp from the given
    // width: the left banner is 166 units, the gap 8 units, the right banner 149 units and the
    // banner height 146 units. For example, at 1 dp per px with totalWidth 646, the left banner is
    // 332, the gap 16, the right banner 298 and the banner height 292. With a title the card is
    // then 292 + 49 + 16 + padding tall. The incoming height spec is ignored and replaced by an
    // EXACTLY spec.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val totalWidth = widthSize - DisplayUtils.dpToPxCompat(context, 24f)
        val bannerLeftW = ((166f* totalWidth) /323f).roundToInt()
        val bannerRightW = ((149f* totalWidth) /323f).roundToInt()
        innerMargin = ((8f* totalWidth) /323f).roundToInt()
        val viewHeight =  ((146f* totalWidth) /323f).roundToInt()
        val viewHeight1  =  viewHeight+ getTitleHeight() +DisplayUtils.dpToPxCompat(context, 16f)+paddingTop+paddingBottom

        // Sizes the left banner's container, while the right banner itself is sized and gets the
        // gap as its start margin.
        viewBinding.flBannerLeft.updateLayoutParams<LinearLayout.LayoutParams> {
            this.width = bannerLeftW
            this.height = viewHeight
        }
        viewBinding.bannerRight.updateLayoutParams<LinearLayout.LayoutParams> {
            this.width = bannerRightW
            this.height = viewHeight
            this.marginStart = innerMargin
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(viewHeight1,MeasureSpec.EXACTLY))
    }

    // Stops both banners together, as onViewDetachedFromWindow does. The resume and attach
    // callbacks restart them.
    override fun onPagePause() {
        viewBinding.bannerLeft.stopTurning()
        viewBinding.bannerRight.stopTurning()
    }

    override fun onPageResume() {
        viewBinding.bannerLeft.startTurning()
        viewBinding.bannerRight.startTurning()
    }

    override fun onViewAttachedToWindow() {
        viewBinding.bannerLeft.startTurning()
        viewBinding.bannerRight.startTurning()
    }

    override fun onViewDetachedFromWindow() {
        viewBinding.bannerLeft.stopTurning()
        viewBinding.bannerRight.stopTurning()
    }


    // Logs the currently visible images once per model. The key combines the model's hash and
    // moduleUuid, using 0 for the hash and "null" for the uuid when there is no model. Each
    // banner's currentItem is used as an index with getOrNull, so an out-of-range index logs
    // nothing for that banner.
    fun saveItemShowLogForScroll() {
        val uuid = "three_card_${threeCardModuleModel?.hashCode()?:0}_${threeCardModuleModel?.moduleUuid}"
        if (uuidLogList.contains(uuid)) {
            return
        }
        uuidLogList.add(uuid)
        val position = viewBinding.bannerLeft.currentItem

        leftImageList.getOrNull(position)?.let { data ->
            onBannerListener?.onBannerShow(position,data)
        }

        if (rightImageList.isNotEmpty()) {
            val rightIndex = viewBinding.bannerRight.currentItem
            rightImageList.getOrNull(rightIndex)?.let { data ->
                onBannerListener?.onBannerShow(rightIndex,data.first)
                onBannerListener?.onBannerShow(rightIndex,data.second)
            }
        }
    }

    // Sets up the title first, since getTitleHeight depends on isShowTitle. A null or empty image
    // list leaves that side's previous images and banner settings unchanged.
    fun setData(model: ModuleDataWrapper?){
        this.threeCardModuleModel =  model?.threeCardModuleModel
        this.isShowTitle = model?.showTitle == 0

        if(isShowTitle){
            val hasIcon: Boolean = !model?.columnIcon.isNullOrEmpty()
            viewBinding.ivTitleIcon.visibility = if (hasIcon) View.VISIBLE else View.GONE
            if (hasIcon) {
                // Loads the column icon with size arguments of 10 dp and 67 dp.
                SvgaImageCache.getInstance().loadImage(
                    context,
                    model?.columnIcon,
                    viewBinding.ivTitleIcon,
                    DisplayUtils.dpToPxCompat(context, 10f),
                    DisplayUtils.dpToPxCompat(context, 67f)
                )
            }
            viewBinding.tvTitle.visibility = View.VISIBLE
            viewBinding.tvTitle.text = model?.title
        }else{
            viewBinding.ivTitleIcon.visibility = View.GONE
            viewBinding.tvTitle.visibility = View.GONE
        }

        viewBinding.layoutCardBannerTitle.updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = getTitleHeight()
        }

        if(!threeCardModuleModel?.leftImage.isNullOrEmpty()){
            leftImageList.clear()
            leftImageList.addAll(threeCardModuleModel?.leftImage!!)
            leftAdapter.notifyDataSetChanged()

            // Looping, swiping and the indicator are enabled only with more than one image. The
            // indicator becomes INVISIBLE rather than GONE, so it keeps its space.
            viewBinding.bannerLeft.setDataSize(threeCardModuleModel?.leftImage!!.size)
            viewBinding.bannerLeft.refresh()
            viewBinding.bannerLeft.setUserInputEnabled(threeCardModuleModel?.leftImage!!.size>1)
            viewBinding.bannerLeft.setAutoLoop(threeCardModuleModel?.leftImage!!.size>1)
            viewBinding.indicatorLeft.visibility =  if(threeCardModuleModel?.leftImage!!.size>1) View.VISIBLE else View.INVISIBLE
        }

        if(!threeCardModuleModel?.rightImage.isNullOrEmpty()){
            rightImageList.clear()
            val rightList = threeCardModuleModel?.rightImage
            if(!rightList.isNullOrEmpty()) {
                // Builds the right pages. One image gives the pair (a, a), and two images give (a,
                // b). With more images there is one pair per image i: (2i mod n, 2i+1 mod n). For
                // n = 3 this gives (0,1), (2,0), (1,2), and for n = 4 it gives (0,1), (2,3),
                // (0,1), (2,3).
                if(rightList.size<=2){
                    rightImageList.add(Pair(rightList[0],if(rightList.size==1) rightList[0] else rightList[1]))
                }else{
                    for (i in rightList.indices) {
                        rightImageList.add(
                            Pair(rightList[i*2 % rightList.size],rightList[(i*2+1) % rightList.size]))
                    }
                }
            }
            rightAdapter.notifyDataSetChanged()
            // The data size passed here is the page count: the pair count halved, rounded up.
            viewBinding.bannerRight.setDataSize((rightImageList.size + 1) / 2)
            viewBinding.bannerRight.refresh()
            // Paging, nested-scroll interception, looping and the indicator are enabled only when
            // there are more than two raw images, which is more than one page's worth.
            viewBinding.bannerRight.setUserInputEnabled(threeCardModuleModel?.rightImage!!.size>2)
            viewBinding.bannerRight.setNestScrollIntercept(threeCardModuleModel?.rightImage!!.size>2)
            viewBinding.bannerRight.setAutoLoop(threeCardModuleModel?.rightImage!!.size>2)
            viewBinding.indicatorRight.visibility =  if(threeCardModuleModel?.rightImage!!.size>2) View.VISIBLE else View.INVISIBLE
        }
    }

    // Answers the vertical-scroll consumer check by asking the vertical right banner whether it
    // should take the scroll.
    override fun needConsume(): Boolean {
        return viewBinding.bannerRight.shouldConsumeScroll()
    }

    // onBannerShow fires on every page selection and from saveItemShowLogForScroll. Only the
    // latter is deduplicated.
    interface OnBannerListener {
        fun onBannerShow(position: Int,data:ThreeCardImgModel?)
        fun onBannerClick(position: Int,data:ThreeCardImgModel?)
    }


    // getItemCount returns 0 for no images, 1 for a single image and Int.MAX_VALUE for more, which
    // lets the pager keep scrolling in one direction. convert stores getRealPosition of the
    // adapter position as the click index.
    inner class SingleCardBannerAdapter(leftImage: MutableList<ThreeCardImgModel>): Banner2BaseAdapter<ThreeCardImgModel>(leftImage) {
        override fun getItemCount(): Int {
            if (realCount <= 0) {
                return 0
            } else {
                return if (realCount > 1) Int.Companion.MAX_VALUE else 1
            }
        }

        override
        /**
         * Returns null when there is no parent. Otherwise it creates a full-size ImageView with id
         * img, which convert finds through helper.getView.
         */
        fun onCreateItemView(parent: ViewGroup?, viewType: Int): View? {
            if(parent == null){
                return null
            }
            val fl  = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setId(R.id.img)
            }
            return fl
        }

        /**
         * The image view is skipped when it is missing. Otherwise it loads the image and sets the
         * data and index tags that onItemClickListener reads.
         */
        override fun convert(helper: BaseHolder, data: ThreeCardImgModel?) {
            val img1: ImageView = helper.getView(R.id.img) as ImageView? ?: return
            SvgaImageCache.getInstance().loadImageWithDrawable(img1.context, img1, data?.img, null)
            img1.setTag(R.id.tag_data,data)
            img1.setTag(R.id.tag_index,getRealPosition(helper.adapterPosition))
            img1.setOnClickListener(onItemClickListener)
        }

    }

    // getItemCount decides 0, 1 or Int.MAX_VALUE from the pair count in data, while getRealCount
    // below reports half that count rounded up.
    inner class DoubleCardBannerAdapter(rightImage: MutableList<Pair<ThreeCardImgModel,ThreeCardImgModel>>): Banner2BaseAdapter<Pair<ThreeCardImgModel,ThreeCardImgModel>>(rightImage) {
        override fun getItemCount(): Int {
            if (data.size <= 0) {
                return 0
            } else {
                return if (data.size > 1) Int.Companion.MAX_VALUE else 1
            }
        }


        override
        /**
         * Builds a vertical LinearLayout holding two equal-weight images separated by a spacer
         * innerMargin px tall. The spacer height is fixed when the page is created.
         */
        fun onCreateItemView(parent: ViewGroup?, viewType: Int): View? {
            val fl = LinearLayout(parent?.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                orientation = LinearLayout.VERTICAL
            }
            ImageView(parent?.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0
                ).apply {
                   weight = 1f
                }
                setId(R.id.img1)
                fl.addView(this)
            }
            View(parent?.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    innerMargin
                )
                fl.addView(this)
            }

            ImageView(parent?.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0
                ).apply {
                    weight = 1f
                }
                setId(R.id.img2)
                fl.addView(this)

            }

            return fl
        }

        /**
         * Both images get 6 dp rounded corners on all sides and the same index tag, so a click
         * index identifies the page and not the image. return@apply skips only the image whose
         * view is missing.
         */
        override fun convert(
            helper: BaseHolder,
            data: Pair<ThreeCardImgModel, ThreeCardImgModel>?
        ) {
            data?:return
            val img1Data = data.first
            val img2Data = data.second

            img1Data.apply {
                val img1: ImageView = helper.getView(R.id.img1) as ImageView? ?: return@apply
                SvgaImageCache.getInstance().loadCornerImage(img1.context,img1,this.img,DisplayUtils.dpToPxCompat(img1.context,6f),0,ImageLoaderOption.CornerType.ALL)
                img1.setTag(R.id.tag_data,img1Data)
                img1.setTag(R.id.tag_index,getRealPosition(helper.adapterPosition))
                img1.setOnClickListener(onItemClickListener)
            }

            img2Data.apply {
                val img2: ImageView = helper.getView(R.id.img2) as ImageView? ?: return@apply
                SvgaImageCache.getInstance().loadCornerImage(img2.context,img2,this.img,DisplayUtils.dpToPxCompat(img2.context,6f),0,ImageLoaderOption.CornerType.ALL)
                img2.setTag(R.id.tag_data,img2Data)
                img2.setTag(R.id.tag_index,getRealPosition(helper.adapterPosition))
                img2.setOnClickListener(onItemClickListener)
            }
        }

        override fun getRealCount(): Int {
            // Half the size rounded up, so 5 pairs give 3 and 4 pairs give 2.
            return if (data.size % 2 == 0) data.size / 2 else data.size / 2 + 1
        }
    }


}
