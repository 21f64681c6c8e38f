/*
 * Fills a video's summary header with its hot-tips row, owner row, play count, detail link and
 * title, then colors them from the page style. The constructors inflate the layout and cache each
 * child view before any binding. bindData stores the page style first, so later color lookups read
 * it, and keeps the content model for the language click handler. It then toggles visibility,
 * wires clicks to the public listener and finishes with updateStyle, which colors text and icons
 * from the page style or from a default color resource.
 */
package com.veldato.maiduidui.view.vod

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView

import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.VideoPlayDetailAdapter
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.model.VideoPlayDetailInfo
import com.veldato.maiduidui.model.bean.VodPageStyleBean
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.VodHotTipsView

import app.util5.SvgaImageCache
import app.util5.ClickThrottle
import app.util5.DisplayUtils
import app.util5.DrawableUtils

import theme.ColorResolver

/**
 * 点播 - 摘要
 */
class VodDetailSummaryView : FrameLayout {

    // 标题
    private var titleView: VodDetailTitleView? = null

    // 热词
    private var hotTipsView: VodHotTipsView? = null

    // 热词的箭头图标
    private var hotTipsRightImage: ImageView? = null

    // 热词
    private var hotTipsLayout: View? = null

    // 播放次数等 10万次播放
    private var subInfoView: TextView? = null

    // 头像  img_vod_user
    private var userImage: AppCompatImageView? = null

    // 个人
    private var userView: TextView? = null

    // 用户布局，包括了头像和用户昵称
    private var userLayout: View? = null

    // 摘要详情 to_summary_detail_view
    private var detailView: TextView? = null

    // >
    private var detailArrow: AppCompatImageView? = null

    /**
     * Saved by bindData and read by every color lookup; when it is non-null, updateStyle also dims
     * the play count and owner row.
     */
    private var pageStyle: VodPageStyleBean? = null

    /**
     * Only replaced when bindData gets a non-null model, so after a null bind the language click
     * still reports the previous content's entries.
     */
    private var videoContent: VideoContentModel? = null

    // 事件监听
    var listener: VideoPlayDetailAdapter.VideoPlayDetailListener? = null

    /**
     * Every constructor calls initViews, so the cached child views exist before bindData or
     * updateStyle runs.
     */
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    /**
     * The cast holds because this listener is attached only to hotTipsView; the data is read at
     * click time, so it reports whatever hot tips that view holds when tapped.
     */
    private val hotTipsClickListener: OnClickListener = OnClickListener {
        val hotTipsModel = (it as VodHotTipsView).mHotTipsData
        listener?.onHotTipsUpdated(hotTipsModel)
    }

    /**
     * Two early exits: with a null content model only the page style is stored, and with null
     * play-detail info the model is also stored, but no view changes and updateStyle is not run.
     */
    @SuppressLint("SetTextI18n")
    fun bindData(
        videoContentModel: VideoContentModel?,
        videoPlayDetailInfo: VideoPlayDetailInfo?,
        pageStyle: VodPageStyleBean?,
        selected: Boolean,
        hideLanguage: Boolean
    ) {
        this.pageStyle = pageStyle
        if (videoContentModel == null) {
            return
        }
        videoContent = videoContentModel
        videoPlayDetailInfo ?: return
        val hotTipsModel = videoPlayDetailInfo.getRecommendHotTipsModel()
        if (hotTipsModel == null) {
            hotTipsLayout?.visibility = GONE
            hotTipsView?.visibility = GONE
            hotTipsRightImage?.visibility = GONE
        } else {
            // The arrow is shown only for hot tips without a background; colors come from
            // resolveColor with Int.MAX_VALUE as the fallback, so that value reaches the hot-tips
            // view whenever the page style gives no color.
            hotTipsLayout?.visibility = VISIBLE
            hotTipsView?.visibility = VISIBLE
            hotTipsRightImage?.visibility = VISIBLE
            if (hotTipsModel.hasBackground()) {
                // 包含背景图，箭头不显示
                hotTipsRightImage?.visibility = GONE
            } else {
                // 不包含背景图，箭头显示
                hotTipsRightImage?.visibility = VISIBLE
            }
            // 绑定热词，以及设置热词字体颜色
            hotTipsView?.bindHotTips(hotTipsModel, resolveColor(1.0f, Int.MAX_VALUE))
            // 设置热词右边的箭头颜色
            hotTipsView?.applyTintColor(
                hotTipsRightImage, hotTipsModel, resolveColor(1.0f, Int.MAX_VALUE)
            )
        }
        hotTipsView?.setOnClickListener(hotTipsClickListener)
        // The play-count margin is edited on this params object in place: 0dp when the owner row
        // is hidden, 10dp when it is shown.
        val layoutParams: LinearLayout.LayoutParams = subInfoView?.layoutParams as LinearLayout.LayoutParams
        // 设置来自 {用户名}
        val memberInfoModel = videoContentModel.getOwnerMemberInfo()
        if (memberInfoModel == null) {
            userImage?.visibility = GONE
            userView?.visibility = GONE
            layoutParams.leftMargin = DisplayUtils.dpToPxCompat(context, 0.0f)
        } else {
            userImage?.visibility = VISIBLE
            userView?.visibility = VISIBLE
            layoutParams.leftMargin = DisplayUtils.dpToPxCompat(context, 10f)
            userView?.setText("来自：" + memberInfoModel.getNickName())
            // The click captures this bind's member model and reads its uuid only when the owner
            // name is tapped.
            userView?.setOnClickListener(OnClickListener {
                val uuid = memberInfoModel.getUuid()
                listener?.onVodUuidChanged(uuid)
            })
        }
        // For vod type 3 the detail link is hidden and gets no click listener, and the count ends
        // with four spaces; for example "10万" plus the play string plus spaces. Other types prefix
        // "· " only when an owner name precedes the count.
        if (videoContentModel.getVodType() == 3) {
            subInfoView?.visibility = VISIBLE
            detailView?.visibility = GONE
            subInfoView?.text = videoContentModel.playNumStr + getContext().getString(R.string.play) + "    "
        } else {
            subInfoView?.visibility = VISIBLE
            detailView?.visibility = VISIBLE
            if (memberInfoModel == null) {
                subInfoView?.text = videoContentModel.playNumStr + getContext().getString(R.string.play)
            } else {
                subInfoView?.text = "· " + videoContentModel.playNumStr + getContext().getString(R.string.play)
            }
            // Tapping the summary detail link is reported to the listener as onRetry.
            detailView?.setOnClickListener(OnClickListener {
                listener?.onRetry()
            })
        }
        // Attached on every bind, even in visitor mode or when the content has no language entry.
        titleView?.vodLanguageLayout?.setOnClickListener(languageClickListener)
        // In visitor mode the title is always told that multiple languages are disabled.
        if (!UserSession.isVisitorMode()){
            titleView?.setTitle(
                pageStyle,
                selected,
                videoContentModel.getName(),
                videoContentModel.isEnableMultiLangByVodUuid(videoContentModel.getVodUuid())
            )
        } else{
            titleView?.setTitle(pageStyle, selected, videoContentModel.getName(), false)
        }
        val vodMultiLangEntry: VodLanguageModel? =
            videoContentModel.getVodLanguageByVodUuid(videoContentModel.getVodUuid())
        // The language label is touched only for signed-in users with an entry; INVISIBLE keeps
        // its space in the title layout, unlike GONE.
        if (vodMultiLangEntry != null && !UserSession.isVisitorMode()){
            if (hideLanguage) {
                titleView?.vodLanguageLayout?.visibility = INVISIBLE
            } else {
                titleView?.setVodLanguageText(vodMultiLangEntry.languageText)
            }
        }
        // Runs last so the colors use the page style stored at the top of this call.
        updateStyle()
    }

    // 语言点击事件
    private val languageClickListener = OnClickListener {
        // Taps that come too fast are dropped before the listener is called.
        if (!ClickThrottle.isFastClickAllowed()){
            return@OnClickListener
        }
        // Null until a content model has been bound.
        listener?.onLanguagesUpdated(videoContent?.vodMultiLangEntries)
    }

    /**
     * The layout is attached to this view, so the lookups below search its children.
     */
    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_vod_detail_top_title_summary, this)
        // text_vod_detail_title_view
        titleView = findViewById(R.id.text_vod_detail_title_view)
        // vod_hot_tips  热词
        hotTipsView = findViewById(R.id.vod_hot_tips)
        // img_vod_hot_tips_right
        hotTipsRightImage = findViewById(R.id.img_vod_hot_tips_right)
        // 热词
        hotTipsLayout = findViewById(R.id.layout_hot_tips)
        // 播放次数
        subInfoView = findViewById(R.id.sub_info_view)
        // 用户头像
        userImage = findViewById(R.id.img_vod_user)
        // 头像布局
        userLayout = findViewById(R.id.layout_vod_user)
        // 用户昵称
        userView = findViewById(R.id.vod_user_view)
        // to_summary_detail_view
        detailView = findViewById(R.id.to_summary_detail_view)
        // to_summary_detail_view_arrow
        detailArrow = findViewById(R.id.to_summary_detail_view_arrow)
    }

    // 根据页面样式更新文字颜色和透明度
    private fun updateStyle() {
        // The same fallback color resource is used for the detail link, the play count and the
        // owner name.
        val applyFallbackTextColor = R.color.def_t3_text_color
        // The detail link uses the page color at 0.6 alpha, then the skin page re-tints it with 0.
        setTextColorStyle(detailView, 0.6f, applyFallbackTextColor)
        var skinPage = SkinPage.fromView(detailView)
        if (skinPage != null) {
            skinPage.applyTintSkin(detailView, 0)
        }

        // The arrow is tinted from the detail text color, so this must follow the text color step
        // above.
        SvgaImageCache.tintDrawableWithTextColor(detailView, detailArrow);
        // Opacity is 1.0 without a page style and 0.35 with one, applied to the play count, owner
        // name and avatar.
        var alpha = 1.0f
        if (pageStyle != null) {
            alpha *= 0.35f
        }

        setTextColorStyle(subInfoView, 1.0f, applyFallbackTextColor)
        subInfoView?.alpha = alpha
        setTextColorStyle(userView, 1.0f, applyFallbackTextColor)
        userView?.alpha = alpha

        // The avatar takes the owner name's color, which was set just above.
        SvgaImageCache.tintDrawableWithTextColor(userView, userImage);
        userImage?.alpha = alpha
        // The owner row background is a rounded fill with 4f corners, using the page color at 0.1
        // alpha or the def_p1_n5 color when the page style has none.
        val roundedSolid = DrawableUtils.roundedSolid(
            context, resolveColor(0.1f, ColorResolver.getColor(context, R.color.def_p1_n5)), 4f
        )
        DrawableUtils.applyBackground(userLayout, roundedSolid);
    }

    // 设置字体颜色
    private fun setTextColorStyle(view: TextView?, alpha: Float, @ColorRes applyFallbackTextColor: Int) {
        // Int.MAX_VALUE is passed and checked as the marker for "no usable color in the page
        // style".
        val color = VodPageStyleBean.getConfigTitleColor(alpha, pageStyle, Int.MAX_VALUE)
        // 从配置中获取的字体颜色是否是有效的颜色
        if (color != Int.MAX_VALUE) {
            view?.setTextColor(color)
            // With a page color the skin page is given 0; with the fallback it is given the color
            // resource, so skin handling can follow that resource.
            val skinPage = SkinPage.fromView(view)
            if (skinPage != null) {
                // 重置字体颜色
                skinPage.applyTextColorSkin(view, 0)
            }
        } else {
            // 使用默认的字体颜色
            view?.setTextColor(ColorResolver.getColor(context, applyFallbackTextColor))
            val skinPage = SkinPage.fromView(view)
            if (skinPage != null) {
                skinPage.applyTextColorSkin(view, applyFallbackTextColor)
            }
        }
    }

    /**
     * 返回字体颜色
     */
    private fun resolveColor(alpha: Float, fallbackColor: Int): Int {
        // Returns the page style's title color at the given alpha, or the caller's fallback when
        // the style gives the Int.MAX_VALUE marker.
        val configColor = VodPageStyleBean.getConfigTitleColor(alpha, pageStyle, Int.MAX_VALUE)
        return if (configColor != Int.MAX_VALUE) configColor else fallbackColor
    }
}
