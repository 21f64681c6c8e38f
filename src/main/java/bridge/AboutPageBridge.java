package bridge;

import app.flutter.page.ActionFlutterHandler;

/**
 * The about page's side of its Flutter channel: the version request answers with the app version,
 * the user-agreement event opens the use agreement and the privacy event the privacy agreement.
 */
public abstract class AboutPageBridge extends ActionFlutterHandler {

    public abstract String getAppVersion();

    public abstract void openUseAgreement();

    public abstract void openPrivacyAgreement();

    @Override
    public String getTag() {
        return getAppVersion();
    }

    @Override
    public void onHide() {
        openUseAgreement();
    }

    @Override
    public void onShow() {
        openPrivacyAgreement();
    }
}
