// Stand-in for FlutterBoost (no registry serves it): the Flutter engine is not rebuilt. Routes
// are handed to the app's delegate. The container screen of a Flutter page: shows nothing. Its
// intent builder keeps the callers' member names: background a(), destroy-engine c(), unique id
// d(), url e(), url params f(), build b().
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

/**
 * Builder b() packs background mode, engine flag, unique id, url and a copy of the params into
 * intent extras that the getters read back; missing or non-map params read as an empty map, and a
 * non-Activity context gets FLAG_ACTIVITY_NEW_TASK, which Android needs to start an activity from
 * outside one.
 */
public class FlutterBoostActivity extends FlutterActivity {
    static final String EXTRA_URL = "url";
    static final String EXTRA_URL_PARAM = "url_param";
    static final String EXTRA_UNIQUE_ID = "unique_id";
    static final String EXTRA_BACKGROUND_MODE = "background_mode";
    static final String EXTRA_DESTROY_ENGINE = "destroy_engine_with_activity";

    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getUrlParams() {
        Serializable params = getIntent().getSerializableExtra(EXTRA_URL_PARAM);
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<>();
    }

    public String getUniqueId() {
        return getIntent().getStringExtra(EXTRA_UNIQUE_ID);
    }

    public static class a_2 {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private String backgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque.name();
        private boolean destroyEngineWithActivity;
        private String uniqueId;
        private String url;
        private HashMap<String, Object> params;

        public a_2(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public a_2 a(FlutterActivityLaunchConfigs.BackgroundMode mode) {
            this.backgroundMode = mode.name();
            return this;
        }

        public a_2 c(boolean destroyEngineWithActivity) {
            this.destroyEngineWithActivity = destroyEngineWithActivity;
            return this;
        }

        public a_2 d(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public a_2 e(String url) {
            this.url = url;
            return this;
        }

        public a_2 f(Map<String, Object> params) {
            this.params = params == null ? null : new HashMap<>(params);
            return this;
        }

        public Intent b(Context context) {
            Intent intent = new Intent(context, activityClass)
                    .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode)
                    .putExtra(EXTRA_DESTROY_ENGINE, destroyEngineWithActivity)
                    .putExtra(EXTRA_UNIQUE_ID, uniqueId)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_URL_PARAM, params);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }
    }
}
