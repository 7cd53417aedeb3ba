package com.evnemex.ntprf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Base64Util {
    public Base64Util(){

    }

    /**
     * 將字串編碼成Base64 String
     *
     * @param strSource 將字串編碼成Base64 String
     * @return  Base 64 string
     */
    public String strToBase(String strSource) {
        // getBytes() uses the platform default charset, and Base64.DEFAULT wraps lines, so the
        // output contains newlines.
        return Base64.encodeToString(strSource.getBytes(),Base64.DEFAULT);
    }

    /**
     * 將Base64字串解碼
     *
     * @param strBase64 將Base64字串解碼
     * @return  Decode後result
     * @see Base64
     */
    public String Base64ToStr(String strBase64) {
        byte[] temp = Base64.decode(strBase64, Base64.DEFAULT);
        return new String(temp);
    }

    /**
     * 將具有PLUS字段的Base64字串解碼
     *
     * @param strBase64PLUS 將Base64字串解碼
     * @return  Decode後result
     * @see Base64
     */
    public String Base64ToStrPLUS(String strBase64PLUS) {
        // Every literal "PLUS" is turned into "+" before decoding; "abPLUScd" becomes "ab+cd".
        // Invalid input still makes decode throw IllegalArgumentException.
        strBase64PLUS = strBase64PLUS.replace("PLUS", "+");
        byte[] temp = Base64.decode(strBase64PLUS, Base64.DEFAULT);
        return new String(temp);
    }


    /**
     * 將Bitmap編碼成Base64 String
     *
     * @param image 將Bitmap編碼成Base64 String
     * @return Base64 字串
     */
    public static String EncodeBitmapTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);

        return imageEncoded;
    }


    /**
     * Decode base64字串到Bitmap
     *
     * @param input Base64字串
     * @return Bitmap
     */
    public static Bitmap DecodeBase64ToBitmap(String input) {
        // The result is null when the bytes are not a decodable image.
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

}
