/*
 * Binds a list of interactive content cards, using each model's type as its view type. Types 0 to
 * 3 pick the person, topic, group and custom layouts, and any other type gets a fallback layout.
 * convert sends each row to the matching bind method, then wires the whole-card click to
 * OnCardClickListener. It also stores a one-based sequence number on the item and, inside a video
 * play activity, reports the card through the shared log. Person cards also route their follow
 * button to onFollowClick.
 */
package com.veldato.maiduidui.adapter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.LineHeightSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.common.view.ListGifImageView
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.libs.repository.model.PostInteractiveContentModel
import com.veldato.maiduidui.log.VideoPlayActivityLog
import app.common.LiveUtils
import theme.ColorResolver
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import app.util5.StringUtils2

/**
 * 剧社模块-交互内容Adapter
 */
class CommunityCardAdapter(data: MutableList<PostInteractiveContentModel>) :
    BaseAdapter<PostInteractiveContentModel>(data) {
    /**
     * Set from outside; it is only used when the row's context is a BaseVideoPlayActivity, and a
     * null value skips reporting.
     */
    var log: VideoPlayActivityLog? = null
    var onCardClickListener: OnCardClickListener? = null
    /**
     * viewType here is the value returned by getItemViewType, so it is a card type constant.
     */
    override fun getLayoutRes(viewType: Int): Int {
        return when (viewType) {
            TYPE_PERSON -> R.layout.item_community_card_person
            TYPE_TOPIC -> R.layout.item_community_card_topic
            TYPE_GROUP -> R.layout.item_community_card_group
            TYPE_CUSTOM -> R.layout.item_community_card_custom
            else -> R.layout.horiztontal_none_layout
        }
    }

    override fun convert(helper: BaseHolder, item: PostInteractiveContentModel?) {
        // The model is read from data at the holder's binding position; the item argument is only
        // used for the sequence number below.
        val model = data[helper.bindingAdapterPosition]
        when (model.type) {
            TYPE_PERSON -> {
                bindPersonCard(helper, model)
            }

            TYPE_TOPIC -> {
                bindTopicCard(helper, model)
            }

            TYPE_GROUP -> {
                bindGroupCard(helper, model)
            }

            TYPE_CUSTOM -> {
                bindCustomCard(helper, model)
            }
        }

        // The listener is replaced on every bind and captures this bind's model, so a recycled
        // view reports the card it currently shows.
        helper.itemView.setOnClickListener { v ->
            onCardClickListener?.onCardClick(model)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The sequence is one-based: position 0 stores seq 1. If item is null, no seq is stored.
        item?.seq = helper.bindingAdapterPosition + 1

        // The report runs on every bind, including rebinds of the same row, and only when the
        // view's context is a BaseVideoPlayActivity.
        helper.itemView.context.let {
            if (it is BaseVideoPlayActivity) {
                log?.reportInteractiveContent(model, it.vodData, false)
            }
        }
    }

    /**
     * Unknown type values still bind: they get the fallback layout, and convert skips all four
     * bind methods but still sets the click and report.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].type
    }

    /**
     * When memberInfo is null the method returns before touching any view of the row.
     */
    private fun bindPersonCard(helper: BaseHolder, model: PostInteractiveContentModel) {
        val memberInfo = model.memberInfo ?: return
        //头像
        val imgUserHead = helper.getView<ImageView>(R.id.img_user_head)
        //关注按钮
        val layoutFollowBtn = helper.getView<View>(R.id.layout_follow_btn)
        //已关注
        val layoutFollowed = helper.getView<View>(R.id.layout_member_more)
        //V图标
        val icVipLevel = helper.getView<ImageView>(R.id.ic_vip_level)


        ImageLoaderHelper.getInstance().loadImageWithOption(
            helper.itemView.context,
            imgUserHead,
            memberInfo.headimgurl,
            ImageLoaderOption.Companion.asBitmap().withPlaceholderRes(R.drawable.default_logo)
        )
        helper.setText(R.id.tv_username, StringUtils2.ellipsizeByCharWidth(memberInfo.nickName, 9))

        // Levels 1 and 2 share one icon, level 3 gets the artist icon, and 0 or any other value
        // hides it.
        when (memberInfo.vipLevel) {
            0 -> {
                icVipLevel.visibility = View.GONE
            }

            1, 2 -> {
                icVipLevel.visibility = View.VISIBLE
                icVipLevel.setImageResource(R.drawable.ic_vip_people)
            }

            3 -> {
                icVipLevel.visibility = View.VISIBLE
                icVipLevel.setImageResource(R.drawable.ic_artist_auth)
            }

            else -> {
                icVipLevel.visibility = View.GONE
            }
        }

        // Only followType 0 shows the follow button, with a 30dp rounded background rebuilt on
        // each bind; every other value shows the followed layout instead.
        if (memberInfo.followType == 0) {
            layoutFollowBtn.visibility = View.VISIBLE
            layoutFollowed.visibility = View.GONE
            DrawableUtils.applyBackground(
                layoutFollowBtn,
                DrawableUtils.DrawableBuilder(helper.itemView.context)
                    .setColors(Color.parseColor("#FFFF2A77"))
                    .setCornerRadiusDp(
                        30f
                    )
                    .build()
            )
        } else {
            layoutFollowBtn.visibility = View.GONE
            layoutFollowed.visibility = View.VISIBLE
        }
        // The click listener is set in both branches, but a GONE button receives no taps.
        layoutFollowBtn.setOnClickListener { v ->
            onCardClickListener?.onFollowClick(model)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }

    /**
     * Returns early when topicInfo is null; a null name becomes an empty string, so the spans
     * cover zero characters.
     */
    private fun bindTopicCard(helper: BaseHolder, model: PostInteractiveContentModel) {
        val topicInfo = model.topicInfo ?: return
        val topicName = helper.getView<TextView>(R.id.tv_topic_name)
        val content = topicInfo.name ?: ""
        val ssb = SpannableString(content)
        // A negative top padding shrinks each line: at 3 px per dp, 1dp gives -3, and an ascent of
        // -30 becomes -27.
        ssb.setSpan(
            PaddingLineHeightSpan(-DisplayUtils.dpToPx(topicName.context, 1f), 0),
            0,
            content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        topicName.text = ssb
        helper.getView<TextView>(R.id.tv_discuss_num).text = "${LiveUtils.formatCountDefault(topicInfo.postNum)}条讨论"
        // setCompoundDrawables draws with the drawable's own bounds, so the flag is sized here to
        // a 14dp square first.
        val w = DisplayUtils.dpToPx(topicName.context, 14f)
        val drawableLeft =
            ContextCompat.getDrawable(topicName.context, R.drawable.ic_community_card_topic_flag)
        drawableLeft?.setBounds(0, 0, w, w)
        topicName.compoundDrawablePadding = DisplayUtils.dpToPx(topicName.context, 1f)
        topicName.setCompoundDrawables(drawableLeft, null, drawableLeft, null)
    }

    /**
     * Returns early when serviceNumInfo is null; otherwise it sets the name, the joined count, the
     * head image and two outlined backgrounds.
     */
    private fun bindGroupCard(helper: BaseHolder, model: PostInteractiveContentModel) {
        val serviceNumInfo = model.serviceNumInfo ?: return
        val name = helper.getView<TextView>(R.id.tv_group_name)
        val discussNum = helper.getView<TextView>(R.id.tv_discuss_num)
        val headBg = helper.getView<View>(R.id.bg_group_head)
        val headBorder = helper.getView<View>(R.id.img_group_head_border)

        name.text = serviceNumInfo.name
        discussNum.text = "${LiveUtils.formatCountDefault(serviceNumInfo.followNum)}人已加入"

        ImageLoaderHelper.getInstance().loadImageWithOption(
            helper.itemView.context,
            helper.getView<ImageView>(R.id.img_group_head),
            serviceNumInfo.headImage,
            ImageLoaderOption.Companion.asBitmap().withPlaceholderRes(R.drawable.default_logo)
        )

        // The head background uses a 6dp corner and the inner border uses a 3dp corner; their
        // stroke colors differ only in their alpha byte.
        DrawableUtils.applyBackground(
            headBg, DrawableUtils.DrawableBuilder(helper.itemView.context)
                .setStrokeColor(Color.parseColor("#FF34FF90"))
                .setStrokeWidth(1f)
                .setCornerRadiusDp(6f)
                .build()
        )
        DrawableUtils.applyBackground(
            headBorder, DrawableUtils.DrawableBuilder(helper.itemView.context)
                .setStrokeColor(Color.parseColor("#8034FF90"))
                .setStrokeWidth(1f)
                .setCornerRadiusDp(3f)
                .build()
        )

    }

    /**
     * Unlike the other bind methods this one has no null guard, because it reads fields straight
     * from the model.
     */
    private fun bindCustomCard(helper: BaseHolder, model: PostInteractiveContentModel) {
        val customName = helper.getView<TextView>(R.id.tv_custom_name)
        val customDes = helper.getView<TextView>(R.id.tv_custom_des)

        val customTips = helper.getView<TextView>(R.id.tv_custom_tips)
        val bgImg = helper.getView<ListGifImageView>(R.id.bg_custom_img)

        val imgCustomTips = helper.getView<ImageView>(R.id.img_custom_tips)

        customName.text = model.title
        customDes.text = model.subTitle

        // A non-empty guide word shows the tip icon; an empty or null one hides it.
        if (!TextUtils.isEmpty(model.guideWord)) {
            customTips.text = model.guideWord
            imgCustomTips.visibility = View.VISIBLE
        } else {
            customTips.text = ""
            imgCustomTips.visibility = View.GONE
        }
        customTips.text = model.guideWord

        // The background URL is chosen by the current dark-mode state, so the same model can show
        // different images per theme.
        val bgUrl: String? = if (ColorResolver.isDarkMode(helper.itemView.context)) {
            model.darkBackgroundImage
        } else {
            model.whiteBackgroundImage
        }

        // A null or empty URL falls back to the bundled default background resource.
        if (TextUtils.isEmpty(bgUrl)) {
            bgImg.setDefaultResId(R.drawable.bg_item_community_card_custom)
        } else {
            bgImg.loadUrl(bgUrl)
        }
    }

    interface OnCardExposeListener {
        fun onCardExpose(model: PostInteractiveContentModel)
    }

    /**
     * onCardClick fires from any card's item view; onFollowClick fires only from the person card's
     * follow button.
     */
    interface OnCardClickListener {
        fun onCardClick(model: PostInteractiveContentModel)
        fun onFollowClick(model: PostInteractiveContentModel)
    }

    /**
     * span of extending descent and ascent to set line height and baseline position.
     */
    class PaddingLineHeightSpan(private val topPadding: Int, private val bottomPadding: Int) :
        LineHeightSpan {
        /**
         * Text layout calls this for lines the span covers; changing fm here changes that line's
         * height and its baseline offset.
         */
        override fun chooseHeight(
            text: CharSequence?,
            start: Int, end: Int,
            spanStartV: Int,
            lineHeight: Int,
            fm: Paint.FontMetricsInt
        ) {
            // Subtracting topPadding raises the ascent and top when it is positive, and lowers
            // them when it is negative.
            fm.ascent -= topPadding
            fm.top -= topPadding
            fm.descent += bottomPadding
            fm.bottom += bottomPadding
        }
    }

    /**
     * These values must match the model's type field, because it is used directly as the view
     * type.
     */
    companion object CommunityCardType {
        const val TYPE_PERSON = 0
        const val TYPE_TOPIC = 1
        const val TYPE_GROUP = 2
        const val TYPE_CUSTOM = 3
    }
}
