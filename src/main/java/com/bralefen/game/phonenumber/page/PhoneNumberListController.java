/*
 * Builds and drives the phone-number region page. It inflates a list with a search header and an
 * index bar, seeds built-in entries, then downloads the full list. Message 802 on uiHandler either
 * shows the current data or calls loadCountries. PhoneNumberLoadCallback then posts 702 to
 * PhoneNumberHandler on a worker thread, which calls mergeData. mergeData posts 811, and
 * handleMessage hands selectedList to the adapter and picks the list or empty view. The
 * package-private fields are shared with those helper classes.
 */
package com.bralefen.game.phonenumber.page;

import android.annotation.SuppressLint;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.game.base.CountdownHandler;
import com.bralefen.game.base.MessageCallback;
import com.bralefen.game.phonenumber.PhoneNumberRepository;
import com.bralefen.game.phonenumber.PhoneNumberSearchListener;
import com.bralefen.game.phonenumber.adapter.PhoneNumberAdapter;
import com.bralefen.game.phonenumber.model.PhoneNumberBean;
import com.bralefen.network.HttpRequestHelper;
import com.bralefen.network.NetworkUtils2;
import com.bralefen.network.UserUrls2;
import com.bralefen.network.request.HttpRequest;
import com.bralefen.utils.ToastUtils;
import com.bralefen.views.TopBarView;
import com.bralefen.views.common.ViewEmpty;
import com.bralefen.views.selectlist.ListViewTouchIndexView;

import java.util.ArrayList;
import java.util.HashMap;

public class PhoneNumberListController implements View.OnClickListener,
										MessageCallback
{
	private FragmentActivity activity;

	private View rootView;
	private TopBarView topBar;
	private View loadingView;
	private View errorView;
	PhoneNumberHandler handler;
	ListView listView;

	private PhoneNumberAdapter adapter;

	private ListViewTouchIndexView indexBar;

	private RelativeLayout searchLayout;

	private View searchHeader;

	TextView indexText;

	private HandlerThread workerThread;

	/**
	 * selectedList is what the adapter shows. countryList holds the built-in entries plus any
	 * downloaded ones and is the input to each merge.
	 */
	private ArrayList<PhoneNumberBean> selectedList = new ArrayList<PhoneNumberBean>();
	private ArrayList<PhoneNumberBean> countryList = new ArrayList<PhoneNumberBean>();

	public View getView() {
		return rootView;
	}

	public ArrayList<PhoneNumberBean> getSelectedList() {
		return selectedList;
	}

	/**
	 * callback is set before init because init hands it to the adapter. A null activity is
	 * rejected up front.
	 */
	public PhoneNumberListController(FragmentActivity activity,
			PhoneNumberSearchListener listener) {
		if (activity == null) {
			throw new NullPointerException();
		}
		this.callback = listener;
		this.activity = activity;
		init();
	}

	/**
	 * Only the controller's own callback changes here. The adapter keeps the listener it received
	 * in init, so row taps still go there.
	 */
	public void setCallback(PhoneNumberSearchListener callback) {
		this.callback = callback;
	}

	public void setReleased(boolean released){
		this.released = released;
	}

	String countryListKey = "save_phone_number_country_list";
	String countryListVersionKey = "save_phone_number_country_list_version";
	PhoneNumberSearchListener callback = null;
	HashMap<String, Integer> indexPositions = new HashMap<String, Integer>();

	@SuppressLint("InflateParams")
	private void init() {
		rootView = LinearLayout.inflate(BaseApplication.getContext(),
				R.layout.phonenumberlistsview, null);
		topBar = (TopBarView) rootView
				.findViewById(R.id.phonenumberlistsview_fragment_topbar);

		listView = (ListView) rootView
				.findViewById(R.id.phonenumberlistsview_listview);

		adapter = new PhoneNumberAdapter(this.activity.getApplicationContext(),
				callback);
		indexBar = (ListViewTouchIndexView) rootView
				.findViewById(R.id.phonenumberlistsview_bar);
		indexText = (TextView) rootView
				.findViewById(R.id.phonenumberlistsview_indexview);

		// Seven built-in entries are seeded so that the failure path still has entries to merge.
		countryList.add(PhoneNumberBean.getPhoneNumberBean(
				"TaiwanProvince", "台湾", "TWP", "+886"));
		countryList.add(PhoneNumberBean
				.getPhoneNumberBean("HongKong", "香港", "HK", "+852"));
		countryList.add(PhoneNumberBean
				.getPhoneNumberBean("Macao", "澳门", "MC", "+853"));
		countryList.add(PhoneNumberBean.getPhoneNumberBean(
				"Malaysia", "马来西亚", "MS", "+60"));
		countryList.add(PhoneNumberBean.getPhoneNumberBean(
				"Singapore", "新加坡", "SP", "+65"));
		countryList.add(PhoneNumberBean
				.getPhoneNumberBean("America", "美国", "AM", "+1"));
		countryList.add(PhoneNumberBean
				.getPhoneNumberBean("China", "中国", "CH", "+86"));

		errorView = rootView.findViewById(R.id.error_view);
		emptyView = (ViewEmpty) rootView
				.findViewById(R.id.empty_view);
		loadingView = rootView.findViewById(R.id.loading_view);
		View refreshBtn = rootView.findViewById(R.id.refresh_btn);
		refreshBtn.setOnClickListener(this);

		topBar.titleView.setText("手机号归属地");
		
		searchHeader = LinearLayout
				.inflate(BaseApplication.getContext(),
						R.layout.phonenumberlistsviewserach, null);
		// The header is added before setAdapter, which older Android releases require. It also
		// shifts every adapter row down one list position.
		listView.addHeaderView(searchHeader);
		listView.setAdapter(adapter);
		searchLayout = (RelativeLayout) searchHeader
				.findViewById(R.id.phonenumber_barlayout_serach);
		searchLayout.setOnClickListener(this);
		topBar.leftButton.setOnClickListener(new TopBarClickListener(this));

		indexBar.setIndexListener(new IndexBarListener(this));

		// The thread must be started before getLooper, and the handler must exist before anything
		// can post 702.
		workerThread = new HandlerThread("PhoneNumberThread");
		workerThread.start();
		handler = new PhoneNumberHandler(this,
				workerThread.getLooper());
		// Field initializers such as uiHandler run before the constructor body, so uiHandler
		// already exists here.
		uiHandler.sendEmptyMessage(802);
	}

	@SuppressWarnings("unused")
	private void requestData() {
		uiHandler.sendEmptyMessage(802);
	}

	CountdownHandler uiHandler = new CountdownHandler(this);

	/**
	 * Runs on the worker thread, reached through message 702. The merge result is appended to
	 * selectedList, and indexPositions is the same map that IndexBarListener reads.
	 */
	void mergeData(ArrayList<PhoneNumberBean> list) {
		if (list != null) {
			countryList.addAll(list);
		}
		selectedList.addAll(PhoneNumberRepository.getInstance()
				.merge(countryList, indexPositions));
		notifyListUpdated();
	}

	private void notifyListUpdated() {
		if (uiHandler != null) {
			uiHandler.sendEmptyMessage(811);
		}
	}

	public void onShow() {
	}

	/**
	 * Stops the worker looper. released must be set separately through setReleased so that pending
	 * network callbacks return early.
	 */
	public void release() {
		workerThread.quit();
	}

	boolean requesting = false;

	/**
	 * requesting blocks overlapping downloads, such as repeated refresh taps, until
	 * PhoneNumberLoadCallback clears it.
	 */
	private void loadCountries() {
		if (!requesting) {
			requesting = true;
			showLoading();
			PhoneNumberLoadCallback loadListener = new PhoneNumberLoadCallback(this);
			HttpRequestHelper
					.asyncRequest(new HttpRequest(
							UserUrls2.COUNTRIES_URL, loadListener));
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.refresh_btn:
			loadCountries();
			break;

		case R.id.phonenumber_barlayout_serach:
			if (this.callback != null) {
				this.callback.onTypeSelected(2);
			}
			break;
		}
	}

	/**
	 * This null initializer runs before the constructor body, so the view assigned in init is
	 * kept.
	 */
	private ViewEmpty emptyView = null;

	@Override
	public void handleMessage(Message msg) {
		// The adapter ignores an empty list, so a count of zero picks the empty view.
		if (msg.what == 811) {
			adapter.setData(selectedList);
			if (adapter.getCount() == 0) {
				showEmpty();
			} else {
				showList();
			}
		}

		if (msg.what == 802) {

			// With no network it skips loading and posts 811 straight away. Before any merge,
			// selectedList is empty, so the empty view appears.
			if (!NetworkUtils2
					.isNetworkAvailable(this.activity)) {
				ToastUtils.showToast(this.activity,
						this.activity.getString(R.string.network_disabled));
				uiHandler.sendEmptyMessage(811);
			} else {
				loadCountries();
			}
		}
	}

	/**
	 * Each show method leaves one of the list, loading, error and empty views visible, and the
	 * index bar follows the list.
	 */
	private void showList() {
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		indexBar.setVisibility(View.VISIBLE);
	}

	@SuppressWarnings("unused")
	private void showError() {
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		indexBar.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	private void showEmpty() {
		emptyView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		indexBar.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	private void showLoading() {
		emptyView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		indexBar.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}
	boolean released = false;
}
