/*
 * Shows one ingredient title row whose check icon and text color follow the item's select state,
 * and reports the row's list position when tapped. fill stores the position that the constructor's
 * click handler later reports. setDividerVisibility lets the caller show or hide the divider
 * separately.
 */
package com.taobao.xlab.yzk17.mvp.view.photofood.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.entity.photofood.MaterialVo;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

public class RecipeTitleHolder extends BaseHolder {

    @BindView(R.id.imgBtnSelect)
    ImageButton imgBtnSelect;
    @BindView(R.id.txtViewTitle)
    TextView txtViewTitle;
    @BindView(R.id.vDivider)
    View vDivider;

    private OnClickListener onClickListener;
    /**
     * Position from the latest fill; it is 0 before any fill.
     */
    int position;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onSelect(int position);
    }

    public RecipeTitleHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped until a listener is set.
                if (onClickListener != null) {
                    onClickListener.onSelect(position);
                }
            }
        });
    }

    public static RecipeTitleHolder newInstance(View view) {
        return new RecipeTitleHolder(view);
    }

    public void fill(MaterialVo materialVo, int position) {
        this.position = position;
        txtViewTitle.setText(materialVo.getMaterial());
        // State 0 hides the check. State 1 shows the gray check with #dedede text. Any other state
        // shows the normal check with #333333 text.
        imgBtnSelect.setVisibility(materialVo.getSelectState() == 0 ? View.GONE : View.VISIBLE);
        imgBtnSelect.setImageResource(materialVo.getSelectState() == 1 ? R.drawable.cameracook_check_gray : R.drawable.cameracook_check);
        txtViewTitle.setTextColor(materialVo.getSelectState() == 1 ? Color.parseColor("#dedede") : Color.parseColor("#333333"));
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setDividerVisibility(int visibility) {
        vDivider.setVisibility(visibility);
    }
}
