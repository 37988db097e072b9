/*
 * Calls HttpManager's Retrofit services directly and blocks on the first emission of each. The
 * tests cover the sign-in flow, a rejected token, and paging. The token saved under
 * Constance.TOKEN links the calls: the login test reads the user only after saving it, and the 401
 * test checks that a rejected token is wiped. request is passed the same map that is then sent.
 */
package com.zennedor.lawclient.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennedor.baselib.bean.ResultBean;
import com.zennedor.baselib.enumer.Constance;
import com.zennedor.baselib.utils.MD5Utils;
import com.zennedor.baselib.utils.SharePreUser;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.bean.BaseBean;
import com.zennedor.lawclient.bean.InformationBean;
import com.zennedor.lawclient.bean.ObjBean;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

/** The app's HTTP layer (HttpManager, its headers and error rules) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    private static final HttpManager HTTP = HttpManager.INSTANCE;

    @Before
    public void setUp() {
        // Runs before every test, unlike the once-per-class setup of the chat tests.
        AppHarness.server();
    }

    @Test
    public void smsCodeLoginGivesATokenThatReadsTheUser() {
        String phone = "13900000031";
        Map<String, Object> account = new HashMap<>();
        account.put("account", phone);
        // The server's timestamp for this account is the first step; it feeds both the secret and
        // the login code.
        String timestamp = HTTP.request(account).getTimestamp(account).blockingFirst().getData();

        Map<String, String> map = new HashMap<>();
        map.put("account", phone);

        map.put("userType", "user");
        map.put("device", "android");
        map.put("captchaVerifyParam", "");
        // The secret is the MD5, from MD5Utils, of phone, timestamp and salt concatenated in that
        // order.
        map.put("secret", MD5Utils.INSTANCE.encode(phone + timestamp + "SIGNING_SALT_PLACEHOLDER"));
        // The code comes back as two parts joined by "_"; the first part must equal the timestamp
        // from the first call.
        String[] code = HTTP.request(map).getVerifyCode(map).blockingFirst().getData().split("_");
        assertEquals(timestamp, code[0]);

        Map<String, String> login = new HashMap<>();
        login.put("account", phone);
        login.put("userType", "user");
        // The securityCode rejoins both parts exactly as received.
        login.put("securityCode", code[0] + "_" + code[1]);
        ResultBean<ObjBean> result = HTTP.request(login).login(login).blockingFirst();
        assertTrue(result.isSuccess());
        // Saving the token lets the no-argument request() below act as this user.
        SharePreUser.INSTANCE.saveString(Constance.TOKEN.getV2(), result.getData().getToken());

        ObjBean info = HTTP.request().userInfo().blockingFirst().getData();
        assertEquals(phone, info.getAccount().getAccount());
    }

    @Test
    public void aCallThatNeedsLoginClearsAnUnknownToken() {
        // An unknown token draws a 401, which blockingFirst rethrows as retrofit's HttpException,
        // a RuntimeException. Whether or not it throws, the stored token must be empty afterwards.
        SharePreUser.INSTANCE.saveString(Constance.TOKEN.getV2(), "stale");
        try {
            HTTP.request().userInfo().blockingFirst();
        } catch (RuntimeException e) {
            assertEquals(401, ((HttpException) e).code());
        }
        assertEquals("", SharePreUser.INSTANCE.getString(Constance.TOKEN.getV2()));
    }

    @Test
    public void listsArePagedUpToTheLastPage() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "hot");
        // With 3 records and a pageSize of 2 there are 2 pages, so page 2 holds only the third
        // record.
        map.put("pageSize", "2");
        map.put("pageNum", "2");
        BaseBean<InformationBean> second = HTTP.request(map).informationList(map).blockingFirst().getData();
        assertEquals(Integer.valueOf(3), second.getTotal());
        assertEquals(Integer.valueOf(2), second.getPages());
        assertEquals(1, second.getRecords().size());
        assertFalse(second.getRecords().get(0).getTitle().isEmpty());
        // Page 3 is past the last page and must come back as an empty list, not an error.
        map.put("pageNum", "3");
        assertTrue(HTTP.request(map).informationList(map).blockingFirst().getData().getRecords().isEmpty());
    }
}
