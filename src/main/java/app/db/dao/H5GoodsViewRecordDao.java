/*
 * Keeps a view history in H5_GOODS_VIEW_RECORD capped at 30 rows. insertAndTrim adds or replaces a
 * record, then deletes the oldest rows by updateTime until 30 remain, all in one transaction.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.veldato.maiduidui.db.entity.H5GoodsViewRecord;

import java.util.ArrayList;
import java.util.List;

@Dao
abstract public class H5GoodsViewRecordDao{

    @Transaction
    public void insertAndTrim(H5GoodsViewRecord record) {
        insert(record);
        int count = count();
        if (count > 30) {
            List<H5GoodsViewRecord> oldest = getOldest(count - 30);
            List<String> skuViewIds = new ArrayList<>();
            for (H5GoodsViewRecord viewRecord : oldest) {
                skuViewIds.add(viewRecord.getSkuViewId());
            }
            deleteBySkuViewIds(skuViewIds);
        }
    }

    /**
     * With REPLACE, re-inserting an existing key overwrites that row, so the count need not grow.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(H5GoodsViewRecord record);

    @Query("SELECT Count(*) FROM H5_GOODS_VIEW_RECORD")
    public abstract int count();

    @Query("SELECT * FROM H5_GOODS_VIEW_RECORD order by updateTime DESC")
    public abstract List<H5GoodsViewRecord> getAll();

    /**
     * Rows with equal updateTime have no fixed order, so which of them gets trimmed is left to
     * SQLite.
     */
    @Query("SELECT * FROM H5_GOODS_VIEW_RECORD order by updateTime ASC limit :count")
    public abstract List<H5GoodsViewRecord> getOldest(int count);

    @Query("DELETE FROM H5_GOODS_VIEW_RECORD WHERE skuViewId in (:skuViewIds)")
    public abstract void deleteBySkuViewIds(List<String> skuViewIds);
}
