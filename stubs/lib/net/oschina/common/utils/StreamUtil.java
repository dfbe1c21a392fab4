// Stand-in for the oschina common library (not served): closes streams quietly.
package net.oschina.common.utils;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtil {

    /** Closes each stream that isn't null, ignoring a failure to close. */
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
