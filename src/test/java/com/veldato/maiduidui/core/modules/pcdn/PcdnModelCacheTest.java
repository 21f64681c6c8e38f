/*
 * Checks which PCDN type a model cache reports for a key whose stored models span more than one
 * type. A stub PcdnHost is installed as the shared instance and answers every getModels call with
 * a single QN model at version v1. The cache is then given two models for one key, WS first and QN
 * second, and must report QN. The host is reset after each test.
 */
package com.veldato.maiduidui.core.modules.pcdn;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.rennodor.PcdnHost;

import com.veldato.maiduidui.libs.repository.model.PcdnModel;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class PcdnModelCacheTest {

    private static PcdnModel model(int type, String version) {
        PcdnModel model = new PcdnModel();
        model.setPcdnType(type);
        model.setVersion(version);
        return model;
    }

    @After
    public void clearHost() {
        // Clears the shared host so later tests do not see this stub.
        PcdnHost.setInstance(null);
    }

    @Test
    public void keyTypeIsTheOneTheCurrentModelsHave() {
        final List<PcdnModel> current = Arrays.asList(model(PcdnModel.QN, "v1"));
        PcdnHost.setInstance(new PcdnHost() {
            @Override
            public Context getContext() {
                return null;
            }

            @Override
            public List<PcdnModel> getModels(int type) {
                return current;
            }

            @Override
            public String getAppVersion() {
                return "v1";
            }

            @Override
            public String getDeviceId() {
                return "";
            }
        });
        PcdnModelCache cache = new PcdnModelCache(1);
        cache.setVersion("v1");
        // The episode may use Wangsu or Qiniu; only Qiniu is among the current models.
        cache.putModels("episode-1", Arrays.asList(model(PcdnModel.WS, "v1"), model(PcdnModel.QN, "v1")));

        assertEquals(PcdnModel.QN, cache.getPcdnTypeForKey("episode-1"));
    }
}
