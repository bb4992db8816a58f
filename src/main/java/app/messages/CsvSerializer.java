/*
 * Turns a RequestLog into one text line and back by reflection. toCsv reads each field named by
 * getPropertyNames() from the object, writes nulls and empty strings as NULL, escapes commas, and
 * puts the key from buildLogLine in front. fromCsv builds a new instance with the no-argument
 * constructor, takes the field list for the version passed in, and parses each comma-separated
 * token according to its field's declared type.
 */
package app.messages;

import com.teldetra.mb.android.dao.model.RequestLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.StringTokenizer;

/**
 * Writes a RequestLog as "version$TYPE$v1,v2,...", with values in getPropertyNames order. Reads
 * values back using the property list for a given version. A comma inside a value is written as
 * ",,;", which a line whose values hold no comma never contains, so such lines read as before.
 */
class CsvSerializer<T extends RequestLog> {

    private final String SEPARATOR = ",";
    private final String ESCAPED_SEPARATOR = ",,;";
    private final String NULL_VALUE = "NULL";

    CsvSerializer() {
    }

    String toCsv(T request, Class<T> clazz) throws IllegalArgumentException, IOException, NoSuchFieldException, IllegalAccessException {
        // if property names are not provided yet then throw an exception
        if (request.getPropertyNames() == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " should provide its property names");
        }
        String[] props = request.getPropertyNames();

        StringBuilder log = new StringBuilder();

        // turn properties into csv
        for (int i = 0; i < props.length; i++) {
            String fieldName = props[i];
            // getDeclaredField sees only fields declared in clazz itself, so a property inherited
            // from a superclass raises NoSuchFieldException; setAccessible lets private fields be
            // read.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            Object fieldValue = field.get(request);

            // Null and empty strings both become NULL; fromCsv turns NULL, in any letter case,
            // back into an empty string for non-numeric fields.
            if (fieldValue == null || (fieldValue instanceof String && (fieldValue).toString().length() == 0)) {
                log.append(NULL_VALUE);
            } else {
                log.append(fieldValue.toString().replace(SEPARATOR, ESCAPED_SEPARATOR));
            }
            // No separator follows the last value, so three properties give v1,v2,v3.
            if (i < (props.length - 1))
                log.append(SEPARATOR);
        }


        return buildLogLine(request, log.toString());
    }

    T fromCsv(String csv, int version, Class<T> clazz) throws IllegalArgumentException, IllegalAccessException, InstantiationException, NoSuchFieldException {
        if (csv == null || csv.length() == 0) {
            throw new IllegalArgumentException("Invalid request log CSV data");
        }
        T request = clazz.newInstance();
        // The field list comes from the version argument, not the current one, so a line written
        // earlier maps its tokens to the fields it was written with.
        String[] props = request.getPropertyNames(version);

        String value;
        boolean escaped = csv.contains(ESCAPED_SEPARATOR);
        // Escaped commas become NUL before splitting and are restored in each token, e.g.
        // "7,a,,;b" splits into "7" and "a\0b", which reads back as "a,b". StringTokenizer drops
        // empty tokens, so adjacent separators never yield an empty value.
        StringTokenizer st = new StringTokenizer(escaped ? csv.replace(ESCAPED_SEPARATOR, "\0") : csv, SEPARATOR);
        for (String propName : props) {
            if (st.hasMoreElements()) {
                value = st.nextToken();
                if (escaped)
                    value = value.replace("\0", SEPARATOR);
            } else {
                // A line with fewer tokens than properties leaves the rest empty: a boolean field
                // becomes false, a string field becomes "", and a numeric field makes its parse
                // method throw NumberFormatException.
                value = "";
            }

            Field field = clazz.getDeclaredField(propName);
            field.setAccessible(true);

            Class<?> fType = field.getType();
            if (fType.equals(Long.class) || fType.equals(long.class)) {
                field.set(request, Long.parseLong(value));
            } else if (fType.equals(Integer.class) || fType.equals(int.class)) {
                field.set(request, Integer.parseInt(value));
            } else if (fType.equals(Double.class) || fType.equals(double.class)) {
                field.set(request, Double.parseDouble(value));
            } else if (fType.equals(Boolean.class) || fType.equals(boolean.class)) {
                field.set(request, Boolean.parseBoolean(value));
            } else {
                if (value.equalsIgnoreCase(NULL_VALUE)) {
                    field.set(request, "");
                } else {
                    field.set(request, value);
                }
            }
        }

        return request;
    }


    private String buildLogLine(RequestLog request, String csv) throws IOException {
        // For example, version 2 and a type named LOGIN give the key "2$LOGIN$" ahead of the
        // values.
        String key = String.valueOf(request.getVersion()) + "$" + request.getType().name() + "$";
        return key + csv;
    }

    private String toGetterName(String propName) {
        // For example, "fooBar" becomes "getFooBar"; an empty name makes substring throw.
        return "get" + propName.substring(0, 1).toUpperCase() + propName.substring(1);
    }

    private String passThrough(String value) {
        return value;
    }

}
