package com.teldatia.jsonmapped;

import java.io.IOException;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * Holds the app's one Jackson ObjectMapper (unknown properties ignored, a single value read as a
 * one-element array) and maps to and from JSON text; a failure gives null.
 */
public class SAMapper<T> {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    static {
        MAPPER.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        MAPPER.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
    }

    public static ObjectMapper objectMapperInstance() {
        return MAPPER;
    }

    public T fromJSON(String json, Class<T> clazz) {
        try {
            return json == null ? null : MAPPER.readValue(json, clazz);
        } catch (IOException e) {
            return null;
        }
    }

    public T fromJSON(String json, TypeReference<T> type) {
        try {
            return json == null ? null : MAPPER.<T>readValue(json, type);
        } catch (IOException e) {
            return null;
        }
    }

    public String toJSON(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (IOException e) {
            return null;
        }
    }
}
