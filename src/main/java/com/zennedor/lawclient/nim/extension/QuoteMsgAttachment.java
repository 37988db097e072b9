/*
 * Packs a reply as a custom attachment of the quote type: message is the reply text and quoteJson
 * a JSON string describing the quoted message, as built by the team chat screen's reply listener.
 */
package com.zennedor.lawclient.nim.extension;

import com.alibaba.fastjson.JSONObject;

public class QuoteMsgAttachment extends CustomAttachment {

    private static final String KEY_MSG = "message";
    private static final String KEY_QUOTE_JSON = "quoteJson";

    private String message;
    private String quoteJson;

    public QuoteMsgAttachment(){
        super(CustomAttachmentType.MSG_QUOTE);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.message = data.getString(KEY_MSG);
        // The quote description is read as a plain string, so it stays JSON text and is not parsed
        // into an object here.
        this.quoteJson = data.getString(KEY_QUOTE_JSON);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_MSG, this.message);
        data.put(KEY_QUOTE_JSON, this.quoteJson);
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getQuoteJson() {
        return quoteJson;
    }

    public void setQuoteJson(String quoteJson) {
        this.quoteJson = quoteJson;
    }
}
