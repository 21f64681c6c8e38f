package com.veldato.maiduidui.fragment;

import android.view.View;

public class FragmentLiveRoomLongClickConsumer implements View.OnLongClickListener {
  public final FragmentLiveRoom.ListenerHost owner;
  public FragmentLiveRoomLongClickConsumer(FragmentLiveRoom.ListenerHost host) {
    this.owner = host;
  }

  @Override
  public boolean onLongClick(View view) {
    return true;
  }
}
