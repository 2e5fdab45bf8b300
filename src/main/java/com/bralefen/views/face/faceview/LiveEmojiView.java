/*
 * Builds the same paged emoji and gift picker as FaceView, but always from the portrait tables
 * EmojiManager.tabs and EmojiManager.groups, and always with gift pages. init inflates the shared
 * layout, starts a background HandlerThread and loads the pages if EmojiManager is ready. If the
 * first tab is missing, loadEmojis posts 301 to the background handler; initEmojis later runs
 * EmojiManager.init and posts 1203, so handleMessage reloads. Gift pages pass their items
 * unfiltered, leaving the lock display to FaceGridAdapter.
 */
package com.bralefen.views.face.faceview;

import android.content.Context;
import android.graphics.Color;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bralefen.game.R;
import com.bralefen.game.base.CountdownHandler;
import com.bralefen.game.base.MessageCallback;
import com.bralefen.user.UserPrefs;
import com.bralefen.utils.GiftLayoutUtils;
import com.bralefen.utils.LogUtils;
import com.bralefen.utils.ScreenUtils;
import com.bralefen.views.face.ViewPagerDotIndicator;
import com.bralefen.views.face.emoji.EmojiClickListener;
import com.bralefen.views.face.emoji.EmojiManager;
import com.bralefen.views.face.emoji.EmojiSelectListener;
import com.bralefen.views.face.faceadapterview.adapter.ViewPagerAdapter;
import com.bralefen.views.face.model.EmojiGroup;
import com.bralefen.views.face.model.EmojiPage;
import com.bralefen.views.face.model.EmojiTab;
import com.bralefen.views.face.view.GifGridView;

import java.util.ArrayList;

/**
 * Custom view used for the chat panel
 */
public class LiveEmojiView extends RelativeLayout implements View.OnClickListener,
		MessageCallback {
	private LinearLayout tabLayout;
	ViewPager viewPager;

	ArrayList<GridView> pageViews;
	private ArrayList<FaceGridAdapter> adapters;
	/**
	 * Set only in init. refreshIfLevelChanged compares the current level with it but does not
	 * update it, so after a level change every call rebuilds the pages.
	 */
	public int userLevel = 0;
	private ArrayList<ImageView> tabIcons = new ArrayList<ImageView>();
	ViewPagerDotIndicator dotIndicator = null;
	EmojiSelectListener emojiSelectListener;
	EmojiClickListener emojiClickListener;
	
	public LiveEmojiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LiveEmojiView(Context context) {
		super(context);
		init(context);
	}

	public LiveEmojiView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void setEmojiClickListener(EmojiClickListener l) {
		emojiClickListener = l;
	}

	public void setEmojiSelectListener(EmojiSelectListener l) {
		emojiSelectListener = l;
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = height;
		this.setLayoutParams(layoutParams);
	}

	private void init(Context context) {
		inflate(context, R.layout.view_faceadapterview, this);
		startHandlerThread();
		userLevel = UserPrefs.getLevel();
		itemSpacing = ScreenUtils.dpToPx(23.0F);
		viewPager = (ViewPager) findViewById(R.id.chat_enjimotion_viewpager);
		tabLayout = (LinearLayout) findViewById(R.id.chat_enjimotion_viewpager_tab);
		dotIndicator = (ViewPagerDotIndicator) findViewById(R.id.chat_enjimotion_viewpager_coucor);
		dotIndicator.setTheme(1);
		dotIndicator.setDimensions(GiftLayoutUtils.getIndicatorHeight() / 2, GiftLayoutUtils.getIndicatorHeight() * 2);
		dotIndicator.setPageState(0, 0);
		// Until EmojiManager reports it is initialised, the pager stays empty.
		if (EmojiManager.isInited) {
			loadEmojis(true);
		}
	}

	public void refreshIfLevelChanged() {
		if (userLevel != UserPrefs.getLevel()) {
			if (EmojiManager.isInited) {
				loadEmojis(true);
			}
		}
	}

	int currentTab = 0;
	/**
	 * Private here, so outside code reloads only through refreshIfLevelChanged or the 1203
	 * message.
	 */
	private void loadEmojis(boolean reInit) {
		currentTab = 0;
		EmojiTab tab = EmojiManager.tabs.get(currentTab);
		// With reInit true, a missing first tab goes to the background handler and nothing is
		// built. The reload after initEmojis passes false, so it builds anyway and sends no
		// further 301.
		if (tab == null && reInit) {
			handler.sendEmptyMessage(301);
			LogUtils.logDebug("emoji", "表情重新初始化");
			return;
		}
		// Tabs are built first, so the dot indicator holds the first tab's page state before the
		// pager adapter is replaced.
		addTabs();
		pageViews = new ArrayList<GridView>();
		adapters = new ArrayList<FaceGridAdapter>();
		for (int i = 0; i < EmojiManager.groups.size(); i++) {
			EmojiGroup group = EmojiManager.groups.get(i);
			addGroupPages(group);
		}
		viewPager.setAdapter(new ViewPagerAdapter(pageViews));
		viewPager.setOnPageChangeListener(new LiveEmojiViewPageListener(this));
	}
	
	private void addGroupPages(EmojiGroup group) {
		if (group == null || group.pages == null || group.pages.size() <= 0) {
			return;
		}
		for (int po = 0; po < group.pages.size(); po++) {
			EmojiPage page = group.pages.get(po);
			if (group.type == 0) {
				GridView grid = new GridView(getContext());
				FaceGridAdapter adapter = new FaceGridAdapter(getContext(), page.items, group.iconSize);
				grid.setAdapter(adapter);
				adapters.add(adapter);
				grid.setOnItemClickListener(new LiveEmojiViewItemClickListener(this, grid));
				// Integer division of columnCount plus one by 3, so columnCount 20 gives 7
				// columns.
				grid.setNumColumns((group.columnCount + 1) / 3);
				grid.setBackgroundColor(Color.TRANSPARENT);
				grid.setHorizontalSpacing(1);
				grid.setVerticalSpacing(itemSpacing);
				grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
				grid.setCacheColorHint(0);
				grid.setSelector(R.color.transparent);
				grid.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				grid.setGravity(Gravity.CENTER);
				pageViews.add(grid);
			} else if (group.type == 1) {
				// Returning skips this page and every later page of the group once one page needs
				// more than the manager's max level.
				if (EmojiManager.getInstance().getMaxLevel() < page.minLevel) {
					// 礼物未开通
					return;
				}
				addGifPage(group, page);
			}
		}
	}

	private void addGifPage(EmojiGroup group, EmojiPage page) {
		GifGridView grid = new GifGridView(getContext());
		// The page's own list goes to the adapter unfiltered, so items above the user's level are
		// left to the adapter's locked display.
		FaceGridAdapter adapter = new FaceGridAdapter(getContext(), page.items, group.iconSize);
		grid.setAdapter(adapter);
		adapters.add(adapter);
		grid.setOnItemClickListener(new LiveEmojiViewGifClickListener(this, grid));
		grid.setOnItemLongClickListener(new LiveEmojiViewGifLongClickListener(this, grid));
		grid.setDragListener(new LiveEmojiViewGifDragListener(this, grid));
		// Half of the group's column count, so 8 gives 4.
		grid.setNumColumns(group.columnCount / 2);
		grid.setBackgroundColor(Color.TRANSPARENT);
		grid.setHorizontalSpacing(1);
		grid.setVerticalSpacing(itemSpacing);
		grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		grid.setCacheColorHint(0);
		grid.setSelector(R.color.transparent);
		grid.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		grid.setGravity(Gravity.CENTER);
		pageViews.add(grid);
	}

	private void addTabs() {
		if (tabLayout.getChildCount() > 0) {
			tabLayout.removeAllViews();
		}
		if (tabIcons.size() > 0) {
			tabIcons.clear();
		}
		// Only the keys 0 to size minus one are read from the map; null entries are logged and
		// skipped.
		if (EmojiManager.tabs.size() <= 0) {
			return;
		}
		int iconPadding = ScreenUtils.dpToPx(4.0F);
		int iconSize = ScreenUtils.dpToPx(50.0F);
		for (int i = 0; i < EmojiManager.tabs.size(); i++) {
			EmojiTab tab = EmojiManager.tabs.get(i);
			if (tab == null) {
				LogUtils.logDebug("layoutTable", "layoutTable333333333");
				continue;
			}
			ImageView icon = new ImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize,
					LinearLayout.LayoutParams.MATCH_PARENT);
			icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
			icon.setLayoutParams(params);
			icon.setTag(tab);
			icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
			icon.setImageResource(tab.iconResId);
			icon.setOnClickListener(new LiveEmojiViewTabClickListener(this));
			// The first tab starts highlighted and sets the dots from its pageIndex and pageCount.
			if (i == 0) {
				icon.setBackgroundResource(R.color.chat_bar_back_color);
			} else {
				icon.setBackgroundResource(R.color.transparent);
			}
			tabIcons.add(icon);
			tabLayout.addView(icon);
			if (i == 0) {
				int page = tab.pageIndex;
				int pageCount = tab.pageCount;
				dotIndicator.setPageState(page, pageCount);
			}
			LogUtils.logDebug("layoutTable", "layoutTable222222222");
		}
	}
	
	private int itemSpacing = 0;


	final void selectTab(int selected) {
		// An index at or past the icon count changes nothing; otherwise only the chosen icon gets
		// the highlight colour.
		if (tabIcons.size() > selected) {
			for (int i = 0; i < tabIcons.size(); i++) {
				if (selected == i) {
					tabIcons.get(i).setBackgroundResource(
							R.color.chat_bar_back_color);
				} else {
					tabIcons.get(i).setBackgroundResource(R.color.transparent);
				}
			}
		}
	}

	private HandlerThread handlerThread;
	private LiveEmojiViewHandler handler;

	@Override
	public void handleMessage(Message msg) {
        switch (msg.what) {
	        case 1203:
	        	loadEmojis(false);
	        	break;
        }
	}
	
	private CountdownHandler eventHandler = new CountdownHandler(this);
	
	/**
	 * Runs EmojiManager.init on the calling thread, then posts 1203 so handleMessage reloads with
	 * reInit false.
	 */
	final void initEmojis() {
		EmojiManager.getInstance().init();
		eventHandler.sendEmptyMessage(1203);
	}
	
	@Override
	public void onClick(View view) {
		
	}

	/**
	 * Each call starts a new thread and rebinds handler; quitHandlerThread stops only the current
	 * one.
	 */
	public void startHandlerThread() {
		handlerThread = new HandlerThread("emojiThread");
		handlerThread.start();
		handler = new LiveEmojiViewHandler(this, handlerThread.getLooper());
	}
	
	public void quitHandlerThread() {
		handlerThread.quit();
	}
}
