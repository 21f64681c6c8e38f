/*
 * Builds and refreshes the comment sort tabs of a TabLayout: two fixed tabs, hot and new, tagged 1
 * and 2, then one tab per server item tagged with a negative value derived from its uuid.
 * setupTabs compares a signature of the items with the one stored on the layout. It rebuilds the
 * tabs only when the signature changed, and otherwise just moves the selection to checkedTag.
 * Selection is shown both through TabLayout and through the selected state of each tab's custom
 * view, which updateTabSelection keeps in step.
 */
package app.common;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.VodReviewsTabModel.VodReviewsTabItem;

import java.util.List;

public final class CommentTabHelper {
    /**
     * Marks an item without a usable uuid; its tab is skipped and fromTabTag maps this value to
     * -1.
     */
    public static final int INVALID_TAG = Integer.MIN_VALUE;

    public static final int TAG_OFFSET = 1000;

    public static void setupTabs(TabLayout tabLayout, List<VodReviewsTabItem> tabItems, int checkedTag,
            @Nullable TabLayout.OnTabSelectedListener listener) {
        resetTabStyle(tabLayout);
        String signature = buildTabSignature(tabItems);
        Object tag = tabLayout.getTag(R.id.tag_comment_tab_signature);
        String oldSignature = tag instanceof String ? (String) tag : null;
        // Listeners are cleared before the selection changes, and the caller's listener is added
        // only afterwards, so the programmatic selection reaches neither the old nor the new
        // listener.
        tabLayout.clearOnTabSelectedListeners();
        if (TextUtils.equals(signature, oldSignature)) {
            selectTabByTag(tabLayout, checkedTag);
        } else {
            rebuildTabs(tabLayout, tabItems, checkedTag);
            tabLayout.setTag(R.id.tag_comment_tab_signature, signature);
        }
        if (listener != null) {
            tabLayout.addOnTabSelectedListener(listener);
        }
    }

    /**
     * Maps a positive uuid to a negative tag so it never equals the fixed tags 1 and 2; uuid 5
     * gives -(5 + 1000) = -1005.
     */
    public static int toTabTag(int tabUuid) {
        if (tabUuid <= 0) {
            return INVALID_TAG;
        }
        return -(tabUuid + TAG_OFFSET);
    }

    public static int fromTabTag(int tag) {
        // Inverse of toTabTag: -1005 gives 1005 - 1000 = 5, while non-negative tags, INVALID_TAG
        // and tags from -1000 to -1 all return -1.
        if (tag >= 0 || tag == INVALID_TAG) {
            return -1;
        }
        int value = -tag - TAG_OFFSET;
        return value > 0 ? value : -1;
    }

    public static boolean hasTag(TabLayout.Tab tab, int targetTag) {
        Object tag = tab.getTag();
        return tag instanceof Integer && ((Integer) tag) == targetTag;
    }

    public static void rebuildTabs(TabLayout tabLayout, List<VodReviewsTabItem> tabItems, int checkedTag) {
        tabLayout.removeAllTabs();
        addResTab(tabLayout, R.string.sort_type_hot, 1, checkedTag == 1);
        addResTab(tabLayout, R.string.sort_type_new, 2, checkedTag == 2);
        // The two fixed tabs are present even when there are no server items.
        if (tabItems == null || tabItems.isEmpty()) {
            return;
        }
        for (VodReviewsTabItem item : tabItems) {
            if (item == null) {
                continue;
            }
            int tag = toTabTag(item.getReviewsTabUuid());
            if (tag == INVALID_TAG) {
                continue;
            }
            addTextTab(tabLayout, item.getTabName(), tag, checkedTag == tag);
        }
    }

    public static void addResTab(TabLayout tabLayout, int textResId, int tag, boolean selected) {
        TabLayout.Tab tab = tabLayout.newTab();
        // Inflated without attaching so the tab can own the view through setCustomView; the tag
        // set below is what selectTabByTag and hasTag match against.
        View tabView = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.layout_comment_tab_item,
                tabLayout, false);
        ((TextView) tabView.findViewById(R.id.tab_text)).setText(textResId);
        tab.setCustomView(tabView);
        tab.setTag(tag);
        tabLayout.addTab(tab, selected);
        updateTabSelection(tab, selected);
    }

    public static void addTextTab(TabLayout tabLayout, String text, int tag, boolean selected) {
        TabLayout.Tab tab = tabLayout.newTab();
        View tabView = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.layout_comment_tab_item,
                tabLayout, false);
        ((TextView) tabView.findViewById(R.id.tab_text)).setText(text);
        tab.setCustomView(tabView);
        tab.setTag(tag);
        tabLayout.addTab(tab, selected);
        updateTabSelection(tab, selected);
    }

    public static void selectTabByTag(TabLayout tabLayout, int tag) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            boolean selected = hasTag(tab, tag);
            updateTabSelection(tab, selected);
            // Every tab's view is updated, so a tag that matches no tab leaves all views
            // unselected while TabLayout keeps its current selected position; select is called
            // only when the match is not already selected.
            if (selected && tabLayout.getSelectedTabPosition() != i) {
                tab.select();
            }
        }
    }

    public static String buildTabSignature(List<VodReviewsTabItem> tabItems) {
        // Items are skipped by the same uuid > 0 rule that rebuildTabs applies; uuid 7 named A
        // gives base|7:A, and a null or empty list gives base.
        StringBuilder signature = new StringBuilder("base");
        if (tabItems == null || tabItems.isEmpty()) {
            return signature.toString();
        }
        for (VodReviewsTabItem item : tabItems) {
            if (item == null || item.getReviewsTabUuid() <= 0) {
                continue;
            }
            signature.append('|')
                    .append(item.getReviewsTabUuid())
                    .append(':')
                    .append(item.getTabName() == null ? "" : item.getTabName());
        }
        return signature.toString();
    }

    public static void updateTabSelection(TabLayout.Tab tab, boolean selected) {
        // Tabs without a custom view are left unchanged.
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        customView.setSelected(selected);
        TextView textView = customView.findViewById(R.id.tab_text);
        if (textView != null) {
            textView.setSelected(selected);
        }
    }

    public static void resetTabStyle(TabLayout tabLayout) {
        tabLayout.setTabRippleColor(null);
        tabLayout.setBackground(null);
    }
}
