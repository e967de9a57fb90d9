/*
 * Unit checks for Pools.pool with size 2 and a factory that records each object it makes in made.
 * Acquire hands back a kept released object when there is one and otherwise calls the factory.
 * Release marks the object released through its StateVerifier and returns whether the pool kept
 * it.
 */
package com.renvano.photoeditor.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools.Pool;

import com.bumptech.glide.util.pool.StateVerifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import image.pool.Pools;

@RunWith(RobolectricTestRunner.class)
public class PoolsTest {

    /**
     * Poolable asks for a state verifier, and the tests read its isReleased flag to see release
     * and reacquire.
     */
    static class Item implements Pools.Poolable {
        final StateVerifier.DefaultStateVerifier state = new StateVerifier.DefaultStateVerifier();

        @Override
        public StateVerifier getPoolState() {
            return state;
        }
    }

    private final List<Item> made = new ArrayList<>();
    /**
     * Size 2 caps how many released objects the pool keeps, and made counts the factory calls.
     */
    private final Pool<Item> pool = Pools.pool(2, () -> {
        Item item = new Item();
        made.add(item);
        return item;
    });

    @Test
    public void emptyPoolMakesObjectsAndReleasedOnesComeBack() {
        Item first = pool.acquire();
        assertEquals(1, made.size());
        assertFalse(first.state.isReleased);

        assertTrue(pool.release(first));
        assertTrue(first.state.isReleased);
        // A released object comes back on the next acquire with its flag cleared, and the factory
        // isn't called again.
        assertSame(first, pool.acquire());
        assertFalse(first.state.isReleased);
        assertEquals(1, made.size());

        Item second = pool.acquire();                 // empty again: a new one
        assertNotSame(first, second);
        assertEquals(2, made.size());
    }

    @Test
    public void keepsNoMoreThanItsSize() {
        Item a = new Item(), b = new Item(), c = new Item();
        assertTrue(pool.release(a));
        assertTrue(pool.release(b));
        assertFalse(pool.release(c));                  // full: not kept, yet marked released
        assertTrue(c.state.isReleased);

        // The two kept items may come back in either order, so the test checks only that both are
        // there.
        List<Item> back = List.of(pool.acquire(), pool.acquire());
        assertTrue(back.containsAll(List.of(a, b)));
        assertNotSame(c, pool.acquire());              // then the factory again
        // a, b and c were made directly, so only the third acquire went to the factory.
        assertEquals(1, made.size());
    }
}
