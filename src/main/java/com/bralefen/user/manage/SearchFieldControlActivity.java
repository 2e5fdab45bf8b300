/*
 * Lets the user search accounts by keyword and shows which results already hold the control role.
 * A search clears the list and requests USER_SEARCH. On results, SearchResultCallback fills the
 * shared users list and calls loadControlList. ControlListJsonCallback then fills fieldControlMap
 * and calls applyControlTypes, which marks matches and redraws. addFieldControl and
 * cancelFieldControl post add and delete requests for a single result, and the search button
 * closes the screen when the box is empty.
 */
package com.bralefen.user.manage;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralefen.bean.AuchorBean;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseFragmentActivity;
import com.bralefen.network.HttpRequestHelper;
import com.bralefen.network.NetworkUtils2;
import com.bralefen.network.RoomAdminUrls;
import com.bralefen.network.SearchUrls;
import com.bralefen.network.request.HttpRequest;
import com.bralefen.network.request.JsonRequest;
import com.bralefen.user.UserPrefs;
import com.bralefen.utils.ActivityUtils;
import com.bralefen.utils.ToastUtils;
import com.bralefen.views.listview.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Search activity
 */
public class SearchFieldControlActivity extends BaseFragmentActivity implements TextWatcher,
		View.OnClickListener, AbsListView.OnScrollListener {

	public static final String TAG = SearchFieldControlActivity.class.getSimpleName();

	/** 关键字长度 */
	private int keywordLength;

	/** 搜索关键字输入框 */
	EditText keywordEdit;

	/** 清除关键字按钮 */
	private ImageView clearKeyView;

	/** 搜索按钮 */
	TextView searchButton;

	/**
	 * SearchResultCallback clears this when the search request finishes, whether it succeeds or
	 * fails.
	 */
	boolean loading;

	private Handler handler = new Handler();

	/** 空状态图片 */
	private ImageView emptyImage;
	/** 进度栏 */
	private View loadingView;

	/** 搜索结果列表 */
	private RefreshListView listView;
	
	SearchResultAdapter adapter;
	
	private View emptyView;
	
	/**
	 * Current search results, shared with the callbacks. It is cleared and refilled on each
	 * search, marked by applyControlTypes, and then handed to the adapter.
	 */
	List<AuchorBean> users = new ArrayList<AuchorBean>();
	
	/**
	 * Role holders keyed by admin value, rebuilt by ControlListJsonCallback. Looked up by each
	 * result's uid.
	 */
	HashMap<String,FieldControlItemBean> fieldControlMap = new HashMap<String,FieldControlItemBean>();
	
	@Override
   protected void onCreate(Bundle arg0) {
      super.onCreate(arg0);
      setContentView(R.layout.activity_search_field_control_view);
      emptyImage= (ImageView) findViewById(R.id.empty_iv);
      emptyImage.setImageResource(R.drawable.state_empty_bingbing);
      initViews();
      showKeyboardDelayed();
   }

   private void initViews() {
      searchButton = (TextView) findViewById(R.id.btn_search);
      searchButton.setOnClickListener(this);
      keywordEdit = (EditText) findViewById(R.id.edit_keyword);
      keywordEdit.addTextChangedListener(this);
      // The keyboard's search key goes through searchButton, so it follows the same keyword-length
      // rules as a tap.
      keywordEdit.setOnEditorActionListener(new SearchEditorActionListener(
            SearchFieldControlActivity.this));

      clearKeyView = (ImageView) findViewById(R.id.clear_key_iv);
      clearKeyView.setOnClickListener(this);

      loadingView = findViewById(R.id.loading_progressbar);

      listView = (RefreshListView) findViewById(R.id.list_view);
      listView.setRefreshEnabled(false);
      listView.setLoadMoreEnabled(false);
      
      adapter = new SearchResultAdapter(this, this);
      listView.setAdapter(adapter);
      
      emptyView = findViewById(R.id.empty_view);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
   }
   
   public void onClickTopLeftListener(View v) {
     onBackPressed();
  }

   /**
    * 点击事件
    * <br>
    * @see android.view.View.OnClickListener#onClick(android.view.View)
    */
   @Override
   public void onClick(View v) {
      switch (v.getId()) {
      case R.id.btn_search:
         search();
         break;
      case R.id.clear_key_iv:
         clearSearch();
         break;
      }
   }

   /**
    * 清空搜索内容
    */
   private void clearSearch() {
      // Setting empty text fires afterTextChanged, which sets keywordLength to 0 and relabels the
      // button as cancel.
      keywordEdit.setText("");
      showKeyboardDelayed();
   }

   /**
    * Shows the spinner and empties both the results and the adapter before a new request, so old
    * rows are not shown beside the new reply.
    */
   private void resetList() {
      if (loadingView != null) {
    	  loadingView.setVisibility(View.VISIBLE);
      }
      if (adapter != null) { 
    	  users.clear();
    	  adapter.setData(this.users);
      }
   }

   final void hideLoading() {
      if (loadingView != null) {
    	  loadingView.setVisibility(View.GONE);
      }
   }
   
   private void showEmpty() {
	  if (emptyView != null) {
		  emptyView.setVisibility(View.VISIBLE);
	  }
	  if (listView != null) {
		  listView.setVisibility(View.GONE);
	  }  
   }

   private void showList() {
	  if (emptyView != null) {
		  emptyView.setVisibility(View.GONE);
	  }
	  if (listView != null) {
		  listView.setVisibility(View.VISIBLE);
	  } 
   }
   
   /**
    * 搜索
    */
   private void search() {
      // keywordLength is the untrimmed length from afterTextChanged. A box holding only spaces
      // passes this check, fails the trimmed check below, and only shows the hint toast.
      if (keywordLength > 0) {
    	  String keywordString = keywordEdit.getText().toString().trim();
			if (TextUtils.isEmpty(keywordString)) {
				ToastUtils.showToast(getApplicationContext(),
						this.getString(R.string.search_page_hint));
				ActivityUtils.hideKeyboard(this, keywordEdit.getWindowToken());
				return;
			}
         ActivityUtils.hideKeyboard(this, keywordEdit.getWindowToken());
         boolean available = NetworkUtils2.isNetworkAvailable(this);
			if (available) {
				searchKeyword(keywordString);
			} else {
				// When offline only a toast appears, and the current results stay.
				ToastUtils.showToast(this, this.getString(R.string.network_disabled));
				return;
			}
      } else {
         // 关键字长度长为0时，隐藏键盘，直接返回
         ActivityUtils.hideKeyboard(this, keywordEdit.getWindowToken());
         // With an empty box the button reads 取消, so pressing it closes the screen.
         finish();
      }
   }
   
   private void searchKeyword(String keywordString) {
      resetList();
      SearchResultCallback callback = new SearchResultCallback(this);
      HttpRequest<SearchInfo> request = new HttpRequest<SearchInfo>(SearchUrls.USER_SEARCH,callback);
		request.addParam("keyword", keywordString);
	   HttpRequestHelper.asyncRequest(request);
   }
   
   /**
    * Runs only after results arrive, so the role map is compared against the fresh users list.
    */
   final void loadControlList() {
	   ControlListJsonCallback listCallback = new ControlListJsonCallback(this);
	   JsonRequest request = new JsonRequest(RoomAdminUrls.ADMIN_UIDS_URL,listCallback);
	   request.addParam("userid", UserPrefs.getUid());
	   HttpRequestHelper.asyncRequest(request);
   }
   
   /**
    * Only sets, never clears: a result whose uid maps to an entry of type "0" gets
    * fieldControlType "0", and others keep the value from the search. Example: with the map
    * {u1→"0", u2→"1"} and results u1, u2, u3, only u1 changes.
    */
   final void applyControlTypes() {
	   for (AuchorBean bean : users) {
		   if (fieldControlMap.get(bean.uid) != null && "0".equals(fieldControlMap.get(bean.uid).type)) {
			   bean.fieldControlType = "0";
		   }
	   }
	   updateList();
   }
   
   /**
    * Pushes users to the adapter. It shows the empty view when there are no results and the list
    * otherwise.
    */
   final void updateList() {
	   if (adapter != null) {
  		   adapter.setData(this.users);
   	   }
   	   if (users.isEmpty()) {
   		   showEmpty();
   	   } else {
   		   showList();
   	   }
   }
   
   /**
    * <br>
    * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView,
    *      int)
    */
   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {

   }

   /**
    * <br>
    * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView,
    *      int, int, int)
    */
   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
         int totalItemCount) {
      // Each scroll callback posts its own LoadMoreRunnable 200 ms later. Calls are not merged, so
      // a fast scroll queues many.
      loadMoreDelayed();
   }
   
   /**
    * 搜索框文字内容改变
    * <br>
    * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence,
    *      int, int, int)
    */
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {

   }

   /**
    * <br>
    * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int,
    *      int, int)
    */
   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {

   }

   /**
    * <br>
    * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
    */
   @Override
   public void afterTextChanged(Editable s) {
      // Stores the raw length that search() checks and flips the button between 搜索 and 取消.
      keywordLength = s.length();
      if (keywordLength > 0) {
         searchButton.setText("搜索");
      } else {
         searchButton.setText("取消");
      }
   }

   private void showKeyboardDelayed() {
      handler.postDelayed(new ShowKeyboardRunnable(this), 200L);
   }

   private void loadMoreDelayed() {
      handler.postDelayed(new LoadMoreRunnable(this), 200L);
   }
   
	/**
	 * Skips items with an empty uid. The request sends the signed-in user as userid and the chosen
	 * account as uid, and AddFieldControlCallback gets the reply together with the item.
	 */
	final void addFieldControl(final AuchorBean item) {
		String uid = item.getUid();
			if (!TextUtils.isEmpty(uid)) {
				AddFieldControlCallback callback = new AddFieldControlCallback(this, item);
				HttpRequest request = new HttpRequest<>(RoomAdminUrls.ADD_ADMIN_URL, callback);
				request.addParam("userid", UserPrefs.getUid());
				request.addParam("uid", uid);
				HttpRequestHelper.asyncRequest(request);
			}
	}
	
	/**
	 * Same request shape as addFieldControl but sent to the delete endpoint, with the reply going
	 * to CancelFieldControlCallback.
	 */
	final void cancelFieldControl(final AuchorBean item) {
		String uid = item.getUid();
		if (!TextUtils.isEmpty(uid)) {
			CancelFieldControlCallback callback = new CancelFieldControlCallback(this,item);
			HttpRequest request = new HttpRequest<>(RoomAdminUrls.DEL_ADMIN_URL, callback);
			request.addParam("userid", UserPrefs.getUid());
			request.addParam("uid", uid);
			HttpRequestHelper.asyncRequest(request);
		}
	}
}
