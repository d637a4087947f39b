/*
 * Declares the HTTP connection API: request methods with a flag for whether they send a body, a
 * self-typed base for URL, cookie and header access, form entries, and request and response views.
 * A Connection takes a URL string and fetches a Document.
 */
package http;

import html.Document;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Map;

public interface Connection {

    /**
     * hasBody is true only for POST, PUT and PATCH.
     */
    enum Method{

        GET(false),
        POST(true),
        PUT(true),
        DELETE(false),
        PATCH(true),
        HEAD(false),
        OPTIONS(false),
        TRACE(false);

        public final boolean hasBody;

        Method(boolean hasBody) {

            this.hasBody = hasBody;
        }

        /**
         * Builds a new array on each call, holding all eight constants in declaration order.
         */
        final public static Method[] all() {

            return new Method[] {GET,POST,PUT,DELETE,PATCH,HEAD,OPTIONS,TRACE};
        }

        public final boolean hasBody() {

            return hasBody;
        }
    }

    /**
     * T is the implementing type, so setters return Request or Response and calls can be chained.
     */
    interface Base<T extends Base<T>> {

        URL getUrl();

        T setUrl(URL url);

        Map<String, String> getCookies();

        T setHeader(String name, String value);

        String getHeader(String name);
    }

    /**
     * One form entry: a key with either a plain value or an input stream with a content type.
     */
    interface KeyVal {

        String key();

         InputStream inputStream();

         boolean hasInputStream();

         String contentType();
         String value();
    }

    interface Request extends Base<Request> {

         String method();
         String body();
         Collection<KeyVal> data();

    }

    interface Response extends Base<Response> {

        Document execute() throws IOException;
    }

    Connection setUrl(String url);
    Document get() throws IOException;

}
