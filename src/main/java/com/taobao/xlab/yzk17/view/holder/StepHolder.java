/*
 * Builds one numbered instruction row in code and fills it from a map holding the keys step and
 * index. build must run before fill, because fill writes to the text views that build creates.
 * fill also records the content's laid-out height as the row's tag.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.Map;

public class StepHolder {
    @IdRes
    private int iv_icon_id = 6000;
    @IdRes
    private int tv_content_id = 6001;
    RelativeLayout rl_step;
    private Context context;
    private Map<String,String> stepMap;
    private TextView tv_num;
    private TextView tv_content;
    public StepHolder(Context context, Map<String,String> stepMap ){
        this.context = context;
        this.stepMap = stepMap;
    }

    /**
     * The row is a RelativeLayout with 14dp bottom padding. A 28dp column holds the number,
     * right-aligned so that numbers of different widths end at the same edge.
     */
    public View build() {
        rl_step = new RelativeLayout(context);
        rl_step.setPadding(0,0,0,CommonUtil.dip2px(context,14));
        RelativeLayout.LayoutParams rl_step_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl_step.setLayoutParams(rl_step_lp);



        RelativeLayout rl_num = new RelativeLayout(context);
        RelativeLayout.LayoutParams rl_num_lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context,28),RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl_step.addView(rl_num,rl_num_lp);

        tv_num = new TextView(context);
        tv_num.setTextSize(14);
        tv_num.setTextColor(context.getResources().getColor(R.color.commonText));

        RelativeLayout.LayoutParams tv_num_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv_num_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl_num.addView(tv_num,tv_num_lp);

        //内容
        tv_content = new TextView(context);
        tv_content.setId(tv_content_id);
        tv_content.setTextSize(14);
        tv_content.setTextColor(context.getResources().getColor(R.color.commonText));

        RelativeLayout.LayoutParams tv_content_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv_content_lp.rightMargin = CommonUtil.dip2px(context,8);
        // The 32dp left margin starts the text past the 28dp number column, leaving a 4dp gap.
        tv_content_lp.leftMargin = CommonUtil.dip2px(context,32);
        rl_step.addView(tv_content,tv_content_lp);

        return rl_step;
    }

    public void fill(){
        tv_content.setText(stepMap.get("step"));
        // The height is known only after layout, so it is read in a posted runnable and stored as
        // an Integer tag on the row. Until that runnable runs, the tag is unset.
        tv_content.post(new Runnable() {
            @Override
            public void run() {
                    rl_step.setTag(tv_content.getHeight());
            }
        });
        // For example, index 3 shows as "3.".
        tv_num.setText(stepMap.get("index") + ".");

    }


}
