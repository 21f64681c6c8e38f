/*
 * Reads and writes locally cached home-screen data off the main thread. Each method creates an
 * empty MutableLiveData, queues a task on IoExecutor and returns at once. The task posts one value
 * when it finishes, so observers see nothing until then. Chat sessions come from the
 * ChatSessionDao taken from AppDatabaseHolder at construction, module lists come from
 * CacheManager2, and the recommend data comes from LegacySpUtil.
 */
package app.repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.db.entity.ChatSession;
import com.veldato.maiduidui.http.model.RecommendDataModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;

import java.util.ArrayList;
import java.util.List;

import app.db.AppDatabaseHolder;
import app.db.dao.ChatMessageDao;
import app.db.dao.ChatSessionDao;
import app.common.CacheManager2;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util5.IoExecutor;

public class HomeCacheRepository {
    /**
     * Read from LegacySpUtil under this fixed key. Unlike the module list keys, it carries no area
     * prefix.
     */
    public static final String RECOMMEND_CACHE_KEY = "RecommendListModules:data";
    public ChatSessionDao sessionStore;
    public ChatMessageDao moduleStore;


    public HomeCacheRepository() {
        this.sessionStore = AppDatabaseHolder.getChatSessionDao();
        this.moduleStore = AppDatabaseHolder.getChatMessageDao();
    }

    public LiveData<List<ChatSession>> getChatSessions() {
        final MutableLiveData<List<ChatSession>> result = new MutableLiveData<>();
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                result.postValue(sessionStore.getAll());
            }
        });
        return result;
    }

    public LiveData<List<ModuleDataWrapper>> getModuleList(final String key) {
        final MutableLiveData<List<ModuleDataWrapper>> result = new MutableLiveData<>();
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The use area prefixes the key, so key "home" in area A reads
                // AContentListModules:home, and each area keeps its own cache.
                String cacheKey = AppInfoModel.getUseArea(MddApplication.getApp())
                        + "ContentListModules:" + key;
                String json = CacheManager2.getInstance(MddApplication.getApp()).getString(cacheKey);
                if (!TextUtils.isEmpty(json)) {
                    List<ModuleDataWrapper> list = JsonUtils2.fromJsonList(ModuleDataWrapper.class, json);
                    if (list != null) {
                        result.postValue(list);
                        return;
                    }
                }
                // An empty cache, or JSON that parses to null, yields an empty list, never null.
                List<ModuleDataWrapper> l = new ArrayList<>();
                result.postValue(l);
            }
        });
        return result;
    }

    public LiveData<RecommendDataModel> getRecommendData() {
        final MutableLiveData<RecommendDataModel> result = new MutableLiveData<>();
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String json = LegacySpUtil.getString(RECOMMEND_CACHE_KEY);
                if (!TextUtils.isEmpty(json)) {
                    RecommendDataModel list = JsonUtils2.fromJson3(RecommendDataModel.class, json);
                    if (list != null) {
                        result.postValue(list);
                        return;
                    }
                }
                // Missing or unparseable data is posted as null, so observers must handle a null
                // model.
                result.postValue(null);
            }
        });
        return result;
    }

    public LiveData<NoneModel> saveChatSession(final ChatSession session) {
        final MutableLiveData<NoneModel> result = new MutableLiveData<>();
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                sessionStore.insert(session);
                // The NoneModel is posted only after insert returns, as a completion signal. If
                // insert throws, nothing is posted.
                result.postValue(new NoneModel());
            }
        });
        return result;
    }
}
