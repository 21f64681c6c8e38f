/*
 * Keeps the face pack list and the user's owned and newly unlocked face IDs in memory, stores the
 * IDs in preferences and the list in a key-value table, with every key suffixed by the current
 * user's uuid. update fetches the list from the server, and a successful result marks dataLoaded,
 * is applied by applyFaceList and is then written to the table. loadCache reads the stored list on
 * the IO executor, but it gives way to network data, so a stored copy never replaces a fetched
 * one. applyFaceList drops packs that have no faces, adds or removes owned IDs, and records new
 * unlocks once an earlier ownership computation exists.
 */
package app.common;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.veldato.maiduidui.db.entity.KVEntity;
import com.veldato.maiduidui.http.model.FaceListModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.util.UserSession;

import app.network.Resource;
import app.repository.MemberApiRepository;
import app.db.AppDatabaseHolder;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util5.IoExecutor;

import java.util.Iterator;
import java.util.List;

/**
 * 形象相关缓存
 * <p>
 * 包括：形象列表、拥有、新解锁等状态数据
 */
public class FaceCache {

    /**
     * Volatile, so the object built inside the synchronized block is fully visible to threads that
     * pass the unlocked null check in getInstance.
     */
    public volatile static FaceCache instance;

    public final String faceDataKey = "face-data";
    /**
     * Becomes true once a successful network result arrives and is never reset here, so update
     * skips refetching unless compel is true.
     */
    public volatile boolean dataLoaded;

    public MemberApiRepository faceRepository;
    public List<FaceListModel> faceList;

    public final String possessIdKey = "CACHE_KEY_POSSESS_FACE_ID"; //存放已拥有的形象ID
    public final String newUnlockIdKey = "CACHE_KEY_NEW_UNLOCK_FACE_ID"; //存在新解锁的形象ID
    public final String newUnlockKey = "CACHE_KEY_NEW_UNLOCK_FACE"; //是否存在新解锁的形象
    /**
     * Each string is a run of "|id|" tokens, so owning 3 and 17 gives "|3||17|", and the pipes
     * keep a search for 1 from matching inside 17.
     */
    public String possessIds = "";
    public String newUnlockIds = "";

    public static FaceCache getInstance() {

        if (instance == null) {
            synchronized (FaceCache.class) {
                if (instance == null) {
                    instance = new FaceCache();
                }
            }
        }
        return instance;
    }

    public FaceCache() {
        loadIds();
    }

    public final void loadCache() {
        if (dataLoaded) {
            return;
        }

        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {

                    // Checked again on the worker thread, because a network result may have been
                    // applied while this task waited in the queue.
                    if (dataLoaded) {
                        //已经从网络获取数据，无需再加载
                        return;
                    }

                    KVEntity data = AppDatabaseHolder.getKVDao().getByKey(getScopedKey(faceDataKey));
                    // A missing row or an empty value, which persistFaceList writes for a null
                    // list, leaves faceList untouched.
                    if (data == null || TextUtils.isEmpty(data.getValue())) {
                        return;
                    }

                    List<FaceListModel> result = JsonUtils2.fromJsonList(FaceListModel.class, data.getValue());
                    if (result == null) {
                        return;
                    }

                    // Only a non-null parse of non-empty stored JSON replaces the list, and only
                    // while no network data has been applied.
                    synchronized (FaceCache.this) {
                        if (!dataLoaded) {
                            faceList = result;
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    public final void loadIds() {
        possessIds = LegacySpUtil.getStringOrDefault(getScopedKey(possessIdKey), "");
        newUnlockIds = LegacySpUtil.getStringOrDefault(getScopedKey(newUnlockIdKey), "");
    }

    /**
     * When the list is null this only starts the background disk load and still returns null, so
     * callers get the stored list on a later call.
     */
    public List<FaceListModel> getFaceList() {
        if (faceList == null) {
            loadCache();
        }
        return faceList;
    }

    public void removeNewUnlockFace(long faceId) {
        // The token is written back even when it was absent, and in that case the string is
        // unchanged.
        newUnlockIds = newUnlockIds.replace(getIdToken(faceId), "");
        LegacySpUtil.putString(getScopedKey(newUnlockIdKey), newUnlockIds);
    }

    public Observer<Resource<List<FaceListModel>>> remoteObserver = new Observer<Resource<List<FaceListModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<FaceListModel>> resource) {

            // Only SUCCESS with non-null data counts, and dataLoaded is set before applying, so a
            // disk load that is still queued will not overwrite the new list.
            if (resource.status == Status.SUCCESS) {

                if (resource.data != null) {
                    synchronized (FaceCache.this) {
                        dataLoaded = true;
                    }
                    applyFaceList(resource.data);
                    persistFaceList(resource.data);
                }

            }
        }
    };

    public void applyFaceList(List<FaceListModel> result) {
        // An empty owned string means no earlier computation for this user, so a first run fills
        // ownership without flagging any unlocks.
        boolean firstComputePossess = TextUtils.isEmpty(possessIds);
        if (result != null) {

            boolean hasNewUnlock = false;

            //处理是否已拥有的状态数据
            Iterator<FaceListModel> it = result.iterator();
            // An iterator is used so packs without faces can be removed from the given list in
            // place, and that same list becomes faceList.
            while (it.hasNext()) {

                FaceListModel item = it.next();
                if (item.getFaceList() == null || item.getFaceList().isEmpty()) {
                    //形象包没有形象数据，无需返回
                    it.remove();
                    continue;
                }

                String token = getIdToken(item.getUuid());
                if (item.getIsPossess() == 1) {
                    if (!possessIds.contains(token)) {

                        if (!firstComputePossess) {
                            // For example, with possessIds "|3|" and packs 3 and 5 now owned,
                            // "|5|" is appended to both strings and the unlock flag is set.
                            newUnlockIds += token;//非第一次计算，才需要计算新解锁
                            hasNewUnlock = true;
                        }

                        possessIds += token;

                    }
                } else {
                    // Lost ownership removes the token from possessIds only, and any matching
                    // token stays in newUnlockIds.
                    possessIds = possessIds.replace(token, "");
                }

            }

            // The flag is only ever set to true here, and only clearNewUnlock sets it back to
            // false.
            if (hasNewUnlock) {
                LegacySpUtil.putBoolean(getScopedKey(newUnlockKey), true);
            }

        }

        // Both strings are saved even when result is null, and faceList then becomes null.
        LegacySpUtil.putString(getScopedKey(newUnlockIdKey), newUnlockIds);
        LegacySpUtil.putString(getScopedKey(possessIdKey), possessIds);

        this.faceList = result;
    }

    public void update(boolean compel) {
        // The IDs are reread under the current user's keys before any fetch.
        loadIds();

        // Fetches only while no network data has been applied or when compel is true, and only for
        // a logged-in user, and the repository is created once and then reused.
        if (!dataLoaded || compel) {

            if (faceRepository == null) {
                faceRepository = new MemberApiRepository();
            }

            if (UserSession.isLoggedIn()) {
                faceRepository.fetchFaceList(new NoneParam()).observeForever(remoteObserver);
            }

        }
    }

    public final String getScopedKey(String key) {
        // For example, "face-data" for the user with uuid u1 becomes "face-datau1", which keeps
        // each account's entries apart.
        return key + UserSession.getUuid();
    }

    public final String getIdToken(long id) {
        return "|" + id + "|";
    }

    public boolean hasNewUnlock() {
        return LegacySpUtil.getBooleanOrDefault(getScopedKey(newUnlockKey), false);
    }

    /**
     * Checks the in-memory string, which loadIds or applyFaceList keep in step with preferences.
     */
    public boolean hasNewUnlockId(long faceId) {
        return newUnlockIds.contains(getIdToken(faceId));
    }


    /**
     * Runs on the IO executor, and a null list stores an empty value, which loadCache treats as
     * nothing cached.
     */
    public final void persistFaceList(final List<FaceListModel> result) {

        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                KVEntity kv = new KVEntity();
                kv.setValue("");

                if (result != null) {

                    String json = JsonUtils2.toJson4(result);
                    kv.setValue(json);
                }

                kv.setKey(getScopedKey(faceDataKey));
                AppDatabaseHolder.getKVDao().insert(kv);

            }
        });
    }

    /**
     * Resets only the per-user flag, while the ID tokens in newUnlockIds stay until
     * removeNewUnlockFace removes them.
     */
    public void clearNewUnlock() {
        LegacySpUtil.putBoolean(getScopedKey(newUnlockKey), false);
    }
}
