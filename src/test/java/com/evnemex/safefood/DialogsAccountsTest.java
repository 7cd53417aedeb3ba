/*
 * Drives AlertDialogCommon by opening a dialog and pressing a button on whichever dialog is
 * newest, then checks what the activity started, toasted, returned or whether it is finishing. It
 * also checks when IntentForResult finishes an activity, how account names are read and stored by
 * both the util and ntad copies of GooglePlayAccount and PermissionUtil, and how permission
 * results are judged. JUnit builds a new test instance per method, so each test gets a fresh
 * ActivityBlog and dialogs object, and finishing in one test does not carry over to the next.
 */
package com.evnemex.safefood;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import com.evnemex.util.AlertDialogCommon;
import com.evnemex.util.IntentForResult;
import com.evnemex.util.GooglePlayAccount.GooglePlayAccount;
import com.evnemex.util.permission.PermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class DialogsAccountsTest {

    final ActivityBlog activity = Robolectric.buildActivity(ActivityBlog.class).setup().get();
    final AlertDialogCommon dialogs = new AlertDialogCommon(activity, "Title", "Message", "OK", "No");

    /**
     * Always acts on the dialog most recently shown, so each call must follow the call that opened
     * it; idling the main looper lets posted work such as toasts and dismissal finish before the
     * asserts.
     */
    void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void dialogsDoWhatTheirButtonsSay() {
        Intent open = new Intent(Intent.ACTION_VIEW);
        dialogs.AlertDialog_AskOpenIntent(open);
        // Cancelling must start nothing; confirming must start the very same Intent object, which
        // assertSame checks by identity.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialogs.AlertDialog_AskOpenIntent(open);
        press(DialogInterface.BUTTON_POSITIVE);
        assertSame(open, shadowOf(activity).getNextStartedActivity());

        // The toast text follows the pattern "Song Added:" plus the name, and the list variant
        // appends ",Selected:" plus the clicked position, here 1.
        dialogs.AlertDialog_JobNext("Song");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Song Added:Song", ShadowToast.getTextOfLatestToast());
        dialogs.AlertDialog_JobNext("Song", new String[]{"a", "b"});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("Song Added:Song,Selected:1", ShadowToast.getTextOfLatestToast());

        // The plain OK dialog only closes itself; it must neither stay showing nor finish the
        // activity.
        dialogs.AlertDialog_ShowOk();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        // Closing with an intent sets RESULT_OK, hands back the exact intent and only then
        // finishes the activity.
        Intent result = IntentForResult.getFinishAllIntent();
        dialogs.AlertDialog_AppCloseWithIntent(result);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertSame(result, shadowOf(activity).getResultIntent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appCloseFinishesOnlyOnOk() {
        // Run negative first, since once the activity is finishing the positive case cannot be
        // told apart.
        dialogs.AlertDialog_AppClose();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        dialogs.AlertDialog_AppClose();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishAllNeedsTheChildRequestAndItsExtra() {
        // Three cases must leave the activity running: request code 2 in place of the child
        // request code, an extra whose value is "no", and a null intent.
        IntentForResult.checkIsFinishAll(activity, IntentForResult.getFinishAllIntent(), 2);
        IntentForResult.checkIsFinishAll(activity, new Intent().putExtra(IntentForResult.TAG_IS_FINISH_ALL, "no"), 1);
        IntentForResult.checkIsFinishAll(activity, null, 1);
        assertFalse(activity.isFinishing());

        // Only the finish-all intent returned under TAG_ACTIVITY_CHILD_NUMBER finishes the
        // activity.
        IntentForResult.checkIsFinishAll(activity, IntentForResult.getFinishAllIntent(), IntentForResult.TAG_ACTIVITY_CHILD_NUMBER);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accountsAreReadAndStored() {
        // With no account on the device both copies return an empty string.
        assertEquals("", GooglePlayAccount.getAccountBeforeAt(activity));
        assertEquals("", com.evnemex.ntad.NtAdGooglePlayAccount.GooglePlayAccount.getAccountBeforeAt(activity));
        // Robolectric's AccountManager gains a Google account; the stored form expected below is
        // only the part before the @, "some.one".
        shadowOf(AccountManager.get(activity)).addAccount(new Account("some.one@gmail.com", "com.google"));

        // A refused result must store nothing, so the preference still reads empty; a granted one
        // stores the name.
        PermissionUtil.processAfterResult_Account(activity, false, activity.getResources());
        assertEquals("", GooglePlayAccount.getAccountFromPreference(activity));
        PermissionUtil.processAfterResult_Account(activity, true, activity.getResources());
        assertEquals("some.one", GooglePlayAccount.getAccountFromPreference(activity));

        // The ntad copy stores into its own preference, which only its own GooglePlayAccount reads
        // back.
        com.evnemex.ntad.NtAdPms.PermissionUtil.processAfterResult_Account(activity, true, activity.getResources());
        assertEquals("some.one", com.evnemex.ntad.NtAdGooglePlayAccount.GooglePlayAccount.getAccountFromPreference(activity));
    }

    @Test
    public void permissionResultsAndTheirToasts() {
        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        // An empty result array counts as not granted, and one denied entry among grants is enough
        // to fail.
        assertFalse(PermissionUtil.verifyPermissions(new int[0]));
        assertFalse(PermissionUtil.verifyPermissions(new int[]{granted, denied}));
        assertTrue(PermissionUtil.verifyPermissions(new int[]{granted, granted}));
        assertFalse(com.evnemex.ntad.NtAdPms.PermissionUtil.verifyPermissions(new int[0]));
        assertFalse(com.evnemex.ntad.NtAdPms.PermissionUtil.verifyPermissions(new int[]{denied}));
        assertTrue(com.evnemex.ntad.NtAdPms.PermissionUtil.verifyPermissions(new int[]{granted}));

        // Each outcome shows its own string resource as a toast, and the latest toast is compared
        // with it.
        PermissionUtil.processAfterResult(activity, true, activity.getResources());
        assertEquals(activity.getString(R.string.request_result_success), ShadowToast.getTextOfLatestToast());
        PermissionUtil.processAfterResult(activity, false, activity.getResources());
        assertEquals(activity.getString(R.string.request_result_failed), ShadowToast.getTextOfLatestToast());
    }
}
