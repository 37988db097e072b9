// Stand-in for NetEase's IM UI kit (com.netease.nim.uikit), written from the app's callers.
package com.netease.nim.uikit.business.session.module.input;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zennedor.lawclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Text box and send button, the "+" panel of the session's actions, and reply mode: after a long press on a
 * message, the text sent goes to the ReplyListener (if one is set) with the quoted message.
 */
public class InputPanel {

    public interface ReplyListener {
        void onReply(IMMessage message, String replyMsg);
    }

    private final MessageFragment fragment;
    private final List<BaseAction> actions;
    private final EditText editText;
    private final TextView replyBar;
    private ReplyListener replyListener;
    private IMMessage replyMessage;

    public InputPanel(MessageFragment fragment, View root, List<BaseAction> actions) {
        this.fragment = fragment;
        this.actions = actions == null ? new ArrayList<>() : actions;
        editText = root.findViewById(R.id.nim_stub_input_text);
        replyBar = root.findViewById(R.id.nim_stub_input_reply);
        replyBar.setOnClickListener(v -> setReplyMessage(null));
        root.findViewById(R.id.nim_stub_input_send).setOnClickListener(v -> send());
        LinearLayout actionsLayout = root.findViewById(R.id.nim_stub_input_actions);
        View more = root.findViewById(R.id.nim_stub_input_more);
        more.setVisibility(this.actions.isEmpty() ? View.GONE : View.VISIBLE);
        more.setOnClickListener(v -> actionsLayout.setVisibility(actionsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        for (int i = 0; i < this.actions.size(); i++) {
            BaseAction action = this.actions.get(i);
            action.bind(fragment, i);
            TextView button = new TextView(root.getContext());
            button.setText(action.getTitleId());
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setOnClickListener(v -> action.onClick());
            actionsLayout.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnReplyListener(ReplyListener listener) {
        this.replyListener = listener;
    }

    /** Enters reply mode for this message, or leaves it with null. */
    public void setReplyMessage(IMMessage message) {
        replyMessage = message;
        replyBar.setVisibility(message == null ? View.GONE : View.VISIBLE);
        if (message != null) {
            replyBar.setText(replyBar.getContext().getString(R.string.nim_stub_reply, message.getFromNick(), message.getContent()));
        }
    }

    private void send() {
        String text = editText.getText().toString();
        if (text.trim().isEmpty()) return;
        if (replyMessage != null && replyListener != null) {
            replyListener.onReply(replyMessage, text);
        } else {
            fragment.sendMessage(MessageBuilder.createTextMessage(fragment.getSessionId(), fragment.getSessionType(), text));
        }
        editText.setText("");
        setReplyMessage(null);
    }

    /** A result for an action's request (see BaseAction.makeRequestCode) goes to that action, if it is OK with data. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        if (index < 0 || index >= actions.size() || resultCode != Activity.RESULT_OK || data == null) return;
        actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
    }
}
