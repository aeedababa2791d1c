/*
 * Button that, on construction, fixes its size to the single-line-item button dimensions, centers
 * its text and applies the positive style. setIsPositive later switches between the positive and
 * negative pairs of background drawable and text color.
 */
package com.taobao.qui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;

import com.taobao.qui.QUI;
import com.taobao.qui.R;

public class CeButton extends Button {
    private Context mContext;
    private boolean mIsPositive ; 
    
    public CeButton(Context context) {
        this(context,null);
    }

    public CeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public CeButton(Context context, AttributeSet attrs, int defStyleAttr) {
    	super(context, attrs, defStyleAttr);
    	mContext = context;
        initButtonStyle();
	}
    
    /**
     * 设置button是否是正向的，正向与反向使用不同的背景和文字颜色
     */
    public void setIsPositive(boolean isPositive) {
        this.mIsPositive = isPositive ;
        // Each call replaces both the background and the text color, so the last call wins; the
        // constructor has already applied true.
        if(this.mIsPositive){
            this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.qui_button_positive_background)) ;
            this.setTextColor(mContext.getResources().getColor(R.color.qn_ffffff)) ;
        }else{
            this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.qui_button_negative_background)) ;
            this.setTextColor(mContext.getResources().getColor(R.color.qui_title_text_color)) ;
        }
    }
    
    private void initButtonStyle() {
        int height = this.mContext.getResources().getDimensionPixelSize(R.dimen.qui_single_line_item_button_height);
        int width = this.mContext.getResources().getDimensionPixelSize(R.dimen.qui_single_line_item_button_width);
        // During construction no params have normally been assigned yet, so new ones carrying the
        // dimension-resource sizes are created; params that already exist are resized in place
        // instead.
        ViewGroup.LayoutParams params = this.getLayoutParams();
        if(params == null){
            params = new ViewGroup.LayoutParams(width, height);
        }else{
            params.height = height;
            params.width = width;
        }
        this.setLayoutParams(params);
        this.setGravity(Gravity.CENTER);
        // Positive is the starting style until setIsPositive(false) is called.
        setIsPositive(true); 
    }
    
    private void checkNull(Object object) {
        if(object == null){
            throw new RuntimeException("不能传入空");
        }
    }
}
