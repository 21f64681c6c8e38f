/*
 * Holds one name, set at construction and replaceable through the setter, and has no posting
 * helper.
 */
package app.event2;

public class NameEvent {

    public String name;

    public NameEvent(String name) {
        super();
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
