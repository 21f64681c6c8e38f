/*
 * Background thread that passes one URL, fixed at construction, to VideoCacheManager.deleteCache
 * off the calling thread.
 */
package com.veldato.maiduidui.fragment;

import config.VideoCacheManager;

public final class DeleteThread extends Thread {
   private final String url;

   public DeleteThread(String url) {
      this.url = url;
   }

   @Override
   public void run() {
      super.run();
      VideoCacheManager.getInstance().deleteCache(this.url);
   }
}
