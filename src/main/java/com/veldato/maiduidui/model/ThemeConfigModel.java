/*
 * Holds a skin's theme settings for the bottom tab bar, the tab menu, the top tab and the three
 * variants of the mine page, and turns their resource references into local file paths. After the
 * fields are filled and setStyle has stored the style, makeSureData walks every section. For each
 * reference it asks ThemeManager for a path and keeps that path only when the file exists,
 * otherwise null. Frame-animation and number-icon entries name directories, whose image files
 * become an ordered path list or a name-to-path map. Colours stay as raw strings and are not
 * checked here.
 */
package com.veldato.maiduidui.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.http.model.SkinInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.ThemeManager;

public class ThemeConfigModel {

    /**
     * The four sections are each optional; makeSureData skips any that is null.
     */
    private TabBar tabBar;
    private TabMenu tabMenu;
    private TopTab topTab;
    private Mine mine;

    /**
     * Transient, so JSON binding and Java serialization both skip it; it is set only through
     * setStyle and is read on every path lookup.
     */
    private transient SkinInfo.Style mStyle;


    /**
     * Resolves against the style last stored by setStyle, which is null if setStyle was never
     * called.
     */
    private String getSkinFilePath(SkinInfo skinInfo, String sourceUrl) {
        return getSkinFilePath(skinInfo, mStyle, sourceUrl);
    }

    private boolean isImageFile(String fileName) {
        if (fileName == null) {
            return false;
        }
        return fileName.endsWith(".png") || fileName.endsWith(".PNG")
                || fileName.endsWith(".jpg") || fileName.endsWith(".JPG")
                || fileName.endsWith(".jpeg") || fileName.endsWith(".JPEG")
                || fileName.endsWith(".webp");
    }

    /**
     * Parses the text before the first dot as the frame number, e.g. "2.png" gives 2 and "10.png"
     * gives 10. A name with no dot makes substring throw, and "a.png" fails parsing, so both give
     * Long.MAX_VALUE, as does a prefix too large for an int.
     */
    private long frameIndex(String name) {
        try {
            return Integer.parseInt(name.substring(0, name.indexOf(".")));
        } catch (Exception e) {
            return Long.MAX_VALUE;
        }
    }


    /**
     * Rewrites each non-empty reference in place, so a second call passes the already-resolved
     * paths back in as source references. A reference whose file is missing ends as null rather
     * than keeping its old text, while empty references are left as they are.
     */
    public void makeSureData(SkinInfo skinInfo) {
        // 只有配置了背景图时才处理底部栏的各个选项
        if (tabBar != null && !TextUtils.isEmpty(tabBar.getBackgroundImage())) {
            // This runs even if resolution fails, so the background can become null while the
            // items below are still processed.
            tabBar.setBackgroundImage(getSkinFilePath(skinInfo, tabBar.getBackgroundImage()));
            if (tabBar.getItems() != null) {
                for (TabbarItem item : tabBar.getItems()) {
                    if (!TextUtils.isEmpty(item.getNormalImage())) {
                        item.setNormalImage(getSkinFilePath(skinInfo, item.getNormalImage()));
                    }
                    if (!TextUtils.isEmpty(item.getSelectedImage())) {
                        item.setSelectedImage(getSkinFilePath(skinInfo, item.getSelectedImage()));
                    }
                    if (!TextUtils.isEmpty(item.getFrameIcons())) {
                        // frameIcons names a directory of frame images, not a single image.
                        String frameDirPath = getSkinFilePath(skinInfo, item.getFrameIcons());
                        if (frameDirPath != null) {
                            File frameDir = new File(frameDirPath);
                            // File.list returns null when the path is not a directory or cannot be
                            // read; that case becomes an empty list and ends as a null frame list.
                            String[] frameNames = frameDir.list();
                            List<String> files = Arrays.asList(frameNames != null ? frameNames : new String[0]);
                            // Numeric order puts "2.png" before "10.png", which plain string order
                            // would reverse. A name with no dot or a non-numeric prefix sorts
                            // after every numbered name.
                            Collections.sort(files, new Comparator<String>() {
                                @Override
                                public int compare(String o1, String o2) {
                                    // 按文件名中的序号排序
                                    try {
                                        long o1Index = frameIndex(o1);
                                        long o2Index = frameIndex(o2);
                                        // Compares rather than subtracts, because a difference
                                        // involving Long.MAX_VALUE would not fit in an int.
                                        int result = o1Index < o2Index ? -1 : (o1Index == o2Index ? 0 : 1);
                                        return result;

                                    } catch (Exception e) {
                                        return 0;
                                    }
                                }
                            });
                            List<String> frameIconList = new ArrayList<>();
                            int length = files.size();
                            for (int i = 0; i < length; i++) {
                                String fileName = files.get(i);
                                // Filtering after the sort keeps the numeric order; names without
                                // an image extension are dropped.
                                if (isImageFile(fileName)) {
                                    frameIconList.add(new File(frameDir, fileName).getAbsolutePath());
                                }
                            }
                            if (frameIconList.isEmpty()) {
                                frameIconList = null;
                            }
                            // Example: a directory holding "10.png", "2.png" and "cfg.json" sorts
                            // to "2.png", "10.png", "cfg.json" and stores the absolute paths of
                            // 2.png and 10.png in that order.
                            item.setFrameIconList(frameIconList);
                        }
                    }


                }
            }
        }
        if (tabMenu != null) {
            if (!TextUtils.isEmpty(tabMenu.getBackgroundImage())) {
                tabMenu.setBackgroundImage(getSkinFilePath(skinInfo, tabMenu.getBackgroundImage()));
            }
            if (!TextUtils.isEmpty(tabMenu.getMenuIcon())) {
                tabMenu.setMenuIcon(getSkinFilePath(skinInfo, tabMenu.getMenuIcon()));
            }
        }
        if (topTab != null) {
            if (!TextUtils.isEmpty(topTab.getBackgroundImage())) {
                topTab.setBackgroundImage(getSkinFilePath(skinInfo, topTab.getBackgroundImage()));
            }
        }
        if (mine != null) {
            // Gathers the variants that are present, in the order default, vip, yearVip, so that
            // each receives the same resolution steps.
            List<MineConfig> mineConfigList = new ArrayList<>();
            if (mine.get_default() != null) {
                mineConfigList.add(mine.get_default());
            }

            if (mine.getVip() != null) {
                mineConfigList.add(mine.getVip());
            }
            if (mine.getYearVip() != null) {
                mineConfigList.add(mine.getYearVip());
            }

            for (MineConfig mineConfig : mineConfigList) {
                if (!TextUtils.isEmpty(mineConfig.getBackgroundImage())) {
                    mineConfig.setBackgroundImage(getSkinFilePath(skinInfo, mineConfig.getBackgroundImage()));
                }
                if (mineConfig.getMission() != null && !TextUtils.isEmpty(mineConfig.getMission().getIcon())) {
                    mineConfig.getMission().setIcon(getSkinFilePath(skinInfo, mineConfig.getMission().getIcon()));
                }
                if (mineConfig.getNumber() != null && !TextUtils.isEmpty(mineConfig.getNumber().getIcons())) {
                    // A fresh map is stored every time, so a number config with an icons reference
                    // always ends with a map, which is empty when the directory is missing or
                    // holds no images.
                    Map<String, String> numIconsMap = new HashMap<>();
                    String iconsDirPath = getSkinFilePath(skinInfo, mineConfig.getNumber().getIcons());
                    if (iconsDirPath != null) {
                        File iconsDir = new File(iconsDirPath);
                        String[] iconsDirArray = iconsDir.list();
                        String indexName;
                        for (int i = 0; iconsDirArray != null && i < iconsDirArray.length; i++) {
                            indexName = iconsDirArray[i];
                            if (isImageFile(indexName)) {
                                File numFile = new File(iconsDirPath, indexName);
                                if (numFile.exists()) {
                                    // The key is the name before the first dot, e.g. "3.png" maps
                                    // to "3". The extension check guarantees a dot is present. If
                                    // "3.png" and "3.webp" both exist, the one that File.list
                                    // returns later overwrites the other.
                                    numIconsMap.put(indexName.substring(0, indexName.indexOf(".")), numFile.getAbsolutePath());
                                }
                            }
                        }
                    }
                    mineConfig.getNumber().setNumIconsMap(numIconsMap);
                }
            }
        }

    }


    /**
     * Returns ThemeManager's path only when it is non-empty and the file exists; otherwise it
     * returns null. An exception from the file check is printed and also gives null.
     */
    private String getSkinFilePath(SkinInfo skinInfo, SkinInfo.Style style, String sourceUrl) {
        String filePath = ThemeManager.getInstance().getConfigFilePath(skinInfo, style, sourceUrl);
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return filePath;
    }

    public Mine getMine() {
        return mine;
    }

    public SkinInfo.Style getStyle() {
        return mStyle;
    }

    public TabBar getTabBar() {
        return tabBar;
    }

    public TabMenu getTabMenu() {
        return tabMenu;
    }

    public TopTab getTopTab() {
        return topTab;
    }

    // 判断配置是否可用
    public boolean isValidate() {
        return true;
    }

    public void setMine(Mine mine) {
        this.mine = mine;
    }

    public void setStyle(SkinInfo.Style style) {
        mStyle = style;
    }

    public void setTabBar(TabBar tabBar) {
        this.tabBar = tabBar;
    }

    public void setTabMenu(TabMenu tabMenu) {
        this.tabMenu = tabMenu;
    }

    public void setTopTab(TopTab topTab) {
        this.topTab = topTab;
    }

    //vip黑金Bar 配置
    public static class LocalTabBarVipBlackGold {
        //背景色
        public int tabBarBgColor = Color.parseColor("#17181A");
        //默认文字颜色
        private int normalTextColor = Color.parseColor("#FF8E8E93");
        //选中文字颜色
        private int selectedTextColor = Color.parseColor("#CCFFFFFF");

        public int getNormalTextColor() {
            return normalTextColor;
        }

        public int getSelectedTextColor() {
            return selectedTextColor;
        }

        public int getTabBarBgColor() {
            return tabBarBgColor;
        }
    }

    /**
     * Returns a new instance on each call.
     */
    public static LocalTabBarVipBlackGold createLocalVipBlackGold() {
        return new LocalTabBarVipBlackGold();
    }

    public class TabBar {

        private String backgroundImage;
        private List<TabbarItem> items;

        /**
         * Linear search that returns the first item whose uuid matches; a null uuid or a null item
         * list gives null.
         */
        public TabbarItem getTabbarItemByUuid(String uuid) {
            if (items == null) {
                return null;
            }
            for (TabbarItem item : items) {
                if (uuid != null && uuid.equals(item.getUuid())) {
                    return item;
                }
            }
            return null;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public List<TabbarItem> getItems() {
            return items;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public void setItems(List<TabbarItem> items) {
            this.items = items;
        }
    }

    public class TabbarItem {
        private String uuid;
        private String normalImage;
        private String selectedImage;
        private String[] normalTextColor;
        private String[] selectedTextColor;
        private String frameIcons;      //帧动画的图片文件
        private String frameRate;       //帧频率
        /**
         * Absolute paths of the frame images, filled by makeSureData from the frameIcons
         * directory; null when no image was found.
         */
        private List<String> frameIconList;

        public List<String> getFrameIconList() {
            return frameIconList;
        }

        public String getFrameIcons() {
            return frameIcons;
        }

        public String getFrameRate() {
            return frameRate;
        }

        public String getNormalImage() {
            return normalImage;
        }

        public String[] getNormalTextColor() {
            return normalTextColor;
        }

        public String getSelectedImage() {
            return selectedImage;
        }

        public String[] getSelectedTextColor() {
            return selectedTextColor;
        }

        public String getUuid() {
            return uuid;
        }

        /**
         * True only after makeSureData has found at least one frame image.
         */
        public boolean isFrameAnim() {
            return frameIconList != null && !frameIconList.isEmpty();
        }

        public void setFrameIconList(List<String> frameIconList) {
            this.frameIconList = frameIconList;
        }

        public void setFrameIcons(String frameIcons) {
            this.frameIcons = frameIcons;
        }

        public void setFrameRate(String frameRate) {
            this.frameRate = frameRate;
        }

        public void setNormalImage(String normalImage) {
            this.normalImage = normalImage;
        }

        public void setNormalTextColor(String[] normalTextColor) {
            this.normalTextColor = normalTextColor;
        }

        public void setSelectedImage(String selectedImage) {
            this.selectedImage = selectedImage;
        }

        public void setSelectedTextColor(String[] selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * makeSureData resolves backgroundImage and menuIcon into file paths; the two colours stay as
     * strings.
     */
    public class TabMenu {
        private String backgroundImage;
        private String menuIcon;
        private String selectedBgColor;
        private String selectedTextColor;

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public String getMenuIcon() {
            return menuIcon;
        }

        public String getSelectedBgColor() {
            return selectedBgColor;
        }

        public String getSelectedTextColor() {
            return selectedTextColor;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public void setMenuIcon(String menuIcon) {
            this.menuIcon = menuIcon;
        }

        public void setSelectedBgColor(String selectedBgColor) {
            this.selectedBgColor = selectedBgColor;
        }

        public void setSelectedTextColor(String selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
        }
    }

    public class TopTab {
        public String backgroundImage;
        public String iconColor;
        public String normalTextColor;
        public String selectedTextColor;

        /**
         * All four values must be non-empty. After makeSureData, a background whose file is
         * missing becomes null, which makes this return false.
         */
        public boolean isValidConfig() {
            return !TextUtils.isEmpty(backgroundImage)
                    && !TextUtils.isEmpty(iconColor)
                    && !TextUtils.isEmpty(normalTextColor)
                    && !TextUtils.isEmpty(selectedTextColor);
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public String getIconColor() {
            return iconColor;
        }

        public String getNormalTextColor() {
            return normalTextColor;
        }

        public String getSelectedTextColor() {
            return selectedTextColor;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public void setIconColor(String iconColor) {
            this.iconColor = iconColor;
        }

        public void setNormalTextColor(String normalTextColor) {
            this.normalTextColor = normalTextColor;
        }

        public void setSelectedTextColor(String selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
        }
    }

    public class Mine {
        /**
         * The JSON key is "default", which is a Java keyword and so cannot be a field name.
         */
        @SerializedName("default")
        private MineConfig _default;
        private MineConfig vip;
        private MineConfig yearVip;

        public MineConfig getVip() {
            return vip;
        }

        public MineConfig getYearVip() {
            return yearVip;
        }

        public MineConfig get_default() {
            return _default;
        }

        public void setVip(MineConfig vip) {
            this.vip = vip;
        }

        public void setYearVip(MineConfig yearVip) {
            this.yearVip = yearVip;
        }

        public void set_default(MineConfig _default) {
            this._default = _default;
        }
    }

    /**
     * makeSureData resolves backgroundImage and the mission icon, and turns the number icons
     * directory into numIconsMap.
     */
    public class MineConfig {
        private String backgroundImage;
        private int statusBarStyle;
        private String[] nicknameTextColor;
        private MineNumber number;
        private MineMission mission;

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public MineMission getMission() {
            return mission;
        }

        public String[] getNicknameTextColor() {
            return nicknameTextColor;
        }

        public MineNumber getNumber() {
            return number;
        }

        public int getStatusBarStyle() {
            return statusBarStyle;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public void setMission(MineMission mission) {
            this.mission = mission;
        }

        public void setNicknameTextColor(String[] nicknameTextColor) {
            this.nicknameTextColor = nicknameTextColor;
        }

        public void setNumber(MineNumber number) {
            this.number = number;
        }

        public void setStatusBarStyle(int statusBarStyle) {
            this.statusBarStyle = statusBarStyle;
        }
    }

    public class MineMission {
        private String[] backgroundColor;
        private String icon;
        private String textColor;
        private String textShadowColor;

        public String[] getBackgroundColor() {
            return backgroundColor;
        }

        public String getIcon() {
            return icon;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getTextShadowColor() {
            return textShadowColor;
        }

        public void setBackgroundColor(String[] backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setTextShadowColor(String textShadowColor) {
            this.textShadowColor = textShadowColor;
        }
    }

    public class MineNumber {
        /**
         * Names a directory of number images rather than one file.
         */
        private String icons;
        private String numberColor;
        private String textColor;
        /**
         * Maps each image's name before its first dot to the image's absolute path; built by
         * makeSureData.
         */
        private Map<String, String> numIconsMap;

        public String getIcons() {
            return icons;
        }

        public Map<String, String> getNumIconsMap() {
            return numIconsMap;
        }

        public String getNumberColor() {
            return numberColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setIcons(String icons) {
            this.icons = icons;
        }

        public void setNumIconsMap(Map<String, String> numIconsMap) {
            this.numIconsMap = numIconsMap;
        }

        public void setNumberColor(String numberColor) {
            this.numberColor = numberColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }
}
