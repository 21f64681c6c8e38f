/*
 * Holds up to three chosen classification items plus a state code, and fills empty slots from a
 * candidate list. assignAll sets all three at once and marks the state single. The two fill
 * methods top up only null slots from a list and leave the state unchanged. countFilled reports
 * how many slots are non-null.
 */
package ad.shortvideo.pendant;

import com.veldato.maiduidui.http.model.VodClassifySearchItem;

import java.util.List;

import app.util5.NumberUtils2;

public class ClassifySelection {
    public static final int STATE_NONE = 0;
    public static final int STATE_SINGLE = 1;
    public static final int STATE_FULL = 2;

    public VodClassifySearchItem first;
    public VodClassifySearchItem second;
    public VodClassifySearchItem third;
    /**
     * Starts at STATE_NONE; only the int constructor, setType and assignAll change it.
     */
    public int type = STATE_NONE;

    public ClassifySelection() {
    }

    public ClassifySelection(int type){
        this.type = type;
    }

    public VodClassifySearchItem getSecond() {
        return second;
    }

    public VodClassifySearchItem getFirst() {
        return first;
    }

    public VodClassifySearchItem getThird() {
        return third;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void assignAll(VodClassifySearchItem first,
                          VodClassifySearchItem second,
                          VodClassifySearchItem third){
        this.first = first;
        this.second = second;
        this.third = third;
        // Set to STATE_SINGLE even when some or all of the arguments are null.
        this.type = STATE_SINGLE;
    }

    /** 仅补齐 first 和 third，second 保持当前值不变 */
    public void fillFirstAndThird(List<VodClassifySearchItem> features) {
        if (features == null || features.isEmpty()) return;
        // pos advances only when a slot takes an item, so an already-set first consumes nothing:
        // with first set and features [A, B], third becomes A; with first null, first becomes A
        // and third becomes B.
        int pos = 0;
        if (first == null) {
            if (!NumberUtils2.isValidIndex(pos, features)) return;
            first = features.get(pos++);
        }
        if (third == null) {
            if (!NumberUtils2.isValidIndex(pos, features)) return;
            third = features.get(pos);
        }
    }

    /** 从 features 开头依次取值，补齐为空的 first、second、third */
    public void fillSlots(List<VodClassifySearchItem> features){
        if (features == null || features.isEmpty()){
            return;
        }

        // Example: first set, second and third null, features [A]; second becomes A, then the
        // check on pos 1 fails and third stays null.
        int pos = 0;
        if (first == null){
            if (!NumberUtils2.isValidIndex(pos, features)){
                return;
            }
            first = features.get(pos);
            pos += 1;
        }
        if (second == null){
            if (!NumberUtils2.isValidIndex(pos, features)){
                return;
            }
            this.second = features.get(pos);
            pos += 1;
        }
        if (third == null){
            if (!NumberUtils2.isValidIndex(pos, features)){
                return;
            }
            this.third = features.get(pos);
        }
    }

    public int countFilled(){
        int ret = 0;
        if (first != null){
            ret += 1;
        }
        if (second != null){
            ret += 1;
        }
        if (third != null){
            ret += 1;
        }

        return ret;
    }
}
