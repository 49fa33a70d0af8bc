/*
 * Wraps support-library pools so that acquire builds a new object from a factory whenever the pool
 * is empty, and release runs a resetter before handing the object back. Objects that implement
 * Poolable get their DefaultStateHolder's inPool flag set on release and cleared on acquire.
 */
package app.pool;

import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.shared.util.helper.DatabaseHelper;

public final class FactoryPools {

    /**
     * Shared by createPool through an unchecked cast, which works because this resetter never
     * touches its argument.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    public interface Poolable {
        StateHolder getStateHolder();
    }

    /**
     * Creates a pool of lists.
     */
    public static <T> Pools.Pool<List<T>> createListPool() {
        Factory<List<T>> factory = new Factory<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList<>();
            }
        };

        Resetter<List<T>> resetter = new Resetter<List<T>>() {
            @Override
            public void reset(List<T> object) {
                // Cleared on release, so the next acquire gets an empty list.
                object.clear();
            }
        };

        // Holds at most 20 idle lists; SimplePool's release returns false beyond that, and the
        // list is not kept.
        return wrapPool(new Pools.SimplePool<List<T>>(20), factory, resetter);
    }

    public static <T extends Poolable> Pools.Pool<T> createPool(int size, Factory<T> factory) {
        Pools.Pool<T> pool = new Pools.SimplePool<>(size);
        Resetter<T> resetter = (Resetter<T>) (Resetter<?>) NO_OP_RESETTER;
        return wrapPool(pool, factory, resetter);
    }

    public static <T> Pools.Pool<T> wrapPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(T object);

    }


    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> source;

        public FactoryPool(Pools.Pool<T> source, Factory<T> factory, Resetter<T> resetter) {
            this.source = source;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = source.acquire();

            // The source returns null when it holds no idle object, so a fresh one is built.
            if (result == null) {
                result = factory.create();
                // The check means the message is only built when verbose logging is enabled for
                // this tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", DatabaseHelper.newBuilder("Created new ").append(result.getClass()).toString());
                }
            }

            // The cast requires every Poolable to return a DefaultStateHolder; any other holder
            // throws ClassCastException.
            if (result instanceof Poolable) {
                ((StateHolder.DefaultStateHolder) ((Poolable) result).getStateHolder()).inPool = false;
            }

            return result;
        }

        @Override
        public boolean release(T resource) {
            if (resource instanceof Poolable) {
                ((StateHolder.DefaultStateHolder) ((Poolable) resource).getStateHolder()).inPool = true;
            }
            // Reset runs before the object goes back, so idle objects hold no old contents; the
            // return value is whatever the source reports.
            resetter.reset(resource);
            return source.release(resource);
        }
    }
}
