/*
 * Holds a serializable tree of preview data: a date string with a list of channels, each channel
 * carrying a list of drama trailer entries. The three levels are nested as non-static inner
 * classes, so a Chanel is tied to the PreviewData that created it and a Drama is tied to its
 * Chanel. Every member is a plain field with a getter and setter, and most fields are also public,
 * so callers can read or write them directly. Neither the accessors nor anything else here
 * validates values, so empty lists, null strings and zero numbers pass through as given.
 */
package com.veldato.maiduidui.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PreviewData implements Serializable {
    /**
     * Date kept as an unparsed string; null until setDate is called.
     */
    private String date;
    /**
     * Public, so it can be read or replaced directly as well as through getChanel and setChanel;
     * null until set.
     */
    public ArrayList<Chanel> list;

    /**
     * Returns the stored reference itself, so changes the caller makes to the list are seen by
     * this object.
     */
    public ArrayList<Chanel> getChanel() {
        return this.list;
    }

    public String getDate() {
        return this.date;
    }

    /**
     * Stores the given reference without copying; a null argument leaves the channel list null.
     */
    public void setChanel(ArrayList<Chanel> list) {
        this.list = list;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to an enclosing PreviewData,
     * so code outside must create it as previewData.new Chanel(), and Java serialization of a
     * Chanel also writes that enclosing object.
     */
    public class Chanel implements Serializable {
        /**
         * Trailer entries for this channel; null until set, and the getter hands back this same
         * list instance.
         */
        public ArrayList<Drama> dramaTrailerList;
        public String icon;
        /**
         * Integer flag stored exactly as given; no range of values is checked here.
         */
        public int isHighlight;
        public String name;
        public String uuid;

        public ArrayList<Drama> getDramaTrailerList() {
            return this.dramaTrailerList;
        }

        public String getIcon() {
            return this.icon;
        }

        public int getIsHighlight() {
            return this.isHighlight;
        }

        public String getName() {
            return this.name;
        }

        public String getUuid() {
            return this.uuid;
        }

        public void setDramaTrailerList(ArrayList<Drama> dramaTrailerList) {
            this.dramaTrailerList = dramaTrailerList;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIsHighlight(int isHighlight) {
            this.isHighlight = isHighlight;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Also a non-static inner class, so each Drama is bound to a Chanel instance, created as
         * chanel.new Drama(), and serializing it carries that Chanel and, through it, the
         * PreviewData.
         */
        public class Drama implements Serializable {
            public String createTime;
            public String dramaName;
            public String dramaUuid;
            /**
             * Start and end of the highlight window are separate longs beside the int flag
             * isHighlight; nothing here checks that start comes before end or that the flag
             * matches the window.
             */
            public long highlightEndTimeLong;
            public long highlightStartTimeLong;
            /**
             * Read through isCollection() and written through setCollection(), following the
             * boolean bean naming pattern rather than getIsCollection.
             */
            public boolean isCollection;
            public int isHighlight;
            public int isPoint;
            public int isTimeLimit;
            /**
             * The modify time is kept both as text and as lastModifyTimeLong; the two are set
             * independently and nothing keeps them in step.
             */
            public String lastModifyTime;
            public long lastModifyTimeLong;
            public String name;
            public int num;
            public String playTime;
            /**
             * The point window follows the same pattern as the highlight window, with isPoint as
             * its flag and no ordering check on the two longs.
             */
            public long pointEndTimeLong;
            public long pointStartTimeLong;
            public int redirectType;
            public String url;
            public String uuid;
            public String vodUuid;
            /**
             * Defaults to 1 rather than 0, so a Drama that never had setVodStatus called reports 1
             * from getVodStatus.
             */
            public int vodStatus = 1;

            public String getCreateTime() {
                return this.createTime;
            }

            public String getDramaName() {
                return this.dramaName;
            }

            public String getDramaUuid() {
                return this.dramaUuid;
            }

            public long getHighlightEndTimeLong() {
                return this.highlightEndTimeLong;
            }

            public long getHighlightStartTimeLong() {
                return this.highlightStartTimeLong;
            }

            public int getIsHighlight() {
                return this.isHighlight;
            }

            public int getIsPoint() {
                return this.isPoint;
            }

            public int getIsTimeLimit() {
                return this.isTimeLimit;
            }

            public long getLastModifyTimeLong() {
                return this.lastModifyTimeLong;
            }

            public String getName() {
                return this.name;
            }

            public int getNum() {
                return this.num;
            }

            public String getPlayTime() {
                return this.playTime;
            }

            public long getPointEndTimeLong() {
                return this.pointEndTimeLong;
            }

            public long getPointStartTimeLong() {
                return this.pointStartTimeLong;
            }

            public int getRedirectType() {
                return this.redirectType;
            }

            public String getUrl() {
                return this.url;
            }

            public String getUuid() {
                return this.uuid;
            }

            public int getVodStatus() {
                return this.vodStatus;
            }

            public String getVodUuid() {
                return this.vodUuid;
            }

            public boolean isCollection() {
                return this.isCollection;
            }

            public void setCollection(boolean isCollection) {
                this.isCollection = isCollection;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDramaName(String dramaName) {
                this.dramaName = dramaName;
            }

            public void setDramaUuid(String dramaUuid) {
                this.dramaUuid = dramaUuid;
            }

            public void setHighlightEndTimeLong(long highlightEndTimeLong) {
                this.highlightEndTimeLong = highlightEndTimeLong;
            }

            public void setHighlightStartTimeLong(long highlightStartTimeLong) {
                this.highlightStartTimeLong = highlightStartTimeLong;
            }

            public void setIsHighlight(int isHighlight) {
                this.isHighlight = isHighlight;
            }

            public void setIsPoint(int isPoint) {
                this.isPoint = isPoint;
            }

            public void setIsTimeLimit(int isTimeLimit) {
                this.isTimeLimit = isTimeLimit;
            }

            public void setLastModifyTime(String lastModifyTime) {
                this.lastModifyTime = lastModifyTime;
            }

            public void setLastModifyTimeLong(long lastModifyTimeLong) {
                this.lastModifyTimeLong = lastModifyTimeLong;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setPlayTime(String playTime) {
                this.playTime = playTime;
            }

            public void setPointEndTimeLong(long pointEndTimeLong) {
                this.pointEndTimeLong = pointEndTimeLong;
            }

            public void setPointStartTimeLong(long pointStartTimeLong) {
                this.pointStartTimeLong = pointStartTimeLong;
            }

            public void setRedirectType(int redirectType) {
                this.redirectType = redirectType;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public void setVodStatus(int vodStatus) {
                this.vodStatus = vodStatus;
            }

            public void setVodUuid(String vodUuid) {
                this.vodUuid = vodUuid;
            }
        }
    }
}
