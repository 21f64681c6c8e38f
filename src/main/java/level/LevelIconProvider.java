package level;

import com.veldato.maiduidui.R;

import java.util.List;

import levelpath.AnimatorBase;

/**
 * The level road's geometry and per-level icons. The page's background is drawn at a design size;
 * setBaseSize gives its size on screen, and the scale methods map design values onto it.
 * The geometry is a plain even layout: one node per level icon, in a vertical zigzag down the
 * design height (left and right column in turn, evenly spaced), every fifth a rights node (type 1,
 * the bigger icon), and the road running straight from node centre to node centre.
 */
public class LevelIconProvider {

    private static final int DESIGN_WIDTH = 1125;
    private static final int DESIGN_HEIGHT = 6300;
    private static final int NORMAL_ICON_SIZE = 210;
    private static final int RIGHT_ICON_SIZE = 300;
    private static final int RIGHT_NODE_EVERY = 5;

    private static final int[] LEVEL_ICONS = {
            R.drawable.icon_platform_level_1, R.drawable.icon_platform_level_2,
            R.drawable.icon_platform_level_3, R.drawable.icon_platform_level_4,
            R.drawable.icon_platform_level_5, R.drawable.icon_platform_level_6,
            R.drawable.icon_platform_level_7, R.drawable.icon_platform_level_8,
            R.drawable.icon_platform_level_9, R.drawable.icon_platform_level_10,
            R.drawable.icon_platform_level_11, R.drawable.icon_platform_level_12,
            R.drawable.icon_platform_level_13, R.drawable.icon_platform_level_14,
            R.drawable.icon_platform_level_15, R.drawable.icon_platform_level_16,
            R.drawable.icon_platform_level_17, R.drawable.icon_platform_level_18,
            R.drawable.icon_platform_level_19, R.drawable.icon_platform_level_20
    };

    private static final LevelIconProvider INSTANCE = new LevelIconProvider();

    private int baseWidth;
    private int baseHeight;

    public static LevelIconProvider getInstance() {
        return INSTANCE;
    }

    /** The background's size on screen, in px. */
    public void setBaseSize(int width, int height) {
        this.baseWidth = width;
        this.baseHeight = height;
    }

    public int getTotalWidth() {
        return baseWidth;
    }

    public int scaleWidth(int designValue) {
        return Math.round(1.0f * designValue * baseWidth / DESIGN_WIDTH);
    }

    public int scaleHeight(int designValue) {
        return Math.round(1.0f * designValue * baseHeight / DESIGN_HEIGHT);
    }

    /** A design y value (a position down the page) on screen. */
    public int getScaledValue(int designValue) {
        return scaleHeight(designValue);
    }

    public int getNormalIconWidth() {
        return scaleWidth(NORMAL_ICON_SIZE);
    }

    public int getNormalIconHeight() {
        return scaleHeight(NORMAL_ICON_SIZE);
    }

    public int getRightIconWidth() {
        return scaleWidth(RIGHT_ICON_SIZE);
    }

    public int getRightIconHeight() {
        return scaleHeight(RIGHT_ICON_SIZE);
    }

    /** Levels from 1; a level past the last icon shows the last one. */
    public int getLevelIconRes(int level) {
        int index = Math.max(0, Math.min(level - 1, LEVEL_ICONS.length - 1));
        return LEVEL_ICONS[index];
    }

    private int nodeType(int index) {
        return index % RIGHT_NODE_EVERY == RIGHT_NODE_EVERY - 1 ? 1 : 0;
    }

    private int nodeCenterX(int index) {
        return index % 2 == 0 ? DESIGN_WIDTH / 4 : DESIGN_WIDTH * 3 / 4;
    }

    private int nodeCenterY(int index) {
        return DESIGN_HEIGHT * (index + 1) / (LEVEL_ICONS.length + 1);
    }

    /** Refills points with each level node's icon left and top on screen, in level order. */
    public void fillLevelPoints(List<LevelPoint> points) {
        points.clear();
        for (int i = 0; i < LEVEL_ICONS.length; i++) {
            LevelPoint point = new LevelPoint();
            point.type = nodeType(i);
            int size = point.type == 1 ? RIGHT_ICON_SIZE : NORMAL_ICON_SIZE;
            point.x = scaleWidth(nodeCenterX(i) - size / 2);
            point.y = scaleHeight(nodeCenterY(i) - size / 2);
            points.add(point);
        }
    }

    /** Refills points with the road through the node centres on screen; point i sits at level i. */
    public void fillRoadPoints(List<AnimatorBase> points) {
        points.clear();
        for (int i = 0; i < LEVEL_ICONS.length; i++) {
            AnimatorBase point = new AnimatorBase();
            point.x = scaleWidth(nodeCenterX(i));
            point.y = scaleHeight(nodeCenterY(i));
            point.type = 0;
            point.level = i;
            points.add(point);
        }
    }
}
