/*
 * Shows a tabbed pager of three fragments and a row of buttons, each of which builds and shows an
 * MddDialog variant. onCreate sets the bound layout as content, then initView connects the
 * ViewPager2 adapter to the TabLayout, then clickView registers the button listeners. The view
 * binding is the only state the methods share, and it is created once, on its first use. The
 * dialog callbacks only show toasts when the dialog reports lifecycle events, so which hooks fire
 * can be seen on screen.
 */
package com.veldato.maiduidui.lib.ui.dialog.test

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.veldato.maiduidui.lib.ui.R
import com.veldato.maiduidui.lib.ui.databinding.ActivityMddDialogBinding
import com.veldato.maiduidui.lib.ui.dialog.MddDialog
import com.veldato.maiduidui.lib.ui.dialog.base.MddBaseDialogFragment

import app.common.toast.ToastUtils

import dialog.DialogCallbacks

class MddDialogActivity : AppCompatActivity() {
    /**
     * Inflated on first access, which happens in onCreate's setContentView, so initView and
     * clickView work on the same views that are on screen.
     */
    private val mBinding by lazy {
        ActivityMddDialogBinding.inflate(layoutInflater)
    }

    companion object {

        /**
         * Adds no extras or flags to the intent, so the caller's context decides which task the
         * activity joins.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MddDialogActivity::class.java))
        }

    }

    /**
     * Each listener makes a new builder on every click, so settings from one dialog never carry
     * into the next; show runs only after apply has set the title, buttons and callback.
     */
    private fun clickView() {
        mBinding.apply {
            this.btn1.setOnClickListener {
                val builder = MddDialog.builder(this@MddDialogActivity).apply {
                    this.title("单行文字")
                    this.btnCenter("确定")
                    // Only the hooks overridden here react; the other DialogCallbacks methods keep
                    // their base behaviour. requireActivity throws IllegalStateException if the
                    // dialog fragment is not attached to an activity when the hook runs.
                    this.callback(object : DialogCallbacks() {

                        // On show, the toast uses the cancel string resource, and on dismiss it
                        // uses the ok string.
                        override fun onDialogShow(dialog: MddBaseDialogFragment) {
                            ToastUtils.showShortMessage(
                                dialog.requireActivity(),
                                dialog.requireActivity().getString(R.string.cancel)
                            )
                        }

                        override fun onDialogDismiss(dialog: MddBaseDialogFragment) {
                            ToastUtils.showShortMessage(
                                dialog.requireActivity(),
                                dialog.requireActivity().getString(R.string.ok)
                            )
                        }

                    })
                }
                builder.show()
            }

            // Same setup as btn1, with a long message added to show how the dialog handles body
            // text that runs well past a single line.
            this.btn2.setOnClickListener {
                val builder = MddDialog.builder(this@MddDialogActivity).apply {
                    this.title("长文字")
                    this.message("阿双方决定开始发撒看来是大家反馈路上的风景啊科技手段是大家看好发就开始掉发哈速度加快阿打算尽接口哈速度将卡和紧身裤快发哈大家开始发神经开发哈萨克是大家发哈速度加快发哈手机壳发哈手机壳但是飞科技哈手机壳都发哈手机壳浪费诶出现么接口来打发时间的凤梨酥多日欧没觉得进考场看电视剧粉丝额看电视剧粉丝诶i哦佩奇日哦2大数据看摧枯拉朽自己看来大家是否的方式刚回家看到刚回家看到看来是大家发的考虑时间3但是看风景啊的索科洛夫觉得索科洛夫觉得索科洛夫就234看来大家反馈来的撒附近的接口都发国际快递发货接口考虑是否觉得索科洛夫觉得索科洛夫绝世独立副教授哦破皮哦佩奇胃口了让你象限我的阿哎肯定为你i勇敢你知道嘿哈赔你去打算接口阿斯顿；咋克斯阿含经寺的佛吃asked快拉上弹尽粮绝科技阿打算看i哦看了几阿打算看来偶看来进出口现在看来大接口辣椒丝带哦我接口会更快乐发的货到付款老公说到付款了好久的手机壳链接发的考虑是否经历多少离开是大家反馈路上的见风使舵看来附近的蓝山咖啡看来就是反馈来的手机发的考虑时间反馈路上技术的看来附近的索科洛夫就到付款老公觉得考虑时间更快乐的世界观考虑时间过来到付款老公觉得考虑发个简单快乐时光觉得索科洛夫感觉离开的法国进口老地方见过的快乐感觉快乐的世界观考虑的风景孤苦伶仃就的法国看来觉得是付款老公觉得是快乐感觉打开了手机发胡奎入口回家看到风格i哦iuoprtjlkj行卡大煞风景可视电话iUI六点十分就离开看了是的就发i哦怕看见了说到付款了三教九流上岛咖啡监考老师是打开链接发的考虑时间反馈路上就接口来的手机发看来是大家但是飞接口的索科洛夫技术的看来哦怕热添加看来都是付款了发的思考力哦额都是付款了；就送盆凉快；觉得酸酸的是打开链接发看来是大家发离开 看来觉得是风口浪尖上的离开i哦的手机发离开是大家的索科洛夫技术第哦看来觉得死哦饭就饿了路上的逢山开路打死哦就放手离开的肌肤科技的苏里科夫就是离开的i大煞风景快累死哦科技都是付款了几哦是大家发里哦就是对方离开是大家反馈路上库里接口来的手机发i是打开链接发看来是觉得考虑发的死额接口的实力看大家送福利是快乐的积累多少就是离开的风景路上的空姐理解的计算机房快乐是看来大家索科洛夫就算了克拉湿婆大神接口除夕快乐感觉是第几啊是看来大家发死哦啊额将拉开的撒考虑带哦快乐的风景更是叠加的是副死了的就发i饿久了但是离开家数量的风景路上看凉快是凉快点睡是的喀喇昆仑山的是快乐的看来是的是打开了路上三得利看来是打算看来是凉快的但是喀喇昆仑山的看来是打开路上的加夫里什空间看电视剧反馈路上科技都是分离技术接口路上的风景路上但是看风景的看来是发的手机壳浪费觉得是凉快电视剧反馈路上的肌肤 的手机壳浪费精神动力 但是接口方式路上的接口是大家反馈路上见到的索科洛夫技术的看来附近山东减肥但是看风景了大家索科洛夫技术的看来附近 是的看来附近打开路上风景凉快点睡觉得富士康精神动力咖啡技术的看来发是的风景看来是看书多了解反馈路上是大家反馈路上见到考虑发是大家反馈圣诞节快乐电视剧反馈路上的风景大家索科洛夫决定开始接口来的手机发看来是大家但是飞水电费水电费水电费说水电费水电费史蒂夫史蒂夫是是大家反馈路上见到是的风景临时打卡是打开风景路上看到的索科洛夫就是打开链接发的看来是决定放手离开觉得考虑是否技术的看来附近的看来是就打开路上风景是的看来附近克里斯朵夫山东就是的就发了看是的就发看了是的极乐反馈路上的加夫里什的点点滴滴点点滴滴点点滴滴点点滴滴 但是飞接口了 是大家反馈接口路上的风景了接口路上的风景接口路上的风");
                    this.btnCenter("确定")
                    this.callback(object : DialogCallbacks() {

                        override fun onDialogShow(dialog: MddBaseDialogFragment) {
                            ToastUtils.showShortMessage(
                                dialog.requireActivity(),
                                dialog.requireActivity().getString(R.string.cancel)
                            )
                        }

                        override fun onDialogDismiss(dialog: MddBaseDialogFragment) {
                            ToastUtils.showShortMessage(
                                dialog.requireActivity(),
                                dialog.requireActivity().getString(R.string.ok)
                            )
                        }

                    })
                }
                builder.show()
            }

            // Title, short message and one centre button; the callback is the same as in btn1 and
            // btn2.
            this.btn3.setOnClickListener {
                val builder = MddDialog.builder(this@MddDialogActivity).apply {
                    this.title("双行文字")
                    this.message("～～～～～～内容～～～～～～")
                    this.btnCenter("确定")
                    this.callback(object : DialogCallbacks() {

                        override fun onDialogShow(dialog: MddBaseDialogFragment) {
                            ToastUtils.showShortMessage(
                                dialog.requireActivity(),
                                dialog.requireActivity().getString(R.string.cancel)
                            )
                        }

                        override fun onDialogDismiss(dialog: MddBaseDialogFragment) {
                            ToastUtils.showShortMessage(
                                dialog.requireActivity(),
                                dialog.requireActivity().getString(R.string.ok)
                            )
                        }

                    })
                }
                builder.show()
            }

            // Uses left and right buttons instead of the centre one, and its callback overrides
            // the show, detach and resume hooks.
            this.btn4.setOnClickListener {
                val builder = MddDialog.builder(this@MddDialogActivity).apply {
                    this.title("双行文字")
                    this.message("～～～～～～内容～～～～～～")
                    this.btnLeft(getString(R.string.cancel))
                    this.btnRight(getString(R.string.ok))
                    this.callback(object : DialogCallbacks() {

                        // These toasts read strings through the activity's own getString rather
                        // than through the dialog's activity, so the lookup does not depend on the
                        // dialog being attached.
                        override fun onDialogShow(dialog: MddBaseDialogFragment) {
                            ToastUtils.showShortMessage(
                                dialog.requireActivity(),
                                getString(R.string.cancel)
                            )
                        }

                        override fun onDialogDetach(dialog: MddBaseDialogFragment) {
                            ToastUtils.showShortMessage(
                                dialog.requireActivity(),
                                getString(R.string.cancel)
                            )
                        }

                        override fun onDialogResume(dialog: MddBaseDialogFragment) {
                            ToastUtils.showShortMessage(
                                dialog.requireActivity(),
                                getString(R.string.ok)
                            )
                        }

                    })
                }
                builder.show()
            }

            this.btn5.setOnClickListener {

            }

            this.btn6.setOnClickListener {

            }

            this.btn7.setOnClickListener {

            }

            this.btn8.setOnClickListener {

            }

            this.btn9.setOnClickListener {

            }
        }
    }

    /**
     * The adapter must be set before attach, because TabLayoutMediator.attach throws
     * IllegalStateException when the ViewPager2 has no adapter.
     */
    fun initView() {
        mBinding.vp2.adapter = MyAdapter(supportFragmentManager, lifecycle)
        // The lambda runs once for each page to label its tab, and the labels follow the page
        // order of MyAdapter.
        TabLayoutMediator(mBinding.tabLayout, mBinding.vp2) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = "FirstFragment"
                }
                1 -> {
                    tab.text = "SecondFragment"
                }
                2 -> {
                    tab.text = "ThirdFragment"
                }
                else -> {
                    // Fallback label, which is the position plus one; for example, position 3
                    // would give "Tab 4". With three pages only positions 0 to 2 occur.
                    tab.text = "Tab ${position + 1}"
                }
            }
        }.attach()

    }

   /**
    * The adapter is tied to the activity's fragment manager and lifecycle, so ViewPager2 adds and
    * removes page fragments as the activity's state changes.
    */
   class MyAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {

       /**
        * The three page fragments here fix the page count, and their order fixes the order of
        * the tabs labelled in initView. createFragment builds a new instance for each request.
        */
       private val fragments = arrayListOf<Fragment>(
           FirstFragment.newInstance(),
           SecondFragment.Companion.newInstance(),
           ThirdFragment.Companion.newInstance()
       )

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            // position is always in 0 until getItemCount(), and each call returns a new fragment
            // of the type listed at that position.
            return when (position) {
                0 -> FirstFragment.newInstance()
                1 -> SecondFragment.Companion.newInstance()
                else -> ThirdFragment.Companion.newInstance()
            }
        }
    }


    /**
     * Content is set before initView and clickView, so the pager, tabs and buttons they configure
     * are already part of the window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()

        clickView()
    }
}
