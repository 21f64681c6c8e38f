/*
 * Lists supported attribute names and applies one attribute value with its resource.
 */
package app.skin2;

public interface SkinSupport {
    String[] getSupportSkinAttr();

    void applySkin(String attrName, String value, Object resourceValue);
}
