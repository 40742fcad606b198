/*
 * Base for a list adapter: it holds the items, and subclasses turn each item into a view by
 * position. setItems replaces the list and notifies the single registered listener, so the host
 * can rebuild its views. A null list counts as empty in getItemCount.
 */
package com.yz.live.basicres.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SimpleAdapter<T> {

    public final String className = getClass().getSimpleName();
    public List<T> items;
    public OnDataChangedListener dataChangedListener;

    public SimpleAdapter(List<T> items) {
        this.items = items;
    }

    public abstract View createView(ViewGroup parent, int position, T item);

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        // A position at or past the end gives null instead of throwing. For example, with 3 items,
        // position 3 gives null.
        return items.size() > position ? items.get(position) : null;
    }

    public void notifyDataChanged() {
        if (dataChangedListener != null) {
            dataChangedListener.onChanged();
        }
    }

    /**
     * The list is stored as given, and the listener is notified even when the new list is null or
     * the same object.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataChanged();
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        this.dataChangedListener = listener;
    }

    public interface OnDataChangedListener {
        void onChanged();
    }

}
