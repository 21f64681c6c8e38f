package com.veldato.maiduidui.view.mineTab

import android.widget.ImageView
import com.veldato.maiduidui.R.id as ViewIds
import functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

internal class IvUserVipLambda(@JvmField val layout: MineUserInfoLayout) : Lambda<ImageView?>(0), ZeroArgFunction {

    /**
     * Uses a distinct id from iv_vip and iv_year_card_vip, so each lambda resolves its own view.
     */
    override fun invoke(): ImageView? =
        this.layout.findViewById(ViewIds.iv_user_vip)
}
