package com.veldato.maiduidui.player;

/**
 * 播放引擎内部（不对外）
 */
public interface MDDPlayerInternalMonitor {

}
