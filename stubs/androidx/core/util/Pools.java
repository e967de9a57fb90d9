// Stand-in for the support library's Pools: the Pool interface and SimplePool, an array of at
// most maxPoolSize instances.
package androidx.core.util;

public final class Pools {

    public interface Pool<T> {

        /** An instance from the pool, or null when it is empty. */
        T acquire();

        /** Offers the instance back; true when the pool kept it. */
        boolean release(T instance);
    }

    public static class SimplePool<T> implements Pool<T> {
        final Object[] pool;
        int size;

        public SimplePool(int maxPoolSize) {
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            pool = new Object[maxPoolSize];
        }

        @Override
        @SuppressWarnings("unchecked")
        public T acquire() {
            if (size == 0) {
                return null;
            }
            size--;
            T instance = (T) pool[size];
            pool[size] = null;
            return instance;
        }

        @Override
        public boolean release(T instance) {
            for (int i = 0; i < size; i++) {
                if (pool[i] == instance) {
                    throw new IllegalStateException("Already in the pool!");
                }
            }
            if (size == pool.length) {
                return false;
            }
            pool[size++] = instance;
            return true;
        }
    }
}
