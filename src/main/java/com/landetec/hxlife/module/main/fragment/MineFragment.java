/*
 * Builds the "mine" tab of the main screen. It inflates one layout and wires each row and icon to
 * open its own screen through the inherited toActivity helpers. It fills the avatar and name from
 * the inherited user. The expense, recharge and score rows first check that the user has a
 * non-empty card id; without one they show a two-button dialog that offers to open the binding
 * screen instead. initData runs once when the view is built and again on every onResume, so the
 * header reflects login or profile changes made in the screens it opens.
 */
package com.landetec.hxlife.module.main.fragment;

import com.landetec.hxlife.config.HttpApi;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.landetec.hxlife.R;
import com.landetec.hxlife.module.account.BindUserActivity;
import com.landetec.hxlife.module.account.MyActivityListActivity;
import com.landetec.hxlife.module.account.MyCollectActivity;
import com.landetec.hxlife.module.account.MyExpenseActivity;
import com.landetec.hxlife.module.account.MyLoveActivity;
import com.landetec.hxlife.module.account.MyProfileActivity;
import com.landetec.hxlife.module.account.MyRechargeActivity;
import com.landetec.hxlife.module.account.MyScoreActivity;
import com.landetec.hxlife.module.account.MyServiceActivity;
import com.landetec.hxlife.module.account.SettupActivity;
import com.landetec.hxlife.module.base.BaseFragment;
import com.landetec.hxlife.module.login.LoginActivity;
import com.landetec.hxlife.module.main.MainActivity;
import com.landetec.hxlife.utils.ImageLoaderUtils;
import com.landetec.hxlife.widgets.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The view fields are assigned in onCreateView and read again by initData, so onCreateView must
 * have run before initData or onResume touches them.
 */
public class MineFragment extends BaseFragment {

  CircleImageView iv_mine_head;
  TextView tv_mine_name;

  View view_my_service;
  View view_my_activity;
  View view_my_expense;
  View view_recharge_history;
  View view_my_score;
  View view_my_collect;
  View view_my_love;

  ImageView iv_setup;

  View more_my_profile;

  /**
   * Factory used in place of the constructor; no arguments are set, so every instance starts out
   * the same.
   */
  public static MineFragment instance() {
    return new MineFragment();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflated with a null parent, so the view is not attached here; the returned view is attached
    // by the fragment manager.
    View view = inflater.inflate(R.layout.fourth_fragment, null);
    tv_mine_name = (TextView) view.findViewById(R.id.tv_mine_name);
    // The same view is given another click listener further down, and setOnClickListener replaces
    // the earlier one, so only the later listener stays in effect.
    tv_mine_name.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        toActivity(LoginActivity.class);
      }
    });
    iv_setup = (ImageView) view.findViewById(R.id.iv_setup);
    iv_setup.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        toActivity(SettupActivity.class);
      }
    });
    more_my_profile = view.findViewById(R.id.more_my_profile);
    more_my_profile.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        toActivity(MyProfileActivity.class, true);
      }
    });

    view_my_service = view.findViewById(R.id.view_my_service);
    view_my_service.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        toActivity(MyServiceActivity.class, true);
      }
    });
    view_my_activity = view.findViewById(R.id.view_my_activity);
    view_my_activity.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        toActivity(MyActivityListActivity.class, true);
      }
    });

    view_my_expense = view.findViewById(R.id.view_my_expense);
    view_my_expense.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The same guard is used on the recharge and score rows. A null user, a null card id or a
        // zero-length card id all count as unbound, so even a logged-in user without a card id
        // gets the dialog.
        if (user == null || user.getCardId() == null || "".equals(user.getCardId())) {
          new SweetAlertDialog(mActivity).setTitleText("绑定")
              .setContentText("查看消费中心需绑定账户，是否绑定?")
              .setConfirmText("立即绑定")
              .setCancelText("取消")
              .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                  // The dialog is dismissed before navigating, so it is gone when the user comes
                  // back from the binding screen.
                  sweetAlertDialog.dismissWithAnimation();
                  toActivity(BindUserActivity.class, true);
                }
              })
              .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                  // Cancel only closes the dialog; nothing else changes, and the row can be tapped
                  // again.
                  sweetAlertDialog.dismissWithAnimation();
                }
              })
              .show();
        } else {
          toActivity(MyExpenseActivity.class, true);
        }
      }
    });
    view_recharge_history = view.findViewById(R.id.view_recharge_history);
    view_recharge_history.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (user == null || user.getCardId() == null || "".equals(user.getCardId())) {
          new SweetAlertDialog(mActivity).setTitleText("绑定")
              .setContentText("查看充值中心需绑定账户，是否绑定?")
              .setConfirmText("立即绑定")
              .setCancelText("取消")
              .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                  sweetAlertDialog.dismissWithAnimation();
                  toActivity(BindUserActivity.class, true);
                }
              })
              .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                  sweetAlertDialog.dismissWithAnimation();
                }
              })
              .show();
        } else {
          toActivity(MyRechargeActivity.class, true);
        }
      }
    });
    view_my_score = view.findViewById(R.id.view_my_score);
    view_my_score.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (user == null || user.getCardId() == null || "".equals(user.getCardId())) {
          new SweetAlertDialog(mActivity).setTitleText("绑定")
              .setContentText("查看积分需绑定账户，是否绑定?")
              .setConfirmText("立即绑定")
              .setCancelText("取消")
              .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                  sweetAlertDialog.dismissWithAnimation();
                  toActivity(BindUserActivity.class, true);
                }
              })
              .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                  sweetAlertDialog.dismissWithAnimation();
                }
              })
              .show();
        } else {
          toActivity(MyScoreActivity.class, true);
        }
      }
    });
    view_my_collect = view.findViewById(R.id.view_my_collect);
    view_my_collect.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        toActivity(MyCollectActivity.class, true);
      }
    });
    view_my_love = view.findViewById(R.id.view_my_love);
    view_my_love.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        toActivity(MyLoveActivity.class, true);
      }
    });
    // The name view is looked up again and given the listener that stays in effect. A tap only
    // acts when isLogin() is false; it then calls toSignIn with the main activity's class name.
    iv_mine_head = (CircleImageView) view.findViewById(R.id.iv_mine_head);
    tv_mine_name = (TextView) view.findViewById(R.id.tv_mine_name);
    tv_mine_name.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!isLogin()) {
          toSignIn(MainActivity.class.getName());
        }
      }
    });
    // Called here so the header is filled before the view is returned; onResume calls it again
    // later.
    initData();
    return view;
  }

  /**
   * Chooses between two header states. With a user, it loads the avatar through Universal Image
   * Loader using the shared logo options and shows the user name, falling back to the account when
   * the name is null. Otherwise it shows the log-in-now text and the bundled default icon.
   */
  public void initData() {
    if (isLogin() || user != null) {
      DisplayImageOptions options = ImageLoaderUtils.getLogoDisplayImageOptions();
      // The user's relative logo url is appended to a fixed base. A null url gives an empty path,
      // and the loader's options then govern what the head view shows.
      String logoPath =
          user.getUserLogoUrl() != null ? HttpApi.HOST + "hexi/" + user.getUserLogoUrl() : "";
      ImageLoader.getInstance().displayImage(logoPath, iv_mine_head, options);
      tv_mine_name.setText(user.getUserName() != null ? user.getUserName() : user.getUserAccount());
    } else {
      tv_mine_name.setText("立即登录");
      iv_mine_head.setImageResource(R.mipmap.user_icon);
    }
  }

  /**
   * Refreshes the header each time the fragment returns to the front, for example after the login,
   * profile or binding screen closes.
   */
  @Override public void onResume() {
    super.onResume();
    initData();
  }
}
