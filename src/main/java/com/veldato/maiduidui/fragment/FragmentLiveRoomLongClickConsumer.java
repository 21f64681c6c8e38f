/*
 * Long-click listener tied to a FragmentLiveRoom that takes every long click by returning true, so
 * no later click handling follows it.
 */
package com.veldato.maiduidui.fragment;

import android.view.View;

public class FragmentLiveRoomLongClickConsumer implements View.OnLongClickListener {
  public final FragmentLiveRoom owner;
  public FragmentLiveRoomLongClickConsumer(FragmentLiveRoom host) {
    this.owner = host;
  }

  @Override
  public boolean onLongClick(View view) {
    return true;
  }
}
