/*
 * Lets Room keep a List<String> in one text column by writing it as a JSON array with Gson and
 * parsing it back into a List<String> with the shared Gson from GsonFactory.
 */
package com.galdarix.mainlib.db.typeconvert;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdarix.baselib.httpbase.factroy.GsonFactory;

import java.lang.reflect.Type;
import java.util.List;

public class StringConverter {

    //泛型类型转换关系
    @TypeConverter
    public String toJson2(List<String> datas){
        Gson gson = new Gson();
        String json = gson.toJson(datas);
        return json;
    }
    @TypeConverter
    public List<String> fromJson2(String json){
        // json to list
        Type listType = TypeToken.getParameterized(List.class, String.class).getType();
        return GsonFactory.createGson().fromJson(json,listType);
    }

}
