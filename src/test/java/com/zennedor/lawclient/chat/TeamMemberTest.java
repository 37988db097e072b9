/*
 * Walks from a contract's member list to one staff member's page, and from there to a complaint
 * about them. It ends with the complaint saved on the server along with its images. Each screen is
 * started by hand from the intent the previous one queued, so data passes only through the extras
 * checked on the way: contractId, the staff id, and the report intent. Image picking is completed
 * through the picker's static result listener. The last checks read the complaints collection and
 * the stored image objects.
 */
package com.zennedor.lawclient.chat;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.start;
import static com.zennedor.lawclient.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zennedor.baselib.utils.PermissionUtils;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.JobSupport;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.server.GroupMemberActivity;
import com.zennedor.lawclient.activity.server.ReportActivity;
import com.zennedor.lawclient.activity.server.StaffDetailActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeamMemberTest {
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    @Test
    public void membersLeadToAStaffPageAndAComplaint() throws Exception {
        String me = ChatSupport.login();
        JsonObject c = ChatSupport.contract(me, "成员法务群", 200, "s4", "s5");
        String contractId = c.get("id").getAsString();
        GroupMemberActivity members = start(GroupMemberActivity.class, new Intent().putExtra("contractId", contractId));
        settle(1000);
        // Lays out the member list so its rows exist before texts are read and a name is tapped.
        ChatSupport.layout(members);
        String shown = texts(members);
        // Each check is a run of neighbouring texts: group name, then members' names and roles.
        assertTrue(shown, shown.contains("用户") && shown.contains("群主 | 赵主管") && shown.contains("法务组 | 钱法务 | 法务 | 质检"));
        // Tapping a legal officer by name opens StaffDetailActivity with that member's id.
        JobSupport.tap(members.getWindow().getDecorView(), "钱法务");
        Intent staff = next();
        assertEquals(StaffDetailActivity.class.getName(), staff.getComponent().getClassName());
        assertEquals("s5", staff.getStringExtra("id"));

        StaffDetailActivity page = start(StaffDetailActivity.class, staff);
        settle(800);
        assertTrue(texts(page), texts(page).contains("钱法务") && texts(page).contains("法务"));
        // The phone on the staff page dials after the confirm dialog, to the same number the
        // chat's legal officer action uses.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        page.findViewById(R.id.tvTel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvComplete).performClick();
        assertEquals("tel:13800000005", next().getDataString());
        page.findViewById(R.id.imgReport).performClick();
        Intent report = next();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());

        ReportActivity form = start(ReportActivity.class, report);
        settle(500);
        // An empty description is refused with a toast before anything is uploaded.
        form.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.editDesc)).setText("回复太慢");
        // With camera permissions granted, the first image cell opens PictureSelectorActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.cameraPermission);
        RecyclerView images = form.findViewById(R.id.rvImg);
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PictureSelectorActivity.class.getName(), next().getComponent().getClassName());
        // Six items are made by AppHarness.pictures; after the listener returns them the adapter
        // must hold six.
        List<LocalMedia> picked = AppHarness.pictures("report", 6);
        PictureSelectionConfig.listener.onResult(picked); // as the picker does on return
        settle(200);
        assertEquals(6, images.getAdapter().getItemCount());
        form.findViewById(R.id.tvSubmit).performClick();
        // 3000 ms gives the six uploads and the submit time to finish before the toast and finish
        // are checked.
        settle(3000);
        assertEquals("投诉已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // Exactly one complaint must match the staff id, contract id and typed content together.
        List<JsonObject> rows = ChatSupport.store().find("complaints", x -> x.get("staffId").getAsString().equals("s5")
                && x.get("contractId").getAsString().equals(contractId) && x.get("content").getAsString().equals("回复太慢"));
        assertEquals(1, rows.size());
        // imgs holds the uploaded urls joined by commas. With the url prefix removed, each must
        // name an object stored under law-abiding/, so every image reached storage.
        String[] urls = rows.get(0).get("imgs").getAsString().split(",");
        assertEquals(6, urls.length);
        for (String url : urls) assertNotNull(url, ChatSupport.store().object("law-abiding/" + url.replace("https://files.example/", "")));
    }
}
