/*
 * Builds one shared Gson in a static initializer and wraps it so failed conversions print a stack
 * trace and return null or an empty string. The builder maps JSON null strings to empty text and
 * reads primitive ints leniently, and, if reflection on its private instanceCreators field
 * succeeds, also adds a RuntimeTypeWrapperFactory.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;

/** Json解析工具 */
public class JsonUtils {

  public static final JsonDeserializer intDeserializer =
      new JsonDeserializer() {
        @Override
        public Object deserialize(
            JsonElement jsonElement, Type type, JsonDeserializationContext context)
            throws JsonParseException {
          try {
            // The cast truncates: 3.9 gives 3 and the string "-2.5" gives -2; anything not
            // numeric, such as an object or "abc", is caught and becomes 0.
            return (int) jsonElement.getAsDouble();
          } catch (Exception e) {
            return 0;
          }
        }
      };

  public static final TypeAdapter stringAdapter =
      new TypeAdapter<String>() {
        @Override
        public String read(JsonReader reader) throws IOException {
          try {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              return "";
            }
            // Numbers come back as their text; a boolean, object or other token throws here and
            // also yields an empty string.
            return reader.nextString();
          } catch (Exception e) {
            e.printStackTrace();
            return "";
          }
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
          try {
            if (value == null) {
              writer.nullValue();
            } else {
              writer.value(value);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };

  public static Gson gson;

  public static <T> T fromJson(String json, Class<T> classOfT) {
    try {
      // Returns null both on failure and when the JSON is the literal null.
      return gson.fromJson(json, classOfT);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public static String toJson(Object obj) {
    try {
      return gson.toJson(obj);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  static {

    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.registerTypeAdapter(String.class, stringAdapter);
    gsonBuilder.registerTypeAdapter(int.class, intDeserializer);
    try {
      // Passes the builder's own instance creators to the ConstructorConstructor; if the field is
      // missing or blocked, only a stack trace prints and Gson is built without the factory.
      Field instanceCreators = gsonBuilder.getClass().getDeclaredField("instanceCreators");
      instanceCreators.setAccessible(true);
      Map map = (Map) instanceCreators.get(gsonBuilder);
      gsonBuilder.registerTypeAdapterFactory(
          new RuntimeTypeWrapperFactory(new ConstructorConstructor(map)));
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    gson = gsonBuilder.create();
  }
}
