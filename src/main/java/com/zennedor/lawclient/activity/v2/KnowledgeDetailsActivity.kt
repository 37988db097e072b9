/*
 * Shows one knowledge entry fetched by the number passed in the launching intent's extras, and
 * lists its attachments. initView reads the number and starts the request, and initData sets up
 * the attachment list, whose adapter is built over dataList and redrawn through
 * notifyDataSetChanged. On a successful response the text views are filled and dataList is
 * refilled from the attachment list. Tapping a row opens FilePreviewActivity.
 */
package com.zennedor.lawclient.activity.v2

import android.os.Bundle
import android.view.View
import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.activity.FilePreviewActivity
import com.zennedor.lawclient.bean.AnnexBean
import com.zennedor.lawclient.bean.KnowLedgeInfoBean
import com.zennedor.lawclient.databinding.ActivityV2KnowledgeDetailsBinding
import com.zennedor.lawclient.http.HttpManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class KnowledgeDetailsActivity : BaseActivity<ActivityV2KnowledgeDetailsBinding>({
    ActivityV2KnowledgeDetailsBinding.inflate(it)
}) {

    // Created in initData over dataList; it is null until then, so every refresh goes through ?.
    // calls.
    private var adapter: BaseAdapter<AnnexBean>? = null
    // Entry identifier from the intent extra "number"; it is an empty string when the extra is
    // absent and is sent as is.
    private var number = ""
    private var dataList = ArrayList<AnnexBean>()

    override fun initView() {
        // Without extras no request is made and the screen keeps its layout defaults.
        intent?.extras?.run {
            number = getString("number", "")
            getKnowleadInfo()
        }
    }

    override fun initData() {
        binding?.rcListFile?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = BaseAdapter(dataList, R.layout.item_layout_knowledge_details_file)
        binding?.rcListFile?.adapter = adapter
        adapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                // position indexes dataList, so rows stay in step only while each change to
                // dataList is followed by notifyDataSetChanged.
                dataList[position]?.run {
                    viewHolder.setText(R.id.tvFileName, nickname ?: "")

                    //点击文件
                    viewHolder.setOnClickListener(R.id.layout, object : IClickListener {
                        override fun onClickView(view: View?) {
                            val bundle = Bundle()
                            // Keys "url" and "name" carry the attachment's address and nickname;
                            // either may be null here.
                            bundle.putString("url", address)
                            bundle.putString("name", nickname)
                            ActivityManager.startActivity(
                                this@KnowledgeDetailsActivity,
                                FilePreviewActivity::class.java,
                                bundle
                            )
                        }
                    })
                }
            }
        })

        binding?.titleView?.btnBack?.setOnClickListener {
            finish()
        }


    }

    //获取知识详情
    private fun getKnowleadInfo() {
        val map = HashMap<String, String>()
        // The same map is passed to both HttpManager.request and the endpoint call.
        map["number"] = number
        HttpRequest.send(
            HttpManager.request(map).getUserKnowLedgeInfo(map),
            object : BaseObservableSubscriber<ResultBean<KnowLedgeInfoBean>>() {
                override fun onSuccess(t: ResultBean<KnowLedgeInfoBean>) {
                    t.run {
                        // When isSuccess is false, the server message is shown and the screen is
                        // left unchanged.
                        if (!isSuccess) {
                            ToastUtils.showShort(message)
                            return
                        }
                        data?.run {
                            binding?.tvTitleName?.text = title
                            binding?.tvTime?.text = createTime
                            binding?.tvViewNum?.text = (view ?: 0).toString()
                            binding?.tvContent?.text = content ?: ""

                            //附件列表
                            affixList?.run {
                                dataList.clear()
                                dataList.addAll(this)
                                adapter?.notifyDataSetChanged()

                                // The divider, label and list are only ever made visible here, so
                                // an entry without attachments keeps the visibility the layout
                                // gives them.
                                if (dataList.size > 0) {
                                    binding?.line?.visibility = View.VISIBLE
                                    binding?.tvLabel?.visibility = View.VISIBLE
                                    binding?.rcListFile?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }

                // A failed call only shows a toast; the fields stay as they were.
                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            }
        )
    }


    override fun layoutID(): Int {
        return R.layout.activity_v2_knowledge_details
    }
}
