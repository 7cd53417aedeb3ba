/*
 * Lets a child screen close its parent as well. The child sets the Intent from getFinishAllIntent
 * as its result. The parent passes what onActivityResult receives to checkIsFinishAll, which
 * finishes the parent when the marker extra is present.
 */
package com.evnemex.util;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class IntentForResult {

    public static String TAG_IS_FINISH_ALL = "IsFinishAll";
    public static String TAG_IS_FINISH_ALL_TRUE = "IsFinishAllTrue";
    public static final int TAG_ACTIVITY_CHILD_NUMBER = 1;

    public static Intent getFinishAllIntent() {

        Intent returnIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_IS_FINISH_ALL, TAG_IS_FINISH_ALL_TRUE);
        returnIntent.putExtras(bundle);

        return returnIntent;

    }

    public static void checkIsFinishAll(AppCompatActivity act, Intent data, int requestCode) {

        // Only request code 1 is checked, and the result code is not looked at.
        if(data != null && requestCode==TAG_ACTIVITY_CHILD_NUMBER) {
            Bundle extras = data.getExtras();
            if (extras != null && TAG_IS_FINISH_ALL_TRUE.equals(extras.getString(TAG_IS_FINISH_ALL))) {
                act.finish();
            }
        }

    }

}
