/*
 * Serializable record holding a uuid, a creation time string and a sequence number that defaults
 * to 0, plus a helper that rebuilds an object from Java-serialized bytes.
 */
package com.veldato.maiduidui.entry;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class Template_Info implements Serializable {

    private static final long serialVersionUID = 1L;

    public String uuid;

    public String createTime;

    public Integer seq = 0;

    /**
     * Returns null for null or empty input and for any exception while reading, such as a
     * malformed stream or a class that cannot be found, so a null result does not say which case
     * occurred. The caller must cast the result.
     */
    public Object getObjectFromBytes(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        Object object = null;
        ByteArrayInputStream inputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            inputStream = new ByteArrayInputStream(bytes);
            objectInputStream = new ObjectInputStream(inputStream);
            object = objectInputStream.readObject();
            objectInputStream.close();
            inputStream.close();
        } catch (Exception e) {
            object = null;
        } finally {
            try {
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getSeq() {
        return seq;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
