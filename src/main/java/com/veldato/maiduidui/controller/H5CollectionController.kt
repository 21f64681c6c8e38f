/*
 * Links calendar reminder actions from a NoticeItem to a CalendarOnlyBooking helper, and when that
 * helper reports back, switches on the push settings still cached as 0. mddCalendar rebuilds the
 * booking on every call, then collects or cancels. The booking's callback sends a SettingParam
 * through SettingViewModel, and its observer applies the push state, caches it in LegacySpUtil and
 * chains the next setting. The host must forward onRequestPermissionsResult, and lifecycle events
 * reach the booking only when a non-null owner was given.
 */
package com.veldato.maiduidui.controller

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.booking.BookingHelper
import app.booking.CalendarOnlyBooking
import com.veldato.maiduidui.http.params.SettingParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.model.MddRemindPara
import com.veldato.maiduidui.viewmodel.SettingViewModel
import app.common.CalendarReminderHelper2
import app.common.PushNotificationHelper
import ad.shortvideo.pendant.NoticeItem
import app.util5.LegacySpUtil

class H5CollectionController(val owner: LifecycleOwner?, val activity: AppCompatActivity) :
    DefaultLifecycleObserver {
    /**
     * Stays null when owner is null, which also turns the booking result callback below into a
     * no-op.
     */
    private var viewModel: SettingViewModel? = null

    init {
        if (owner != null) {
            viewModel = SettingViewModel()
            owner.lifecycle?.addObserver(this)
            // Runs for every result. SUCCESS applies and caches the setting, LOADING stops early,
            // and any other status falls through to the chaining step.
            viewModel?.updateSettingResults()?.observe(owner, Observer {
                it ?: return@Observer
                when (it.status) {
                    Status.LOADING -> return@Observer
                    Status.SUCCESS -> {
                        val setting = it.data?.setting ?: return@Observer
                        val key = setting.settingEnum
                        val isOpen = setting.isOpen
                        if (isOpen == 1) {
                            PushNotificationHelper.turnOnPush2(activity)
                        } else {
                            PushNotificationHelper.turnOffPush2(activity)
                        }
                        // Caches the returned isOpen under the setting's key; the booking callback
                        // reads these cached values to decide which settings still need turning
                        // on.
                        LegacySpUtil.putInt(key, isOpen)
                    }
                    else -> {
                    }
                }

                // 还有下一个设置项时继续开启
                val param = (it.param ?: return@Observer) as SettingParam
                // Chains one follow-up request. For example, PUSH_RECEIVE_SYSTEM with next
                // PUSH_VOD_UPDATE leads to a new request built from PUSH_VOD_UPDATE and 1. This
                // also happens when the first request did not succeed.
                if (param.nextSettingEnum == null) return@Observer
                viewModel?.updateSetting(SettingParam(param.nextSettingEnum, 1))
            })
        }
    }

    private var notificationsTips: BookingHelper? = null
    fun mddCalendar(item: NoticeItem?) {
        if (item == null) return
        if (!item.isValid) return


        initCollectionStatus(item)

        // Action 1 collects and 2 cancels; any other value only rebuilds the booking.
        when (item.action) {
            1 -> {
                add()
            }
            2 -> {
                cancel()
            }
        }
    }

    private fun initCollectionStatus(item: NoticeItem?) {
        notificationsTips = null//每次都会重新创建
        item ?: return
        val booking = CalendarOnlyBooking(activity, mddCalendarUtil, item.uuid)
        notificationsTips = booking
        booking.setRemindPara(MddRemindPara.create(item))
        notificationsTips?.setListener(openSysNotificationListener)
    }


    private val mddCalendarUtil: CalendarReminderHelper2 by lazy { CalendarReminderHelper2(activity) }


    /**
     * Ignores the reported state. If both cached values are 0, it sends PUSH_RECEIVE_SYSTEM with
     * PUSH_VOD_UPDATE queued next. If only PUSH_VOD_UPDATE is 0, it sends that key alone. If both
     * are nonzero, it sends nothing.
     */
    private val openSysNotificationListener = BookingHelper.ResultCallback { state->
        viewModel ?: return@ResultCallback
        var s1 = LegacySpUtil.getInt("PUSH_VOD_UPDATE", 0)
        var s2 = LegacySpUtil.getInt("PUSH_RECEIVE_SYSTEM", 0)
        if (s1 != 0 && s2 != 0) return@ResultCallback
        val param = SettingParam()
        param.isOpen = 1
        when {
            s2 == 0 && s1 == 0 -> {
                param.settingEnum = "PUSH_RECEIVE_SYSTEM"
                param.nextSettingEnum = "PUSH_VOD_UPDATE"
            }
            else -> {
                if (s2 == 0) {
                    param.settingEnum = "PUSH_RECEIVE_SYSTEM"
                }
                if (s1 == 0) {
                    param.settingEnum = "PUSH_VOD_UPDATE"
                }
            }
        }
        viewModel?.updateSetting(
            param
        )
    }



    fun add() {
        notificationsTips?.onCollect()
    }

    fun cancel() {
        notificationsTips?.onCancel()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        notificationsTips?.onNotificationResumed()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle?.removeObserver(this)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        notificationsTips?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
