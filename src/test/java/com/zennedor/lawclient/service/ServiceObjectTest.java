/*
 * Tests the service-object screens under Robolectric: the list, the add and edit form, field
 * checks for person and company, the industry popup and the licence upload. The form is filled by
 * setting text directly and submitted with helpers that return the resulting toast. Results are
 * checked against the serviceObjs rows in the store for the signed-in user. One test swaps the
 * stored industry tree to show that the popup follows it, and puts the tree back at the end.
 */
package com.zennedor.lawclient.service;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.start;
import static com.zennedor.lawclient.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.zennedor.baselib.utils.PermissionUtils;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.server.ServerObjActivity;
import com.zennedor.lawclient.activity.server.ServerObjAddActivity;
import com.zennedor.lawclient.popup.PopupJobType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceObjectTest {

    /**
     * Sets the text directly, with no key events, before a submit.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the latest toast right after the click. The form's checks raise it without a wait,
     * so no settle is needed.
     */
    private static String submit(Activity a) {
        a.findViewById(R.id.btnSubmit).performClick();
        return AppHarness.toast();
    }

    @Test
    public void addEditAndDeleteAPerson() {
        ServiceSupport.server();
        String uid = ServiceSupport.login();
        ServerObjActivity objs = start(ServerObjActivity.class);
        settle(500);
        // btnRightImg opens the add form; its intent is kept so its result can be sent back to the
        // list later.
        objs.findViewById(R.id.btnRightImg).performClick();
        Intent add = next();
        ServerObjAddActivity form = Robolectric.buildActivity(ServerObjAddActivity.class, add).setup().get();
        type(form, R.id.editTel, "13912345678");
        type(form, R.id.editName, "李四");
        type(form, R.id.editCardNo, "110101199003074514");
        form.findViewById(R.id.btnSubmit).performClick();
        settle(800);
        assertEquals("添加成功", AppHarness.toast());
        // A successful save sets RESULT_OK on the form.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(1, ServiceSupport.store().find("serviceObjs", o -> o.get("userId").getAsString().equals(uid)).size());

        // Passing that result back makes the list load again and show the new person.
        shadowOf(objs).receiveResult(add, Activity.RESULT_OK, null);
        settle(800);
        assertTrue(texts(objs).contains("李四"));
        RecyclerView rows = objs.findViewById(R.id.rvList);
        // tvEdit opens the same form in edit mode, titled 修改对象.
        rows.getChildAt(0).findViewById(R.id.tvEdit).performClick();
        ServerObjAddActivity edit = Robolectric.buildActivity(ServerObjAddActivity.class, next()).setup().get();
        assertTrue(texts(edit).contains("修改对象"));
        type(edit, R.id.editName, "李四二");
        edit.findViewById(R.id.btnSubmit).performClick();
        settle(800);
        // The changed name is read from the first row for this user, which shows the saved record
        // was updated.
        assertEquals("李四二", ServiceSupport.store().find("serviceObjs", o -> o.get("userId").getAsString().equals(uid))
                .get(0).get("nickname").getAsString());

        rows.getChildAt(0).findViewById(R.id.tvDel).performClick();
        // Deleting asks for confirmation, and tvComplete confirms it.
        ServiceSupport.dialog("确定删除当前服务对象？").findViewById(R.id.tvComplete).performClick();
        settle(800);
        assertEquals(0, ServiceSupport.store().find("serviceObjs", o -> o.get("userId").getAsString().equals(uid)).size());
    }

    @Test
    public void personAndCompanyFormsCheckTheirFieldsThenACompanyIsSaved() throws Exception {
        ServiceSupport.server();
        String uid = ServiceSupport.login();
        ServerObjAddActivity form = start(ServerObjAddActivity.class);
        // The phone field starts filled with a 139 number, matching the numbers
        // ServiceSupport.login signs in with.
        assertTrue(((TextView) form.findViewById(R.id.editTel)).getText().toString().startsWith("139"));
        // Each failing submit names the first field still wrong, in this order: phone empty, phone
        // format, name, ID number, then ID validity.
        type(form, R.id.editTel, "");
        assertEquals("请输入联系电话", submit(form));
        type(form, R.id.editTel, "12345");
        assertEquals("请输入正确的电话号码", submit(form));
        type(form, R.id.editTel, "13912345678");
        assertEquals("请输入真实姓名", submit(form));
        type(form, R.id.editName, "李四");
        assertEquals("请输入身份证号", submit(form));
        // This ID number differs from the one the first test saves only in its last digit, and the
        // form rejects it.
        type(form, R.id.editCardNo, "110101199003074515");
        assertEquals("请输入正确的身份证号", submit(form));

        // Choosing company adds its own checks: industry, legal person, company name and licence.
        form.findViewById(R.id.rbCompany).performClick();
        assertEquals("请输入行业类型", submit(form));
        form.findViewById(R.id.editJobType).performClick();
        settle(800);
        PopupJobType jobs = form.getPopupJobType();
        ((RecyclerView) jobs.findViewById(R.id.rvList1)).findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(100);
        ((RecyclerView) jobs.findViewById(R.id.rvList2)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("制造业-机械制造", ((TextView) form.findViewById(R.id.editJobType)).getText().toString());
        assertEquals("请输入法人姓名", submit(form));
        type(form, R.id.editLegalName, "王五");
        assertEquals("请输入企业名称", submit(form));
        type(form, R.id.editCompanyName, "某某科技有限公司");
        assertEquals("请上传营业执照", submit(form));

        // Camera permission is granted first, so tapping the licence image goes straight to
        // PictureSelectorActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.cameraPermission);
        form.findViewById(R.id.imgBusiness).performClick();
        assertEquals(PictureSelectorActivity.class.getName(), next().getComponent().getClassName());
        // The picture library's result listener is called directly with one picture, as if the
        // user had chosen it.
        PictureSelectionConfig.listener.onResult(AppHarness.pictures("licence", 1));
        form.findViewById(R.id.btnSubmit).performClick();
        // The long wait covers the licence upload before the save.
        settle(3000);
        assertEquals("添加成功", AppHarness.toast());
        JsonObject saved = ServiceSupport.store().find("serviceObjs", o -> o.get("userId").getAsString().equals(uid)).get(0);
        assertEquals("制造业-机械制造", saved.get("industry").getAsString());
        String business = saved.get("business").getAsString();
        // The stored business address, with its file host prefix removed and law-abiding/ put in
        // front, names an object present in the server's store.
        assertNotNull(ServiceSupport.store().object("law-abiding/" + business.replace("https://files.example/", "")));
    }

    @Test
    public void jobTypesFollowTheParentAndTheLatestList() {
        ServiceSupport.server();
        ServiceSupport.login();
        // The stored industry tree row is edited in place, so the popup reads the new list on its
        // next load.
        JsonObject industries = ServiceSupport.store().find("trees", t -> t.get("type").getAsString().equals("行业类型")).get(0);
        JsonArray seeded = industries.getAsJsonArray("list");
        // A parent named 其他 with no children is added to a deep copy; the seeded list itself stays
        // unchanged for the restore.
        JsonArray three = seeded.deepCopy();
        JsonObject other = new JsonObject();
        other.addProperty("name", "其他");
        three.add(other);
        industries.add("list", three);
        try {
            ServerObjAddActivity form = start(ServerObjAddActivity.class);
            form.findViewById(R.id.rbCompany).performClick();
            form.findViewById(R.id.editJobType).performClick();
            settle(800);
            PopupJobType jobs = form.getPopupJobType();
            RecyclerView parents = jobs.findViewById(R.id.rvList1);
            RecyclerView children = jobs.findViewById(R.id.rvList2);
            parents.findViewHolderForAdapterPosition(2).itemView.performClick();
            settle(100);
            assertEquals(0, children.getAdapter().getItemCount()); // 其他 has no children
            // Picking a parent and then cancelling leaves the field empty for the reload below.
            parents.findViewHolderForAdapterPosition(1).itemView.performClick();
            jobs.findViewById(R.id.tvCancel).performClick();
            settle(800);

            JsonArray one = new JsonArray();
            one.add(seeded.get(0));
            // The list is cut to the first seeded parent alone. When the popup is reopened, child
            // 0 belongs to that parent, with no parent tapped.
            industries.add("list", one);
            form.findViewById(R.id.editJobType).performClick();
            settle(800);
            children.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals("信息技术-软件开发", ((TextView) form.findViewById(R.id.editJobType)).getText().toString());
        } finally {
            // The seeded list is put back even when an assertion fails, so later reads of this
            // store see it again.
            industries.add("list", seeded);
        }
    }
}
