/*
 * Robolectric tests of AdActivity and InsetActivity, run against a local HTTP server that answers
 * every path with the same PNG and records each request URI. setUp points REPORT_URL and the
 * slot-1 ad at that server and registers the test on EventBus. This lets the tests check reports,
 * image loads and downloads by URI, and collect the string events the pages post. waitFor advances
 * both wall time and the main looper, because the work under test runs partly on background
 * threads and partly in posts to the main thread.
 */
package com.calvalix.ratel.va.container.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import com.calvalix.ratel.va.container.AdBean;
import com.calvalix.ratel.va.container.GloConstants;
import com.calvalix.ratel.va.container.toutiao.Constants;
import com.lody.virtual.helper.utils.FileUtils;
import com.sun.net.httpserver.HttpServer;

import io.virtualapp.R;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdPagesTest {

    /**
     * Filled from server and download threads while the test thread reads it, so a concurrent list
     * is used.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /**
     * Receives every String posted on the default EventBus between setUp and tearDown.
     */
    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    /**
     * Runs up to 200 rounds of a 50 ms sleep plus 50 ms of main-looper time, about 10 s of real
     * time. It then asserts the condition, so a timeout fails the test instead of hanging.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        // Serving a real PNG from the app's resources gives the image views a drawable they can
        // decode.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/insert_bg.png"));
        // Port 0 lets the system pick a free port, which is read back below to build the URLs.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            // Every path gets these same bytes, including /report and /game.apk, so the downloaded
            // apk is just this PNG.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        String url = "http://localhost:" + server.getAddress().getPort();
        // ReportUtils reads REPORT_URL at each call, so reports arrive at /report on this server.
        Constants.REPORT_URL = url + "/report";
        // Slot 1 is the slot ReportUtils reads. Id 7 is what the expected URIs such as
        // /report?adid=7&type=0 match.
        GloConstants.setAdBean(1, new AdBean("7", url + "/ad.png", "com.example.game", url + "/game.apk"));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering stops this instance from receiving events posted in later tests.
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    @Test
    public void adPageShowsAdCountsDownAndCloses() throws Exception {
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class).setup();
        AdActivity activity = controller.get();
        ImageView image = activity.findViewById(R.id.ad_icon);
        Button close = activity.findViewById(R.id.ad_topbar_back_close);
        // Waits until the ad image has loaded and the show report (type 0) has arrived.
        waitFor(() -> image.getDrawable() != null && requests.contains("/report?adid=7&type=0"));
        // A click while the countdown is still running must not close the page.
        close.performClick();
        assertFalse(activity.isFinishing());
        // When the countdown ends, the button text becomes X and a click then finishes the page.
        // Destroying the page posts adclose.
        waitFor(() -> "X".equals(close.getText().toString()));
        close.performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertTrue(events.contains("adclose"));

        // Second run: the countdown must stop once the page is destroyed.
        controller = Robolectric.buildActivity(AdActivity.class).setup();
        Button count = controller.get().findViewById(R.id.ad_topbar_back_close);
        waitFor(() -> "3".equals(count.getText().toString()));
        controller.get().findViewById(R.id.ad_topbar_back).performClick();
        controller.destroy();
        // After 1.5 s of real time and draining the main looper, the text still reads 3, which
        // shows no tick ran after destroy.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", count.getText().toString());

        // With no ad in slot 1, the page finishes itself during setup.
        GloConstants.setAdBean(1, null);
        assertTrue(Robolectric.buildActivity(AdActivity.class).setup().get().isFinishing());
    }

    @Test
    public void adTapDownloadsThenInstallsThenOpensTheApp() throws Exception {
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.ad_icon);
        // The download is expected in downloadApkPath, named after the ad's package.
        File apk = new File(FileUtils.downloadApkPath + "com.example.game.apk");
        // The first tap starts the download and shows a toast.
        image.performClick();
        assertEquals("正在下载", ShadowToast.getTextOfLatestToast());
        // Waits for the apk file and for the click report (type 1).
        waitFor(() -> apk.exists() && requests.contains("/report?adid=7&type=1"));
        // With the apk present but the package not installed, a tap starts the installer on the
        // file's URI.
        image.performClick();
        assertEquals(Uri.fromFile(apk), shadowOf(activity.getApplication()).getNextStartedActivity().getData());

        // Registering a launcher activity makes the package look installed, so the next tap
        // launches its Main activity instead.
        ComponentName main = new ComponentName("com.example.game", "Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
        image.performClick();
        assertEquals("Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void insertPageShowsAdAgainOnRestartAndClosesWhenItIsDismissed() throws Exception {
        ActivityController<InsetActivity> controller = Robolectric.buildActivity(InsetActivity.class).setup();
        InsetActivity activity = controller.get();
        ImageView bg = activity.findViewById(R.id.insert_bg);
        // The stub SDK shows the interstitial dialog in a post to the main looper, so this waits
        // for the dialog and the background image.
        waitFor(() -> bg.getDrawable() != null && ShadowDialog.getLatestDialog().isShowing());
        // The first dialog is kept so that a dialog shown after restart can be told apart from it.
        Object first = ShadowDialog.getLatestDialog();
        // A full stop and restart cycle must make the page show a new ad dialog.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> ShadowDialog.getLatestDialog() != first);
        // Dismissing the dialog must finish the page, and destroying the page posts insertadclose.
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(activity::isFinishing);
        controller.destroy();
        assertTrue(events.contains("insertadclose"));

        // A fresh page can also be left at once through its back button.
        activity = Robolectric.buildActivity(InsetActivity.class).setup().get();
        activity.findViewById(R.id.pre_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
