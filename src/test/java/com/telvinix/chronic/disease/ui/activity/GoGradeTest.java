/*
 * Checks the rating prompt end to end. MainActivity starts GoGradeService, which schedules a
 * java.util.Timer task three minutes ahead, and that task opens GoGradeActivity in a new task. The
 * dialog's buttons then either open an app store or just close. nextTask reaches into the Timer's
 * private queue so the test can check the task's time and run it directly instead of waiting.
 * Which store is chosen depends on Build.MANUFACTURER and on which store packages the shadow
 * package manager reports as installed.
 */
package com.telvinix.chronic.disease.ui.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.support.v7.app.AlertDialog;

import com.telvinix.chronic.disease.ServerSupport;
import com.telvinix.chronic.disease.service.GoGradeService;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import sun.misc.Unsafe;

import static com.telvinix.chronic.disease.ServerSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rating prompt: GoGradeService, GoGradeActivity's dialog and the app store it opens. */
@RunWith(RobolectricTestRunner.class)
public class GoGradeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ServerSupport.freshApp();
    }

    /** The task a java.util.Timer holds next, read from its private queue (no Timer API exposes it). */
    private static TimerTask nextTask(Timer timer) throws Exception {
        // theUnsafe is read by reflection because Unsafe has no public constructor.
        // objectFieldOffset then reads Timer's private fields by offset rather than through
        // setAccessible on them.
        Field f = Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Unsafe unsafe = (Unsafe) f.get(null);
        Object queue = unsafe.getObject(timer, unsafe.objectFieldOffset(Timer.class.getDeclaredField("queue")));
        Field tasks = queue.getClass().getDeclaredField("queue");
        // Index 1, not 0: Timer's task queue is a heap that starts at slot 1, so slot 1 holds the
        // task due next.
        return ((TimerTask[]) unsafe.getObject(queue, unsafe.objectFieldOffset(tasks)))[1];
    }

    /** Opens the prompt as the service does and taps one of its buttons. */
    private GoGradeActivity tap(int button) {
        Intent intent = new Intent(app, GoGradeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GoGradeActivity grade = Robolectric.buildActivity(GoGradeActivity.class, intent).setup().get();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
        return grade;
    }

    private void installPackage(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void assertOpensStore(String store) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), started.getDataString());
        assertEquals(store, started.getPackage());
    }

    @Test
    public void mainStartsTheServiceWhichPromptsThreeMinutesLaterAndOnlyOnce() throws Exception {
        ServerSupport.login("13900000505");
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(GoGradeService.class.getName(), service.getComponent().getClassName());

        // before and after bracket the startCommand call, so the due time must lie 180000 ms
        // (three minutes) after that window. For example, with before 1000 and after 1005, it must
        // fall between 181000 and 181005.
        long before = System.currentTimeMillis();
        ServiceController<GoGradeService> controller = Robolectric.buildService(GoGradeService.class, service)
                .create().startCommand(0, 0);
        long after = System.currentTimeMillis();
        TimerTask task = nextTask(ReflectionHelpers.getField(controller.get(), "timer"));
        assertTrue(task.scheduledExecutionTime() >= before + 180000 && task.scheduledExecutionTime() <= after + 180000);
        // The service is destroyed before the task is run by hand, so the prompt must still open
        // after the service has stopped.
        controller.destroy();
        task.run();
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(GoGradeActivity.class.getName(), prompt.getComponent().getClassName());
        assertTrue((prompt.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        GoGradeActivity grade = Robolectric.buildActivity(GoGradeActivity.class, prompt).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button carries the confirm label, so it is the one that opens a store.
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        // No store package is installed at this point, so confirming only shows a toast that none
        // is installed, closes the prompt and starts nothing.
        assertEquals("未安装应用市场", ShadowToast.getTextOfLatestToast());
        assertTrue(grade.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A second MainActivity start launches no service, so the prompt is offered only once.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void confirmOpensTheMakersStoreElseQqDownloaderAndCancelOnlyCloses() {
        String maker = Build.MANUFACTURER;
        // MANUFACTURER is a static field, so it is restored in finally, keeping later tests in the
        // same JVM unaffected.
        try {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
            installPackage("com.xiaomi.market");
            tap(DialogInterface.BUTTON_NEGATIVE);
            assertOpensStore("com.xiaomi.market");

            // For a maker without its own store package, the generic downloader package installed
            // here is chosen instead.
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Google");
            installPackage("com.tencent.android.qqdownloader");
            tap(DialogInterface.BUTTON_NEGATIVE);
            assertOpensStore("com.tencent.android.qqdownloader");
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }

        // The positive button is cancel: it closes without starting anything and leaves isungrade
        // false.
        GoGradeActivity grade = tap(DialogInterface.BUTTON_POSITIVE);
        assertTrue(grade.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(PreferencesHelper.getBooleanData("isungrade"));
    }
}
