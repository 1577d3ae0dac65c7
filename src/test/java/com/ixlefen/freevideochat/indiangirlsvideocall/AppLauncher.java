package com.ixlefen.freevideochat.indiangirlsvideocall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixlefen.freevideochat.indiangirlsvideocall.activity.DisclaimerScreen;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.SplashScreen;
import com.ixlefen.freevideochat.indiangirlsvideocall.activity.StartScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a device would (README: the start command): the application from the
 * manifest, then SplashScreen, running the main looper and printing each screen that comes to the
 * front with its visible texts, until the disclaimer or the start screen shows. With
 * -Dlauncher.accept=true it ticks both disclaimer boxes and accepts, and goes on to the start screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        Activity screen = show(Robolectric.buildActivity(SplashScreen.class).setup().get());
        while (!(screen instanceof StartScreenActivity)) {
            if (screen instanceof DisclaimerScreen) {
                if (!Boolean.getBoolean("launcher.accept")) {
                    return;
                }
                ((CheckBox) screen.findViewById(R.id.first_check)).setChecked(true);
                ((CheckBox) screen.findViewById(R.id.second_check)).setChecked(true);
                screen.findViewById(R.id.randomvc).performClick();
                System.out.println("  (ticked both boxes, tapped accept)");
            }
            Activity from = screen;
            Intent[] next = new Intent[1];
            TestUtil.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 15000);
            screen = show(Robolectric.buildActivity(classOf(next[0]), next[0]).setup().get());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        return screen;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
