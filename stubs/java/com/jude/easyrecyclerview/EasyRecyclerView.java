/*
 * Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), written for this app from its
 * callers: a FrameLayout holding a support RecyclerView inside a SwipeRefreshLayout, with a
 * progress view (until the adapter's first data) and an empty view ("暂无数据") laid over it.
 * Built in code; it reads no XML attributes of its own.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipe;
    private final RecyclerView recycler;
    private final View progressView;
    private final View emptyView;
    private RecyclerView.Adapter adapter;

    /** Shows the list, or the empty view when the adapter has no rows left. */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (adapter.getItemCount() == 0) {
                showEmpty();
            } else {
                showRecycler();
            }
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        swipe = new SwipeRefreshLayout(context);
        recycler = new RecyclerView(context);
        swipe.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView empty = new TextView(context);
        empty.setText("暂无数据");
        emptyView = empty;
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showRecycler();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        recycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
        showRecycler();
    }

    /** Like setAdapter, but shows the progress view until the adapter reports data. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            showProgress();
        }
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipe.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipe.setRefreshing(refreshing);
    }

    public void setRefreshingColor(int... colors) {
        swipe.setColorSchemeColors(colors);
    }

    public void showEmpty() {
        show(emptyView);
    }

    private void showProgress() {
        show(progressView);
    }

    private void showRecycler() {
        show(recycler);
    }

    /** The pull-to-refresh layout stays usable; the list is hidden while an overlay shows. */
    private void show(View v) {
        progressView.setVisibility(v == progressView ? VISIBLE : GONE);
        emptyView.setVisibility(v == emptyView ? VISIBLE : GONE);
        recycler.setVisibility(v == recycler ? VISIBLE : INVISIBLE);
    }
}
