/*
 * Adds a tag and show and hide callbacks to the base handler. sign is overridden only to defer to
 * the base class, which returns null.
 */
package app.flutter.page;

import com.veldato.flutter.model.FlutterRequestModel;
import com.veldato.flutter.model.FlutterRequestParam;

public abstract class ActionFlutterHandler extends BaseFlutterHandler {

    public abstract String getTag();

    public abstract void onShow();

    public abstract void onHide();

    @Override
    public FlutterRequestModel sign(FlutterRequestParam para){
        return super.sign(para);
    }
}
