// Stand-in for the HListView library (it.sephiroth): a view showing an adapter's items, with item click reporting.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

public abstract class AdapterView<T extends Adapter> extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private OnItemClickListener onItemClickListener;

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener == null) return false;
        if (view != null) view.playSoundEffect(android.view.SoundEffectConstants.CLICK);
        onItemClickListener.onItemClick(this, view, position, id);
        return true;
    }

    public long getItemIdAtPosition(int position) {
        T adapter = getAdapter();
        // Gives Long.MIN_VALUE also for a position past the end, where the library's AdapterView,
        // like Android's, passes it to the adapter.
        return adapter == null || position < 0 || position >= adapter.getCount() ? Long.MIN_VALUE : adapter.getItemId(position);
    }
}
