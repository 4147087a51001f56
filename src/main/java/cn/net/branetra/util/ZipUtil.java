/*
 * Inflates gzip bytes and reads the result as one UTF-8 string.
 */
package cn.net.branetra.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Scanner;
import java.util.zip.GZIPInputStream;

public class ZipUtil {

    /** Gzip bytes as UTF-8 text; "" when they are not gzip. */
    public static String UnZipString(byte[] bytes) {
        try (Scanner scanner = new Scanner(new GZIPInputStream(new ByteArrayInputStream(bytes)), "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        } catch (IOException | RuntimeException e) {
            // Any failure gives "": bytes that are not gzip, null bytes, or empty output, where
            // next() throws.
            return "";
        }
    }
}
