// Stand-in for Retrofit, under the short name the decompiled code uses: services are proxies whose
// methods GET their @j.j0.d path against the base URL.
package j;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;

import h.c0;
import j.i0.a.a;

public class d0 {
    public String a;
    public c0 b;
    public a c;

    public d0(b builder) {
        a = builder.a;
        b = builder.b != null ? builder.b : new c0();
        c = builder.c;
    }

    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    String path = method.getAnnotation(j.j0.d.class).value();
                    ParameterizedType callType = (ParameterizedType) method.getGenericReturnType();
                    return new d<>(this, a + path, callType.getActualTypeArguments()[0]);
                });
    }

    // Stand-in for Retrofit.Builder.
    public static class b {
        public String a;
        public c0 b;
        public a c;

        public b b(String baseUrl) {
            a = baseUrl;
            return this;
        }

        public b f(c0 client) {
            b = client;
            return this;
        }

        public b a(a converter) {
            c = converter;
            return this;
        }

        public d0 d() {
            return new d0(this);
        }
    }
}
