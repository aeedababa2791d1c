/*
 * Shows one checkbox row for each followed user passed in by the caller. Tapping a row flips that
 * user's openTo flag between 0 and 1. The finish button hands the same list back as the activity
 * result. initView reads the list and builds the rows, and each row's click listener writes
 * straight into its FollowVo, so finishClick has nothing left to collect. Leaving through the back
 * control finishes without setting any result.
 */
package com.taobao.xlab.yzk17.mvp.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseActivity;
import com.taobao.xlab.yzk17.mvp.entity.setting.FollowVo;

import java.util.ArrayList;

public class HomeAssignUserActivity extends BaseActivity{

  public static final String INTENT_USER_LIST = "intent_user_list";

  @BindView(R.id.llUser)
  LinearLayout llUser;

  /**
   * Read from the launching intent. Row clicks change its elements in place, and finishClick
   * returns the whole list.
   */
  private ArrayList<FollowVo> userList;

  @Override protected int getContentLayoutId() {
    return R.layout.setting_privacy_home_crowd_assign;
  }

  @Override protected void initView() {
    Intent intent = getIntent();
    // Expects the caller to have put the list under INTENT_USER_LIST, as
    // HomeCrowdActivity.assignClick does.
    userList = intent.getExtras().getParcelableArrayList(INTENT_USER_LIST);

    int len = userList.size();
    for (int i = 0; i < len; i++) {
      // Only the final index passes true, which hides that row's divider. An empty list adds no
      // rows.
      addUser(userList.get(i), i == len-1 ? true : false);
    }
  }

  private void addUser(FollowVo followVo, boolean isLast) {
    // Inflated against llUser with attachToRoot false, so the item gets layout params suited to
    // llUser and is then added explicitly.
    RelativeLayout rl = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.setting_privacy_home_crowd_assign_item, llUser, false);
    llUser.addView(rl);

    ImageButton imgBtnSelect = (ImageButton) rl.findViewById(R.id.imgBtnSelect);
    ImageView imgViewAvatar = (ImageView) rl.findViewById(R.id.imgViewAvatar);
    TextView txtViewNick = (TextView) rl.findViewById(R.id.txtViewNick);
    View vDivider = rl.findViewById(R.id.vDivider);

    // openTo 0 shows the unchecked image, and any other value shows the checked one.
    imgBtnSelect.setImageResource(followVo.getOpenTo() == 0 ? R.drawable.checkbox_yellow_false : R.drawable.checkbox_yellow_ture);
    Glide.with(this).load(followVo.getUserAvatar()).into(imgViewAvatar);
    txtViewNick.setText(followVo.getUserNick());
    vDivider.setVisibility(isLast ? View.GONE : View.VISIBLE);

    rl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Turns 0 into 1 and 1 into 0, then redraws the checkbox from the new value.
        followVo.setOpenTo(1 - followVo.getOpenTo());
        imgBtnSelect.setImageResource(followVo.getOpenTo() == 0 ? R.drawable.checkbox_yellow_false : R.drawable.checkbox_yellow_ture);
      }
    });
  }

  @OnClick(R.id.llBack)
  void backClick() {
    finish();
  }

  @OnClick(R.id.btnFinish)
  void finishClick() {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    // Uses the same key the list was read under, which HomeCrowdActivity.onActivityResult reads
    // back.
    bundle.putParcelableArrayList(INTENT_USER_LIST, userList);
    intent.putExtras(bundle);
    setResult(RESULT_OK, intent);
    finish();
  }

}
