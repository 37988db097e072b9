/*
 * Defines the string type codes that custom attachments pass to their base constructor and that
 * quote descriptions store under type.
 */
package com.zennedor.lawclient.nim.extension;

public interface CustomAttachmentType {

    /**
     * 阅后即焚
     */
    String SnapChat = "2";
    String Guess = "1";
    /**
     * 贴图
     */
    String Sticker = "3";
    /**
     * 工单
     */
    String WORK_ORDER = "20";
    /**
     * 会话已结束
     */
    String CHAT_END = "21";
    /**
     * 工单已结束
     */
    String WORK_END = "workEnd";


    String MSG_QUOTE = "quote";

}
