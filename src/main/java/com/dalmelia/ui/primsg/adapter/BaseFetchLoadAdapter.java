/*
 * Adapter positions are data indexes shifted by getHeaderLayoutCount, which is 0 or 1, and every
 * notify call adds that shift. Binding the fetch row calls requestFetchMore, which sets fetching
 * and the loading status so only one request is open at a time. The caller closes it with
 * fetchMoreComplete, fetchMoreEnd or setNewData. Subclasses supply the view types, holders,
 * binding and item keys of the data rows.
 */
package com.dalmelia.ui.primsg.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.ui.primsg.holder.BaseViewHolder;
import com.dalmelia.ui.primsg.loadmore.LoadMoreView;
import com.dalmelia.ui.primsg.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose first row, while fetching is on, is a fetch-more view: when that row comes
 * into view (the list reached its top), the listener is asked for older data, which is then put
 * in front of the list with fetchMoreComplete or fetchMoreEnd.
 */
public abstract class BaseFetchLoadAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Reserved for the fetch row. getDefItemViewType must not return this value, or a data row
     * would be taken for the fetch row.
     */
    public static final int FETCHING_VIEW = 0x00000111;

    public interface RequestFetchMoreListener {
        void onFetchMoreRequested();
    }

    public RecyclerView recyclerView;
    public List<T> dataList;
    public LoadMoreView fetchMoreView = new SimpleLoadMoreView();
    public RequestFetchMoreListener fetchMoreListener;
    /**
     * true from requestFetchMore until a result arrives, which stops rebinds of the fetch row from
     * asking again.
     */
    public boolean fetching = false;

    public BaseFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        // A null list becomes an empty ArrayList. A given list is kept, not copied, so later
        // inserts and removals change it directly.
        this.dataList = data == null ? new ArrayList<T>() : data;
    }

    public abstract K onCreateDefViewHolder(ViewGroup parent, int viewType);

    public abstract int getDefItemViewType(int position);

    public abstract void convert(K holder, T item, int position, boolean isScrolling);

    public abstract String getItemKey(T item);

    //***************************fetch more*******************************
    public void setOnFetchMoreListener(RequestFetchMoreListener listener) {
        this.fetchMoreListener = listener;
        // A full refresh, because setting the first listener turns the fetch row on and shifts
        // every position by one.
        notifyDataSetChanged();
    }

    /**
     * 1 while the fetch-more row is shown: a listener is set and the end was not reached with the
     * end view gone.
     */
    public int getHeaderLayoutCount() {
        if (fetchMoreListener == null) {
            return 0;
        }
        // Ending with the end view hidden drops the row, so positions shift back by one.
        if (fetchMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END && fetchMoreView.shouldHideLoadEnd()) {
            return 0;
        }
        return 1;
    }

    /**
     * Older data came and more may follow.
     */
    public void fetchMoreComplete(List<T> data) {
        fetching = false;
        fetchMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        // Redraws the row in its default state. It runs before the insert, while position 0 is
        // still the fetch row.
        if (getHeaderLayoutCount() > 0) {
            notifyItemChanged(0);
        }
        addFrontData(data);
        keepPositionAfterFetch(data);
    }

    /**
     * The last older data came; with gone the fetch-more row goes away, else it shows the end.
     */
    public void fetchMoreEnd(List<T> data, boolean gone) {
        fetching = false;
        // Read before the status changes, so the two counts can be compared: 1 before and 0 after
        // means the row is removed, otherwise it is redrawn showing the end.
        int headerBefore = getHeaderLayoutCount();
        fetchMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        fetchMoreView.setLoadEndGone(gone);
        if (headerBefore > getHeaderLayoutCount()) {
            notifyItemRemoved(0);
        } else if (getHeaderLayoutCount() > 0) {
            notifyItemChanged(0);
        }
        addFrontData(data);
        keepPositionAfterFetch(data);
    }

    // 保持拉取前的第一条消息在顶部，拉取行留在视野外，直到再次滑到顶部
    private void keepPositionAfterFetch(List<T> data) {
        // Nothing was added, or there is no list to scroll, so the current position stays.
        if (data == null || data.isEmpty() || recyclerView == null) {
            return;
        }
        // Puts the item that was first before the fetch at the top. With the fetch row shown and
        // 20 fetched items, that is position 1 + 20 = 21, and the new items stay just above the
        // screen.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(getHeaderLayoutCount() + data.size(), 0);
        }
    }

    private void requestFetchMore() {
        // Skips while a request is open, when there is no listener, or once the end was reached. A
        // rebind during a request therefore doesn't ask again.
        if (fetching || fetchMoreListener == null || fetchMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END) {
            return;
        }
        // Set before the listener runs, so a listener that answers at once through
        // fetchMoreComplete clears the flag and doesn't have it set again afterwards.
        fetching = true;
        fetchMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        fetchMoreListener.onFetchMoreRequested();
    }

    //***************************data*******************************
    public List<T> getData() {
        return dataList;
    }

    public int getDataSize() {
        return dataList.size();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    public int getBottomDataPosition() {
        // With the fetch row and 5 items this is 1 + 5 - 1 = 5. On an empty list it is the header
        // count minus one.
        return getHeaderLayoutCount() + dataList.size() - 1;
    }

    public void setNewData(List<T> data) {
        this.dataList = data == null ? new ArrayList<T>() : data;
        fetching = false;
        // Resets the END status, so a row hidden by an earlier fetchMoreEnd shows again for the
        // new data.
        fetchMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    public void addFrontData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // The fetched batch goes in front of the existing items in its own order. The notified
        // range starts after the fetch row.
        dataList.addAll(0, data);
        notifyItemRangeInserted(getHeaderLayoutCount(), data.size());
    }

    public void appendData(T data) {
        dataList.add(data);
        // The new item's data index, size - 1, shifted by the header count.
        notifyItemInserted(getHeaderLayoutCount() + dataList.size() - 1);
    }

    public void remove(int position) {
        dataList.remove(position);
        // position is a data index; only the notification adds the header shift.
        notifyItemRemoved(getHeaderLayoutCount() + position);
    }

    //***************************RecyclerView.Adapter*******************************
    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the fetch row, and only while the header count is 1.
        if (position < getHeaderLayoutCount()) {
            return FETCHING_VIEW;
        }
        return getDefItemViewType(position - getHeaderLayoutCount());
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FETCHING_VIEW) {
            // Inflates the LoadMoreView layout inside a plain BaseViewHolder.
            return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(fetchMoreView.getLayoutId(), parent, false));
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == FETCHING_VIEW) {
            // 拉取行进入视野，即列表已到顶部
            requestFetchMore();
            // requestFetchMore has already set the loading status, so the row is drawn as loading.
            fetchMoreView.updateLoadMoreView(holder);
            return;
        }
        // Whether the list is moving at bind time. false when no RecyclerView was given.
        boolean isScrolling = recyclerView != null && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
        convert(holder, getItem(position - getHeaderLayoutCount()), position, isScrolling);
    }
}
