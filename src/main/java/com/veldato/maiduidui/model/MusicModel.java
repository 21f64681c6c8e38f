package com.veldato.maiduidui.model;

/**
 * A music file picked as the live room's background music: its path, title and artist.
 */
public class MusicModel {
    private String path;
    private String title;
    private String artist;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }
}
