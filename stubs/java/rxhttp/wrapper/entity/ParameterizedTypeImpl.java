// Stand-in for RxHttp's ParameterizedTypeImpl, written from the app's calls: builds Raw<Arg> types
// for Gson.
package rxhttp.wrapper.entity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class ParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> rawType;
    private final Type[] actualTypeArguments;

    private ParameterizedTypeImpl(Class<?> rawType, Type[] actualTypeArguments) {
        this.rawType = rawType;
        this.actualTypeArguments = actualTypeArguments;
    }

    public static ParameterizedTypeImpl get(Class<?> rawType, Type actualType) {
        return new ParameterizedTypeImpl(rawType, new Type[]{actualType});
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ParameterizedType)) return false;
        ParameterizedType that = (ParameterizedType) other;
        return rawType.equals(that.getRawType())
                && that.getOwnerType() == null
                && Arrays.equals(actualTypeArguments, that.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(actualTypeArguments) ^ rawType.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(rawType.getName()).append('<');
        for (int i = 0; i < actualTypeArguments.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(actualTypeArguments[i].getTypeName());
        }
        return sb.append('>').toString();
    }
}
