/*
 * Reads a text file from the app's assets as UTF-8 and returns its whole content as one string.
 */
package com.zennedor.baselib.picker;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LocalJsonResolutionUtils {

    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName), "utf-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops line terminators and none are added back, so the lines are joined
                // with nothing between them.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On an IOException the trace is printed and whatever was read so far is returned, so a
        // file that cannot be opened yields an empty string.
        return stringBuilder.toString();
    }

}
