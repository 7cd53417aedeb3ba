/*
 * Fetches a URL's body as text: getContents opens the connection and convertStreamToString reads
 * the stream as UTF-8 line by line. Any IOException, including a malformed URL, yields an empty
 * string, so an empty result can mean either failure or an empty page.
 */
package com.evnemex.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class HttpUtils {

	public static String getContents(String url) {

		String contents = "";

		try {
			URL urlObj = new URL(url);
			URLConnection urlConnection = urlObj.openConnection();
			// Runs on the calling thread, and Android forbids network access on the main thread.
			InputStream is = urlConnection.getInputStream();
			contents = convertStreamToString(is);

		} catch (IOException ioe) {
		}

		return contents;
	}

	private static String convertStreamToString(InputStream is) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			// readLine drops line endings, so '\n' is appended to each line. That turns '\r\n'
			// into '\n' and ends the text with one newline.
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
			// a body cut short is no body: getContents gives "" for it
			throw e;
		} finally {
			// The stream is closed whether reading succeeds or fails.
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
