/*
 * Runs a paged consumption-record search for the signed-in user, filtered by an optional name and
 * an optional date range picked from two calendar dialogs. The query button, swipe-to-refresh and
 * the list's load-more callback all lead to requestRecord. They differ only in how they set the
 * shared page and isRefresh fields before the call. The response callback reads those fields to
 * decide whether to replace or append rows. It also uses them to decide when to stop offering more
 * pages.
 */
package com.landetec.hxlife.module.account;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.landetec.hxlife.R;
import com.landetec.hxlife.config.HttpApi;
import com.landetec.hxlife.entities.ExpenseListResponse;
import com.landetec.hxlife.module.account.adapter.ExpenseListAdapter;
import com.landetec.hxlife.module.base.BaseActivity;
import com.landetec.hxlife.utils.JsonUtils;
import com.landetec.hxlife.utils.LogUtils;
import com.landetec.hxlife.utils.RequestUtils;
import com.landetec.hxlife.utils.ToastUtil;
import com.landetec.hxlife.widgets.DividerItemDecoration;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own load-more and swipe-refresh listener, so both gestures come back into
 * this class.
 */
public class MyExpenseQueryActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.recharge_history_mlv)
    EasyRecyclerView recharge_history_mlv;
    @Bind(R.id.ed_name)
    EditText ed_name;
    @Bind(R.id.tv_start_date)
    TextView tv_start_date;
    @Bind(R.id.tv_end_date)
    TextView tv_end_date;
    ExpenseListAdapter adapter;
    /**
     * Zero-based page index sent as pageNumber. Refresh and query reset it to 0, and load-more
     * increments it.
     */
    int page = 0;
    /**
     * Set by query and refresh and cleared by load-more. The success callback reads it to clear
     * the adapter before adding rows.
     */
    boolean isRefresh = false;
    int pageSize = 10;
    Calendar calendar;
    /**
     * Page count derived from the server's totalRecord. It is compared with page + 1 to stop
     * load-more after the last page.
     */
    int maxPageNumber = 0;
    List<ExpenseListResponse.ResultEntity.RecordsEntity> recordsEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_expense_query);
        ButterKnife.bind(this);
        initTitleViews();
        initViews();
    }

    private void initViews() {
        tv_title_title.setText("我的消费");
        tv_title_right.setVisibility(View.VISIBLE);
        recharge_history_mlv = (EasyRecyclerView) findViewById(R.id.recharge_history_mlv);
        adapter = new ExpenseListAdapter(mContext);
        recharge_history_mlv.setRefreshingColor(Color.parseColor("#2583e4"), Color.parseColor("#2583e4"), Color.parseColor("#2583e4"), Color.parseColor("#2583e4"));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setHeight(1);
        recharge_history_mlv.addItemDecoration(dividerItemDecoration);
        recharge_history_mlv.setLayoutManager(new LinearLayoutManager(mContext));
        recharge_history_mlv.setAdapterWithProgress(adapter);
        // Registers the more and no-more footer layouts and makes this activity the load-more
        // listener. Loading starts stopped because no query has run yet.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.stopMore();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.eLog("position:" + position);
            }
        });
        // Tapping the error footer resumes load-more, which retries fetching the page that failed.
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
                LogUtils.eLog("ProductListActivity resumeMore");
            }
        });
        recharge_history_mlv.setRefreshListener(this);
        recharge_history_mlv.setAdapter(adapter);
        // Captured once, so both date pickers preselect the moment the screen was built rather
        // than the last chosen date.
        calendar = Calendar.getInstance();
    }

    @OnClick(R.id.tv_start_date)
    void selectStartDateClick() {
        CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                    // Pads single digits with a leading zero. A monthOfYear of 8 becomes 09 and a
                    // dayOfMonth of 7 becomes 07, while values above 9 are used unchanged.
                    @Override
                    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {

                        LogUtils.eLog("" + year + "-" + monthOfYear + "-" + dayOfMonth + "-");
                        // yyyy-MM-dd, month shifted from 0-based
                        tv_start_date.setText(year + "-" + (monthOfYear + 1 > 9 ? (monthOfYear + 1) : ("0" + (monthOfYear + 1))) + "-" + (dayOfMonth > 9 ? (dayOfMonth) : ("0" + dayOfMonth)));


                    }
                });
        cdp.setFirstDayOfWeek(Calendar.SUNDAY)
                .setPreselectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                .setDateRange(null, null)
                .setDoneText("确定")
                .setCancelText("取消")
                .setThemeLight();
        // Shown with no tag, so each tap adds a new dialog instance.
        cdp.show(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.tv_end_date)
    void selectEndDateClick() {
        CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                    // Same padding as the start picker: a monthOfYear of 0 gives 01 and a
                    // dayOfMonth of 3 gives 03.
                    @Override
                    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {

                        LogUtils.eLog("" + year + "-" + monthOfYear + "-" + dayOfMonth + "-");
                        // yyyy-MM-dd, month shifted from 0-based
                        tv_end_date.setText(year + "-" + (monthOfYear + 1 > 9 ? (monthOfYear + 1) : ("0" + (monthOfYear + 1))) + "-" + (dayOfMonth > 9 ? (dayOfMonth) : ("0" + dayOfMonth)));


                    }
                });
        cdp.setFirstDayOfWeek(Calendar.SUNDAY)
                .setPreselectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                .setDateRange(null, null)
                .setDoneText("确定")
                .setCancelText("取消")
                .setThemeLight();
        cdp.show(getSupportFragmentManager(), null);
    }

    @OnClick(R.id.btn_query)
    void query() {
        // The page reset happens before validation, so a rejected query still leaves page at 0 and
        // isRefresh set.
        isRefresh = true;
        page = 0;
        // Exactly one date filled in is rejected with a toast. Both dates or neither are allowed
        // through.
        if (!tv_start_date.getText().toString().equals("") && tv_end_date.getText().toString().equals("")) {
            ToastUtil.getInstance(mActivity).showToast("请选择结束时间");
            return;
        }

        if (!tv_end_date.getText().toString().equals("") && tv_start_date.getText().toString().equals("")) {
            ToastUtil.getInstance(mActivity).showToast("请选择开始时间");
            return;
        }
        requestRecord(tv_start_date.getText().toString(), tv_end_date.getText().toString(), ed_name.getText().toString());
    }

    /**
     * Builds the JSON body from the current user's credentials, the page fields and whichever
     * filters are non-empty. It then posts the body and updates the list from the reply.
     */
    private void requestRecord(String startDate, String endDate, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("userAccount", user.getUserAccount());
        map.put("cardId", user.getCardId());
        map.put("memberPassword", user.getMemberPassword());
        map.put("pageNumber", page);
        map.put("pageSize", pageSize);
        // An empty name is left out of the body rather than sent as an empty string.
        if (!(name == null || name.equals(""))) {
            map.put("name", name);
        }
        // the date range is only sent when both ends are set
        if (!(startDate == null || startDate.equals(""))) {
            if (!(endDate == null || endDate.equals(""))) {
                map.put("startDate", startDate);
                map.put("endDate", endDate);
            }
        }
        JSONObject jsonObject = new JSONObject(map);
        String jsonParam = jsonObject.toJSONString();
        // A copy is logged with memberPassword removed, so the password never reaches the log
        // line. The body actually sent still contains it.
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("memberPassword");
        LogUtils.eLog("jsonParam:" + new JSONObject(logMap).toJSONString());
        RequestUtils.normalRequest(jsonParam, HttpApi.GET_CONSUMPTION_RECORD_URL, new RequestUtils.OnCallbackListener() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.eLog("GET_CONSUMPTION_RECORD_URL:" + result.toString());
                recharge_history_mlv.setRefreshing(false);

                ExpenseListResponse expenseListResponse = JsonUtils.parseBean(result.toString(), ExpenseListResponse.class);
                // Any code other than the string "200" falls through to the empty view.
                if (expenseListResponse.getCode().equals("200")) {
                    if (expenseListResponse.getResult().getRecords().size() > 0) {
                        // Rounds totalRecord up to whole pages of 10, matching pageSize. For
                        // example, 23 records gives 23 / 10 + 1 = 3 pages, and 30 records gives
                        // exactly 3.
                        if (expenseListResponse.getResult().getTotalRecord() % pageSize == 0) {
                            maxPageNumber = expenseListResponse.getResult().getTotalRecord() / pageSize;
                        } else {
                            maxPageNumber = expenseListResponse.getResult().getTotalRecord() / pageSize + 1;
                        }
                        // A new query or refresh replaces the rows. Load-more leaves isRefresh
                        // false, so its rows are appended after the existing ones.
                        if (isRefresh) {
                            adapter.clear();
                        }
                        LogUtils.eLog("maxPageNumber:" + maxPageNumber);
                        adapter.addAll(expenseListResponse.getResult().getRecords());
                        // Page is zero-based. With 3 pages, loading page 2 gives 2 + 1 >= 3, so no
                        // further load-more is offered.
                        if ((page + 1) >= maxPageNumber) {
                            adapter.stopMore();
                        }
                    } else {
                        // A reply with no records empties the list, stops paging and shows the
                        // empty view.
                        adapter.clear();
                        adapter.stopMore();
                        recharge_history_mlv.showEmpty();
                    }
                } else {
                    adapter.stopMore();
                    recharge_history_mlv.showEmpty();
                }


            }

            @Override
            public void onFailed(Object result) {
                recharge_history_mlv.setRefreshing(false);
                // A failed load-more steps the page back, so the error footer's retry asks for the same page.
                if (!isRefresh) {
                    page--;
                }
                adapter.setError(R.layout.view_error);
                showTimerMsgDialog(result.toString());
            }

            @Override
            public void onNotNetwork() {
                recharge_history_mlv.setRefreshing(false);
                if (!isRefresh) {
                    page--;
                }
                adapter.setError(R.layout.view_error);
                showNetworkDisconnectDialog();
            }
        });

    }

    /**
     * Fetches the next page with whatever the filter fields hold now. Edits made since the last
     * query therefore apply to later pages.
     */
    @Override
    public void onLoadMore() {
        page++;
        isRefresh = false;
        requestRecord(tv_start_date.getText().toString(), tv_end_date.getText().toString(), ed_name.getText().toString());
    }

    /**
     * Swipe refresh reloads page 0 without query's pairing check. A lone date is simply dropped by
     * requestRecord, which only sends the range when both dates are set.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 0;
        requestRecord(tv_start_date.getText().toString(), tv_end_date.getText().toString(), ed_name.getText().toString());
    }


}
