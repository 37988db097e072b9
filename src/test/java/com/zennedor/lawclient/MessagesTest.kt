/*
 * Drives the message centre, the Messages tab of MainActivity and the push handler against rows
 * written straight into the server's "messages" store. Each test logs a phone in and seeds notices
 * with notice(). It then opens screens by tapping views and building whatever activity the app's
 * last started intent names, taken with AppHarness.next(). fromCentre and tapRow do that lookup
 * for the centre's rows and for list items, and tap does it for a push notification opened through
 * JPushInterface.send. The push test sets a SIM number as a system property, and noSim removes it
 * after each test.
 */
package com.zennedor.lawclient

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.mobile.auth.gatewayauth.AuthPageActivity
import com.zennedor.lawclient.activity.OneKeyLoginActivity
import com.zennedor.lawclient.activity.personal.PersonalInfoActivity
import org.json.JSONObject
import org.junit.After
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zennedor.lawclient.activity.cases.CaseAnalysisDetailActivity
import com.zennedor.lawclient.activity.msg.NoticeDetailActivity
import com.zennedor.lawclient.activity.server.ContractDetailActivity
import com.zennedor.lawclient.activity.server.WorkOrderDetailActivity
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import com.google.gson.JsonObject
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.lawclient.AppHarness.next
import com.zennedor.lawclient.AppHarness.settle
import com.zennedor.lawclient.AppHarness.start
import com.zennedor.lawclient.AppHarness.texts
import com.zennedor.lawclient.activity.msg.MsgCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The message centre, platform notices, service and system notices, and push. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    companion object {
        /** Before the app is created, so that it takes the stand-in's address. */
        @BeforeClass @JvmStatic
        fun server() {
            AppHarness.server()
        }
    }

    /** Logs in the way the app stores a session, with a token the stand-in gives for the phone; returns the user id. */
    private fun login(phone: String): String = AppHarness.login(phone, false).id!!

    /**
     * Writes one message row for uid, with HTML content built from the title so detail screens can
     * be checked against it, and returns the id the store assigns. Entries of more are added after
     * the defaults and replace any with the same key, as Map plus does.
     */
    private fun notice(uid: String, type: String, title: String, time: String, more: Map<String, String> = emptyMap()): String {
        val row = JsonObject()
        (mapOf("userId" to uid, "type" to type, "title" to title, "content" to "<p>${title}正文</p>", "createTime" to time) + more)
            .forEach { (k, v) -> row.addProperty(k, v) }
        return AppHarness.server().store().add("messages", row).get("id").asString
    }

    @Test
    fun messageCentreShowsTheGroupsLatestAndUnread() {
        AppHarness.server()
        val uid = login("13910000001")
        // Two platform notices, one service notice and one system notice, each later than the one
        // before, so the newest of each group is the one whose title and time the tab must show.
        notice(uid, "notice", "平台公告一", "2026-12-01 09:00:00")
        notice(uid, "notice", "平台公告二", "2026-12-02 09:00:00")
        notice(uid, "service", "合同购买成功", "2026-12-03 10:00:00")
        notice(uid, "sys", "工单已完结", "2026-12-04 11:00:00")

        val main = start(MainActivity::class.java)
        settle(800)
        // With unread notices stored, MainActivity shows its unread badge once the first load has
        // settled.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.unread).visibility)
        main.findViewById<View>(R.id.linMsg).performClick()
        // Tapping the message entry starts MsgCenterActivity, and building it from next() runs it
        // with exactly that intent.
        val centre = Robolectric.buildActivity(MsgCenterActivity::class.java, next()).setup().get()
        settle(800)
        // Counts are per group: two platform notices give 2, while the single system notice only
        // needs its badge to be visible.
        assertEquals("2", centre.findViewById<TextView>(R.id.tvPlatNum).text.toString())
        assertEquals(View.VISIBLE, centre.findViewById<View>(R.id.tvSysNum).visibility)

        // rb4 opens the Messages tab, whose fragment is found under the tag tab3. Its texts must
        // include the newest title and time of every group, so the older platform notice is not
        // expected.
        main.findViewById<View>(R.id.rb4).performClick()
        settle(800)
        val tab = main.supportFragmentManager.findFragmentByTag("tab3")!!.requireView()
        val shown = texts(main)
        listOf("平台公告二", "2026-12-02 09:00:00", "合同购买成功", "2026-12-03 10:00:00", "工单已完结", "2026-12-04 11:00:00")
            .forEach { assertTrue(shown, shown.contains(it)) }
        assertEquals("2", tab.findViewById<TextView>(R.id.tvPlatNum).text.toString())
        assertEquals("1", tab.findViewById<TextView>(R.id.tvServerNum).text.toString())
        fromCentre(R.id.clPlatform) // reads the notices; back on the tab, their count is gone
        // Switching to rb1 and back to rb4 shows the tab again so it reloads its counts, and the
        // platform notices that were read then leave their badge INVISIBLE.
        main.findViewById<View>(R.id.rb1).performClick()
        main.findViewById<View>(R.id.rb4).performClick()
        settle(800)
        assertEquals(View.INVISIBLE, tab.findViewById<View>(R.id.tvPlatNum).visibility)

        // With the stored token emptied, tapping the system row shows the app's login prompt
        // instead of opening the notices.
        SharePreUser.saveString(Constance.TOKEN.v2, "")
        tab.findViewById<View>(R.id.clSys).performClick()
        assertEquals("您还未登录，是否登录?", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvContent).text.toString())
    }

    /** Opens a screen of the message centre by tapping its row. */
    private fun fromCentre(row: Int): Activity {
        val centre = start(MsgCenterActivity::class.java)
        centre.findViewById<View>(row).performClick()
        val intent = next()
        // The activity class is taken by name from the intent the tap started, so one helper opens
        // whichever screen a row leads to.
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        settle(800)
        return screen
    }

    /**
     * Taps the list item at position in screen's rvList and returns the intent that tap started,
     * or null if it started none. The list is first measured and laid out at 480 by 4000 pixels,
     * because a RecyclerView that has not been laid out has no view holders to find.
     */
    private fun tapRow(screen: Activity, position: Int): Intent? {
        val list = screen.findViewById<RecyclerView>(R.id.rvList)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return next()
    }

    @Test
    fun platformNoticesPageAndOpenTheirDetail() {
        val uid = login("13910000002")
        // Twenty-one notices whose seconds run from 01 to 21, so notice 21 is the newest. The
        // first load shows 20 rows, and a load-more adds the 21st.
        for (i in 1..21) notice(uid, "notice", "公告$i", "2026-12-01 09:00:%02d".format(i))
        val screen = fromCentre(R.id.clPlatform)
        val list = screen.findViewById<RecyclerView>(R.id.rvList)
        assertEquals(20, list.adapter!!.itemCount)
        // autoLoadMore asks SmartRefreshLayout for the next page, and the longer settle gives that
        // request time to finish before the count is checked.
        screen.findViewById<SmartRefreshLayout>(R.id.refresh).autoLoadMore()
        settle(1500)
        assertEquals(21, list.adapter!!.itemCount)

        // Row 0 is the newest notice, 公告21, so its detail screen shows that title and time and
        // loads its HTML body into the WebView.
        val detail = Robolectric.buildActivity(NoticeDetailActivity::class.java, tapRow(screen, 0)).setup().get()
        settle(800)
        assertEquals("公告21", detail.findViewById<TextView>(R.id.tvMsgTitle).text.toString())
        assertEquals("2026-12-01 09:00:21", detail.findViewById<TextView>(R.id.tvCreateTime).text.toString())
        assertTrue(shadowOf(detail.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("<p>公告21正文</p>"))
    }

    @Test
    fun serviceAndSystemNoticesOpenByPhase() {
        val uid = login("13910000003")
        // Service notices carry a phase that decides which screen a tap opens, and params carries
        // the id that screen is given. feedbackReply has no params.
        notice(uid, "service", "反馈已回复", "2026-12-01 09:00:00", mapOf("phase" to "feedbackReply"))
        notice(uid, "service", "合同已退款", "2026-12-02 09:00:00", mapOf("phase" to "refundContract", "params" to "c7"))
        notice(uid, "service", "合同已购买", "2026-12-03 09:00:00", mapOf("phase" to "buyContract", "params" to "c8"))
        notice(uid, "sys", "新资讯", "2026-12-04 09:00:00", mapOf("phase" to "information", "params" to "a9"))
        notice(uid, "sys", "工单已完结", "2026-12-05 09:00:00", mapOf("phase" to "workEnd", "params" to "w5"))

        val service = fromCentre(R.id.clServer)
        // Each row shows the group label, the title, the raw HTML content and the time, joined by
        // texts with " | ".
        assertTrue(texts(service), texts(service).contains("服务通知 | 合同已购买 | <p>合同已购买正文</p> | 2026-12-03 09:00:00"))
        // Rows are newest first: row 0 is buyContract with c8 and row 1 is refundContract with c7.
        // Both open ContractDetailActivity with params as the id extra.
        listOf(0 to "c8", 1 to "c7").forEach { (row, id) ->
            val open = tapRow(service, row)!!
            assertEquals(ContractDetailActivity::class.java.name, open.component!!.className)
            assertEquals(id, open.getStringExtra("id"))
        }
        // Row 2, the feedbackReply notice, starts no screen, so next() has nothing to return.
        assertEquals(null, tapRow(service, 2))

        val sys = fromCentre(R.id.clSys)
        assertTrue(texts(sys), texts(sys).contains("工单通知 | 工单已完结"))
        // In the system list, workEnd opens WorkOrderDetailActivity and information opens
        // CaseAnalysisDetailActivity, each with params as id.
        listOf(Triple(0, WorkOrderDetailActivity::class.java, "w5"), Triple(1, CaseAnalysisDetailActivity::class.java, "a9")).forEach { (row, type, id) ->
            val open = tapRow(sys, row)!!
            assertEquals(type.name, open.component!!.className)
            assertEquals(id, open.getStringExtra("id"))
        }
    }

    @After
    fun noSim() {
        System.clearProperty("lawclient.simNumber")
    }

    /**
     * Builds a notification whose extras are a JSON object holding extra under the key "extra". It
     * delivers the notification as opened and returns the intent the app started in reply, or
     * null.
     */
    private fun tap(extra: String): Intent? {
        val message = NotificationMessage()
        message.notificationExtras = JSONObject().put("extra", extra).toString()
        JPushInterface.send(RuntimeEnvironment.getApplication(), JPushMessageReceiver.KIND_OPENED, message)
        settle(100)
        return next()
    }

    @Test
    fun pushAliasFollowsTheLoginAndATapOpensItsScreen() {
        // Logs in through the one-key flow. The SIM property gives the number, the agreement box
        // must be ticked, and the operator page's login is the first Button among its touchable
        // views.
        System.setProperty("lawclient.simNumber", "13910000004")
        val login = start(OneKeyLoginActivity::class.java)
        login.findViewById<CheckBox>(R.id.tvAgreement).isChecked = true
        login.findViewById<View>(R.id.btnLogin).performClick()
        val page = Robolectric.buildActivity(AuthPageActivity::class.java, next()).setup().get()
        page.window.decorView.touchables.first { it is Button }.performClick()
        settle(1500)
        // Alias and tags are read back from the stub_jpush preferences: after login the alias is
        // the user's id and the only tag is user.
        val push = RuntimeEnvironment.getApplication().getSharedPreferences("stub_jpush", Context.MODE_PRIVATE)
        assertEquals(MyApp.instance.userBean!!.id, push.getString("alias", null))
        assertEquals(setOf("user"), push.getStringSet("tags", null))

        val info = start(PersonalInfoActivity::class.java)
        settle(500)
        info.findViewById<View>(R.id.clLogout).performClick()
        // Confirming the logout dialog must clear both alias and tags.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvComplete).performClick()
        assertEquals(null, push.getString("alias", null))
        assertEquals(null, push.getStringSet("tags", null))

        // Drains the intents left by login and logout so that each tap's result is the first one
        // next() returns.
        while (next() != null) continue
        // The extra's type picks the screen and params becomes the id extra. feedbackReply, which
        // has no params, leads to MainActivity.
        val contract = tap("{\"type\":\"buyContract\",\"params\":\"c12\"}")!!
        assertEquals(ContractDetailActivity::class.java.name, contract.component!!.className)
        assertEquals("c12", contract.getStringExtra("id"))
        assertEquals("c13", tap("{\"type\":\"refundContract\",\"params\":\"c13\"}")!!.getStringExtra("id"))
        assertEquals(MainActivity::class.java.name, tap("{\"type\":\"feedbackReply\"}")!!.component!!.className)
    }
}
