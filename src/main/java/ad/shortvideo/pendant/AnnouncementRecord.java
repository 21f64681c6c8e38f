/*
 * Pairs an announcement item with a type and derives a display time from the item's receive time.
 */
package ad.shortvideo.pendant;

import com.veldato.maiduidui.libs.im.model.content.AnnouncementItemCt;

/**
 * 会服广播记录
 */
public class AnnouncementRecord {
    public AnnouncementItemCt record;
    public int type;

    public AnnouncementRecord(int type) {
        this.type = type;
    }

    /**
     * Types 0, 1 and 2 move the receive time back by 3, 2 and 1; any other type returns it
     * unchanged, and a null record gives 0. Example: receive time 100 with type 1 gives 98.
     */
    public long getDisplayTime() {
        if(record == null){
            return 0;
        }
        switch (type) {
            case 0:
                return record.getReceiveTime() - 3;
            case 1:
                return record.getReceiveTime() - 2;
            case 2:
                return record.getReceiveTime() - 1;

        }
        return record.getReceiveTime();
    }

    public AnnouncementRecord(AnnouncementItemCt record_) {
        record = record_;
        // The type is copied from the item's event type, so a null item fails here.
        type = record_.getEventType();
    }

    public AnnouncementItemCt getRecord() {
        return record;
    }

    public void setRecord(AnnouncementItemCt record) {
        this.record = record;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
