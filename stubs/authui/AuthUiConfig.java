// Stand-in for the authorisation page theme of the China Mobile one-key-login SDK (no registry
// serves the SDK), with the builder members the quick-login drivers, the phone-binding page and
// the quick-login dialog call (each caller names them its own way; QuickLoginManager's authconfig
// import points here).
// The page is not rebuilt and never opens, so the settings are taken and not kept.
package authui;

import android.view.View;

/**
 * Every builder setter has an empty body, so its arguments are dropped, and build returns a fresh
 * config that holds no settings.
 */
public class AuthUiConfig {

    public static class AuthUiConfigBuilder {
        public void setNavColor(int color, boolean lightText) {
        }

        public void setNavHidden(boolean hidden) {
        }

        public void setThemeId(int themeResId) {
        }

        public void setBackButton(boolean enabled) {
        }

        public void setNavBarVisible(boolean visible) {
        }

        public void setStatusBar(int color, boolean lightText) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setNavImages(String back, String close) {
        }

        public void setCustomTitleBar(int layoutResId, String backViewName) {
        }

        public void setCustomView(View view) {
        }

        public void setLayoutResId(int layoutResId) {
        }

        public void setContentLayout(int layoutResId) {
        }

        public void setLogoOffsetY(int offsetY) {
        }

        public void setNumberY(int offsetY) {
        }

        public void setNumberOffsetY(int offsetY) {
        }

        public void setNumberMarginTop(int marginTop) {
        }

        public void setNumberColor(int color) {
        }

        public void setNumberTextColor(int color) {
        }

        public void setNumberTextSize(int size, boolean bold) {
        }

        public void setNumberSize(int size, boolean bold) {
        }

        public void setNumberAndOffsetX(int offsetX, int offsetRight) {
        }

        public void setNumberGravity(int gravity) {
        }

        public void setHorizontalMargins(int left, int right) {
        }

        public void setPrivacyY(int offsetY) {
        }

        public void setPrivacyOffsetY(int offsetY) {
        }

        public void setPrivacyMarginTop(int marginTop) {
        }

        public void setPrivacyMargin(int left, int right) {
        }

        public void setPrivacyChecked(boolean checked) {
        }

        public void setCheckBoxOffset(int offset) {
        }

        public void setCheckboxMargin(int margin) {
        }

        public void setCheckBoxImages(String checked, String unchecked, int width, int height) {
        }

        public void setCheckboxImages(String checked, String unchecked, int width, int height) {
        }

        public void setAgreementText(String text, String name1, String url1, String name2, String url2, String name3, String url3, String name4, String url4) {
        }

        public void setPrivacyText(String text, String name1, String url1, String name2, String url2, String name3, String url3, String name4, String url4) {
        }

        public void setPrivacyStyle(int textSize, int baseColor, int clauseColor, boolean center, boolean bold) {
        }

        public void setPrivacyTextStyle(int textSize, int baseColor, int clauseColor, boolean center, boolean bold) {
        }

        public void setAgreementTipText(String tips) {
        }

        public void setUncheckedTips(String tips) {
        }

        public void setPrivacyTips(String tips) {
        }

        public void setButtonTop(int offsetY) {
        }

        public void setLoginButtonOffsetY(int offsetY) {
        }

        public void setLoginBtnTop(int offsetY) {
        }

        public void setButtonText(String text, int color, int size, boolean bold) {
        }

        public void setLoginButtonText(String text, int color, int size, boolean bold) {
        }

        public void setLoginBtnText(String text, int color, int size, boolean bold) {
        }

        public void setButtonBackground(String drawableName) {
        }

        public void setLoginButtonBackground(String drawableName) {
        }

        public void setLoginBtnBackground(String drawableName) {
        }

        public void setButtonSize(int width, int height) {
        }

        public void setLoginButtonSize(int width, int height) {
        }

        public void setLoginBtnSize(int width, int height) {
        }

        public void setButtonPosition(int left, int right) {
        }

        public void setLoginButtonMargin(int left, int right) {
        }

        public void setLoginBtnMargin(int left, int right) {
        }

        public void setWindowAnim(String in, String out) {
        }

        public void setWindowAnimation(String in, String out) {
        }

        public void setActivityAnimation(String in, String out) {
        }

        public void setActivityEnterAnim(String in, String out) {
        }

        public void setActivityExitAnim(String in, String out) {
        }

        public void setBackPressListener(BackPressListener listener) {
        }

        public void setBackPressedListener(BackPressListener listener) {
        }

        public void setExitAction(BackPressListener listener) {
        }

        public AuthUiConfig build() {
            return new AuthUiConfig();
        }
    }
}
