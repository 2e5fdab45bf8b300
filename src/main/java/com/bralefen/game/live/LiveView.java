/*
 * Main overlay of the anchor's live screen, implementing LiveRoomView for a room controller. The
 * constructors only store the context, so initViews must run first. It inflates the layout and
 * wires the bottom bar, danmaku list, privacy and second-view buttons, timer, tip and force-end
 * views, and several methods use those views without a null check. Helper listener classes hold a
 * reference back to this view and call its package-private methods. The camera, mute and privacy
 * flags live in the static LiveState, which refreshPrivacyViews and the bottom bar read to restyle
 * themselves, and release resets that shared state.
 */
package com.bralefen.game.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.bean.AuchorBean;
import com.bralefen.bean.LiveStartBean;
import com.bralefen.capture.manager.CaptureManager;
import com.bralefen.dialog.CommonDialog;
import com.bralefen.dialog.SecondViewCloseDialog;
import com.bralefen.dialog.SecondViewIntroDialog;
import com.bralefen.dialog.user.MiniProfileDialog;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.game.live.room.LiveRoomView;
import com.bralefen.game.live.secondview.LiveRoomCallback;
import com.bralefen.game.live.secondview.SecondViewCallback;
import com.bralefen.push.bean.ChatBean;
import com.bralefen.push.chat.ChatListener;
import com.bralefen.push.chat.ChatMessageList;
import com.bralefen.share.SharePopup;
import com.bralefen.user.UserPrefs;
import com.bralefen.user.manage.FieldControlActivity;
import com.bralefen.utils.LogUtils;
import com.bralefen.utils.ToastUtils;
import com.bralefen.views.gradual.GradualLayout;
import com.bralefen.views.live.HostFocusView;
import com.bralefen.views.recyclerview.HorizontalUserListRecyclerView;
import com.bralefen.views.recyclerview.UserListRecyclerViewAdapter;

import java.util.List;

/**
 * 直播视图，展示直播时的各种控件，如直播时间、主播头像、观众列表、弹幕消息区等。
 */
public class LiveView extends RelativeLayout implements LiveRoomView {
	//底部控制条
	private LiveBottomView bottomView;

	//切换隐私模式的按钮
	private TextView privacyButton;

	//第二摄像头的开关
	private TextView secondViewButton;
	
	//弹幕消息管理类
    private ChatMessageList danmakuManager;
    //用户列表
    private HorizontalUserListRecyclerView userListView;

    //用户列表使用的Adapter
    private UserListRecyclerViewAdapter userListAdapter;
    
    //直播时间显示
    private LiveTimeView timeView;
    
    //直播人数显示
    private TextView peopleCountText;

    //弹幕消息的容器
    private GradualLayout danmakuLayout;
    
    //摄像头关闭或隐私模式时的提示
    private LiveTipView tipView;
    
    //直播被强制结束时的提示页面
    private LiveForceEndView forceEndView;
    
    //主播头像布局
    private HostFocusView hostFocusView;
    
    //横屏时弹幕区底部留空大小
    private int landMargin;
    
    //主播信息
    private AuchorBean anchorBean;
    /**
     * Must be set before any share, because shareLive reads its isLand flag.
     */
    LiveStartBean startBean;
    private String liveId;
    //是否横屏布局
    boolean landscape;
    //用户事件回调
    LiveEventListener callback;
    
    //第二机位状态变化的回调
    private SecondViewCallback secondViewListener = new SecondViewListener(this);
    //弹幕消息的点击回调
    private ChatListener danmakuListener = new ChatMessageListener(this);
    //底部用户操作点击的回调
    private BottomViewListener bottomListener = new LiveBottomClickListener(this);
    //上面各种控制区点击回调
    private OnClickListener clickListener = new LiveActionClickListener(this);
    
    Context context;
    
    /**
     * Created once by the first setLiveId call and kept for the view's life; updateSecondView does
     * nothing while it is null.
     */
    LiveRoomCallback twoCameraManager;
    
    public LiveView(Context context) {
		super(context);
		this.context = context;
	}

    public LiveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public LiveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	public void initViews(boolean landscape){
		this.landscape = landscape;
		anchorBean = AuchorBean.createFromUser();
		LayoutInflater.from(context).inflate(R.layout.live_view, this);
		//头像image view
		hostFocusView = (HostFocusView)findViewById(R.id.live_host);
		hostFocusView.setAuthor(anchorBean);
		
		danmakuLayout = (GradualLayout) findViewById(R.id.live_danmku_listview);
		danmakuManager = new ChatMessageList(getContext(), danmakuLayout, true,false);
		danmakuManager.setChatListener(danmakuListener);
		danmakuManager.setAnchor(anchorBean);

		//底部操作条
		bottomView = (LiveBottomView) findViewById(R.id.live_bottom_view);
		bottomView.setListener(bottomListener);
		
		//隐私模式开关
		privacyButton = (TextView) findViewById(R.id.live_privacy);
		privacyButton.setOnClickListener(clickListener);
		
		//第2摄像头（游戏机位）开关
		secondViewButton = (TextView) findViewById(R.id.secondview);
		secondViewButton.setOnClickListener(clickListener);
		// Hidden until setLiveId creates the second-view manager, whose first updateSecondView
		// call makes the button visible.
		secondViewButton.setVisibility(View.GONE);
		
		
		//直播时间页面
		timeView = (LiveTimeView) findViewById(R.id.live_time_view);
		
		//直播时的人数显示
		peopleCountText = (TextView) findViewById(R.id.text_top_people_count);
		
		//观战用户列表
		userListView = (HorizontalUserListRecyclerView) findViewById(R.id.recyclerview_horizontal);
		userListView.setReverseLayout(true);
		
		//提示页面
		tipView = (LiveTipView) findViewById(R.id.live_tip);
		tipView.setOnClickListener(clickListener);
		tipView.setVisibility(View.VISIBLE);
		
		forceEndView = (LiveForceEndView) findViewById(R.id.live_force_end);
		
		if(landscape){
			landMargin = getResources().getDimensionPixelOffset(R.dimen.comment_list_bottom_margin_land);
			// The cast assumes the danmaku layout's parent is a RelativeLayout. Only landscape
			// adds the bottom margin; portrait keeps the margin from the layout file.
			LayoutParams p = (LayoutParams) danmakuLayout.getLayoutParams();
			p.setMargins(0, 0, 0, landMargin);
			danmakuLayout.setLayoutParams(p);
		}
	}
	
	public void setLiveId(String liveId){
		this.liveId = liveId;
		// Only the first call builds the manager, using that call's id; later calls change liveId
		// but not the manager. The follow-up call disconnects and shows the button in its off
		// style.
		if(twoCameraManager==null){
			twoCameraManager =  new LiveRoomCallback(liveId, secondViewListener);
			updateSecondView(false, "");
		}
	}
	
	public void setStartBean(LiveStartBean startBean){
		this.startBean = startBean;
	}
    private MiniProfileDialog userDialog;
	private SharePopup shareHelper;
    
	/**
	 * 显示用户信息弹框
	 */
	void showUserDialog(String uid,String name){
		if(userDialog==null){
			// The context must be an Activity for this cast. The dialog is built once and reused,
			// and its accept callback reaches LiveEventListener.onRelateJoined through
			// UserDialogListener.
			userDialog = new MiniProfileDialog((Activity)context);
			userDialog.setListener(new UserDialogListener(this));
		}
		userDialog.show(uid, name, liveId);		
	}
	
	final void openFieldControl(){
        Intent intent = new Intent(context, FieldControlActivity.class);
        intent.putExtra("fromLive", 1);
        context.startActivity(intent);
    }
	
	final void startShare(String picUrl,String title) {
		showShare(picUrl,title,false);

	}


	private void showShare(String picUrl,String title,boolean isReserved) {
		// An empty or null picture URL falls back to the large avatar from UserPrefs.
		String avatar = TextUtils.isEmpty(picUrl)? UserPrefs.getAvatarLarge(): picUrl;
		// shareLive must run first, since it lazily creates the shareHelper used on the next
		// lines.
		shareLive(avatar,title);
		shareHelper.setReserved(false);
		shareHelper.showDialog(isReserved);
	}

	private void shareLive(String avatar,String title ) {
		if(shareHelper ==null){
			shareHelper = new SharePopup(context);
		}
		shareHelper.setShareSource(true,0);
		shareHelper.setPicture(liveId);
		shareHelper.setShareContent(UserPrefs.getUid(), liveId, null, title, avatar, true, UserPrefs.getDisplayName(),title, AuchorBean.createFromUser());
		shareHelper.setStatInfo(UserPrefs.getUid(), "live_anchor", "live");
		shareHelper.setLandscape(startBean.isLand);
	}

	final void togglePrivacy(){
		LiveState.privateMode = !LiveState.privateMode;
		if(LiveState.privateMode){
			// Entering private mode sets capture state 4. Leaving it sets state 5 only when the
			// state is still 4, so a state changed in the meantime is left alone.
			CaptureManager.getInstance().setState(4);
            ToastUtils.showToast(BaseApplication.getContext(), "隐私模式功能已开启");
        }else {
            if ( CaptureManager.getInstance().getState()==4) {
            	CaptureManager.getInstance().setState(5);
            }
            ToastUtils.showToast(BaseApplication.getContext(), "隐私模式功能已关闭");
        }
        refreshPrivacyViews();
	}
	
	/**
	 * In private mode the button is pressed and the tip is visible, with an orientation image when
	 * the camera flag is set or translucent black when it is clear. Otherwise the button is
	 * normal, and the tip is shown with the orientation image when the camera flag is set and
	 * hidden when it is clear.
	 */
	final void refreshPrivacyViews(){
		if(LiveState.privateMode){
			privacyButton.setBackgroundResource(R.drawable.live_btn_private_press);
			privacyButton.setTextColor(Color.WHITE);
			if(tipView!=null){
				tipView.updateTip(true, LiveState.cameraOn.get());
				tipView.setVisibility(View.VISIBLE);
				if(LiveState.cameraOn.get()){
					if(landscape){
						tipView.setBackgroundResource(R.drawable.live_backgroud_cross);
					}else{
						tipView.setBackgroundResource(R.drawable.live_backgroud_portrait);
					}
				}else{
					tipView.setBackgroundResource(R.color.alpha40_black);
				}
			}
		}else{
			privacyButton.setBackgroundResource(R.drawable.live_btn_private_normal);
			privacyButton.setTextColor(Color.BLACK);
			if(LiveState.cameraOn.get()){
				if(tipView!=null){
					tipView.updateTip(false, LiveState.cameraOn.get());
					tipView.setVisibility(View.VISIBLE);
					if(landscape){
						tipView.setBackgroundResource(R.drawable.live_backgroud_cross);
					}else{
						tipView.setBackgroundResource(R.drawable.live_backgroud_portrait);
					}
				}
			}else{
				if(tipView!=null){
					tipView.setVisibility(View.GONE);
				}
			}			
		}
	}
	
	/**
	 * Builds a new confirm dialog on each call, with its buttons handled by LiveDialogListener.
	 */
	public void showCloseConfirm(){
		CommonDialog dialog = new CommonDialog(this.getContext());
		dialog.setTitleText("是否关闭当前直播？");
		dialog.setCancelText("取消");
		dialog.setSureText("确认");
		dialog.setListener(new LiveDialogListener(this, dialog));
		dialog.show();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the Timer thread and any pending time updates once the view leaves the window.
		if(timeView!=null){
			timeView.stop();
		}
	}

	
	@Override
	public void setAudienceList(List<AuchorBean> allMembers){
		if(hostFocusView!=null){
			hostFocusView.setAuthor(anchorBean);
		}
		// Each call builds a new adapter and replaces the old one. refreshAudienceList only
		// updates an existing adapter, so it is ignored until this has run.
		userListAdapter = new UserListRecyclerViewAdapter(getContext(), allMembers,new LiveAnchorClickListener(this));
		userListView.setAdapter(userListAdapter);
	}
	
	/**
	 * 更新在线人数
	 * @param onlineCount
	 */
	@Override
	public void setPeopleCount(String onlineCount){
		peopleCountText.setText(onlineCount);
	}

	@Override
	public void refreshAudienceList(List<AuchorBean> allMembers) {
		if (userListAdapter != null) {
			userListAdapter.setItems(allMembers);
		}
	}
	
	@Override
	public void addChat(ChatBean bean) {
		if(danmakuManager!=null){
			danmakuManager.addChat(bean);
		}
	}
	
	/**
	 * 显示直播结束的提示页面，并通知回调
	 */
	@Override
	public void setWatchCount(int param){
		if(forceEndView!=null){
			// The value is used as the end code that chooses the message shown, and the same value
			// is then passed to the callback.
			forceEndView.setEndState(param, landscape);
			// The end button gets the same shared click listener as the top controls.
			forceEndView.endButton.setOnClickListener(clickListener);
		}
		if(callback!=null){
			callback.onWatchCountChanged(param);
		}
	}

	@Override
	public void requestClose() {
		showCloseConfirm();
	}

	@Override
	public String getTimeString() {
		// No null check, so initViews must have run.
		return timeView.getTimeString();
	}

	@Override
	public void startTime() {
		if(timeView!=null){
			timeView.start();
		}
	}

	@Override
	public void updateSecondView(boolean open, String connectId) {
		LogUtils.logVerbose("GNM673", "updateSecondView "+" "+open +",  connectId="+connectId);
		
		// Needs both initViews and setLiveId to have run. In either case the button ends up
		// visible, styled for the new state.
		if(secondViewButton!=null&&twoCameraManager!=null){
			if(open){
				twoCameraManager.connectSecondView(connectId);
				secondViewButton.setBackgroundResource(R.drawable.live_icon_twocamera_on);
				secondViewButton.setTextColor(getResources().getColor(R.color.white));
			}else{
				twoCameraManager.disconnectSecondView();
				secondViewButton.setBackgroundResource(R.drawable.live_icon_twocamera_off);
				secondViewButton.setTextColor(getResources().getColor(R.color.color_T4));
			}
			secondViewButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void refreshViews() {
		// Reapplies every view from LiveState, including resending the mute flag to CaptureManager
		// through the bottom bar, and scrolls the danmaku list through scrollToBottom.
		refreshPrivacyViews();
		if(danmakuManager!=null){
			danmakuManager.scrollToBottom();
		}
		if(bottomView!=null){
			bottomView.updateStates();
		}
	}
	
	@Override
	public void dismissDialogs(){
		if(dialog!=null){
			dialog.dismiss();
		}
		if(secondDialog!=null){
			secondDialog.dismiss();
		}
	}

	@Override
	public void release() {
		if(userDialog!=null){
			userDialog.destroy();
		}		
		if (timeView!=null){
			timeView.stop();
		}
		if(danmakuManager!=null){
			danmakuManager.clearAll();
		}
		// Runs last and clears the shared flags and chat list for every reader of LiveState, not
		// only for this view.
		LiveState.reset();
	}
	
	public void setCallback(LiveEventListener callback){
		this.callback = callback;
	}

	private void bindTimeClick(){
		timeView.setOnClickListener(new LiveMicClickListener(this));
	}
	
	SecondViewCloseDialog dialog;
	SecondViewIntroDialog secondDialog;

	@Override
	public String getRoomId() {
		// Null until setLiveId has been called.
		return liveId;
	}

	/**
	 * Leaving the screen stops the danmaku from scrolling; coming back shows the state again.
	 */
	@Override
	public void onPause() {
		// Only the second-view dialogs are closed here; onResume reapplies the state through
		// refreshViews.
		dismissDialogs();
	}

	@Override
	public void onResume() {
		refreshViews();
	}

	@Override
	public void showLoading() {
		if (tipView != null) {
			tipView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideLoading() {
		// The tip is not simply hidden here: its visibility is recomputed, so it stays visible
		// when private mode or the camera flag calls for it.
		refreshPrivacyViews();
	}
}
