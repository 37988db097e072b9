// Stand-in for NetEase's IM UI kit (com.netease.nim.uikit), written from the app's callers.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/** An entry of the chat's "+" panel, bound to the chat it is shown in. */
public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    private transient MessageFragment fragment;
    private transient int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    /** Called by the input panel: this action is its index-th one, in this chat. */
    public void bind(MessageFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }

    public String getAccount() {
        return fragment.getSessionId();
    }

    public SessionTypeEnum getSessionType() {
        return fragment.getSessionType();
    }

    /** A request code (0..255) for startActivityForResult whose result comes back to this action's onActivityResult. */
    protected int makeRequestCode(int requestCode) {
        if ((requestCode & ~0xff) != 0) throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        return ((index + 1) << 8) + requestCode;
    }

    public void sendMessage(IMMessage message) {
        fragment.sendMessage(message);
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
