package com.zennedor.lawclient.nim.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Base of the app's custom attachments. On the wire each is the envelope {"type":"<code>","data":{...}}, with
 * the code from CustomAttachmentType and the data from packData.
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected String type;

    CustomAttachment(String type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    public String getType() {
        return type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
