/*
 * Declares Room operations on the ChatSession table: replacing inserts, update and delete by
 * entity, and lookups of one session for an ownerId matched either by otherUuid or by chatUuid.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.veldato.maiduidui.db.entity.ChatSession;

import java.util.List;

@Dao
public interface ChatSessionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChatSession chatSession);

    @Update
    void update(ChatSession chatSession);

    @Delete
    void delete(ChatSession chatSession);

    /**
     * limit 1 yields at most one session, with no order given to choose among several matches;
     * when nothing matches the result is null.
     */
    @Query("SELECT * FROM chatsession where ownerId == (:ownerId) and otherUuid == (:otherUuid) limit 1;")
    ChatSession getByOtherUuid(String ownerId, String otherUuid);

    @Query("SELECT * FROM chatsession where ownerId == (:ownerId) and chatUuid == (:chatUuid) limit 1;")
    ChatSession getByChat(String ownerId, String chatUuid);

    @Query("SELECT * FROM ChatSession")
    List<ChatSession> getAll();
}
