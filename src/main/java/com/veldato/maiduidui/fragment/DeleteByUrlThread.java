/*
 * Background thread that removes the cache for one URL, fixed at construction, via
 * VideoCacheManager.deleteCacheByUrl.
 */
package com.veldato.maiduidui.fragment;

import config.VideoCacheManager;

public final class DeleteByUrlThread extends Thread {
   private final String url;

   public DeleteByUrlThread(String url) {
      this.url = url;
   }

   @Override
   public void run() {
      super.run();
      VideoCacheManager.getInstance().deleteCacheByUrl(this.url);
   }
}
