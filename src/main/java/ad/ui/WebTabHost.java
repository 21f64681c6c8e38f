/*
 * Contract for a web tab that holds an ad model, covering setup checks, login needs and first-tab
 * selection.
 */
package ad.ui;

import com.veldato.maiduidui.http.model.VodWebTabAdModel;

public interface WebTabHost {

    boolean wantToInitData();

    void setWebTabAdModel(VodWebTabAdModel vodWebTabAdModel);

    boolean isYouZanMallTab();

    VodWebTabAdModel getWebTabAdModel();

    void setFirstTab();

    boolean isNeedCheckLoginState();

}
