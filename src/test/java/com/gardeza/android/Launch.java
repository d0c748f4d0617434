/*
 * Shared base for the IndexActivity tests. Every test gets a new StubServer that is stopped
 * afterwards. start builds the launcher activity and waits for its startup requests, and settle
 * lets background replies reach the main looper. The launch test prints the visible texts of the
 * screen, its latest dialog and the last toast, checks the tabs, trip rows and push receiver, then
 * draws the screen to a bitmap.
 */
package com.gardeza.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

// The start and its test: IndexActivity on the server stand-in, printed and saved to target/index.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * Robolectric's application, the context for preferences, the database and started-activity
     * checks.
     */
    Application app = RuntimeEnvironment.getApplication();
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * HttpHelper replies come from another thread and are posted to the main looper, which
     * Robolectric runs only when idled; 40 rounds of 25 ms allow about a second.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    static ActivityController<IndexActivity> start() throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs create, start, postCreate, resume and visible, so the startup requests are
        // already under way when settle waits.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        settle();
        return controller;
    }

    static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so only visible texts print.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void launch() throws Exception {
        IndexActivity activity = start().get();
        View screen = activity.getWindow().getDecorView();
        print(screen);
        print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.bottomNavigation)).getChildCount());
        // Two schedule rows plus TripFragment's footer button.
        assertEquals(3, ((ListView) activity.mViewPager.getChildAt(0)).getCount());
        Intent message = new Intent("io.yunba.android.MESSAGE_RECEIVED_ACTION").setPackage(app.getPackageName());
        // The push message action must resolve to PenetrateReceiver within this package.
        assertEquals(PenetrateReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(message, 0).get(0).activityInfo.name);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/index.png"));
    }
}
