package app.usecase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * In-memory repositories for the use case tests: a proxy of the interface that hands each call to
 * the same-named method of the given object, so a test writes only the members its use case calls.
 */
final class Fake {
    private Fake() {
    }

    static <T> T of(Class<T> type, Object impl) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            int arity = args == null ? 0 : args.length;
            for (Method candidate : impl.getClass().getDeclaredMethods()) {
                if (candidate.getName().equals(method.getName()) && candidate.getParameterCount() == arity) {
                    candidate.setAccessible(true);
                    try {
                        return candidate.invoke(impl, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
            }
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(impl, args);
            }
            throw new UnsupportedOperationException(type.getSimpleName() + "." + method.getName());
        }));
    }
}
