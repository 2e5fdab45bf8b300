/*
 * Drives an in-memory country search. Each edit posts message 521 to a SearchHandler on a
 * dedicated HandlerThread, which runs performSearch on that thread rather than on the one
 * delivering text events. performSearch matches the keyword against each bean's zh, builds
 * red-on-black highlighted text, swaps in a new searchResults list and sends 621 to
 * callbackHandler, whose callback calls updateResultView to feed the adapter. setSourceBeans must
 * supply allBeans before any search can match; the thread starts in the constructor and runs until
 * stopSearchThread.
 */
package com.bralefen.game.phonenumber.page;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.game.base.CountdownHandler;
import com.bralefen.game.base.MessageCallback;
import com.bralefen.game.phonenumber.PhoneNumberSearchListener;
import com.bralefen.game.phonenumber.adapter.PhoneNumberSearchAdapter;
import com.bralefen.game.phonenumber.model.PhoneNumberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 国际手机号搜索视图
 */
public class PhoneNumberSearchView implements View.OnClickListener, MessageCallback {

    /**
     * Delivers message 621 to handleMessage through the MessageCallback interface.
     */
    private CountdownHandler callbackHandler = new CountdownHandler(
            this);

    private View rootView;
    private ImageView deleteButton;// 删除关键字
    private ImageView searchButton;// 搜索按钮
    private ListView listView;
    PhoneNumberSearchAdapter adapter;
    TextView cancelButton;
    LinearLayout emptyView;// 空页面
    private EditText searchEdit;
    SearchHandler searchHandler;
    private HandlerThread handlerThread;

    private FragmentActivity activity;

    /**
     * zh names already taken in the current performSearch run, so two beans with the same name
     * yield one result.
     */
    private ArrayList<String> matchedNames = new ArrayList<>();

    /**
     * 搜索现在关键字
     */
    private String keyword = "";
    // 所有国家的列表
    public ArrayList<PhoneNumberBean> allBeans = new ArrayList<>();
    // 搜索结果
    public volatile ArrayList<PhoneNumberBean> searchResults = new ArrayList<>();
    private PhoneNumberSearchListener listener = null;

    /***
     * 构造方法
     *
     * @param activity 宿主activity
     * @param listener 数据回调处理类
     */
    public PhoneNumberSearchView(FragmentActivity activity, PhoneNumberSearchListener listener) {
        this.listener = listener;
        this.activity = activity;
        initViews();
    }

    /****
     * 设置搜索源数据
     */
    public void setSourceBeans(ArrayList<PhoneNumberBean> sourceBeans) {
        // Focuses the field and raises the keyboard on every call, even when the list passed in is
        // ignored.
        searchEdit.requestFocus();
        showKeyboard();
        if (sourceBeans != null && sourceBeans.size() > 0) {
            // allBeans is filled only once; later calls keep the first list, and null or empty
            // input changes nothing.
            if (allBeans.size() <= 0) {
                allBeans.addAll(sourceBeans);
            }
        }
    }

    public View getView() {
        return rootView;
    }

    /***
     * 初始化视图
     */
    private void initViews() {
        // Inflated with the application context and no parent; the caller attaches the result of
        // getView().
        rootView = LinearLayout.inflate(BaseApplication.getContext(),
                R.layout.phonenumberserachview, null);

        // 搜索框的图标删除
        deleteButton = (ImageView) rootView
                .findViewById(R.id.phonenumberserach_image_delete);
        deleteButton.setOnClickListener(this);
        //搜索框左边的图标
        searchButton = (ImageView) rootView.findViewById(R.id.phonenumberserach_image_serach);
        searchButton.setOnClickListener(this);
        //"取消"/"搜索"按钮
        cancelButton = (TextView) rootView
                .findViewById(R.id.phonenumberserach_barlayout_textview_cancle);
        cancelButton.setOnClickListener(this);
        //空页面
        emptyView = (LinearLayout) rootView.findViewById(R.id.phonenumberserach_empty);
        //搜索框
        searchEdit = (EditText) rootView
                .findViewById(R.id.phonenumberserach_edittext_serach);
        // 搜索框的监听
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        listView = (ListView) rootView.findViewById(R.id.phonenumberserach_listview);
        adapter = new PhoneNumberSearchAdapter(activity, listener);
        // searchHandler is only created by the startSearchThread call that follows, and
        // SearchTextWatcher posts to it, so no text may change before then.
        listView.setAdapter(adapter);
        //开启搜索线程
        startSearchThread();
    }

    /***
     * 执行搜索
     */
    public void performSearch() {
        // Reads the field's current text each run rather than the text that triggered the message.
        String key = searchEdit.getText().toString();
        synchronized (key) {
            matchedNames.clear();
            // An empty keyword or no source beans sends nothing, leaving searchResults and the
            // list as they were.
            if (!TextUtils.isEmpty(key) && allBeans != null && allBeans.size() > 0) {
                List<PhoneNumberBean> newBeans = new ArrayList<>();
                // 搜索包含关键字的项
                for (int i = 0; i < allBeans.size(); i++) {
                    // Substring match on zh only; e.g. key "国" matches both "中国" and "美国", and a
                    // second bean named "中国" is skipped through matchedNames.
                    if (allBeans.get(i) != null && !TextUtils.isEmpty(allBeans.get(i).zh) && allBeans.get(i).zh.contains(key) && !matchedNames.contains(allBeans.get(i).zh)) {
                        newBeans.add(allBeans.get(i));
                        matchedNames.add(allBeans.get(i).zh);
                    }
                }

                if (newBeans != null) {
                    newBeans = buildHighlightedBeans(newBeans, key);
                    // A fresh list replaces the reference instead of refilling the old one,
                    // because the adapter holds the previous list; searchResults is volatile for
                    // this handoff between threads.
                    searchResults = new ArrayList<>(newBeans);
                }
                // Sent even when nothing matched, so updateResultView can show emptyView.
                callbackHandler.sendEmptyMessage(621);
            }
        }
    }


    /***
     * 搜索用高亮显示
     */
    private ArrayList<PhoneNumberBean> buildHighlightedBeans(List<PhoneNumberBean> newBeans, String key) {
        // Splits zh into runs around each occurrence of key, black for plain runs and red for
        // matches, skipping empty runs. E.g. "ABCAB" with key "AB": index 0 gives red "AB" and
        // added 2; index 3 gives black "C" and red "AB" and added 5; no match follows and the tail
        // is empty, so the pieces are AB, C, AB. key must be non-empty, as performSearch ensures,
        // or indexOf would keep returning the same index.
        ArrayList<String> strSet;
        ArrayList<Integer> colorSet;
        ArrayList<PhoneNumberBean> hightlightedBeans = new ArrayList<>();
        for (int i = 0; i < newBeans.size(); i++) {
            PhoneNumberBean bean = newBeans.get(i);
            strSet = new ArrayList<>();
            colorSet = new ArrayList<>();
            StringBuffer sb = new StringBuffer();
            String source = bean.zh;
            int index = source.indexOf(key, 0);
            String notHLStr;
            String hLStr;
            int added = 0;
            while (index >= 0) {
                notHLStr = source.substring(added, index);
                added = index + key.length();
                hLStr = source.substring(index, added);
                if (!TextUtils.isEmpty(notHLStr)) {
                    strSet.add(notHLStr);
                    colorSet.add(R.color.color_black);
                    sb.append("%s");
                }

                if (!TextUtils.isEmpty(hLStr)) {
                    strSet.add(hLStr);
                    colorSet.add(R.color.color_red);
                    sb.append("%s");
                }

                index = source.indexOf(key, added);

                // After the last match, whatever follows it in zh becomes a final black run.
                if (index < 0) {
                    notHLStr = source.substring(added);
                    if (!TextUtils.isEmpty(notHLStr)) {
                        strSet.add(notHLStr);
                        colorSet.add(R.color.color_black);
                        sb.append("%s");
                    }
                }
            }

            SpannableStringBuilder builder = buildSpannable(BaseApplication.getContext(),
                    sb.toString(), colorSet, strSet);
            // The span is set on the same bean object held in allBeans, so it keeps the latest
            // search's highlight.
            bean.spannableStringBuilder = builder;
            hightlightedBeans.add(bean);
        }

        return hightlightedBeans;
    }


    /***
     * 关键字用特定颜色高亮
     *
     * @param formatString 格式的表达式
     * @param color        颜色数组
     * @param strings      字符串集合
     * @return str
     */

    public SpannableStringBuilder buildSpannable(Context context, String formatString,
                                                 ArrayList<Integer> color, ArrayList<String> strings) {
        // Concatenates the pieces, then gives each one a ForegroundColorSpan over its own range;
        // color holds resource ids parallel to strings. For pieces AB, C, AB the spans cover 0–2,
        // 2–3 and 3–5.
        int length = strings.size();
        StringBuffer sb = new StringBuffer();

        // 拼接
        for (int i = 0; i < length; i++) {
            sb.append(strings.get(i));
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(
                sb.toString());
        int index = 0;

        for (int i = 0; i < length; i++) {
            // EXCLUSIVE_INCLUSIVE lets text inserted at a span's end take that span's color.
            builder.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(
                            color.get(i))), index, index + strings.get(i).length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            index += strings.get(i).length();
        }

        return builder;
    }

    @Override
    public void onClick(View v) {
        // Clearing the field fires SearchTextWatcher's empty-text branch, which empties the
        // results.
        if (v.getId() == R.id.phonenumberserach_image_delete) {
            // 清空关键字
            searchEdit.setText("");
        }

        // The same button cancels when the field is empty and searches otherwise;
        // SearchTextWatcher switches its label between the two.
        if (v.getId() == R.id.phonenumberserach_barlayout_textview_cancle) {
            // 隐藏键盘
            hideKeyboard();
            if (searchEdit.length() == 0) {
                if (listener != null) {
                    listener.onSearchStateChanged(1);
                }
                clearResults();
            } else {
                // 执行搜索
                searchHandler.sendEmptyMessage(521);
            }
        }
    }

    /***
     * 清空搜索相关内容
     */
    private void clearResults() {
        // Skipped entirely when there is no adapter, leaving emptyView as it is.
        if(adapter != null) {
            // 清空列表
            adapter.clear();
            // 设置隐藏空白布局
            if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /***
     * 处理消息队列
     *
    */
    @Override
    public void handleMessage(Message msg) {
        // 显示搜索到的内容
        if (msg.what == 621) {
            // Only 621 is handled; other codes are ignored.
            updateResultView();
        }
    }

    /**
     * 更新搜索结果页面
     */

    private void updateResultView() {
        // A null or empty result list shows emptyView.
        if (searchResults != null && searchResults.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // The adapter gets the searchResults list itself; each later search builds a new list instead.
        adapter.setData(searchResults);//设置数据
    }

    /**
     * 开启搜索线程
     */
    public void startSearchThread() {
        // getLooper blocks until the new thread's Looper exists, so searchHandler is ready when
        // this method returns.
        handlerThread = new HandlerThread("phonenumberSerachThread");
        handlerThread.start();
        searchHandler = new SearchHandler(this, handlerThread.getLooper());
    }

    /**
     * 退出线程
     */
    public void stopSearchThread() {
        // Once the looper quits, messages sent to searchHandler are no longer handled, so typing
        // stops triggering searches.
        handlerThread.quit();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)BaseApplication
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) BaseApplication.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEdit, 0);
    }

    private int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; e.g. 10 dp at density 1.25 is
        // 12.5, plus 0.5 gives 13.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics()) + 0.5);
    }
}
