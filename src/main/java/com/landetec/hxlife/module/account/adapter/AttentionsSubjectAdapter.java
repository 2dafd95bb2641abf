/*
 * Fixed menu of MyLoveInfoActivity. MyLoveInfoActivity picks the screen by row position only, so
 * the rows must stay in this order: 0 预约, 1 活动, 2 定位, 3 体温, 4 血压, 5 血氧, 6 心电, 7 血糖,
 * 8 血脂, 9 体重, 10 身高, 11 三围.
 */
package com.landetec.hxlife.module.account.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landetec.hxlife.R;

public class AttentionsSubjectAdapter extends BaseAdapter {

    private static final String[] SUBJECTS = {"预约", "活动", "定位", "体温", "血压", "血氧",
            "心电", "血糖", "血脂", "体重", "身高", "三围"};

    private LayoutInflater inflater;

    public AttentionsSubjectAdapter(Activity activity) {
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return SUBJECTS.length;
    }

    @Override
    public Object getItem(int position) {
        return SUBJECTS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_attention_subject, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_attention_subject)).setText(SUBJECTS[position]);
        return convertView;
    }
}
