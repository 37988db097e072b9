/*
 * Shows a chat-end notice as bold black text, and on tap fetches the evaluation record for the
 * attachment's id and shows or hides a popup with it. inflateContentView builds one popup per
 * holder. bindContentView stores the attachment in a field, and the click listener reads that
 * field when tapped. So each tap asks for the record of whichever message is bound at that moment.
 * Each successful reply either hides the popup or refills and shows it, depending on whether it is
 * already showing.
 */
package com.zennedor.lawclient.nim.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zennedor.baselib.bean.ResultBean;
import com.zennedor.baselib.http.BaseObservableSubscriber;
import com.zennedor.baselib.http.HttpRequest;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.bean.EvaluateBean;
import com.zennedor.lawclient.http.HttpManager;
import com.zennedor.lawclient.nim.extension.ChatEndAttachment;
import com.zennedor.lawclient.popup.PopupChatEvaluate;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.HashMap;

public class MsgViewHolderChatEnd extends MsgViewHolderBase {
    protected TextView bodyTextView;
    private ChatEndAttachment chatEndAttachment;
    /**
     * One popup per holder, reused across rebinds and taps so that a second tap can find it
     * showing and close it.
     */
    private  PopupChatEvaluate popupChatEvaluate =null;
    public MsgViewHolderChatEnd(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
    @Override
    public void inflateContentView() {
        // The height is 65% of the screen height, truncated to int; a 2000 px screen gives 1300
        // px.
        popupChatEvaluate = new PopupChatEvaluate(context,0, (int) (ScreenUtils.getScreenHeight()*0.65));
        this.bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
        this.bodyTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void bindContentView() {
        // Kept in a field because the click listener below reads the rpID only when tapped, not at
        // bind time.
        chatEndAttachment = (ChatEndAttachment) message.getAttachment();
        layoutDirection();
        // Renders the attachment's rpContent with emoji images aligned to the text bottom.
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), bodyTextView, getDisplayText(), ImageSpan.ALIGN_BOTTOM);
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // The shared long-click handler is set on the text view itself, since the view also takes
        // the click for the evaluation lookup.
        bodyTextView.setOnLongClickListener(longClickListener);
        bodyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rpID = chatEndAttachment.getRpID();
                getForumEvaluate(rpID);
            }
        });
    }
    /**
     * 设置文字颜色和内边距
     */
    private void layoutDirection() {
        // Both branches apply the same black text and 15 dp by 8 dp padding, so sent and received
        // notices look the same.
        if (isReceivedMessage()) {
            bodyTextView.setTextColor(Color.BLACK);
            bodyTextView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
        } else {
            bodyTextView.setTextColor(Color.BLACK);
            bodyTextView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
        }
    }

    protected String getDisplayText() {
        return chatEndAttachment.getRpContent();
    }
    /**
    * 获取评价详情并切换评价弹窗的显示
    */
    private void getForumEvaluate(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpRequest.INSTANCE.send( HttpManager.INSTANCE.request(map).getForumEvaluate(map),new BaseObservableSubscriber<ResultBean<EvaluateBean>>((Activity)context){
            @Override
            public void onSuccess(ResultBean<EvaluateBean> bean) {
                // A reply with a failed result or null data ends here with no toast and leaves the
                // popup as it was.
                if (!bean.isSuccess()){
                    return;
                }
                EvaluateBean data = bean.getData();
                if (data==null){
                    return;
                }
                // Data is refilled before the toggle, so a reply that arrives while the popup is
                // open still updates it and then closes it.
                popupChatEvaluate.setDataInfo(data);
                if (popupChatEvaluate.isShowing()) {
                    popupChatEvaluate.dismiss();
                } else {
                    popupChatEvaluate.showPopupWindow();
                }
            }

            @Override
            public void onFailed(String msg) {
                // Only transport or request failures reach this toast; a failed result flag ends
                // silently in onSuccess.
                ToastUtils.showShort(msg);
            }
        });

    }
    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_text;
    }


}
