/*
 * Holds a value built on the first get call by the subclass's create, using double-checked locking
 * so concurrent callers share one result.
 */
package cn.com.zenvinia.library.util;

public abstract class LazyValue<T, P> {
    private volatile T mVal;

    /**
     * The param of the first call that yields a non-null value wins, and later params are ignored.
     * If create returns null, the next call tries again.
     */
    public final T get(P param) {
        if (mVal == null) {
            synchronized (this) {
                if (mVal == null) {
                    mVal = create(param);
                }
            }
        }
        return mVal;
    }

    protected abstract T create(P param);
}
