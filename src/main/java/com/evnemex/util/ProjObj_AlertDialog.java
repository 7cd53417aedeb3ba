/*
 * Static handlers named for a dialog's OK action. Two overloads route a job number to a job
 * method, two show a long Toast confirming an added song, and the ListView and String-array
 * overloads have empty bodies.
 */
package com.evnemex.util;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Toast;

public class ProjObj_AlertDialog {

    //Callback Method----Begin

    public static void AlertDialogOk(Activity actInput, int intJobNumber, String strPara) {
        // Only job number 1 is dispatched; any other number is ignored.
        if (intJobNumber==1)
            JobParaStr1(actInput, strPara);
    }

    public static void AlertDialogOk(Activity actInput, int intJobNumber, String strPara, int intPara) {
        if (intJobNumber==1)
            JobParaStrInt1(actInput, strPara, intPara);
    }


    //Callback Jobs----Begin
    public static void JobParaStr1(Activity actInput, String strPara) {
    }

    public static void JobParaStrInt1(Activity actInput, String strPara, int intPara) {
    }
    //Callback Jobs----End



    public static void AlertDialogOk(Activity actInput, String strPara){
        Toast.makeText(actInput, "Song Added:"+strPara, Toast.LENGTH_LONG).show();
    }

    public static void AlertDialogOk(Activity actInput, String strPara, int intPara){
        // For example, strPara "Intro" with intPara 3 shows "Song Added:Intro,Selected:3".
        Toast.makeText(actInput, "Song Added:"+strPara+",Selected:"+String.valueOf(intPara), Toast.LENGTH_LONG).show();
    }

    public static void AlertDialogOk(Activity actInput, ListView lvList){
    }

    public static void AlertDialogOk(Activity actInput, String[] arrPara) {
    }
}
