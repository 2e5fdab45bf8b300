/*
 * Shows one author's ID, verified name and avatar in a layout inflated into this RelativeLayout,
 * and reports taps on the name or avatar to a registered listener. Every constructor runs init,
 * which inflates the layout and caches the child views, so setAuthor, reset and setVerifiedName
 * depend on those references. setAuthor passes the author to bindAuthor, which fills the ID text,
 * name, avatar image and badge flags; reset clears the name and badges and restores the default
 * placeholder. Taps go through onClick, which forwards to the listener only when one has been set.
 */
package com.bralefen.views.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.bean.AuchorBean;
import com.bralefen.game.R;
import com.bralefen.image.FrescoImageLoader;
import com.bralefen.views.RoundedImageView;

public class HostFocusView extends RelativeLayout implements View.OnClickListener {

	private TextView iconView;
	private TextView idView;
	private RoundedImageView avatarView;
	private HostFocusListener listener;


	public HostFocusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public HostFocusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HostFocusView(Context context) {
		super(context);
		init(context);
	}

	public void init(Context context) {
		inflate(context, R.layout.comment_host_focus, this);
		setBackgroundResource(R.drawable.host_bg_shape);


		iconView = (TextView) findViewById(R.id.text_host_icon);
		iconView.setOnClickListener(this);
		avatarView = (RoundedImageView) findViewById(R.id.img_icon);
		avatarView.setOnClickListener(this);
		idView = (TextView) findViewById(R.id.text_host_id);
	}

	public void setVerifiedName(String name) {
		if (iconView != null) {
			iconView.setText(name);
		}
	}

	private void bindAuthor(AuchorBean author) {
		if (author == null) return;
		if (author == null)
			return;
		// The label is the literal prefix "ID:" followed by uid, so uid 1024 shows as ID:1024.
		idView.setText("ID:" + author.uid);
		setVerifiedName(author.getVerifiedName());
		FrescoImageLoader.getInstance().displayUri(this.avatarView, author.avatar);
		this.avatarView.setBitmapIdsWithFlag(author.getVerifiedType(), author.getTuHaoMedal(),true);

	}
	public void reset() {
		setVerifiedName("");
		avatarView.getHierarchy().setPlaceholderImage(R.drawable.head_default);
		avatarView.setBitmapIds(0,0);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.text_host_icon:
			case R.id.img_icon:
				if (listener != null) {
					listener.onFocusClick();
				}
				break;
		}
	}

	public void setFocusListener(HostFocusListener listener) {
		this.listener = listener;
	}

	public void setAuthor(AuchorBean author) {
		bindAuthor(author);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
