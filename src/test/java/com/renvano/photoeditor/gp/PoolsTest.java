package com.renvano.photoeditor.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import image.pool.Pools;

@RunWith(RobolectricTestRunner.class)
public class PoolsTest {

    static class Item implements Pools.Poolable {
        final g.c.a.s.k.d.b state = new g.c.a.s.k.d.b();

        @Override
        public g.c.a.s.k.d getPoolState() {
            return state;
        }
    }

    private final List<Item> made = new ArrayList<>();
    private final f.h.k.c<Item> pool = Pools.pool(2, () -> {
        Item item = new Item();
        made.add(item);
        return item;
    });

    @Test
    public void emptyPoolMakesObjectsAndReleasedOnesComeBack() {
        Item first = pool.b();
        assertEquals(1, made.size());
        assertFalse(first.state.a);

        assertTrue(pool.a(first));
        assertTrue(first.state.a);
        assertSame(first, pool.b());
        assertFalse(first.state.a);
        assertEquals(1, made.size());

        Item second = pool.b();                       // empty again: a new one
        assertNotSame(first, second);
        assertEquals(2, made.size());
    }

    @Test
    public void keepsNoMoreThanItsSize() {
        Item a = new Item(), b = new Item(), c = new Item();
        assertTrue(pool.a(a));
        assertTrue(pool.a(b));
        assertFalse(pool.a(c));                        // full: not kept, yet marked released
        assertTrue(c.state.a);

        List<Item> back = List.of(pool.b(), pool.b());
        assertTrue(back.containsAll(List.of(a, b)));
        assertNotSame(c, pool.b());                    // then the factory again
        assertEquals(1, made.size());
    }
}
