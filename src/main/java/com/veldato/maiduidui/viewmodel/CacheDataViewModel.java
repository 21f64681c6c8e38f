/*
 * Reads cached home data (module lists, recommendations, chat sessions) through
 * HomeCacheRepository and writes module lists into CacheManager2. Each read has a command that
 * sets a MutableLiveData, and a results method that switchMaps it straight to a repository
 * LiveData with no null check. saveModelListCache runs on IoExecutor. It first copies SpHelper
 * entries under the module-list key prefix into CacheManager2, once per process through a static
 * flag shared by all instances, then serializes and stores the new list.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.repository.HomeCacheRepository;
import app.common.CacheManager2;
import app.util2.SpHelper;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util5.IoExecutor;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.db.entity.ChatSession;
import com.veldato.maiduidui.http.model.RecommendDataModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.model.ModuleDataWrapper;

import java.util.List;
import java.util.Map;

public class CacheDataViewModel extends ViewModel {
    private final MutableLiveData<String> paramModuleListCacheData = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> recommendCacheData = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> getChatRoomData = new MutableLiveData<>();
    private HomeCacheRepository cacheDataRepository;
    /**
     * Static, so a migration started by any CacheDataViewModel instance makes every later instance
     * skip it.
     */
    private static volatile boolean sMigrationRunning = false;

    /**
     * 迁移逻辑
     */
    private void migrateSpToACache(String prefix) {
        if (sMigrationRunning) return;
        // runs at most once per process; the flag is never reset
        sMigrationRunning = true;
        // The copy runs on the caller's thread, so saveModelListCache writes the module list only
        // after old entries are copied.
        try {
            Map<String, String> allValues = SpHelper.getStringsWithPrefix(prefix, true);
            // With no legacy entries the method returns here, but the flag is already set, so
            // later saves never look again.
            if (allValues.isEmpty()) return;
            CacheManager2 cache = CacheManager2.getInstance(MddApplication.getApp());
            for (Map.Entry<String, String> entry : allValues.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Keys are copied unchanged, so migrated entries sit under the same prefixed keys
                // that saveModelListCache writes.
                cache.put(key, value);
            }
        } catch (Exception e) {
            // migration is best-effort; failures are ignored
        }
    }



    public void saveModelListCache(String appIdString, List<ModuleDataWrapper> moduleResults) {
        // The key is the stored area value, then "ContentListModules:", then the app id. For
        // example, area "cn" with app id "42" gives "cnContentListModules:42".
        String prefix = LegacySpUtil.getString("APP_USING_AREA") + "ContentListModules:";
        final String LIST_CACHE_KEY_PREFIX = prefix;
        final String HOME_LIST_CACHE_KEY = LIST_CACHE_KEY_PREFIX + appIdString;
        CacheManager2 mAcache = CacheManager2.getInstance(MddApplication.getApp());
        IoExecutor.getInstance().execute(() -> {
            // 异步迁移 SP 数据
            migrateSpToACache(LIST_CACHE_KEY_PREFIX);
            final String json = JsonUtils2.toJson4(moduleResults);
            // Written after the migration in the same task, so the fresh list overwrites any
            // migrated entry for the same app id.
            mAcache.put(HOME_LIST_CACHE_KEY, json);
        });
    }



    public CacheDataViewModel() {
        cacheDataRepository = new HomeCacheRepository();
    }

    public void getChatRoom() {
        // A new NoneParam on each call makes the trigger emit again, re-running getChatSessions.
        getChatRoomData.setValue(new NoneParam());
    }

    public LiveData<List<ChatSession>> getChatRoomCacheResult() {
        return Transformations.switchMap(getChatRoomData, (Function<NoneParam, LiveData<List<ChatSession>>>) noneParam ->
                cacheDataRepository.getChatSessions());
    }

    public void getModuleListCacheData(String appIdString) {
        this.paramModuleListCacheData.setValue(appIdString);
    }

    @VisibleForTesting
    public LiveData<List<ModuleDataWrapper>> getModuleListCacheDataResult() {
        // Unlike the article view model, there is no null guard: whatever string is set, null
        // included, is passed to getModuleList.
        return Transformations.switchMap(paramModuleListCacheData, (Function<String, LiveData<List<ModuleDataWrapper>>>) s ->
                cacheDataRepository.getModuleList(s));
    }

    public void getRecommendData() {
        recommendCacheData.setValue(new NoneParam());
    }

    @VisibleForTesting
    public LiveData<RecommendDataModel> getRecommendDataCacheResult() {
        // Each getRecommendData call switches to a new getRecommendData LiveData from the
        // repository.
        return Transformations.switchMap(recommendCacheData, (Function<NoneParam, LiveData<RecommendDataModel>>) s ->
                cacheDataRepository.getRecommendData());
    }

}
