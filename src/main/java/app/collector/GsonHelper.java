/*
 * Wraps one Gson instance that reads and writes java.util.Date values as UTC timestamps with
 * millisecond precision and a literal Z suffix. Every conversion call is routed through the
 * instrumentation helper. The constructor registers the date adapter before building, so the
 * adapter applies to all four conversion methods.
 */
package app.collector;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.TimeZone;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Wrapper for GSON helper methods, with a UTC date adapter registered.
 */
@SuppressWarnings("unused")
@Instrumented
public class GsonHelper {

    // GSON builder
    private com.google.gson.GsonBuilder builder = null;
    // Current GSON instance for JSON <-> object conversion
    private com.google.gson.Gson gson = null;

    public GsonHelper() {
        builder = new com.google.gson.GsonBuilder();
        // Registered before create(), because a Gson that is already built does not pick up later
        // builder changes.
        builder.registerTypeAdapter(java.util.Date.class, new DateAdapter());
        gson = builder.create();
    }

    private static class DateAdapter implements com.google.gson.JsonDeserializer<Date>, com.google.gson.JsonSerializer<Date> {

        /**
         * Shared by every call on this adapter. SimpleDateFormat keeps mutable state, so both
         * methods lock it before use.
         */
        private final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        private DateAdapter() {
            // The pattern writes Z as plain text, so the zone is fixed to UTC to make the output
            // match that suffix. Parsing also reads the text as UTC.
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public synchronized Date deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
            try {
                synchronized (formatter) {
                    return formatter.parse(json.getAsString());
                }
            } catch (java.text.ParseException e) {
                // A string that does not match the pattern, such as one without milliseconds, is
                // reported as a Gson syntax error that carries the raw text.
                throw new com.google.gson.JsonSyntaxException(json.getAsString(), e);
            }
        }

        @Override
        public synchronized com.google.gson.JsonElement serialize(Date src, Type typeOfSrc, com.google.gson.JsonSerializationContext context) {
            synchronized (formatter) {
                String dateFormatAsString = formatter.format(src);
                return new com.google.gson.JsonPrimitive(dateFormatAsString);
            }
        }
    }

    /**
     * Takes a Type rather than a Class, so callers can pass generic types such as the type from a
     * Gson TypeToken.
     */
    public <T> T fromReader(Reader reader, Type classOfT) {
        return (gson instanceof com.google.gson.Gson) ? GsonInstrumentation.fromJson(gson, reader, classOfT) : gson.fromJson(reader, classOfT);
    }

    public <T> T fromString(String content, Type classOfT) {
        return (gson instanceof com.google.gson.Gson) ? GsonInstrumentation.fromJson(gson, content, classOfT) : gson.fromJson(content, classOfT);
    }

    public String toJson(Object src) {
        return (gson instanceof com.google.gson.Gson) ? GsonInstrumentation.toJson(gson, src) : gson.toJson(src);
    }

    public void toJsonWriter(Object src, Writer writer) {
        if (gson instanceof com.google.gson.Gson) {
            GsonInstrumentation.toJson(gson, src, writer);
        } else {
            gson.toJson(src, writer);
        }
    }
}
