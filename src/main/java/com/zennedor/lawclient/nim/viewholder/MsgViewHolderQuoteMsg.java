/*
 * Shows a reply message: the sender's own text with emoji, and a quoted block built from a JSON
 * string in the attachment. The quoted block uses four keys: type, sendName, content and url. The
 * type string is compared with the string form of MsgTypeEnum values, or with "quote" for nested
 * quotes, to choose a thumbnail, a file icon or no image. Tapping the quote opens an image preview
 * for image quotes, or the file preview Activity by intent action for file quotes. The parsed
 * values live in fields that are reset on each bind, and the click listener reads them when
 * tapped.
 */
package com.zennedor.lawclient.nim.viewholder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.zennedor.baselib.utils.ImageLoader;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.nim.activity.file.FileIcons;
import com.zennedor.lawclient.nim.extension.QuoteMsgAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class MsgViewHolderQuoteMsg extends MsgViewHolderBase {

    private LinearLayout layout;
    private TextView tvMsg; //消息内容
    private RelativeLayout layoutQuote; //引用布局
    private TextView tvQuoteContent; //引用内容
    private ImageView ivImg; //图片或者文件,引用内容
    private QuoteMsgAttachment quoteMsgAttachment;
    /**
     * Holds the string form of a MsgTypeEnum value, or "quote"; "null" when the key is absent.
     */
    private String typeMsg = ""; //json类别 image file text quote
    private String content = ""; //json类别 file 本地文件名称 图片可以用json中的url
    private String url = ""; //图片或文件地址
    private String sendName = ""; //引用消息的发送者

    public MsgViewHolderQuoteMsg(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        layout = (LinearLayout) findViewById(R.id.layout);
        layoutQuote = findViewById(R.id.layoutQuote);
        tvMsg = findViewById(R.id.tvMsg);
        tvQuoteContent = findViewById(R.id.tvQuoteContent);
        ivImg = findViewById(R.id.ivImg);
    }

    @Override
    public void bindContentView() {
        // Aligns the bubble to the left for received messages and to the right for sent ones.
        if (isReceivedMessage()) {
            layout.setGravity(Gravity.LEFT);
        } else {
            layout.setGravity(Gravity.RIGHT);
        }
        quoteMsgAttachment = (QuoteMsgAttachment) message.getAttachment();
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), tvMsg, quoteMsgAttachment.getMessage(), ImageSpan.ALIGN_BOTTOM);
        String quoteJson = quoteMsgAttachment.getQuoteJson();
        // A parse failure is only logged, and the four fields stay empty.
        typeMsg = "";
        sendName = "";
        content = "";
        url = "";
        try {
            // 加载一些信息
            JSONObject jsonObject = JSON.parseObject(quoteJson);
            // String concatenation turns a missing key into the literal "null", which the content
            // check below allows for.
            typeMsg = "" + jsonObject.get("type");
            sendName = "" + jsonObject.get("sendName");
            content = "" + jsonObject.get("content");
            url = "" + jsonObject.get("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String quoteContent = "";
        // A missing or empty content, or an image quote, shows only the sender followed by a
        // full-width colon. Content "hi" from sender "A" gives "A：hi".
        if ("null".equals(content) || TextUtils.isEmpty(content)||(MsgTypeEnum.image.getValue() + "").equals(typeMsg)) {
            quoteContent = sendName + "："; //无内容或为图片时只显示发送者
        } else {
            quoteContent = sendName + "：" + (TextUtils.isEmpty(content) ? "" : content);
        }
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), tvQuoteContent, quoteContent, ImageSpan.ALIGN_BOTTOM);
        // 图片信息
        if ((MsgTypeEnum.text.getValue() + "").equals(typeMsg)) {
            ivImg.setVisibility(View.GONE);
            LogUtils.e("文本=" + MsgTypeEnum.text.getValue());
        } else if ("quote".equals(typeMsg)) {
            //嵌套引用 不显示图片
            ivImg.setVisibility(View.GONE);
        } else if ((MsgTypeEnum.file.getValue() + "").equals(typeMsg)) {
            int smallIcon = FileIcons.smallIcon(content);
            ivImg.setImageResource(smallIcon);
            ivImg.setVisibility(View.VISIBLE);
            LogUtils.e("附件=" + MsgTypeEnum.file.getValue());
        } else if ((MsgTypeEnum.image.getValue() + "").equals(typeMsg)) {
            ivImg.setVisibility(View.VISIBLE);
            ImageLoader.INSTANCE.showImage(context, url, ivImg);
            LogUtils.e("图片=" + MsgTypeEnum.image.getValue());
        } else {
            ivImg.setVisibility(View.GONE);
        }
        //预览引用文件图片
        layoutQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // typeMsg and url are fields, so a tap uses the values from this holder's latest
                // bind. Any type other than image or file does nothing.
                if ((MsgTypeEnum.image.getValue() + "").equals(typeMsg)) {
                    ImagePreview.getInstance().setContext(context)
                            .setIndex(0)
                            .setImage(url)
                            .setEnableUpDragClose(true)
                            .setEnableDragClose(true)
                            .setShowDownButton(false)
                            .start();
                } else if ((MsgTypeEnum.file.getValue() + "").equals(typeMsg)) {
                    //点击文件预览
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("name", content);
                    // Starts the preview by action string, not by class, using the same "url" and
                    // "name" extras as the file message holder.
                    Intent intent = new Intent("com.zennedor.client.FilePreviewActivity");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onItemClick() {
        // Tapping the bubble outside the quote gets only the base class behaviour; quote previews
        // come from layoutQuote's listener.
        super.onItemClick();
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_quotemsg;
    }

    @Override
    protected int leftBackground() {
        // Sent and received quote bubbles share the same white shape background.
        return R.drawable.shape_full_bg_white;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.shape_full_bg_white;
    }

}
