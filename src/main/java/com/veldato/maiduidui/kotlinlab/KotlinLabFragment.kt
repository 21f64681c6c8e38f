/*
 * Shows a screen with a status text and a login button, where every tap writes the auth-failed
 * string into the status text. onCreateView inflates the layout first, then onViewCreated looks up
 * the views and wires the click handler. Each lifecycle override calls super first and then
 * reports the event to the SensorsData FragmentTrackHelper.
 */
package com.veldato.maiduidui.kotlinlab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R

class KotlinLabFragment : Fragment() {
    /**
     * Both lateinit fields are assigned only in onViewCreated, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loginButton: Button
    private lateinit var statusTextView: TextView

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化UI
        statusTextView = view.findViewById(R.id.status_text_view)
        loginButton = view.findViewById(R.id.login_button)
        // Each tap writes the same string, so repeated taps leave the text unchanged.
        loginButton.setOnClickListener {
            // 显示错误消息
            statusTextView.text = requireContext().getString(R.string.auth_failed)
            // Reports the click only after the status text has been updated.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Reports view creation once the views are bound and the listener is set.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot leaves attaching the returned view to the fragment
        // manager.
        return inflater.inflate(R.layout.fragment_kotlin_lab, container, false)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint is forwarded after super has stored it.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        private const val TAG = "LoginFragment"
    }
}
