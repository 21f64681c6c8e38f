/*
 * Declares the Room data-access operations on the AD_BRAND_SHOW_LIMIT table. Inserts replace any
 * row with a conflicting key, and update and delete work from a whole entity. Rows can also be
 * fetched or removed by uuid: getByUuid yields a single row, while getByUuids matches any uuid in
 * the given list.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.veldato.maiduidui.db.entity.AdBrandLimitBean;

import java.util.List;

@Dao
public interface AdBrandLimitDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AdBrandLimitBean bean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AdBrandLimitBean> list);

    @Update
    void update(AdBrandLimitBean bean);

    @Delete
    void delete(AdBrandLimitBean bean);

    @Query("DELETE FROM AD_BRAND_SHOW_LIMIT WHERE uuid == (:uuid)")
    void deleteByUuid(String uuid);

    @Query("SELECT * FROM AD_BRAND_SHOW_LIMIT")
    List<AdBrandLimitBean> getAll();

    @Query("SELECT * FROM AD_BRAND_SHOW_LIMIT WHERE uuid == (:uuid)")
    AdBrandLimitBean getByUuid(String uuid);

    @Query("select * from AD_BRAND_SHOW_LIMIT where uuid in(:uuids)")
    List<AdBrandLimitBean> getByUuids(List<String> uuids);
}
