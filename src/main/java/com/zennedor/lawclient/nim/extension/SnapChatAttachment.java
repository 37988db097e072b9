/*
 * Stores a burn-after-reading file as a FileAttachment whose JSON is wrapped by CustomAttachParser
 * under the SnapChat type; toJson writes the file fields and the JSON constructor restores them
 * through load().
 */
package com.zennedor.lawclient.nim.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * 阅后即焚 附件
 */
public class SnapChatAttachment extends FileAttachment {

    private static final String KEY_PATH = "path";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_URL = "url";
    private static final String KEY_SIZE = "size";

    public SnapChatAttachment() {
    }

    public SnapChatAttachment(JSONObject data) {
        load(data);
    }


    @Override
    public String toJson(boolean send) {
        JSONObject dataObj = new JSONObject();
        try {
            String path = null;
            // The local path is written only when not serializing for sending, so a message being
            // sent never carries it; md5 is skipped when empty.
            if (!send && !TextUtils.isEmpty(this.path)) {
                path = this.path;
                dataObj.put(KEY_PATH, path);
            }
            if (!TextUtils.isEmpty(this.md5)) {
                dataObj.put(KEY_MD5, this.md5);
            }
            dataObj.put(KEY_URL, this.url);
            dataObj.put(KEY_SIZE, this.size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CustomAttachParser.packData(CustomAttachmentType.SnapChat, dataObj);
    }

    private void load(JSONObject dataObj) {
        this.path = dataObj.getString(KEY_PATH);
        this.md5 = dataObj.getString(KEY_MD5);
        this.url = dataObj.getString(KEY_URL);
        // A missing size becomes 0, while other missing keys read as null.
        this.size = dataObj.containsKey(KEY_SIZE) ? dataObj.getLong(KEY_SIZE) : 0;
    }
}
