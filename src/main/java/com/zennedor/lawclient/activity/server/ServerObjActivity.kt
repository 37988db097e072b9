/*
 * Shows the user's service objects in a pull-to-refresh list, either for managing them or, when
 * launched with type 1, for picking one to hand back to the caller. initData builds the adapter
 * over serverList, wires each row's edit, delete and tap actions, and starts the first load. Each
 * reload replaces serverList's contents and redraws the adapter. Adding and editing open
 * ServerObjAddActivity for a result, and an OK result triggers a full reload. Deleting asks for
 * confirmation and removes the row locally only after the server reports success.
 */
package com.zennedor.lawclient.activity.server

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.bean.ServerObjBean
import com.zennedor.lawclient.databinding.ActivityServerObjBinding
import com.zennedor.lawclient.http.HttpManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 服务对象列表
 */
class ServerObjActivity :
    BaseActivity<ActivityServerObjBinding>({ ActivityServerObjBinding.inflate(it) }),
    IClickListener {

    var serverAdapter: BaseAdapter<ServerObjBean>? = null

    //0 管理 1 选择
    var type = 0

    override fun layoutID(): Int {
        return R.layout.activity_server_obj
    }

    override fun initView() {
        // A missing extra falls back to 0, the manage mode, in which tapping a row does nothing.
        type = intent.extras?.getInt("type") ?: 0
        // Only pull-to-refresh is enabled, because objServerList always fetches the whole list in
        // one request.
        binding?.refresh?.setEnableLoadMore(false)

    }

    // Row handlers index into this list by the bound position, so its order must match what the
    // adapter is showing.
    val serverList = ArrayList<ServerObjBean>()
    override fun initData() {
        binding?.rvList?.layoutManager = LinearLayoutManager(this)
        serverAdapter = BaseAdapter(
            serverList,
            R.layout.view_server_obj_list
        )
        binding?.rvList?.adapter = serverAdapter
        serverAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val tvNickName = viewHolder.getCurrentView(R.id.tvNickName) as TextView
                val tvPhone = viewHolder.getCurrentView(R.id.tvPhone) as TextView
                val tvType = viewHolder.getCurrentView(R.id.tvType) as TextView

                val bean = serverList[position]
                tvNickName.text = bean.nickname
                tvPhone.text = bean.linkPhone
                // Any value other than "individual", including null, is shown as 企业.
                if (bean.type == "individual") {
                    tvType.text = "个人"
                } else {
                    tvType.text = "企业"
                }

                viewHolder.setOnClickListener(R.id.tvEdit, object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        // The row's bean goes under "data", so the same add screen opens in edit
                        // mode with the existing values.
                        bundle.putSerializable("data", serverList[position])
                        startActivityToResult(ServerObjAddActivity::class.java, bundle)
                    }
                })

                viewHolder.setOnClickListener(R.id.tvDel, object : IClickListener {
                    override fun onClickView(view: View?) {
                        CustomDialog.showAlert(
                            this@ServerObjActivity,
                            "确定删除当前服务对象？",
                            2,
                            object : OnCallback<Int> {
                                // Only a result of 1 from the confirm dialog deletes the row; any
                                // other value or null leaves the list unchanged.
                                override fun callback(t: Int?) {
                                    if (t == 1) {
                                        del(position)
                                    }
                                }
                            })
                    }
                })

                viewHolder.setOnRootClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        // In select mode the tapped bean is returned under "server" with
                        // RESULT_OK, and this screen closes.
                        if (type == 1) {
                            val bundle = Bundle()
                            bundle.putSerializable("server", serverList[position])
                            val intent = Intent()
                            intent.putExtras(bundle)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }
                })
            }
        })

        binding?.refresh?.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                objServerList()
            }
        })

        // The first load runs as soon as the adapter and the refresh listener are in place.
        objServerList()

        // This one callback serves both the add and the edit screens. Only an OK result reloads
        // the list; a cancelled screen leaves it as it is.
        initRegisterForResult(object : ActivityResultCallback<ActivityResult> {
            override fun onActivityResult(result: ActivityResult?) {
                if (result?.resultCode == RESULT_OK) {
                    objServerList()
                }
            }
        })

        binding?.titleView?.btnBack?.setOnClickListener(this)
        binding?.titleView?.btnRightImg?.setOnClickListener(this)
    }

    /**
     * 服务对象列表
     */
    private fun objServerList() {
        HttpRequest.send(
            HttpManager.request().objServerList(),
            object : BaseObservableSubscriber<ResultBean<List<ServerObjBean>>>() {
                override fun onSuccess(t: ResultBean<List<ServerObjBean>>) {
                    // The refresh indicator is stopped on both the success and the failure path,
                    // so a failed request doesn't leave it spinning.
                    finishRefresh(binding?.refresh)
                    if (t.isSuccess()) {
                        // Null data leaves the current rows in place, while an empty list clears
                        // them.
                        t.data?.let {
                            serverList.clear()
                            serverList.addAll(it)
                            serverAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        ToastUtils.showShort(t.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    finishRefresh(binding?.refresh)
                    ToastUtils.showShort(msg)
                }
            }
        )
    }

    // The map is reused for every deletion, and only the "id" key is ever written. Each call
    // therefore overwrites the id sent by the previous one.
    val requestParam = HashMap<String, String>()
    fun del(pos: Int) {
        // A null id is sent as an empty string.
        requestParam["id"] = serverList[pos].id ?: ""
        HttpRequest.send(
            HttpManager.request(requestParam).delObjServer(requestParam),
            object : BaseObservableSubscriber<ResultBean<Any>>(this) {
                override fun onSuccess(t: ResultBean<Any>) {
                    if (t.isSuccess()) {
                        // The row is removed by the index captured when the row was bound, and
                        // only after the server accepts the delete.
                        serverList.removeAt(pos)
                        serverAdapter?.notifyDataSetChanged()
                    } else {
                        ToastUtils.showShort(t.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            }
        )
    }

    // Handles the title bar: back closes the screen, and the right image button opens the add
    // screen with no bundle, which is the create mode.
    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnBack -> finish()
            R.id.btnRightImg -> startActivityToResult(ServerObjAddActivity::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
