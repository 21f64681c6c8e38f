/*
 * Lets a tester view and override the config string for the package added/removed broadcast. The
 * online value comes from AppInfoModel.getAppConfig, and a local override is kept in
 * PreferenceUtils under the key with the _TEST suffix. Whenever the override is non-empty it wins.
 * Save writes the edited text as the override, and reset clears it and reloads the display.
 * initView must bind the view fields before showConfigInfo runs, because showConfigInfo only
 * writes through those fields.
 */
package com.veldato.maiduidui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.common2.PreferenceUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.model.AppInfoModel

class CoderTestBroadcastStrategyFragment : BaseFragment() {
    ///////////////////////////////////////////////////////////////////////////
    // 伴随
    ///////////////////////////////////////////////////////////////////////////
    companion object {
        private val TAG = CoderTestBroadcastStrategyFragment::class.java.simpleName

        fun create(): CoderTestBroadcastStrategyFragment {
            return CoderTestBroadcastStrategyFragment()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 变量
    ///////////////////////////////////////////////////////////////////////////

    private var btnResetServerConfig: Button? = null

    /**
     * Button fields stay null until initView binds them.
     */
    private var btnSave: Button? = null

    /**
     * EditText that both shows the current config and supplies the text that Save stores.
     */
    private var tvConfigInfo: EditText? = null

    private var tvTitle: TextView? = null

    ///////////////////////////////////////////////////////////////////////////
    // 私有方法
    ///////////////////////////////////////////////////////////////////////////
    private fun showConfigInfo() {
        tvTitle?.text = "线上配置数据"
        // Declared var because a non-empty local override replaces it below.
        var result = AppInfoModel.getAppConfig("PACKAGE_ADDED_AND_REMOVED_BROADCAST_CONFIG", "")
        val result2 = PreferenceUtils.getString("PACKAGE_ADDED_AND_REMOVED_BROADCAST_CONFIG_TEST", "")
        // 本地测试配置优先于线上配置
        if (result2.isNotEmpty()) {
            tvTitle?.text = "本地配置数据"
            result = result2
        }

        // If both the online and local values are empty, the field is shown empty under the online
        // title.
        tvConfigInfo?.setText(result)
    }

    ///////////////////////////////////////////////////////////////////////////
    // 公开方法
    ///////////////////////////////////////////////////////////////////////////
    fun initView(root: View) {
        tvConfigInfo = root.findViewById(R.id.tvConfigInfo)
        btnSave = root.findViewById(R.id.btnSave)
        tvTitle = root.findViewById(R.id.tvTitle)
        btnResetServerConfig = root.findViewById(R.id.btnResetServerConfig)

        btnSave?.setOnClickListener {
            // Text is null only when the field is unbound. Empty text is still saved, and because
            // showConfigInfo treats "" as no override, saving an empty field acts like a reset on
            // the next load.
            val result = tvConfigInfo?.text?.toString()
            result?.let {
                // The title switches to the local label at once, but the field is not reloaded and
                // keeps the text as typed.
                tvTitle?.text = "本地配置数据"
                PreferenceUtils.putString("PACKAGE_ADDED_AND_REMOVED_BROADCAST_CONFIG_TEST", it)
            }
        }

        btnResetServerConfig?.setOnClickListener {
            // Clears the override by storing "" rather than removing the key. The next
            // showConfigInfo then falls back to the online value and its title.
            PreferenceUtils.putString("PACKAGE_ADDED_AND_REMOVED_BROADCAST_CONFIG_TEST", "")
            showConfigInfo()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 重写方法
    ///////////////////////////////////////////////////////////////////////////

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // Called after initView so the fields it writes to are already bound.
        showConfigInfo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The container is not passed, so the layout is inflated without parent layout params.
        return inflater.inflate(R.layout.fragment_coder_test_broadcast_strategy, null)
    }
}
