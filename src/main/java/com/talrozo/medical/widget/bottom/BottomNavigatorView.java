/*
 * A horizontal tab bar built from an inflated layout, in which each direct child is one tab
 * indexed by its child position. A click on a tab passes that index and the clicked view to an
 * optional listener. selectItem restyles the tabs, walking into nested groups: image views take
 * the selected or unselected drawable at the tab's index, and text views take one of two colors.
 * The two icon lists line up by index with the children, so an image view inside a tab past index
 * 3 would make the list lookup throw IndexOutOfBoundsException.
 */
package com.talrozo.medical.widget.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrozo.medical.R;

import app.imageshow.listener.ImageActionListener;

import java.util.ArrayList;

public class BottomNavigatorView extends LinearLayout {
	
	/**
	 * Drawable ids for the unselected state, in the same tab order as selectedIcons and as the
	 * children of the inflated layout.
	 */
	public ArrayList<Integer> unselectedIcons = new ArrayList<Integer>();
	public ArrayList<Integer> selectedIcons;
	public ImageActionListener itemClickListener;
	
	public BottomNavigatorView(Context context) {
		this(context, null);
	}
	
	public BottomNavigatorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public BottomNavigatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
                
		unselectedIcons.add(R.drawable.nav_tab_ico_home_off);
		unselectedIcons.add(R.drawable.nav_tab_ico_exam_off);
		unselectedIcons.add(R.drawable.nav_tab_ico_learn_off);
		unselectedIcons.add(R.drawable.nav_tab_ico_me_off);
		selectedIcons = new ArrayList<Integer>();
		selectedIcons.add(R.drawable.nav_tab_ico_home);
		selectedIcons.add(R.drawable.nav_tab_ico_exam);
		selectedIcons.add(R.drawable.nav_tab_ico_learn);
		selectedIcons.add(R.drawable.nav_tab_ico_me);
		
		setOrientation(HORIZONTAL);
		inflate(context, R.layout.layout_bottom_navigator, this);
		
		// This loop runs after inflate so that the children exist. position copies i because the
		// anonymous listener needs an effectively final value. The listener field is read at click
		// time, so one set after construction still receives clicks.
		for (int i = 0; i < getChildCount(); i++) {
			final int position = i;
			getChildAt(i).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onImageAction(position, v);
					}
				}
			});
		}
		
	}
	
	/**
	 * Groups get setSelected and pass the same tab position down to every descendant. Views that
	 * are neither an ImageView nor a TextView are left unchanged.
	 */
	private void updateItemState(View view, boolean isSelected, int position) {
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup)view;
			viewGroup.setSelected(isSelected);
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				updateItemState(viewGroup.getChildAt(i), isSelected, position);
			}
		} else {
			if (view instanceof ImageView) {
				ImageView imageView = (ImageView)view;
				if (isSelected) {
					imageView.setImageResource(selectedIcons.get(position));
				} else {
					imageView.setImageResource(unselectedIcons.get(position));
				}
			} else if (view instanceof TextView) {
				TextView tv = (TextView)view;
				if (isSelected) {
					tv.setTextColor(getResources().getColor(R.color.navTextColor));
				} else {
					tv.setTextColor(getResources().getColor(R.color.navTextColorOff));
				}
			}
		}
	}
	
	/**
	 * Example: selectItem(2) with four tabs gives tab 2 nav_tab_ico_learn and navTextColor, and
	 * gives the other three their off icons and navTextColorOff. A position outside
	 * 0..childCount-1 deselects every tab. This method never calls the click listener.
	 */
	public void selectItem(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			View itemView = getChildAt(i);
			if (i == position) {
				updateItemState(itemView, true, i);
			} else {
				updateItemState(itemView, false, i);
			}
		}
	}
	
	/**
	 * Replaces any earlier listener; passing null makes clicks do nothing.
	 */
	public void setOnBottomNavigatorViewItemClickListener(ImageActionListener listener) {
		itemClickListener = listener;
	}

}
