/*
 * addItemType must be called for every type before a row of that type is bound.
 * onCreateDefViewHolder inflates the registered layout, and convert hands the binding to a
 * per-item RecyclerViewHolder that is created once and cached in holders. Entries are only ever
 * added to holders, so it grows with each distinct key bound.
 */
package com.dalmelia.ui.primsg.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.ui.primsg.holder.BaseViewHolder;
import com.dalmelia.ui.primsg.holder.RecyclerViewHolder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetch-load adapter with several view types. Each type has a layout and a RecyclerViewHolder
 * class; every item gets its own instance of that class (keyed by type and getItemKey), built
 * through its constructor that takes this adapter.
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends BaseFetchLoadAdapter<T, K> {

    public Map<Integer, Integer> layouts = new HashMap<>();
    public Map<Integer, Class<? extends RecyclerViewHolder>> holderClasses = new HashMap<>();
    /**
     * Keys are the view type, an underscore and getItemKey, as in "2_abc". Items of one type with
     * equal keys share one holder instance.
     */
    public Map<String, RecyclerViewHolder> holders = new HashMap<>();

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, data);
    }

    public abstract int getViewType(T item);

    public void addItemType(int type, @LayoutRes int layoutResId, Class<? extends RecyclerViewHolder> viewHolderClass) {
        layouts.put(type, layoutResId);
        holderClasses.put(type, viewHolderClass);
    }

    @Override
    public int getDefItemViewType(int position) {
        return getViewType(getItem(position));
    }

    @Override
    public K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // For a type never registered, layouts.get returns null, and unboxing it to int throws.
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false));
    }

    @Override
    public void convert(K holder, T item, int position, boolean isScrolling) {
        int viewType = holder.getItemViewType();
        // Example: type 3 and item key "42" give "3_42". A key that differs for every item gives
        // each item its own holder.
        String key = viewType + "_" + getItemKey(item);
        RecyclerViewHolder itemHolder = holders.get(key);
        if (itemHolder == null) {
            // Created on the first bind of the item and reused on later binds, so the holder can
            // keep state between them.
            itemHolder = createHolder(holderClasses.get(viewType));
            holders.put(key, itemHolder);
        }
        itemHolder.convert(holder, item, position, isScrolling);
    }

    private RecyclerViewHolder createHolder(Class<? extends RecyclerViewHolder> holderClass) {
        try {
            for (Constructor<?> constructor : holderClass.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                // Takes the first public one-argument constructor whose parameter type this
                // adapter is an instance of, so a parameter declared as a superclass or interface
                // of the adapter also matches.
                if (params.length == 1 && params[0].isInstance(this)) {
                    return (RecyclerViewHolder) constructor.newInstance(this);
                }
            }
        } catch (Exception e) {
            // Reflection failures, including an exception thrown inside the constructor, are
            // rethrown unchecked with the class name.
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
        // Reached when no public constructor takes exactly one parameter that this adapter fits.
        throw new IllegalStateException(holderClass.getName() + " has no constructor taking the adapter");
    }
}
