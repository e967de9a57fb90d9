// Stand-in for the support library's DefaultItemAnimator, under the short name the decompiled
// code uses. The RecyclerView stand-in does not animate, so it only carries the choice.
package f.p.d;

public class k {
}
