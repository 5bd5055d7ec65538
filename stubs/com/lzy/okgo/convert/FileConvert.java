// Stand-in for OkGo's FileConvert: saves the body of an OkHttp response into a file of a folder.
package com.lzy.okgo.convert;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

public class FileConvert {

    private final String folder;
    private final String fileName;

    public FileConvert(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    public File convertResponse(okhttp3.Response response) throws Throwable {
        String name = fileName;
        if (name == null || name.isEmpty()) {
            // Only the url's last path segment names the file here; OkGo's FileConvert tries the
            // Content-Disposition header first.
            name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        }
        File dir = new File(folder);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create folder " + folder);
        }
        File file = new File(dir, name);
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(body.source());
        } finally {
            response.close();
        }
        return file;
    }
}
