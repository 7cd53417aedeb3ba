/*
 * Converts text and bitmaps to and from Base64 with android.util.Base64 DEFAULT flags, which add
 * line breaks when encoding. Strings go through the platform default charset in both directions.
 */
package com.evnemex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Base64Util {

    public static String strToBase(String strSource) {

        byte[] data = strSource.getBytes();

        return Base64.encodeToString(data, Base64.DEFAULT);

    }

    public static String Base64ToStr(String strBase64) {

        byte[] data = Base64.decode(strBase64, Base64.DEFAULT);

        return new String(data);

    }

    public static String Base64ToStrPLUS(String strBase64PLUS) {

        // Turns each literal PLUS back into '+' before decoding, so input whose plus signs were
        // spelled out as that word decodes normally.
        byte[] data = Base64.decode(strBase64PLUS.replace("PLUS", "+"), Base64.DEFAULT);

        return new String(data);

    }

    public static String EncodeBitmapTobase64(Bitmap image)
    {
        ByteArrayOutputStream baos = new  ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b,Base64.DEFAULT);

        return imageEncoded;

    }

    public static Bitmap DecodeBase64ToBitmap(String input)
    {
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);

        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

    }


}
