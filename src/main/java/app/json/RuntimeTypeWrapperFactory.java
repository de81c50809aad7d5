/*
 * Gson's field-by-field reflective adapters are wrapped in RuntimeTypeWrapperAdapter, which
 * receives this Gson, the reflective delegate and the declared type; the factory declines every
 * other type.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/** 反射序列化的对象按运行时类型选择适配器：把反射适配器包进 RuntimeTypeWrapperAdapter */
public final class RuntimeTypeWrapperFactory implements TypeAdapterFactory {
    /** The object constructors of the Gson being built (its instance creators). */
    public final ConstructorConstructor constructorConstructor;

    public RuntimeTypeWrapperFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so it returns the adapter Gson would otherwise
        // pick without calling create again.
        TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        if (!(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
            // A null result makes Gson ask its next factory, so types without a reflective adapter
            // stay as they were.
            return null;
        }
        return new RuntimeTypeWrapperAdapter<>(gson, delegate, type.getType());
    }
}
