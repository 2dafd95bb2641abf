/*
 * Stand-in for EasyRecyclerView's RecyclerArrayAdapter, written for this app from its callers: a
 * list of items plus one footer row. After a non-empty addAll (with setMore given) the "more"
 * footer shows and, once bound (scrolled into view), calls OnLoadMoreListener.onLoadMore once;
 * an empty addAll or stopMore shows the setNoMore footer. setError's view shows when setError is
 * called again while a load-more is pending; resumeMore goes back to "more" and loads again.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_FOOTER = -1000;
    private static final int NONE = 0, MORE = 1, NO_MORE = 2, ERROR = 3;

    private final Context context;
    private final List<T> data = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View moreView, noMoreView, errorView;
    private int errorRes;
    private OnLoadMoreListener loadMoreListener;
    private OnItemClickListener itemClickListener;
    private int state = NONE;
    /** True from the onLoadMore call until the next addAll/clear/stopMore/resumeMore. */
    private boolean loading;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        moreView = inflate(layoutRes);
        loadMoreListener = listener;
    }

    public void setNoMore(int layoutRes) {
        noMoreView = inflate(layoutRes);
    }

    /** Returns the error footer view (the same one again for the same layout). */
    public View setError(int layoutRes) {
        if (errorView == null || layoutRes != errorRes) {
            errorView = inflate(layoutRes);
            errorRes = layoutRes;
        }
        if (loading) {
            setState(ERROR);
        }
        return errorView;
    }

    public void stopMore() {
        setState(NO_MORE);
    }

    public void resumeMore() {
        setState(MORE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            data.addAll(items);
        }
        loading = false;
        if (moreView != null) {
            state = items == null || items.isEmpty() ? NO_MORE : MORE;
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        loading = false;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getCount() {
        return data.size();
    }

    private View inflate(int layoutRes) {
        // A throwaway parent keeps the layout's own layout_width/height.
        return LayoutInflater.from(context).inflate(layoutRes, new FrameLayout(context), false);
    }

    private void setState(int newState) {
        state = newState;
        loading = false;
        if (!data.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    private View footerView() {
        if (data.isEmpty()) {
            return null;
        }
        return state == MORE ? moreView : state == NO_MORE ? noMoreView : state == ERROR ? errorView : null;
    }

    @Override
    public int getItemCount() {
        return data.size() + (footerView() != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer row is a container; the current footer view is moved into it on bind.
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(box);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            holder.itemView.setOnClickListener(itemClickListener == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && pos < data.size()) {
                        itemClickListener.onItemClick(pos);
                    }
                }
            });
            holder.setData(getItem(position));
            return;
        }
        ViewGroup box = (ViewGroup) holder.itemView;
        View footer = footerView();
        if (footer.getParent() != box) {
            box.removeAllViews();
            if (footer.getParent() != null) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            box.addView(footer);
        }
        if (state == MORE && !loading && loadMoreListener != null) {
            loading = true;
            // Posted so the listener never changes the adapter in the middle of a layout pass.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state == MORE && loading) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }
}
