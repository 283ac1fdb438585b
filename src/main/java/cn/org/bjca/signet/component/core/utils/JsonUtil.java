/*
 * Serialises a bean by reflection into a flat JSON object. Only fields declared on the bean's own
 * class are read, not inherited ones.
 */
package cn.org.bjca.signet.component.core.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Writes a protocol bean as JSON: each instance field under its own name, null fields left out.
 */
public class JsonUtil {

    public static String object2Json(Object bean) {
        JSONObject json = new JSONObject();
        try {
            for (Field field : bean.getClass().getDeclaredFields()) {
                // Static and synthetic fields are skipped, so constants are not sent.
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    // putOpt ignores a null value, so a GetDeviceRequest with only accessToken "t"
                    // set becomes {"accessToken":"t"}.
                    json.putOpt(field.getName(), field.get(bean));
                }
            }
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }
}
