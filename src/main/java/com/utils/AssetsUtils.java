package com.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class AssetsUtils {
    public static File getFileFromAssetsFile(Context context, String fileName) {
        String path = "file://" + fileName;
        return new File(path);
    }
    /**
     * Reads a UTF-8 asset with line breaks dropped. On any error it returns what was read so far,
     * which is "" if opening fails.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();

        AssetManager assetManager = context.getAssets();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName),"utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
