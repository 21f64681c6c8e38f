/*
 * A JSONObject whose put overloads catch JSONException themselves and return this typed as
 * EventProperties, so callers can chain several puts in one expression without a try/catch. A
 * failed put prints the stack trace and leaves that key out. putOpt additionally ignores null
 * values.
 */
package analytics2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class EventProperties extends JSONObject {

    /**
     * Returning this is what makes chains like new EventProperties().put(a, x).put(b, y) build a
     * single object; the same catch-and-continue pattern repeats in every overload below.
     */
    @NonNull
    @Override
    public EventProperties put(@NonNull String name, boolean value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * JSONObject rejects NaN and infinite doubles with a JSONException; here such a value is
     * printed and the key is simply not added.
     */
    @NonNull
    @Override
    public EventProperties put(@NonNull String name, double value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @NonNull
    @Override
    public EventProperties put(@NonNull String name, int value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @NonNull
    @Override
    public EventProperties put(@NonNull String name, long value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Passing a null value goes to JSONObject.put, which removes any existing mapping for the name
     * rather than storing null.
     */
    @NonNull
    @Override
    public EventProperties put(@NonNull String name, @Nullable Object value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Unlike put(name, null), a null value here returns early and leaves any existing mapping
     * untouched; a null name with a non-null value reaches super.put, and any JSONException it
     * throws is only printed.
     */
    @NonNull
    @Override
    public EventProperties putOpt(@Nullable String name, @Nullable Object value) {
        if (value == null) {
            return this;
        }
        try {
            super.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
