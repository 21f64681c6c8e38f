/*
 * Builds a Gson instance in which a field is read from or written to JSON only if it carries the
 * IMField annotation. No class is skipped as a whole.
 */
package branevo;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.veldato.maiduidui.libs.im.annotaion.IMField;

public class GsonFactory {

    public static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        //字段可根据自定义注解进行筛选，序列化时只生成带有该注解的字段
        ExclusionStrategy exclusionStrategy = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getAnnotation(IMField.class) == null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        };
        // Calling excludeFieldsWithModifiers with no modifiers removes Gson's default exclusion of
        // static and transient fields, so the annotation check alone decides, in both directions.
        builder.excludeFieldsWithModifiers().addDeserializationExclusionStrategy(exclusionStrategy);
        builder.excludeFieldsWithModifiers().addSerializationExclusionStrategy(exclusionStrategy);

        return builder.create();
    }

}
