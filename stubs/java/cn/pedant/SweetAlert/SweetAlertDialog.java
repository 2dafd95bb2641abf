/*
 * Replacement for the SweetAlert dialog library's SweetAlertDialog, written for this app from its
 * callers: a white rounded panel built in code with a type mark (green ✓ success, red ✕ error, a
 * spinner for progress), title, content and confirm/cancel buttons. Setters work before and
 * after show().
 */
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    /**
     * Only four types are defined here, and the library's WARNING_TYPE (3) and CUSTOM_IMAGE_TYPE
     * (4) are absent; any value other than 1, 2 or 5 shows no mark.
     */
    public static final int PROGRESS_TYPE = 5;

    private int mAlertType;
    private String mTitleText;
    private String mContentText;
    private boolean mShowConfirm = true;
    private boolean mShowCancel;
    private OnSweetClickListener mConfirmListener;
    private OnSweetClickListener mCancelListener;
    private final float mDensity;
    private final ProgressBar mProgress;
    private final TextView mMark;
    private final TextView mTitle;
    private final TextView mContent;
    private final Button mConfirm;
    private final Button mCancel;
    private final ProgressHelper mProgressHelper;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        mAlertType = alertType;
        mDensity = context.getResources().getDisplayMetrics().density;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setMinimumWidth(dp(260));
        panel.setPadding(dp(20), dp(20), dp(20), dp(20));
        panel.setBackgroundDrawable(shape(GradientDrawable.RECTANGLE, Color.WHITE, 0));

        // A platform ProgressBar stands in for the library's ProgressWheel, so only
        // ProgressHelper's bar colour takes effect and spin speed is ignored.
        mProgress = new ProgressBar(context);
        panel.addView(mProgress, new LinearLayout.LayoutParams(dp(48), dp(48)));
        mProgressHelper = new ProgressHelper(mProgress);
        mMark = new TextView(context);
        mMark.setGravity(Gravity.CENTER);
        mMark.setTextSize(30);
        panel.addView(mMark, new LinearLayout.LayoutParams(dp(56), dp(56)));
        mTitle = text(panel, 19, "#575757");
        mContent = text(panel, 15, "#797979");

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(16);
        panel.addView(buttons, lp);
        mCancel = button(buttons, "取消", Color.parseColor("#C1C1C1"));
        mConfirm = button(buttons, "确定", Color.parseColor("#2583e4"));
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmListener != null) {
                    mConfirmListener.onClick(SweetAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelListener != null) {
                    mCancelListener.onClick(SweetAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        setContentView(panel);
        refresh();
    }

    private int dp(int value) {
        return (int) (value * mDensity + 0.5f);
    }

    private GradientDrawable shape(int shape, int fill, int stroke) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(shape);
        d.setColor(fill);
        if (shape == GradientDrawable.RECTANGLE) {
            d.setCornerRadius(dp(6));
        } else {
            d.setStroke(dp(3), stroke);
        }
        return d;
    }

    private TextView text(LinearLayout parent, int sp, String color) {
        TextView tv = new TextView(parent.getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(sp);
        tv.setTextColor(Color.parseColor(color));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(10);
        parent.addView(tv, lp);
        return tv;
    }

    private Button button(LinearLayout parent, String label, int color) {
        Button b = new Button(parent.getContext());
        b.setText(label);
        b.setTextColor(Color.WHITE);
        b.setBackgroundDrawable(shape(GradientDrawable.RECTANGLE, color, 0));
        b.setPadding(dp(20), dp(8), dp(20), dp(8));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(8);
        lp.rightMargin = dp(8);
        parent.addView(b, lp);
        return b;
    }

    /** 按当前类型和文字刷新各控件；进度类型不显示按钮 */
    private void refresh() {
        boolean progress = mAlertType == PROGRESS_TYPE;
        mProgress.setVisibility(progress ? View.VISIBLE : View.GONE);
        if (mAlertType == SUCCESS_TYPE || mAlertType == ERROR_TYPE) {
            int color = Color.parseColor(mAlertType == SUCCESS_TYPE ? "#A5DC86" : "#F27474");
            mMark.setText(mAlertType == SUCCESS_TYPE ? "✓" : "✕");
            mMark.setTextColor(color);
            mMark.setBackgroundDrawable(shape(GradientDrawable.OVAL, Color.TRANSPARENT, color));
            mMark.setVisibility(View.VISIBLE);
        } else {
            mMark.setVisibility(View.GONE);
        }
        mTitle.setText(mTitleText);
        mTitle.setVisibility(TextUtils.isEmpty(mTitleText) ? View.GONE : View.VISIBLE);
        mContent.setText(mContentText);
        mContent.setVisibility(TextUtils.isEmpty(mContentText) ? View.GONE : View.VISIBLE);
        mConfirm.setVisibility(mShowConfirm && !progress ? View.VISIBLE : View.GONE);
        mCancel.setVisibility(mShowCancel && !progress ? View.VISIBLE : View.GONE);
    }

    public void changeAlertType(int alertType) {
        mAlertType = alertType;
        refresh();
    }

    public String getTitleText() {
        return mTitleText;
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        refresh();
        return this;
    }

    public String getContentText() {
        return mContentText;
    }

    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirm.setText(text);
        return this;
    }

    /** 设置非空的取消文字即显示取消按钮 */
    public SweetAlertDialog setCancelText(String text) {
        mCancel.setText(text);
        return showCancelButton(!TextUtils.isEmpty(text));
    }

    public SweetAlertDialog showConfirmButton(boolean show) {
        mShowConfirm = show;
        refresh();
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        mShowCancel = show;
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return mProgressHelper;
    }

    /**
     * Dismisses at once, unlike the library, which first plays its scale-out animation.
     */
    public void dismissWithAnimation() {
        dismiss();
    }
}
