/*
 * Checks the update check end to end: the picker asks the test server for the latest version,
 * shows a marker when an update exists, and hands over to the settings screen, which offers the
 * download or says the app is current. The server is started before each test, and `openSettings`
 * sets the version it reports before building the picker. The request runs on an IO thread and its
 * answer is posted to the main looper, so `await` alternates real sleeps with idling that looper.
 */
package com.garrato.jzjbfighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garrato.jzjbfighting.target.my.SettingActivity;
import com.king.app.updater.service.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The picker asks the training server for the latest version; settings offer the update. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Lets the request finish on its IO thread and its answer run on the main looper. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s of wall-clock time, before the final check gives
        // up.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Runs whatever the finished request posted to the main thread, such as the marker
            // update.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a result that arrives in the last
        // round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    private SettingActivity openSettings(int serverVersion, int dot) throws Exception {
        // Set before the picker is built, so the picker's request is answered with this version
        // code.
        TestServer.latestVersion(serverVersion);
        ShootSystemSelectActivity picker = Robolectric.buildActivity(ShootSystemSelectActivity.class).setup().get();
        View marker = picker.findViewById(R.id.view_version_update);
        View set = picker.findViewById(R.id.fl_set);
        // The settings button is clicked again each round until a started activity is recorded,
        // which also gives the version request time to finish before the marker is read.
        await(() -> {
            set.performClick();
            // Peeking leaves the intent in place, so `getNextStartedActivity` below still gets it.
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null;
        });
        // `dot` is a `View` visibility constant: `VISIBLE` when an update is expected, `GONE`
        // otherwise.
        assertEquals(dot, marker.getVisibility());
        // Building the settings screen from the picker's own intent consumes that intent, so later
        // started-activity checks see only new starts.
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void newerVersionShowsDotAndSettingsStartDownload() throws Exception {
        // The test expects 23 to be newer than the build's version code, so the marker shows and
        // the version row reads as an update.
        SettingActivity settings = openSettings(23, View.VISIBLE);
        assertEquals("有新版本", ((TextView) settings.findViewById(R.id.tv_ver)).getText().toString());
        settings.findViewById(R.id.ly_ver).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals("正在后台下载", ShadowToast.getTextOfLatestToast());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void sameVersionHidesDotAndSaysUpToDate() throws Exception {
        // With the server reporting the build's own version code, the marker is hidden and the row
        // shows the version name.
        SettingActivity settings = openSettings(BuildConfig.VERSION_CODE, View.GONE);
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) settings.findViewById(R.id.tv_ver)).getText().toString());
        settings.findViewById(R.id.ly_ver).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // The privacy row opens the web page screen and passes its title in the web view title
        // extra.
        settings.findViewById(R.id.ly_privace).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私政策", page.getStringExtra(com.garrato.jzjbfighting.util.ConstantUtil.PARAM_WEBVIEW_TITLE));
    }
}
