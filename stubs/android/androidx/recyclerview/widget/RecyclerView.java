// Stand-in for AndroidX RecyclerView: a vertical LinearLayout holding one bound holder's view per adapter position.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private final List<ItemDecoration> decorations = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The manager is ignored, unlike AndroidX, so items always stack vertically whatever manager
     * is set.
     */
    public void setLayoutManager(LayoutManager layout) {
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemAnimator(ItemAnimator animator) {
    }

    /** Creates, binds and adds every item at once (no recycling). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(Adapter adapter) {
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // The view type is always 0 here, while AndroidX asks the adapter's getItemViewType
            // for each position.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
            applyOffsets(holder.itemView);
        }
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        for (int i = 0; i < getChildCount(); i++) {
            applyOffsets(getChildAt(i));
        }
    }

    /** The decorations' offsets, summed, become the item's margins. */
    private void applyOffsets(View item) {
        Rect total = new Rect();
        for (ItemDecoration decoration : decorations) {
            Rect offsets = new Rect();
            decoration.getItemOffsets(offsets, item, this, new State());
            total.left += offsets.left;
            total.top += offsets.top;
            total.right += offsets.right;
            total.bottom += offsets.bottom;
        }
        ((MarginLayoutParams) item.getLayoutParams()).setMargins(total.left, total.top, total.right, total.bottom);
        item.requestLayout();
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }
}
