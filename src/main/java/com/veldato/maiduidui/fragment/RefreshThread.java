package com.veldato.maiduidui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache2.CacheInfo;

import config.VideoCacheManager;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Reloads the fragment's list on its own thread. A null or empty type loads all caches; any other
 * type loads only that type.
 */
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
      if (TextUtils.isEmpty(this.type)) {
         caches = VideoCacheManager.getInstance().getAllCaches();
      } else {
         caches = VideoCacheManager.getInstance().getCachesByType(this.type);
      }

      this.fragment.datas.clear();
      // A null result leaves the list empty.
      if (caches != null) {
         this.fragment.datas.addAll(caches);
      }

      long totalSize = 0L;

      for (Iterator<CacheInfo> iterator = this.fragment.datas.iterator(); iterator.hasNext(); ) {
         CacheInfo info = iterator.next();
         // Sizes are truncated to whole MB per entry before summing, so entries under 1 MB add
         // nothing.
         totalSize += info.getFileSize() / 1024L / 1024L;
      }

      Object[] args = new Object[]{totalSize, this.fragment.datas.size()};
      String message = String.format("共有缓存数据 %s MB, %s 个缓存文件", Arrays.copyOf(args, args.length));
      this.fragment.showLog(message);
      View cacheView = this.fragment.recyclerViewCache;
      final FragmentVodCacheList target = this.fragment;

      cacheView.post(() -> {
         RecyclerView.Adapter listAdapter = target.adapter;
         listAdapter.notifyDataSetChanged();
      });
   }
}
