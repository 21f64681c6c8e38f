/*
 * Screen for inspecting and clearing the video proxy cache. Buttons start background work:
 * RefreshThread queries VideoCacheManager for all, mp4 or ts entries, toRefreshCacheDir lists raw
 * files in the proxy cache directory, and the two clear buttons delete through VideoCacheManager
 * or ProxyCacheManager. Workers build their own lists, report a size summary through showLog, and
 * post the replacement of datas together with notifyDataSetChanged. initView must run first,
 * because the workers and showLog dereference recyclerViewCache, textViewLog and adapter.
 */
package com.veldato.maiduidui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.ProxyCacheAdapter;
import com.veldato.maiduidui.base.BaseFragment;

import app.cache2.CacheInfo;
import app.common.ProxyCacheManager;
import config.VideoCacheManager;
import plugins.PluginRegistry;
import app.common.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FragmentVodCacheList extends BaseFragment {
   /**
    * Created in initView over datas; every change to datas is followed by notifyDataSetChanged on
    * it.
    */
   @Nullable
   ProxyCacheAdapter adapter;
   /**
    * Also the view whose post runs the list replacement from worker threads on the UI thread.
    */
   @Nullable
   RecyclerView recyclerViewCache;
   /**
    * Written only through showLog, which posts the text so worker threads can call it.
    */
   @Nullable
   private TextView textViewLog;
   /**
    * Backing list shared with the adapter. Worker threads load into their own list and post the
    * replacement together with notifyDataSetChanged, so the list changes only on the UI thread.
    */
   @NotNull
   final ArrayList<CacheInfo> datas = new ArrayList<CacheInfo>();

   @Nullable
   @Override
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_vod_cache_list, null);
      this.initView(view);
      return view;
   }

   private final void initView(View view) {
      // Loads the proxy cache SDK before any of the buttons below can reach the cache managers.
      PluginRegistry.Companion.loadProxyCacheSdk();
      this.recyclerViewCache = view.findViewById(R.id.recycler_view_cache);
      this.textViewLog = view.findViewById(R.id.text_log);
      this.adapter = new ProxyCacheAdapter(this.datas);
      RecyclerView recyclerView = this.recyclerViewCache;
      recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
      recyclerView = this.recyclerViewCache;
      recyclerView.setAdapter(this.adapter);
      final FragmentVodCacheList fragment = this;
      view.findViewById(R.id.btn_all).setOnClickListener(v -> {
         // An empty type makes RefreshThread load every cache entry; the toast reports count and
         // size in MB from a separate query.
         fragment.toRefresh("");
         VideoCacheManager.getInstance().queryCacheSize((count, sizeMb) -> {
            Context context = fragment.context;
            Object[] args = new Object[]{count, sizeMb};
            String message = String.format("cacheInfo %s(个) %s(MB)", Arrays.copyOf(args, args.length));
            ToastUtils.showShortMessage(context, message);
         });
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });
      view.findViewById(R.id.btn_mp4).setOnClickListener(v -> {
         fragment.toRefresh("mp4");
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });
      view.findViewById(R.id.btn_ts).setOnClickListener(v -> {
         fragment.toRefresh("ts");
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });
      view.findViewById(R.id.btn_clear).setOnClickListener(v -> {
         // The rows disappear at once on the UI thread, while the actual deletion of all caches
         // runs later on ClearAllThread.
         fragment.datas.clear();
         RecyclerView.Adapter listAdapter = fragment.adapter;
         listAdapter.notifyDataSetChanged();
         new ClearAllThread().start();
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });
      view.findViewById(R.id.btn_file).setOnClickListener(v -> {
         fragment.toRefreshCacheDir();
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });
      view.findViewById(R.id.btn_clear_from_dir).setOnClickListener(v -> {
         // Clears cache data through ProxyCacheManager without touching datas, so the rows stay
         // until the next refresh.
         ProxyCacheManager.Companion.get().clearCacheData();
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });
      ProxyCacheAdapter cacheAdapter = this.adapter;
      cacheAdapter.setDelListener(position -> {
         // The URL is read before remove, since removing first would shift the list and pick the
         // next entry's URL.
         fragment.toDelByUrl(fragment.datas.get(position).getUrl());
         fragment.datas.remove(position);
         RecyclerView.Adapter listAdapter = fragment.adapter;
         listAdapter.notifyDataSetChanged();
      });
   }

   private final void toDel(String url) {
      new DeleteThread(url).start();
   }

   private final void toDelByUrl(String url) {
      new DeleteByUrlThread(url).start();
   }

   private final void toRefresh(String type) {
      new RefreshThread(type, this).start();
   }

   // Lists the cache files found on disk as mp4 entries.
   private final void toRefreshCacheDir() {
      final FragmentVodCacheList fragment = this;
      (new Thread() {
         @Override
         public void run() {
            super.run();
            final List<CacheInfo> loaded = new ArrayList<>();
            // A null directory, or listFiles returning null for a missing or unreadable directory,
            // yields an empty list, so the summary reads 0 MB and 0 files.
            File cacheDir = ProxyCacheManager.Companion.get().getCacheDirectory(fragment.context);
            File[] dirFiles = cacheDir == null ? null : cacheDir.listFiles();
            List<File> files = dirFiles == null ? new ArrayList<>() : Arrays.asList(dirFiles);

            for (File file : files) {
               if (files.size() > 0) {
                  CacheInfo info = new CacheInfo();
                  info.setFileName(file.getName());
                  info.setFileType("mp4");
                  info.setFileSize(file.length());
                  // Entries found on disk carry no URL; only file name, size in bytes and absolute
                  // path are filled in.
                  info.setUrl(null);
                  info.setPath(file.getAbsolutePath());
                  loaded.add(info);
               }
            }

            long totalSize = 0L;

            for (Iterator<CacheInfo> iterator = loaded.iterator(); iterator.hasNext(); ) {
               CacheInfo info = iterator.next();
               // Sizes are summed in bytes and the total is converted to whole MB afterwards.
               totalSize += info.getFileSize();
            }

            // Integer division truncates: 5,000,000 bytes become 4882 KB and then 4 MB, so
            // anything under 1 MB shows as 0.
            Object[] args = new Object[]{totalSize / 1024L / 1024L, loaded.size()};
            String message = String.format("共有缓存数据 %s MB, %s 个缓存文件", Arrays.copyOf(args, args.length));
            fragment.showLog(message);
            View cacheView = fragment.recyclerViewCache;

            // Clear, addAll and notify are posted together so the adapter never sees datas change
            // off the UI thread.
            cacheView.post(() -> {
               fragment.datas.clear();
               fragment.datas.addAll(loaded);
               RecyclerView.Adapter listAdapter = fragment.adapter;
               listAdapter.notifyDataSetChanged();
            });
         }
      }).start();
   }

   /**
    * Callable from worker threads because the text is set inside a post to the log view; posts run
    * in order, so the last posted text stays.
    */
   final void showLog(String text) {
      View logView = this.textViewLog;
      final FragmentVodCacheList fragment = this;
      logView.post(() -> {
         TextView textView = fragment.textViewLog;
         textView.setText(text);
      });
   }
}
