/*
 * Acts as the LayoutInflater.Factory2 for one activity. Each inflated view is built by the custom
 * inflater, then the AppCompat delegate, then a framework fallback, and its skinnable XML
 * attributes are parsed into SkinAttr entries in the shared ResourceCache. The cached ids are kept
 * on the view as a joined-id string tag. A refresh walks the view tree and applies each cached
 * attribute, then stamps the view with skinVersion. Views that already carry the current
 * skinVersion are skipped, so bumpSkinVersion has to run before refreshSkin for those views to be
 * reskinned.
 */
package skin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.LayoutInflaterCompat;

import com.veldato.maiduidui.libs.skin_loader.R;

import java.util.ArrayList;
import java.util.List;

import app.skin.attr.AttrNameId;
import app.skin.attr.SkinAttr;
import app.skin.attr.SkinAttributes;

import app.skin2.SkinSupport;
import app.skin2.SkinViewInflater;
import app.skin2.ThemeChangeListener;

import app.common.ListUtils;
import skin.util.ResourceCache;
import skin.util.SkinLog;

/**
 * 皮肤工厂
 */
public class SkinFactory implements LayoutInflater.Factory2 {
    public static final String TAG = SkinFactory.class.getSimpleName();
    /**
     * 缓存相关资源
     */
    public final ResourceCache cache = new ResourceCache();
    /**
     * Increments once for each SkinAttr applied by applySkin, across all refreshes; nothing in
     * this class resets it.
     */
    public long refreshCount = 0L;
    /**
     * 当前皮肤标志
     */
    public int skinVersion = 0;
    /**
     * Cleared by detach; while it is null both onCreateView overloads return null, so the inflater
     * falls back to its own view creation.
     */
    public AppCompatActivity activity;
    /**
     * Tried first when a view is created; it may be null, and a null result passes creation on to
     * the AppCompat delegate.
     */
    public SkinViewInflater customFactory;
    /**
     * 安装皮肤工厂
     *
     * @param activity         锁定的Activity
     * @param skinViewInflater 自定义View创建工厂
     */
    public static SkinFactory install(AppCompatActivity activity, SkinViewInflater skinViewInflater) {
        SkinFactory skinFactory = new SkinFactory(activity, skinViewInflater);
        // LayoutInflater takes only one factory, so this has to run before any other factory is
        // set on the activity's inflater.
        LayoutInflaterCompat.setFactory2(activity.getLayoutInflater(), skinFactory);
        return skinFactory;
    }

    public SkinFactory(AppCompatActivity activity, SkinViewInflater skinViewInflater) {
        this.activity = activity;
        this.customFactory = skinViewInflater;
    }

    /**
     * Applies every cached attribute of a single view without descending into its children.
     * ThemeChangeListener views are notified even when they hold no cached ids.
     */
    public final void applySkin(View view) {
        List<Integer> cacheIds = getCachedResourceIds(view);
        if (view != null && view instanceof ThemeChangeListener) {
            ((ThemeChangeListener) view).onThemeUpdate();
        }
        if (cacheIds == null || cacheIds.isEmpty()) {
            //没有缓存皮肤资源
            return;
        }
        for (Integer id : cacheIds) {
            SkinAttr cacheAttr = cache.getById(id);
            // Ids whose entry is no longer in the cache are skipped, so a stale tag does not stop
            // the remaining attributes from being applied.
            if (cacheAttr == null) {
                continue;
            }
            refreshCount++;
            cacheAttr.apply(view);
            // The version stamp makes applySkinTree skip this view, and its whole subtree, until
            // skinVersion changes. A view with no applicable attribute is never stamped, so it is
            // visited again on every refresh.
            view.setTag(R.id.tag_mdd_lib_skin_change_flag, skinVersion);
        }
    }

    /**
     * Walks the tree depth-first. Example: after a bump from 0 to 1, a view stamped 0 is reapplied
     * and stamped 1; a second refresh without a bump stops at that view and does not visit its
     * children.
     */
    public final void applySkinTree(View root) {
        if (root == null) return;
        // A disabled view cuts off its descendants too, even when they are not disabled
        // themselves.
        if (isSkinDisabled(root)) return;
        if (isSkinFlagged(root)) {
            return;
        }
        applySkin(root);
        if (root instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) root;
            for (int i = 0; i < container.getChildCount(); i++) {
                applySkinTree(container.getChildAt(i));
            }
        }
    }

    /**
     * Once this has run, onCreateView stops skinning new views, and the cache entries that
     * existing view tags point to are cleared.
     */
    public void detach() {
        activity = null;
        if (cache != null) {
            cache.clear();
        }
    }

    public final View createSystemView(Context context, String name, AttributeSet attrs) {
        View view = null;
        try {
            // Names without a dot are framework classes. "View" is tried under android.view., the
            // rest under android.widget. then android.webkit. A class missing under one prefix
            // moves on to the next; any other exception ends the chain, is logged and null is
            // returned.
            if (-1 == name.indexOf('.')) {
                if ("View".equals(name)) {
                    view = createPrefixedView(context, name, "android.view.", attrs);
                }
                if (view == null) {
                    view = createPrefixedView(context, name, "android.widget.", attrs);
                }
                if (view == null) {
                    view = createPrefixedView(context, name, "android.webkit.", attrs);
                }
            } else {
                // Dotted names are passed as full class names with no prefix.
                view = LayoutInflater.from(context).createView(name, null, attrs);
            }
        } catch (Exception e) {
            SkinLog.error("error while create 【" + name + "】 : " + e.getMessage());
        }
        return view;
    }

    private View createPrefixedView(Context context, String name, String prefix, AttributeSet attrs) {
        try {
            return LayoutInflater.from(context).createView(name, prefix, attrs);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Any attributes the SkinSupport view declares are collected first. Each attribute is then
     * tried against ALL_ATTRS and falls back to getAttrNames. The result replaces the view's whole
     * id tag instead of merging into it, and an empty result leaves the existing tag unchanged.
     */
    public void bindSkinResources(Context context, View view, List<AttrNameId> skinAttrs) {
        if (view == null || ListUtils.isEmpty(skinAttrs)) return;
        List<SkinAttr> cacheAttrs = new ArrayList<>();
        if (view instanceof SkinSupport) {
            List<SkinAttr> supportAttrs = collectSupportedSkins(context, skinAttrs, (SkinSupport) view);
            if (supportAttrs != null) {
                cacheAttrs.addAll(supportAttrs);
            }
        }
        for(AttrNameId attr: skinAttrs) {
            SkinAttr item = cache.createAttr(SkinAttributes.ALL_ATTRS, context, attr.name, attr.id, true);
            if (item == null) {
                item = cache.createAttr(SkinAttributes.getAttrNames(), context, attr.name, attr.id, true);
            }
            if (item != null) {
                cacheAttrs.add(item);
            }
        }
        if (ListUtils.isEmpty(cacheAttrs)) return;
        view.setTag(R.id.tag_mdd_lib_skin_res_cache, SkinAttributes.joinIds(cacheAttrs));
    }

    /**
     * Wraps a single attribute in a list, so it likewise replaces the whole tag and does not add
     * to it.
     */
    public void bindSkinResource(Context context, View view, AttrNameId skinAttr) {
        if (view == null || context == null || skinAttr == null) return;
        List<AttrNameId> skinAttrs = new ArrayList<>(1);
        skinAttrs.add(skinAttr);
        bindSkinResources(context, view, skinAttrs);
    }

    /**
     * Returns null when attrs is empty, when the view declares no supported names, or when nothing
     * matches; the list is only created on the first match.
     */
    public final List<SkinAttr> collectSupportedSkins(Context context, List<AttrNameId> attrs,
                                                      SkinSupport supportView) {
        if (ListUtils.isEmpty(attrs)) return null;
        List<SkinAttr> skinSupportAttrs = null;
        String[] skinSupportAttrNames = supportView.getSupportSkinAttr();
        if (skinSupportAttrNames != null && skinSupportAttrNames.length != 0) {
            for (AttrNameId attr : attrs) {
                SkinAttr attrSupport = cache.createAttr(skinSupportAttrNames,
                        context, attr.name, attr.id, true);
                if (attrSupport == null) {
                    continue;
                }
                if (skinSupportAttrs == null) {
                    skinSupportAttrs = new ArrayList<>();
                }
                skinSupportAttrs.add(attrSupport);
            }
        }
        return skinSupportAttrs;
    }

    /**
     * A tag that is not a String counts as having no cache, the same as a missing tag.
     */
    public final List<Integer> getCachedResourceIds(View view) {
        if (view == null) return null;
        if (view.getTag(R.id.tag_mdd_lib_skin_res_cache) == null) return null;
        if (!(view.getTag(R.id.tag_mdd_lib_skin_res_cache) instanceof String)) return null;
        return SkinAttributes.parseIds((String) view.getTag(
                R.id.tag_mdd_lib_skin_res_cache));
    }

    /**
     * Only a Boolean true disables the view; a missing tag or a tag of any other type counts as
     * enabled.
     */
    public final boolean isSkinDisabled(View view) {
        Object flagIcm = view.getTag(R.id.tag_mdd_lib_skin_disable_all_refresh);
        if (flagIcm == null) return false;
        if (flagIcm instanceof Boolean) {
            return ((boolean) flagIcm);
        }
        return false;
    }

    /**
     * 视图是否已按当前皮肤版本刷新过
     */
    public final boolean isSkinFlagged(View view) {
        Object flagObj = view.getTag(R.id.tag_mdd_lib_skin_change_flag);
        if (flagObj == null) {
            return false;
        }
        if (!(flagObj instanceof Integer)) {
            return false;
        }
        Integer flag = (Integer) flagObj;
        // The Integer is unboxed, so this compares values and not object identity.
        return flag == skinVersion;
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name,
                             @NonNull Context context, @NonNull AttributeSet attrs) {
        // Returning null here defers creation to the inflater's own default.
        AppCompatActivity targetActivity = activity;
        if (targetActivity == null) {
            return null;
        }
        AppCompatDelegate delegate = targetActivity.getDelegate();
        if (delegate == null) {
            return null;
        }
        View view = null;
        if (customFactory != null) {
            view = customFactory.onCreateView(parent, name, context, attrs);
        }
        if (view == null) {
            view = delegate.createView(parent, name, context, attrs);
        }
        // Framework fallback, used only when neither factory produced a view.
        if (view == null && view == null) {
            view = createSystemView(context, name, attrs);
        }
        // Skin attributes are read only for views created here; views the inflater builds after a
        // null return are not recorded.
        if (view != null) {
            collectSkinResources(context, attrs, view);
        }
        return view;
    }

    /**
     * Sets or clears the disable flag first, so a reused view does not keep a stale flag. It then
     * gathers attributes in three passes: the names the SkinSupport view declares, then
     * getAttrNames, then ALL_ATTRS. When none match, no cache tag is written.
     */
    public final void collectSkinResources(Context context, AttributeSet attrs, View view) {
        applyDisableSkinRefresh(context, attrs, view);
        List<SkinAttr> cacheAttrs = null;
        if (view instanceof SkinSupport) {
            SkinSupport skinSupport = (SkinSupport) view;
            List<SkinAttr> supportedAttrCaches =
                    cache.parseAttrs(skinSupport.getSupportSkinAttr(), context,
                            attrs, true);
            if (supportedAttrCaches != null) {
                cacheAttrs = new ArrayList<>();
                cacheAttrs.addAll(supportedAttrCaches);
            }
        }

        List<SkinAttr> allAttrCaches =
                cache.parseAttrs(SkinAttributes.getAttrNames(), context, attrs, false);
        if (allAttrCaches != null) {
            if (cacheAttrs == null) cacheAttrs = new ArrayList<>();
            cacheAttrs.addAll(allAttrCaches);
        }

        List<SkinAttr> allAttrCaches2 =
                cache.parseAttrs(SkinAttributes.ALL_ATTRS, context,
                        attrs, false);
        if (allAttrCaches2 != null) {
            if (cacheAttrs == null) cacheAttrs = new ArrayList<>();
            cacheAttrs.addAll(allAttrCaches2);
        }
        if (ListUtils.isEmpty(cacheAttrs)) {
            return;
        }
        view.setTag(R.id.tag_mdd_lib_skin_res_cache, SkinAttributes.joinIds(cacheAttrs));
    }

    /**
     * Replaces only the entries that share attrName and keeps the others. Example: for a tag
     * "12,15," where 15 is a cached textColor entry, setTextColorSkin drops 15 and appends the new
     * entry's id, giving "12,<new>,". An attrId of 0 only removes the entry, and an excluded id
     * returns false without changing the tag.
     */
    public boolean updateSkinTag(View view, String attrName, int attrId) {
        if (SkinAttributes.isExcludedId(attrId)) return false;
        List<Integer> skinIds = getCachedResourceIds(view);
        if (skinIds == null) {
            skinIds = new ArrayList<>();
        }
        List<SkinAttr> existIds = cache.getByName(attrName);
        if (existIds != null && !existIds.isEmpty()) {
            for(SkinAttr exist: existIds) {
                if (exist == null) continue;
                if (skinIds.contains(exist.attrId)) {
                    // Integer.valueOf makes this remove by value; a plain int would select the
                    // list's remove-by-index overload.
                    skinIds.remove(Integer.valueOf(exist.attrId));
                }
            }
        }
        SkinAttr cacheAttr = attrId != 0 ? cache.createAttr(new String[]{attrName},
                view.getContext(), attrName, attrId, true) : null;
        if (cacheAttr != null) skinIds.add(cacheAttr.attrId);
        StringBuffer cacheStr = new StringBuffer();
        for(Integer id: skinIds) {
            cacheStr.append(id);
            cacheStr.append(",");
        }
        // The new tag is written with a comma after every id, including the last one.
        view.setTag(R.id.tag_mdd_lib_skin_res_cache, cacheStr.toString());
        return true;
    }

    public final void applyDisableSkinRefresh(Context context, AttributeSet attrs, View view) {
        if (view == null || attrs == null) return;
        // Reads a boolean from the skin namespace that defaults to false, so the attribute has to
        // be set explicitly in the layout XML to opt out.
        boolean disable = attrs.getAttributeBooleanValue("http://schemas.android.com/android/skin",
                "disable_skin_refresh", false);
        if (disable) {
            view.setTag(R.id.tag_mdd_lib_skin_disable_all_refresh, true);
        } else {
            view.setTag(R.id.tag_mdd_lib_skin_disable_all_refresh, null);
        }
    }

    /**
     * The older Factory entry point has no parent, so both the custom inflater and the delegate
     * receive null for it; otherwise it uses the same creation chain.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context,
                             @NonNull AttributeSet attrs) {
        AppCompatActivity targetActivity = activity;
        if (targetActivity == null) {
            return null;
        }
        AppCompatDelegate delegate = targetActivity.getDelegate();
        if (delegate == null) {
            return null;
        }
        View view = null;
        if (customFactory != null) {
            view = customFactory.onCreateView(null, name, context, attrs);
        }
        if (view == null) {
            view = delegate.createView(null, name, context, attrs);
        }
        if (view == null && view == null) {
            // Framework fallback, used only when neither factory produced a view.
            view = createSystemView(context, name, attrs);
        }
        if (view != null) {
            collectSkinResources(context, attrs, view);
        }
        return view;
    }

    /**
     * 当前皮肤版本号加1
     */
    public void bumpSkinVersion() {
        skinVersion++;
    }

    /**
     * 刷新当前皮肤视图
     *
     * @param rootView 根视图
     */
    public void refreshSkin(View rootView) {
        // Views stamped by an earlier refresh are skipped unless bumpSkinVersion has run since
        // then.
        applySkinTree(rootView);
    }

    /**
     * Unlike the set*Skin methods below, this overwrites the view's entire id tag with this one
     * attribute.
     */
    public void bindSkinAttr(Context context, View view, String attrName, int resId) {
        if (context == null || view == null) return;
        bindSkinResource(context, view, new AttrNameId(attrName, resId));
    }

    public int getSkinVersion() {
        return skinVersion;
    }

    /**
     * Each setter calls updateSkinTag with a fixed attribute name, so only the entries for that
     * name are replaced, and res 0 clears them.
     */
    public boolean setTextColorHintSkin(View view, int res) {
        return updateSkinTag(view, "textColorHint",
                res);
    }

    public boolean setSrcSkin(View view, int res) {
        return updateSkinTag(view, "src", res);
    }

    public boolean setTintSkin(View view, int res) {
        return updateSkinTag(view, "tint", res);
    }

    public boolean setTextColorSkin(View view, int res) {
        return updateSkinTag(view, "textColor", res);
    }

    /**
     * Returns false, leaving the tag unchanged, when updateSkinTag rejects res as an excluded id.
     */
    public boolean setBackgroundSkin(View view, int res) {
        return updateSkinTag(view, "background", res);
    }
}
