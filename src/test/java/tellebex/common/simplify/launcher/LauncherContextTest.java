/*
 * Checks how LauncherContext starts an activity. Starting from a live activity is expected to use
 * no new-task flag. Starting from the application context, or a for-result start from a finished
 * activity or unattached fragment, is expected to use NEW_TASK through the default context.
 * Starting for result from an attached fragment is expected to reach the hosting activity.
 * InitProvider's static default context is reset around each test so that one test's value cannot
 * reach another.
 */
package tellebex.common.simplify.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import tellebex.common.simplify.provider.InitProvider;

@RunWith(RobolectricTestRunner.class)
public class LauncherContextTest {
    private final Intent intent = new Intent("tellebex.test.OPEN");
    private Application application;

    /**
     * Runs both before and after each test, so the static field starts and ends null.
     */
    @Before
    @After
    public void resetDefaultContext() {
        InitProvider.sDefaultApplicationContext = null;
        application = RuntimeEnvironment.getApplication();
    }

    private boolean startedInNewTask() {
        // Takes the next start recorded on the application, checks that it is the test's own
        // Intent and reports whether NEW_TASK was set.
        Intent started = shadowOf(application).getNextStartedActivity();
        assertSame(intent, started);
        return (started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
    }

    @Test
    public void providerRecordsTheApplicationContext() {
        Robolectric.setupContentProvider(InitProvider.class);
        assertSame(application, InitProvider.sDefaultApplicationContext);
    }

    @Test
    public void startsFromActivityOrInANewTaskFromOtherContexts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new LauncherContext(activity).startActivity(intent);
        assertFalse(startedInNewTask());
        // A start from an activity is expected to fill the reset default context with the
        // application context.
        assertSame(application, InitProvider.sDefaultApplicationContext);

        new LauncherContext(application).startActivity(intent);
        assertTrue(startedInNewTask());
    }

    @Test
    public void startsForResultThroughAnAttachedFragment() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        new LauncherContext(fragment).startActivityForResult(intent, 1);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertSame(intent, started.intent);
        // 65537 is 1 shifted left by 16 plus the requested 1: the code expected at the hosting
        // activity, not the plain 1.
        assertEquals(65537, started.requestCode);
    }

    @Test
    public void fallsBackToTheDefaultContextWithoutLiveActivityOrFragment() {
        Robolectric.setupContentProvider(InitProvider.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A finished activity is expected to make the launcher fall back to the default context
        // set up by the provider.
        activity.finish();
        new LauncherContext(activity).startActivityForResult(intent, 1);
        assertTrue(startedInNewTask());
        // The activity's record is expected to hold code -1 instead of 1, so no result is expected
        // back.
        assertEquals(-1, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // A fragment that was never added has no host and is expected to take the same fallback.
        new LauncherContext(new Fragment()).startActivityForResult(intent, 1);
        assertTrue(startedInNewTask());
    }
}
