package com.zennedor.lawclient.service;

import com.google.gson.JsonObject;
import com.zennedor.lawclient.AppHarness;
import com.zennedor.lawclient.http.HttpManager;
import com.zennedor.stub.server.Store;
import com.zennedor.stub.server.StubServer;
import com.zennedor.baselib.http.IHttpUrl;

import android.app.Dialog;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Service tests: a session the way the one-key login stores it, and a purchase marked paid as the pay notice would. */
final class ServiceSupport {
    private static int phones = (int) (System.nanoTime() % 5000);

    private ServiceSupport() {
    }

    /** Runs an app request while the main looper keeps running, as the app's own calls do. */
    static <T> T call(Observable<T> request) {
        Object[] box = new Object[1];
        request.subscribeOn(Schedulers.io()).subscribe(r -> box[0] = r, e -> box[0] = e);
        for (int i = 0; i < 1000 && box[0] == null; i++) AppHarness.settle(20);
        if (box[0] instanceof Throwable) throw new AssertionError((Throwable) box[0]);
        @SuppressWarnings("unchecked") T result = (T) box[0];
        return result;
    }

    /** The stand-in, also when the app was made before the first test started it and so read no base URL. */
    static StubServer server() {
        StubServer s = AppHarness.server();
        IHttpUrl.INSTANCE.setBASE_URL(s.baseUrl());
        return s;
    }

    static Store store() {
        return server().store();
    }

    /** Logs a fresh user in through the app's own loginFast call; returns the user id. */
    static String login() {
        return AppHarness.login("1390000" + String.format("%04d", ++phones), false).getId();
    }

    /** Buys package v1 for one year for a new person object through the app's calls, then marks it paid. */
    static JsonObject paidContract(String uid) {
        Map<String, String> m = new HashMap<>();
        m.put("type", "individual");
        m.put("nickname", "张三");
        m.put("linkPhone", "13912345678");
        m.put("idno", "110101199003074514");
        call(HttpManager.INSTANCE.request(m).addObjServer(m));
        List<JsonObject> objs = store().find("serviceObjs", o -> o.get("userId").getAsString().equals(uid));
        m.clear();
        m.put("contractId", "v1");
        m.put("year", "1");
        m.put("payWay", "alipay");
        m.put("serviceId", objs.get(objs.size() - 1).get("id").getAsString());
        call(HttpManager.INSTANCE.request(m).createContractOrder(m));
        List<JsonObject> cs = store().find("contracts", c -> c.get("userId").getAsString().equals(uid));
        JsonObject c = cs.get(cs.size() - 1);
        c.addProperty("payState", 1);
        c.addProperty("state", 1);
        for (JsonObject o : store().find("orders", o -> o.get("refId").getAsString().equals(c.get("id").getAsString()))) {
            o.addProperty("payState", 1);
        }
        return c;
    }

    /** The shown dialog whose message is text, or null. */
    static Dialog dialog(String text) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            TextView content = all.get(i).findViewById(com.zennedor.lawclient.R.id.tvContent);
            if (all.get(i).isShowing() && content != null && content.getText().toString().contains(text)) return all.get(i);
        }
        return null;
    }
}
