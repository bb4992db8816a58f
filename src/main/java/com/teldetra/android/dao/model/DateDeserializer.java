package com.teldetra.android.dao.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateDeserializer implements JsonDeserializer<Date> {
	@Override
	public Date deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		Date d = null;
		try {
			// The pattern is the layout of Date.toString(). The formatter uses an English locale,
			// so day and month names match that layout. A new instance per call avoids sharing a
			// non-thread-safe SimpleDateFormat.
			d = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)
					.parse(json.getAsJsonPrimitive().getAsString());
		} catch (ParseException e) {
			// unparseable dates yield null
		}
		return d;

	}
}
