/*
 * Gives a RepositoryModel subtype whose nested Gson adapter discards content: writing always emits
 * JSON null, and reading skips the next value, whatever its shape, and returns null.
 */
package com.veldato.maiduidui.libs.repository.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class NoneModel extends RepositoryModel {

    public static class NoneModelTypeAdapter extends TypeAdapter<NoneModel> {

        @Override
        public void write(JsonWriter out, NoneModel value) throws IOException {
            out.nullValue();
        }

        @Override
        public NoneModel read(JsonReader in) throws IOException {
            in.skipValue();
            return null;
        }
    }
}
