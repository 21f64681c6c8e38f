package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.veldato.maiduidui.db.entity.KVEntity;

import java.util.List;

/**
 * Key/value rows of T_KV (one row per key).
 */
@Dao
public interface KVDao {
    /**
     * A row with the same key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(KVEntity entity);

    /**
     * The rows whose key starts with prefix (compared exactly, case and all).
     */
    @Query("SELECT * FROM T_KV WHERE substr(`key`, 1, length(:prefix)) = (:prefix)")
    List<KVEntity> startWith(String prefix);

    @Query("SELECT * FROM T_KV WHERE `key` = (:key) LIMIT 1")
    KVEntity getByKey(String key);
}
