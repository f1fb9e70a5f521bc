/*
 * Caches a row's child views by id in a SparseArray kept as the row's tag, so each id is searched
 * with findViewById once per row.
 */
package views;

import android.util.SparseArray;
import android.view.View;

/** A row's child views found once and kept in the row's tag. */
public final class ViewFinder {
    @SuppressWarnings("unchecked")
    public static View find(View row, int id) {
        // The row's tag must be unset or such a SparseArray, or the cast throws. A child that is
        // not found stays null in the cache and is searched again on the next call.
        SparseArray<View> holder = (SparseArray<View>) row.getTag();
        if (holder == null) {
            row.setTag(holder = new SparseArray<>());
        }
        View child = holder.get(id);
        if (child == null) {
            holder.put(id, child = row.findViewById(id));
        }
        return child;
    }
}
