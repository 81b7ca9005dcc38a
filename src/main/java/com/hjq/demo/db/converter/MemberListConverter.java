/*
 * Lets greenDAO keep a list of MemberEntity in one text column: the list is written out as a JSON
 * string through Gson and rebuilt by parsing that string, with null passed through unchanged both
 * ways.
 */
package com.hjq.demo.db.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.MemberEntity;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

public class MemberListConverter implements PropertyConverter<List<MemberEntity>, String> {

  @Override
  public List<MemberEntity> convertToEntityProperty(String databaseValue) {
    if (databaseValue == null) {
      return null;
    }
    Gson gson = new Gson();
    // The TypeToken subclass carries the generic List<MemberEntity> type to Gson, so the elements
    // come back as MemberEntity objects rather than generic maps.
    return gson.fromJson(databaseValue, new TypeToken<List<MemberEntity>>() {
    }.getType());
  }

  @Override
  public String convertToDatabaseValue(List<MemberEntity> entityProperty) {
    if (entityProperty == null) {
      return null;
    }
    Gson gson = new Gson();
    return gson.toJson(entityProperty);
  }
}
