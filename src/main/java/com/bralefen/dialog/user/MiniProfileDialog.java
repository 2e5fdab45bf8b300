/*
 * Shows a compact profile card of another user in a live room and lets the viewer follow, silence,
 * kick or change the area-controller role of that user. show records the target and orientation.
 * loadProfile then inflates fresh views, resets them to placeholders, opens the Dialog and starts
 * async requests whose callbacks, given the queried uid, fill the views through bindAuthor and
 * updateMiniProfileViews. Action clicks run network and login checks, then send requests whose
 * callbacks write package-private state such as silenced, miniProfile and kickDialog. The instance
 * registers on the chat event bus for follow results, and destroy unregisters it.
 */
package com.bralefen.dialog.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralefen.analytics.StatTracker;
import com.bralefen.bean.AuchorBean;
import com.bralefen.dialog.CommonDialog;
import com.bralefen.dialog.LoadingProgressDialog;
import com.bralefen.event.AppPrefs;
import com.bralefen.event.EventBusManager;
import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.image.FrescoImageLoader;
import com.bralefen.network.HttpRequestHelper;
import com.bralefen.network.NetworkUtils2;
import com.bralefen.network.RoomAdminUrls;
import com.bralefen.network.UserUrls2;
import com.bralefen.network.request.HttpRequest;
import com.bralefen.user.UserPrefs;
import com.bralefen.user.bean.UserBean;
import com.bralefen.utils.NavigationUtils;
import com.bralefen.utils.ScreenUtils;
import com.bralefen.utils.ToastUtils;
import com.bralefen.views.GoldBorderRoundedView;
import com.bralefen.views.user.HostLevelView;
import com.bralefen.views.user.UserLevelView;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiniProfileDialog implements View.OnClickListener {
    private static final String TAG = MiniProfileDialog.class.getSimpleName();
    /**
     * Rebuilt on every load around a new rootView; null until the first show.
     */
    public Dialog dialog = null;
    public boolean keepOpen = false;
    /**
     * Receives the id of a user after a successful kick.
     */
    TextCallback listener = null;
    /**
     * Created lazily on the first kick click and reset to null by KickConfirmListener when it is
     * dismissed.
     */
    CommonDialog kickDialog;
    CommonDialog silenceDialog;
    /**
     * Whether the shown user is silenced. It is cleared on reset, copied from miniProfile in host
     * mode and flipped by the silence callbacks, and onSilenceClick picks unsilence or the confirm
     * dialog from it.
     */
    boolean silenced;
    /**
     * Room-side data of the shown user. It stays null until its request succeeds, and while null
     * the area-controller toggle does nothing.
     */
    MiniProfileBean miniProfile = null;
    AuchorBean author;
    /**
     * Id of the user currently shown; response callbacks compare it with the id they were created
     * for.
     */
    String uid;
    private UserPrefs userManager;//关注等操作的管理类
    private View rootView;
    private View bottomLayout;
    private ImageView headBgView;
    private GoldBorderRoundedView headView;
    private TextView usernameView;
    private TextView signatureView;
    private TextView followView;
    private LinearLayout silenceLayout;
    private TextView silenceView;
    private LinearLayout kickLayout;
    private TextView kickView;
    private View locationLayout;
    private TextView locationView;
    private UserLevelView userLevelView;
    private HostLevelView hostLevelView;
    private ImageView sexView;
    private TextView userIdView;
    /**
     * Empty until show or setRoomId. Kick, silence and unsilence send nothing while it is empty.
     */
    private String roomId = "";
    private String userName;
    /**
     * Replaced from the configuration in show. It picks the layout, the dialog style and the
     * window placement.
     */
    private boolean landscape = true;
    private Activity activity = null;
    private LookAtMode viewMode;
    private String lastLocation = "";
    private LinearLayout focusLayout;
    private LoadingProgressDialog popupDialog;
    private LinearLayout areaControllerLayout;
    ImageView areaControllerLabelView;
    TextView areaControllerView;

    public MiniProfileDialog(Activity act) {
        activity = act;
        userManager = UserPrefs.getInstance();
    }

    public void setKeepOpen(boolean ko) {
        keepOpen = ko;
    }

    /**
     * Stores the target and room, reads the current orientation and loads with showAnim true,
     * which forces fresh author and profile requests.
     */
    public void show(String userId, String userName, String rid) {
        viewMode = LookAtMode.HOST_LOOK_AT_USER;
        roomId = rid;
        uid = userId;
        this.userName = userName;
        landscape = (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        loadProfile(true);
    }

    /**
     * Order matters: resetViews and loadData write into the views initViews just created, and
     * showDialog needs rootView. The register check keeps repeated show or refresh calls from
     * registering twice, which greenrobot EventBus rejects with an exception.
     */
    private void loadProfile(boolean showAnim) {
        if (isActivityGone()) {
            return;
        }
        initViews();
        resetViews();
        showDialog();
        loadData(showAnim);
        if (!EventBusManager.getInstance().getChatBus().isRegistered(this)) {
            EventBusManager.getInstance().getChatBus().register(this);
        }
    }

    private void showDialog() {
        // Each load makes a new Dialog around a new rootView, so a showing one is closed first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity,
                landscape ? R.style.LandDialog : R.style.UserMiniDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(rootView);
        // set the layout params.
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Landscape gives a 264 dp wide panel filling the height on the right edge. Portrait gives
        // a full-width panel at the bottom sized to its content.
        if (landscape) {
            params.width = ScreenUtils.dpToPx(264.0F);
            params.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.RIGHT;
        } else {
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * Closes the profile and any open loading, silence or kick dialog. The silence and kick dialog
     * objects are kept for reuse.
     */
    public void dismissAll() {
        dismiss();
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
        if (silenceDialog != null && silenceDialog.isShowing()) {
            silenceDialog.dismiss();
        }
        if (kickDialog != null && kickDialog.isShowing()) {
            kickDialog.dismiss();
        }
    }

    public void refresh() {
        // Read before dismissAll hides the dialog, so only a profile that was visible is reloaded.
        // The reload uses showAnim false, so a cached author is rebound instead of fetched again.
        boolean showing = dialog != null && dialog.isShowing();
        dismissAll();
        if (showing) {
            loadProfile(false);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Call when the owning screen goes away; after unregistering, follow results no longer reach
     * this instance.
     */
    public void destroy() {
        dismissAll();
        if (EventBusManager.getInstance().getChatBus().isRegistered(this)) {
            EventBusManager.getInstance().getChatBus().unregister(this);
        }
    }

    private void initViews() {
        // Inflated with a null parent; the Dialog's window attributes set in showDialog decide its
        // size and position.
        rootView = LayoutInflater.from(activity).inflate(
                landscape ? R.layout.dialog_header_list_profile_view_new_land
                        : R.layout.dialog_header_list_profile_view_new, null);
        bottomLayout = rootView.findViewById(R.id.layout_bottom);
        headBgView = (ImageView) rootView.findViewById(R.id.user_head_bg_iv);
        headView = (GoldBorderRoundedView) rootView.findViewById(R.id.user_head_iv);
        usernameView = (TextView) rootView.findViewById(R.id.username_tv);
        signatureView = (TextView) rootView.findViewById(R.id.signature_tv);
        followView = (TextView) rootView.findViewById(R.id.user_follow_tv);
        focusLayout = (LinearLayout) rootView.findViewById(R.id.layout_focus);
        silenceLayout = (LinearLayout) rootView.findViewById(R.id.layout_silence);
        silenceView = (TextView) rootView.findViewById(R.id.silence_tv);
        locationView = (TextView) rootView.findViewById(R.id.host_location_tv);
        userLevelView = (UserLevelView) rootView.findViewById(R.id.user_level_view);
        hostLevelView = (HostLevelView) rootView.findViewById(R.id.host_level_view);
        locationLayout = rootView.findViewById(R.id.layout_location);
        kickLayout = (LinearLayout) rootView.findViewById(R.id.layout_kick);
        kickView = (TextView) rootView.findViewById(R.id.kick_tv);
        userIdView = (TextView) rootView.findViewById(R.id.tv_user_id);
        sexView = (ImageView) rootView.findViewById(R.id.img_sex);
        areaControllerLabelView = (ImageView) rootView.findViewById(R.id.img_area_controller_label);
        areaControllerLayout = (LinearLayout) rootView.findViewById(R.id.layout_area_controller);
        areaControllerView = (TextView) rootView.findViewById(R.id.tv_area_controller);

        // Tapping the root layout closes the card. The head, name and id views also get this
        // listener, but onClick ignores them through its default case.
        rootView.findViewById(R.id.root_layout).setOnClickListener(this);
        kickLayout.setOnClickListener(this);
        focusLayout.setOnClickListener(this);
        headView.setOnClickListener(this);
        usernameView.setOnClickListener(this);
        userIdView.setOnClickListener(this);
        silenceLayout.setOnClickListener(this);
        areaControllerLayout.setOnClickListener(this);

        headBgView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root_layout:
                dismiss();
                break;
            case R.id.layout_focus:
                if (author != null) {
                    if (!author.followed) {
                        followUser();
                    } else {
                        unfollowUser();
                    }
                }
                break;
            case R.id.layout_area_controller:
                toggleAreaController();
                break;
            case R.id.layout_silence:
                // The tracking call runs on every silence tap, whether or not a request follows.
                onSilenceClick();
                StatTracker.trackCommentsBlock(activity, roomId, UserPrefs.getUid(), uid);
                break;
            case R.id.layout_kick:
                showKickDialog();
                break;
            default:
                break;
        }
    }

    private void showKickDialog() {
        // Built once and reused. KickConfirmListener nulls it on dismiss, so a later click builds
        // it again.
        if (kickDialog == null) {
            kickDialog = new CommonDialog(activity);
            kickDialog.setTitleText("\u786e\u5b9a\u5c06\u6b64\u4eba\u8e22\u51fa\u76f4\u64ad\u95f4\uff1f");
            kickDialog.setListener(new KickConfirmListener(this));
        }
        kickDialog.show();
    }

    /**
     * Runs after kick confirmation. It checks network, then login, then that a room id is set; an
     * empty roomId drops the request without a message. The uid is copied so KickCallback reports
     * the id that was kicked even if the dialog moves to another user.
     */
    final void kickUser() {
        if (!NetworkUtils2.isNetworkAvailable(BaseApplication.a())) {
            ToastUtils.showToast(BaseApplication.a(),
                    BaseApplication.a().getString(R.string.network_disabled));
        } else if (!UserPrefs.isLoggedIn()) {
            gotoLogin();
        } else if (!TextUtils.isEmpty(roomId)) {
            String userId = uid;
            KickCallback kickCallback = new KickCallback(this, userId);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("rid", roomId);
            params.put("uid", userId);
            String url = NetworkUtils2.appendQueryParams(UserUrls2.KICK_URL, params);
            HttpRequestHelper.asyncRequest(new HttpRequest(0, url, kickCallback));
        }
    }

    /**
     * Sends the silence request with the same checks, in the same order, as kickUser.
     * SilenceCallback sets silenced on success.
     */
    final void silenceUser() {
        if (!NetworkUtils2.isNetworkAvailable(BaseApplication.a())) {
            ToastUtils.showToast(BaseApplication.a(),
                    BaseApplication.a().getString(R.string.network_disabled));
        } else if (!UserPrefs.isLoggedIn()) {
            gotoLogin();
        } else if (!TextUtils.isEmpty(roomId)) {
            SilenceCallback silenceCallback = new SilenceCallback(this);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("rid", roomId);
            params.put("uid", uid);
            String url = NetworkUtils2.appendQueryParams(UserUrls2.SILENCE_URL, params);
            HttpRequestHelper.asyncRequest(new HttpRequest(0, url, silenceCallback));
        }
    }

    private void unsilenceUser() {
        if (!NetworkUtils2.isNetworkAvailable(BaseApplication.a())) {
            ToastUtils.showToast(BaseApplication.a(),
                    BaseApplication.a().getString(R.string.network_disabled));
        } else if (!UserPrefs.isLoggedIn()) {
            gotoLogin();
        } else if (!TextUtils.isEmpty(roomId)) {
            UnsilenceCallback unsilenceCallback = new UnsilenceCallback(this);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("rid", roomId);
            params.put("uid", uid);
            // Unlike the silence request, this one also sends the logged-in user's id as userid.
            params.put("userid", UserPrefs.getUid());
            String url = NetworkUtils2.appendQueryParams(UserUrls2.CANCEL_SILENCE_URL, params);
            HttpRequestHelper.asyncRequest(new HttpRequest(0, url, unsilenceCallback));
        }
    }

    /**
     * 关注被点击
     */
    private void followUser() {
        if (!NetworkUtils2.isNetworkAvailable(BaseApplication.a())) {
            ToastUtils.showToast(BaseApplication.a(), BaseApplication
                    .a().getString(R.string.network_disabled));
        } else if (UserPrefs.isLoggedIn()) {
            // Does nothing when the author has not loaded yet, since the follow state shown comes
            // from author.
            if (author != null) {
                userManager.follow(uid, roomId);
            }
        } else {
            // When not logged in, this opens login and closes the card. Kick and silence leave the
            // card open in the same case.
            gotoLogin();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 取消关注被点击
     */
    private void unfollowUser() {
        if (!NetworkUtils2.isNetworkAvailable(BaseApplication.a())) {
            ToastUtils.showToast(BaseApplication.a(), BaseApplication
                    .a().getString(R.string.network_disabled));
        } else if (UserPrefs.isLoggedIn()) {
            if (author != null) {
                userManager.unfollow(uid);
            }
        } else {
            gotoLogin();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 设为/取消场控
     */
    private void toggleAreaController() {
        if (!NetworkUtils2.isNetworkAvailable(BaseApplication.a())) {
            ToastUtils.showToast(BaseApplication.a(), BaseApplication
                    .a().getString(R.string.network_disabled));
        } else if (!UserPrefs.isLoggedIn()) {
            gotoLogin();
        } else if (!TextUtils.isEmpty(uid) && miniProfile != null) {
            String userId = uid;
            // Both requests send the logged-in id as userid and the target as uid, with no room
            // id.
            if (miniProfile.isMiniUserAreaController()) {
                AreaControllerCancelCallback cb = new AreaControllerCancelCallback(this, userId);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("userid", UserPrefs.getUid());
                params.put("uid", userId);
                String url = NetworkUtils2.appendQueryParams(RoomAdminUrls.DEL_ADMIN_URL, params);
                HttpRequestHelper.asyncRequest(new HttpRequest(0, url, cb));
            } else {
                SetAreaControllerCallback cb = new SetAreaControllerCallback(this, userId);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("userid", UserPrefs.getUid());
                params.put("uid", uid);
                String url = NetworkUtils2.appendQueryParams(RoomAdminUrls.ADD_ADMIN_URL, params);
                HttpRequestHelper.asyncRequest(new HttpRequest(0, url, cb));
            }
        }
    }

    private void gotoLogin() {
        if (isActivityGone()) {
            return;
        }
        NavigationUtils.startLoginForResult(activity);
    }

    /**
     * With showAnim true or no cached author, author is dropped and fetched again; otherwise the
     * cached author is bound right away. Both callbacks get queryUid so they can tell whether the
     * dialog still shows that user.
     */
    private void loadData(boolean showAnim) {
        String queryUid = uid;
        UserInfoCallback userCallback = new UserInfoCallback(this, queryUid);
        if (showAnim || author == null) {
            author = null;
            userManager.getUserInfo(queryUid, userCallback);
        } else {
            bindAuthor();
        }

        MiniProfileCallback callback = new MiniProfileCallback(this, queryUid);
        // When called from loadProfile, resetViews has just set miniProfile to null, so this
        // request is sent each time.
        if (showAnim || miniProfile == null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userid", UserPrefs.getUid());
            params.put("uid", queryUid);
            params.put("rid", roomId);
            // Unlike the action requests, the params go through setParams rather than the URL
            // query, and the first constructor argument differs.
            HttpRequest request = new HttpRequest<>(1, RoomAdminUrls.USER_INFO_URL, callback);
            request.setParams(params);
            HttpRequestHelper.asyncRequest(request);
        } else {
            updateMiniProfileViews();
        }
    }

    /**
     * Applies miniProfile to the views once it is loaded. The controller badge shows only outside
     * USER_LOOK_AT_HOST mode and only for a controller. In HOST_LOOK_AT_USER mode the toggle is
     * enabled and labelled by the current role, and silenced is taken from the profile.
     */
    final void updateMiniProfileViews() {
        if (miniProfile != null) {
            boolean isAreaController = miniProfile.isMiniUserAreaController();
            if (viewMode == LookAtMode.USER_LOOK_AT_HOST) {
                areaControllerLabelView.setVisibility(View.GONE);
            } else if (isAreaController) {
                areaControllerLabelView.setVisibility(View.VISIBLE);
            } else {
                areaControllerLabelView.setVisibility(View.GONE);
            }

            if (viewMode == LookAtMode.HOST_LOOK_AT_USER) {
                setAreaControllerEnabled(true);
                if (isAreaController) {
                    areaControllerView.setText("\u53d6\u6d88\u573a\u63a7");
                } else {
                    areaControllerView.setText("\u8bbe\u4e3a\u573a\u63a7");
                }
            }

            if (viewMode == LookAtMode.HOST_LOOK_AT_USER) {
                silenced = miniProfile.isMiniUserSilence();
                updateSilenceText(silenced);
            }
        }
    }

    public void setRoomId(String id) {
        roomId = id;
    }

    final void updateSilenceText(boolean silence) {
        if (silence) {
            silenceView.setText("\u53d6\u6d88\u7981\u8a00");
        } else {
            silenceView.setText("\u7981\u8a00");
        }
    }

    /**
     * Puts every view into its loading state for the new uid. miniProfile and silenced are cleared
     * before the activity check, so that state resets even when the views are left alone.
     */
    private void resetViews() {
        miniProfile = null;
        silenced = false;
        if (isActivityGone()) {
            return;
        }
        // The action row is hidden when the card shows the logged-in user's own profile.
        if (TextUtils.equals(uid, UserPrefs.getUid())) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        sexView.setVisibility(View.GONE);
        headView.loadAvatar(FrescoImageLoader.resourceUri(R.drawable.head_default), 0, 0);
        if (!TextUtils.isEmpty(userName)) {
            usernameView.setText(userName);
        } else {
            usernameView.setText("");
        }

        if (viewMode == LookAtMode.USER_LOOK_AT_HOST) {
            if (!TextUtils.isEmpty(lastLocation)) {
                setLocation(lastLocation);
            } else {
                setLocation("\u4f4d\u7f6e\u83b7\u53d6\u4e2d");
            }
        } else {
            setLocation("\u4f4d\u7f6e\u83b7\u53d6\u4e2d");
        }
        setSignature("");
        setFollowed(false);
        updateSilenceText(silenced);
        // -1 hides the level views until bindAuthor supplies real levels.
        setLevel(-1, false);
        hostLevelView.setLevel(-1);
        userIdView.setText("\u82b1\u6912\u53f7\uff1a" + uid);
        if (viewMode == LookAtMode.HOST_LOOK_AT_USER) {
            areaControllerLayout.setVisibility(View.VISIBLE);
            // The toggle stays disabled until updateMiniProfileViews knows the user's role.
            setAreaControllerEnabled(false);
        } else {
            areaControllerLayout.setVisibility(View.GONE);
        }
        areaControllerLabelView.setVisibility(View.GONE);
    }

    /**
     * Disabling also resets the label to the add text, so a disabled toggle never shows the cancel
     * text.
     */
    public void setAreaControllerEnabled(boolean enabled) {
        areaControllerLayout.setEnabled(enabled);
        if (!enabled) {
            areaControllerView.setText("\u8bbe\u4e3a\u573a\u63a7");
        }
    }

    /**
     * Copies the loaded author into the views. Gender F or M, in either letter case, shows the
     * matching icon, and any other value hides it.
     */
    final void bindAuthor() {
        if (author != null) {
            if ("F".equalsIgnoreCase(author.gender)) {
                sexView.setVisibility(View.VISIBLE);
                sexView.setImageResource(R.drawable.ic_sex_female);
            } else if ("M".equalsIgnoreCase(author.gender)) {
                sexView.setVisibility(View.VISIBLE);
                sexView.setImageResource(R.drawable.ic_sex_male);
            } else {
                sexView.setVisibility(View.GONE);
            }

            headView.loadAvatar(author.avatar_l, author.getVerifiedType(), author.getTuHaoMedal());
            usernameView.setText(author.getVerifiedName());
            setSignature(author.getVerifiedDes());
            if (viewMode != LookAtMode.USER_LOOK_AT_HOST) {
                setLocation(author.location);
            } else if (TextUtils.isEmpty(lastLocation)) {
                setLocation(lastLocation);
            }
            setLevel(author.level, author.isOfficial());
            hostLevelView.setLevel(author.authorlevel);
            setFollowed(author.followed);
        }
    }

    private void setLevel(int level, boolean isOfficial) {
        // -1 is the placeholder used by resetViews; any other value, 0 included, shows the level
        // view.
        if (level == -1) {
            userLevelView.setVisibility(View.GONE);
        } else {
            userLevelView.setVisibility(View.VISIBLE);
            userLevelView.setLevelWithOfficial(level, isOfficial);
        }
    }

    private void setSignature(String sig) {
        if (TextUtils.isEmpty(sig)) {
            // A null or empty signature shows the placeholder text from AppPrefs.
            signatureView.setText(AppPrefs.getBusyPlaceholderText());
        } else {
            signatureView.setText(sig);
        }
    }

    private void setLocation(String location) {
        // A null or empty location falls back to a fixed text.
        locationView.setText(TextUtils.isEmpty(location) ? "\u672a\u77e5\u661f\u7403" : location);
    }

    private void setFollowed(boolean followed) {
        if (followed) {
            followView.setText("\u5df2\u5173\u6ce8");
            followView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.profile_focus_add_gray, 0, 0, 0);
        } else {
            followView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.profile_focus_left_selector, 0, 0, 0);
            followView.setText("\u5173\u6ce8");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserBean baseBean) {
        if (isActivityGone()) {
            return;
        }
        switch (baseBean.type) {
            case 3: // 关注
                if (baseBean.errno == 0 && author != null) {
                    author.followed = true;
                    setFollowed(true);
                    ToastUtils.showToast(BaseApplication.a(), "\u5173\u6ce8\u6210\u529f");
                } else {
                    if (TextUtils.isEmpty(baseBean.errmsg)) {
                        ToastUtils.showToastResId(BaseApplication.a(), R.string.toast_operation_failed);
                    } else {
                        ToastUtils.showToast(BaseApplication.a(), baseBean.errmsg);
                    }
                }
                break;
            case 4: // 取关
                if (baseBean.errno == 0 && author != null) {
                    author.followed = false;
                    setFollowed(false);
                    ToastUtils.showToast(BaseApplication.a(), "\u5df2\u53d6\u6d88\u5173\u6ce8");
                } else {
                    ToastUtils.showToast(BaseApplication.a(), "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks and event handlers call this first so work for a finishing screen is dropped.
     */
    final boolean isActivityGone() {
        return (activity == null || activity.isFinishing());
    }

    private void onSilenceClick() {
        if (isActivityGone()) {
            return;
        }
        // Checks login before network here, the reverse of the order in the other actions.
        if (!UserPrefs.isLoggedIn()) {
            gotoLogin();
        } else if (!NetworkUtils2.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity,
                    activity.getString(R.string.network_disabled));
        } else if (silenced) {
            unsilenceUser();
        } else {
            if (silenceDialog == null) {
                silenceDialog = new CommonDialog(activity);
                silenceDialog.setTitleText("\u786e\u5b9a\u5c06\u6b64\u4eba\u5728\u76f4\u64ad\u95f4\u7981\u8a00\uff1f");
                silenceDialog.setListener(new UserDialogListener(this));
            }
            silenceDialog.show();
        }
    }

    public void setListener(TextCallback l) {
        this.listener = l;
    }
}
