/*
 * Checks the launch screen under Robolectric. It waits for the image request Glide attached to the
 * splash view, then advances the main looper's clock around the delay to see which screen opens
 * and whether the splash finishes. The third test closes and destroys the splash before the delay
 * and expects nothing to start.
 */
package com.mivatro.zhenghaoapp.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.mivatro.zhenghaoapp.Backend;
import com.mivatro.zhenghaoapp.R;
import com.mivatro.zhenghaoapp.constants.Preferences;
import com.mivatro.zhenghaoapp.ui.activity.login.LoginActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The launcher: the start-up image, then after its delay the main screen or the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Called only for its effect of setting up the server; the returned server is not needed
        // here.
        Backend.server();
    }

    /** The address Glide was asked to load into the view (its request is the view's tag). */
    private static String loading(ImageView view) {
        // A null tag means Glide has not yet been asked to load anything, which the caller treats
        // as not ready and keeps waiting.
        Object request = view.getTag();
        if (request == null) {
            return null;
        }
        // The request's private model field is read by reflection, and String.valueOf turns
        // whatever model it holds into text for comparison.
        Object model = ReflectionHelpers.getField(request, "model");
        return String.valueOf(model);
    }

    @Test
    public void showsTheStartUpImageThenOpensTheMainScreenOfTheStoredMember() {
        Backend.signIn(1, "13800000001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView image = (ImageView) splash.findViewById(R.id.splash_img);
        Backend.idleUntil(() -> loading(image) != null);
        assertEquals("https://app.example/upload/startup/1.jpg", loading(image));

        // 2400 ms shows that nothing starts early; the next 100 ms, 2500 in all, is when the main
        // screen must have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull("nothing opens before the delay", shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutAStoredMemberOpensTheLoginScreen() {
        // With no stored member, the same delay has to lead to the login screen instead.
        Preferences.clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void closedBeforeTheDelayOpensNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().onBackPressed();
        // The whole lifecycle down to destroy is run before the clock advances, so any delayed
        // start still pending would show up as a started activity.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
