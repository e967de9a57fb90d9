// Stand-in for Glide's StateVerifier: the pool state of a pooled object. Its only kind,
// DefaultStateVerifier, records whether the object is released.
package com.bumptech.glide.util.pool;

public abstract class StateVerifier {

    public static class DefaultStateVerifier extends StateVerifier {
        /** True while the object is back in the pool. */
        public boolean isReleased;

        public DefaultStateVerifier() {
        }
    }
}
