/*
 * JSONObject whose put methods catch JSONException, print it and return this, so property chains
 * need no try blocks. A failing put adds nothing, and the chain goes on with the remaining keys.
 */
package app.analytics2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class SafeJsonObject extends JSONObject {
    @NonNull
    @Override
    public SafeJsonObject put(@NonNull String name, double value) {
        try {
            // Android's JSONObject rejects NaN and infinite doubles with JSONException; here that
            // is only logged.
            super.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @NonNull
    @Override
    public SafeJsonObject put(@NonNull String name, int value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @NonNull
    @Override
    public SafeJsonObject put(@NonNull String name, long value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @NonNull
    @Override
    public SafeJsonObject put(@NonNull String name, @Nullable Object value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @NonNull
    @Override
    public SafeJsonObject put(@NonNull String name, boolean value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @NonNull
    @Override
    public SafeJsonObject putOpt(@Nullable String name, @Nullable Object value) {
        try {
            // A null value leaves the object untouched, whereas put with a null value removes the
            // key. A null name still reaches super.put, and its exception is logged.
            if (value != null) {
                super.put(name, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
