/*
 * A title-less dialog that shows a help text passed in by its caller, plus an offline notice whose
 * visibility follows the online flag fixed at construction; the close button only dismisses it.
 */
package com.evnemex.ntad.NtAdAlertDialogCustom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evnemex.ntad.R;

/**
 * Shows a page's help text with a button that closes it. Without a network it adds a line saying
 * so.
 */
public class CustomDialogHelp extends Dialog {

    private final boolean isOnline;
    private final String strMessage;

    public CustomDialogHelp(Context ctx, boolean isOnline, String strMessage) {
        super(ctx);
        this.isOnline = isOnline;
        this.strMessage = strMessage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The framework only accepts a window feature request before content is set, so this call
        // has to come ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_help);

        ((TextView) findViewById(R.id.TvHelpMessage)).setText(strMessage);
        // GONE rather than INVISIBLE, so that when online the notice takes no room and the message
        // sits directly above the button.
        findViewById(R.id.TvHelpOffline).setVisibility(isOnline ? View.GONE : View.VISIBLE);
        findViewById(R.id.BtnHelpClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
