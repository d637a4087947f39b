/*
 * An IOException that records the rejected MIME type and URL. These appear only in toString;
 * getMessage returns just the message that was passed in.
 */
package http;

import java.io.IOException;

public class UnsupportedMimeTypeException extends IOException {

    public final String mimeType;
    public final String url;
    public UnsupportedMimeTypeException(String message, String mimeType, String url) {

        super(message);

        this.mimeType = mimeType;
        this.url = url;
    }

    @Override
    public String toString() {

        return super.toString() + ". Mimetype=" + mimeType + ", URL=" + url;

    }
}
