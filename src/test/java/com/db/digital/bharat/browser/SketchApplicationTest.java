/*
 * Checks the crash path of the default uncaught exception handler from start to finish. The test
 * feeds the handler an exception that has a cause. It then verifies that the process was killed
 * and that an alarm was scheduled whose pending intent targets DebugActivity with the stack trace
 * in the extra "error". Finally it checks that DebugActivity shows exactly that text.
 */
package com.db.digital.bharat.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SketchApplicationTest {

    @Test
    @SuppressWarnings("removal")
    public void crashSchedulesDebugActivityWithTraceAndKillsProcess() {
        // The handler ends in System.exit(2): stop it there to keep the test JVM alive
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing here turns the exit call into an exception that the test can catch and
                // read the status from.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom", new RuntimeException("inner")));
            fail("the handler should end the process");
        } catch (SecurityException e) {
            assertEquals("exit 2", e.getMessage());
        } finally {
            // Cleared in finally so the exit trap does not outlive this test, whether or not the
            // assertions above pass.
            System.setSecurityManager(null);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        // The next scheduled alarm holds a PendingIntent, and Robolectric's shadow gives back the
        // intent it was built from.
        Intent report = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(DebugActivity.class.getName(), report.getComponent().getClassName());
        String error = report.getStringExtra("error");
        // The trace must name the thrown exception and this test class, which appears in its
        // frames.
        assertTrue(error, error.contains("java.lang.IllegalStateException: boom") && error.contains("SketchApplicationTest"));
        // The cause is printed once, inside the trace of the exception that wraps it
        assertEquals(error, 1, error.split("java.lang.RuntimeException: inner", -1).length - 1);

        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, report).setup().get();
        TextView shown = (TextView) ((ViewGroup) debug.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(error, shown.getText().toString());
    }
}
