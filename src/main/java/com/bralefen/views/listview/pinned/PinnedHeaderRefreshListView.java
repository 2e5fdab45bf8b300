/*
 * Extends RefreshListView to draw the top section's header over the rows, using a
 * PinnedSectionAdapter. An internal PinnedScrollListener, registered as the list's user scroll
 * listener, picks the header through animateScrollBy and sets headerTranslation on each scroll;
 * dispatchDraw paints it and dispatchTouchEvent turns taps on it into header clicks.
 * Package-private fields are state shared with the listener classes.
 */
package com.bralefen.views.listview.pinned;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.bralefen.views.listview.RefreshListView;

public class PinnedHeaderRefreshListView extends RefreshListView {

	boolean headerVisible = true;
	
	View pinnedHeader = null;
	/**
	 * Draw offset: 0, or negative while the next section header pushes the pinned one up.
	 */
	float headerTranslation = 0F;
    private int measureMode;
    /**
     * Section of the pinned header, reported on header taps; -1 before any header is pinned.
     */
    private int pinnedPosition = -1;
    private int pinnedSection = 0;
    
    PinnedSectionAdapter pinnedAdapter = null;
    /**
     * Receives each scroll event, forwarded first by the internal listener that occupies the
     * list's own slot.
     */
    AbsListView.OnScrollListener userScrollListener2 = null;
    
    OnPinnedClickListener pinnedClickListener = null;
    OnPinnedLongClickListener pinnedLongClickListener = null;
    OnPinnedSelectedListener pinnedSelectedListener = null;
    
    /**
     * When true, section header rows at or above the top are made INVISIBLE so only the pinned
     * copy shows.
     */
    boolean headerTranslucent = true;
    /**
     * Field initializers run after the superclass constructor returns, so registration waits for
     * initScrollListener in each constructor body.
     */
    private AbsListView.OnScrollListener internalScrollListener = new PinnedScrollListener(this);
    
    public PinnedHeaderRefreshListView(Context context) {
        super(context);
        this.initScrollListener(context);
    }

    public PinnedHeaderRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initScrollListener(context);
    }

    public PinnedHeaderRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initScrollListener(context);
    }
    
    private void initScrollListener(Context context) {
    	this.setUserScrollListener(this.internalScrollListener);
    }
    
    public void setUserScrollListener2(AbsListView.OnScrollListener onscrolllistener) {
        this.userScrollListener2 = onscrolllistener;
    }

	@Override
	public void setAdapter(ListAdapter adapter) {
		// A null adapter throws NullPointerException, and the cast throws ClassCastException
		// unless the adapter implements PinnedSectionAdapter; clearing pinnedHeader keeps a view
		// from the old adapter from being drawn.
		if(adapter == null) throw new NullPointerException();
		
		this.pinnedHeader = null;
		this.pinnedAdapter = (PinnedSectionAdapter)adapter;
		
		super.setAdapter(adapter);
	}

	/** 设置滚动到顶部的分类头部是否在列表中隐藏，须在setAdapter之前调用
	 * @param success 是否隐藏 */
	public void finishHeaderRefresh(boolean success) {
		// Throws IllegalAccessError once an adapter is set, so this must be called before
		// setAdapter.
		if(this.pinnedAdapter != null) {
			throw new IllegalAccessError("必须在setHeaderIsTranslucent之前设置setAdapter");
		}
		
		this.headerTranslucent = success;
	}

	public void setHeaderVisible(boolean visible) {
		this.headerVisible = visible;
	}
	
	/** 按当前滚动位置刷新悬停头部 */
	public void updateFooterState() {
		// Reruns the scroll logic at the current position, passing the child count as the visible
		// count, to refresh the pinned header without scrolling.
		internalScrollListener.onScroll(this, this.getFirstVisiblePosition(), this.getChildCount(), this.getCount());
	}
	
	final void animateScrollBy(int viewType, int section) {
        // The old pinned view is offered as convertView only when its header view type matches the
        // new one; otherwise the adapter gets null and builds a new view.
        if(pinnedHeader == null) {
        	this.pinnedHeader = this.pinnedAdapter.getHeaderViewCached(section, null, this);
        } else {
            if(pinnedSection == viewType) {
            	this.pinnedHeader = this.pinnedAdapter.getHeaderViewCached(section, pinnedHeader, this);
            } else {
            	this.pinnedHeader = this.pinnedAdapter.getHeaderViewCached(section, null, this);
            }
        }
        
        this.pinnedPosition = section;
        this.pinnedSection = viewType;
        this.layoutHeader(pinnedHeader);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measureMode = MeasureSpec.getMode(widthMeasureSpec);
    }

    private void layoutHeader(View headerView) {
        if(headerView.isLayoutRequested()) {
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), measureMode);
            
            int headerMeasureSpec;
            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
            // Positive fixed heights measure EXACTLY; WRAP_CONTENT, MATCH_PARENT or missing params
            // measure UNSPECIFIED, giving the header its natural height.
            if(layoutParams != null && layoutParams.height > 0) {
                headerMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
            } else {
                headerMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            
            headerView.measure(widthMeasureSpec, headerMeasureSpec);
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        
        if(pinnedHeader != null && headerVisible && pinnedAdapter != null) {
            int saveCount = canvas.save();
            canvas.translate(0F, headerTranslation);
            canvas.clipRect(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
            pinnedHeader.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    private boolean headerPressed = false;
    /**
     * 重写按压事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(pinnedHeader == null || !headerVisible) return super.dispatchTouchEvent(ev);

        int pressY = (int)ev.getY();
        boolean ret = false;
        switch(ev.getAction()) {
        case 0: // ACTION_DOWN
            if(isInsideHeader(pressY))
                headerPressed = true;
            else
                headerPressed = false;
            break;

        case 1: // ACTION_UP
            // A click needs both press and release inside the header; when a click listener takes
            // it, the UP is not passed to the list.
            if(headerPressed) {
                headerPressed = false;
                if(isInsideHeader(pressY)) {
                	if(this.pinnedClickListener != null) {
                		this.pinnedClickListener.onSectionHeaderClick(this, pinnedHeader, pinnedPosition, -1);
                		ret = true;
                	}
                }
            }
            break;

        case 2: // ACTION_MOVE
            if(!isInsideHeader(pressY))
                headerPressed = false;
            break;
        }
        if(!ret) {
            ret = super.dispatchTouchEvent(ev);
        }
        
        return ret;
    }

    /**
     * 判断当前顶部分类View点击到位置
     * @param pressY
     * @return 是否在顶部分类View范围内
     */
    private boolean isInsideHeader(int pressY) {
        // Bounds come from layoutHeader, so this tests y from 0 to the header's measured height,
        // inclusive at both ends.
        return pressY >= pinnedHeader.getTop() && pressY <= pinnedHeader.getBottom();
    }
    
	public void setPullProgressListener(OnPinnedClickListener listener) {
		this.pinnedClickListener = listener;
		// Also replaces any OnItemClickListener on the list with a wrapper that maps positions to
		// sections; the two setters below do the same.
		this.setOnItemClickListener(new PinnedItemClickListener(this));
	}
	
	public void setPinnedLongClickListener(OnPinnedLongClickListener listener) {
		this.pinnedLongClickListener = listener;
		this.setOnItemLongClickListener(new PinnedItemLongClickListener(this));
	}
	
	public void setPinnedSelectedListener(OnPinnedSelectedListener listener) {
		this.pinnedSelectedListener = listener;
		this.setOnItemSelectedListener(new PinnedItemSelectedListener(this));
	}
}
