/*
 * Wraps one feed item whose payload, sourceData, is an untyped object, together with its route
 * URL, source type and value, and uuid. getSourceData(Class) turns the payload into a typed model
 * by writing it to JSON with JsonUtils2 and parsing that JSON back as the requested class.
 * PostModel, VideoContentModel and HotLiveModel results are kept in fields and returned on later
 * calls. setSourceData does not clear those fields, so they keep the payload as it was at first
 * conversion.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import app.util5.JsonUtils2;

/**
 * @see PostModel
 * @see VideoContentModel
 * @see HotLiveModel
 */
public class StaggeredModel {

    /**
     * Kept as a plain Object so it can be read back as whichever model class a caller asks for.
     */
    private Object sourceData;
    private String routeUrl;
    private int sourceType;
    private int sourceValue;
    private long uuid;
    private VideoContentModel vodModel;
    private PostModel postModel;
    private HotLiveModel hotLiveModel;

    // Converts sourceData into the requested type; post, video and live models are cached after the first conversion.
    public <T> T getSourceData(Class<T> c) {
        // The conversion and the assignment happen in one expression, so the first call stores the
        // post and every later call returns that same instance.
        if (c == PostModel.class) {
            return postModel != null ? (T) postModel : (T) (postModel = (PostModel) JsonUtils2.fromJson3(c, JsonUtils2.toJson4(sourceData)));
        } else if (c == VideoContentModel.class) {
            // vodModel can also be filled through setVodModel, in which case this returns the set
            // value and never converts sourceData.
            return vodModel != null ? (T) vodModel : (T) (vodModel = (VideoContentModel) JsonUtils2.fromJson3(c, JsonUtils2.toJson4(sourceData)));
        } else if (c == HotLiveModel.class) {
            return hotLiveModel != null ? (T) hotLiveModel : (T) (hotLiveModel = (HotLiveModel) JsonUtils2.fromJson3(c, JsonUtils2.toJson4(sourceData)));
        } else {
            // Any other class is converted anew on each call and never cached.
            return JsonUtils2.fromJson3(c, JsonUtils2.toJson4(sourceData));
        }
    }

    public Object getSourceData() {
        return sourceData;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getSourceValue() {
        return sourceValue;
    }

    public long getUuid() {
        return uuid;
    }

    public VideoContentModel getVodModel() {
        return vodModel;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public void setSourceData(Object sourceData) {
        this.sourceData = sourceData;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSourceValue(int sourceValue) {
        this.sourceValue = sourceValue;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setVodModel(VideoContentModel vodModel) {
        this.vodModel = vodModel;
    }
}
