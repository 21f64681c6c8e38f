/*
 * Provides helpers for promotional content on the device: a folder under the app's external files
 * directory for downloaded images, a fixed file path inside it for each URL, parsing of the
 * server's content array into beans, and a check on a cache kept in preferences. One shared
 * instance is held by a nested holder class and handed out by getInstance. PushContentCallback
 * uses parseContents to turn a response's data array into the list passed back to callers.
 */
package com.cmic.promopush;

import android.content.Context;
import android.text.TextUtils;

import com.cmic.promopush.bean.PromoContentBean;
import com.cmic.promopush.bean.PromoContentBeanById;
import com.cmic.tyrz_android_common.utils.MD5STo16Byte;
import com.cmic.tyrz_android_common.utils.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromoContentStore {
    /**
     * Holds the single instance. The JVM creates it when this holder class is first initialized,
     * so creation needs no explicit locking.
     */
    public static class InstanceHolder {
        public static final PromoContentStore INSTANCE = new PromoContentStore();

        public static PromoContentStore getInstance() {
            return INSTANCE;
        }
    }


    /**
     * 推广图片存储目录，不存在时创建
     *
     * @param context context
     * @return 目录路径
     */
    public final String getAdImageDir(Context context) {
        // Each call rebuilds the path and creates the folder if it is absent. The path is returned
        // whether or not mkdirs succeeds.
        String adImgDir = context.getExternalFilesDir(null).getPath() + File.separator + "adImage";
        File file = new File(adImgDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return adImgDir;
    }

    public String getAdImagePath(Context context, String adUrl) {
        String dirPath = getAdImageDir(context);
        // The file name is the getMD5Str32 string of the URL, so the same URL always maps to the
        // same file.
        String name = MD5STo16Byte.getMD5Str32(adUrl);
        return dirPath + File.separator + name;
    }


    public List<PromoContentBean> parseContents(String jsonArrayString) {
        List<PromoContentBean> promoContentBeans = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonArrayString);
            // An element becomes a bean only when it has an actsList with at least one valid
            // entry. If a bad element throws, parsing stops there and the beans already built are
            // still returned, so the result may be partial or empty but is never null.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                // A missing contactId becomes an empty string rather than failing the element.
                String contactId = json.optString("contactId", "");
                List<PromoContentBeanById> promoContentBeanByIds = new ArrayList<>();
                JSONArray actsList = json.optJSONArray("actsList");
                if (actsList != null) {
                    for (int k = 0; k < actsList.length(); k++) {
                        JSONObject contentBeanJson = (JSONObject) actsList.opt(k);
                        PromoContentBeanById beanById = new PromoContentBeanById(contentBeanJson);
                        if (!beanById.isDataInvalid()) {
                            promoContentBeanByIds.add(beanById);
                        }
                    }
                    if (promoContentBeanByIds.size() > 0) {
                        // The element's full JSON text is kept in the bean alongside the parsed
                        // entries.
                        promoContentBeans.add(new PromoContentBean(contactId, promoContentBeanByIds, json.toString()));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return promoContentBeans;
    }

    public boolean hasCachedContent() {
        SPUtils spUtils = SPUtils.getInstance("promo_push_content_file_V20230823");
        String cache = spUtils.getString("key_promo_content", "[]");
        // An empty string and the literal empty array both count as no cache. The "[]" default
        // covers a missing key.
        return !TextUtils.isEmpty(cache) && !"[]".equals(cache);
    }

    public static PromoContentStore getInstance() {
        return InstanceHolder.getInstance();
    }
}
