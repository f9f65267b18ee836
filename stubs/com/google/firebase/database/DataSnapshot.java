// Stand-in for Firebase Realtime Database (not served): the value at a path. getValue(Class)
// maps a JSON object onto a new instance through its public setters (setName for key "name") or
// public fields; a key with neither is logged unless the class is @IgnoreExtraProperties.
package com.google.firebase.database;

import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class DataSnapshot {
    private static final Gson GSON = new Gson();
    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (!value.isJsonObject() || Map.class.isAssignableFrom(valueType)) {
            // Gson does the conversion, so whole numbers inside a Map come back as Double, where
            // Firebase gives Long.
            return GSON.fromJson(value, valueType);
        }
        try {
            T instance = valueType.getConstructor().newInstance();
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                if (!set(instance, entry.getKey(), entry.getValue()) && !valueType.isAnnotationPresent(IgnoreExtraProperties.class)) {
                    Log.w("DataSnapshot", "No setter/field for " + entry.getKey() + " found on class " + valueType.getName());
                }
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            // Firebase throws DatabaseException here instead.
            throw new IllegalArgumentException("Could not convert " + key + " to " + valueType.getName(), e);
        }
    }

    private static boolean set(Object target, String name, JsonElement json) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        // @PropertyName and @Exclude are ignored here, while Firebase honors them.
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                Object argument = GSON.fromJson(json, method.getGenericParameterTypes()[0]);
                method.invoke(target, argument);
                return true;
            }
        }
        try {
            Field field = target.getClass().getField(name);
            Object fieldValue = GSON.fromJson(json, field.getGenericType());
            field.set(target, fieldValue);
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }
}
