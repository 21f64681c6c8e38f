package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.veldato.maiduidui.db.entity.VideoSearchKeyword;

import java.util.List;

/**
 * The search keyword history. Each keyword is stored once; a newer row has a larger id.
 */
@Dao
public interface VideoSearchKeywordDao {
    /**
     * How many keywords trimKeywordHistory keeps (the newest ones).
     */
    int MAX_HISTORY_SIZE = 10;

    /**
     * Searching a keyword again replaces its row, which moves it to the newest place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertKeyword(VideoSearchKeyword keyword);

    @Query("DELETE FROM VideoSearchKeyword WHERE `keyword` = (:keyword)")
    void deleteKeyword(String keyword);

    @Query("DELETE FROM VideoSearchKeyword")
    void deleteAllKeywords();

    /**
     * Newest first.
     */
    @Query("SELECT * FROM VideoSearchKeyword ORDER BY `id` DESC")
    List<VideoSearchKeyword> getAllKeywords();

    /**
     * Deletes all but the MAX_HISTORY_SIZE newest keywords.
     */
    @Query("DELETE FROM VideoSearchKeyword WHERE `id` NOT IN (SELECT `id` FROM VideoSearchKeyword ORDER BY `id` DESC LIMIT " + MAX_HISTORY_SIZE + ")")
    void trimKeywordHistory();
}
