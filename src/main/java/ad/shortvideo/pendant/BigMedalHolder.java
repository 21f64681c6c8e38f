/*
 * Mutable holder for a big medal model plus progress, level, label and an integer type; it is
 * built either from a type alone, which leaves the medal null, or from a medal, which fixes the
 * type at 0.
 */
package ad.shortvideo.pendant;

import com.veldato.maiduidui.libs.repository.model.BigMedalItemModel;

public class BigMedalHolder {
    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_LOCKED = 0;
    public static final int STATE_UNLOCKED = 1;
    public static final int STATE_GRANTED = 2;


    public BigMedalItemModel bigMedal;
    public int progress;
    public int level;
    public String label;
    public int type;

    public BigMedalHolder(int type) {
        this.type = type;
    }

    public BigMedalHolder(BigMedalItemModel bigMedal) {
        this.bigMedal = bigMedal;
        // Building from a medal always sets type 0, whatever the medal holds; a caller that needs
        // another type must call setType afterwards.
        type = 0;
    }


    public int getProgress() {
        return progress;
    }

    public int getLevel() {
        return level;
    }

    public BigMedalItemModel getBigMedal() {
        return bigMedal;
    }

    public String getLabel() {
        return label;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setBigMedal(BigMedalItemModel bigMedal) {
        this.bigMedal = bigMedal;
    }

    public int getType() {
        return type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(int type) {
        this.type = type;
    }
}
