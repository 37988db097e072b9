/*
 * Shows the members of one contract's team as three titled sections, each a five-column grid of
 * avatars and names. initData reads the contract id, builds placeholder legal-team roles and
 * requests the member list. The success callback sorts users into the three sections by their
 * position, adds placeholders for legal roles nobody fills, and refreshes the outer list. Each
 * outer row then builds its own inner adapter, and tapping a member outside the first section
 * opens StaffDetailActivity.
 */
package com.zennedor.lawclient.activity.server

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.bean.ObjBean
import com.zennedor.lawclient.bean.UserBean
import com.zennedor.lawclient.databinding.ActivityGroupMemberBinding
import com.zennedor.lawclient.http.HttpManager
import com.makeramen.roundedimageview.RoundedImageView

class GroupMemberActivity :
    BaseActivity<ActivityGroupMemberBinding>({ ActivityGroupMemberBinding.inflate(it) }),
    IClickListener {

    private var groupAdapter: BaseAdapter<ObjBean>? = null
    // Section entries in display order; the binding code reads each section's users by index, so
    // the order user, leader, legal team must hold.
    private var groupList: ArrayList<ObjBean> = arrayListOf()
    private val requestParam = HashMap<String, String>()
    // Legal-team roles that should always appear; each one without a real member is shown as an
    // empty placeholder card.
    private val testName = arrayListOf(
        "法务",
        "质检",
        "律师",
        "合同专员",
        "律师函专员",
        "文书专员",
        "案件专员"
    )
    // Rebuilt in initData, so it is filled before the request whose callback reads it.
    private val legalTestList = arrayListOf<UserBean>()  //  需要生成的法务组人员

    // Read from the launching intent and sent both in the member request and to the staff detail
    // screen.
    var contractId = ""

    override fun layoutID(): Int = R.layout.activity_group_member

    override fun initView() {
        binding?.rvGroup?.isNestedScrollingEnabled = false
        binding?.rvGroup?.layoutManager = LinearLayoutManager(this)
        groupAdapter = BaseAdapter(groupList, R.layout.view_group_merber_list)
        binding?.rvGroup?.adapter = groupAdapter
        // Runs for every outer row; the row's position decides which section list is shown and how
        // the cards behave.
        groupAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val tvTypeName = viewHolder.getCurrentView(R.id.tvTypeName) as TextView
                val rvList = viewHolder.getCurrentView(R.id.rvList) as RecyclerView
                tvTypeName.text = groupList[position].type ?: ""
                rvList.isNestedScrollingEnabled = false
                rvList.layoutManager = GridLayoutManager(this@GroupMemberActivity, 5)
                // Each index has its own field on ObjBean, so a section whose list is null, or any
                // index past 2, shows an empty grid.
                val list: ArrayList<UserBean> = when (position) {
                    0 -> groupList[0].groupUserList ?: arrayListOf()
                    1 -> groupList[1].groupLeaderList ?: arrayListOf()
                    2 -> groupList[2].groupLegalList ?: arrayListOf()
                    else -> arrayListOf()
                }

                // A fresh inner adapter is built every time a row binds, so the grid always
                // reflects that section's current list.
                val userAdapter =
                    BaseAdapter(list, R.layout.view_group_merber_user_list).apply {
                        setShowEmptyView(false)
                    }
                userAdapter.setOnBindViewListener(object : OnBindViewListener {
                    override fun onItemViewBinding(viewHolder: BaseViewHolder, p: Int) {
                        val tvNickName = viewHolder.getCurrentView(R.id.tvNickName) as TextView
                        val tvJob = viewHolder.getCurrentView(R.id.tvJob) as TextView
                        val imgHead = viewHolder.getCurrentView(R.id.imgHead) as RoundedImageView
                        // In the legal-team section, a card with an empty nickname is a
                        // placeholder and shows only its role. For example, a placeholder for the
                        // contract-staff role shows that role as its name and hides tvJob.
                        if (2 == position) {
                            if (!TextUtils.isEmpty((list[p].nickname))) {
                                tvNickName.text = (list[p].nickname ?: "")
                                tvJob.text = (list[p].position ?: "")
                                tvJob.visibility = View.VISIBLE
                            } else {
                                tvNickName.text = (list[p].position ?: "")
                                tvJob.visibility = View.GONE
                            }
                        } else {
                            tvNickName.text = (list[p].nickname ?: "")
                            tvJob.visibility = View.GONE
                        }

                        // Falls back to the default avatar resource both when headImg is empty and
                        // as the load placeholder.
                        if (!TextUtils.isEmpty(list[p].headImg)) {
                            ImageLoader.showImage(
                                this@GroupMemberActivity,
                                list[p].headImg,
                                R.mipmap.icon_mrtx,
                                imgHead
                            )
                        } else {
                            ImageLoader.showImage(
                                this@GroupMemberActivity,
                                R.mipmap.icon_mrtx,
                                imgHead
                            )
                        }

                        viewHolder.setOnRootClickListener(object : IClickListener {
                            override fun onClickView(view: View?) {
                                // Cards in the first section, and placeholders without a userId,
                                // do not open the detail screen.
                                if (position == 0) return
                                if (TextUtils.isEmpty(list[p].userId)) return
                                val bundle = Bundle()
                                bundle.putString("id", list[p].userId)
                                bundle.putString("contractId", contractId)
                                startActivity(StaffDetailActivity::class.java, bundle)
                            }
                        })

                    }
                })
                rvList.adapter = userAdapter
                rvList.isFocusable = false
            }
        })
    }

    override fun initData() {
        // A missing extra becomes an empty id, which is still sent with the request.
        contractId = intent.getStringExtra("contractId") ?: ""
        // Cleared first so that the seven placeholder beans appear only once.
        legalTestList.clear()
        for (name in testName) {
            val bean: UserBean = UserBean()
            bean.position = name
            bean.nickname = ""
            legalTestList.add(bean)
        }
        requestParam["contractId"] = contractId
        getTeamUserList()
        binding?.titleView?.btnBack?.setOnClickListener(this)
    }

    //获取组成员信息
    private fun getTeamUserList() {
        HttpRequest.send(
            HttpManager.request(requestParam).getTeamUserList(requestParam),
            object : BaseObservableSubscriber<ResultBean<List<UserBean>>>() {
                // A successful response is split into three sections. Any position other than the
                // user or leader label counts as legal team.
                override fun onSuccess(t: ResultBean<List<UserBean>>) {
                    if (t.isSuccess) {
                        val groupUser = ObjBean()
                        groupUser.type = "用户"
                        val groupUserList: ArrayList<UserBean> = arrayListOf()
                        val groupLeader = ObjBean()
                        groupLeader.type = "群主"
                        val groupLeaderList: ArrayList<UserBean> = arrayListOf()
                        val groupLegal = ObjBean()
                        groupLegal.type = "法务组"
                        val groupLegalList: ArrayList<UserBean> = arrayListOf()
                        val groupLegalLastList: ArrayList<UserBean> = arrayListOf()
                        for (user in t.data ?: arrayListOf()) {
                            if (user.position == "用户") {
                                groupUserList.add(user)
                            } else if (user.position == "群主") {
                                groupLeaderList.add(user)
                            } else {
                                groupLegalList.add(user)
                            }
                        }
                        // Each role is queued and then dropped if any real legal member has the
                        // same position. For example, if the server returns members for the lawyer
                        // and quality-check roles, the other five roles stay queued as
                        // placeholders.
                        legalTestList.forEach { bean ->
                            groupLegalLastList.add(bean)
                            groupLegalList.forEach { u ->
                                if (bean.position == u.position) {
                                    groupLegalLastList.remove(bean)
                                }
                            }
                        }
                        // Placeholders go after the real members, so filled roles show first in
                        // the grid.
                        groupLegalList.addAll(groupLegalLastList)

                        groupUser.groupUserList = groupUserList
                        groupLeader.groupLeaderList = groupLeaderList
                        groupLegal.groupLegalList = groupLegalList
                        // This order has to match the indexes in the binding code's when. The
                        // outer adapter is notified only once, after all three sections are added.
                        groupList.add(groupUser)
                        groupList.add(groupLeader)
                        groupList.add(groupLegal)
                        groupAdapter?.notifyDataSetChanged()
                    } else {
                        // The request reached the server but was refused, so its message is shown
                        // and the list stays empty.
                        ToastUtils.showShort(t.message)
                    }
                }

                // A transport or parse failure only shows a toast, with no retry.
                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            }
        )
    }

    // The back button in the title bar is the only view registered with this listener.
    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnBack -> finish()
        }
    }
}
