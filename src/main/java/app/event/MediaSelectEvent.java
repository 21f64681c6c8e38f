/*
 * Describes a media selection identified by a title, with optional song, photo and video slots
 * plus a count. Only the title is set by the constructor; the other references stay null and the
 * count stays zero until their setters run. Receivers must therefore check which slot is filled
 * before using it. No posting helper exists in this class.
 */
package app.event;

import com.veldato.maiduidui.model.EntityVideo;
import com.veldato.maiduidui.model.PhotoResultBean;
import com.veldato.maiduidui.model.Song;

public class MediaSelectEvent {
    public Song song;
    public PhotoResultBean photo;
    public EntityVideo video;
    public String title;
    public int count;

    public MediaSelectEvent(String title) {
        this.title = title;
    }

    public EntityVideo getVideo() {
        return video;
    }

    public int getCount() {
        return count;
    }

    public PhotoResultBean getPhoto() {
        return photo;
    }

    public Song getSong() {
        return song;
    }

    public String getTitle() {
        return title;
    }

    public void setVideo(EntityVideo video) {
        this.video = video;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPhoto(PhotoResultBean photo) {
        this.photo = photo;
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
