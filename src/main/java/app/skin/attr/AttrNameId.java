/*
 * Simple value holder pairing an attribute name with its integer id.
 */
package app.skin.attr;

public class AttrNameId {

    public String name;
    public int id;

    public AttrNameId(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
