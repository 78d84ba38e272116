/*
 * Runs WelcomeActivity on a first launch and after consent. The consent dialog appears only while
 * IS_PRIVACE_AGREEMENT is unset. Confirming stores the flag and starts ShootSystemSelectActivity,
 * while cancelling finishes with no activity started. Every test advances the main looper 1100 ms
 * before checking, and setUp starts TestServer first.
 */
package com.garrato.jzjbfighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.target.dialog.PrivaceDialog;
import com.garrato.jzjbfighting.util.SPUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Splash, privacy consent on the first launch only, then the picker of the five systems. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Kept so each test can read the activities started through the application.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstLaunchAsksConsentThenOpensPicker() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 1100 ms of looper time passes before the dialog is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivaceDialog && dialog.isShowing());

        dialog.findViewById(R.id.dialog_confirm).performClick();
        // Runs what the confirm click posted before the flag and the finishing are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SPUtils.getInstance().getBoolean("IS_PRIVACE_AGREEMENT", false));
        assertTrue(welcome.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ShootSystemSelectActivity.class.getName(), next.getComponent().getClassName());
        // Built from the recorded intent, since Robolectric does not start it by itself.
        ShootSystemSelectActivity picker = Robolectric.buildActivity(ShootSystemSelectActivity.class, next).setup().get();
        RecyclerView list = picker.findViewById(R.id.mRecyclerView);
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void leavingConsentWithoutAgreeingFinishes() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("IS_PRIVACE_AGREEMENT", false));
        // Null here means cancel started nothing, so the picker is not reached.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void laterLaunchGoesStraightToPicker() {
        // With consent already stored, no dialog is shown and the launch goes straight on to the
        // picker.
        SPUtils.getInstance().put("IS_PRIVACE_AGREEMENT", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(welcome.isFinishing());
        assertEquals(ShootSystemSelectActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
