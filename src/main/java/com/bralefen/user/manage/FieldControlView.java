/*
 * Builds and drives the control-role management screen. It inflates the layout, owns the adapter,
 * and switches among the loading, error, empty and content overlays. loadList and cancelControl
 * post requests whose callbacks call back into this object and its adapter. The destroyed flag,
 * set by the activity, makes the list callback drop replies that arrive after the activity is
 * gone.
 */
package com.bralefen.user.manage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.game.live.areacontroller.AreaControllerListBean;
import com.bralefen.network.HttpRequestHelper;
import com.bralefen.network.NetworkUtils2;
import com.bralefen.network.RoomAdminUrls;
import com.bralefen.network.request.HttpRequest;
import com.bralefen.user.UserPrefs;
import com.bralefen.utils.ToastUtils;
import com.bralefen.views.TopBarView;
import com.bralefen.views.common.ViewEmpty;
import com.lidroid.xutils.BaseBean;

/**
 * 场控------设置界面
 */
public class FieldControlView implements View.OnClickListener {
  private Activity activity;
	
	private View rootView;
	private TopBarView topBar;
	private View loadingView;
	private View errorView;
	private ViewEmpty emptyView;
	private ListView listView;
	FieldControlAdapter adapter;
	private View addButton;
	
	private boolean pending = false;
	
	/**
	 * Set by markDestroyed and cleared by resumeLoad. LoadControlListCallback reads it before
	 * touching any views.
	 */
	boolean destroyed = false;
	
	private int fromLive = 0;
	
	public FieldControlView(Activity activity,int fromLive) {
		this.activity = activity;
		this.fromLive = fromLive;
		rootView = LinearLayout.inflate(activity.getApplicationContext(),R.layout.activity_fieldcontrolactivity, null);

		topBar = (TopBarView) rootView.findViewById(R.id.topbar_view);
		topBar.titleView.setText("我的场控");
		topBar.leftButton.setOnClickListener(this);
		loadingView = rootView.findViewById(R.id.loading_view);
		errorView = rootView.findViewById(R.id.error_view);
		emptyView = (ViewEmpty) rootView.findViewById(R.id.empty_view);
		rootView.findViewById(R.id.refresh_btn).setOnClickListener(this);
		emptyView.setMessage("您还没有设置场控哦~");

		listView = (ListView) rootView.findViewById(R.id.fieldcontrolactivity_listview);
		addButton = rootView.findViewById(R.id.fieldcontrolactivity_add);
		addButton.setOnClickListener(this);
		adapter = new FieldControlAdapter(this, activity);
		listView.setAdapter(adapter);
	  // A fromLive value of 1 hides the add button. Any other value leaves it shown.
	  if(this.fromLive == 1){
    	  addButton.setVisibility(View.GONE);
      }
	}

	public View getView() {
		return rootView;
	}

	/**
	 * Clears the destroyed flag and reloads, so the list refreshes on each resume. This includes
	 * returning from the search screen opened by the add button.
	 */
	public void resumeLoad() {
		destroyed = false;
		loadList();
	}

	public void markDestroyed() {
		destroyed = true;
	}
	
	final void showError() {
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}

	private void showLoading() {
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}
	
	/**
	 * Hides only the overlays. The list itself is not hidden by any of these state methods.
	 */
	final void showContent(){
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
	}
	
	final void showEmptyState() {
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}
	
	final void cancelControl(String uid) {
      boolean available = NetworkUtils2.isNetworkAvailable(BaseApplication.getInstance());
      // When offline the toast always shows, but the error view replaces the screen only when
      // there are no rows, so existing rows stay visible.
      if (!available) {
         ToastUtils.showToastResId(activity.getApplicationContext(), R.string.network_disabled);
         boolean visibility =adapter.items == null || adapter.items.size() == 0;
         if (visibility) {
           showError();
         }
      } else {
        // An empty uid sends nothing. The request sends the signed-in user as userid and the
        // target as uid. The row is removed only when CancelControlCallback reports success.
        if (!TextUtils.isEmpty(uid)) {
          CancelControlCallback callback = new CancelControlCallback(this,uid);
          HttpRequest<BaseBean> request = new HttpRequest<BaseBean>(RoomAdminUrls.DEL_ADMIN_URL,callback);
          request.addParam("userid", UserPrefs.getUid());
          request.addParam("uid", uid);
          HttpRequestHelper.asyncRequest(request);
        }
      }
	}
	
	private void loadList() {
		boolean available = NetworkUtils2.isNetworkAvailable(BaseApplication.getInstance());
		if (!available) {
			ToastUtils.showToastResId(activity.getApplicationContext(), R.string.network_disabled);
			boolean visibility =adapter.items == null || adapter.items.size() == 0;
			if (visibility) {
				showError();
			}
			return;
		}
		// The offline branch above returns before this, so the loading overlay appears only when a
		// request is actually sent.
		showLoading();
		LoadControlListCallback callback = new LoadControlListCallback(this);
	   HttpRequest<AreaControllerListBean> request = new HttpRequest<AreaControllerListBean>(RoomAdminUrls.ADMIN_LIST_URL,callback);
      request.addParam("userid", UserPrefs.getUid());
      HttpRequestHelper.asyncRequest(request);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// 场控
		if (id == R.id.fieldcontrolactivity_add) {
			Intent addIntent = new Intent(new Intent(activity, SearchFieldControlActivity.class));
			activity.startActivity(addIntent);
		}
		// 刷新------error view中的
		else if (id == R.id.refresh_btn) {
			loadList();
		}
		// 关闭
		else if (id == R.id.top_bar_left_btn) {
			activity.finish();
		}
	}
}
