/*
 * Sets up a test screen with five sample backgrounds, each built from MddBorderSolidDrawable's
 * builder with a different mix of border width, border colours, fill colours, corner radius,
 * gradient orientation and border position mode. onCreateView inflates the layout, and
 * onViewCreated then passes it to initView, which looks up each view and assigns its background.
 * No state is kept between calls.
 */
package com.veldato.maiduidui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import shape.dpToPx
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.lib.ui.drawable.MddBorderSolidDrawable

class CoderTestBorderSolidDrawableFragment : BaseFragment() {
    ///////////////////////////////////////////////////////////////////////////
    // 伴随
    ///////////////////////////////////////////////////////////////////////////
    companion object {
        private val TAG = CoderTestBorderSolidDrawableFragment::class.java.simpleName

        /**
         * Factory with no arguments; the fragment takes no parameters, so this is the same as
         * calling the constructor.
         */
        fun create(): CoderTestBorderSolidDrawableFragment {
            return CoderTestBorderSolidDrawableFragment()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 公开方法
    ///////////////////////////////////////////////////////////////////////////

    fun initView(root: View) {
        // findViewById returns null when the layout has no such id, and the `?.` then skips the
        // background assignment rather than throwing.
        val vTest = root.findViewById<View>(R.id.vTest)
        // Two border colours and two fill colours are set here, with LEFT_RIGHT for the border and
        // TOP_BOTTOM for the fill, so this sample combines two gradient directions on one
        // drawable.
        vTest?.background = MddBorderSolidDrawable.Builder()
                .borderWidth(dpToPx(10))               //边框 - 边框宽度
                .borderColors(Color.parseColor("#66FFFFFF"), Color.parseColor("#6600FF00"))	//边框 - 边框颜色
                .radius(dpToPx(128))                   //边框 - 圆角
                .solidColors(Color.parseColor("#66FF0000"), Color.parseColor("#660000FF"))	//背景 - 颜色
                .borderOrientation(MddBorderSolidDrawable.Orientation.LEFT_RIGHT) //横向渐变
                .solidOrientation(MddBorderSolidDrawable.Orientation.TOP_BOTTOM) //竖向渐变
                .positionMode(MddBorderSolidDrawable.BorderPositionMode.OUT).build()
        //-----------------------------------------------------------------
        val vTest2 = root.findViewById<View>(R.id.vTest2)
        // Each colour list has a single entry here. The border "#66FFFFFF" carries alpha 0x66 (102
        // of 255), so it is partly transparent, while the six-digit "#FF0000" parses as fully
        // opaque.
        vTest2?.background = MddBorderSolidDrawable.Builder()
                .borderWidth(dpToPx(10))                 //边框 - 边框宽度
                .borderColors(Color.parseColor("#66FFFFFF"))    //边框 - 边框颜色
                .radius(dpToPx(128))                     //边框 - 圆角
                .solidColors(Color.parseColor("#FF0000"))          //背景 - 颜色
                .positionMode(MddBorderSolidDrawable.BorderPositionMode.UP).build()
        //-----------------------------------------------------------------
        val vTest3 = root.findViewById<View>(R.id.vTest3)
        // Unlike vTest and vTest2, no radius is set here, so the corners come from whatever the
        // builder holds when radius is not called.
        vTest3?.background = MddBorderSolidDrawable.Builder()
        .borderWidth(dpToPx(10))                 //边框 - 边框宽度
        .borderColors(Color.parseColor("#66FFFFFF"))    //边框 - 边框颜色
        .solidColors(Color.parseColor("#FF0000"), Color.parseColor("#0000FF"))          //背景 - 颜色
        .solidOrientation(MddBorderSolidDrawable.Orientation.TL_BR) //斜向渐变
        .positionMode(MddBorderSolidDrawable.BorderPositionMode.UP).build()
        //-----------------------------------------------------------------
        val vTest4 = root.findViewById<View>(R.id.vTest4)
        // Only fill colours and a radius are set, with no border width, border colours or position
        // mode, so this sample shows the fill on its own.
        vTest4?.background = MddBorderSolidDrawable.Builder()
                .solidColors(Color.parseColor("#66FF0000"), Color.parseColor("#660000FF"))	//背景 - 颜色
                .radius(dpToPx(128))                   //边框 - 圆角
                .build()
        //-----------------------------------------------------------------
        val vTest5 = root.findViewById<View>(R.id.vTest5)
        // No orientation or position mode is given, so both gradients use the builder's defaults.
        // The radius is 16dp instead of 128dp.
        vTest5?.background = MddBorderSolidDrawable.Builder()
                .borderWidth(dpToPx(10))               //边框 - 边框宽度
                .borderColors(Color.parseColor("#667DCEFF"), Color.parseColor("#6600A9FF"))	//边框 - 边框颜色
                .solidColors(Color.parseColor("#FF0000"), Color.parseColor("#0000FF"))	//背景 - 颜色
                .radius(dpToPx(16))                   //边框 - 圆角
                .build()
        //-----------------------------------------------------------------
    }

    ///////////////////////////////////////////////////////////////////////////
    // 重写方法
    ///////////////////////////////////////////////////////////////////////////

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super so the inflated view returned by onCreateView is already attached to
        // the fragment.
        initView(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing null instead of container inflates the layout without a parent, so the layout
        // root gets no layout params from the container.
        return inflater.inflate(R.layout.fragment_coder_test_border_solid_drawable, null)
    }

    /**
     * Only delegates to the base class; the backgrounds here use fixed colours and are not rebuilt
     * when the theme changes.
     */
    override fun onThemeUpdate() {
        super.onThemeUpdate()


    }

}
