package com.torneza.util;

import java.io.Closeable;
import java.io.IOException;

public class IoStreamUtils {

    /**
     * Closes the stream; a null stream or a failing close is ignored.
     */
    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
