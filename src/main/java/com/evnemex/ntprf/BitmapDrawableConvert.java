package com.evnemex.ntprf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapDrawableConvert {
    /**
     * 將Drawable轉換為Bitmap
     *
     * @param ctx 傳入Context (可以利用this) 回傳Bitmap
     * @param intDrawable drawable id
     * @return Bitmap
     */
    public static Bitmap DrawableToBitmap(Context ctx, int intDrawable){
       // Returns null when the resource cannot be decoded as a bitmap.
       return BitmapFactory.decodeResource(ctx.getResources(), intDrawable);
    }

    /**
     * 將Bitmap轉換為Drawable
     *
     * @param  ctx 傳入Context (可以利用this)
     * @param  bmpSource Bitmap
     * @return Drawable
     */
    public static Drawable BitmapToDrawable(Context ctx, Bitmap bmpSource){
        // Passing the resources lets the drawable take their screen density for its size.
        return  new BitmapDrawable(ctx.getResources(), bmpSource);
    }


}
