/*
 * Holds a single boolean subscription flag, which is false until setSub is called.
 */
package com.veldato.maiduidui.http.model;

public class EventSubModel
{
    private boolean isSub;

    public boolean isSub()
    {
        return this.isSub;
    }

    public void setSub(boolean sub)
    {
        this.isSub = sub;
    }
}
