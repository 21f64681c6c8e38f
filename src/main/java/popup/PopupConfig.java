/*
 * Holds the settings for one popup, plus a few app-wide colours and an angle limit. Callers fill a
 * PopupConfig.Builder through chained setters. build() then creates a PopupConfig and copies every
 * builder field into it through the static two-argument setters. The colours and max angle are
 * static on both classes, so every popup and every builder shares them. Each build() also copies
 * the Builder's static values over PopupConfig's statics. Per-popup settings are public fields
 * that the getters return as they stand.
 */
package popup;

import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.maiduidui.dialog.popview.enums.PopupAnimation;
import com.veldato.maiduidui.dialog.popview.enums.PopupPosition;
import com.veldato.maiduidui.dialog.popview.enums.PopupType;

import app.dialog3.DialogCallback;
import ui.PopupAnimator;

public class PopupConfig {

    /**
     * Shared by every popup. build() replaces it with Builder.maxAngle, so a value set here
     * directly lasts only until the next build().
     */
    public static int maxAngle = 360;
    /**
     * The three colours are ARGB ints parsed once at class load by Color.parseColor from #AARRGGBB
     * strings.
     */
    public static int shadowColor = Color.parseColor("#9F000000");
    public static int maskColor = Color.parseColor("#55000000");
    public static int darkColor = Color.parseColor("#121212");
    /**
     * Writes the shared static, so every popup that reads it afterwards sees the new colour. A
     * later build() copies Builder.shadowColor over it, so a colour meant to last across builds
     * has to be set on the Builder.
     */
    public static void setShadowColor(int shadowColor) {
        PopupConfig.shadowColor = shadowColor;
    }

    /**
     * Same rule as setShadowColor: the next build() overwrites this with Builder.maskColor.
     */
    public static void setMaskColor(int maskColor) {
        PopupConfig.maskColor = maskColor;
    }

    public static int getMaxAngle() {
        return PopupConfig.maxAngle;
    }

    public static int getDarkColor() {
        return PopupConfig.darkColor;
    }

    public static int getShadowColor() {
        return PopupConfig.shadowColor;
    }

    public static int getMaskColor() {
        return PopupConfig.maskColor;
    }

    /**
     * Mutable builder whose setters return this so calls can be chained. No value is checked,
     * either by a setter or by build(). Instance fields hold per-popup settings. maxAngle and the
     * three colours are static, so one builder's setMaxAngle or setShadowColor changes the value
     * that every other builder will copy.
     */
    public static final class Builder {
        /**
         * The Boolean fields accept null through their setters, and build() passes null through
         * unchanged. Code that unboxes the matching PopupConfig getter would then throw
         * NullPointerException.
         */
        public Boolean dismissOnTouchOutside;
        public Boolean dismissOnBackPressed;
        public boolean touchable;
        public Boolean autoDismiss;
        public Boolean enableShadow;
        public static int maxAngle = 360;
        public static int maskColor = Color.parseColor("#55000000");
        public static int shadowColor = Color.parseColor("#9F000000");
        public boolean centered;
        public boolean focusable;
        public View anchorView;
        public static int darkColor = Color.parseColor("#121212");
        public int marginY;
        public View decorView;
        public Boolean keepOnRotate;
        public Boolean autoHideKeyboard;
        public int offsetY;
        public PopupAnimator dismissListener;
        public DialogCallback listener;
        public Boolean showShadow;
        public Boolean enableTouchDrag;
        public PopupAnimation popupAnimation;
        public ViewGroup container;
        public int offsetX;
        public PointF touchPoint;
        /**
         * The constructor does not default this, so it stays null unless setPopupType is called.
         */
        public PopupType popupType = null;
        public int marginX;
        public PopupPosition popupPosition;
        /**
         * Writes the Builder-wide static, not this instance. The value reaches PopupConfig only
         * when some builder calls build().
         */
        public Builder setShadowColor(int shadowColor) {
            Builder.shadowColor = shadowColor;
            return this;
        }
        public Builder setMaskColor(int maskColor) {
            Builder.maskColor = maskColor;
            return this;
        }

        /**
         * The PopupConfig constructor sets its own defaults, and build() then overwrites every one
         * of them with this builder's values. For example, enableShadow ends up false and
         * autoHideKeyboard true, both taken from the Builder constructor. The four static values
         * are pushed into PopupConfig's statics as a side effect, so building any popup resets the
         * global colours and max angle for all popups. Each call returns a new PopupConfig that
         * holds the same View, ViewGroup, PointF and listener references as the builder.
         * moveUpToKeyboard is not copied and stays true.
         */
        public PopupConfig build() {
            PopupConfig config = new PopupConfig();
            PopupConfig.setDismissOnBackPressed(config,dismissOnBackPressed);
            PopupConfig.setAutoHideKeyboard(config,autoHideKeyboard);
            PopupConfig.setMarginY(config,marginY);
            PopupConfig.setKeepOnRotate(config,keepOnRotate);
            PopupConfig.setCentered(config,centered);
            PopupConfig.setEnableTouchDrag(config,enableTouchDrag);
            PopupConfig.setEnableShadow(config,enableShadow);
            PopupConfig.setOffsetY(config,offsetY);
            PopupConfig.setDarkColor(darkColor);
            PopupConfig.setMaskColor(maskColor);
            PopupConfig.setTouchable(config,touchable);
            PopupConfig.setPopupAnimation(config,popupAnimation);
            PopupConfig.setTouchPoint(config,touchPoint);
            PopupConfig.setMaxAngle(maxAngle);
            PopupConfig.setFocusable(config,focusable);
            PopupConfig.setAnchorView(config,anchorView);
            PopupConfig.setListener(config,listener);
            PopupConfig.setMarginX(config,marginX);
            PopupConfig.setShowShadow(config,showShadow);
            PopupConfig.setShadowColor(shadowColor);
            PopupConfig.setOffsetX(config,offsetX);
            PopupConfig.setDismissListener(config,dismissListener);
            PopupConfig.setAutoDismiss(config,autoDismiss);
            PopupConfig.setContainer(config,container);
            PopupConfig.setDismissOnTouchOutside(config,dismissOnTouchOutside);
            PopupConfig.setPopupType(config,popupType);
            PopupConfig.setPopupPosition(config,popupPosition);
            PopupConfig.setDecorView(config,decorView);
            return config;
        }
        public static Builder create() {
            return new Builder();
        }
        public Builder setTouchPoint(PointF touchPoint) {
            this.touchPoint = touchPoint;
            return this;
        }
        public Builder setDecorView(View decorView) {
            this.decorView = decorView;
            return this;
        }
        /**
         * Static like the colours. Every builder shares the last value set, and build() pushes it
         * into PopupConfig.maxAngle.
         */
        public Builder setMaxAngle(int maxAngle) {
            Builder.maxAngle = maxAngle;
            return this;
        }
        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }
        public Builder setEnableTouchDrag(Boolean enableTouchDrag) {
            this.enableTouchDrag = enableTouchDrag;
            return this;
        }
        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }
        public Builder setAutoDismiss(Boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }
        public Builder setDismissListener(PopupAnimator dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }
        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }
        public Builder setAutoHideKeyboard(Boolean autoHideKeyboard) {
            this.autoHideKeyboard = autoHideKeyboard;
            return this;
        }
        public Builder setEnableShadow(Boolean enableShadow) {
            this.enableShadow = enableShadow;
            return this;
        }
        public Builder setKeepOnRotate(Boolean keepOnRotate) {
            this.keepOnRotate = keepOnRotate;
            return this;
        }
        /**
         * Stored here as centered but copied into PopupConfig.isCenter, which isCentered() reads.
         */
        public Builder setCentered(boolean isCenter) {
            this.centered = isCenter;
            return this;
        }
        public Builder setDismissOnBackPressed(Boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }
        public Builder setDismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }
        public Builder setShowShadow(Boolean showShadow) {
            this.showShadow = showShadow;
            return this;
        }
        public Builder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        /**
         * These defaults differ from PopupConfig's own constructor: here enableShadow is false and
         * autoHideKeyboard is true. A built config gets these values unless a setter changes them.
         * Fields not set here, such as container, listener, offsets, margins and popupType, keep
         * the Java defaults of null or 0.
         */
        public Builder() {

            // 配置默认值
            this.dismissOnBackPressed = true;
            this.dismissOnTouchOutside = true;
            this.touchable = true;
            this.focusable = true;
            this.enableTouchDrag = true;
            enableShadow = false;
            anchorView = null;
            decorView = null;
            popupAnimation = null;
            dismissListener = null;
            touchPoint = null;
            autoDismiss = true;
            showShadow = true;
            popupPosition = null;
            keepOnRotate = false;
            this.autoHideKeyboard = true;
            centered = false;
            touchable = true;
        }

        /**
         * Offsets and margins are plain ints copied as given with no range check, so a negative
         * value reaches the config unchanged.
         */
        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }
        public Builder setMarginX(int marginX) {
            this.marginX = marginX;
            return this;
        }
        public Builder setMarginY(int marginY) {
            this.marginY = marginY;
            return this;
        }

        public Builder setPopupAnimation(PopupAnimation popupAnimation) {
            this.popupAnimation = popupAnimation;
            return this;
        }

        public Builder setListener(DialogCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPopupPosition(PopupPosition popupPosition) {
            this.popupPosition = popupPosition;
            return this;
        }

        public Builder setPopupType(PopupType popupType) {
            this.popupType = popupType;
            return this;
        }

        /**
         * Assigns through this, but darkColor is static. Like setShadowColor, it changes the value
         * for every builder and reaches PopupConfig.darkColor on the next build().
         */
        public Builder setDarkColor(int darkColor) {
            this.darkColor = darkColor;
            return this;
        }
    }

    /**
     * Public and mutable, so callers can change a config after build(). The getters return these
     * fields directly.
     */
    public Boolean dismissOnTouchOutside;
    public Boolean dismissOnBackPressed;
    public ViewGroup container;
    public View anchorView;
    /**
     * Read by isCentered() and written by the static setCentered. The Builder names the same flag
     * centered.
     */
    public boolean isCenter;
    public boolean focusable;
    public Boolean autoDismiss;
    public PopupAnimator dismissListener;
    public Boolean keepOnRotate;
    public View decorView;

    public PointF touchPoint;
    public int marginY;
    public PopupType popupType = null;
    public int marginX;
    public boolean touchable;
    public PopupPosition popupPosition;
    public int offsetY;
    public PopupAnimation popupAnimation;
    public int offsetX;
    public DialogCallback listener;
    public Boolean autoHideKeyboard;
    public Boolean enableTouchDrag;
    public Boolean showShadow;
    public Boolean enableShadow;

    /**
     * These defaults only show when a PopupConfig is created directly. build() overwrites all of
     * them except moveUpToKeyboard.
     */
    public PopupConfig() {
        dismissOnBackPressed = true;
        dismissOnTouchOutside = true;
        enableTouchDrag = true;
        enableShadow = true;
        anchorView = null;
        decorView = null;
        popupAnimation = null;
        dismissListener = null;
        touchPoint = null;
        autoDismiss = true;
        showShadow = true;
        popupPosition = null;
        keepOnRotate = false;
        autoHideKeyboard = false;
        isCenter = false;
        touchable = true;
        focusable = true;
    }


    /**
     * The Boolean getters can return null when null was passed to a setter.
     */
    public Boolean getAutoHideKeyboard() {
        return autoHideKeyboard;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public Boolean getEnableTouchDrag() {
        return enableTouchDrag;
    }

    public PopupAnimator getDismissListener() {
        return dismissListener;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getMarginX() {
        return marginX;
    }

    public int getMarginY() {
        return marginY;
    }

    public PopupAnimation getPopupAnimation() {
        return popupAnimation;
    }

    public DialogCallback getListener() {
        return listener;
    }

    public PopupPosition getPopupPosition() {
        return popupPosition;
    }

    public PopupType getPopupType() {
        return popupType;
    }

    public PointF getTouchPoint() {
        return touchPoint;
    }

    public View getDecorView() {
        return decorView;
    }

    public Boolean getEnableShadow() {
        return enableShadow;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public Boolean getAutoDismiss() {
        return autoDismiss;
    }

    public boolean isCentered() {
        return isCenter;
    }

    public Boolean getDismissOnBackPressed() {
        return dismissOnBackPressed;
    }

    public Boolean getDismissOnTouchOutside() {
        return dismissOnTouchOutside;
    }

    public Boolean getKeepOnRotate() {
        return keepOnRotate;
    }

    public Boolean getShowShadow() {
        return showShadow;
    }

    public boolean isTouchable() {
        return touchable;
    }

    /**
     * The static setters take the target config first and are what Builder.build() uses. A null
     * config throws NullPointerException on the assignment.
     */
    public static void setDismissOnTouchOutside(PopupConfig config, Boolean dismissOnTouchOutside) {
        config.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    public static void setDismissOnBackPressed(PopupConfig config, Boolean dismissOnBackPressed) {
        config.dismissOnBackPressed = dismissOnBackPressed;
    }

    public static void setContainer(PopupConfig config, ViewGroup container) {
        config.container = container;
    }

    public static void setAnchorView(PopupConfig config, View anchorView) {
        config.anchorView = anchorView;
    }

    public static void setCentered(PopupConfig config, boolean isCenter) {
        config.isCenter = isCenter;
    }

    public static void setFocusable(PopupConfig config, boolean focusable) {
        config.focusable = focusable;
    }

    public static void setAutoDismiss(PopupConfig config, Boolean autoDismiss) {
        config.autoDismiss = autoDismiss;
    }

    public static void setDismissListener(PopupConfig config, PopupAnimator dismissListener) {
        config.dismissListener = dismissListener;
    }

    public static void setKeepOnRotate(PopupConfig config, Boolean keepOnRotate) {
        config.keepOnRotate = keepOnRotate;
    }

    public static void setDecorView(PopupConfig config, View decorView) {
        config.decorView = decorView;
    }

    public static void setTouchPoint(PopupConfig config, PointF touchPoint) {
        config.touchPoint = touchPoint;
    }

    public static void setPopupType(PopupConfig config, PopupType popupType) {
        config.popupType = popupType;
    }

    public static void setMarginX(PopupConfig config, int marginX) {
        config.marginX = marginX;
    }

    public static void setTouchable(PopupConfig config, boolean touchable) {
        config.touchable = touchable;
    }

    public static void setPopupPosition(PopupConfig config, PopupPosition popupPosition) {
        config.popupPosition = popupPosition;
    }

    public static void setOffsetY(PopupConfig config, int offsetY) {
        config.offsetY = offsetY;
    }

    public static void setPopupAnimation(PopupConfig config, PopupAnimation popupAnimation) {
        config.popupAnimation = popupAnimation;
    }

    public static void setOffsetX(PopupConfig config, int offsetX) {
        config.offsetX = offsetX;
    }

    public static void setListener(PopupConfig config, DialogCallback listener) {
        config.listener = listener;
    }

    public static void setAutoHideKeyboard(PopupConfig config, Boolean autoHideKeyboard) {
        config.autoHideKeyboard = autoHideKeyboard;
    }

    public static void setEnableTouchDrag(PopupConfig config, Boolean enableTouchDrag) {
        config.enableTouchDrag = enableTouchDrag;
    }

    public static void setShowShadow(PopupConfig config, Boolean showShadow) {
        config.showShadow = showShadow;
    }

    public static void setEnableShadow(PopupConfig config, Boolean enableShadow) {
        config.enableShadow = enableShadow;
    }

    public static void setMarginY(PopupConfig config, int marginY) {
        config.marginY = marginY;
    }

    /**
     * Changes the shared limit for every popup. Builder.build() calls this with Builder.maxAngle,
     * so a direct call lasts only until the next build.
     */
    public static void setMaxAngle(int maxAngle) {
        PopupConfig.maxAngle = maxAngle;
    }

    public static void setDarkColor(int darkColor) {
        PopupConfig.darkColor = darkColor;
    }

    /**
     * These instance setters cover a few fields after construction and write the same fields as
     * the static setters with the same names.
     */
    public void setContainer(ViewGroup container) {
        this.container = container;
    }
    public void setEnableShadow(Boolean enableShadow) {
        this.enableShadow = enableShadow;
    }

    public void setPopupAnimation(PopupAnimation popupAnimation) {
        this.popupAnimation = popupAnimation;
    }

    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    /** Whether a bottom popup moves up above the soft keyboard. */
    public boolean moveUpToKeyboard = true;

    /**
     * Neither the Builder nor build() sets this, so it is true unless the public field is changed
     * directly.
     */
    public boolean isMoveUpToKeyboard() {
        return moveUpToKeyboard;
    }
}
