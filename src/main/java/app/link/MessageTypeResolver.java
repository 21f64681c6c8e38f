package app.link;

import com.google.gson.JsonElement;
import com.veldato.maiduidui.libs.im.model.content.AnnouncementBodyCt;

import java.lang.reflect.Type;

/**
 * The class an IM message's messageBody is read as, by message type: 22 (announcements) is an
 * AnnouncementBodyCt; any other body stays raw JSON (type 23, the live info, is parsed from it by
 * the live room).
 */
public class MessageTypeResolver {

    public static Type resolveType(int type) {
        if (type == 22) {
            return AnnouncementBodyCt.class;
        }
        return JsonElement.class;
    }
}
