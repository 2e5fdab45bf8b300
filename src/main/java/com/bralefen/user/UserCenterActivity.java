/*
 * Shows the signed-in account's avatar, name and real-name status, and links to the real-name
 * application and the field-management screen. It listens on the default event bus from onCreate
 * to onDestroy. A UserBean of type 40 makes it re-read the status. Logging out first goes through
 * an AccountTipDialog confirmation, and logout() then clears the session, re-initialises push and
 * opens the login screen.
 */
package com.bralefen.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralefen.event.EventBusManager;
import com.bralefen.event.VisitorManager;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseFragmentActivity;
import com.bralefen.image.FrescoImageLoader;
import com.bralefen.push.PushManager;
import com.bralefen.user.bean.UserBean;
import com.bralefen.user.dialog.AccountTipDialog;
import com.bralefen.user.dialog.AccountTipState;
import com.bralefen.user.manage.FieldControlActivity;
import com.bralefen.user.realname.UnApplyRealNameActivity;
import com.bralefen.views.RoundedImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCenterActivity extends BaseFragmentActivity implements View.OnClickListener {
	private RoundedImageView avatarView;
	private TextView nameView;

	private View realnameLayout;
	private View personManageLayout;

	private TextView realnameStateView;
	private ImageView realnameArrow;

	AccountTipDialog logoutDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		EventBusManager.getInstance().getDefaultBus().register(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center);
		initViews();
	}

	private void initViews() {
		avatarView = (RoundedImageView) findViewById(R.id.auchor_iv);
		nameView = (TextView) findViewById(R.id.name_tv);

		// Avatar and name are read once here and are not refreshed by events; only the real-name
		// row updates later.
		FrescoImageLoader.getInstance().displayUri(avatarView, UserPrefs.getAvatar());
		nameView.setText(UserPrefs.getDisplayName());

		realnameLayout = findViewById(R.id.realname_layout);
		personManageLayout = findViewById(R.id.person_manage_layout);
		realnameLayout.setOnClickListener(this);
		personManageLayout.setOnClickListener(this);

		realnameStateView = (TextView) findViewById(R.id.realname_state_tv);
		realnameArrow = (ImageView) findViewById(R.id.realname_right_arrow);
		updateRealnameState();
	}

	/**
	 * Once verified, the arrow is hidden with INVISIBLE so the row keeps its layout, and the row
	 * is disabled so it cannot reopen the application screen; otherwise it shows grey and stays
	 * clickable.
	 */
	private void updateRealnameState() {
		if (UserPrefs.isRealnameStatus()) {
			realnameArrow.setVisibility(View.INVISIBLE);
			realnameStateView.setText("已认证");
			realnameStateView.setTextColor(Color.parseColor("#66cc22"));
			realnameLayout.setEnabled(false);
		} else {
			realnameArrow.setVisibility(View.VISIBLE);
			realnameStateView.setText("未认证");
			realnameStateView.setTextColor(Color.parseColor("#999999"));
			realnameLayout.setEnabled(true);
		}
	}

	public void onClickLogoutListener(View v) {
		// A new dialog is created on every call and replaces the reference kept in logoutDialog.
		logoutDialog = new AccountTipDialog(UserCenterActivity.this);
		logoutDialog.show(AccountTipState.Logout, "确认退出登录？", "", new UserCenterListener(this));
	}

	/**
	 * Calls loadUserTabs(0) on UserPrefs, then re-initialises push before handing off to the
	 * visitor flow's login screen.
	 */
	final void logout() {
		UserPrefs.getInstance().loadUserTabs(0);
		PushManager.getInstance().initPush();
		VisitorManager.getInstance().startLoginActivity((Context) this);
	}

	public void onClickTopLeftListener(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		EventBusManager.getInstance().getDefaultBus().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.realname_layout:
				openRealname();
				break;

			case R.id.person_manage_layout:
				openFieldControl();
				break;
		}
	}

	private void openRealname() {
		Intent intent = new Intent(this, UnApplyRealNameActivity.class);
		startActivity(intent);
	}

	private void openFieldControl() {
		Intent intent = new Intent(this, FieldControlActivity.class);
		startActivity(intent);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(UserBean bean) {
		if (isFinishing()) {
			return;
		}
		// Only type 40 is handled; every other UserBean type on this bus is ignored.
		switch (bean.type) {
			case 40:
				updateRealnameState();
				break;
		}
	}
}
