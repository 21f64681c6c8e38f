/*
 * Serves as a settings screen for insert-ad frequency control, stored through SpHelper. It has one
 * global section and four per-position sections, and each section has an on/off switch, an
 * interval, a daily maximum quantity and, for some positions, text flags. onCreate inflates the
 * layout, sets up the top bar and makes its right-hand text call saveStrategy, then runs
 * bindInsertAdStrategy once to fill the views. bindInsertAdStrategy also shows show counts and
 * last show times: the global pair comes from its own keys, and the per-position pairs are parsed
 * from one packed statistics string. saveStrategy checks every enabled section's numbers before it
 * writes anything, and it writes each value with the same type that bindInsertAdStrategy reads
 * back.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity

import app.util2.SpHelper
import app.util5.DateTextUtils

/**
 * Every section follows the same shape: a switch, editable fields and read-only count and time
 * views, all found by fixed layout ids. Adding a section means touching the field list, the
 * companion keys, the binding method, the validation chain in saveStrategy and the writes that
 * follow it.
 */
class TestInsertAdCheckStrategyActivity : BaseActivity() {

    /**
     * Each lazy delegate looks up its view on first access and caches the result. The first access
     * must therefore happen after setContentView in onCreate, or the cached lookup would not refer
     * to the inflated layout.
     */
    private val switchInsertAdStrategy: SwitchCompat by lazy { findViewById(R.id.switchInsertAdStrategy) }
    private val etInsertAdDisplayInterval: EditText by lazy { findViewById(R.id.etInsertAdDisplayInterval) }
    private val etInsertAdMaxDisplayQuantity: EditText by lazy { findViewById(R.id.etInsertAdMaxDisplayQuantity) }
    private val tvInsertAdShowCount: TextView by lazy { findViewById(R.id.tvInsertAdShowCount) }
    private val tvInsertAdLastShowTime: TextView by lazy { findViewById(R.id.tvInsertAdLastShowTime) }

    private val switchBackHomePageInsertAdStrategy: SwitchCompat by lazy { findViewById(R.id.switchBackHomePageInsertAdStrategy) }
    private val etBackHomePageInsertAdDisplayInterval: EditText by lazy { findViewById(R.id.etBackHomePageInsertAdDisplayInterval) }
    private val etBackHomePageInsertAdMaxDisplayQuantity: EditText by lazy { findViewById(R.id.etBackHomePageInsertAdMaxDisplayQuantity) }
    private val etBackHomePageInsertAdIsExclusive: EditText by lazy { findViewById(R.id.etBackHomePageInsertAdIsExclusive) }
    private val tvBackHomePageInsertAdShowCount: TextView by lazy { findViewById(R.id.tvBackHomePageInsertAdShowCount) }
    private val tvBackHomePageInsertAdLastShowTime: TextView by lazy { findViewById(R.id.tvBackHomePageInsertAdLastShowTime) }
    private val etBackHomePageInsertAdGlobalFrequencyControl: EditText by lazy { findViewById(R.id.etBackHomePageInsertAdGlobalFrequencyControl) }

    private val switchMineTabInsertAdStrategy: SwitchCompat by lazy { findViewById(R.id.switchMineTabInsertAdStrategy) }
    private val etMineTabInsertAdDisplayInterval: EditText by lazy { findViewById(R.id.etMineTabInsertAdDisplayInterval) }
    private val etMineTabInsertAdMaxDisplayQuantity: EditText by lazy { findViewById(R.id.etMineTabInsertAdMaxDisplayQuantity) }
    private val etMineTabInsertAdIsExclusive: EditText by lazy { findViewById(R.id.etMineTabInsertAdIsExclusive) }
    private val tvMineTabInsertAdShowCount: TextView by lazy { findViewById(R.id.tvMineTabInsertAdShowCount) }
    private val tvMineTabInsertAdLastShowTime: TextView by lazy { findViewById(R.id.tvMineTabInsertAdLastShowTime) }
    private val etMineTabInsertAdGlobalFrequencyControl: TextView by lazy { findViewById(R.id.etMineTabInsertAdGlobalFrequencyControl) }

    private val switchEnterTaskCenterInsertAdStrategy: SwitchCompat by lazy { findViewById(R.id.switchEnterTaskCenterInsertAdStrategy) }
    private val etEnterTaskCenterInsertAdDisplayInterval: EditText by lazy { findViewById(R.id.etEnterTaskCenterInsertAdDisplayInterval) }
    private val etEnterTaskCenterInsertAdMaxDisplayQuantity: EditText by lazy { findViewById(R.id.etEnterTaskCenterInsertAdMaxDisplayQuantity) }
    private val tvEnterTaskCenterInsertAdShowCount: TextView by lazy { findViewById(R.id.tvEnterTaskCenterInsertAdShowCount) }
    private val tvEnterTaskCenterInsertAdLastShowTime: TextView by lazy { findViewById(R.id.tvEnterTaskCenterInsertAdLastShowTime) }
    private val etEnterTaskCenterInsertAdGlobalFrequencyControl: TextView by lazy { findViewById(R.id.etEnterTaskCenterInsertAdGlobalFrequencyControl) }

    private val switchGetAllTaskRewardInsertAdStrategy: SwitchCompat by lazy { findViewById(R.id.switchGetAllTaskRewardInsertAdStrategy) }
    private val etGetAllTaskRewardInsertAdDisplayInterval: EditText by lazy { findViewById(R.id.etGetAllTaskRewardInsertAdDisplayInterval) }
    private val etGetAllTaskRewardInsertAdMaxDisplayQuantity: EditText by lazy { findViewById(R.id.etGetAllTaskRewardInsertAdMaxDisplayQuantity) }
    private val tvGetAllTaskRewardInsertAdShowCount: TextView by lazy { findViewById(R.id.tvGetAllTaskRewardInsertAdShowCount) }
    private val tvGetAllTaskRewardInsertAdLastShowTime: TextView by lazy { findViewById(R.id.tvGetAllTaskRewardInsertAdLastShowTime) }
    private val etGetAllTaskRewardInsertAdGlobalFrequencyControl: TextView by lazy { findViewById(R.id.etGetAllTaskRewardInsertAdGlobalFrequencyControl) }

    /**
     * These are the SpHelper keys for every section. Each key must be read with the type it is
     * written with: intervals as Long, quantities as Int, and switches and flags as Boolean.
     * Changing the type on only one side breaks the round trip between saving and binding.
     */
    companion object{
        //插屏广告
        const val ENABLE_INSERT_AD_STRATEGY = "ENABLE_INSERT_AD_STRATEGY"//是否开启插屏广告展示频次控制
        const val INSERT_AD_DISPLAY_INTERVAL = "INSERT_AD_DISPLAY_INTERVAL"//插屏广告展示间隔
        const val INSERT_AD_MAX_DISPLAY_QUANTITY = "INSERT_AD_MAX_DISPLAY_QUANTITY"//全平台插屏广告最大每日展示数量

        //返回首页插屏广告
        const val ENABLE_BACK_HOME_PAGE_INSERT_AD_STRATEGY = "ENABLE_BACK_HOME_PAGE_INSERT_AD_STRATEGY"//是否开启返回首页插屏广告展示策略
        const val BACK_HOME_PAGE_INSERT_AD_DISPLAY_INTERVAL = "BACK_HOME_PAGE_INSERT_AD_DISPLAY_INTERVAL"//返回首页插屏广告展示间隔
        const val BACK_HOME_PAGE_INSERT_AD_MAX_DISPLAY_QUANTITY = "BACK_HOME_PAGE_INSERT_AD_MAX_DISPLAY_QUANTITY"//返回首页插屏广告最大每日展示数量
        /**
         * The exclusive and global-frequency flags are stored as Booleans but edited as text.
         * Binding shows "1" for true and "0" for false. Saving stores true only for the exact text
         * "1", so "true", " 1" or "2" all save as false.
         */
        const val BACK_HOME_PAGE_INSERT_AD_IS_EXCLUSIVE = "BACK_HOME_PAGE_INSERT_AD_IS_EXCLUSIVE"//返回首页插屏广告是否独享
        const val BACK_HOME_PAGE_INSERT_AD_GLOBAL_FREQUENCY_CONTROL = "BACK_HOME_PAGE_INSERT_AD_GLOBAL_FREQUENCY_CONTROL"//返回首页插屏广告是否频次管理是否全局生效

        //我的页面插屏广告
        const val ENABLE_MINE_TAB_INSERT_AD_STRATEGY = "ENABLE_MINE_TAB_INSERT_AD_STRATEGY"//是否开启我的页面插屏广告展示策略
        const val MINE_TAB_INSERT_AD_DISPLAY_INTERVAL = "MINE_TAB_INSERT_AD_DISPLAY_INTERVAL"//我的页面插屏广告展示间隔
        const val MINE_TAB_INSERT_AD_MAX_DISPLAY_QUANTITY = "MINE_TAB_INSERT_AD_MAX_DISPLAY_QUANTITY"//我的页面插屏广告今日展示上限
        const val MINE_TAB_INSERT_AD_IS_EXCLUSIVE = "MINE_TAB_INSERT_AD_IS_EXCLUSIVE"//我的页面插屏广告是否独享
        const val MINE_TAB_INSERT_AD_GLOBAL_FREQUENCY_CONTROL = "MINE_TAB_INSERT_AD_GLOBAL_FREQUENCY_CONTROL"//我的页面插屏广告是否频次管理是否全局生效

        //进入任务中心插屏广告
        const val ENABLE_ENTER_TASK_CENTER_INSERT_AD_STRATEGY = "ENABLE_ENTER_TASK_CENTER_INSERT_AD_STRATEGY"//是否开启进入任务中心插屏广告展示策略
        const val ENTER_TASK_CENTER_INSERT_AD_DISPLAY_INTERVAL = "ENTER_TASK_CENTER_INSERT_AD_DISPLAY_INTERVAL"//进入任务中心插屏广告展示间隔
        const val ENTER_TASK_CENTER_INSERT_AD_MAX_DISPLAY_QUANTITY = "ENTER_TASK_CENTER_INSERT_AD_MAX_DISPLAY_QUANTITY"//进入任务中心插屏广告最大每日展示数量
        const val ENTER_TASK_CENTER_INSERT_AD_GLOBAL_FREQUENCY_CONTROL = "ENTER_TASK_CENTER_INSERT_AD_GLOBAL_FREQUENCY_CONTROL"//进入任务中心插屏广告频次管理是否全局生效


        //全部领取任务奖励插屏广告
        const val ENABLE_GET_ALL_TASK_REWARD_INSERT_AD_STRATEGY = "ENABLE_GET_ALL_TASK_REWARD_INSERT_AD_STRATEGY"//是否开启全部领取任务奖励插屏广告展示策略
        const val GET_ALL_TASK_REWARD_INSERT_AD_DISPLAY_INTERVAL = "GET_ALL_TASK_REWARD_INSERT_AD_DISPLAY_INTERVAL"//全部领取任务奖励插屏广告展示间隔
        const val GET_ALL_TASK_REWARD_INSERT_AD_MAX_DISPLAY_QUANTITY = "GET_ALL_TASK_REWARD_INSERT_AD_MAX_DISPLAY_QUANTITY"//全部领取任务奖励插屏广告最大每日展示数量
        const val GET_ALL_TASK_REWARD_INSERT_AD_GLOBAL_FREQUENCY_CONTROL = "GET_ALL_TASK_REWARD_INSERT_AD_GLOBAL_FREQUENCY_CONTROL"//全部领取任务奖励插屏广告是否频次管理是否全局生效


       /**
        * Opens the screen with a plain intent that carries no extras, since the screen loads
        * everything from SpHelper in onCreate.
        */
       fun start(context: Context){
           context.startActivity(Intent(context,TestInsertAdCheckStrategyActivity::class.java))
       }
    }

    /**
     * Fills every view from storage. In each section the stored switch state decides what the
     * fields show: when it is on, the stored values appear, with 0 for any key never written. When
     * it is off, every field shows "0" whatever is stored, so values kept for a disabled section
     * are hidden but not erased.
     */
    private fun bindInsertAdStrategy(){
        val enableInsertCheckStrategy = SpHelper.getBoolean(ENABLE_INSERT_AD_STRATEGY,false)
        switchInsertAdStrategy.isChecked = enableInsertCheckStrategy
        if (enableInsertCheckStrategy){
            etInsertAdDisplayInterval.setText(SpHelper.getLong(INSERT_AD_DISPLAY_INTERVAL,0).toString())
            etInsertAdMaxDisplayQuantity.setText(SpHelper.getInt(INSERT_AD_MAX_DISPLAY_QUANTITY,0).toString())
        }else{
            etInsertAdDisplayInterval.setText("0")
            etInsertAdMaxDisplayQuantity.setText("0")
        }
        // The global show count and last show time are always read, whatever the switch state.
        tvInsertAdShowCount.text = SpHelper.getInt("TODAY_INTERSTITIAL_AD_SHOW_COUNT",0).toString()
        // stored time is in seconds
        tvInsertAdLastShowTime.text = DateTextUtils.formatTimestamp(SpHelper.getLong("LAST_INTERSTITIAL_AD_SHOW_TIME",0)*1000)

        val enableBackHomePageInsertAdCheckStrategy = SpHelper.getBoolean(ENABLE_BACK_HOME_PAGE_INSERT_AD_STRATEGY,false)
        switchBackHomePageInsertAdStrategy.isChecked = enableBackHomePageInsertAdCheckStrategy
        if (enableBackHomePageInsertAdCheckStrategy){
            etBackHomePageInsertAdDisplayInterval.setText(SpHelper.getLong(BACK_HOME_PAGE_INSERT_AD_DISPLAY_INTERVAL,0).toString())
            etBackHomePageInsertAdMaxDisplayQuantity.setText(SpHelper.getInt(BACK_HOME_PAGE_INSERT_AD_MAX_DISPLAY_QUANTITY,0).toString())
            etBackHomePageInsertAdIsExclusive.setText(if (SpHelper.getBoolean(BACK_HOME_PAGE_INSERT_AD_IS_EXCLUSIVE,false))"1" else "0")
            etBackHomePageInsertAdGlobalFrequencyControl.setText(if (SpHelper.getBoolean(BACK_HOME_PAGE_INSERT_AD_GLOBAL_FREQUENCY_CONTROL,false))"1" else "0")
        }else{
            etBackHomePageInsertAdDisplayInterval.setText("0")
            etBackHomePageInsertAdMaxDisplayQuantity.setText("0")
            etBackHomePageInsertAdIsExclusive.setText("0")
            etBackHomePageInsertAdGlobalFrequencyControl.setText("0")
        }

        val enableMineTabInsertAdCheckStrategy = SpHelper.getBoolean(ENABLE_MINE_TAB_INSERT_AD_STRATEGY,false)
        switchMineTabInsertAdStrategy.isChecked = enableMineTabInsertAdCheckStrategy
        if(enableMineTabInsertAdCheckStrategy){
            etMineTabInsertAdDisplayInterval.setText(SpHelper.getLong(MINE_TAB_INSERT_AD_DISPLAY_INTERVAL,0).toString())
            etMineTabInsertAdMaxDisplayQuantity.setText(SpHelper.getInt(MINE_TAB_INSERT_AD_MAX_DISPLAY_QUANTITY,0).toString())
            etMineTabInsertAdIsExclusive.setText(if (SpHelper.getBoolean(MINE_TAB_INSERT_AD_IS_EXCLUSIVE, false))"1" else "0")
            etMineTabInsertAdGlobalFrequencyControl.setText(if (SpHelper.getBoolean(MINE_TAB_INSERT_AD_GLOBAL_FREQUENCY_CONTROL, false))"1" else "0")
        }else{
            etMineTabInsertAdDisplayInterval.setText("0")
            etMineTabInsertAdMaxDisplayQuantity.setText("0")
            etMineTabInsertAdIsExclusive.setText("0")
            etMineTabInsertAdGlobalFrequencyControl.setText("0")
        }


        val enableEnterTaskCenterInsertAdCheckStrategy = SpHelper.getBoolean(ENABLE_ENTER_TASK_CENTER_INSERT_AD_STRATEGY,false)
        switchEnterTaskCenterInsertAdStrategy.isChecked = enableEnterTaskCenterInsertAdCheckStrategy
        if(enableEnterTaskCenterInsertAdCheckStrategy){
            etEnterTaskCenterInsertAdDisplayInterval.setText(SpHelper.getLong(ENTER_TASK_CENTER_INSERT_AD_DISPLAY_INTERVAL,0).toString())
            etEnterTaskCenterInsertAdMaxDisplayQuantity.setText(SpHelper.getInt(ENTER_TASK_CENTER_INSERT_AD_MAX_DISPLAY_QUANTITY,0).toString())
            etEnterTaskCenterInsertAdGlobalFrequencyControl.setText(if (SpHelper.getBoolean(ENTER_TASK_CENTER_INSERT_AD_GLOBAL_FREQUENCY_CONTROL, false))"1" else "0")
        }else{
            etEnterTaskCenterInsertAdDisplayInterval.setText("0")
            etEnterTaskCenterInsertAdMaxDisplayQuantity.setText("0")
            etEnterTaskCenterInsertAdGlobalFrequencyControl.setText("0")
        }


        val enableGetAllTaskRewardInsertAdCheckStrategy = SpHelper.getBoolean(ENABLE_GET_ALL_TASK_REWARD_INSERT_AD_STRATEGY,false)
        switchGetAllTaskRewardInsertAdStrategy.isChecked = enableGetAllTaskRewardInsertAdCheckStrategy
        if(enableGetAllTaskRewardInsertAdCheckStrategy){
            etGetAllTaskRewardInsertAdDisplayInterval.setText(SpHelper.getLong(GET_ALL_TASK_REWARD_INSERT_AD_DISPLAY_INTERVAL,0).toString())
            etGetAllTaskRewardInsertAdMaxDisplayQuantity.setText(SpHelper.getInt(GET_ALL_TASK_REWARD_INSERT_AD_MAX_DISPLAY_QUANTITY,0).toString())
            // The negated test gives the same mapping as the other sections: stored true shows "1"
            // and stored false shows "0".
            etGetAllTaskRewardInsertAdGlobalFrequencyControl.setText(if (!SpHelper.getBoolean(GET_ALL_TASK_REWARD_INSERT_AD_GLOBAL_FREQUENCY_CONTROL, false))"0" else "1" )
        }else{
            etGetAllTaskRewardInsertAdDisplayInterval.setText("0")
            etGetAllTaskRewardInsertAdMaxDisplayQuantity.setText("0")
            etGetAllTaskRewardInsertAdGlobalFrequencyControl.setText("0")
        }
        // The per-position counts and times are reset to "0" before parsing. A position with no
        // entry in the statistics string then shows 0 rather than whatever text the views held
        // before.
        tvBackHomePageInsertAdShowCount.setText("0")
        tvBackHomePageInsertAdLastShowTime.setText("0")
        tvMineTabInsertAdShowCount.setText("0")
        tvMineTabInsertAdLastShowTime.setText("0")
        tvEnterTaskCenterInsertAdShowCount.setText("0")
        tvEnterTaskCenterInsertAdLastShowTime.setText("0")
        tvGetAllTaskRewardInsertAdShowCount.setText("0")
        tvGetAllTaskRewardInsertAdLastShowTime.setText("0")

        // entries separated by ";", each as "<position>_<count>_<last show time in seconds>"
        val statisticsInfo = SpHelper.getString("INTERSTITIAL_AD_STATISTICS_INFO","")!!
        // An empty statistics string returns here, which leaves every per-position view at the
        // zeros set just above.
        if (statisticsInfo.isNullOrEmpty()){
            return
        }
        val infoArray = statisticsInfo.split(";")
        if (infoArray.isEmpty()){
            return
        }
        // For "15_3_90;11_1_60;" the split yields three pieces. The trailing empty piece is
        // skipped. The first piece sets the back-home-page count to 3 and its time from 90000 ms,
        // and the second fills the mine-tab views with 1 and 60000 ms.
        for (info in infoArray){
            if (info.isNullOrEmpty()){
                continue
            }
            val info2 = info.split("_")
            // A piece that does not split into exactly three parts, such as "15_3" or "15_3_90_1",
            // is skipped and no view is changed.
            if (info2.size != 3){
                continue
            }
            when{
                info.startsWith("15_") -> {
                    // The count part is shown as its raw text without parsing. Only the time part
                    // is parsed to Long and multiplied by 1000.
                    tvBackHomePageInsertAdShowCount.setText(info2[1])
                    tvBackHomePageInsertAdLastShowTime.setText(DateTextUtils.formatTimestamp(info2[2].toLong()*1000))
                }
                info.startsWith("11_") -> {
                    tvMineTabInsertAdShowCount.setText(info2[1])
                    tvMineTabInsertAdLastShowTime.setText(DateTextUtils.formatTimestamp(info2[2].toLong()*1000))
                }
                info.startsWith("23_") ->{
                    tvEnterTaskCenterInsertAdShowCount.setText(info2[1])
                    tvEnterTaskCenterInsertAdLastShowTime.setText(DateTextUtils.formatTimestamp(info2[2].toLong()*1000))
                }

                info.startsWith("24_") -> {
                    tvGetAllTaskRewardInsertAdShowCount.setText(info2[1])
                    tvGetAllTaskRewardInsertAdLastShowTime.setText(DateTextUtils.formatTimestamp(info2[2].toLong()*1000))
                }
            }
        }
    }

    /**
     * Validation runs over all five sections before any write, so one bad field aborts the whole
     * save with a toast and storage is left as it was. The checks are joined with ||, so the first
     * failing section ends the chain.
     */
    private fun saveStrategy(){
        if (!hasValidNumbers(switchInsertAdStrategy.isChecked, etInsertAdDisplayInterval, etInsertAdMaxDisplayQuantity)
            || !hasValidNumbers(switchBackHomePageInsertAdStrategy.isChecked, etBackHomePageInsertAdDisplayInterval, etBackHomePageInsertAdMaxDisplayQuantity)
            || !hasValidNumbers(switchMineTabInsertAdStrategy.isChecked, etMineTabInsertAdDisplayInterval, etMineTabInsertAdMaxDisplayQuantity)
            || !hasValidNumbers(switchEnterTaskCenterInsertAdStrategy.isChecked, etEnterTaskCenterInsertAdDisplayInterval, etEnterTaskCenterInsertAdMaxDisplayQuantity)
            || !hasValidNumbers(switchGetAllTaskRewardInsertAdStrategy.isChecked, etGetAllTaskRewardInsertAdDisplayInterval, etGetAllTaskRewardInsertAdMaxDisplayQuantity)){
            toastShort("请输入有效数字")
            return
        }
        // Each switch state is written even when the switch is off. That section's other keys are
        // then skipped, so their earlier values stay in storage and show up in binding again once
        // the switch is turned back on and saved.
        SpHelper.putBoolean2(ENABLE_INSERT_AD_STRATEGY,switchInsertAdStrategy.isChecked)
        if (switchInsertAdStrategy.isChecked){
            // The interval is stored as a Long and the quantity as an Int, matching the getLong
            // and getInt reads in bindInsertAdStrategy. Every enabled field is checked above
            // before anything is written, so these parses succeed.
            SpHelper.putLong2(INSERT_AD_DISPLAY_INTERVAL,etInsertAdDisplayInterval.text.toString().toLong())
            SpHelper.putInt2(INSERT_AD_MAX_DISPLAY_QUANTITY,etInsertAdMaxDisplayQuantity.text.toString().toInt())
        }


        SpHelper.putBoolean2(ENABLE_BACK_HOME_PAGE_INSERT_AD_STRATEGY,switchBackHomePageInsertAdStrategy.isChecked)
        if (switchBackHomePageInsertAdStrategy.isChecked){
            SpHelper.putLong2(BACK_HOME_PAGE_INSERT_AD_DISPLAY_INTERVAL,etBackHomePageInsertAdDisplayInterval.text.toString().toLong())
            SpHelper.putInt2(BACK_HOME_PAGE_INSERT_AD_MAX_DISPLAY_QUANTITY,etBackHomePageInsertAdMaxDisplayQuantity.text.toString().toInt())
            // The flag is written as true only when the field text is exactly "1", and this field
            // is not part of the validation above.
            SpHelper.putBoolean2(BACK_HOME_PAGE_INSERT_AD_IS_EXCLUSIVE,etBackHomePageInsertAdIsExclusive.text.toString()=="1" )
            SpHelper.putBoolean2(BACK_HOME_PAGE_INSERT_AD_GLOBAL_FREQUENCY_CONTROL,etBackHomePageInsertAdGlobalFrequencyControl.text.toString()=="1" )
        }


        SpHelper.putBoolean2(ENABLE_MINE_TAB_INSERT_AD_STRATEGY,switchMineTabInsertAdStrategy.isChecked)
        if (switchMineTabInsertAdStrategy.isChecked){
            SpHelper.putLong2(MINE_TAB_INSERT_AD_DISPLAY_INTERVAL,etMineTabInsertAdDisplayInterval.text.toString().toLong())
            SpHelper.putInt2(MINE_TAB_INSERT_AD_MAX_DISPLAY_QUANTITY,etMineTabInsertAdMaxDisplayQuantity.text.toString().toInt())
            SpHelper.putBoolean2(MINE_TAB_INSERT_AD_IS_EXCLUSIVE,etMineTabInsertAdIsExclusive.text.toString()=="1" )
            SpHelper.putBoolean2(MINE_TAB_INSERT_AD_GLOBAL_FREQUENCY_CONTROL,etMineTabInsertAdGlobalFrequencyControl.text.toString()=="1" )
        }

        SpHelper.putBoolean2(ENABLE_ENTER_TASK_CENTER_INSERT_AD_STRATEGY,switchEnterTaskCenterInsertAdStrategy.isChecked)
        if (switchEnterTaskCenterInsertAdStrategy.isChecked){
            SpHelper.putLong2(ENTER_TASK_CENTER_INSERT_AD_DISPLAY_INTERVAL,etEnterTaskCenterInsertAdDisplayInterval.text.toString().toLong())
            SpHelper.putInt2(ENTER_TASK_CENTER_INSERT_AD_MAX_DISPLAY_QUANTITY,etEnterTaskCenterInsertAdMaxDisplayQuantity.text.toString().toInt())
            SpHelper.putBoolean2(ENTER_TASK_CENTER_INSERT_AD_GLOBAL_FREQUENCY_CONTROL,etEnterTaskCenterInsertAdGlobalFrequencyControl.text.toString()=="1" )
        }

        SpHelper.putBoolean2(ENABLE_GET_ALL_TASK_REWARD_INSERT_AD_STRATEGY,switchGetAllTaskRewardInsertAdStrategy.isChecked)
        if (switchGetAllTaskRewardInsertAdStrategy.isChecked){
            SpHelper.putLong2(GET_ALL_TASK_REWARD_INSERT_AD_DISPLAY_INTERVAL,etGetAllTaskRewardInsertAdDisplayInterval.text.toString().toLong())
            SpHelper.putInt2(GET_ALL_TASK_REWARD_INSERT_AD_MAX_DISPLAY_QUANTITY,etGetAllTaskRewardInsertAdMaxDisplayQuantity.text.toString().toInt())
            SpHelper.putBoolean2(GET_ALL_TASK_REWARD_INSERT_AD_GLOBAL_FREQUENCY_CONTROL,etGetAllTaskRewardInsertAdGlobalFrequencyControl.text.toString()=="1" )
        }

        // The views are not re-bound after saving, so the show counts and times stay as they were
        // loaded when the screen opened.
        toastShort("保存成功")
    }

    /**
     * Returns true for a disabled section without reading its text. For an enabled section, the
     * interval must parse as Long and the quantity as Int. "30" and "5" pass, and so does "-5". An
     * empty field, "1.5" or a quantity beyond Int range such as "3000000000" fails. The text flag
     * fields are not checked here.
     */
    private fun hasValidNumbers(enabled: Boolean, interval: EditText, quantity: EditText): Boolean =
        !enabled || (interval.text.toString().toLongOrNull() != null && quantity.text.toString().toIntOrNull() != null)

    /**
     * setContentView has to run before any lazy view field is touched. The save listener is
     * attached before the views are filled, and binding runs once for each creation of the
     * activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_insert_ad_check_strategy)
        initCommonTopBarView()
        setTopBarTitle("插屏广告策略")
        setTopBarRightText("保存")
        setTopBarRightTextSize(16)
        setTopBarRightTextColor("#00A9FF")

        // The view with id topbar_right_textview, which shows the right-hand text set just above,
        // acts as the save button. Each tap runs the full validate-then-write pass.
        findViewById<TextView>(R.id.topbar_right_textview).setOnClickListener {
            saveStrategy()
        }
        bindInsertAdStrategy()
    }
}
