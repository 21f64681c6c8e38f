/*
 * Gathers one album's photos together with its id, name, cover path and date added. The photos
 * list is final and starts empty; getPhotos hands out that same list, so a caller's changes show
 * here, and addPhoto appends in call order. equals and hashCode look only at id, so in a set or
 * map a directory matches any other with the same id whatever its name or photos.
 */
package com.veldato.maiduidui.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo album (a media store bucket) of the picker: its id and name, cover, date added and
 * photos. Two directories with the same id are the same album.
 */
public class PhotoDirectory {
    private String id;
    private String name;
    private String coverPath;
    private long dateAdded;
    private final List<Photo> photos = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void addPhoto(Photo photo) {
        photos.add(photo);
    }

    /**
     * Builds a new list in photo order; a photo without a path gives a null entry.
     */
    public List<String> getPhotoPaths() {
        List<String> paths = new ArrayList<>(photos.size());
        for (Photo photo : photos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhotoDirectory)) {
            return false;
        }
        String otherId = ((PhotoDirectory) o).id;
        // Two null ids are equal; a null id never equals a set one.
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Equal ids give equal hashes, as equals needs; a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "PhotoDirectory{id=" + id + ", name=" + name + ", photos=" + photos.size() + ", dateAdded=" + dateAdded + "}";
    }
}
