/*
 * Starts at SplashActivity and gives it 2600 ms of clock time. Each later screen is found through
 * the next started intent, with one extra 1000 ms wait when none is there yet. follow builds each
 * screen from its intent and accepts the agreement screen so the walk can go on. The loop stops at
 * MainActivity, when no screen follows, or after six steps.
 */
package com.zennedor.lawclient;

import static com.zennedor.lawclient.AppHarness.next;
import static com.zennedor.lawclient.AppHarness.settle;
import static com.zennedor.lawclient.AppHarness.texts;

import android.app.Activity;
import android.content.Intent;

import com.zennedor.lawclient.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app from its launcher against the backend stand-in and prints each screen it
 * passes with the texts it shows (README: "Start"). Not a test; run it with
 * {@code mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        System.out.println("server stand-in at " + AppHarness.server().baseUrl());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(screen);
        AppHarness.advance(2600);
        settle(200);
        // At most six screens after the splash are followed, which bounds the walk if screens keep
        // starting each other.
        for (int i = 0; i < 6; i++) {
            Intent intent = next();
            if (intent == null) {
                AppHarness.advance(1000);
                settle(200);
                intent = next();
            }
            if (intent == null) break;
            screen = follow(intent);
            show(screen);
            if (screen instanceof MainActivity) break;
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity follow(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(1500);
        // Only the screen whose simple name is AgreementActivity is acted on: btnAgree is tapped
        // so that the app moves on to its next screen.
        if (activity.getClass().getSimpleName().equals("AgreementActivity")) {
            System.out.println("  (tapping 同意)");
            activity.findViewById(R.id.btnAgree).performClick();
        }
        return activity;
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println("   " + texts(screen));
    }
}
