/*
 * Looks up a replacement domain for an API path in a list parsed from the URI_REPLACE_LIST_ANDROID
 * app config, while an A/B switch decides whether the replacer is active. Until loadConfig has
 * parsed a list, findDomain returns null.
 */
package config.uri;

import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.GtmReplaceBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.text.StringsKt;

import app.util5.JsonUtils2;

import org.jetbrains.annotations.Nullable;

import app.common.SensorsAbTestManager;

public final class GtmUriReplacer implements UriReplacer {
    @Nullable
    public List<? extends GtmReplaceBean> replaceList;

    @Override
    public boolean isEnabled() {
        return SensorsAbTestManager.getInstance().isGtmEnabled();
    }

    @Override
    public long getIntervalMillis() {
        // 900000 ms equals the 15 minutes reported by getIntervalMinutes, so the two must change
        // together.
        return 900000L;
    }

    @Override
    public int getIntervalMinutes() {
        return 15;
    }

    @Override
    public void loadConfig() {
        String uriReplaceConf;
        // Once a list is parsed it is kept; an empty config leaves it null, so the next call reads
        // the config again.
        if (this.replaceList != null)
            return;
        uriReplaceConf = AppInfoModel.getAppConfig("URI_REPLACE_LIST_ANDROID", "");
        Intrinsics.checkNotNull(uriReplaceConf);
        if (uriReplaceConf.length() == 0) {
            return;
        }
        this.replaceList = JsonUtils2.fromJsonList(GtmReplaceBean.class, uriReplaceConf);
    }

    @Override
    @Nullable
    public String findDomain(@Nullable String api) {
        List<? extends GtmReplaceBean> list = this.replaceList;
        if (list == null)
            return null;
        if (list.isEmpty())
            return null;
        // 循环列表，返回第一个与此 API 匹配的 URI 对应的域名
        for (GtmReplaceBean bean : list) {
            String uri = bean.getUri();
            Intrinsics.checkNotNull(uri);
            // A null api becomes the empty string, which every uri contains, so the first bean's
            // domain is returned.
            if (StringsKt.contains(uri, api == null ? "" : api, false)) {
                return bean.getDomain();
            }
        }
        return null;
    }

    @Override
    @Nullable
    public String replaceUri(@Nullable String uri) {
        return null;
    }
}
