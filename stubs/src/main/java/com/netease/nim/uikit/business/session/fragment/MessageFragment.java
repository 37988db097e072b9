// Stand-in for NetEase's IM UI kit (com.netease.nim.uikit), written from the app's callers.
package com.netease.nim.uikit.business.session.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zennedor.lawclient.R;

import java.util.Collections;
import java.util.List;

/**
 * The messages of one session (arguments "account", "type", "customization"): the list, filled from the
 * server's history when it opens and by new messages, and the input panel below it.
 */
public class MessageFragment extends Fragment {
    /**
     * History is fetched once when the view is created, at most 100 messages, and older messages
     * are never loaded on scroll, whereas the kit's message list can fetch earlier pages.
     */
    private static final int HISTORY_LIMIT = 100;

    public InputPanel inputPanel;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private int containerId;
    private MsgAdapter adapter;
    private RecyclerView list;

    private final Observer<List<IMMessage>> incomingObserver = messages -> {
        for (IMMessage m : messages) {
            if (m.getSessionType() == sessionType && sessionId.equals(m.getSessionId())) add(m);
        }
    };

    private final Observer<IMMessage> statusObserver = m -> adapter.update(m);

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.nim_stub_message_fragment, container, false);
        Bundle args = requireArguments();
        sessionId = args.getString("account");
        sessionType = (SessionTypeEnum) args.getSerializable("type");
        SessionCustomization customization = (SessionCustomization) args.getSerializable("customization");
        adapter = new MsgAdapter(this);
        list = root.findViewById(R.id.nim_stub_message_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        inputPanel = new InputPanel(this, root, customization == null ? null : customization.actions);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, true);
        NimCore.INSTANCE.history(sessionId, sessionType, HISTORY_LIMIT, messages -> {
            if (getView() == null) return;
            adapter.merge(messages);
            scrollToEnd();
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, false);
        super.onDestroyView();
    }

    /** Sends the message and shows it at the end of the list. */
    public void sendMessage(IMMessage message) {
        // The result of the send is not awaited: the message is listed at once and a failed send
        // is never marked in the list, unlike the kit, which flags failed messages.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        add(message);
    }

    private void add(IMMessage message) {
        adapter.merge(Collections.singletonList(message));
        scrollToEnd();
    }

    private void scrollToEnd() {
        if (adapter.getItemCount() > 0) list.scrollToPosition(adapter.getItemCount() - 1);
    }

    /** A long press on a message: the next text sent replies to it. */
    public void onMessageLongClick(IMMessage message) {
        inputPanel.setReplyMessage(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (inputPanel != null) inputPanel.onActivityResult(requestCode, resultCode, data);
    }
}
