/*
 * Page handler base that supplies app data and resolves a page URL by reading the "url" entry of a
 * parameter map.
 */
package app.flutter.page;

import androidx.annotation.NonNull;

import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.flutter.model.FlutterAppDataModel;

import java.util.Map;

public abstract class AppDataFlutterHandler extends BaseFlutterHandler {
    public static final String urlKey ="url";

    @Override
    public void init(MddBoostFlutterActivity activity){
        String.format("init %s", activity);
    }

    @NonNull
    public abstract FlutterAppDataModel getAppData();

    /**
     * Returns null when the map is null or has no "url" key; a non-String value under that key
     * throws ClassCastException.
     */
    public static final String extractUrl(Map<Object,Object> para) {
        String.format("mddUrlGtmReplaceWrapper %s", para);
        if (null!=para && para.containsKey(urlKey)){
            return (String)para.get(urlKey);
        }
        return null;
    }

    @Override
    public String mddUrlGtmReplaceWrapper(Map<Object,Object> para) {
        return  extractUrl(para);
    }
}
