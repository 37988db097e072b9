// Stand-in for the Tencent TBS file reader (com.tencent.tbs.reader, not served). A document renderer is not rebuilt:
// the reader view shows the local file's name, type and size, and the text itself for plain text files. It opens
// the office, PDF and text types that the reader is used for. openFileReader answers 0 when the file is shown,
// -1 without a parent view, -2 for a missing file and -3 for another type.
package com.tencent.tbs.reader;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsFileInterfaceImpl {
    private static final TbsFileInterfaceImpl INSTANCE = new TbsFileInterfaceImpl();
    private static final List<String> TYPES = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");
    private static final int MAX_TEXT = 256 * 1024;
    private FrameLayout parent;
    private View view;

    public static boolean canOpenFileExt(String ext) {
        return ext != null && TYPES.contains(ext.toLowerCase(Locale.ROOT));
    }

    public static TbsFileInterfaceImpl getInstance() {
        return INSTANCE;
    }

    public int openFileReader(Context context, Bundle params, ITbsReaderCallback callback, FrameLayout parent) {
        if (parent == null) return -1;
        String path = params.getString("filePath");
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) return -2;
        String ext = params.getString("fileExt", "");
        if (!canOpenFileExt(ext)) return -3;
        TextView text = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(file.getName() + "\n" + ext.toUpperCase(Locale.ROOT) + ", " + file.length() + " B");
        if ("txt".equalsIgnoreCase(ext)) {
            try (InputStream in = new FileInputStream(file)) {
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; content.size() < MAX_TEXT && (n = in.read(buffer)) > 0; ) content.write(buffer, 0, n);
                text.append("\n\n" + new String(content.toByteArray(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                return -2;
            }
        }
        closeFileReader();
        ScrollView scroll = new ScrollView(context);
        scroll.addView(text);
        parent.addView(scroll, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.parent = parent;
        view = scroll;
        return 0;
    }

    public void closeFileReader() {
        if (parent != null) parent.removeView(view);
        parent = null;
        view = null;
    }
}
