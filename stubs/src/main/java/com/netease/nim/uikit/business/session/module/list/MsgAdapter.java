// Stand-in for NetEase's IM UI kit (com.netease.nim.uikit), written from the app's callers.
package com.netease.nim.uikit.business.session.module.list;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The chat's messages by time; each is shown by its view holder class (NimUIKit.getViewHolder), one view type per class. */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter {
    private final MessageFragment fragment;
    private final List<IMMessage> items = new ArrayList<>();
    private final List<Class<? extends MsgViewHolderBase>> types = new ArrayList<>();

    public MsgAdapter(MessageFragment fragment) {
        this.fragment = fragment;
    }

    public MessageFragment getFragment() {
        return fragment;
    }

    /** Adds the messages not shown yet and keeps the list in time order. */
    public void merge(List<IMMessage> messages) {
        for (IMMessage m : messages) {
            if (indexOf(m) < 0) items.add(m);
        }
        items.sort(Comparator.comparingLong(IMMessage::getTime));
        notifyDataSetChanged();
    }

    public void update(IMMessage message) {
        int i = indexOf(message);
        if (i >= 0) notifyItemChanged(i);
    }

    private int indexOf(IMMessage message) {
        for (int i = 0; i < items.size(); i++) if (items.get(i).isTheSame(message)) return i;
        return -1;
    }

    /** Transfer progress of a file message, 0..1. */
    public float getProgress(IMMessage message) {
        // Only 0 or 1 here, taken from the attachment status, so no partial progress is shown,
        // unlike the kit's adapter, which follows a transfer while it runs.
        return message.getAttachStatus() == AttachStatusEnum.transferred ? 1f : 0f;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> type = NimUIKit.getViewHolder(items.get(position));
        if (!types.contains(type)) types.add(type);
        return types.indexOf(type);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MsgViewHolderBase holder;
        try {
            holder = types.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return new Holder(holder.create(parent), holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).base.bind(items.get(position));
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase base;

        Holder(android.view.View itemView, MsgViewHolderBase base) {
            super(itemView);
            this.base = base;
        }
    }
}
