/*
 * Describes one group of faces: its FaceModel list, an icon URL, an isPossess flag, a level, a
 * numeric id and a type code. The two constants name type values 0 and 1, but setType accepts any
 * int.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.model.FaceModel;

import java.util.List;

public class FaceListModel
{
    public static final int TYPE_BIG_FACE = 1;
    public static final int TYPE_EMOJI = 0;
    private List<FaceModel> faceList;
    private String iconUrl;
    private int isPossess;
    private int level;
    private int type;
    private long uuid;

    /**
     * Returns the stored list itself, so changes the caller makes show up in this model. The list
     * is null until it is set.
     */
    public List<FaceModel> getFaceList()
    {
        return this.faceList;
    }

    public String getIconUrl()
    {
        return this.iconUrl;
    }

    public int getIsPossess()
    {
        return this.isPossess;
    }

    public int getLevel()
    {
        return this.level;
    }

    public int getType()
    {
        return this.type;
    }

    public long getUuid()
    {
        return this.uuid;
    }

    public void setFaceList(List<FaceModel> faceList)
    {
        this.faceList = faceList;
    }

    public void setIconUrl(String iconUrl)
    {
        this.iconUrl = iconUrl;
    }

    public void setIsPossess(int isPossess)
    {
        this.isPossess = isPossess;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setUuid(long uuid)
    {
        this.uuid = uuid;
    }
}
