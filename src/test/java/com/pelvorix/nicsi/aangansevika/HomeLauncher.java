/*
 * Runs HomeActivity once under Robolectric and prints the service address property, the number of
 * stored districts and the text of each shown TextView.
 */
package com.pelvorix.nicsi.aangansevika;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvorix.nicsi.database.DataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app, HomeActivity, under Robolectric against the service at the address given by
 * -Daangansevika.service.url, and prints what its screen shows. Run by name only (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLauncher {

    @Test
    public void launch() {
        // AsyncTasks run directly on the calling thread, and idling the main looper runs the
        // posted work, so loading is done before anything is printed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home.getMainLooper()).idle();
        System.out.println("Service: " + System.getProperty("aangansevika.service.url", "(the default address)"));
        System.out.println("Districts stored: " + new DataBaseHelper(home).getDistrictDataLocal().size());
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Depth-first walk; Buttons are TextViews too, so their labels are printed.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
