/*
 * Builds a test screen with a horizontal, auto-scrolling pager of four numbered, colored pages,
 * and, one second later, downloads animation resources and shows one cached GIF inline in both a
 * TextView and an EditText. onCreateView fills list before handing a PagerViewCallback to the
 * pager, because the callback reads and indexes that same list. createView builds each page as a
 * FrameLayout holding a TextView with id R.id.text, and bindView depends on both that type and
 * that id. The delayed step runs testDownGif, whose load listener calls loadGifView, which reads
 * model 1 back from DanmuAnimResUtil.
 */
package com.veldato.maiduidui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util5.DisplayUtils
import app.util5.ViewStyleUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.common.view.pagerView.MddRecyclePagerView
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimCacheModel
import com.veldato.maiduidui.videoplayer.danmu.DanmuAnimResUtil
import danmu.render.PaddedImageSpan
import pl.droidsonroids.gif.GifDrawable

class FragmentTestView : BaseFragment() {

    /**
     * Shared with PagerViewCallback: getData returns this same list and bindView indexes it by
     * position. Each onCreateView on the same fragment instance clears it and then adds four
     * items.
     */
    val list = mutableListOf<PagerTestData>()

    /**
     * index is the number shown on the page; colorRes holds a resolved color int from getColor,
     * which bindView passes straight to setBackgroundColor.
     */
    data class PagerTestData(val index: Int, val colorRes: Int)

    /**
     * Keeps the fragment so that getData and bindView read the fragment's live list, not a copy.
     */
    class PagerViewCallback(private val context: Context, private val fragment: FragmentTestView) :
        MddRecyclePagerView.PagerCallback<PagerTestData> {

        override fun createView(parent: ViewGroup?): View {
            val lp: ViewGroup.LayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            val v = FrameLayout(context)
            v.layoutParams = lp

            val tv = TextView(context)
            // bindView finds the label by this id, so the two methods must use the same one.
            tv.id = R.id.text
            v.addView(tv)

            return v
        }

        override fun bindView(view: View?, position: Int) {
            // position is used directly as an index, so it must stay below list.size; with four
            // items that is 0 to 3.
            val itemData = fragment.list[position]

            // This cast holds only because createView always returns a FrameLayout.
            val lp = view as FrameLayout

            val tv = lp.findViewById<TextView>(R.id.text)
            tv.text = itemData.index.toString()

            lp.setBackgroundColor(itemData.colorRes)
        }

        override fun getData(): MutableList<PagerTestData> {
            return fragment.list
        }

        // The attach, detach, selection and click callbacks are left empty, so the pager reports
        // these events to nothing.
        override fun onViewDetached(
            position: Int,
            holder: RecyclerView.ViewHolder?
        ) {
        }

        override fun onViewAttached(
            position: Int,
            holder: RecyclerView.ViewHolder?
        ) {
        }

        override fun onPageSelected(
            position: Int,
            data: PagerTestData?
        ) {

        }

        override fun onItemClick(data: PagerTestData?) {
        }
    }

    private fun loadGifView(rootView: View) {
        //测试加载gif
        val danmuAnimCacheModel = DanmuAnimResUtil.getInstance().findModel(1)
        // With no cached model for id 1, both text views keep their layout text.
        if (danmuAnimCacheModel == null) {
            return
        }

        val editText = rootView.findViewById<EditText>(R.id.edit_anim_span)
        val textView = rootView.findViewById<TextView>(R.id.text_anim_span)

        // Any exception, such as one from reading the cached file into a GifDrawable, is printed,
        // and the views stay as they were.
        try {
            val file = danmuAnimCacheModel.cacheFile
            val gifDrawable = GifDrawable(file)

            DisplayUtils.dpToPx(context, 20f)
            val l = DisplayUtils.dpToPxCompat(context, 2f)
            // l is 2 dp converted to pixels; the span draws gifDrawable in place of the text it
            // covers.
            val span = PaddedImageSpan(gifDrawable, 2, l)

            // s has six characters: "G","I","F",":"," " at indexes 0 to 4 and the added space at
            // index 5.
            val s = "GIF: " + " "

            //替换GIF: 后面的第一个字符
            val imgSpannableString = SpannableString(s)
            // Span 5..6 covers only that last space, so it is drawn as the GIF;
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
            imgSpannableString.setSpan(span, 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(imgSpannableString)

            val s2 = "测试文本"
            // The result reads "GIF: " followed by the image and then the four test characters, 10
            // characters in all.
            spannableStringBuilder.append(s2)
            textView.text = spannableStringBuilder
            ViewStyleUtils.setTextGradientColors(textView, intArrayOf(Color.RED, Color.BLUE))

            // post runs this later on the view's message queue instead of during the current
            // callback.
            editText.post {
                editText.setText(spannableStringBuilder)
                // Places the cursor after the last character, index 10 for this text.
                editText.setSelection(editText.text.length)

                ViewStyleUtils.setTextGradientColors(editText, intArrayOf(Color.RED, Color.BLUE))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun testDownGif(rootView: View) {
        //下载gif
        val list = DanmuAnimResUtil.getInstance().sampleConfigs()
        DanmuAnimResUtil.getInstance()
            .load(list, this, object : DanmuAnimResUtil.LoadDanmuResListener() {
                // The returned array is ignored; loadGifView reads the cache again through
                // findModel.
                override fun loadFinish(fileCacheArr: ArrayList<DanmuAnimCacheModel>) {
                    // Runs after loading finishes, so findModel(1) can find the newly cached file.
                    loadGifView(rootView)
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_test_view_layout, null)

        val context = getContext()
        // Without a context, no pager is added, but the delayed GIF download is still scheduled
        // below.
        if (context != null) {
            val colorList = mutableListOf<Int>()
            colorList.add(resources.getColor(R.color.blue))
            colorList.add(resources.getColor(R.color.red))
            colorList.add(resources.getColor(R.color.black))
            colorList.add(resources.getColor(R.color.yellow_v300))

            // Clearing first stops a second onCreateView on the same instance from leaving eight
            // items.
            list.clear()
            // i indexes colorList directly, so adding a fifth page also needs a fifth color.
            for (i in 0 until 4) {
                val itemData = PagerTestData(i, colorList[i])
                list.add(itemData)
            }

            // Each page is 160 by 90 dp, converted to pixels.
            val pagerSlipView = MddRecyclePagerView<PagerTestData>(context)
            pagerSlipView.setOrientation(RecyclerView.HORIZONTAL)
            pagerSlipView.setPagerWidth(DisplayUtils.dpToPxCompat(context, 160f))
            pagerSlipView.setPagerHeight(DisplayUtils.dpToPxCompat(context, 90f))
            // list must already be filled here, because the callback's getData returns it.
            pagerSlipView.setupPager(PagerViewCallback(context, this))
            pagerSlipView.startAutoScroll()
            (rootView as FrameLayout).addView(pagerSlipView)
        }

        // The one-second delay runs on rootView's queue.
        rootView.postDelayed({
            testDownGif(rootView)
        }, 1000)

        return rootView
    }
}
