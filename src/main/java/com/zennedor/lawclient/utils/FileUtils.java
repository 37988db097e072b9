package com.zennedor.lawclient.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 文件工具类: paths of picked or shared files, file names, extensions, MIME types and sizes.
 */
public class FileUtils {

    /**
     * A file Uri gives its own path. A content Uri has none, so its bytes are copied into the
     * cache under the name the provider reports and that copy's path is returned; "" when the Uri
     * cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(name)) name = uri.getLastPathSegment();
        if (TextUtils.isEmpty(name)) return "";
        File dir = new File(context.getCacheDir(), "share");
        dir.mkdirs();
        File file = new File(dir, getName(name));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return "";
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    /** 文件名(含后缀): the last part of the path. */
    public static String getName(String path) {
        return new File(path).getName();
    }

    /** 后缀(不含点), e.g. "pdf" for ".../a.pdf"; "" when the last part of the path has none. */
    public static String getExtension(String path) {
        if (path == null) return "";
        String name = getName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** MIME type from the file's extension, or null when it is unknown. */
    public static String getMimeType(File file) {
        return MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(getExtension(file.getName()).toLowerCase(Locale.ROOT));
    }

    /** 文件大小, e.g. 1536 gives "1.5 KB". */
    public static String getReadableFileSize(long size) {
        if (size <= 0) return "0 B";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }
}
