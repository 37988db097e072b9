/*
 * Reads and writes the JSON envelope of custom IM message attachments. parse reads the type code,
 * picks the attachment class for it and lets that class read the data object. packData, which
 * CustomAttachment.toJson uses, writes the same type and data keys back.
 */
package com.zennedor.lawclient.nim.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Turns the {"type":"<code>","data":{...}} envelope of a custom message back into its attachment. Registered
 * with MsgService.registerCustomAttachmentParser at start.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            String type = object.getString(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            // A missing type makes the switch on a null string throw, and the catch then yields
            // null, just as an unknown type does.
            switch (type) {
                case CustomAttachmentType.SnapChat:
                    // SnapChatAttachment takes the data in its constructor and is returned at
                    // once, skipping fromJson.
                    return new SnapChatAttachment(data);
                case CustomAttachmentType.WORK_ORDER:
                    attachment = new WorkOrderAttachment();
                    break;
                case CustomAttachmentType.CHAT_END:
                    attachment = new ChatEndAttachment();
                    break;
                case CustomAttachmentType.WORK_END:
                    attachment = new WorkOrderFinishAttachment();
                    break;
                case CustomAttachmentType.MSG_QUOTE:
                    attachment = new QuoteMsgAttachment();
                    break;
                default:
                    break;
            }
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachment;
    }

    public static String packData(String type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // With null data the envelope holds only the type key.
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
