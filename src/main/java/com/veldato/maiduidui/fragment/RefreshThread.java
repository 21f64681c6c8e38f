/*
 * Background loader for FragmentVodCacheList: fetches cache entries from VideoCacheManager, all of
 * them or those of one type, sums their sizes into a summary shown through showLog, and posts the
 * replacement of the fragment's datas with notifyDataSetChanged to the UI thread. The fragment's
 * view must already exist, since recyclerViewCache is used for posting.
 */
package com.veldato.maiduidui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache2.CacheInfo;

import config.VideoCacheManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class RefreshThread extends Thread {
   private final String type;
   private final FragmentVodCacheList fragment;

   public RefreshThread(String type, FragmentVodCacheList fragment) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public void run() {
      super.run();
      List<CacheInfo> caches;
      // TextUtils.isEmpty treats null and "" alike, so both load every cache.
      if (TextUtils.isEmpty(this.type)) {
         caches = VideoCacheManager.getInstance().getAllCaches();
      } else {
         caches = VideoCacheManager.getInstance().getCachesByType(this.type);
      }

      final List<CacheInfo> loaded = new ArrayList<>();
      // A null result counts as no caches, giving 0 MB and 0 files.
      if (caches != null) {
         loaded.addAll(caches);
      }

      long totalSize = 0L;

      for (Iterator<CacheInfo> iterator = loaded.iterator(); iterator.hasNext(); ) {
         CacheInfo info = iterator.next();
         // Sizes are summed in bytes and the total is converted to whole MB afterwards.
         totalSize += info.getFileSize();
      }

      Object[] args = new Object[]{totalSize / 1024L / 1024L, loaded.size()};
      String message = String.format("共有缓存数据 %s MB, %s 个缓存文件", Arrays.copyOf(args, args.length));
      this.fragment.showLog(message);
      View cacheView = this.fragment.recyclerViewCache;
      final FragmentVodCacheList target = this.fragment;

      // The posted block swaps in loaded, a list this thread built itself, rather than the list
      // VideoCacheManager returned.
      cacheView.post(() -> {
         target.datas.clear();
         target.datas.addAll(loaded);
         RecyclerView.Adapter listAdapter = target.adapter;
         listAdapter.notifyDataSetChanged();
      });
   }
}
