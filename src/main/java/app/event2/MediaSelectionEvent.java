/*
 * Carries a text value and any selected media, which may be a video, a photo or a song, plus an
 * index, to subscribers.
 */
package app.event2;

import com.veldato.maiduidui.model.EntityVideo;
import com.veldato.maiduidui.model.PhotoResultBean;
import com.veldato.maiduidui.model.Song;

public class MediaSelectionEvent {

    public String text;
    public int index;
    public EntityVideo video;
    public PhotoResultBean photo;
    public Song song;

    /**
     * Only the text is set here. The media fields stay null and the index stays 0 until a setter
     * fills them, so receivers find out which media is present by checking its getter for null.
     */
    public MediaSelectionEvent(String text) {
        this.text = text;
    }

    public EntityVideo getVideo() {
        return video;
    }

    public int getIndex() {
        return index;
    }

    public PhotoResultBean getPhoto() {
        return photo;
    }

    public Song getSong() {
        return song;
    }

    public String getText() {
        return text;
    }

    public void setVideo(EntityVideo video) {
        this.video = video;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPhoto(PhotoResultBean photo) {
        this.photo = photo;
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public void setText(String text) {
        this.text = text;
    }
}
