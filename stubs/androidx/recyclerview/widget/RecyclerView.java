// Stand-in for AndroidX's RecyclerView: a platform ListView whose rows are the adapter's view
// holders, created once and bound again as they scroll. Rows show once both an adapter and a layout
// manager are set; they are laid out vertically, the one orientation the app uses.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike AndroidX, the layout manager's orientation is never used, and rows are drawn by the
 * platform list.
 */
public class RecyclerView extends ListView {

    private Adapter adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        showRows();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        showRows();
    }

    private void showRows() {
        if (adapter == null || layoutManager == null) {
            super.setAdapter(null);
        } else {
            adapter.rows = new Rows(adapter);
            super.setAdapter(adapter.rows);
        }
    }

    /** Like RecyclerView, each layout takes the adapter's item count of the moment. */
    @Override
    protected void layoutChildren() {
        if (adapter != null && adapter.rows != null && getCount() != adapter.getItemCount()) adapter.rows.notifyDataSetChanged();
        super.layoutChildren();
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        BaseAdapter rows;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (rows != null) rows.notifyDataSetChanged();
        }

        public final void notifyItemChanged(int position) {
            // AndroidX rebinds only the one item; this stub rebinds every row.
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    private static final class Rows extends BaseAdapter {

        private final Adapter<ViewHolder> adapter;
        private final Map<View, ViewHolder> holders = new HashMap<>();

        @SuppressWarnings("unchecked")
        Rows(Adapter<?> adapter) {
            this.adapter = (Adapter<ViewHolder>) adapter;
        }

        @Override
        public int getCount() {
            return adapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = convertView == null ? null : holders.get(convertView);
            if (holder == null) {
                // The view type is always 0 here, because this stub's Adapter has no
                // getItemViewType, unlike AndroidX.
                holder = adapter.onCreateViewHolder(parent, 0);
                holders.put(holder.itemView, holder);
            }
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
