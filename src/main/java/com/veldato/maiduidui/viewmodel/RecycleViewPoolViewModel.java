/*
 * Keeps one shared RecyclerView.RecycledViewPool per adapter name, so lists using the same adapter
 * reuse view holders. getViewPool creates a pool on the first request for a name, stores it in
 * poolCache and sets per-view-type capacity limits chosen by comparing the name with known adapter
 * classes; later requests return the cached pool. Some limits use fixed view-type numbers, and
 * others come from reflecting over public fields of ModuleDataType and RecommendData. onCleared
 * and clearAll empty every pool and the cache, so the next request builds and limits a fresh pool.
 */
package com.veldato.maiduidui.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.adapter.FragmentModuleAdapter;
import com.veldato.maiduidui.adapter.FragmentModuleStaggeredAdapter;
import com.veldato.maiduidui.adapter.IconEntranceAdapter;
import com.veldato.maiduidui.adapter.ListContentAdapter;
import com.veldato.maiduidui.adapter.MultiBannerAdapter;
import com.veldato.maiduidui.adapter.SmallGoodsModuleItemAdapter;
import com.veldato.maiduidui.adapter.VodBannerThemeItemAdapter;
import com.veldato.maiduidui.constant.ModuleDataType;
import com.veldato.maiduidui.entry.RecommendData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.common.DebugLog2;

/**
 * Desc : RecycleViewPool帮助类
 */
public class RecycleViewPoolViewModel extends ViewModel {
    private String TAG = RecycleViewPoolViewModel.class.getSimpleName();
    /**
     * Keyed by the string passed to getViewPool; only names that handlerPoolSize recognises get
     * custom limits, otherwise the pool keeps RecyclerView's default of five held views per type.
     */
    private Map<String, RecyclerView.RecycledViewPool> poolCache = new HashMap<String, RecyclerView.RecycledViewPool>();

    /**
     * Clears each pool's held views before dropping the map entries; the pool count is logged
     * before anything is removed.
     */
    private void _clear() {
        DebugLog2.printToConsole(TAG, "释放数据:" + poolCache.size());
        Iterator iterator = poolCache.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            RecyclerView.RecycledViewPool pool = poolCache.get(key);
            if (pool != null) {
                pool.clear();
            }
        }
        poolCache.clear();
    }

    /**
     * Picks a limit set by comparing the name with adapter classes in order; the first match wins,
     * and an unmatched name leaves the pool unchanged.
     */
    private void handlerPoolSize(RecyclerView.RecycledViewPool pool, String name) {
        if (TextUtils.equals(name, FragmentModuleAdapter.class.getName())) {
            setModuleFragmentAdapterSize(pool);
        } else if (TextUtils.equals(name, ListContentAdapter.class.getName())) {
            setListContentAdapterSize(pool);
        } else if (TextUtils.equals(name, VodBannerThemeItemAdapter.class.getName())) {
            setMoreVodBannerThemeAdapterSize(pool);
        } else if (TextUtils.equals(name, FragmentModuleStaggeredAdapter.class.getName())) {
            setModuleStaggeredAdapterSize(pool);
        } else if (TextUtils.equals(name, IconEntranceAdapter.class.getName())) {
            setIconEntranceAdapterSize(pool);
        } else if (TextUtils.equals(name, SmallGoodsModuleItemAdapter.class.getName())) {
            setSmallGoodsModuleItemAdapterSize(pool);
        } else if (TextUtils.equals(name, MultiBannerAdapter.class.getSimpleName())) {
            setTopBannerItemAdapterSize(pool);
        }
    }

    /**
     * 栏目icon模块
     */
    private void setIconEntranceAdapterSize(RecyclerView.RecycledViewPool pool) {
        pool.setMaxRecycledViews(700001, 9);
        pool.setMaxRecycledViews(700002, 2);
    }

    /**
     * 小商品模块
     */
    private void setSmallGoodsModuleItemAdapterSize(RecyclerView.RecycledViewPool pool) {
        pool.setMaxRecycledViews(700003, 9);
    }

    /**
     * 多频道
     */
    private void setMoreVodBannerThemeAdapterSize(RecyclerView.RecycledViewPool pool) {
        pool.setMaxRecycledViews(1, 20);

    }

    /**
     * 大类目栏目适配器
     */
    public void setModuleFragmentAdapterSize(RecyclerView.RecycledViewPool pool) {

        // getFields returns public fields, inherited ones included; each is read as a static int
        // view type and capped at 15, so a field holding 3 lets the pool keep up to 15 holders of
        // type 3. The class argument to getInt is ignored for static fields.
        Field[] fields = ModuleDataType.class.getFields();
        if (fields == null || fields.length == 0) {
            return;
        }
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                pool.setMaxRecycledViews(field.getInt(ModuleDataType.class), 15);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public void showModuleFragmentAdapterSize(RecyclerView.RecycledViewPool pool) {
        Field[] fields = ModuleDataType.class.getFields();
        if (fields == null || fields.length == 0) {
            return;
        }
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                pool.getRecycledViewCount(field.getInt(ModuleDataType.class));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public void testPool() {
        Iterator iterator = poolCache.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            RecyclerView.RecycledViewPool pool = poolCache.get(key);
            if (TextUtils.equals((String) key, FragmentModuleAdapter.class.getName())) {
                showModuleFragmentAdapterSize(pool);
            } else if (TextUtils.equals((String) key, VodBannerThemeItemAdapter.class.getName())) {
                pool.getRecycledViewCount(1);
            } else if (TextUtils.equals((String) key, FragmentModuleStaggeredAdapter.class.getName())) {
                Field[] fields = RecommendData.class.getFields();
                if (fields == null || fields.length == 0) {
                    return;
                }
                for (Field field : fields) {
                    try {
                        field.setAccessible(true);

                        pool.getRecycledViewCount(field.getInt(RecommendData.class));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Staggered布局模块
     */
    private void setModuleStaggeredAdapterSize(RecyclerView.RecycledViewPool pool) {

        // These fixed types get 20 held views first; any ITEM_ field of RecommendData with one of
        // these values is later reset to 15, since setMaxRecycledViews replaces the earlier limit.
        pool.setMaxRecycledViews(100000, 20);
        pool.setMaxRecycledViews(100009, 20);
        pool.setMaxRecycledViews(100001, 20);
        pool.setMaxRecycledViews(100002, 20);
        pool.setMaxRecycledViews(100007, 20);

        Field[] fields = RecommendData.class.getFields();
        if (fields == null || fields.length == 0) {
            return;
        }
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                String name = field.getName();
                // Only constants whose names start with ITEM_ are treated as view types; other
                // public fields are ignored.
                if (!TextUtils.isEmpty(name) && name.startsWith("ITEM_")) {
                    pool.setMaxRecycledViews(field.getInt(RecommendData.class), 15);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }


    private void setTopBannerItemAdapterSize(RecyclerView.RecycledViewPool pool) {
        pool.setMaxRecycledViews(0, 20);
        pool.setMaxRecycledViews(1, 20);
        pool.setMaxRecycledViews(2, 20);
    }


    /**
     * Lazily creates and configures the pool for adapterName; limits are applied only on creation,
     * so a cached pool keeps whatever limits it already had.
     */
    public RecyclerView.RecycledViewPool getViewPool(String adapterName) {
        RecyclerView.RecycledViewPool pool = poolCache.get(adapterName);
        if (pool == null) {
            pool = new MddRecycledViewPool();
            poolCache.put(adapterName, pool);
            handlerPoolSize(pool, adapterName);
            DebugLog2.printToConsole(TAG, "创建 pool:" + adapterName);
        } else {
            DebugLog2.printToConsole(TAG, "缓存获取pool:" + adapterName);
        }
        DebugLog2.printToConsole(TAG, "线程池大小:" + poolCache.size());
        return pool;
    }


    @Override
    public void onCleared() {
        // Runs when the owning scope is destroyed and releases all pooled views through the same
        // routine as clearAll.
        super.onCleared();
        _clear();
    }

    /**
     * Pool type handed out by getViewPool; it records every distinct view type it receives and
     * otherwise behaves as a plain RecycledViewPool.
     */
    public static class MddRecycledViewPool extends RecyclerView.RecycledViewPool {
        private List<Integer> viewTypes = new ArrayList<>();


        @Override
        public void putRecycledView(RecyclerView.ViewHolder scrap) {
            // The contains check keeps viewTypes free of duplicates, so putting holders of types
            // 5, 5 and 7 leaves [5, 7].
            int viewType = scrap.getItemViewType();
            if (!viewTypes.contains(viewType)) {
                viewTypes.add(viewType);
            }
            super.putRecycledView(scrap);
        }

        @Override
        public void clear() {
            super.clear();
        }
    }


    private void setListContentAdapterSize(RecyclerView.RecycledViewPool pool) {
        // Six consecutive types starting at 100000 each keep up to 10 views in ListContentAdapter
        // pools.
        pool.setMaxRecycledViews(100000, 10);
        pool.setMaxRecycledViews(100001, 10);
        pool.setMaxRecycledViews(100002, 10);
        pool.setMaxRecycledViews(100003, 10);
        pool.setMaxRecycledViews(100004, 10);
        pool.setMaxRecycledViews(100005, 10);
    }

    /**
     * Releases pools without waiting for the ViewModel to be cleared; the next getViewPool call
     * for any name creates a new pool.
     */
    public void clearAll() {
        _clear();
    }
}
