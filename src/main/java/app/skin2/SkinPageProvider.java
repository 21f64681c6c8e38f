/*
 * Declares a single accessor returning a SkinPage.
 */
package app.skin2;

import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;

public interface SkinPageProvider {
    SkinPage getSkinPage();
}
