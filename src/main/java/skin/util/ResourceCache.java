/*
 * createAttr checks the attribute name and resource id, then resolves the resource's entry and
 * type names. obtain then returns the cached SkinAttr for their combined key, or creates and
 * indexes a new one. parseAttrs walks an inflated view's AttributeSet and passes each matching
 * resource reference through createAttr. clear empties both indexes together.
 */
package skin.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.skin.attr.SkinAttr;
import app.skin.attr.SkinAttributes;

/**
 * 换肤属性缓存：每个（属性名、资源 ID、资源名、资源类型）组合只建一次 {@link SkinAttr}，
 * 以组合 key 作为它的 attrId，视图 tag 里只存这些 ID。
 */
public class ResourceCache {

    /**
     * obtain adds to both maps only on a cache miss. As a result, each attribute held in byId
     * appears once in its name's list, in creation order.
     */
    private final Map<Integer, SkinAttr> byId = new HashMap<>();
    private final Map<String, List<SkinAttr>> byName = new HashMap<>();

    public SkinAttr getById(int id) {
        return byId.get(id);
    }

    /** Every cached attribute with this name; null when there is none. */
    public List<SkinAttr> getByName(String attrName) {
        return byName.get(attrName);
    }

    public void clear() {
        byId.clear();
        byName.clear();
    }

    /**
     * The attribute for a name that is one of {@code names}, bound to resource {@code resId};
     * null when the name is not among them, the id is 0 or names no resource.
     */
    public SkinAttr createAttr(String[] names, Context context, String attrName, int resId,
                               boolean createDefaultCustom) {
        // contains also returns false when names or attrName is null.
        if (context == null || resId == 0 || !contains(names, attrName)) {
            return null;
        }
        Resources res = context.getResources();
        String entryName;
        String typeName;
        try {
            entryName = res.getResourceEntryName(resId);
            typeName = res.getResourceTypeName(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
        return obtain(attrName, resId, entryName, typeName, createDefaultCustom);
    }

    /**
     * The attributes of the inflated view whose names are among {@code names} and whose values
     * reference a resource (@color/..., @drawable/...); null when there is none.
     */
    public List<SkinAttr> parseAttrs(String[] names, Context context, AttributeSet attrs,
                                     boolean createDefaultCustom) {
        if (names == null || names.length == 0 || context == null || attrs == null) {
            return null;
        }
        List<SkinAttr> result = null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            if (!contains(names, attrName)) {
                continue;
            }
            String value = attrs.getAttributeValue(i);
            // Literal values such as colors written inline are skipped; only references are bound.
            if (value == null || !value.startsWith("@")) {
                continue;
            }
            // When the parser gives no resource id, the value is read as "@" followed by a decimal
            // id. For example, "@123" gives 123, while "@color/x" fails to parse and is skipped.
            int resId = attrs.getAttributeResourceValue(i, 0);
            if (resId == 0) {
                try {
                    resId = Integer.parseInt(value.substring(1));
                } catch (NumberFormatException e) {
                    continue;
                }
            }
            // createAttr repeats the name check and also drops ids with no resource.
            SkinAttr attr = createAttr(names, context, attrName, resId, createDefaultCustom);
            if (attr == null) {
                continue;
            }
            // The list is created lazily, so a view with no matching attributes returns null.
            if (result == null) {
                result = new ArrayList<>();
            }
            result.add(attr);
        }
        return result;
    }

    private SkinAttr obtain(String attrName, int resId, String entryName, String typeName,
                            boolean createDefaultCustom) {
        int key = SkinAttributes.computeKey(attrName, resId, entryName, typeName);
        SkinAttr cached = byId.get(key);
        // A hit is returned as is, so createDefaultCustom matters only for the first creation of a
        // key.
        if (cached != null) {
            return cached;
        }
        SkinAttr attr = SkinAttributes.createSkinAttr(attrName, resId, entryName, typeName,
                createDefaultCustom);
        // A null result is not cached, so the factory is asked again on the next call.
        if (attr == null) {
            return null;
        }
        // The key becomes the attrId, so an id stored in a view's tag leads back to this attribute
        // through getById.
        attr.attrId = key;
        byId.put(key, attr);
        List<SkinAttr> named = byName.get(attrName);
        if (named == null) {
            named = new ArrayList<>();
            byName.put(attrName, named);
        }
        named.add(attr);
        return attr;
    }

    private static boolean contains(String[] names, String name) {
        if (names == null || name == null) {
            return false;
        }
        for (String n : names) {
            // Null entries in names are tolerated because the comparison starts from the non-null
            // name.
            if (name.equals(n)) {
                return true;
            }
        }
        return false;
    }
}
