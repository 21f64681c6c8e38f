/*
 * Holds one boolean flag, set at construction and changeable through the setter, and has no
 * posting helper.
 */
package app.event2;

public class FlagEvent2 {
    public boolean flag;

    public FlagEvent2(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
