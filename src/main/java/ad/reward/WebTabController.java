/*
 * Gets and sets a tab's VodWebTabAdModel, answers boolean questions about the tab, and can mark it
 * as the first tab.
 */
package ad.reward;

import com.veldato.maiduidui.http.model.VodWebTabAdModel;

public interface WebTabController {
    VodWebTabAdModel getWebTabAdModel();

    void setWebTabAdModel(VodWebTabAdModel tabAdModel);

    boolean isNeedCheckLoginState();

    void setFirstTab();

    boolean wantToInitData();

    boolean isYouZanMallTab();
}
