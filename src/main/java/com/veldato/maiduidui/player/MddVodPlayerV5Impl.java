/*
 * Works like the V3 player, but also sets render PTS type 2 on each stream-switch helper after the
 * V3 playlist limit is applied.
 */
package com.veldato.maiduidui.player;

import android.content.Context;

public class MddVodPlayerV5Impl extends MddVodPlayerV3Impl {
    public MddVodPlayerV5Impl(Context context) {
        super(context);
    }

    @Override
    public void afterSelectStreamUtilCreate(IjkSelectStreamUtil selectStreamUtil) {
        super.afterSelectStreamUtilCreate(selectStreamUtil);
        selectStreamUtil.setRenderPtsType(2);
    }
}
