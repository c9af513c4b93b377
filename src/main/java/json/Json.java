package json;

import org.jose4j.json.internal.json_simple.parser.ParseException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jose4j.lang.JoseException;

public class Json {

    private static final org.jose4j.json.internal.json_simple.parser.ContainerFactory mapFactory = new org.jose4j.json.internal.json_simple.parser.ContainerFactory() {
        @Override
        public Map createObjectContainer() {
            return new UniqueKeyMap();
        }

        @Override
        public List creatArrayContainer() {
            return new ArrayList();
        }
    };

    public static Map<String, Object> parse(String json) throws JoseException {
        try {
            // Parsing goes through mapFactory, so every JSON object becomes a UniqueKeyMap. A
            // repeated name raises IllegalArgumentException, which is rethrown as JoseException with the
            // original kept as cause.
            return (UniqueKeyMap) new org.jose4j.json.internal.json_simple.parser.JSONParser().parse(json, mapFactory);
        } catch (ParseException | IllegalArgumentException | ClassCastException ex) {
            throw new JoseException("Parsing error: " + ex, ex);
        }
    }

    public static String toJson(Map<String, ?> json) {
        return org.jose4j.json.internal.json_simple.JSONValue.toJSONString(json);
    }

    /**
     * A HashMap that doesn't allow duplicate keys to be put.
     */
    static class UniqueKeyMap extends LinkedHashMap<String, Object> {

        @Override
        public Object put(String key, Object value) {
            // A duplicate name is rejected rather than replacing the earlier value. LinkedHashMap
            // keeps the entries in the order they were read.
            if (containsKey(key)) {
                throw new IllegalArgumentException("An entry for '" + key + "' already exists. Names must be unique.");
            }
            return super.put(key, value);
        }
    }

}
