/*
 * Models a right-to-left scrolling danmaku whose content is a list of rich items (text runs,
 * images, GIFs and a repeat suffix) rather than plain text alone. Static factories build single
 * items. initRichItem attaches a list together with a GIF flag, and clearRichItem detaches both.
 * simpleCopy produces a duplicate whose items are fresh objects without bitmaps.
 */
package master.flame.danmaku.danmaku.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class R2LRichDanmaku extends R2LDanmaku  {

    /**
     * Set only by initRichItem and reset by clearRichItem, so it always describes the list passed
     * with it.
     */
    private boolean mIsGifAnim;

    public R2LRichDanmaku(Duration duration) {
        super(duration);
    }
    public static class RichItem {
        /**
         * Decoded bitmap for an image or GIF item; transient leaves it out of Java serialization,
         * and simpleCopy leaves it null in the copy.
         */
        public transient Bitmap frame;
        public int uuid;
        public CharSequence text;  // 富文本列表元素 类型为TEXT 文字信息
        public int type;  // 富文本列表元素 类型，0文字、1图片
        public float width, height; // 元素的 宽 高

        public static final int TEXT = 0;
        public static final int IMG = 1;
        public static final int GIF = 2;
        public static final int REPEAT_SUFFIX = 3;

        /**
         * Copies every field except frame, so the copy shares the same text reference but has no
         * bitmap loaded.
         */
        public RichItem simpleCopy() {
            RichItem richItem = new RichItem();
            richItem.uuid = this.uuid;
            richItem.text = this.text;
            richItem.type = this.type;
            richItem.width = this.width;
            richItem.height = this.height;
            return richItem;
        }

        @Override
        public String toString() {
            return "RichItem{" +
                    "frame=" + frame +
                    ", uuid=" + uuid +
                    ", text=" + text +
                    ", type=" + type +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

    public static RichItem createText(CharSequence text) {
        RichItem richItem = new RichItem();
        richItem.type = RichItem.TEXT;
        richItem.text = text;
        return richItem;
    }

    /**
     * Image and GIF items keep the image URL in the text field, and the integer sizes widen to the
     * float width and height.
     */
    public static RichItem createImg(int uuid, String imgUrl, int width, int height) {
        RichItem richItem = new RichItem();
        richItem.uuid = uuid;
        richItem.type = RichItem.IMG;
        richItem.text = imgUrl;
        richItem.width = width;
        richItem.height = height;
        return richItem;
    }

    public static RichItem createGif(int uuid, String imgUrl, int width, int height) {
        RichItem richItem = new RichItem();
        richItem.uuid = uuid;
        richItem.type = RichItem.GIF;
        richItem.text = imgUrl;
        richItem.width = width;
        richItem.height = height;
        return richItem;
    }

    /**
     * A repeat suffix carries no text or uuid, only a fixed size of 51 by 25.
     */
    public static RichItem createRepeat() {
        RichItem richItem = new RichItem();
        richItem.type = RichItem.REPEAT_SUFFIX;
        richItem.width = 51;
        richItem.height = 25;
        return richItem;
    }

    /**
     * Null until initRichItem is called; the list passed in is stored by reference, not copied.
     */
    private List<RichItem> richItems = null;

    public void clearRichItem() {
        richItems = null;
        mIsGifAnim = false;
    }

    public void initRichItem(List<RichItem> items, boolean isGifAnim) {
        richItems = items;
        mIsGifAnim = isGifAnim;
    }

    public List<RichItem> getRichItems() {
        return richItems;
    }

    public boolean isGifAnim() {
        return mIsGifAnim;
    }

    /**
     * True when the first item is an image, GIF or repeat suffix; for example [IMG, TEXT] gives
     * true, while null, an empty list or [TEXT, IMG] give false.
     */
    public boolean isLeftImgRich() {
        return richItems != null && !richItems.isEmpty() && richItems.get(0).type != RichItem.TEXT;
    }

    /**
     * Returns null for a null source. The item list is rebuilt with RichItem.simpleCopy, so later
     * edits to one list do not reach the other, but obj, cache and RECT are shared references. The
     * tag is replaced by the obj argument, and mIsGifAnim keeps its default of false.
     */
    public static R2LRichDanmaku simpleCopy(R2LRichDanmaku src, Object obj) {
        if (src == null) {
            return null;
        }
        R2LRichDanmaku rContent = new R2LRichDanmaku(src.duration);
        if (src.richItems != null) {
            List<RichItem> items = new ArrayList<>();
            for (RichItem item : src.richItems) {
                items.add(item.simpleCopy());
            }
            rContent.richItems = items;
        }
        rContent.obj = src.obj;
        rContent.tag = obj;
        rContent.x = src.x;
        rContent.y = src.y;
        rContent.paintHeight = src.paintHeight;
        rContent.paintWidth = src.paintWidth;
        rContent.priority = src.priority;
        rContent.text = src.text;
        rContent.lines = src.lines;
        rContent.textColor = src.textColor;
        rContent.rotationZ = src.rotationZ;
        rContent.rotationY = src.rotationY;
        rContent.textShadowColor = src.textShadowColor;
        rContent.textSize = src.textSize;
        rContent.borderColor = src.borderColor;
        rContent.padding = src.padding;
        rContent.cache = src.cache;
        rContent.isLive = src.isLive;
        rContent.userId = src.userId;
        rContent.userHash = src.userHash;
        rContent.isGuest = src.isGuest;

        // The timer, alpha, distance, step and last-time values are carried over from the source
        // as well.
        rContent.mTimer = src.mTimer;
        rContent.alpha = src.alpha;
        rContent.drawLineNum = src.drawLineNum;
        rContent.mDistance = src.mDistance;
        rContent.RECT = src.RECT;
        rContent.mStepX = src.mStepX;
        rContent.mLastTime = src.mLastTime;
        return rContent;
    }
}
