/*
 * Static shortcuts: fetch passes the URL to HtmlParser.parse with an empty second argument, and
 * connect delegates to HttpConnection.
 */
package http;

import client.HttpConnection;
import html.Document;
import parser.HtmlParser;

public class Http {

    public static Document fetch(String url){


        return HtmlParser.parse(url,"");
    }

    public static Connection connect(String url){

        return HttpConnection.connect(url);
    }
}
