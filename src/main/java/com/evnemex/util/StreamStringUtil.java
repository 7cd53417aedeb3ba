/*
 * Wraps a string's UTF-8 bytes in an in-memory stream so the string can be passed where an
 * InputStream is expected; for example, "é" yields two bytes.
 */
package com.evnemex.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StreamStringUtil {

    public static InputStream StringToStream(String strInput) {
        InputStream inputStream = new ByteArrayInputStream(strInput.getBytes(StandardCharsets.UTF_8));

        return inputStream;
    }


}
