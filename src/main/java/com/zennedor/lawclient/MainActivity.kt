package com.zennedor.lawclient

import android.view.View
import androidx.fragment.app.Fragment
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.bean.MsgBean
import com.zennedor.lawclient.databinding.ActivityMainV2Binding
import com.zennedor.lawclient.fragment.HomeFragment
import com.zennedor.lawclient.fragment.LegalKnowledgeFragment
import com.zennedor.lawclient.fragment.ServerFragment
import com.zennedor.lawclient.fragment.chat.WorkChatFragment
import com.zennedor.lawclient.fragment.v2.LegalV2Fragment
import com.zennedor.lawclient.fragment.v2.PersonalV2Fragment
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主页: bottom tabs 0 首页, 1 服务, 2 法律知识, 3 消息, 4 法务 (legal-team chats), 5 我的. Each tab's fragment is added the
 * first time it is selected and afterwards only shown or hidden. The unread dot marks unread
 * messages.
 */
class MainActivity : BaseActivity<ActivityMainV2Binding>({ ActivityMainV2Binding.inflate(it) }) {

    private val tabIds = intArrayOf(R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4, R.id.rb5, R.id.rb6)
    private val requestParam = HashMap<String, String>()

    override fun layoutID(): Int {
        return R.layout.activity_main_v2
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        binding?.rbGroup?.setOnCheckedChangeListener { _, checkedId -> showTab(tabIds.indexOf(checkedId)) }
    }

    override fun initData() {
        selectIndex(0)
    }

    override fun onResume() {
        super.onResume()
        unReadNum()
    }

    fun selectIndex(index: Int) {
        // check() reports only a change, so an already checked tab is shown directly.
        if (binding?.rbGroup?.checkedRadioButtonId == tabIds[index]) {
            showTab(index)
        } else {
            binding?.rbGroup?.check(tabIds[index])
        }
    }

    private fun showTab(index: Int) {
        if (index < 0) return
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        tabIds.indices.forEach { i ->
            val fragment = manager.findFragmentByTag("tab$i")
            when {
                i != index -> fragment?.let { transaction.hide(it) }
                fragment == null -> transaction.add(R.id.linRootView, newTab(i), "tab$i")
                else -> transaction.show(fragment)
            }
        }
        // Tabs also switch from events while another screen is on top, after the state is saved.
        transaction.commitNowAllowingStateLoss()
    }

    private fun newTab(index: Int): Fragment = when (index) {
        0 -> HomeFragment.newInstance("")
        1 -> ServerFragment.newInstance("")
        2 -> LegalKnowledgeFragment.newInstance("")
        3 -> LegalV2Fragment.newInstance()
        4 -> WorkChatFragment.newInstance("")
        else -> PersonalV2Fragment()
    }

    private fun unReadNum() {
        if (!AppUtils.isLogin()) {
            binding?.unread?.visibility = View.GONE
            return
        }
        requestParam["port"] = "user"
        HttpRequest.send(HttpManager.request(requestParam).unReadNum(requestParam), object : BaseObservableSubscriber<ResultBean<MsgBean>>() {
            override fun onSuccess(t: ResultBean<MsgBean>) {
                if (t.isSuccess) {
                    binding?.unread?.visibility = if ((t.data?.notice ?: 0) > 0) View.VISIBLE else View.GONE
                }
            }

            override fun onFailed(msg: String?) {
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cmd: String) {
        // A WeChat login closes its screens over this one: the dot now shows the new user's count.
        if (cmd == "login_wx") unReadNum()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
