/*
 * Builds a Gson that reads and writes java.util.Date through one custom adapter. Writing formats
 * the date in local time with dateFormat, with no zone suffix. Reading first tries Joda's ISO
 * parser in the default zone. If that throws, it falls back to DateParser with the pattern
 * yyyy-MM-dd HH:mm:ss, and returns null when both fail.
 */
package com.jalverix.doubleexposure.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import com.jalverix.doubleexposure.data.installer.DateParser;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class GsonHelper {
    /**
     * Public and non-final, so reassigning it changes every later format call.
     */
    public static String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS";

    public static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        // Only Date gets the custom adapter; every other type keeps Gson's default handling.
        builder.registerTypeAdapter(Date.class, new WcfCalendarDeserializer());
        return builder.create();
    }

    public static class WcfCalendarDeserializer implements JsonDeserializer<Date>, JsonSerializer<Date> {
        /**
         * Serializes with no zone suffix.
         */
        public static String toWcfString(Date d) {
            return formatWcfDate(d, false);
        }

        public static String formatWcfDate(Date d, boolean withTimeZone) {
            if (d == null) {
                return null;
            }

            // A new SimpleDateFormat is built on each call, using the JVM default zone and locale.
            String str = new SimpleDateFormat(dateFormat).format(d);
            if (withTimeZone) {
                try {
                    TimeZone tz = TimeZone.getDefault();
                    String ms = tz.getDisplayName(false, TimeZone.SHORT);
                    // Keeps the part after '+' in the short zone name, so "GMT+07:00" gives
                    // "+07:00". A name without '+' makes index 1 out of range; that is caught and
                    // logged, and the string returns without a zone.
                    str += "+" + ms.split("\\+")[1];

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return str;
        }

        @Override
        public Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext deserializationContext) throws JsonParseException {
            try {
                String st = jsonElement.getAsString();
                // An empty string returns null without trying either parser.
                if (st != null && st.length() > 0) {

                    // Strings that carry no offset are read in the device's default zone.
                    DateTimeFormatter dtf = ISODateTimeFormat.dateTimeParser().withZone(DateTimeZone.getDefault());
                    DateTime dateTime = dtf.parseDateTime(st);
                    return dateTime.toDate();
                }
                return null;
            }
            catch (Exception e) {
                try {
                    // Any failure above, including a value that is not a string, reaches this
                    // fallback. If this also throws, the result is null.
                    return DateParser.parse(jsonElement.getAsString(), "yyyy-MM-dd HH:mm:ss");
                }
                catch (Exception e1) {
                    e1.printStackTrace();
                    return null;
                }
            }
        }

        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(toWcfString(src));
        }
    }
}
