/*
 * Shows a file message with its type icon, name, size or transfer progress, plus share and
 * download buttons, and opens a preview screen on tap. Share and download both look for the same
 * cached file: the display name's last path segment inside the NIM cache directory. Download
 * fetches the attachment URL into that place. When the download finishes, the local path is
 * written back to the attachment, so a later bind shows the downloaded layout. A status observer
 * closes the shared progress dialog when this message's transfer finishes or fails. It unregisters
 * itself on the first event for another message or once the Activity is destroyed.
 */
package com.zennedor.lawclient.nim.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennedor.baselib.callback.OnCallback;
import com.zennedor.baselib.utils.DownloadUtils;
import com.zennedor.baselib.utils.FileUtils;
import com.zennedor.baselib.utils.ToastUtils;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.FilePreviewActivity;
import com.zennedor.lawclient.nim.activity.file.FileIcons;
import com.zennedor.lawclient.utils.FileShareUtils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * 文件消息的ViewHolder
 */
public class MsgViewHolderFile extends MsgViewHolderBase {
    /**
     * Replaced on every bind; the click listeners and getLocalFileName read it at click time, not
     * bind time.
     */
    private FileAttachment msgAttachment;

    private ImageView fileIcon;
    private TextView fileNameLabel;
    private TextView fileStatusLabel; // 聊天记录里面的分享文件的状态
    private ProgressBar progressBar;
    private RelativeLayout layout; //文件信息 布局
    private LinearLayout layoutTools; //下载 分享 工具条
    private TextView btnShare; //分享
    private TextView btnDownload; //下载

    public MsgViewHolderFile(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        fileIcon = view.findViewById(R.id.message_item_file_icon_image);
        fileNameLabel = view.findViewById(R.id.message_item_file_name_label);
        fileStatusLabel = view.findViewById(R.id.message_item_file_status_label);
        progressBar = view.findViewById(R.id.message_item_file_transfer_progress_bar);
        layout = view.findViewById(R.id.message_item_file_detail_layout);
        layoutTools = view.findViewById(R.id.layoutTools);
        btnShare = view.findViewById(R.id.btnShare);
        btnDownload = view.findViewById(R.id.btnDownload);
    }

    @Override
    public void bindContentView() {
        msgAttachment = (FileAttachment) message.getAttachment();
        // 文件名称
        String displayName = msgAttachment.getDisplayName();
        // The display name is written into the attachment's MD5 field on every bind.
        msgAttachment.setMd5(displayName);
        // 文件存放路径
        String path = msgAttachment.getPath();
        // 初始化显示
        initDisplay();
        // A non-empty local path means the file is already on disk, so only its size is shown.
        if (!TextUtils.isEmpty(path)) {
            // 如果path不空的话，就说明已经下载完毕，直接设置布局即可
            loadImageView();
        } else {
            // 如果path空则有可能是没有下载或者下载失败
            AttachStatusEnum status = message.getAttachStatus();
            // Each state except transferring shows the formatted size; transferring swaps the
            // label for the progress bar.
            switch (status) {
                case def:
                    // 未下载
                    // 文件状态
                    updateFileStatusLabel();
                    break;
                case transferring:
                    // 下载中
                    fileStatusLabel.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // 进度条
                    int progress = (int) (getMsgAdapter().getProgress(message) * 100);
                    progressBar.setProgress(progress);
                    break;
                case transferred:
                    // 已传输
                    // 文件状态
                    updateFileStatusLabel();
                    break;
                case fail:
                    // 下载失败
                    updateFileStatusLabel();
                    break;
            }
        }

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享文件
                String nimCacheDir = FileUtils.INSTANCE.getNimCacheDir();
                // Same location that btnDownload checks and downloadFile writes to, so sharing
                // only works after a download into the cache.
                File file = new File(nimCacheDir + File.separator + getLocalFileName());
                if (!file.exists()) {
                    ToastUtils.INSTANCE.showLong("当前文件还未下载,请先下载");
                    return;
                }
                String absolutePath = file.getAbsolutePath();
                FileShareUtils.INSTANCE.shearFile((Activity) context, absolutePath);
            }
        });
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(FileUtils.INSTANCE.getNimCacheDir(), getLocalFileName());
                // Only the cached file's existence is checked; a file downloaded by other means,
                // with only the attachment path set, is not seen here.
                if (file.exists()) {
                    ToastUtils.INSTANCE.showLong("当前文件已下载");
                    return;
                }
                //下载文件
                downloadFile();
            }
        });

    }


    /**
     * Shows the formatted size of the attachment and hides the progress bar; it is used once a
     * local path exists.
     */
    private void loadImageView() {
        //加载文件信息
        fileStatusLabel.setVisibility(View.VISIBLE);
        String sizeText = FileUtil.formatFileSize(msgAttachment.getSize());
        fileStatusLabel.setText("" + sizeText);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 初始化显示
     */
    private void initDisplay() {
        //显示文件图标
        int smallIcon = FileIcons.smallIcon(msgAttachment.getDisplayName());
        fileIcon.setImageResource(smallIcon);
        fileNameLabel.setText(msgAttachment.getDisplayName());
    }


    /**
     * 更新下载状态
     */
    private void updateFileStatusLabel() {
        fileStatusLabel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        String sizeText = FileUtil.formatFileSize(msgAttachment.getSize());
        // The returned save path is not used; the label shows only the size followed by two
        // spaces.
        msgAttachment.getPathForSave();
        fileStatusLabel.setText(sizeText + "  ");
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_file;
    }


    @Override
    public void onItemClick() {
        // Passes the remote URL and display name as "url" and "name" extras, so the preview works
        // even before any local download.
        Bundle bundle = new Bundle();
        bundle.putString("url", msgAttachment.getUrl());
        bundle.putString("name", msgAttachment.getDisplayName());
        Intent intent = new Intent(context, FilePreviewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 下载文件到缓存目录
     */
    private void downloadFile() {
        DialogMaker.showProgressDialog(context, "下载中....");
        // Captured in a final local so the callback updates the attachment that was bound at click
        // time, even if the holder is rebound during the download.
        final FileAttachment attachment = msgAttachment;
        DownloadUtils.INSTANCE.download(msgAttachment.getUrl(), getLocalFileName(), FileUtils.INSTANCE.getNimCacheDir(), new OnCallback<String>() {
            @Override
            public void callback(String filePath) {
                if (attachment != null) {
                    attachment.setPath(filePath);
                }
                // The progress dialog is closed only inside this callback.
                DialogMaker.dismissProgressDialog();
                ToastUtils.INSTANCE.showLong("下载成功！");
            }
        });
    }


    /**
     * ****************************** 观察者 ************************************
     */

    private void registerObservers(boolean register) {
        // Adds the observer when register is true and removes it when false.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, register);
    }

    private Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // Destruction is checked only for Activity contexts; any other context counts as live.
            final boolean isDestroyed;
            if (context instanceof Activity) {
                isDestroyed = ((Activity) context).isDestroyed();
            } else {
                isDestroyed = false;
            }
            // An event for any other message, or after the Activity is destroyed, detaches the
            // observer; the rest of that event is dropped.
            if (!message.isTheSame(MsgViewHolderFile.this.message) || isDestroyed) {
                registerObservers(false);

                return;
            }

            // 原始数据已下载完成或下载失败时，关闭进度框
            if ((message.getAttachStatus() == AttachStatusEnum.transferred)
                    && isOriginDataHasDownloaded(message)) {
                DialogMaker.dismissProgressDialog();
            } else if (message.getAttachStatus() == AttachStatusEnum.fail) {
                DialogMaker.dismissProgressDialog();
            }
        }
    };

    /**
     * 缓存目录中使用的文件名（仅保留名称部分）
     */
    private String getLocalFileName() {
        String name = msgAttachment.getDisplayName();
        // Keeps only the last path segment, so "docs/a.pdf" becomes "a.pdf"; it returns null when
        // the display name is null.
        return name == null ? null : new File(name).getName();
    }

    /**
     * 文件是否已经下载完毕
     */
    private boolean isOriginDataHasDownloaded(final IMMessage message) {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        // The attachment is read from the event's message, not from the bound message.
        return !TextUtils.isEmpty(attachment.getPath());
    }


}
