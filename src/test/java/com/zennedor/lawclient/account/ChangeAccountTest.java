/*
 * Tests changing the account's phone number from the profile screen. open() logs in a fresh
 * number, opens the profile and builds ChangeAccountActivity from the screen the change-user row
 * starts. One test submits a new number with a requested code and checks the server's users row.
 * The other steps through the form's checks one message at a time.
 */
package com.zennedor.lawclient.account;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.account.OneKeyLoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.MyApp;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.activity.personal.ChangeAccountActivity;
import com.zennedor.lawclient.activity.personal.PersonalInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeAccountTest {
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    private static ChangeAccountActivity open() {
        OneKeyLoginTest.logInAs(OneKeyLoginTest.newPhone("1340000"));
        PersonalInfoActivity info = ProfileTest.openProfile();
        info.findViewById(R.id.clChangeUser).performClick();
        return Robolectric.buildActivity(ChangeAccountActivity.class, OneKeyLoginTest.nextScreen()).setup().get();
    }

    @Test
    public void newPhoneWithCode() {
        ChangeAccountActivity change = open();
        // A second fresh number, under a prefix different from the logged-in one, so the new
        // number differs from the current account.
        String phone = OneKeyLoginTest.newPhone("1330000");
        ((EditText) change.findViewById(R.id.editNewTel)).setText(phone);
        // The code is requested through tvNewCode, the button beside the new number.
        SmsLoginTest.getCode(change, R.id.tvNewCode);
        change.findViewById(R.id.btnSubmit).performClick();
        settle(1500);
        assertEquals("修改成功", toast());
        assertTrue(change.isFinishing());
        String id = MyApp.instance.getUserBean().getId();
        // The server's users row for the logged-in id must now hold the new number as its account.
        assertEquals(phone, AppHarness.server().store().get("users", id).get("account").getAsString());
    }

    @Test
    public void formChecks() {
        ChangeAccountActivity change = open();
        // Each check answers with its own toast: first an empty number, then a number too short
        // when a code is asked for, then a valid number without a code.
        change.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入新手机号", toast());
        ((EditText) change.findViewById(R.id.editNewTel)).setText("1234");
        change.findViewById(R.id.tvNewCode).performClick();
        assertEquals("请输入正确的新手机号", toast());
        ((EditText) change.findViewById(R.id.editNewTel)).setText("13300001111");
        change.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入验证码", toast());
    }
}
