/*
 * Checks the My Collections screen reached from the Me tab, using collect rows written into the
 * server store for a newly logged-in user. The rows are one hot article and one lawyer. The first
 * tab must list the article with its date, and after switching to the lawyer tab the lawyer
 * appears with years of practice and fields.
 */
package com.zennedor.lawclient;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.texts;
import static com.zennedor.lawclient.JobSupport.row;
import static com.zennedor.lawclient.JobSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zennedor.lawclient.activity.personal.MyCollectActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCollectTest {
    @BeforeClass
    public static void server() {
        AppHarness.server();
    }

    @Test
    public void collectionsShowTheUsersArticlesAndLawyers() {
        String uid = JobSupport.login("13900080041");
        // Per the assertions below, type hot puts the item under the article tab and attorney puts
        // it under the lawyer tab.
        AppHarness.server().store().add("collects", row("userId", uid, "objId", "a2", "type", "hot"));
        AppHarness.server().store().add("collects", row("userId", uid, "objId", "s3", "type", "attorney"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(800);
        main.findViewById(R.id.rb6).performClick();
        settle(800);
        while (next() != null) ;
        tap(main.getWindow().getDecorView(), "我的收藏");
        Intent intent = next();
        assertEquals(MyCollectActivity.class.getName(), intent.getComponent().getClassName());
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class, intent).setup().get();
        settle(800);
        assertTrue(texts(collect).startsWith("我的收藏 | 法律热文 | 案情分析 | 律师 | 签合同时最容易忽视的五个条款 | 2024-03-05 | 540"));
        tap(collect.getWindow().getDecorView(), "律师");
        settle(800);
        // After the switch, the screen's texts must hold both the empty-data label and the lawyer
        // row.
        assertTrue(texts(collect).contains("暂无数据 |"));
        assertTrue(texts(collect).contains("张伟 | 年限  5年 | 擅长  债权债务,公司法务"));
    }
}
