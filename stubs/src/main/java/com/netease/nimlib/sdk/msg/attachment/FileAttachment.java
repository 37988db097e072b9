// Stand-in for NetEase's IM SDK (com.netease.nimlib.sdk), written from the app's callers.
package com.netease.nimlib.sdk.msg.attachment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.NimCore;

import java.io.File;

/** A file: its local path (sender's side or after a download), its URL on the server, name and size. */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String md5;
    protected String url;
    protected long size;
    protected String displayName;
    protected String extension;

    public FileAttachment() {
    }

    public FileAttachment(File file, String displayName) {
        this.path = file.getAbsolutePath();
        this.size = file.length();
        this.displayName = displayName;
        int dot = displayName == null ? -1 : displayName.lastIndexOf('.');
        this.extension = dot < 0 ? null : displayName.substring(dot + 1);
    }

    /** Reads the attach JSON of a file or image message. */
    public void fromJson(String attach) {
        JsonObject o = JsonParser.parseString(attach).getAsJsonObject();
        path = NimCore.str(o, "path");
        url = NimCore.str(o, "url");
        displayName = NimCore.str(o, "name");
        extension = NimCore.str(o, "ext");
        size = o.has("size") && !o.get("size").isJsonNull() ? o.get("size").getAsLong() : 0;
    }

    @Override
    public String toJson(boolean send) {
        JsonObject o = new JsonObject();
        if (!send && path != null) o.addProperty("path", path);
        o.addProperty("url", url);
        o.addProperty("name", displayName);
        o.addProperty("size", size);
        o.addProperty("ext", extension);
        return o.toString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getExtension() {
        return extension;
    }

    /** Where a download of this file is kept: the local path if there is one, else a file in the cache. */
    public String getPathForSave() {
        if (path != null) return path;
        return new File(NimCore.INSTANCE.cacheDir(), displayName == null ? "file" + java.util.Objects.hashCode(url) : displayName).getPath();
    }
}
