/*
 * Groups the download tasks of one vod in a list, sums their sizes and orders groups by update
 * time with the most recent first. Tasks are appended through addVodItemToList; setting a task's
 * vodModel does not add it here. Equality and hashing use vodId.
 */
package com.veldato.maiduidui.downloader.model;

import java.util.ArrayList;
import java.util.List;

public class DownloadVodModel implements Comparable<DownloadVodModel> {
    private String vodId;
    private String vodName;
    /**
     * Created empty in the constructor and returned by reference from getVodList, so callers
     * change this same list.
     */
    private List<DownloadTaskModel> vodList;
    private String thumbnailUrl;
    private long updateTime;
    private int size;

    public DownloadVodModel() {
        this.vodList = new ArrayList<>();
    }

    /**
     * Sum of fileSize over the list; an empty list gives 0.
     */
    public long getFileToaslSize(){
        long amount = 0;
        for(DownloadTaskModel model : this.vodList){
            amount += model.getFileSize();
        }
        return amount;
    }


    /**
     * Reversed order: if this has updateTime 200 and another has 100, the result is -1, so sorting
     * puts the newest vod first.
     */
    @Override
    public int compareTo(DownloadVodModel another) {
        if(another.updateTime > this.updateTime){
            return 1;
        } else if(another.updateTime < this.updateTime){
            return -1;
        } else {
            return 0;
        }
    }

    public void addVodItemToList(DownloadTaskModel item){
        this.vodList.add(item);
    }

    @Override
    public boolean equals(Object obj) {
        return vodId.equals(((DownloadVodModel) obj).vodId);
    }

    @Override
    public int hashCode() {
        // A null vodId falls back to the identity hash code.
        return vodId == null ? super.hashCode() : vodId.hashCode();
    }

    /**
     * Counts the tasks in the list at call time.
     */
    public int getSize() {
        return vodList.size();
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getVodId() {
        return vodId;
    }

    public List<DownloadTaskModel> getVodList() {
        return vodList;
    }

    public String getVodName() {
        return vodName;
    }

    public void modelList(DownloadTaskModel model){
        this.vodList.contains(model);
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }
}
