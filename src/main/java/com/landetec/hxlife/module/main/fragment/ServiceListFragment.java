/*
 * Shows a pull-to-refresh list of services loaded page by page, and opens a detail screen for a
 * tapped row. onRefresh resets to page 1 and onLoadMore advances the page; both set isRefresh and
 * then call reqeust. The request callback reads isRefresh to decide whether to clear the adapter
 * before appending the new records. The first load starts from initViews, so it runs each time the
 * view is created.
 */
package com.landetec.hxlife.module.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.landetec.hxlife.R;
import com.landetec.hxlife.entities.ServiceListResponse;
import com.landetec.hxlife.module.base.BaseFragment;
import com.landetec.hxlife.module.main.adapter.ServicesListAdapter;
import com.landetec.hxlife.module.service.ServiceDetailActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.widgets.DividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

public class ServiceListFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

  ServicesListAdapter adapter;

  EasyRecyclerView erv_service_list;
  ServiceListResponse serviceListResponse;

  /**
   * page is 1-based and is sent as pageNumber; pageSize stays 10 for every request.
   */
  int page = 1;
  int pageSize = 10;

  /**
   * Set just before each request and read in its callback: true clears the old rows first, false
   * appends to them.
   */
  boolean isRefresh = true;

  public static ServiceListFragment instance() {
    return new ServiceListFragment();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.second_fragment, null);
    initViews(view);
    return view;
  }

  private void initViews(View view) {

    erv_service_list = (EasyRecyclerView) view.findViewById(R.id.erv_service_list);
    adapter = new ServicesListAdapter(mContext);
    // The same colour is passed four times, so the refresh spinner keeps one colour through its
    // whole cycle.
    erv_service_list.setRefreshingColor(Color.parseColor("#2583e4"), Color.parseColor("#2583e4"),
        Color.parseColor("#2583e4"), Color.parseColor("#2583e4"));
    //设置分隔线
    DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
    erv_service_list.addItemDecoration(itemDecoration);
    erv_service_list.setLayoutManager(new LinearLayoutManager(mContext));
    erv_service_list.setAdapterWithProgress(adapter);
    // Registers this fragment as the load-more listener, with the view_more layout as the footer.
    adapter.setMore(R.layout.view_more, this);
    adapter.setNoMore(R.layout.view_nomore);
    adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
      @Override public void onItemClick(int position) {
        LogUtils.eLog("position:" + position);
        Bundle bundle = new Bundle();
        // The tapped item's service id is converted to a string and passed to the detail screen
        // under the key "id".
        bundle.putString("id", String.valueOf(adapter.getItem(position).getServiceId()));
        toActivity(ServiceDetailActivity.class, bundle);
      }
    });
    adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Tapping the error footer asks the adapter to resume loading more.
        adapter.resumeMore();
        LogUtils.eLog("Services resumeMore");
      }
    });
    // Load-more starts out stopped; the onRefresh call below then requests page 1.
    adapter.stopMore();
    erv_service_list.setRefreshListener(this);
    onRefresh();
  }

  @Override public void onLoadMore() {
    // Moves to the next page; with isRefresh false, the callback appends to the rows instead of
    // replacing them.
    page += 1;
    isRefresh = false;
    reqeust();
  }

  @Override public void onRefresh() {
    // Resets to the first page; the callback clears the adapter before adding the result.
    page = 1;
    isRefresh = true;
    reqeust();
  }

  private void reqeust() {
    Map<String, Object> map = new HashMap<>();
    map.put("pageNumber", page);
    map.put("pageSize", pageSize);
    // The parameters are serialised to a JSON string such as {"pageNumber":1,"pageSize":10}. The
    // map is a HashMap, so the order of keys in the string is not fixed.
    JSONObject jsonObject = new JSONObject(map);
    String jsonParam = jsonObject.toJSONString();
    LogUtils.eLog("jsonParam:" + jsonParam);
    RequestUtils.listServiceRequest(jsonParam, new RequestUtils.OnCallbackListener() {
      @Override public void onSuccess(Object obj) {
        LogUtils.eLog("listServiceRequest:" + obj.toString());
        // The refresh indicator is turned off on success, on failure and when there is no network
        // alike.
        erv_service_list.setRefreshing(false);
        try {
          serviceListResponse = JsonUtils.parseBean(obj.toString(), ServiceListResponse.class);
          // Rows change only when the response code is the string "200"; any other code leaves the
          // list as it was.
          if (serviceListResponse.getCode().equals("200")) {
            if (isRefresh) {
              adapter.clear();
            }
            adapter.addAll(serviceListResponse.getResult().getRecords());
            // When the pages loaded cover the result's totalRecord (the record count), load-more is
            // stopped. For example, with a totalRecord of 25, stopping happens once page 3 has loaded.
            if (page * pageSize >= serviceListResponse.getResult().getTotalRecord()) {
              adapter.stopMore();
            }
          }
        } catch (Exception e) {

        }
      }



      @Override public void onFailed(Object obj) {
        erv_service_list.setRefreshing(false);
        // A failed load-more steps the page back, so the error footer's retry asks for the same page.
        if (!isRefresh) {
          page -= 1;
        }
        adapter.setError(R.layout.view_error);
      }

      @Override public void onNotNetwork() {
        erv_service_list.setRefreshing(false);
        if (!isRefresh) {
          page -= 1;
        }
        adapter.setError(R.layout.view_error);
      }
    });
  }
}
