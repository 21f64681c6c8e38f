/*
 * Pairs an ImageInfoModel with a File. Both are fixed by the constructor and can only be read
 * afterwards, since there are no setters.
 */
package com.veldato.maiduidui.model;

import java.io.File;

public class ImageParamModel {
    private ImageInfoModel mImageInfoModel;
    private File mFile;

    /**
     * Stores both arguments as given, and null is accepted for either.
     */
    public ImageParamModel(ImageInfoModel imageInfoModel, File file) {
        mImageInfoModel = imageInfoModel;
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }

    public ImageInfoModel getImageInfoModel() {
        return mImageInfoModel;
    }

}
