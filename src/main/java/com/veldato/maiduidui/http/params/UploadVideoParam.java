/*
 * Holds a type, an MD5 string and a File, all fixed at construction since there are no setters.
 */
package com.veldato.maiduidui.http.params;

import java.io.File;

public class UploadVideoParam {
    private String type;
    private File body;
    private String fileMd5;

    /**
     * Arguments come in the order type, fileMd5, body, which differs from the field order, so
     * swapped String arguments would not be caught.
     */
    public UploadVideoParam(String type, String fileMd5, File body) {
        this.type = type;
        this.fileMd5 = fileMd5;
        this.body = body;
    }

    public File getBody() {
        return body;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getType() {
        return type;
    }
}
