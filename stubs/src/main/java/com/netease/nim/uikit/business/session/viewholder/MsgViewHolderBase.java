// Stand-in for NetEase's IM UI kit (com.netease.nim.uikit), written from the app's callers.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zennedor.lawclient.R;

/**
 * One message row: the sender's name above a bubble (left for received, right for sent) that holds the
 * content view of getContentResId(). A tap calls onItemClick, a long press puts the input panel in reply mode.
 */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected View view;
    protected Context context;
    protected IMMessage message;
    protected View.OnLongClickListener longClickListener;
    private TextView nameLabel;
    private ViewGroup contentContainer;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    public void onItemClick() {
    }

    protected int leftBackground() {
        return R.drawable.nim_stub_bubble_left;
    }

    protected int rightBackground() {
        return R.drawable.nim_stub_bubble_right;
    }

    /** Called once by the adapter: inflates the row and the content view. */
    public View create(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nim_stub_message_item, parent, false);
        nameLabel = view.findViewById(R.id.nim_stub_message_item_name);
        contentContainer = view.findViewById(R.id.nim_stub_message_item_content);
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        inflateContentView();
        return view;
    }

    /** Called by the adapter for each message this row shows. */
    public void bind(IMMessage message) {
        this.message = message;
        boolean received = isReceivedMessage();
        ((LinearLayout) view).setGravity(received ? Gravity.START : Gravity.END);
        nameLabel.setText(message.getFromNick());
        contentContainer.setBackgroundResource(received ? leftBackground() : rightBackground());
        longClickListener = v -> {
            getMsgAdapter().getFragment().onMessageLongClick(message);
            return true;
        };
        contentContainer.setOnClickListener(v -> onItemClick());
        contentContainer.setOnLongClickListener(longClickListener);
        bindContentView();
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public boolean isReceivedMessage() {
        return !TextUtils.equals(message.getFromAccount(), NimUIKit.getAccount());
    }

    public MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }
}
