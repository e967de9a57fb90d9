// Stand-in for Retrofit's Gson converter factory, under the short name the decompiled code uses.
package j.i0.a;

import java.io.Reader;
import java.lang.reflect.Type;

import com.google.gson.JsonParseException;

import g.e.d.j_2;

public class a {
    public j_2 a;

    public a(j_2 gson) {
        a = gson;
    }

    // Parses a response body into the given type; an empty body or bad JSON throws.
    public Object b(Reader body, Type type) {
        Object value = a.a.fromJson(body, type);
        if (value == null) {
            throw new JsonParseException("Empty response body");
        }
        return value;
    }
}
