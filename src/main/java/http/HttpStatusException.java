/*
 * An IOException that carries the status code and URL of a failed request, which are also appended
 * to the message as ". Status=404, URL=[u]".
 */
package http;

import java.io.IOException;

public class HttpStatusException extends IOException {

    public final String url;
    public final int statusCode;

    public HttpStatusException(String message, int statusCode, String url) {

        super(message + ". Status=" + statusCode + ", URL=[" + url + "]");

        this.statusCode = statusCode;
        this.url = url;
    }



}
