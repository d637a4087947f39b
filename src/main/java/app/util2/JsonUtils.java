/*
 * Converts between JSON text and objects through one shared Gson instance.
 */
package app.util2;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JsonUtils {

    public static  Gson jsonParser = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {

        if(jsonParser != null){
            try {

               // Malformed JSON is logged and gives null; other Gson exceptions still propagate,
               // and a null json also comes back as null.
               return  jsonParser.fromJson(json,classOfT);

            } catch (JsonSyntaxException e) {

                e.printStackTrace();

            }
        }

        return null;
    }

    public static String toJson(Object obj) {

        if(jsonParser != null){

            try {

             // Every exception is caught here, so a null result means serialization failed.
             return   jsonParser.toJson(obj);

            } catch (Exception e) {

                e.printStackTrace();


            }
        }

        return null;
    }
}
