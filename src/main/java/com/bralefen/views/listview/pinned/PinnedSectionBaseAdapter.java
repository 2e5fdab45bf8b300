/*
 * Flattens sections into list positions, each section being one header row followed by its items,
 * and answers lookups by scanning section sizes. Results are memoized per position or section,
 * with -1 marking an unknown count. Subclasses supply sections, sizes and views; getView and
 * getItemViewType route each position to the header or item methods. The caches are cleared only
 * by notifyDataSetChanged and notifyDataSetInvalidated, so one of them must follow every data
 * change.
 */
package com.bralefen.views.listview.pinned;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.Map;

/** 分类列表适配器的基础实现，缓存分类与位置的计算结果 */
public abstract class PinnedSectionBaseAdapter extends BaseAdapter implements PinnedSectionAdapter {

	/** 总数Cache */
	private int cachedCount = -1;
	/** 分类总数Cache */
    private int cachedSectionCount = -1;
    /** 各个位置所在分类的Cache */
    private SparseArray<Integer> sectionCache = null;
    /** 各个位置所在Item的位置cache */
    private SparseArray<Integer> positionInSectionCache = null;
    /** 各个分类所占个数Cache */
    private SparseArray<Integer> sectionSizeCache = null;
    /** 各个位置是否为分类头部的Cache */
    private SparseArray<Boolean> sectionHeaderCache = null;
    /** 各头部种类对应的悬停头部View */
    private Map<Integer, View> headerViewCache = null;
    /**
     * Default view types, headers 0 and items 1, lie inside the range that a getViewTypeCount of 2
     * allows.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_SECTION = 2;

	public PinnedSectionBaseAdapter() {
		this.cachedCount = -1;
		this.cachedSectionCount = -1;
		this.sectionCache = new SparseArray<Integer>();
		this.positionInSectionCache = new SparseArray<Integer>();
		this.sectionSizeCache = new SparseArray<Integer>();
		this.sectionHeaderCache = new SparseArray<Boolean>();
		this.headerViewCache = new HashMap<Integer, View>();
	}
	
	@Override
	public void notifyDataSetChanged() {
		this.clearCaches();
		
		super.notifyDataSetChanged();
	}
	
	@Override
	public void notifyDataSetInvalidated() {
		this.clearCaches();

		super.notifyDataSetInvalidated();
	}

	private void clearCaches() {
		this.cachedCount = -1;
        this.cachedSectionCount = -1;
        this.sectionCache.clear();
        this.positionInSectionCache.clear();
        this.sectionSizeCache.clear();
        this.sectionHeaderCache.clear();
        // Header views are dropped too, so the next pinned header is rebuilt from fresh data.
        this.headerViewCache.clear();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final int getItemViewType(int position) {
		return this.isSectionHeaderPosition(position)? getSectionHeaderViewType(getSectionForPosition(position)) : getItemViewTypeInSection(getSectionForPosition(position), getPositionInSection(position));
	}

	@Override
	public int getViewTypeCount() {
		// Subclasses returning other view types must raise this, as list adapters require every
		// type below the count; it also selects the branch in getHeaderViewCached.
		return 2;
	}

	@Override
	public int getSectionHeaderViewType(int section) {
		return TYPE_HEADER;
	}

	@Override
	public int getItemViewTypeInSection(int section, int position) {
		return TYPE_ITEM;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return this.isSectionHeaderPosition(position)?
				getSectionHeaderView(getSectionForPosition(position), convertView, parent)
				: getItemView(getSectionForPosition(position), getPositionInSection(position), convertView, parent);
	}
	
	@Override
	public final View getHeaderViewCached(int section, View convertView, ViewGroup parent) {
		View target = null;
		// With two view types the caller's convertView passes through. Otherwise one header view
		// is kept per header type: a null convertView builds a new one that replaces the cached
		// one, and a non-null one is set aside in favour of the cached view for that type.
		if(getViewTypeCount() == 2) {
			target = getSectionHeaderView(section, convertView, parent);
		} else {
			int headerViewType = getSectionHeaderViewType(section);
			if(convertView == null) {
				target = getSectionHeaderView(section, convertView, parent);
				this.headerViewCache.put(headerViewType, target);
			} else {
				View cached = this.headerViewCache.get(headerViewType);
				target = getSectionHeaderView(section, cached, parent);
				if(cached == null) this.headerViewCache.put(headerViewType, target);
			}
		}
		
		return target;
	}
	
	@Override
	public final int getSectionForPosition(int position) {
		Integer section = this.sectionCache.get(position);
		if(section == null) {
			int sectionStart = 0;
			// Each section spans its header plus its items, inclusive: sizes [2,3] give section 0
			// positions 0..2 and section 1 positions 3..6. Past the end, 0 is returned uncached.
			for (int i = 0; i < this.getCachedSectionCount(); i++) {
				int sectionNum = getSectionSize(i);
				int sectionEnd = sectionStart + sectionNum;
				if (position >= sectionStart && position <= sectionEnd) {
					section = i;
					sectionCache.put(position, section);
					return section;
				}
				
				sectionStart = sectionEnd + 1;
			}
			
			return 0;
		} else {
			return section.intValue();
		}
	}
	
	@Override
	public final int getPositionInSection(int position) {
		Integer ret = 0;
		Integer position2 = this.positionInSectionCache.get(position);
		if(position2 == null) {
			int sectionStart = 0;
			for (int i = 0; i < this.getCachedSectionCount(); i++) {
				int sectionNum = getSectionSize(i);
				int sectionEnd = sectionStart + sectionNum;
				if (position >= sectionStart && position <= sectionEnd) {
					// The header at sectionStart yields -1 and items count from 0: sizes [2,3] and
					// position 4 give 4 - 3 - 1 = 0. Positions outside every section give 0
					// uncached.
					ret = position - sectionStart - 1;
					this.positionInSectionCache.put(position, ret);
					break;
				}
				
				sectionStart = sectionEnd + 1;
			}
			
			return ret.intValue();
		} else {
			return position2.intValue();
		}
	}

	/** 指定位置是Item还是当前分类的头布局
	 * @param position
	 * @return true 分类头布局 false Item */
	@Override
	public final boolean isSectionHeaderPosition(int position) {
		boolean isSectionHeader = false;
		Boolean cached = this.sectionHeaderCache.get(position);
		if(cached != null)
			cached.booleanValue();
		
		// Walks section starts until they pass the position: sizes [2,3] give starts 0 and 3, the
		// only header positions.
		int sectionStart = 0;
		for (int i = 0; i < this.getCachedSectionCount(); i++) {
			if (position == sectionStart) {
				isSectionHeader = true;
				break;
			} else if (position < sectionStart) {
				break;
			}
			
			sectionStart = sectionStart + getSectionSize(i) + 1;
		}
		
		this.sectionHeaderCache.put(position, isSectionHeader);
		
		return isSectionHeader;
	}

	@Override
	public final int getCount() {
		int total = 0;
		if (this.cachedCount >= 0) {
			total = this.cachedCount;
		} else {
			int numberOfSection = this.getCachedSectionCount();
			for (int i = 0; i < numberOfSection; i++) {
				int numberOfItems = getSectionSize(i);
				total += numberOfItems;
			}
			
			// One header row is added per section: sizes [2,3] give 5 + 2 = 7. A cached 0 is kept,
			// since only negatives mean unknown.
			total += numberOfSection;
			this.cachedCount = total;
		}
		
		return total;
	}

	
	/** 获取分类总数
	 * @return */
	public final int getCachedSectionCount() {
		if(this.cachedSectionCount >= 0) {
			return this.cachedSectionCount;
		} else {
			// A negative section count is not cached, so getSectionCount is called again each
			// time.
			this.cachedSectionCount = getSectionCount();
			return this.cachedSectionCount;
		}
	}

	/** 获取制定分类的Item数量
	 * @param section 指定分类
	 * @return */
	public final int getSectionSize(int section) {
		Integer cached = this.sectionSizeCache.get(section);
		if(cached != null) {
			return cached.intValue();
		} else {
			int size = 0;
			// A section with hasSectionHeaderView false counts 0 items but keeps its header row in
			// getCount and the position scans.
			if(hasSectionHeaderView(section)) size = getCountForSection(section);
			this.sectionSizeCache.put(section, size);
			return size;
		}
	}

	@Override
	public boolean hasSectionHeaderView(int section) {
		return true;
	}
}
