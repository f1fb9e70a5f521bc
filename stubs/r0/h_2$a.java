// Stand-in for androidx navigation's NavGraph iterator over its children.
package r0;

import java.util.Iterator;

public final class h_2$a implements Iterator<g_2> {
    public final Iterator<g_2> children;

    public h_2$a(h_2 graph) {
        children = graph.children.iterator();
    }

    @Override
    public boolean hasNext() {
        return children.hasNext();
    }

    @Override
    public g_2 next() {
        return children.next();
    }
}
