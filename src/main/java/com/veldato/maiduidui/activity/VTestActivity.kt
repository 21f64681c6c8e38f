/*
 * Fills a demo screen with sample content: rounded-corner topic images, an SVGA view, a ranked
 * list of covers with number badges, and two episode cards. Everything is set up once in onCreate,
 * which inflates the view binding first and then feeds fixed sample URLs and text to the image
 * loader and custom views through that binding. The companion starter opens the screen from any
 * Context, and the second episode card keeps a click counter that switches its cover animation
 * between paused and resumed.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.databinding.ActivityVTestBinding
import app.util5.DisplayUtils
import app.util5.SvgaImageCache

/**
 * Activity with no state beyond its view binding and a click counter local to onCreate.
 */
class VTestActivity : BaseActivity() {


    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivityVTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as the content view before any of the lookups
        // below, because every later step reaches its views through mBinding.
        mBinding = ActivityVTestBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mBinding.topic.root.setOnClickListener {
        }

        // The four topic tiles load the same image with the same 4dp radius converted to pixels.
        // Each rounds a single different corner (top-left, top-right, bottom-left, bottom-right),
        // so the four tiles together give the topic grid its outer rounded edge.
        ImageLoaderHelper.getInstance().loadImageWithOption(
            this,
            mBinding.topic.topicOne, "http://cdn.example/dev/image/202304/13/20230413110145156898.png",
            ImageLoaderOption.create()
                .roundedCornersWithType(
                    DisplayUtils.dpToPx(this, 4F),
                    0,
                    ImageLoaderOption.CornerType.TOP_LEFT
                ))
        ImageLoaderHelper.getInstance().loadImageWithOption(
            this,
            mBinding.topic.topicTwo, "http://cdn.example/dev/image/202304/13/20230413110145156898.png",
            ImageLoaderOption.create()
                .roundedCornersWithType(
                    DisplayUtils.dpToPx(this, 4F),
                    0,
                    ImageLoaderOption.CornerType.TOP_RIGHT
                ))
        ImageLoaderHelper.getInstance().loadImageWithOption(
            this,
            mBinding.topic.topicThr, "http://cdn.example/dev/image/202304/13/20230413110145156898.png",
            ImageLoaderOption.create()
                .roundedCornersWithType(
                    DisplayUtils.dpToPx(this, 4F),
                    0,
                    ImageLoaderOption.CornerType.BOTTOM_LEFT
                ))
        ImageLoaderHelper.getInstance().loadImageWithOption(
            this,
            mBinding.topic.topicFour, "http://cdn.example/dev/image/202304/13/20230413110145156898.png",
            ImageLoaderOption.create()
                .roundedCornersWithType(
                    DisplayUtils.dpToPx(this, 4F),
                    0,
                    ImageLoaderOption.CornerType.BOTTOM_RIGHT
                ))
        // The SVGA view gets the same sample URL; the trailing -1 is passed through to
        // loadSvgaLoopRes unchanged.
        SvgaImageCache.getInstance().loadSvgaLoopRes(
            this,
            mBinding.svga,
            "http://cdn.example/dev/image/202304/13/20230413110145156898.png",
            -1
        )

        mBinding.topList.root.setOnClickListener {

        }
        // Each of the four top-list rows pairs a cover loaded with a 4dp radius on every corner
        // with a fixed rank badge drawable: row 1 gets ic_toplist_1, and so on up to row 4.
        ImageLoaderHelper.getInstance().loadImageWithOption(
            this,
            mBinding.topList.topList1.ivCover, "http://cdn.example/dev/image/202304/13/20230413110145156898.png",
            ImageLoaderOption.create()
                .roundedCorners(
                    DisplayUtils.dpToPx(this, 4F),
                    0
                ))
        mBinding.topList.topList1.ivNum.setImageResource(R.drawable.ic_toplist_1)
        ImageLoaderHelper.getInstance().loadImageWithOption(
            this,
            mBinding.topList.topList2.ivCover, "http://cdn.example/dev/image/202304/13/20230413110145156898.png",
            ImageLoaderOption.create()
                .roundedCorners(
                    DisplayUtils.dpToPx(this, 4F),
                    0
                ))
        mBinding.topList.topList2.ivNum.setImageResource(R.drawable.ic_toplist_2)
        ImageLoaderHelper.getInstance().loadImageWithOption(
            this,
            mBinding.topList.topList3.ivCover, "http://cdn.example/dev/image/202304/13/20230413110145156898.png",
            ImageLoaderOption.create()
                .roundedCorners(
                    DisplayUtils.dpToPx(this, 4F),
                    0
                ))
        mBinding.topList.topList3.ivNum.setImageResource(R.drawable.ic_toplist_3)
        ImageLoaderHelper.getInstance().loadImageWithOption(
            this,
            mBinding.topList.topList4.ivCover, "http://cdn.example/dev/image/202304/13/20230413110145156898.png",
            ImageLoaderOption.create()
                .roundedCorners(
                    DisplayUtils.dpToPx(this, 4F),
                    0
                ))
        mBinding.topList.topList4.ivNum.setImageResource(R.drawable.ic_toplist_4)

        // Configured through one chain of calls: cover URL, both lower cover decorations turned
        // off, title and subtitle, an 8dp left inset for the title and the subtitle block, and a
        // translucent background colour.
        mBinding.episodeView.setCoverImageUrl("http://cdn.example/dev/image/202304/13/20230413110145156898.png")
            .setCoverDrawRightDown(false)
            .setCoverDrawLeftDown(false)
            .setTitle("周星驰电影")
            .setSubTitle("突破天地能望见你，平凡亦好")
            .setTitlePadding(DisplayUtils.dpToPx(this, 8F), 0, 0, 0)
            .setSubIconMarginAndSubTitlePadding(DisplayUtils.dpToPx(this, 8F), 0, 0, 0)
            .setBgColor(ContextCompat.getColor(this, R.color.biz_alpha_15_dcdfe6))
        // Declared outside the listener so the lambda captures it. The value then lives across
        // clicks instead of resetting on each one.
        var clickCount = 0
        // Same setup as the first card, but with a GIF cover so there is an animation to pause and
        // resume.
        mBinding.episodeView2.setCoverImageUrl("http://cdn.example/dev/image/202311/24/20231124145642825401.gif")
            .setCoverDrawRightDown(false)
            .setCoverDrawLeftDown(false)
            .setTitle("周星驰电影")
            .setSubTitle("突破天地能望见你，平凡亦好")
            .setTitlePadding(DisplayUtils.dpToPx(this, 8F), 0, 0, 0)
            .setSubIconMarginAndSubTitlePadding(DisplayUtils.dpToPx(this, 8F), 0, 0, 0)
            .setBgColor(ContextCompat.getColor(this, R.color.biz_alpha_15_dcdfe6))
            .setOnClickListener {
                // Toggle the cover animation on every click
                clickCount += 1
                // Odd counts pause and even counts resume. Since the count starts at 0, the first
                // click (1) pauses, the second (2) resumes, the third (3) pauses again, and so on.
                if ((clickCount % 2) == 0) {
                    mBinding.episodeView2.resumeCoverAnim()
                } else {
                    mBinding.episodeView2.pauseCoverAnim()
                }
            }
    }
    companion object {
        /**
         * Builds an explicit Intent that targets this activity, adds no extras or flags, and
         * launches it from the given Context.
         */
        fun startActivity(c: Context) {
            val intent = Intent(c, VTestActivity::class.java)
            c.startActivity(intent)
        }
    }
}
