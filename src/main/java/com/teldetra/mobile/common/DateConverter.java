/*
 * Gson adapter that reads and writes Date values as text in the pattern yyyy-MM-dd HH:mm:ss.SSS,
 * building a fresh formatter on each call so no SimpleDateFormat instance is shared between
 * threads.
 */
package com.teldetra.mobile.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateConverter implements JsonDeserializer<Date>,JsonSerializer<Date> {

	@Override
	public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
		Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        try {
                // SimpleDateFormat is lenient by default, so out-of-range parts such as a
                // thirteenth month roll over rather than fail; only text that does not match the
                // pattern reaches the catch.
                date = sdf.parse(json.getAsString());
        } catch (ParseException e) {
                // unparseable dates map to null
        }
        
        return date;
	}

	@Override
	public JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		return new JsonPrimitive(sdf.format(date));
	}
}
