/*
 * Writes a value with the adapter for its actual class rather than its declared type, while reads
 * always go to the delegate. A reflective adapter found for the runtime class is set aside when
 * the delegate is not reflective, so a custom adapter for the declared type still wins.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/** 按运行时类型选择序列化适配器 */
public final class RuntimeTypeWrapperAdapter<T> extends TypeAdapter<T> {
    public final Gson gson;
    public final TypeAdapter<T> delegate;
    public final Type declaredType;

    public RuntimeTypeWrapperAdapter(Gson context, TypeAdapter<T> delegate, Type type) {
        this.gson = context;
        this.delegate = delegate;
        this.declaredType = type;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        return this.delegate.read(reader);
    }

    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        TypeAdapter chosen = this.delegate;
        Type runtimeType = this.getRuntimeTypeIfMoreSpecific(this.declaredType, value);
        // Identity check: a value whose class is the declared class keeps the delegate, while a
        // declared Animal holding a Dog value asks Gson for Dog's adapter.
        if (runtimeType != this.declaredType) {
            chosen = this.gson.getAdapter(TypeToken.get(runtimeType));
            if (chosen instanceof ReflectiveTypeAdapterFactory.Adapter) {
                if (!(this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                    chosen = this.delegate;
                }
            }
        }
        chosen.write(writer, value);
    }

    private Type getRuntimeTypeIfMoreSpecific(Type type, Object value) {
        // Null values and parameterized declared types such as List<String> keep the declared
        // type.
        if (value != null && (type == Object.class || type instanceof TypeVariable || type instanceof Class)) {
            type = value.getClass();
        }
        return type;
    }

}
