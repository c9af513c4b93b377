package json;

import ga.c_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pa.e_2;

public class Json {

    private static final ga.a_2 mapFactory = new ga.a_2() {
        @Override
        public Map a() {
            return new UniqueKeyMap();
        }

        @Override
        public List b() {
            return new ArrayList();
        }
    };

    public static Map<String, Object> parse(String json) throws e_2 {
        try {
            // Parsing goes through mapFactory, so every JSON object becomes a UniqueKeyMap. A
            // repeated name raises IllegalArgumentException, which is rethrown as e_2 with the
            // original kept as cause.
            return (UniqueKeyMap) new ga.b_2().f(json, mapFactory);
        } catch (c_2 | IllegalArgumentException ex) {
            throw new e_2("Parsing error: " + ex, ex);
        }
    }

    public static String toJson(Map<String, ?> json) {
        return fa.e_2.c(json);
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
