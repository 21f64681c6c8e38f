/*
 * Shows a centered dialog with four benefit items, each an icon and a title taken from the two
 * parallel arrays, plus a title and two buttons. Views are looked up in onCreate through
 * initViews. Until the dialog has been created, the view fields are null and the text and listener
 * setters do nothing. show calls super.show first, which runs onCreate on first display, then
 * adjustMargins, which works on the views found there.
 */
package dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ad.ui.DialogView
import app.common2.DensityUtils
import com.veldato.maiduidui.R
import java.util.ArrayList

/**
 * 开通svip提示弹窗
 */
class OpenSvipTipsDialog(context: Context) : Dialog(context, R.style.DialogStyle), DialogView {

    // 权益图标ID
    val benefitIcons = arrayOf(
        R.drawable.ic_year_vip_benefits_item_1, // 专属内容
        R.drawable.ic_year_vip_benefits_item_2, // 周边折扣
        R.drawable.ic_year_vip_benefits_item_3, // 4K臻享
        R.drawable.ic_year_vip_benefits_item_4  // 明星活动
    )

    // 权益标题文本
    val benefitTitles = arrayOf(
        "专属内容",
        "周边折扣",
        "4K臻享",
        "明星活动"
    )

    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null
    private var titleText: TextView? = null
    private var contentLayout: View? = null
    private var topBackground: ImageView? = null

    // 权益图片和文本的视图列表
    val benefitImages = ArrayList<ImageView>(4)
    val benefitTexts = ArrayList<TextView>(4)

    /**
     * Dialog runs onCreate once, on the first show or create, so the views are looked up only
     * then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    /**
     * 初始化视图
     */
    fun initViews() {
        setContentView(R.layout.dialog_open_svip_tips)

        // 设置窗口属性（存储在window attributes中）
        window?.apply {
            setGravity(Gravity.CENTER)
            val layoutParams = attributes
            // 0.4f darkens the content behind the window by 40%. Assigning attributes back is what
            // applies the change to the window.
            layoutParams.dimAmount = 0.4f // 设置背景变暗程度
            attributes = layoutParams
        }

        // 设置可取消（点击外部取消）
        setCanceledOnTouchOutside(true)

        // 初始化权益ImageView
        benefitImages.clear()
        // The lists are cleared first, so a repeat call refills them instead of appending, and
        // indices 0..3 stay aligned with benefitIcons and benefitTitles.
        benefitImages.add(findViewById<ImageView>(R.id.img_year_vip_benefits_item_1))
        benefitImages.add(findViewById<ImageView>(R.id.img_year_vip_benefits_item_2))
        benefitImages.add(findViewById<ImageView>(R.id.img_year_vip_benefits_item_3))
        benefitImages.add(findViewById<ImageView>(R.id.img_year_vip_benefits_item_4))

        // 初始化权益文字TextView
        benefitTexts.clear()
        benefitTexts.add(findViewById<TextView>(R.id.text_year_vip_benefits_item_1))
        benefitTexts.add(findViewById<TextView>(R.id.text_year_vip_benefits_item_2))
        benefitTexts.add(findViewById<TextView>(R.id.text_year_vip_benefits_item_3))
        benefitTexts.add(findViewById<TextView>(R.id.text_year_vip_benefits_item_4))

        cancelButton = findViewById<TextView?>(R.id.cancel_button)
        // closeClickListener is declared further down, but it is initialized during construction,
        // before onCreate, so it is already set here.
        cancelButton?.setOnClickListener(closeClickListener)

        confirmButton = findViewById<TextView?>(R.id.confirm_button)
        titleText = findViewById<TextView?>(R.id.tv_top_title_name)
        contentLayout = findViewById<View?>(R.id.content_layout)
        topBackground = findViewById<ImageView?>(R.id.img_top_bg)

        // Slot i takes icon i and title i. For example, slot 2 gets ic_year_vip_benefits_item_3
        // and "4K臻享".
        for (i in 0..3) {
            benefitImages.get(i).setImageResource(benefitIcons[i])
            benefitTexts.get(i)
                .setText(benefitTitles[i])
        }
    }

    /**
     * Positive text and listener go to the view with id cancel_button; negative ones go to
     * confirm_button.
     */
    override fun setPositiveText(text: String?) {
        cancelButton?.text = text
    }

    /**
     * A view keeps one click listener, so this replaces closeClickListener, and the button
     * dismisses only if the new listener does.
     */
    override fun setPositiveListener(listener: View.OnClickListener?) {
        cancelButton?.setOnClickListener(listener)
    }

    override fun setTitle(title: String?) {
        titleText?.text = title
    }

    override fun setNegativeText(text: String?) {
        confirmButton?.text = text
    }

    override fun setNegativeListener(listener: View.OnClickListener?) {
        confirmButton?.setOnClickListener(listener)
    }

    /**
     * onCloseClick ignores the clicked view and just dismisses.
     */
    private val closeClickListener = View.OnClickListener { v -> onCloseClick(v) }

    /**
     * 处理关闭按钮点击事件
     */
    fun onCloseClick(v: View?) {
        dismiss()
    }

    /**
     * 调整边距根据屏幕类型
     */
    fun adjustMargins() {
        // Normal screens get a 15dp bottom margin on the content and a -15dp top margin on the
        // background, pulling it up. Large screens get 0 for both.
        var marginDp = 15f

        if (DensityUtils.isLargeScreen(context)) {
            marginDp = 0f
        }

        // The casts require both views to be direct children of a FrameLayout; any other parent's
        // params would fail the cast.
        if (contentLayout != null && contentLayout!!.getLayoutParams() != null) {
            val layoutParams = contentLayout!!.getLayoutParams() as FrameLayout.LayoutParams
            layoutParams.bottomMargin = DensityUtils.dpToPx(context, marginDp)
            contentLayout!!.setLayoutParams(layoutParams)
        }

        if (topBackground != null && topBackground!!.getLayoutParams() != null) {
            val layoutParams = topBackground!!.getLayoutParams() as FrameLayout.LayoutParams
            layoutParams.topMargin = -DensityUtils.dpToPx(context, marginDp)
            topBackground!!.setLayoutParams(layoutParams)
        }
    }

    /**
     * Returns true in every state, without consulting isShowing.
     */
    override fun isDialogShowing(): Boolean {
        return true
    }

    override fun setDialogCancelable(cancelable: Boolean) {
        // 空实现
    }

    /**
     * Margins are recomputed on every show, after super.show has made sure the views exist.
     */
    override fun show() {
        super.show()
        adjustMargins()
    }
}
