package com.jalverix.doubleexposure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalverix.standin.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start command: starts the launcher activity with the stand-in server, follows each screen it opens,
 *  prints its view tree and writes target/screenshots/N-Activity.png.  mvn -B test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Outside Maven: java -cp <test classpath> com.jalverix.doubleexposure.StartApp (from the project folder, after mvn test-compile). */
    public static void main(String[] args) {
        String tls = System.getProperty("buildDir", "target") + "/tls/";
        System.setProperty("jdk.net.hosts.file", System.getProperty("jdk.net.hosts.file", tls + "hosts"));
        System.setProperty("javax.net.ssl.trustStore", System.getProperty("javax.net.ssl.trustStore", tls + "truststore.p12"));
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("standin.keystore", System.getProperty("standin.keystore", tls + "server.p12"));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (entry.contains("android-all")) System.setProperty("robolectric.dependency.dir", new File(entry).getParent());
        }
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    /** A real install is signed: give the app under Robolectric a signing certificate too (MainActivity reads it). */
    public static void installSigned() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("30820122")};
    }

    @Test
    public void start() throws Exception {
        StandInServer.ensureStarted();
        installSigned();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            Intent[] next = new Intent[1];
            idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 6000);
            View root = activity.getWindow().getDecorView();
            StringBuilder sb = new StringBuilder();
            dump(root, 0, sb);
            System.out.println("=== screen " + screen + ": " + activity.getClass().getName() + " ===\n" + sb);
            File png = new File(System.getProperty("screenshots.dir", "target/screenshots"), screen + "-" + activity.getClass().getSimpleName() + ".png");
            png.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
            intent = next[0];
        }
    }

    /** Waits until the stand-in has had no request for 300 ms. A request that a previous test's screens send late, with
     *  that test's token, would otherwise meet the next reset, be refused as logged out and clear the next session. */
    public static void settle() throws InterruptedException {
        for (int seen = -1; seen != StandInServer.state().requests().size(); Thread.sleep(300)) {
            seen = StandInServer.state().requests().size();
        }
    }

    /** Runs the main looper until the condition holds or the time (ms, real time: network calls run on other threads) is up. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    public static void dump(View v, int depth, StringBuilder sb) {
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(" (not visible)");
        sb.append('\n');
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1, sb);
        }
    }
}
