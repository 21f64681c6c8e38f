/*
 * Contract each page handler fulfils: lifecycle calls carrying the hosting activity, URL rewriting
 * and URL error handling on parameter maps, closing the page, and sign, which builds a request
 * model from a parameter object.
 */
package app.flutter.page;

import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.flutter.model.FlutterRequestModel;
import com.veldato.flutter.model.FlutterRequestParam;

import java.util.Map;

public interface SeldaLorHandler {
    public void init(MddBoostFlutterActivity activity);
    public void onDestroy(MddBoostFlutterActivity activity);
    public String mddUrlGtmReplaceWrapper(Map<Object,Object> para);
    public void mddUrlHandleError(Map<Object,Object> para);
    public void finishPage();
    public FlutterRequestModel sign(FlutterRequestParam para);
}
