/*
 * Builds and shows dialogs for one Activity; the variants differ only in what the positive button
 * or a list pick does. That can be finishing the Activity, finishing it with a result Intent,
 * starting another Activity, handing the caller's parameters to ProjObj_AlertDialog.AlertDialogOk,
 * or nothing beyond closing. The constructor stores the Activity and four texts, and the methods
 * read them at call time, so one instance can show the same wording more than once. Each call
 * builds a new dialog and shows it at once without waiting for an answer; the action runs later in
 * the click callback.
 */
package com.evnemex.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

public class AlertDialogCommon {

    private static boolean boolAlertOutcome;

    /**
     * Activity that hosts every dialog; the click handlers call its finish, setResult or
     * startActivity.
     */
    private Activity actSource = null;
    /**
     * Title, message, positive and negative button texts. They are package-private, so code in
     * this package can change them between calls.
     */
    String            strTitle;
    String strMsg;
    String            strOk;
    String            strNo;

    public AlertDialogCommon(final Activity actInput, String strTitleInput, String strMsgInput, String strOkInput, String strNoInput) {

        actSource = actInput;
        strTitle = strTitleInput;
        strMsg = strMsgInput;
        strOk = strOkInput;
        strNo = strNoInput;

    }

    /**
     * A null negative listener in AlertDialog only dismisses the dialog, so "no" leaves the
     * Activity running.
     */
    public void AlertDialog_AppClose() {

        new AlertDialog.Builder(actSource)
                .setTitle(strTitle)
                .setMessage(strMsg)
                .setPositiveButton(strOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        actSource.finish();

                    }
                })
                .setNegativeButton(strNo, null)
                .show();
    }

    /**
     * Unlike the other variants, this uses the platform yes/no strings and alert icon, so strOk
     * and strNo have no effect here.
     */
    public void AlertDialog_AppCloseWithIntent(final Intent iReturn) {

        new AlertDialog.Builder(actSource)
                .setTitle(strTitle)
                .setMessage(strMsg)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // setResult comes before finish, so the Intent reaches the starting
                        // Activity's onActivityResult. One such Intent is the one from
                        // IntentForResult.getFinishAllIntent.
                        actSource.setResult(Activity.RESULT_OK, iReturn);
                        actSource.finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * The Intent starts only on the positive button, and this Activity is not finished, so it
     * stays under the new screen.
     */
    public void AlertDialog_AskOpenIntent(final Intent intentOpen) {

        new AlertDialog.Builder(actSource)
                .setTitle(strTitle)
                .setMessage(strMsg)
                .setPositiveButton(strOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        actSource.startActivity(intentOpen);

                    }
                })
                .setNegativeButton(strNo, null)
                .show();
    }

    /**
     * Each AlertDialog_JobNext overload passes the Activity and its own parameters, unchanged, to
     * the matching AlertDialogOk overload, and only after confirmation.
     */
    public void AlertDialog_JobNext(final String strPara) {

        new AlertDialog.Builder(actSource)
                .setTitle(strTitle)
                .setMessage(strMsg)
                .setPositiveButton(strOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        ProjObj_AlertDialog.AlertDialogOk(actSource,strPara);

                    }
                })
                .setNegativeButton(strNo, null)
                .show();
    }

    /**
     * Shows a pick list instead of buttons, and strMsg is left out because a message would replace
     * the list. The tapped row's zero-based index is passed on, so tapping the third entry gives
     * which = 2.
     */
    public void AlertDialog_JobNext(final String strPara, final String[] arrOptions) {

        AlertDialog.Builder builder = new AlertDialog.Builder(actSource);
        builder.setTitle(strTitle);
        builder.setItems(arrOptions, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                ProjObj_AlertDialog.AlertDialogOk(actSource,strPara, which);

            }
        });
        builder.show();
    }

    /**
     * The parameters are final because the anonymous listener captures them for use when the
     * button is clicked.
     */
    public void AlertDialog_JobNext(final int intJobNumber, final String strPara) {

        new AlertDialog.Builder(actSource)
                .setTitle(strTitle)
                .setMessage(strMsg)
                .setPositiveButton(strOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        ProjObj_AlertDialog.AlertDialogOk(actSource,intJobNumber,strPara);

                    }
                })
                .setNegativeButton(strNo, null)
                .show();
    }

    public void AlertDialog_JobNext(final int intJobNumber, final String strPara, final int intPara) {

        new AlertDialog.Builder(actSource)
                .setTitle(strTitle)
                .setMessage(strMsg)
                .setPositiveButton(strOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        ProjObj_AlertDialog.AlertDialogOk(actSource,intJobNumber,strPara, intPara);

                    }
                })
                .setNegativeButton(strNo, null)
                .show();
    }

    /**
     * The array is captured by reference, so any change made to it before the click is what
     * AlertDialogOk receives.
     */
    public void AlertDialog_JobNext(final String[] arrPara){

        new AlertDialog.Builder(actSource)
                .setTitle(strTitle)
                .setMessage(strMsg)
                .setPositiveButton(strOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        ProjObj_AlertDialog.AlertDialogOk(actSource,arrPara);

                    }
                })
                .setNegativeButton(strNo, null)
                .show();
    }

    /**
     * Notice with a single button. The empty listener leaves only the default dismissal.
     */
    public void AlertDialog_ShowOk() {

        new AlertDialog.Builder(actSource)
                .setTitle(strTitle)
                .setMessage(strMsg)
                .setPositiveButton(strOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .show();

    }
    /**
     * Same single-button notice, except that the click hands the ListView to AlertDialogOk.
     */
    public void AlertDialog_ShowOk(final ListView lvList) {

        new AlertDialog.Builder(actSource)
                .setTitle(strTitle)
                .setMessage(strMsg)
                .setPositiveButton(strOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        ProjObj_AlertDialog.AlertDialogOk(actSource,lvList);
                    }
                })
                .show();

    }



}
