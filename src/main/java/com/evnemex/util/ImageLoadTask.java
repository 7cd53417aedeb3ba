/*
 * Downloads one image off the main thread and shows it in an ImageView. doInBackground fetches the
 * URL with an Apache HTTP GET and decodes the bytes into a Bitmap. onPostExecute then runs on the
 * UI thread and sets the image, first passing it through ShapeRound.getRoundedCornerBitmap with 25
 * when isRoundCorner is true. As an AsyncTask, an instance can be executed only once.
 */
package com.evnemex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

    /**
     * Stays false with the two-argument constructor.
     */
    public Boolean isRoundCorner = false;
    /**
     * Set on the worker thread once decoding finishes without an exception. It is true even if
     * decodeStream returned null.
     */
    public Boolean isFinishDownload = false;
    private String url;
    private ImageView imageView;

    public ImageLoadTask(String url, ImageView imageView, Boolean isRoundCorner) {
        this.url = url;
        this.imageView = imageView;
        this.isRoundCorner = isRoundCorner;
    }

    public ImageLoadTask(String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {

        Bitmap myBitmap = null;

        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(url);
        HttpResponse response;

        try {
            response = httpclient.execute(httpget);
            HttpEntity entity = response.getEntity();
            // Buffers the whole response in memory, so the decoder reads from a complete stream.
            BufferedHttpEntity buf = new BufferedHttpEntity(entity);
            InputStream is = buf.getContent();
            // decodeStream returns null for content it cannot decode, such as an HTML error page.
            myBitmap = BitmapFactory.decodeStream(is);
            isFinishDownload = true;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return myBitmap;
    }

    public boolean getIsFinish() {

        return this.isFinishDownload;

    }

    public void setImage(Bitmap result) {
        Log.i("LOG_II", "Setting Image Visible");
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        // On the rounded path a null result leaves the current image in place; on the plain path
        // null clears the ImageView.
        if (isRoundCorner) {
            if (result != null) imageView.setImageBitmap(ShapeRound.getRoundedCornerBitmap(result, 25));
        } else {
            imageView.setImageBitmap(result);
        }
    }
}
