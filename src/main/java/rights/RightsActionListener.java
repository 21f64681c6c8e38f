package rights;

import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel;

/**
 * Click on a card of a rights module (VipRightsModuleView): the module uuid, the module's
 * position, the card's model and column, and the text of the button that was pressed.
 */
public interface RightsActionListener {
    void onRightsAction(String moduleCode, int id, RightsModuleItemModel model, int column, String pageSign);
}
