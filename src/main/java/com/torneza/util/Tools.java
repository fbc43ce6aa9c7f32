/*
 * Static helpers for blank checks on strings, trimming that lets null through, and reading a
 * stream fully into a byte array.
 */
package com.torneza.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Tools {

    /**
     * True for null, "" and text that is only white space.
     */
    public static boolean isEmpty(String str) {
        // String.trim removes only characters up to U+0020, so other Unicode spaces count as text.
        return str == null || str.trim().length() == 0;
    }

    /**
     * Null stays null.
     */
    public static String trim(String str) {
        return str == null ? null : str.trim();
    }

    public static byte[] streamToBytes(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        // Reads until read returns -1 at end of stream; the caller keeps the stream and must close
        // it.
        while ((len = is.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
