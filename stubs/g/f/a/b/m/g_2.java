// Stand-in for Universal Image Loader's QueueProcessingType, under the short name the decompiled
// code uses.
package g.f.a.b.m;

public enum g_2 {
    FIFO, LIFO
}
