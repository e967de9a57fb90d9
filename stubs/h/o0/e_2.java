// Stand-in for OkHttp's internal duration check, under the short name the decompiled code uses.
package h.o0;

import java.util.concurrent.TimeUnit;

public class e_2 {
    // Returns the duration in milliseconds; it must be non-negative and fit in an int.
    public static int b(String name, long duration, TimeUnit unit) {
        long millis = unit.toMillis(duration);
        if (duration < 0 || millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(name + " out of range: " + duration + " " + unit);
        }
        return (int) millis;
    }
}
