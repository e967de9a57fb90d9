// Stand-in for the support library's DefaultItemAnimator. The RecyclerView stand-in does not
// animate, so it only carries the choice.
package androidx.recyclerview.widget;

public class DefaultItemAnimator {
}
