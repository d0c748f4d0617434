package com.gardeza.android;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

// The start, and its test: IndexActivity on the server stand-in; prints the screen and saves it to target/index.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    // lets the requests finish and their answers reach the main thread
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    public static ActivityController<IndexActivity> start() throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        settle();
        return controller;
    }

    @Test
    public void launch() throws Exception {
        StubServer server = new StubServer();
        IndexActivity activity = start().get();
        System.out.println("Title: " + activity.getActionBar().getTitle());
        ViewGroup tabs = activity.findViewById(R.id.bottomNavigation);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            System.out.println("Tab: " + ((TextView) tabs.getChildAt(i)).getText());
        }
        ListView trips = (ListView) activity.mViewPager.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals(2, trips.getCount() - trips.getFooterViewsCount());
        for (int i = 0; i < 2; i++) {
            System.out.println("Trip: " + trips.getItemAtPosition(i));
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + (dialog == null ? "" : ((TextView) dialog.findViewById(android.R.id.message)).getText()));
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/index.png"));
        server.stop();
    }
}
