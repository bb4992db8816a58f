package com.evdaza.bank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import bankserver.BankServer;
import standin.rest.RestServer;

/**
 * Starts the app as Android does: the manifest's launcher activity (RoutingActivity) through the application class
 * (BaseApplication), with both stand-ins on loopback: the bank server on the port the app's settings name
 * (default_ip/default_port) and the REST stand-in, which rest.base.url points at. The launcher routes at once; the
 * screen it opens is the first one shown: its visible texts are printed and it is written to target/screen.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // as on a device, so Retrofit hands its replies to the main thread
        String vmName = System.setProperty("java.vm.name", "Dalvik");
        RestServer rest = new RestServer(0).start();
        System.setProperty("rest.base.url", rest.baseUrl());
        Context context = ApplicationProvider.getApplicationContext();
        BankServer bank = new BankServer("stubs/bankserver/bank-server.p12", "bankserver",
                Integer.parseInt(context.getString(R.string.default_port)));
        bank.addUser("demo", "Sara", "Karimi", "1234", "0101", 50000000L, "0202", 1200000L);
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            // Only the first activity the launcher started is followed; when it started none, the
            // launcher itself is the screen captured.
            Intent next = shadowOf(launcher).getNextStartedActivity();
            Activity activity = next == null ? launcher : Robolectric.buildActivity(Class.forName(next.getComponent()
                    .getClassName()).asSubclass(Activity.class), next).setup().get();
            // Half a second of main-looper time lets posts and replies handed to the main thread
            // update the screen before it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            View root = activity.getWindow().getDecorView();
            System.out.println(activity.getClass().getSimpleName() + ": " + StartPathTest.texts(root, new ArrayList<>()));
            // A view not laid out has zero width or height, which createBitmap rejects, so each
            // side is at least 1 pixel.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            bank.stop();
            rest.stop();
            // vmName holds what setProperty returned, the name before this test changed it.
            System.setProperty("java.vm.name", vmName);
        }
    }
}
