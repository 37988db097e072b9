/*
 * Maps a file name to an icon drawable by its lower-cased extension. Any extension not listed gets
 * file_icon_other.
 */
package com.zennedor.lawclient.nim.activity.file;

import com.zennedor.lawclient.R;

import java.util.Locale;

/**
 * Small icon for a file, chosen by the extension of its name (or path).
 */
public class FileIcons {

    public static int smallIcon(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        // Without a dot, lastIndexOf gives -1, so the whole name is treated as the extension. For
        // example, "report.PDF" gives "pdf", while "readme" matches no case and a null name also
        // falls to the default icon.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "pdf":
                return R.drawable.file_icon_pdf;
            case "doc":
            case "docx":
            case "wps":
            case "txt":
                return R.drawable.file_icon_word;
            case "xls":
            case "xlsx":
            case "csv":
                return R.drawable.file_icon_excel;
            case "ppt":
            case "pptx":
                return R.drawable.file_icon_ppt;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return R.drawable.file_icon_image;
            default:
                return R.drawable.file_icon_other;
        }
    }
}
