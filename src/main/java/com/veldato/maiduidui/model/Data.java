/*
 * Groups device images from a MediaStore cursor into albums keyed by bucket id, plus one leading
 * album holding every kept image. Rows with a non-positive size or rejected by
 * ImageSizeReader.isUnusable are skipped. A directory's cover and date come from the first photo
 * seen in its bucket, so cursor order decides them.
 */
package com.veldato.maiduidui.model;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import imageutil.ImageSizeReader;

import app.common.DebugLog2;

import com.veldato.maiduidui.R;

import java.util.ArrayList;
import java.util.List;

public class Data {

    /**
     * Position of the all-photos album in the returned list.
     */
    public static final int INDEX_ALL_PHOTOS = 0;

    /**
     * Reads from the cursor's current position to its end and leaves the cursor open; the caller
     * owns it.
     */
    public static List<PhotoDirectory> getDataFromCursor(Context context, Cursor cursor) {
        List<PhotoDirectory> directories = new ArrayList<>();
        PhotoDirectory all = new PhotoDirectory();
        all.setName(context.getString(R.string.comment_input_all_pictures));
        all.setId("ALL");
        while (cursor.moveToNext()) {
            int imageId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
            Photo photo = new Photo();
            // Skips the row before anything is recorded, so a zero-byte image joins neither its
            // bucket nor the all album.
            if (size <= 0) {
                continue;
            }
            if (ImageSizeReader.isUnusable(photo, path)) {
                continue;
            }
            photo.setId(imageId);
            photo.setPath(path);
            photo.setSize(size);
            photo.setMimeType(mimeType);

            // A throwaway directory built for each row serves as the lookup key; List.contains and
            // indexOf compare with PhotoDirectory.equals, so grouping depends on what that method
            // compares.
            PhotoDirectory directory = new PhotoDirectory();
            directory.setId(bucketId);
            directory.setName(name);

            if (!directories.contains(directory)) {
                // Only the first photo of a bucket sets the cover path and date added; later
                // photos of the same bucket are just appended.
                directory.setCoverPath(path);
                directory.addPhoto(photo);
                directory.setDateAdded(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)));
                directories.add(directory);
            } else {
                directories.get(directories.indexOf(directory)).addPhoto(photo);
            }

            // The all album receives every photo kept, including ones in buckets already listed.
            all.addPhoto(photo);
        }
        // Guards the empty case: with no kept photos the all album gets no cover but is still
        // added.
        if (all.getPhotoPaths().size() > 0) {
            all.setCoverPath(all.getPhotoPaths().get(0));
        }
        // Inserting at index 0 shifts every bucket album one place down, so bucket albums start at
        // index 1.
        directories.add(INDEX_ALL_PHOTOS, all);

        for (PhotoDirectory directory : directories) {
            DebugLog2.printMessage("--图片directory：", directory.toString());
        }
        return directories;
    }


}
