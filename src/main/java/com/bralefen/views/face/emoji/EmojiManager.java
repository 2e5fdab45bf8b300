/*
 * Loads the emoji panel's data from the app's assets and turns face tags in text into inline
 * images. init reads both asset folders and builds the items. It splits them into pages with
 * buildGroup and records each group's span of pager pages with addTab. It then assigns all the
 * results to the static fields and sets isInited; the portrait and landscape fields end up holding
 * the same maps and lists. parse reads the face map built by init, so before init it returns the
 * text unchanged.
 */
package com.bralefen.views.face.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import com.bralefen.game.R;
import com.bralefen.game.base.BaseApplication;
import com.bralefen.views.face.faceview.EmojiImageSpan;
import com.bralefen.views.face.model.EmojiGroup;
import com.bralefen.views.face.model.EmojiItem;
import com.bralefen.views.face.model.EmojiPage;
import com.bralefen.views.face.model.EmojiTab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji set of the panel. Faces are the images under assets/emoji/face; each is written in
 * text as its file name in brackets ("smile.png" is "[smile]"). Gifts are the images under
 * assets/emoji/gift, named "level_name.png", usable from that user level on. init builds the
 * tabs (keyed 0, 1, ... as the groups' iconSize), the groups with their pages, and the cell
 * sizes; parse turns the tags in a text into images.
 */
public class EmojiManager {
	public static final String FACE_DIR = "emoji/face";
	public static final String GIFT_DIR = "emoji/gift";
	/** faces per page; the delete cell makes 21, 7 columns by 3 rows upright */
	private static final int FACES_PER_PAGE = 20;
	private static final int GIFTS_PER_PAGE = 8;
	/**
	 * Matches one bracketed run with no bracket inside it, so "[a[b]" yields "[b]".
	 */
	private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]+\\]");

	/**
	 * Volatile so that a thread calling parse sees the flag once init has set it after assigning
	 * the new maps.
	 */
	public static volatile boolean isInited = false;
	public static LinkedHashMap<Integer, EmojiTab> tabs = new LinkedHashMap<Integer, EmojiTab>();
	public static LinkedHashMap<Integer, EmojiTab> landscapeTabs = new LinkedHashMap<Integer, EmojiTab>();
	public static List<EmojiGroup> groups = new ArrayList<EmojiGroup>();
	public static List<EmojiGroup> landscapeGroups = new ArrayList<EmojiGroup>();
	public static int faceIconSize;
	public static int faceLayoutSize;
	public static int giftIconWidth;
	public static int giftIconHeight;
	public static int giftLayoutWidth;
	public static int giftLayoutHeight;

	private static final EmojiManager instance = new EmojiManager();

	/**
	 * Keyed by the full bracketed tag, which is exactly what TAG matches.
	 */
	private Map<String, EmojiItem> faces = new HashMap<String, EmojiItem>();
	private int maxLevel = 0;

	public static EmojiManager getInstance() {
		return instance;
	}

	public synchronized void init() {
		Context context = BaseApplication.getContext();
		float density = context.getResources().getDisplayMetrics().density;
		// Sizes in pixels from dp: at density 2.0 a face icon is 60 px inside a 90 px cell.
		faceIconSize = (int) (30 * density);
		faceLayoutSize = (int) (45 * density);
		giftIconWidth = (int) (50 * density);
		giftIconHeight = (int) (50 * density);
		giftLayoutWidth = (int) (70 * density);
		giftLayoutHeight = (int) (80 * density);

		Map<String, EmojiItem> faceMap = new HashMap<String, EmojiItem>();
		List<EmojiItem> faceItems = new ArrayList<EmojiItem>();
		for (String file : list(context, FACE_DIR)) {
			EmojiItem item = new EmojiItem();
			// The label is the name up to the last dot; list keeps only .png names, so a dot is
			// always present.
			item.label = file.substring(0, file.lastIndexOf('.'));
			item.tag = "[" + item.label + "]";
			item.path = FACE_DIR + "/" + file;
			// sortOrder is the item's index within its own kind, in sorted file-name order.
			item.sortOrder = faceItems.size();
			faceItems.add(item);
			faceMap.put(item.tag, item);
		}
		List<EmojiItem> giftItems = new ArrayList<EmojiItem>();
		int giftMax = 0;
		for (String file : list(context, GIFT_DIR)) {
			// Gift names split at the first underscore: "5_rose.png" gives level 5 and label
			// "rose". A name with no leading number is skipped through the catch below. So is a
			// name with no underscore, where cut is -1 and substring throws.
			int cut = file.indexOf('_');
			EmojiItem item = new EmojiItem();
			item.viewType = 1;
			try {
				item.requiredLevel = Integer.parseInt(file.substring(0, cut));
			} catch (Exception e) {
				continue;
			}
			item.label = file.substring(cut + 1, file.lastIndexOf('.'));
			item.tag = "[" + item.label + "]";
			item.path = GIFT_DIR + "/" + file;
			item.sortOrder = giftItems.size();
			giftItems.add(item);
			giftMax = Math.max(giftMax, item.requiredLevel);
		}

		// Built in locals and assigned to the fields only at the end, so the fields always hold
		// complete results, old or new.
		LinkedHashMap<Integer, EmojiTab> newTabs = new LinkedHashMap<Integer, EmojiTab>();
		List<EmojiGroup> newGroups = new ArrayList<EmojiGroup>();
		int startPage = 0;
		if (!faceItems.isEmpty()) {
			// The key passed is the number of tabs made so far, so faces get key 0 and gifts get
			// 1, or 0 when there are no faces.
			EmojiGroup group = buildGroup(0, newTabs.size(), faceItems, FACES_PER_PAGE, true);
			// startPage counts pager pages across tabs: with 45 faces (3 pages) the face tab
			// covers pages 0-2 and the gift tab starts at page 3.
			startPage = addTab(newTabs, group, R.drawable.emoji_tab_face, startPage);
			newGroups.add(group);
		}
		if (!giftItems.isEmpty()) {
			EmojiGroup group = buildGroup(1, newTabs.size(), giftItems, GIFTS_PER_PAGE, false);
			addTab(newTabs, group, R.drawable.emoji_tab_gift, startPage);
			newGroups.add(group);
		}
		faces = faceMap;
		maxLevel = giftMax;
		tabs = newTabs;
		landscapeTabs = newTabs;
		groups = newGroups;
		landscapeGroups = newGroups;
		isInited = true;
	}

	/**
	 * Returns the .png names of an asset folder in sorted order; any failure or a null listing
	 * gives an empty list, which leaves that kind of emoji out.
	 */
	private static List<String> list(Context context, String dir) {
		try {
			String[] files = context.getAssets().list(dir);
			if (files != null) {
				Arrays.sort(files);
				List<String> images = new ArrayList<String>();
				for (String file : files) {
					if (file.endsWith(".png")) {
						images.add(file);
					}
				}
				return images;
			}
		} catch (Exception e) {
		}
		return new ArrayList<String>();
	}

	private static EmojiGroup buildGroup(int type, int key, List<EmojiItem> items, int perPage, boolean withDelete) {
		EmojiGroup group = new EmojiGroup();
		group.type = type;
		group.iconSize = key;
		// columnCount is set to the page size, not to a visible column count.
		group.columnCount = perPage;
		group.rowCount = type == 0 ? 3 : 2;
		// Cuts the items into pages of perPage each: 45 faces at 20 per page give pages of 20, 20
		// and 5, each then getting a delete cell.
		for (int i = 0; i < items.size(); i += perPage) {
			EmojiPage page = new EmojiPage();
			page.kind = type;
			page.rows = group.rowCount;
			page.items.addAll(items.subList(i, Math.min(items.size(), i + perPage)));
			// minLevel is the lowest requiredLevel among the page's own items, taken before the
			// delete cell is added.
			page.minLevel = Integer.MAX_VALUE;
			for (EmojiItem item : page.items) {
				page.minLevel = Math.min(page.minLevel, item.requiredLevel);
			}
			if (withDelete) {
				EmojiItem delete = new EmojiItem();
				delete.resId = R.drawable.delete_button;
				page.items.add(delete);
			}
			// count includes the delete cell when there is one.
			page.count = page.items.size();
			group.pages.add(page);
		}
		return group;
	}

	private static int addTab(LinkedHashMap<Integer, EmojiTab> tabs, EmojiGroup group, int icon, int startPage) {
		EmojiTab tab = new EmojiTab();
		tab.iconResId = icon;
		tab.tabIndex = tabs.size();
		tab.pageIndex = 0;
		tab.pageCount = group.pages.size();
		tab.startPage = startPage;
		// endPage is inclusive, so the returned value is the first page of the next tab.
		tab.endPage = startPage + tab.pageCount - 1;
		tabs.put(group.iconSize, tab);
		return tab.endPage + 1;
	}

	/**
	 * The highest level any gift asks for; 0 without gifts.
	 */
	public int getMaxLevel() {
		return maxLevel;
	}

	/**
	 * Puts the image of each known face over its tag. A Spannable text (an EditText's) gets the
	 * images in place; other text comes back as a new SpannableString. Tags already showing an
	 * image are left alone.
	 */
	public CharSequence parse(CharSequence text) {
		// Returns the input object itself when there are no faces to place.
		if (text == null || !isInited || faces.isEmpty()) {
			return text;
		}
		Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
		Matcher matcher = TAG.matcher(spannable);
		while (matcher.find()) {
			EmojiItem item = faces.get(matcher.group());
			// Skips unknown tags and tags already covered by an image span, so parsing the same
			// text twice adds no second image.
			if (item == null || spannable.getSpans(matcher.start(), matcher.end(), EmojiImageSpan.class).length > 0) {
				continue;
			}
			Bitmap bitmap = EmojiBitmapCache.getBitmap(item.path);
			if (bitmap == null) {
				continue;
			}
			BitmapDrawable drawable = new BitmapDrawable(BaseApplication.getContext().getResources(), bitmap);
			// Every face image is drawn as a faceIconSize square, whatever the bitmap's own size.
			drawable.setBounds(0, 0, faceIconSize, faceIconSize);
			// EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the tag outside the image
			// span.
			spannable.setSpan(new EmojiImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}
}
