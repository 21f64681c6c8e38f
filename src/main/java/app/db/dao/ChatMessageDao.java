/*
 * Declares Room operations on the ChatMessage table, where every query on a chat is scoped by both
 * chatUuid and ownerId, so one owner's conversation is read or removed as a unit. Inserts replace
 * conflicting rows. Chat reads return messages newest first by createTime: the whole chat, a page
 * of size rows after skipping offset, or only messages older than a given createTime, optionally
 * filtered by sendType.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.veldato.maiduidui.db.entity.ChatMessage;

import java.util.List;

@Dao
public interface ChatMessageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChatMessage chatMessage);

    @Update
    void update(ChatMessage chatMessage);

    @Delete
    void delete(ChatMessage chatMessage);

    @Query("DELETE FROM ChatMessage WHERE token == (:token)")
    void deleteByToken(String token);

    @Query("SELECT * FROM ChatMessage WHERE token == (:token)")
    ChatMessage getByToken(String token);

    /**
     * Removes every message of this chat for this owner; the same chatUuid under another ownerId
     * is left untouched.
     */
    @Query("delete from ChatMessage where chatUuid == (:chatUuid) and ownerId == (:ownerId)")
    void deleteByChat(String chatUuid, String ownerId);

    @Query("select * from ChatMessage where chatUuid == (:chatUuid) and ownerId == (:ownerId) order by createTime desc")
    List<ChatMessage> getByChat(String chatUuid, String ownerId);

    @Query("select * from ChatMessage where uuid in(:uuids) and ownerId == (:ownerId)")
    List<ChatMessage> getByUuids(List<String> uuids, String ownerId);

    /**
     * Paging backwards from a point: with createTime set to the oldest message shown, size 20 and
     * offset 0, this returns the next 20 earlier messages, newest of them first; messages with
     * exactly that createTime are excluded by the strict less-than.
     */
    @Query("select * from ChatMessage where createTime < (:createTime) and chatUuid == (:chatUuid) and ownerId == (:ownerId) order by createTime desc limit (:size) offset (:offset)")
    List<ChatMessage> getOlderMessages(String chatUuid, String ownerId, long createTime, int size, int offset);

    @Query("select * from ChatMessage where createTime < (:createTime) and sendType == (:sendType) and chatUuid == (:chatUuid) and ownerId == (:ownerId) order by createTime desc limit (:size) offset (:offset)")
    List<ChatMessage> getOlderMessagesByType(String chatUuid, String ownerId, long createTime, int sendType, int size, int offset);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ChatMessage> messages);

    /**
     * Unlike getOlderMessages this pages by offset alone, so rows inserted between calls shift
     * which messages later pages contain.
     */
    @Query("select * from ChatMessage  where chatUuid == (:chatUuid) and ownerId == (:ownerId)  order by createTime desc limit (:size) offset (:offset)")
    List<ChatMessage> getPageByChat(String chatUuid, String ownerId, int size, int offset);

    @Query("SELECT * FROM ChatMessage")
    List<ChatMessage> getAll();
}
