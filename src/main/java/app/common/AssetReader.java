/*
 * Reads a text file from the APK assets into one String.
 */
package app.common;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {

    public String readAssetText(Context context, String path) {
        StringBuilder text = new StringBuilder();
        try {
            AssetManager manager = context.getAssets();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(manager.open(path)))) {
                String nextLine;
                while ((nextLine = reader.readLine()) != null) {
                    // readLine drops line terminators and nothing is appended between lines, so
                    // "a\nb" comes back as "ab".
                    text.append(nextLine);
                }
            }
        } catch (IOException e) {
            // On failure, such as a missing asset, the error is printed and whatever text was read
            // so far is returned, often "".
            e.printStackTrace();
        }
        return text.toString();
    }

}
