/*
 * Caches the current user's face list in memory and in a key-value database row, and keeps
 * possessed and newly unlocked ids as strings of |id| tokens in preferences; every storage key
 * gets the user uuid appended through userKey. update() fetches the list over the network with
 * observer, whose success path stores it through saveFaceList and saveToDb. getFaceList() returns
 * the memory copy and, while it is null, starts a background database read, so early calls can
 * return null. The loading flag marks that network data arrived, so a slower database read never
 * overwrites it.
 */
package app.common;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.network.Resource;
import app.common2.JsonUtil;
import app.common2.PreferenceUtils;
import app.common2.ThreadPoolManager;
import app.repository.MemberApiRepository;

import com.veldato.maiduidui.db.entity.KVEntity;
import com.veldato.maiduidui.http.model.FaceListModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.util.UserSession;

import app.db.AppDatabaseHolder;

import java.util.Iterator;
import java.util.List;

public class FaceListCache {

    public volatile static FaceListCache instance;
    public List<FaceListModel> faceList;
    /**
     * Set true only by observer after a successful fetch, and reset by update() when the user
     * changes; it does not mean a request is in progress.
     */
    public volatile boolean loading;
    private volatile String loadedUuid;
    public final String FACE_DATA_KEY = "face-data";

    public final String POSSESS_KEY = "CACHE_KEY_POSSESS_FACE_ID";
    public final String NEW_UNLOCK_ID_KEY = "CACHE_KEY_NEW_UNLOCK_FACE_ID";
    public final String NEW_UNLOCK_KEY = "CACHE_KEY_NEW_UNLOCK_FACE";
    /**
     * Concatenated tokens such as |3||7|, loaded per user by reloadIds.
     */
    public String possessIds = "";
    public String newUnlockIds = "";

    public static FaceListCache getInstance() {
        if (instance == null) {
            synchronized (FaceListCache.class) {
                if (instance == null) {
                    instance = new FaceListCache();
                }
            }
        }
        return instance;
    }

    public MemberApiRepository faceRepository;

    public FaceListCache() {
        reloadIds();
    }

    public final void loadFromCache() {
        // 已获取网络数据，不用再读缓存
        if (loading) {
            return;
        }

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Checked again on the worker thread and once more under the lock, because a
                    // fetch may finish between scheduling and the database read.
                    if (loading) {
                        return;
                    }
                    KVEntity kvEntity = AppDatabaseHolder.getKVDao().getByKey(userKey(FACE_DATA_KEY));
                    if (kvEntity != null && !TextUtils.isEmpty(kvEntity.getValue())) {
                        List<FaceListModel> faceListModels = JsonUtil.fromJsonList(FaceListModel.class, kvEntity.getValue());
                        if (faceListModels != null) {
                            synchronized (FaceListCache.this) {
                                if (!loading) {
                                    faceList = faceListModels;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void reloadIds() {
        // Run from the constructor and from update() so the id strings follow the user currently
        // logged in.
        possessIds = PreferenceUtils.getString(userKey(POSSESS_KEY), "");
        newUnlockIds = PreferenceUtils.getString(userKey(NEW_UNLOCK_ID_KEY), "");
    }

    public final String userKey(String key) {
        // For example FACE_DATA_KEY with uuid 42 gives face-data42.
        return key + UserSession.getUuid();
    }

    public List<FaceListModel> getFaceList() {
        if (faceList == null) {
            loadFromCache();
        }
        return faceList;
    }

    public final String idToken(long id) {
        // The bars keep ids apart in contains and replace: |5| is not found inside |15|.
        return "|" + id + "|";
    }

    public boolean hasNewUnlock() {
        return PreferenceUtils.getBoolean(userKey(NEW_UNLOCK_KEY), false);
    }

    public boolean isNewUnlock(long id) {
        return newUnlockIds.contains(idToken(id));
    }

    public void clearNewUnlock() {
        PreferenceUtils.putBoolean(userKey(NEW_UNLOCK_KEY), false);
    }

    public void markUnlockRead(long id) {
        // Only the id list changes; the hasNewUnlock flag stays set until clearNewUnlock.
        newUnlockIds = newUnlockIds.replace(idToken(id), "");
        PreferenceUtils.putString(userKey(NEW_UNLOCK_ID_KEY), newUnlockIds);
    }

    public void saveFaceList(List<FaceListModel> faceListModels) {
        boolean hasNewUnlock = false;
        // With no possessed ids recorded, every possessed model is treated as already known, so
        // the first sync flags nothing as new.
        boolean isFirst = TextUtils.isEmpty(possessIds);

        if (faceListModels != null) {
            Iterator<FaceListModel> iterator = faceListModels.iterator();
            while (iterator.hasNext()) {
                FaceListModel model = iterator.next();
                // Models with a null or empty face list are removed from the caller's own list, so
                // they are neither tracked nor cached.
                if (model.getFaceList() == null || model.getFaceList().isEmpty()) {
                    iterator.remove();
                    continue;
                }
                String token = idToken(model.getUuid());
                if (model.getIsPossess() == 1) {
                    if (!possessIds.contains(token)) {
                        possessIds += token;
                        // Example: possessIds |1| and a possessed model with uuid 2 gives
                        // possessIds |1||2|, adds |2| to newUnlockIds and raises the flag.
                        if (!isFirst) {
                            hasNewUnlock = true;
                            newUnlockIds += token;
                        }
                    }
                } else {
                    // A model no longer possessed loses its token, so a later possession can count
                    // as new again.
                    possessIds = possessIds.replace(token, "");
                }
            }
        }

        if (hasNewUnlock) {
            PreferenceUtils.putBoolean(userKey(NEW_UNLOCK_KEY), true);
        }
        PreferenceUtils.putString(userKey(NEW_UNLOCK_ID_KEY), newUnlockIds);
        PreferenceUtils.putString(userKey(POSSESS_KEY), possessIds);

        faceList = faceListModels;
    }

    public Observer<Resource<List<FaceListModel>>> observer = new Observer<Resource<List<FaceListModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<FaceListModel>> listResource) {
            if (listResource.status == Status.SUCCESS && listResource.data != null) {
                synchronized (FaceListCache.this) {
                    loading = true;
                    loadedUuid = String.valueOf(UserSession.getUuid());
                }
                saveFaceList(listResource.data);
                saveToDb(listResource.data);
            }
        }
    };

    public void update(boolean b) {
        reloadIds();
        synchronized (this) {
            // If the loaded data belongs to another user, drop it so the new user gets a fresh
            // fetch and no stale list.
            if (loading && !TextUtils.equals(loadedUuid, String.valueOf(UserSession.getUuid()))) {
                loading = false;
                faceList = null;
            }
        }
        // With data already loaded, a call with b false stops here; b true forces a new fetch.
        if (loading && !b) {
            return;
        }

        if (faceRepository == null) {
            faceRepository = new MemberApiRepository();
        }

        if (UserSession.isLoggedIn()) {
            faceRepository.fetchFaceList(new NoneParam()).observeForever(observer);
        }
    }

    public final void saveToDb(List<FaceListModel> faceListModelList) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                KVEntity kvEntity = new KVEntity();
                // A null list is stored as an empty value, which loadFromCache treats as no cached
                // data.
                kvEntity.setValue("");
                if (faceListModelList != null) {
                    kvEntity.setValue(JsonUtil.toJson4(faceListModelList));
                }
                kvEntity.setKey(userKey(FACE_DATA_KEY));
                AppDatabaseHolder.getKVDao().insert(kvEntity);
            }
        });
    }

}
