/*
 * Declares the Room queries over the M3U8Ts table, whose rows are grouped by m3u8Uuid;
 * M3u8TsDaoImpl supplies the implementation and binds each :name parameter in the order it
 * appears.
 */
package app.cache.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.cache.model.M3u8TsDbModel;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface M3u8TsDao {

    @Query("SELECT * FROM M3U8Ts WHERE m3u8Uuid = (:m3u8Uuid)")
    List<M3u8TsDbModel> findByM3u8Uuid(String m3u8Uuid);

    @Query("SELECT * FROM M3U8Ts WHERE m3u8Uuid = (:m3u8Uuid) and fileName = (:fileName)")
    List<M3u8TsDbModel> findByM3u8UuidAndFileName(String m3u8Uuid,String fileName);

    /**
     * Counts the rows stored for one m3u8Uuid; the implementation returns 0 when the cursor has no
     * row.
     */
    @Query("SELECT count(1) FROM M3U8Ts WHERE m3u8Uuid = (:m3u8Uuid) ")
    int countByM3u8Uuid(String m3u8Uuid);

    /**
     * Totals fileSize over every row of the table, whatever its m3u8Uuid.
     */
    @Query("SELECT SUM(fileSize) FROM M3U8Ts")
    long sumFileSize();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<M3u8TsDbModel> beans);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(M3u8TsDbModel bean);

    @Delete
    void delete(M3u8TsDbModel mp4DbModel);

    @Delete
    void delete(List<M3u8TsDbModel> list);

    @Query("SELECT SUM(fileSize) FROM M3U8Ts WHERE m3u8Uuid = (:m3u8Uuid) ")
    long sumFileSizeByM3u8Uuid(String m3u8Uuid);

}
