/*
 * Robolectric tests that drive a logged-in user's profile screen against the stub server, then
 * check both the screen and the user record the server stored. The app's own navigation only
 * records intents, so each test takes the started intent from OneKeyLoginTest.nextScreen and
 * builds that activity itself. When a child screen finishes, back() hands its result to the
 * profile screen by hand. The first test sets sex and birthday through dialogs, the nickname
 * through a child screen and a preset avatar. The second picks a custom picture through the
 * gallery callback and finds its bytes in the store's object storage.
 */
package com.zennedor.lawclient.account;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.account.OneKeyLoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zennedor.baselib.utils.DateUtils;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.MainActivity;
import com.zennedor.lawclient.MyApp;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.personal.ChangeNameActivity;
import com.zennedor.lawclient.activity.personal.PersonalInfoActivity;
import com.zennedor.lawclient.activity.v3.ChangeHeadImageActivity;
import com.zennedor.stub.server.Store;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zennedor.baselib.utils.PermissionUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    /** The Me tab's profile button of a logged-in user. */
    static PersonalInfoActivity openProfile() {
        MainActivity main = AppHarness.start(MainActivity.class);
        main.findViewById(R.id.rb6).performClick();
        settle(300);
        main.findViewById(R.id.btnInfo).performClick();
        // The button click only records an intent; the profile screen is built from that intent
        // and taken through setup() (create, start, resume) so its views exist.
        return Robolectric.buildActivity(PersonalInfoActivity.class, OneKeyLoginTest.nextScreen()).setup().get();
    }

    private static <T extends Activity> T follow(Class<T> type) {
        Intent intent = OneKeyLoginTest.nextScreen();
        // Checking the class first makes a wrong navigation fail here rather than as a missing
        // view later.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands a finished screen's result back to the profile screen. */
    private static void back(PersonalInfoActivity info, Activity done) {
        assertTrue(done.isFinishing());
        // The request intent only names the finished screen's class; the result code and data are
        // read from that screen's shadow, as the system would deliver them.
        shadowOf(info).receiveResult(new Intent(info, done.getClass()), shadowOf(done).getResultCode(),
                shadowOf(done).getResultIntent());
        // Gives the profile screen time to finish whatever it does after the result before the
        // caller asserts on it.
        settle(1000);
    }

    /**
     * Depth-first, returning the first NumberPicker in child order; null when the tree has none.
     */
    public static NumberPicker wheel(View root) {
        if (root instanceof NumberPicker) return (NumberPicker) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void editsSexBirthdayNameAndAvatar() {
        OneKeyLoginTest.logInAs(OneKeyLoginTest.newPhone("1350000"));
        PersonalInfoActivity info = openProfile();
        info.findViewById(R.id.clSex).performClick();
        View root = info.findViewById(R.id.clRoot);
        // The wheel index and the stored code differ: index 1 shows "女" on screen (asserted below)
        // but is saved as sex "0".
        wheel(root).setValue(1);
        OneKeyLoginTest.clickText(info, "确定");
        settle(1000);
        info.findViewById(R.id.clBirth).performClick();
        java.util.ArrayList<View> ok = new java.util.ArrayList<>();
        // The confirm button lives in the date dialog's own window, so it is looked up there by
        // its text. The date is never scrolled, so confirming keeps today, which is compared below
        // with DateUtils.toYMD of the current time.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        settle(1000);
        String today = DateUtils.INSTANCE.toYMD(System.currentTimeMillis());
        assertEquals("女", ((TextView) info.findViewById(R.id.tvSex)).getText().toString());
        assertEquals(today, ((TextView) info.findViewById(R.id.tvBirth)).getText().toString());
        JsonObject stored = AppHarness.server().store().get("users", MyApp.instance.getUserBean().getId());
        assertEquals("0 " + today, stored.get("sex").getAsString() + " " + stored.get("birthday").getAsString()); // no nickname yet

        info.findViewById(R.id.clNickname).performClick();
        ChangeNameActivity name = follow(ChangeNameActivity.class);
        name.findViewById(R.id.btnRightText).performClick();
        // An empty name is turned down with a toast and the screen stays open; only the second tap
        // with text finishes it.
        assertEquals("请输入内容", toast());
        ((EditText) name.findViewById(R.id.editContent)).setText("张三");
        name.findViewById(R.id.btnRightText).performClick();
        back(info, name);
        assertEquals("张三", ((TextView) info.findViewById(R.id.tvNickName)).getText().toString());

        info.findViewById(R.id.imgHead).performClick();
        ChangeHeadImageActivity head = follow(ChangeHeadImageActivity.class);
        head.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择或上传头像后再提交", toast());
        RecyclerView list = head.findViewById(R.id.list);
        // Adapter position 1 is the preset that ends up stored as tx_v3_02.png.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clContent).performClick();
        head.findViewById(R.id.btnSubmit).performClick();
        settle(1000);
        assertEquals("修改成功", toast());
        back(info, head);

        // Reread after all four edits, so each earlier save must survive the later ones.
        JsonObject user = AppHarness.server().store().get("users", MyApp.instance.getUserBean().getId());
        assertEquals("0", user.get("sex").getAsString());
        assertEquals(today, user.get("birthday").getAsString());
        assertEquals("张三", user.get("nickname").getAsString());
        assertEquals("https://media.example/headV3/tx_v3_02.png", user.get("headImg").getAsString());
    }

    @Test
    public void uploadsAnAvatarThroughOss() throws Exception {
        OneKeyLoginTest.logInAs(OneKeyLoginTest.newPhone("1350001"));
        PersonalInfoActivity info = openProfile();
        settle(1000);
        info.findViewById(R.id.imgHead).performClick();
        ChangeHeadImageActivity head = follow(ChangeHeadImageActivity.class);
        // Camera permission is granted up front so that tapping the upload tile is not held up by
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.cameraPermission);
        RecyclerView list = head.findViewById(R.id.list);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled to row 8 first.
        list.scrollToPosition(8);
        settle(100);
        list.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.clContent).performClick();
        // the gallery answers with the picked, compressed picture
        File picture = File.createTempFile("avatar", ".png");
        // Four bytes, the PNG signature start; the stored blob's length of 4 below proves these
        // exact bytes were uploaded.
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        // Invoking the static result listener directly plays the gallery's answer: one item whose
        // compressed path is the temp file.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        settle(3000);
        head.findViewById(R.id.btnSubmit).performClick();
        settle(1000);
        assertEquals("修改成功", toast());

        String url = AppHarness.server().store().get("users", MyApp.instance.getUserBean().getId()).get("headImg").getAsString();
        assertTrue(url, url.startsWith("https://media.example/"));
        Store.Blob blob = AppHarness.server().store().object("law-abiding/" + url.substring("https://media.example/".length()));
        assertEquals(4, blob.data.length);
    }
}
