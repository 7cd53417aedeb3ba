package com.evnemex.fbdata.ap.SF.ad;

public class UserInfoData {
    /**
     * Turns a user id into a Firebase key: lower-cased, with "." replaced by "DOT".
     */
    public static String getTransferUserId(String strUserid){
        String strReturn=strUserid.toLowerCase().replace(".","DOT");
        return strReturn;
    }
}
