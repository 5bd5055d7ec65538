/*
 * Creates dir, opens an HttpURLConnection with one timeout for both connect and read, and adds any
 * headers. It then copies the body to the target in 8 KB chunks, and the finally block closes the
 * streams and disconnects on every path.
 */
package app.support;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Downloads a file over HTTP into dir/fileName; a failed download leaves no file behind.
 */
public class FileDownloader {

    /**
     * @param headers request headers, may be null
     * @param timeoutMs connect and read timeout, 0 for 10 s
     * @return true when the whole body was saved
     */
    public static boolean download(String url, String dir, String fileName, Map<String, String> headers, int timeoutMs) {
        File target = new File(dir, fileName);
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // The result of mkdirs is ignored: if the folder can't be made, the FileOutputStream
            // below throws and the catch removes the target.
            new File(dir).mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            // A timeoutMs of 0 or -5 becomes 10000 ms; 3000 stays 3000.
            int timeout = timeoutMs > 0 ? timeoutMs : 10000;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Any status but 200, 204 and 206 among them, counts as a failure; asking for the code
            // is what sends the request.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            // Closing and nulling out first releases the file handle before the delete and keeps
            // the finally block from closing it again.
            DataCodec.closeQuietly(out);
            out = null;
            FileUtils.delete(target);
            return false;
        } finally {
            DataCodec.closeQuietly(in);
            DataCodec.closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
