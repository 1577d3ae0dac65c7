/*
 * Robolectric checks of StartScreenActivity: the permission flow behind the start button, the
 * dialogs chosen from stored preferences, double back to exit and the guide button. Each test
 * writes its preferences before start() builds the activity up to resumed, and each dialog is
 * checked right after that setup returns.
 */
package com.ixlefen.freevideochat.indiangirlsvideocall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ixlefen.freevideochat.indiangirlsvideocall.R;
import com.ixlefen.freevideochat.indiangirlsvideocall.application.MyApplication;

import net.idik.lib.cipher.so.CipherClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenActivityTest {
    /**
     * The same three permissions name the entries of the faked result and form the grant list, in
     * the order of the result codes.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MyApplication.clickCount = 0;
    }

    private StartScreenActivity start() {
        return Robolectric.buildActivity(StartScreenActivity.class).setup().get();
    }

    @Test
    public void startButtonAsksForPermissionsThenOpensTypeOfChat() {
        StartScreenActivity screen = start();
        screen.findViewById(R.id.startvideocall).performClick();
        // The click asks for permissions with request code 3; the faked result below must use the
        // same code.
        assertEquals(3, shadowOf(screen).getLastRequestedPermission().requestCode);
        // Only the system's permission request starts, not the next screen.
        assertNull(shadowOf(screen).getNextStartedActivity().getComponent());

        // Robolectric does not answer a permission request itself, so the callback is called
        // directly with all three denied, which should raise the re-ask dialog.
        screen.onRequestPermissionsResult(3, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please allow these permissions for working this app", shadowOf(dialog).getMessage().toString());
        assertEquals("Grant", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        // After the grant the permission check passes, so the second click skips the request; the
        // permission intent was already taken by the earlier getNextStartedActivity, so this read
        // sees the TypeofChatSelection start.
        shadowOf((Application) context).grantPermissions(PERMISSIONS);
        screen.findViewById(R.id.startvideocall).performClick();
        assertEquals(TypeofChatSelection.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionShowsUpdateDialog() {
        // Version value 5 plus the priority flag: the update dialog is expected with its close
        // button gone and no way to cancel it.
        context.getSharedPreferences(context.getPackageName(), 0).edit().putInt(CipherClient.version_cd(), 5).putBoolean(CipherClient.up_priority(), true).commit();
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StartScreenActivity.UpdateDialog);
        assertEquals(context.getString(R.string.compul), ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.closedialog).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void serviceNoticeBlocksTheScreen() {
        context.getSharedPreferences(context.getPackageName(), 0).edit().putBoolean(CipherClient.servicefg(), true).putInt(CipherClient.version_cd(), 5).commit();
        start();
        // With the service flag also set, the last dialog shown is the barrier rather than the
        // update dialog, though the same version value is stored.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StartScreenActivity.BarrierDialog);
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void secondBackLeaves() {
        StartScreenActivity screen = start();
        // The clock does not move between the two presses, so the second comes at the same instant
        // as the first.
        screen.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void guideButtonOpensCallAdvice() {
        StartScreenActivity screen = start();
        screen.findViewById(R.id.videocallguide).performClick();
        assertEquals(CallAdviceScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
