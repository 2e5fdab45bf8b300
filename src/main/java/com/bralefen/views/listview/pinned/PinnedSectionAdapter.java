package com.bralefen.views.listview.pinned;

import android.view.View;
import android.view.ViewGroup;

/** 带悬停分类头部的列表适配器 */
public interface PinnedSectionAdapter {
	
	/** 指定分类的内容是否计入
	 * @param section 分类所在位置
	 * @return true 计入 false 该分类内容数量按0计算 */
	boolean hasSectionHeaderView(int section);
	
	/** 头布局种类
	 * @param section
	 * @return */
	int getSectionHeaderViewType(int section);
	
	/** 指定分类中内容的种类
	 * @param section 
	 * @param position
	 * @return */
	int getItemViewTypeInSection(int section, int position);
	
	/** 从cache中取出分类头部布局View对象
	 * @param section 目前分类的位置
	 * @param convertView 可复用的View对象
	 * @param parent
	 * @return */
	View getHeaderViewCached(int section, View convertView, ViewGroup parent);
	
	/** 取出指定分类的头部布局View对象
	 * @param section 目前分类的位置
	 * @param convertView 可复用的View对象
	 * @param parent
	 * @return */
	View getSectionHeaderView(int section, View convertView, ViewGroup parent);
	
	/** 根据位置，获取Item
	 * @param section 目前分类的位置
	 * @param position 目前Item的位置
	 * @return */
	Object getItem2(int section, int position);
	
	/** 根据当前位置获取所在的分类
	 * @param position
	 * @return */
	int getSectionForPosition(int position);
	
	/** 获取当前位置所在的Item的位置
	 * @param position
	 * @return */
	int getPositionInSection(int position);
	
	/** 指定位置是Item还是当前分类的头布局
	 * @param position
	 * @return true 分类头布局 false Item */
	boolean isSectionHeaderPosition(int position);
	
	/** 获取分类头布局内容
	 * @param section
	 * @return */
	Object getSectionHeaderItem(int section);
	
	/** 获取分类数量总数
	 * @return */
	int getSectionCount();
	
	/** 获取指定分类内容总数
	 * @param section
	 * @return */
	int getCountForSection(int section);
	
	/** 获取分类总数+Item内容总数
	 * @return */
	int getCount();
	
	/**
	 * Returns the row for one item. position counts from 0 within the section and excludes the
	 * header. In the flat list, each section takes one header slot followed by its items, so this
	 * is called for every non-header position.
	 */
	View getItemView(int section, int position, View convertView, ViewGroup parent);
}
