/*
 * Carries a chat-end notice as a custom attachment of type CHAT_END, holding a text and an id that
 * the team chat screen passes to the evaluation popup.
 */
package com.zennedor.lawclient.nim.extension;

import com.alibaba.fastjson.JSONObject;

public class ChatEndAttachment extends CustomAttachment {

    private static final String KEY_CONTENT = "content";
    private static final String KEY_ID = "uId";
    private static final String KEY_STATE = "state";

    private String content;
    private String uId;
    /**
     * parseData() never reads this back, so every packed attachment carries this default value.
     */
    private String state = "endConversation";

    public ChatEndAttachment(){
        super(CustomAttachmentType.CHAT_END);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.content = data.getString(KEY_CONTENT);
        this.uId = data.getString(KEY_ID);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_CONTENT, this.content);
        data.put(KEY_ID, this.uId);
        data.put(KEY_STATE, this.state);
        return data;
    }

    public String getRpContent() {
        return content;
    }

    public void setRpContent(String content) {
        this.content = content;
    }

    /**
     * Returns the value stored under the uId key.
     */
    public String getRpID() {
        return uId;
    }

    public void setRpID(String id) {
        this.uId = id;
    }

}
