/*
 * Shows a titled page in a WebView, taking the page source from the launching intent in one of two
 * ways. For "type" 2, 3 or 4, the title doubles as the "codeKey" of a getSysList request, and the
 * first returned entry's codeValue is loaded. Any other type, including a missing extra, loads the
 * "content" extra directly. The back button in the title bar closes the screen.
 */
package com.zennedor.lawclient.activity

import android.view.View
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.MyBarUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.baselib.utils.WebUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.bean.SysBean
import com.zennedor.lawclient.databinding.ActivityWebBinding
import com.zennedor.lawclient.http.HttpManager

class WebActivity : BaseActivity<ActivityWebBinding>(ActivityWebBinding::inflate), IClickListener {
    /**
     * Kept as a field and passed both to HttpManager.request and to getSysList, so each call sees
     * the same map.
     */
    private val requestParam: HashMap<String, String> = HashMap()
    private var type = 0
    override fun layoutID(): Int = R.layout.activity_web

    override fun initView() {
        MyBarUtils.setTitle(this, true)
    }

    override fun initData() {
        // A missing bundle or key gives 0, which takes the else branch below.
        type = intent.extras?.getInt("type") ?: 0
        val title = intent.extras?.getString("title", "详情")
        binding?.titleView?.tvTitle?.text = title
        when (type) {
            2, 3, 4 -> {   // content is fetched from the server, keyed by the title
                // A null title is sent as an empty key rather than skipping the request.
                getCateList(title ?: "")
            }
            else -> {
                val content = intent.getStringExtra("content") ?: ""
                WebUtils.webViewLoad(content, binding!!.webView, binding!!.pb)
            }
        }
        binding?.titleView?.btnBack?.setOnClickListener(this)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnBack -> {
                finish()
            }
        }
    }

    private fun getCateList(codeKey: String) {
        requestParam["codeKey"] = codeKey
        HttpRequest.send(HttpManager.request(requestParam).getSysList(requestParam), object :
            BaseObservableSubscriber<ResultBean<List<SysBean>>>() {
            override fun onSuccess(t: ResultBean<List<SysBean>>) {
                if (t.isSuccess) {
                    t.data?.let {
                        // Only the first entry is used; an empty list or null data leaves the
                        // WebView unloaded without a message.
                        if (it.isNotEmpty()) {
                            // Nested null checks keep the late callback from touching views that
                            // are no longer bound.
                            binding?.let { b ->
                                b.webView?.let { _ ->
                                    b.pb?.let { _ ->
                                        val content = it[0].codeValue ?: ""
                                        WebUtils.webViewLoad(content, b.webView, b.pb)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A non-success result shows the server's message instead of loading anything.
                    ToastUtils.showShort(t.message)
                }
            }

            override fun onFailed(msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }
}
