// Stand-in for AndroidX LinearLayoutManager: the RecyclerView stand-in always lays items out vertically.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
