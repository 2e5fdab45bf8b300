/*
 * Builds a paged emoji and gift picker: a strip of tab icons, a ViewPager of grids and a dot
 * indicator. After inflating its layout, init starts a background HandlerThread and, if
 * EmojiManager is already initialised, calls loadEmojis. loadEmojis picks the portrait or
 * landscape tab and group tables, rebuilds the tab strip, adds one GridView per emoji page and one
 * GifGridView per gift page, then replaces the pager adapter. If the first tab is missing,
 * loadEmojis instead posts 301 to the background handler; initEmojis runs EmojiManager.init and
 * posts 1203, which reloads through handleMessage.
 */
package com.bralefen.views.face.faceview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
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
import com.bralefen.views.face.model.EmojiItem;
import com.bralefen.views.face.model.EmojiPage;
import com.bralefen.views.face.model.EmojiTab;
import com.bralefen.views.face.view.GifGridView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Custom view used for the chat panel
 */
public class FaceView extends RelativeLayout implements View.OnClickListener,
		MessageCallback {
	private LinearLayout tabLayout;
	ViewPager viewPager;
	
	ArrayList<GridView> pageViews;
	private ArrayList<FaceGridAdapter> adapters;
	/**
	 * Level seen at the last load; refreshIfLevelChanged compares it with the stored level to
	 * decide whether to rebuild.
	 */
	public int userLevel = 0;
	/**
	 * Read from styled attribute index 0 only by the two-argument constructor; the other
	 * constructors keep 0.
	 */
	public int layoutMode = 0;
	private ArrayList<ImageView> tabIcons = new ArrayList<ImageView>();
	ViewPagerDotIndicator dotIndicator = null;
	EmojiSelectListener emojiSelectListener;
	EmojiClickListener emojiClickListener;
	private Context context;
	
	/**
	 * layoutMode<br>
	 * 0：表情+礼物<br>
	 * 1：只有表情<br>
	 */
	public FaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.FaceViewAttr);
		// Set before init runs, so init's mode 1 handling and the gift check in addGroupPages
		// already see it.
		layoutMode = typedArray.getInt(0, 0);
		typedArray.recycle();
		init(context);
	}

	public FaceView(Context context) {
		super(context);
		init(context);
	}

	public FaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public void setEmojiClickListener(EmojiClickListener l) {
		emojiClickListener = l;
	}

	public void setEmojiSelectListener(EmojiSelectListener l) {
		emojiSelectListener = l;
	}
	
	public boolean isLandscape() {
		boolean screenMode = false;
		// Any orientation other than portrait counts as landscape, and the result stays false
		// until init has stored the context.
		if (context != null && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
			screenMode = true;
		}
		return screenMode;
	}
	
	public void setHeight(int height) {
		ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = height;
		this.setLayoutParams(layoutParams);
	}

	private void init(Context context) {
		// Stored first because isLandscape tests it, and loadEmojis may run at the end of this
		// method.
		this.context = context;
		inflate(context, R.layout.view_faceadapterview, this);
		startHandlerThread();
		userLevel = UserPrefs.getLevel();
		itemSpacing = ScreenUtils.dpToPx(23.0F);
		viewPager = (ViewPager) findViewById(R.id.chat_enjimotion_viewpager);
		viewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
		tabLayout = (LinearLayout) findViewById(R.id.chat_enjimotion_viewpager_tab);
		dotIndicator = (ViewPagerDotIndicator) findViewById(R.id.chat_enjimotion_viewpager_coucor);
		dotIndicator.setTheme(1);
		dotIndicator.setDimensions(GiftLayoutUtils.getIndicatorHeight() / 2, GiftLayoutUtils.getIndicatorHeight() * 2);
		dotIndicator.setPageState(0, 0);
		// Mode 1 hides the tab strip and gives the dot indicator a 15dp bottom margin instead.
		if (layoutMode == 1) {
			tabLayout.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dotIndicator
					.getLayoutParams();
			params.bottomMargin = ScreenUtils.dpToPx(15.0F);
			dotIndicator.setLayoutParams(params);
		}
		// Pages are built here only if EmojiManager has loaded; otherwise the pager stays empty
		// until a later loadEmojis call.
		if (EmojiManager.isInited) {
			loadEmojis(true);
		}
	}

	public void refreshIfLevelChanged() {
		// userLevel is updated only when the manager is ready and a rebuild follows, so a change
		// seen before initialisation is picked up on the next call.
		if (userLevel != UserPrefs.getLevel()) {
			if (EmojiManager.isInited) {
				userLevel = UserPrefs.getLevel();
				loadEmojis(true);
			}
		}
	}

	int currentTab = 0;
	public void loadEmojis(boolean reInit) {
		currentTab = 0;
		EmojiTab tab = null;
		if (isLandscape()) {
			tab = EmojiManager.landscapeTabs.get(currentTab);
		} else {
			tab = EmojiManager.tabs.get(currentTab);
		}
		// With reInit true, a missing first tab hands off to the background handler and nothing is
		// built. The reload after initEmojis passes false, so it builds from whatever tables exist
		// and cannot send another 301.
		if (tab == null && reInit) {
			handler.sendEmptyMessage(301);
			LogUtils.logDebug("emoji", "表情重新初始化");
			return;
		}
		// Fresh lists on each load, so the pages and adapters of an earlier load are dropped once
		// the new pager adapter is set.
		pageViews = new ArrayList<GridView>();
		adapters = new ArrayList<FaceGridAdapter>();
		if (isLandscape()) {
			addTabs(EmojiManager.landscapeTabs);
			for (int i = 0; i < EmojiManager.landscapeGroups.size(); i++) {
				EmojiGroup group = EmojiManager.landscapeGroups.get(i);
				addGroupPages(group);
			}
		} else {
			addTabs(EmojiManager.tabs);
			for (int i = 0; i < EmojiManager.groups.size(); i++) {
				EmojiGroup group = EmojiManager.groups.get(i);
				addGroupPages(group);
			}
		}
		viewPager.setAdapter(new ViewPagerAdapter(pageViews));
		viewPager.setOnPageChangeListener(new FaceViewPageListener(this));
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
				grid.setOnItemClickListener(new FaceViewItemClickListener(this, grid));
				// Portrait divides columnCount plus one by 3 and landscape divides it by 2, using
				// integer division: columnCount 20 gives 7 columns upright and 10 sideways.
				int k = 3;
				if (isLandscape()) {
					k = 2;
				}
				grid.setNumColumns((group.columnCount + 1) / k);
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
			if (layoutMode == 0 && group.type == 1) {
				// Returning rather than continuing skips this page and every later page of the
				// group once a page needs more than the manager's max level.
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
		int maxLevel = EmojiManager.getInstance().getMaxLevel();

		List<EmojiItem> items = new ArrayList<EmojiItem>();
		// Users at or above the max level get every item; others get only items needing at most
		// maxLevel. For example, maxLevel 5 keeps an item needing 4, which the adapter shows
		// locked for a level 3 user, and drops an item needing 6.
		if (maxLevel <= UserPrefs.getLevel()) {
			items.addAll(page.items);
		} else {
			for (int i = 0; i < page.items.size(); i++) {
				if (page.items.get(i).requiredLevel <= maxLevel) {
					items.add(page.items.get(i));
				}
			}
		}
		// A page left with no items is not added to the pager.
		if (items == null || items.size() <= 0) {
			return;
		}
		FaceGridAdapter adapter = new FaceGridAdapter(getContext(), items, group.iconSize);
		grid.setAdapter(adapter);
		
		adapters.add(adapter);
		grid.setOnItemClickListener(new FaceViewGifClickListener(this, grid));
		grid.setOnItemLongClickListener(new FaceViewGifLongClickListener(this, grid));
		grid.setDragListener(new FaceViewGifDragListener(this, grid));
		// Gift grids use half of columnCount upright and all of it sideways, so 8 gives 4 or 8
		// columns.
		int k = 2;
		if (isLandscape()) {
			k = 1;
		}
		grid.setNumColumns(group.columnCount / k);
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

	private void addTabs(LinkedHashMap<Integer, EmojiTab> tabs) {
		if (tabLayout.getChildCount() > 0) {
			tabLayout.removeAllViews();
		}
		if (tabIcons.size() > 0) {
			tabIcons.clear();
		}
		// Tabs are looked up by the keys 0 to size minus one; a missing key gives null and is
		// skipped, leaving no icon for that slot.
		if (tabs.size() <= 0) {
			return;
		}
		int iconPadding = ScreenUtils.dpToPx(6.0F);
		int iconSize = ScreenUtils.dpToPx(50.0F);
		for (int i = 0; i < tabs.size(); i++) {
			EmojiTab tab = tabs.get(i);
			if (tab == null) {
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
			icon.setOnClickListener(new FaceViewTabClickListener(this));
			// The first tab starts highlighted and sets the dots from its pageIndex and pageCount;
			// selectTab moves the highlight later.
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
		}
	}
	
	private int itemSpacing = 0;


	final void selectTab(int selected) {
		// An index at or past the icon count changes nothing; otherwise only that icon gets the
		// highlight colour and all the others turn transparent.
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
	private FaceViewHandler handler;

	@Override
	public void handleMessage(Message msg) {
        switch (msg.what) {
	        case 1203:
				loadEmojis(false);
	        	break;
        }
	}

	@Override
	public void onClick(View v) {
		
	}
	
	private CountdownHandler eventHandler = new CountdownHandler(this);
	
	/**
	 * Runs EmojiManager.init on the calling thread, then posts 1203 through eventHandler so the
	 * pages are rebuilt in handleMessage with reInit false.
	 */
	final void initEmojis() {
		EmojiManager.getInstance().init();
		eventHandler.sendEmptyMessage(1203);
	}

	/**
	 * Each call starts a new thread and points handler at its looper; quitHandlerThread stops the
	 * current one.
	 */
	public void startHandlerThread() {
		handlerThread = new HandlerThread("emojiThread");
		handlerThread.start();
		handler = new FaceViewHandler(this, handlerThread.getLooper());
	}
	
	public void quitHandlerThread() {
		handlerThread.quit();
	}
}
