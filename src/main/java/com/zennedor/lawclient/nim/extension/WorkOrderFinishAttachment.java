/*
 * Carries a work-order-finished notice as a custom attachment of type WORK_END, with message,
 * workId, sort, remark and operator kept as strings. parseData and packData use the same five
 * keys, so a packed attachment parses back to the same values.
 */
package com.zennedor.lawclient.nim.extension;

import com.alibaba.fastjson.JSONObject;

public class WorkOrderFinishAttachment extends CustomAttachment {

    /**
     * The constant is named for content but its key is message, matching the message field and its
     * accessors.
     */
    private static final String KEY_CONTENT = "message";
    private static final String KEY_ID = "workId";
    private static final String KEY_SORT = "sort";
    private static final String KEY_REMARK = "remark";
    private static final String KEY_OPERATOR = "operator";

    private String message;
    private String workId;
    /**
     * Held as text; parseData reads it with getString, so a numeric JSON value arrives as its
     * string form.
     */
    private String sort;
    private String remark;
    private String operator;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public WorkOrderFinishAttachment(){
        super(CustomAttachmentType.WORK_END);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Absent keys leave their fields null rather than failing.
        this.message = data.getString(KEY_CONTENT);
        this.workId = data.getString(KEY_ID);
        this.sort = data.getString(KEY_SORT);
        this.remark = data.getString(KEY_REMARK);
        this.operator = data.getString(KEY_OPERATOR);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_CONTENT, this.message);
        data.put(KEY_ID, this.workId);
        data.put(KEY_SORT, this.sort);
        data.put(KEY_REMARK, this.remark);
        data.put(KEY_OPERATOR, this.operator);
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
