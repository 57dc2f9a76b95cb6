// Stand-in for the Realtime Database client: one node of the JSON tree.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                children.add(new DataSnapshot(((JSONObject) value).opt(keys.next())));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                children.add(new DataSnapshot(((JSONArray) value).opt(i)));
            }
        }
        return children;
    }

    /** Maps a JSON object onto a new instance of the class, field by field, by name. */
    public <T> T getValue(Class<T> valueType) {
        // A null node gives null here, as it does in the client. A scalar or array node also gives
        // null here, whereas the client throws a DatabaseException when it cannot convert a value
        // to the class.
        if (!(value instanceof JSONObject)) return null;
        JSONObject object = (JSONObject) value;
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T instance = constructor.newInstance();
            for (Field field : valueType.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !object.has(field.getName())) continue;
                field.setAccessible(true);
                field.set(instance, field.getType() == String.class
                        ? object.getString(field.getName()) : object.get(field.getName()));
            }
            return instance;
        } catch (Exception e) {
            throw new IllegalStateException("Can't map " + object + " onto " + valueType.getName(), e);
        }
    }
}
