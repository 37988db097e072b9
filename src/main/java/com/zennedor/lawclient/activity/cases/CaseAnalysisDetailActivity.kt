/*
 * Shows one information item, fetched by the id passed in the launching intent. initData puts that
 * id into the shared parameter map and requests the detail. A successful reply fills the title,
 * time, view count, collect toggle, share popup data and web view. Tapping the collect row, once
 * the login check passes, clears and reuses the same map to send a collect request that flips the
 * toggle. The back button finishes the screen and the right image shows or hides the share popup.
 */
package com.zennedor.lawclient.activity.cases

import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.popup.PopupShare
import com.zennedor.baselib.utils.RegexUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.baselib.utils.WebUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.bean.InformationBean
import com.zennedor.lawclient.databinding.ActivityCaseAnalysisDetailBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.AppUtils

import java.util.HashMap

class CaseAnalysisDetailActivity : BaseActivity<ActivityCaseAnalysisDetailBinding>({ActivityCaseAnalysisDetailBinding.inflate(it)}), IClickListener {

    // Shared by both requests; collect clears it and swaps id for objId and type, so a later
    // detail request would no longer carry id.
    private val requestParam = HashMap<String,String>()//请求参数
    // Set only by a successful detail reply; if collect runs before then, it sends an empty type.
    var informationBean: InformationBean? = null
    var popupShare : PopupShare? = null
    // Stays empty when the intent has no "id" extra, and the detail request is still sent with
    // that empty id.
    var detailId = ""

    override fun layoutID(): Int {
        return R.layout.activity_case_analysis_detail
    }

    override fun initView() {
        popupShare = PopupShare(this)

        // Loads empty content first, so the web view is set up before the detail reply arrives.
        binding?.webView?.let { WebUtils.webViewLoad("", it,"#333333") }
    }

    override fun initData() {
        detailId = intent.extras?.getString("id") ?: ""
        requestParam["id"] = detailId
        informationDetail()


        binding?.titleView?.btnBack?.setOnClickListener(this)
        binding?.titleView?.btnRightImg?.setOnClickListener(this)
        binding?.linCollect?.setOnClickListener(this)
    }


    /**
     * 获取新闻详情
     */
    private fun informationDetail(){
        HttpRequest.send(HttpManager.request(requestParam).informationDetail(requestParam),
            object : BaseObservableSubscriber<ResultBean<InformationBean>>(this){
                override fun onSuccess(t: ResultBean<InformationBean>) {
                    if (t.isSuccess()){
                        t.getData()?.let {response->
                            informationBean = response
                            binding?.tvInformationTitle?.text = response.title ?: ""
                            binding?.tvCreateTime?.text = com.zennedor.baselib.utils.AppUtils.splitTime(response.createTime)
                            // Shows the sum of both counts, with null counted as 0; realView 10
                            // and fakeView null gives "10".
                            binding?.tvPreNum?.text = String.format("%s",(response.realView ?: 0) + (response.fakeView ?: 0))
                            binding?.tvCollect?.isChecked = response.collectState ?: false
                            binding?.tvCollect?.text = if (binding?.tvCollect?.isChecked == true) "已收藏" else "收藏"

                            var shareContent = response.content ?: ""
                            // HTML is stripped only when content is non-null; the text is then cut
                            // for the share summary, so 250 characters become the first 100.
                            if (response.content != null) shareContent = RegexUtils.replaceHtml(shareContent)
                            if (shareContent.length > 100) shareContent = shareContent.substring(0,100)
                            LogUtils.e("====$shareContent")
                            popupShare?.updateData(response.title ?: "",shareContent,"https://share.example/share/index.html#/?id=${detailId}",
                                response.cover ?: "")
                            binding?.webView?.let { it1 -> WebUtils.webViewLoad(response.content ?: "",it1,"#333333") }
                        }
                    }else{
                        ToastUtils.showShort(t.getMessage())
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    /**
     * 收藏
     */
    private fun collect(){
        requestParam.clear()
        requestParam["objId"] = detailId
        requestParam["type"] = informationBean?.type ?: ""
        HttpRequest.send(HttpManager.request(requestParam).collect(requestParam),
            object : BaseObservableSubscriber<ResultBean<Any>>(this){
                override fun onSuccess(t: ResultBean<Any>) {
                    if (t.isSuccess()){
                        // Flips the local state instead of reading a state from the reply, so the
                        // display assumes the server toggled too.
                        binding?.tvCollect?.isChecked = !(binding?.tvCollect?.isChecked ?: false)
                        binding?.tvCollect?.text = if (binding?.tvCollect?.isChecked == true) "已收藏" else "收藏"
                        // RESULT_OK is set only when the item ends up not collected, which lets
                        // the caller notice that it was removed.
                        if (binding?.tvCollect?.isChecked == false){
                            setResult(RESULT_OK)
                        }
                    }else{
                        ToastUtils.showShort(t.getMessage())
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    override fun onClickView(view: View?) {
        when(view?.id){
            R.id.btnBack -> finish()
            // Each tap alternates between showing and dismissing the same popup, which was filled
            // when the detail loaded.
            R.id.btnRightImg -> popupShare?.apply {
                if (isShowing) dismiss() else showPopupWindow()
            }
            // Collect runs only when the login check returns true.
            R.id.linCollect -> if (AppUtils.isLoginToLogin(this)) collect()
        }
    }//点击事件回调
}
