/*
 * Carries a work order card as a custom attachment of type WORK_ORDER, with content, workId, name
 * and createTime stored as strings under the same-named JSON keys.
 */
package com.zennedor.lawclient.nim.extension;

import com.alibaba.fastjson.JSONObject;

public class WorkOrderAttachment extends CustomAttachment {

    private static final String KEY_CONTENT = "content";
    private static final String KEY_ID = "workId";
    private static final String KEY_NAME = "name";
    private static final String KEY_TIME = "createTime";

    /**
     * All four fields start null, so an attachment built with the constructor alone packs null
     * values.
     */
    private String content;
    private String workId;
    private String name;
    private String createTime;

    public WorkOrderAttachment(){
        super(CustomAttachmentType.WORK_ORDER);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Any absent key leaves its field null; no value is checked or converted.
        this.content = data.getString(KEY_CONTENT);
        this.workId = data.getString(KEY_ID);
        this.name = data.getString(KEY_NAME);
        this.createTime = data.getString(KEY_TIME);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_CONTENT, this.content);
        data.put(KEY_ID, this.workId);
        data.put(KEY_NAME, this.name);
        data.put(KEY_TIME, this.createTime);
        return data;
    }

    public String getRpContent() {
        return content;
    }

    public void setRpContent(String content) {
        this.content = content;
    }

    /**
     * The Rp accessors map to content and workId, so setRpID writes the value packed under workId.
     */
    public String getRpID() {
        return workId;
    }

    public void setRpID(String id) {
        this.workId = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads and writes the field packed under createTime.
     */
    public String getCreatTime() {
        return createTime;
    }

    public void setCreatTime(String creatTime) {
        this.createTime = creatTime;
    }
}
