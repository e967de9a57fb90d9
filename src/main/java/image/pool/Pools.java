/*
 * Recycles poolable objects: a bounded SimplePool holds idle instances, acquire takes one from it
 * or builds a new one through the factory, and release resets the object before returning it to
 * the pool. Both paths set the released flag in the object's state verifier, so each acquired
 * object should be released once and not used afterwards.
 */
package image.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

import com.bumptech.glide.util.pool.StateVerifier;

/** 对象池工具：为可池化对象创建带工厂的对象池
 * 即：FactoryPool
 * */
public final class Pools {

    /** 静态常量，使用时可以直接调用，内容为空，无内容*/
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                // Leaves the object unchanged, for pools whose objects need no cleanup between
                // uses.
                @Override
                public void reset(Object object) {
                }
            };

    /** 母池：一个简单的通过SimplePool包装的FactoryPool*/
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Poolable> Pool<T> pool(int size, Factory<T> factory) {
        // The raw type lets the Object resetter stand in for a Resetter of T.
        Resetter resetter = NO_OP_RESETTER;
        // SimplePool rejects a size of zero or less; the size caps only the idle objects stored,
        // not how many the factory may create.
        return new FactoryPool<T>(new SimplePool<T>(size), factory, resetter);
    }

    /** 一个可池化的对象*/
    public interface Poolable {

        StateVerifier getPoolState();
    }

    /** 创建实体化类：需要实现实现 create() 方法*/
    public interface Factory<T> {

        /**创建实例*/
        T create();
    }

    /** 可清理对象：需要实现实现 reset() 方法*/
    public interface Resetter<T> {
        /** 清理池对象*/
        void reset(T object);
    }

    /** 带工厂和清理回调的FactoryPool*/
    public static final class FactoryPool<T> implements Pool<T> {
        /** 存储对象*/
        public final Pool<T> pool;
        /** 创建池对象*/
        public final Factory<T> factory;
        /** 清理回调*/
        public final Resetter<T> resetter;

        public FactoryPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // 从池中获取一个对象，池为空时由工厂创建
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // Creation is logged only when verbose logging is enabled for this tag, so the
                // string is not built otherwise.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // The pool state is cast to StateVerifier.DefaultStateVerifier. Any other state type
            // makes acquire and release throw ClassCastException.
            if (result instanceof Poolable) {
                // 标记为未释放
                ((StateVerifier.DefaultStateVerifier) ((Poolable) result).getPoolState()).isReleased = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                // 标记为已释放
                ((StateVerifier.DefaultStateVerifier) ((Poolable) instance).getPoolState()).isReleased = true;
            }
            // Reset runs before the pool accepts the object, so it is cleared and marked released
            // even when a full pool returns false and drops it.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
