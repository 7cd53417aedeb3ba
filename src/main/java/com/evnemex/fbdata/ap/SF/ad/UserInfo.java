package com.evnemex.fbdata.ap.SF.ad;

import android.content.Context;
import android.util.Log;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;

public class UserInfo {
    String TAG="LOG_FBA";
    Context ctx;
    ValueEventListener FB_CHILD_SubCountLnr=new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            String strSubCount = String.valueOf(dataSnapshot.getValue());
            Log.i(TAG, "SubCount Write in:" + strSubCount);
            PreferenceUsage mPreferenceUsage = new PreferenceUsage(ctx, ProjObj_PU.PRES_NAME);
            mPreferenceUsage.writeSingleStringVar(RewardAd.TAG_SUB_COUNT, strSubCount);
        }

        @Override
        public void onCancelled(FirebaseError firebaseError) {

        }
    };
    ValueEventListener FB_CHILD_SubDateLnr=new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            String strSubDate = String.valueOf(dataSnapshot.getValue());
            Log.i(TAG, "SubDate:" + strSubDate);
            PreferenceUsage mPreferenceUsage = new PreferenceUsage(ctx, ProjObj_PU.PRES_NAME);
            mPreferenceUsage.writeSingleStringVar(RewardAd.TAG_SUB_DATE, strSubDate);
        }

        @Override
        public void onCancelled(FirebaseError firebaseError) {

        }
    };

    public UserInfo(Context ctxInput,String strUserid){
        ctx=ctxInput;

        String strUserPath = RewardAd.FB_URL_AP_SF_REWARD_USER +"/"+ UserInfoData.getTransferUserId(strUserid);
        Log.i(TAG,"URL:"+strUserPath);
        Firebase.setAndroidContext(ctx);
        Firebase mFBU= new Firebase(strUserPath);
        mFBU.child(RewardAd.TAG_SUB_COUNT).addValueEventListener(FB_CHILD_SubCountLnr);//有資料變動就會觸發
        mFBU.child(RewardAd.TAG_SUB_DATE).addValueEventListener(FB_CHILD_SubDateLnr);
    }

    public boolean checkUserExist(){
        boolean boolReturn;
        boolReturn=false;
        return boolReturn;
    }
}
