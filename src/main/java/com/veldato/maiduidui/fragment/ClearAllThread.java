/*
 * Background thread that deletes every video cache entry through the VideoCacheManager singleton.
 */
package com.veldato.maiduidui.fragment;

import config.VideoCacheManager;

public final class ClearAllThread extends Thread {
   @Override
   public void run() {
      super.run();
      VideoCacheManager.getInstance().deleteAllCaches();
   }
}
