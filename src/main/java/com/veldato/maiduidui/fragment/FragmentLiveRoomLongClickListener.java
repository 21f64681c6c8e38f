/*
 * Long-press listener bound to a FragmentLiveRoom that consumes each long press without acting on
 * it.
 */
package com.veldato.maiduidui.fragment;

import android.view.View;

public class FragmentLiveRoomLongClickListener implements View.OnLongClickListener {

    public final FragmentLiveRoom holder;

    public FragmentLiveRoomLongClickListener(FragmentLiveRoom holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true marks the long press handled, so Android does not also deliver a click
        // afterwards.
        return true;
    }
}
