/*
 * Home screen for the signed-in user: avatar, name, account id, real-name icon and app version,
 * with entries to the user center and to going live. Going live may first need real-name checks
 * when the remote switch is on. It listens on the default event bus from onCreate to onDestroy for
 * ban notices, real-name status changes and forced logout. Location tracking runs between onResume
 * and onStop. Back must be pressed twice within two seconds to leave.
 */
package com.bralefen.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralefen.bean.AuchorBean;
import com.bralefen.event.AppPrefs;
import com.bralefen.event.EventBusManager;
import com.bralefen.event.VisitorManager;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseFragmentActivity;
import com.bralefen.image.FrescoImageLoader;
import com.bralefen.info.AppInfo;
import com.bralefen.location.LocationHelper;
import com.bralefen.logs.Analytics;
import com.bralefen.live.prepare.PrepareLiveActivity;
import com.bralefen.push.PushManager;
import com.bralefen.user.bean.UserBean;
import com.bralefen.user.bean.VerEventBusBean;
import com.bralefen.user.realname.RealNameUnAdultActivity;
import com.bralefen.user.realname.UnApplyRealNameActivity;
import com.bralefen.utils.ActivityUtils;
import com.bralefen.utils.ToastUtils;
import com.bralefen.views.RoundedImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserMainActivity extends BaseFragmentActivity implements View.OnClickListener {
	private View userCenterLayout;
	private RoundedImageView avatarView;
	private ImageView realnameIcon;
	private TextView nameView;
	private TextView bralefenIdView;

	private View startLiveLayout;

	private LocationHelper locationHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registers before super.onCreate; the check keeps a second registration from being
		// attempted on the same instance.
		if (!EventBusManager.getInstance().getDefaultBus().isRegistered(this)) {
			EventBusManager.getInstance().getDefaultBus().register(this);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_main);
		initViews();
		updateUserInfo();
		// Created after the views exist; onResume starts it and onStop stops it.
		locationHelper = new LocationHelper(this);
	}

	private void initViews() {
		userCenterLayout = findViewById(R.id.user_center_layout);
		userCenterLayout.setOnClickListener(this);

		avatarView = (RoundedImageView) findViewById(R.id.auchor_iv);
		avatarView.setOnClickListener(this);
		nameView = (TextView) findViewById(R.id.name_tv);
		bralefenIdView = (TextView) findViewById(R.id.hjh_tv);
		realnameIcon = (ImageView) findViewById(R.id.realname_iv);

		startLiveLayout = findViewById(R.id.start_live_layout);
		startLiveLayout.setOnClickListener(this);

		TextView versionView = (TextView) findViewById(R.id.version_tv);
		versionView.setText("V" + AppInfo.getVersionName());
	}

	private void updateUserInfo() {
		// When there is no current user the views keep their layout defaults, and the real-name
		// icon is not set.
		AuchorBean user = UserPrefs.getCurrentUser();
		if (user != null) {
			FrescoImageLoader.getInstance().displayUri(avatarView, user.avatar);
			nameView.setText(user.getVerifiedName());
			bralefenIdView.setText("花椒号：" + user.getUid());
			updateRealnameIcon();
		}
	}

	private void updateRealnameIcon() {
		if (UserPrefs.isRealnameStatus()) {
			realnameIcon.setImageResource(R.drawable.home_icon_pass);
		} else {
			realnameIcon.setImageResource(R.drawable.home_icon_fail);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.auchor_iv:
			case R.id.user_center_layout:
				openUserCenter();
				break;

			case R.id.start_live_layout:
				startLive();
				break;
		}
	}

	private void openUserCenter() {
		Intent intent = new Intent(this, UserCenterActivity.class);
		startActivity(intent);
	}

	private void startLive() {
		// With the switch on, checks run in order: an unverified user goes to the application
		// screen, and a verified minor goes to the under-age screen. Only a verified adult, or any
		// user with the switch off, reaches live preparation.
		boolean verifySwitchOn = AppPrefs.isRealnameVerifySwitchOn();
		if (verifySwitchOn) {
			if (!UserPrefs.isRealnameStatus()) {
				openRealnameApply();
				return;
			}
			if (!UserPrefs.isRealnameAdult()) {
				Intent intent = new Intent(this, RealNameUnAdultActivity.class);
				startActivity(intent);
				return;
			}
		}
		Intent intent = new Intent(UserMainActivity.this, PrepareLiveActivity.class);
		startActivity(intent);
	}

	private void openRealnameApply() {
		Intent intent = new Intent(this, UnApplyRealNameActivity.class);
		startActivity(intent);
	}

	/**
	 * Set once and never reset, so this activity instance shows BannedActivity at most once.
	 */
	private boolean bannedShown = false;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(UserBean bean) {
		if (isFinishing()) {
			return;
		}
		switch (bean.type) {
			case 34:
				// Type 34 opens the ban screen unless it is already on top or has been shown once
				// before.
				if (!bannedShown && !TextUtils.equals(ActivityUtils.getTopActivityClassName((Context) this), "com.bralefen.user.BannedActivity")) {
					bannedShown = true;
					Intent intent = new Intent(this, BannedActivity.class);
					intent.putExtra("errmsg", bean.errmsg);
					startActivity(intent);
				}
				break;
			case 40:
				updateRealnameIcon();
				break;
			// Type 39 runs the same sign-out sequence as UserCenterActivity.logout: reset tabs,
			// re-initialise push, open login.
			case 39:
				UserPrefs.getInstance().loadUserTabs(0);
				PushManager.getInstance().initPush();
				VisitorManager.getInstance().startLoginActivity((Context) this);
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(VerEventBusBean bean) {
		if (isFinishing()) {
			return;
		}
		// Type 100 from the verification bus bean re-reads the real-name status, like UserBean
		// type 40.
		switch (bean.type) {
			case 100:
				updateRealnameIcon();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (locationHelper != null) {
			locationHelper.start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (locationHelper != null) {
			locationHelper.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (EventBusManager.getInstance().getDefaultBus().isRegistered(this)) {
			EventBusManager.getInstance().getDefaultBus().unregister(this);
		}
	}

	/**
	 * Zero means no earlier press is being counted.
	 */
	private long lastBackPressTime = 0;

	// A second back press within two seconds leaves the app
	@Override
	public void onBackPressed() {
		// A first press at 10000 ms shows the hint. A second press at 11500 ms (1500 ms later)
		// records the duration and exits. A second press at 12500 ms (2500 ms later) only restarts
		// the window.
		if (lastBackPressTime == 0) {
			lastBackPressTime = System.currentTimeMillis();
			ToastUtils.showToastWithDuration(this, "再按一次退出花椒助手", true);
		} else if (System.currentTimeMillis() - lastBackPressTime >= 2000) {
			lastBackPressTime = System.currentTimeMillis();
			ToastUtils.showToastWithDuration(this, "再按一次退出花椒助手", true);
		} else {
			Analytics.getInstance().recordDuration(30L);
			super.onBackPressed();
		}
	}
}
