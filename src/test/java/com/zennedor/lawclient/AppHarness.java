package com.zennedor.lawclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zennedor.baselib.enumer.Constance;
import com.zennedor.baselib.http.IHttpUrl;
import com.zennedor.baselib.utils.MD5Utils;
import com.zennedor.baselib.utils.SharePreUser;
import com.zennedor.lawclient.bean.ObjBean;
import com.zennedor.lawclient.bean.UserBean;
import com.zennedor.lawclient.http.HttpManager;
import com.zennedor.stub.server.StubServer;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app in Robolectric against the backend stand-in: one server for the JVM, the app's
 * settings pointed at it, and helpers to follow the screens as a user passes them.
 */
public final class AppHarness {
    private static StubServer server;

    private AppHarness() {
    }

    /** Starts the server stand-in once and points the app's settings at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("lawclient.baseUrl", server.baseUrl());
            System.setProperty("lawclient.imServer", server.baseUrl());
            System.setProperty("lawclient.ossEndpoint", server.baseUrl() + "oss");
        }
        // The app reads the base URL when it is created, which may have been before this call.
        IHttpUrl.INSTANCE.setBASE_URL(server.baseUrl());
        // FileProvider keeps the roots it first saw for the JVM; each test has new folders.
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /**
     * Logs in through the app's one-key login call and stores the session as OneKeyLoginActivity
     * does (token and user); with im, also into the IM stand-in. Returns the user.
     */
    public static UserBean login(String phone, boolean im) {
        Map<String, Object> m = new HashMap<>();
        m.put("token", "simtoken-" + phone);
        m.put("terminal", "APP");
        m.put("userType", "user");
        ObjBean data = HttpManager.INSTANCE.request(m).oneKeyLogin(m).blockingFirst().getData();
        SharePreUser.INSTANCE.saveString(Constance.TOKEN.getV2(), data.getToken());
        UserBean user = data.getEntity();
        user.setAccount(data.getAccount().getAccount());
        user.setUserType(data.getAccount().getUserType());
        MyApp.instance.setUserBean(user);
        if (im) {
            NIMClient.getService(AuthService.class).login(new LoginInfo(user.getId(), MD5Utils.INSTANCE.encode(user.getId())));
            NimUIKit.setAccount(user.getId());
            for (int i = 0; i < 100 && NIMClient.getStatus() != StatusCode.LOGINED; i++) settle(20);
        }
        return user;
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** What the picture picker hands back: n small PNG files, prefix0.png and on, in the cache folder. */
    public static List<LocalMedia> pictures(String prefix, int n) throws IOException {
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), prefix + i + ".png");
            Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', (byte) i});
            LocalMedia media = new LocalMedia();
            media.setCompressed(true);
            media.setCompressPath(picture.getPath());
            picked.add(media);
        }
        return picked;
    }

    /** A URL on this machine where nothing listens, so that a download from it fails. */
    public static String unreachable(String name) throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/" + name;
        }
    }

    /** The next screen the app started, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets background requests finish and runs what they post, for about the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on, running the timers that fall due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The text of the latest toast, also when blankj's ToastUtils shows it in a view of its own (then
     * Robolectric's toast text is null).
     */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null || toast == null || toast.getView() == null) return text;
        StringBuilder out = new StringBuilder();
        collect(toast.getView(), out);
        return out.toString().replace(" | ", "");
    }

    /** The texts the screen shows, in layout order. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.append(text.toString().replace('\n', ' ')).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
