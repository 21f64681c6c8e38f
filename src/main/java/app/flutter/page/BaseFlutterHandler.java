/*
 * Base page handler whose sign returns null, leaving the other SeldaLorHandler methods to
 * subclasses.
 */
package app.flutter.page;

import com.veldato.flutter.model.FlutterRequestModel;
import com.veldato.flutter.model.FlutterRequestParam;

public abstract class BaseFlutterHandler implements SeldaLorHandler {
    @Override
    public FlutterRequestModel sign(FlutterRequestParam para){
        return null;
    }
}
