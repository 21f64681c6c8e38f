/*
 * Keeps cache records in a concurrent in-memory map keyed by uuid and mirrors it to a UTF-8 file
 * holding one JSON record per line. The constructor starts a background load of that file. Write
 * paths that change the map then request a throttled background save, while flush always starts
 * one. Saves wait on a latch released when loading ends, so no save rewrites the file before
 * loading has finished.
 */
package app.cache;

import android.text.TextUtils;

import app.cache2.CacheInfo;
import util.ParamUtils;
import util.ProxyLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Json 文件存储缓存文件
 */
public class JsonCacheInfoDao implements CacheInfoDao {
    public static final String TAG = "JsonCacheFileInfoHandler";
    public static final String FILE_NAME = "cache_info.json";
    public static final int SAVE_INTERVAL_MS = 3000; // 3秒内最多一次保存
    /**
     * Records are returned and changed by reference, so edits to a returned CacheInfo are written
     * by the next save.
     */
    public final Map<String, CacheInfo> items = new ConcurrentHashMap<>();
    public long lastSaveTime = 0;
    public final File file;
    /**
     * Released once loading finishes, even when it throws, so saves cannot block forever.
     */
    private final CountDownLatch loaded = new CountDownLatch(1);

    public JsonCacheInfoDao(File dir) {
        this.file = new File(dir, FILE_NAME);
        new Thread(() -> {
            try {
                loadFromFile();
            } finally {
                loaded.countDown();
            }
        }).start();
    }

    @Override
    public void deleteByUuid(String uuid) {
        if (uuid == null) {
            return;
        }
        CacheInfo removed = items.remove(uuid);
        if (removed != null) {
            scheduleSave("delByUuid");
        }
    }

    @Override
    public void flush() {
        // Also restarts the throttle window, so a scheduleSave within the next three seconds is
        // skipped.
        lastSaveTime = System.currentTimeMillis();
        new Thread(this::saveToFile).start();
    }

    @Override
    public CacheInfo getByUrl(String url) {
        if (url == null) {
            return null;
        }
        // Linear scan; if several records share a URL, whichever the map iterates first is
        // returned.
        for (CacheInfo info : items.values()) {
            if (url.equals(info.getUrl())) {
                return info;
            }
        }
        return null;
    }

    @Override
    public List<CacheInfo> getByType(String type) {
        if (type == null) {
            return Collections.emptyList();
        }
        List<CacheInfo> result = new ArrayList<>();
        for (CacheInfo info : items.values()) {
            if (type.equals(info.getFileType())) {
                result.add(info);
            }
        }
        return result;
    }

    public final void loadFromFile() {
        if (!file.exists()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!TextUtils.isEmpty(line)) {
                    CacheInfo item = ParamUtils.fromJson(CacheInfo.class, line);
                    if (item != null && item.getUuid() != null) {
                        // putIfAbsent lets records inserted while loading was still running win
                        // over their older file copies.
                        items.putIfAbsent(item.getUuid(), item);
                    }
                }
            }
        } catch (Exception e) {
            ProxyLog.error(TAG, "loadFromFile error", e);
        }
    }

    public final void scheduleSave(String reason) {
        long now = System.currentTimeMillis();
        // Example: after a save at t=0, a change at t=1000 is not saved; it reaches the file only
        // when a later save runs, at t=3000 or after.
        if (now - lastSaveTime < SAVE_INTERVAL_MS) {
            return;
        }
        lastSaveTime = now;
        new Thread(this::saveToFile).start();
    }

    @Override
    public void insert(CacheInfo model) {
        if (model != null && model.getUuid() != null) {
            items.put(model.getUuid(), model);
            scheduleSave("insert");
        }
    }

    public final synchronized void saveToFile() {
        try {
            // Waits for the initial load so the rewrite includes the records already in the file.
            loaded.await();
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // The file is truncated and rewritten in full; loadFromFile skips the leading
                // blank line, like any empty line.
                fos.write('\n');
                for (CacheInfo model : items.values()) {
                    String json = ParamUtils.toJson(model);
                    fos.write(json.getBytes("UTF-8"));
                    fos.write('\n');
                }
            }
        } catch (Exception e) {
            ProxyLog.error(TAG, "saveToFile error", e);
        }
    }

    @Override
    public CacheInfo getByUuid(String uuid) {
        return uuid == null ? null : items.get(uuid);
    }

    @Override
    public List<CacheInfo> getAll() {
        return new ArrayList<>(items.values());
    }

    @Override
    public void update(CacheInfo model) {
        // Same as insert: the record replaces whatever is stored under its uuid.
        insert(model);
    }

    @Override
    public void updateDownloadPos(String uuid, long fileSize, String pos, long updateTime) {
        // An unknown or null uuid is ignored; otherwise the stored record is changed in place.
        CacheInfo info = uuid == null ? null : items.get(uuid);
        if (info != null) {
            info.setFileSize(fileSize);
            info.setPos(pos);
            info.setUpdateTime(updateTime);
            scheduleSave("updateDownPos");
        }
    }
}
