/*
 * Gson deserializer that reads strings in the form year-month-day hour:minute:second as UTC Dates.
 * Text that does not match the pattern is logged and yields null rather than an exception.
 */
package com.evdaza.bank.di;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        String datestr = json.getAsString();
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateformat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try
        {
            // parse reads from the start of the string and ignores any characters after the
            // matched pattern.
            return dateformat.parse(datestr);
        }
        catch (ParseException e)
        {
           Log.e("Failed to parse Date",e.toString());
        }
        // Callers get null for a malformed value, so Date fields may be null after Gson parsing.
        return null;
    }
}
