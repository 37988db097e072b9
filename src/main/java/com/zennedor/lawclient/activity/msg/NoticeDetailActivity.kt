/*
 * Shows one notice. initData puts the "id" extra into requestParam and sends it with the msgDetail
 * request. A successful result fills the title, the creation time and the web view with the notice
 * content. A failed result or a failed request shows its message as a toast.
 */
package com.zennedor.lawclient.activity.msg

import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.baselib.utils.WebUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.bean.MsgBean
import com.zennedor.lawclient.databinding.ActivityNoticeDetailBinding
import com.zennedor.lawclient.http.HttpManager

/**
 * 平台消息详情: loads the notice named by the "id" extra and shows its title, time and content.
 */
class NoticeDetailActivity : BaseActivity<ActivityNoticeDetailBinding>({ ActivityNoticeDetailBinding.inflate(it) }) {

    private val requestParam = HashMap<String, String>()

    override fun layoutID(): Int {
        return R.layout.activity_notice_detail
    }

    override fun initView() {
        binding?.titleView?.btnBack?.setOnClickListener { finish() }
    }

    override fun initData() {
        // A missing extras bundle or a missing id is still sent, as an empty string, rather than
        // skipping the request.
        requestParam["id"] = intent.extras?.getString("id") ?: ""
        // The same map goes to both HttpManager.request and msgDetail.
        HttpRequest.send(HttpManager.request(requestParam).msgDetail(requestParam),
            object : BaseObservableSubscriber<ResultBean<MsgBean>>(this) {
                override fun onSuccess(t: ResultBean<MsgBean>) {
                    if (t.isSuccess) {
                        // A success with null data leaves the views as the layout set them.
                        t.data?.let {
                            // Null fields become empty strings so the views never show "null".
                            binding?.tvMsgTitle?.text = it.title ?: ""
                            binding?.tvCreateTime?.text = it.createTime ?: ""
                            binding?.webView?.let { web -> WebUtils.webViewLoad(it.content ?: "", web, "#333333") }
                        }
                    } else {
                        ToastUtils.showShort(t.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }
}
