package app.util2;

import json.GsonHelper;
import json.JsonException;

public class JsonUtils {

    public static  GsonHelper jsonParser = new GsonHelper();

    public static <T> T fromJson(String json, Class<T> classOfT) {

        if(jsonParser != null){
            try {

               return  jsonParser.fromJson(json,classOfT);

            } catch (JsonException e) {

                e.printStackTrace();

            }
        }

        return null;
    }

    public static String toJson(Object obj) {

        if(jsonParser != null){

            try {

             return   jsonParser.toJson(obj);

            } catch (Exception e) {

                e.printStackTrace();


            }
        }

        return null;
    }
}
