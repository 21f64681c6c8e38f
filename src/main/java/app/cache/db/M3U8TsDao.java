/*
 * Declares the Room queries over M3U8Ts segment rows, each tied to a master by m3u8Uuid, and
 * M3U8TsDaoImpl supplies the code that runs them. Counts and fileSize sums can be taken for one
 * master or for the whole table.
 */
package app.cache.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.ArrayList;
import java.util.List;

import app.cache.db2.M3u8Ts;

@Dao
public interface M3U8TsDao {

    /**
     * count(1) counts every matching row. A null uuid binds NULL, which `=` never matches, so the
     * result is 0.
     */
    @Query("SELECT count(1) FROM M3U8Ts WHERE m3u8Uuid = (:m3u8Uuid) ")
    int countByM3u8Uuid(String m3u8Uuid);

    @Query("SELECT SUM(fileSize) FROM M3U8Ts WHERE m3u8Uuid = (:m3u8Uuid) ")
    long sumFileSizeByM3u8Uuid(String m3u8Uuid);

    @Query("SELECT SUM(fileSize) FROM M3U8Ts")
    long sumFileSize();

    @Query("SELECT * FROM M3U8Ts WHERE m3u8Uuid = (:m3u8Uuid)")
    List<M3u8Ts> findByM3u8Uuid(String m3u8Uuid);

    @Query("SELECT * FROM M3U8Ts WHERE m3u8Uuid = (:m3u8Uuid) and fileName = (:fileName)")
    List<M3u8Ts> findByM3u8UuidAndFileName(String m3u8Uuid, String fileName);

    @Delete
    void delete(M3u8Ts bean);

    @Delete
    void delete(List<M3u8Ts> beans);

    /**
     * REPLACE overwrites a stored row that has the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(M3u8Ts bean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<M3u8Ts> beans);
}
