/*
 * A text view whose text color and top compound drawable follow the selected state.
 * setTextColorAndSelectedColor installs a ColorStateList at once.
 * setCompoundDrawableAndSelectedDrawable only stores a StateListDrawable, and drawableStateChanged
 * turns it into the top drawable each time the view's state changes.
 */
package com.taobao.xlab.yzk17.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TabTextView extends AppCompatTextView{

	Context context;
	/**
	 * Null until setCompoundDrawableAndSelectedDrawable runs; while it is null,
	 * drawableStateChanged leaves the compound drawables untouched.
	 */
	StateListDrawable stalistDrawable;	

	public TabTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public TabTextView(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if(stalistDrawable!=null){
			int []drawableState = getDrawableState();
			stalistDrawable.setState(drawableState);
			Drawable current = stalistDrawable.getCurrent();
			// setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing without
			// bounds, so the current drawable is sized to its intrinsic width and height first.
			current.setBounds(0, 0, current.getIntrinsicWidth(), current.getIntrinsicHeight());
			setCompoundDrawables(null, current, null, null);
		}
	}

	public void setTextColorAndSelectedColor(int normalColor,int selectColor){
		setTextColor(createColorStateList(normalColor, selectColor));
	}
	
	private ColorStateList createColorStateList(int normal, int selected) {
		// Entries are tried in order: not selected, then selected, then the empty set as a
		// fallback that matches any state.
		int colors[] = new int[] { normal, selected, normal };
		int states[][] = new int[3][];
		states[0] = new int[] { -android.R.attr.state_selected };
		states[1] = new int[] { android.R.attr.state_selected };
		states[2] = new int[] {};
		return new ColorStateList(states, colors);
	}
	
	public void setCompoundDrawableAndSelectedDrawable(Drawable normal,Drawable selected){
		StateListDrawable stalistDrawable = new StateListDrawable();
		stalistDrawable.addState(new int[]{ android.R.attr.state_selected }, selected);
		stalistDrawable.addState(new int[]{ -android.R.attr.state_selected }, normal);
		stalistDrawable.addState(new int[]{}, normal);
		this.stalistDrawable = stalistDrawable;
	}
	
}
