// Stand-in for NetEase's IM UI kit (com.netease.nim.uikit), written from the app's callers.
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/** File messages when no view holder is registered for them: name and size. */
public class MsgViewHolderFileDef extends MsgViewHolderText {

    public MsgViewHolderFileDef(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        FileAttachment file = (FileAttachment) message.getAttachment();
        return file.getDisplayName() + "  " + FileUtil.formatFileSize(file.getSize());
    }
}
