/*
 * Reads text from raw resources or from files in the app's private files directory, writes text
 * there, and reports the external storage state. saveToFile and ReadAppFile both build the target
 * as the files directory plus the given name, and each stores that directory in the shared static
 * path first, so text saved under a name is read back under the same name. I/O failures are logged
 * under LOG_FR and reported as null from reads or false from writes.
 */
package com.evnemex.util.FileRwUtil;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileHelper {

    /**
     * Overwritten with the files directory by each call to saveToFile or ReadAppFile, and shared
     * by all callers.
     */
    static String path = "";
    static final String TAG = "LOG_FR";


    /**
     * Returns the whole raw resource as text decoded with the platform default charset, or null if
     * reading fails.
     */
    public static String ReadResourceFile(Context ctx, int intResId) {

        String result = null;
        try {
            InputStream inputStream = ctx.getResources().openRawResource(intResId);
            InputStreamReader inputreader = new InputStreamReader(inputStream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            try {
                String line;
                StringBuilder text = new StringBuilder();
                while ((line = buffreader.readLine()) != null) {
                    text.append(line);
                    // Every line gets a separator, the last one included, so a resource holding
                    // "a\nb" with no trailing newline comes back as "a\nb\n" where the separator
                    // is \n; an empty resource gives "".
                    text.append(System.getProperty("line.separator"));
                }
                result = text.toString();
            } finally {
                buffreader.close();
            }



        } catch (FileNotFoundException e) {
            Log.d(TAG, e.getMessage());
        } catch (IOException e) {
            Log.d(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * isAppend is unboxed, so it must be non-null; true adds to the end of the file and false
     * replaces its content. Returns false after logging if the file cannot be created or written.
     */
    public static boolean saveToFile(Context ctx, String strFileName, String data, Boolean isAppend) {
        String strStorageDirectory = ctx.getFilesDir().toString();

        Log.i(TAG, "strStorageDirectory:" + strStorageDirectory);
        path = strStorageDirectory;
        boolean boolResult = true;
        try {
            // The file is strFileName inside the files directory. ReadAppFile builds it the same
            // way, so both reach the same file.
            File myFile = new File(path, strFileName);

            if (!myFile.exists()) {
                myFile.createNewFile();
            }

            FileOutputStream fOut = new FileOutputStream(myFile, isAppend);
            try {
                // A separator follows every write, so two appends of "x" leave "x\nx\n" and each
                // call forms one line that ReadAppFile returns intact.
                fOut.write((data + System.getProperty("line.separator")).getBytes());
            } finally {
                fOut.close();
            }
        } catch (FileNotFoundException e) {
            boolResult = false;
            Log.d(TAG, e.getMessage());
        } catch (IOException e) {
            boolResult = false;
            Log.d(TAG, e.getMessage());
        }
        return boolResult;
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only a fully mounted volume counts as writable; read-only mounts are accepted only by
        // isExternalStorageReadable.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }


    /**
     * Returns null when the file does not exist or reading fails; otherwise returns the text with
     * a separator after every line, which matches what saveToFile wrote.
     */
    public static String ReadAppFile(Context ctx, String strFileName) {

        String strStorageDirectory = ctx.getFilesDir().toString();

        //로그
        Log.i(TAG, "strStorageDirectory:" + strStorageDirectory);
        path = strStorageDirectory;

        String result = null;
        try {
            FileInputStream fileis;
            fileis = new FileInputStream(new File(path, strFileName));

            InputStreamReader inputreader = new InputStreamReader(fileis);
            BufferedReader buffreader = new BufferedReader(inputreader);
            try {
                String line;
                StringBuilder text = new StringBuilder();
                while ((line = buffreader.readLine()) != null) {
                    text.append(line);
                    text.append(System.getProperty("line.separator"));
                }
                result = text.toString();
            } finally {
                fileis.close();
                buffreader.close();
            }

        } catch (FileNotFoundException e) {
            Log.d(TAG, e.getMessage());
        } catch (IOException e) {
            Log.d(TAG, e.getMessage());
        }
        return result;
    }

}
