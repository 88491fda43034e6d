/*
 * Builds a multipart/form-data POST body in memory and then sends it in one request. addFormField
 * and addFilePart each append one part, opened by the shared boundary line, to the body buffer.
 * finish appends the closing boundary, sends the buffered bytes with a fixed Content-Length and
 * reads the reply. The parts must all be added before finish is called, because finish sends
 * exactly what the buffer holds at that moment.
 */
package com.quavoro.gif;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;

/**
 * A multipart/form-data POST: the fields and files are added to the body in order, and finish()
 * sends it and returns the server's answer as text.
 */
public class MultipartHttpRequest {
    private static final String LINE_FEED = "\r\n";

    private final URL url;
    private final String charset;
    /**
     * The same boundary separates the parts in the body and is named in the Content-Type header by
     * finish, so the two always match.
     */
    private final String boundary = "----GifBoundary" + System.currentTimeMillis();
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    public MultipartHttpRequest(String requestUrl, String charset) throws IOException {
        this.url = new URL(requestUrl);
        this.charset = charset;
    }

    public void addFormField(String name, String value) throws IOException {
        write("--" + boundary + LINE_FEED
                + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_FEED
                + "Content-Type: text/plain; charset=" + charset + LINE_FEED + LINE_FEED
                + value + LINE_FEED);
    }

    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        byte[] bytes = Files.readAllBytes(uploadFile.toPath());
        String fileName = uploadFile.getName();
        // The type is guessed from the file name's extension, so "hello.gif" gives image/gif; an
        // unknown extension gives null, and the part is then sent as application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(fileName);
        write("--" + boundary + LINE_FEED
                + "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"" + LINE_FEED
                + "Content-Type: " + (type != null ? type : "application/octet-stream") + LINE_FEED + LINE_FEED);
        // The file bytes are copied raw rather than through the charset, so binary content reaches
        // the server unchanged.
        body.write(bytes);
        write(LINE_FEED);
    }

    /** Sends the request; an HTTP status other than 200 is thrown as an IOException. */
    public String finish() throws IOException {
        // The boundary with a trailing "--" ends the body.
        write("--" + boundary + "--" + LINE_FEED);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // The length is taken after the closing boundary has been written, so it counts every
            // byte that writeTo sends next.
            connection.setFixedLengthStreamingMode(body.size());
            try (OutputStream out = connection.getOutputStream()) {
                body.writeTo(out);
            }
            int status = connection.getResponseCode();
            // Only 200 counts as success here; any other code, 201 included, is thrown.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("Server returned status " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                // The reply is decoded with the same charset that was used to encode the request.
                return new String(in.readAllBytes(), charset);
            }
        } finally {
            // Runs after the return and also after an exception.
            connection.disconnect();
        }
    }

    private void write(String text) throws IOException {
        body.write(text.getBytes(charset));
    }
}
