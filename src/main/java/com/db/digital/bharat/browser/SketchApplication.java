/*
 * Replaces the process-wide default crash handler when the application starts. On any uncaught
 * throwable, it turns the stack trace into text with getStackTrace. It then uses AlarmManager to
 * schedule DebugActivity carrying that text in the "error" extra, and ends the process.
 */
package com.db.digital.bharat.browser;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class SketchApplication extends Application {
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    @Override
    public void onCreate() {
        // Keeps the previous default handler so it can still be called after the replacement is
        // installed.
        this.uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // On a crash, schedule DebugActivity with the stack trace and kill the process
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                Intent intent = new Intent(SketchApplication.this.getApplicationContext(), DebugActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("error", SketchApplication.this.getStackTrace(e));
                // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
                PendingIntent pendingIntent = PendingIntent.getActivity(SketchApplication.this.getApplicationContext(), 11111, intent, PendingIntent.FLAG_ONE_SHOT);
                AlarmManager mgr = (AlarmManager) SketchApplication.this.getSystemService(Context.ALARM_SERVICE);
                // For ELAPSED_REALTIME_WAKEUP the trigger is counted from boot, so 1000 ms has
                // already passed and the alarm fires as soon as it is set.
                mgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000L, pendingIntent);
                // The alarm is held by the system alarm service, so it still fires after this
                // process is killed.
                Process.killProcess(Process.myPid());
                System.exit(2);
                SketchApplication.this.uncaughtExceptionHandler.uncaughtException(thread, e);
            }
        });
        super.onCreate();
    }

    private String getStackTrace(Throwable e) {
        Writer result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        // printStackTrace prints the chained causes too
        e.printStackTrace(printWriter);
        String stacktraceAsString = result.toString();
        // Closing comes after toString has already copied the text, so the returned string is not
        // affected.
        printWriter.close();
        return stacktraceAsString;
    }
}
