/*
 * Builds a chat reply row in code and fills it from a DefaultItem: avatar, message text, optional
 * choice cells and an optional bottom button. The static build method creates every child with a
 * fixed numeric id. A holder is then wrapped around that row, and fill finds each child again by
 * the same id, so build must produce the view before fill is called on it. Most taps and popup
 * choices end either in an asynchronous DialogRequest sent through Mtop or in a QinwenEvent posted
 * on the default EventBus; copy writes to the clipboard and share opens a photo picker.
 */
package com.taobao.xlab.yzk17.view.holder;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nineoldandroids.animation.Animator;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.QinwenActivity;
import com.taobao.xlab.yzk17.model.DefaultItem;
import com.taobao.xlab.yzk17.model.component.CellRadio;
import com.taobao.xlab.yzk17.model.mtop.DialogRequest;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.XyPopupList;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonReplyHolder extends BaseHolder {
    private static final String TAG = "CommonReplyHolder";
    @IdRes
    private static int iv_avatar_id = 1000;
    @IdRes
    private static int tv_msg_id = 1001;
    @IdRes
    private static int v_divider_id = 1002;
    @IdRes
    private static int lv_recipes_id = 1003;
    @IdRes
    private static int ll_right_id = 1004;
    @IdRes
    private static int tv_nexttime_id = 1005;
    @IdRes
    private static int rl_nexttime_id = 1006;
    @IdRes
    private static int ll_recipes_id = 1007;
    @IdRes
    private static int ll_main_id = 1008;
    @IdRes
    private static int rl_right_id = 1009;

    /**
     * Stores the row made by build; fill reads every child through this view.
     */
    public CommonReplyHolder(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public static CommonReplyHolder newInstance(View view) {
        return new CommonReplyHolder(view);
    }

    /**
     * Layout: the avatar sits on the left, the bubble (rl_right holding ll_right) sits right of
     * it, and the next-time box sits right of the bubble, aligned to the bottom of the row. The
     * returned root uses AbsListView params because it is meant to be an item of a list.
     */
    public static View build(Context context) {

        // 这里是主容器
        RelativeLayout ll_main = new RelativeLayout(context);
        ll_main.setId(ll_main_id);
        AbsListView.LayoutParams ll_main_lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ll_main.setLayoutParams(ll_main_lp);

        RoundedImageView iv_avatar = new RoundedImageView(context);
        iv_avatar.setId(iv_avatar_id);
        // A corner radius of 20dp on a 40dp square makes the avatar round.
        iv_avatar.setCornerRadius(CommonUtil.dip2px(context, 20));
        RelativeLayout.LayoutParams iv_avatar_lp = new RelativeLayout.LayoutParams(CommonUtil
                .dip2px(context, 40), CommonUtil.dip2px(context, 40));
        iv_avatar_lp.setMargins(CommonUtil.dip2px(context, 12),
                CommonUtil.dip2px(context, 12),
                CommonUtil.dip2px(context, 12),
                CommonUtil.dip2px(context, 12));
        ll_main.addView(iv_avatar, iv_avatar_lp);


        RelativeLayout rl_right = new RelativeLayout(context);
        rl_right.setId(rl_right_id);
        RelativeLayout.LayoutParams rl_right_lp = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rl_right_lp.topMargin = CommonUtil.dip2px(context, 12);
        // The bubble is placed relative to the avatar id, so the avatar must be added with its id
        // set first.
        rl_right_lp.addRule(RelativeLayout.RIGHT_OF, iv_avatar_id);
        ll_main.addView(rl_right, rl_right_lp);


        LinearLayout ll_right = new LinearLayout(context);
        ll_right.setId(ll_right_id);
        ll_right.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams ll_right_ll_lp = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT,
                ViewGroup
                        .LayoutParams.WRAP_CONTENT);
        ll_right.setBackgroundResource(R.drawable.border_common);
        ll_right.setPadding(0, 0, 0, 0);
        rl_right.addView(ll_right, ll_right_ll_lp);

        // 这里是消息文本框
        EmojiconTextView tv_msg = new EmojiconTextView(context);
        // 128dp is reserved for the side columns: avatar 40dp plus 12dp margins on both sides
        // (64dp), and the 64dp next-time box. On a 360dp-wide screen the message can be at most
        // 232dp wide.
        tv_msg.setMaxWidth(CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 128));
        tv_msg.setId(tv_msg_id);
        tv_msg.setTextColor(context.getResources().getColor(R.color.commonText));
        tv_msg.setTextSize(16f);
        tv_msg.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        tv_msg.setPadding(CommonUtil.dip2px(context, 12), CommonUtil.dip2px(context, 10),
                CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 10));
        ll_right.addView(tv_msg);


        LinearLayout ll_recipes = new LinearLayout(context);
        ll_recipes.setId(ll_recipes_id);
        ll_recipes.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams ll_recipes_lp = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT,
                ViewGroup
                        .LayoutParams.WRAP_CONTENT);
        // Holds the choice cells; fill clears and rebuilds it for each item.
        ll_right.addView(ll_recipes, ll_recipes_lp);


        RelativeLayout rl_nexttime = new RelativeLayout(context);
        rl_nexttime.setId(rl_nexttime_id);
        RelativeLayout.LayoutParams rl_nexttime_lp = new RelativeLayout.LayoutParams(CommonUtil
                .dip2px(context, 64), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom-aligned so the button lines up with the lower edge of the bubble, however tall
        // the message gets.
        rl_nexttime_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl_nexttime_lp.addRule(RelativeLayout.RIGHT_OF, rl_right_id);
        ll_main.addView(rl_nexttime, rl_nexttime_lp);

        TextView tv_nexttime = new TextView(context);
        tv_nexttime.setPadding(CommonUtil.dip2px(context, 4), 0, 0, CommonUtil.dip2pxHalf(context,
                1));
        tv_nexttime.setId(tv_nexttime_id);
        RelativeLayout.LayoutParams tv_nexttime_lp = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_nexttime.setTextSize(13f);
        tv_nexttime.setTextColor(context.getResources().getColor(R.color.colorDark));
        rl_nexttime.addView(tv_nexttime, tv_nexttime_lp);
        return ll_main;
    }

    /**
     * Index order matters: the popup listener in fill handles positions 0, 1 and 2 in this order
     * (copy, a fixed request, a train event).
     */
    private List<String> popupMenuItemList = new ArrayList<String>() {
        {
            add("复制");
            add("捏脸");
            add("调教");
        }
    };

    @Override
    public void fill(final DefaultItem defaultItem) {
        final Context context = view.getContext();
        ImageView iv_avatar = (ImageView) view.findViewById(iv_avatar_id);
        EmojiconTextView tv_msg = (EmojiconTextView) view.findViewById(tv_msg_id);
        final RelativeLayout rl_nexttime = (RelativeLayout) view.findViewById(rl_nexttime_id);
        final TextView tv_nexttime = (TextView) view.findViewById(tv_nexttime_id);
        final LinearLayout ll_recipes = (LinearLayout) view.findViewById(ll_recipes_id);
        RelativeLayout ll_main = (RelativeLayout) view.findViewById(ll_main_id);

        // A non-empty idea text gives the row 73dp of bottom padding instead of 13dp, 60dp more
        // room below the bubble.
        if (defaultItem.getIdea() != null && !StringUtils.isEmpty(defaultItem.getIdea().getText
                ())) {
            ll_main.setPadding(0, 0, 0, CommonUtil.dip2px(context, 73));
        } else {
            ll_main.setPadding(0, 0, 0, CommonUtil.dip2px(context, 13));
        }

        // With a null avatar nothing is loaded, so a row that is filled a second time keeps the
        // image from its earlier item.
        if (defaultItem.getAvatar() != null) {
            Glide.with(context)
                    .load(defaultItem.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_avatar);
        }
        // Each fill replaces the click listener. The event is posted only in onAnimationEnd, so it
        // fires after the pulse has finished; a cancelled animation posts nothing.
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimateUtil.addPulseAnimation(iv_avatar, 0, 500, new Animator
                        .AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        EventBus.getDefault().post(new QinwenActivity.QinwenEvent("userHelp"));
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

            }
        });

        LinearLayout.LayoutParams tv_msg_lp;
        if (defaultItem.getCellRadio() == null || defaultItem.getCellRadio().getItems().size() == 0) {
            tv_msg_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            tv_msg_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The new params replace any set earlier on this view.
        tv_msg.setLayoutParams(tv_msg_lp);

        // An empty or null message hides the text view; any long-press menu left from an earlier
        // item is then detached from this row.
        if (StringUtils.isEmpty(defaultItem.getMsg())) {
            tv_msg.setVisibility(View.GONE);
            ll_main.setOnLongClickListener(null);
            ll_main.setOnTouchListener(null);
        } else {
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(defaultItem.getMsg());

            // A new popup is attached to the whole row container on each fill, with the item
            // captured in the listener, so menu actions always use the item of the latest fill.
            XyPopupList popupList = new XyPopupList();
            popupList.init(context, ll_main, popupMenuItemList, new XyPopupList
                    .OnPopupListClickListener() {
                @Override
                public void onPopupListClick(View contextView, int contextPosition, int position) {
                    // position is the index in popupMenuItemList.
                    if (position == 0) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService
                                (Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setText(defaultItem.getMsg());
                        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                    } else if (position == 1) {
                        // Sends a fixed text with other set to the item id, for example
                        // {"scene":"educationMessage","id":"42"}. If a put throws, the error is
                        // logged and the request is still sent with whatever keys were added.
                        DialogRequest request = new DialogRequest();
                        request.setMsg("捏脸");
                        request.setType("sendText");
                        JSONObject otherObj = new JSONObject();
                        try {
                            otherObj.put("scene", "educationMessage");
                            otherObj.put("id", defaultItem.getId());
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage(), e);
                        }
                        request.setOther(otherObj.toString());
                        // No listener is passed and none is attached here, so the reply to this
                        // request is not handled in this class.
                        MtopBuilder mb = Mtop.instance(context).build(request, null);
                        mb.asyncRequest();
                    } else if (position == 2) {
                        // Posts a train event carrying the item id; any subscriber to QinwenEvent
                        // receives it.
                        EventBus.getDefault().post(new QinwenActivity.QinwenEvent("train",
                                defaultItem.getId()));
                    }
                }
            });
            // Popup text is 14sp with 17dp by 8dp padding, and the arrow indicator is 16dp by 8dp
            // in dark gray.
            popupList.setTextSize(popupList.sp2px(14));
            popupList.setTextPadding(popupList.dp2px(17), popupList.dp2px(8), popupList.dp2px
                    (17), popupList.dp2px(8));
            popupList.setIndicatorView(popupList.getDefaultIndicatorView(popupList.dp2px(16),
                    popupList.dp2px(8), Color.DKGRAY));
        }

        // Cells are shown only when the radio exists and has at least one item; otherwise the else
        // branch hides the container.
        if (defaultItem.getCellRadio() != null && defaultItem.getCellRadio().getItems().size() != 0) {
            ll_recipes.setVisibility(View.VISIBLE);
            // Only each item's text is copied out for display; click handlers read the full item
            // back from defaultItem by index.
            List<Map<String, String>> dataList = new ArrayList<>();
            for (final CellRadio.CellItem item : defaultItem.getCellRadio().getItems()) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("text", item.getText());
                dataList.add(map);
            }

            // 确保设置子组件必须先取消原来的子组件
            ll_recipes.removeAllViews();

            // The radio type is read without a null check, so it must be set whenever items exist.
            if (defaultItem.getCellRadio().getCellRadioType().equals("horizontal")) {

                // The "horizontal" type stacks cells vertically: each item adds a full-width
                // divider and then a centered full-width row, so 3 items give 6 children in
                // ll_recipes.
                for (int j = 0; j < dataList.size(); j++) {

                    View v_divider = new View(context);
                    v_divider.setId(v_divider_id);
                    ViewGroup.LayoutParams v_divider_lp = new ViewGroup.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, CommonUtil.dip2pxHalf(context, 1));
                    v_divider.setBackgroundColor(context.getResources().getColor(R.color
                            .dividerColor));
                    ll_recipes.addView(v_divider, v_divider_lp);


                    TextView tv_recipe_title = new TextView(context);
                    tv_recipe_title.setTextSize(16f);
                    tv_recipe_title.setTextColor(context.getResources().getColor(R.color
                            .recipeTitleColor));
                    tv_recipe_title.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv_recipe_title.setPadding(0, CommonUtil.dip2px(context, 10), 0, CommonUtil
                            .dip2px(context, 10));
                    tv_recipe_title.setText(dataList.get(j).get("text"));

                    LinearLayout.LayoutParams tv_recipe_title_lp = new LinearLayout.LayoutParams
                            (ViewGroup.LayoutParams
                                    .MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);

                    ll_recipes.addView(tv_recipe_title, tv_recipe_title_lp);


                    // A final copy of the loop index, needed so the anonymous listener can capture
                    // it.
                    final int i = j;

                    tv_recipe_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only items whose scene is "chooseCookbook" react; taps on any other
                            // item do nothing. The request sends the item's own type and msg, and
                            // its scene goes into other.
                            if ("chooseCookbook".equals(defaultItem.getCellRadio().getItems().get
                                    (i).getOther().getScene())) {
                                CellRadio.CellItem item = defaultItem.getCellRadio().getItems()
                                        .get(i);

                                DialogRequest request = new DialogRequest();
                                request.setType(item.getType());
                                request.setMsg(item.getMsg());

                                JSONObject otherObj = new JSONObject();
                                try {
                                    otherObj.put("scene", item.getOther().getScene());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                request.setOther(otherObj.toString());
                                MtopBuilder mb = Mtop.instance(context).build(request, null);
                                mb.asyncRequest();
                            }

                        }
                    });
                }
            } else { // 横向排列

                // The other types put all cells on one line: a single divider, then a horizontal
                // row of cells.
                View v_divider = new View(context);
                v_divider.setId(v_divider_id);
                ViewGroup.LayoutParams v_divider_lp = new ViewGroup.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, CommonUtil.dip2pxHalf(context, 1));
                v_divider.setBackgroundColor(context.getResources().getColor(R.color.dividerColor));
                ll_recipes.addView(v_divider, v_divider_lp);

                LinearLayout ll_cells = new LinearLayout(context);
                ll_cells.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams ll_cells_lp = new LinearLayout.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll_recipes.addView(ll_cells, ll_cells_lp);

                for (int j = 0; j < dataList.size(); j++) {
                    TextView tv_recipe_title = new TextView(context);
                    tv_recipe_title.setTextSize(16f);
                    tv_recipe_title.setTextColor(context.getResources().getColor(R.color
                            .recipeTitleColor));
                    tv_recipe_title.setGravity(Gravity.CENTER);
                    tv_recipe_title.setPadding(0, CommonUtil.dip2px(context, 10), 0, CommonUtil
                            .dip2px(context, 10));
                    tv_recipe_title.setText(dataList.get(j).get("text"));

                    LinearLayout.LayoutParams tv_recipe_title_lp = new LinearLayout.LayoutParams
                            (ViewGroup.LayoutParams
                                    .MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Every cell has weight 1, so the cells share the row width equally.
                    tv_recipe_title_lp.weight = 1;
                    ll_cells.addView(tv_recipe_title, tv_recipe_title_lp);

                    // Vertical dividers go only between cells, so 3 items give 2 dividers and 5
                    // children in ll_cells.
                    if (j < dataList.size() - 1) {
                        View v_hon_divider = new View(context);
                        ViewGroup.LayoutParams v_hon_divider_lp = new ViewGroup.LayoutParams(
                                CommonUtil.dip2pxHalf(context, 1), ViewGroup.LayoutParams
                                .MATCH_PARENT);
                        v_hon_divider.setBackgroundColor(context.getResources().getColor(R.color
                                .dividerColor));
                        ll_cells.addView(v_hon_divider, v_hon_divider_lp);
                    }

                    // Captured by the listener below, as in the vertical branch.
                    final int i = j;

                    tv_recipe_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The feedback scene is checked first. For it, the cell's displayed
                            // text is sent as a sendText message, and getOther() must not be null.
                            // If the scene is not feedback, an action of "share" opens the photo
                            // picker instead.
                            if ("feedback".equals(defaultItem.getCellRadio().getItems().get(i)
                                    .getOther().getScene())) {
                                CellRadio.CellItem item = defaultItem.getCellRadio().getItems()
                                        .get(i);

                                DialogRequest request = new DialogRequest();
                                request.setType("sendText");
                                // Appending "" turns the CharSequence text into a String.
                                request.setMsg(tv_recipe_title.getText() + "");
                                JSONObject otherObj = new JSONObject();
                                try {
                                    otherObj.put("scene", item.getOther().getScene());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                request.setOther(otherObj.toString());
                                MtopBuilder mb = Mtop.instance(context).build(request, null);
                                mb.asyncRequest();
                            } else if ("share".equals(defaultItem.getCellRadio().getItems().get(i)
                                    .getAction())) {
                                // Opens a single-photo picker with the camera shown, GIFs hidden
                                // and preview on. The cast means the context must be an Activity,
                                // which gets the result under PHOTO_PICKER_CODE.
                                PhotoPicker.builder()
                                        .setPhotoCount(1)
                                        .setShowCamera(true)
                                        .setShowGif(false)
                                        .setPreviewEnabled(true)
                                        .start((Activity) context, AppConstants.PHOTO_PICKER_CODE);
                            }
                        }
                    });
                }
            }
        } else {
            ll_recipes.setVisibility(View.GONE);
        }

        // The button shows only when its text is non-empty.
        if (defaultItem.getCellBtn() != null && !StringUtils.isEmpty(defaultItem.getCellBtn()
                .getText())) {
            rl_nexttime.setVisibility(View.VISIBLE);

            tv_nexttime.setText(defaultItem.getCellBtn().getText());

            tv_nexttime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogRequest request = new DialogRequest();
                    // An empty type falls back to sendText, and an empty msg falls back to the
                    // button text. A button with text "More" and no msg therefore sends "More".
                    if (StringUtils.isEmpty(defaultItem.getCellBtn().getType())) {
                        request.setType("sendText");
                    } else {
                        request.setType(defaultItem.getCellBtn().getType());
                    }

                    if (StringUtils.isEmpty(defaultItem.getCellBtn().getMsg())) {
                        request.setMsg(defaultItem.getCellBtn().getText());
                    } else {
                        request.setMsg(defaultItem.getCellBtn().getMsg());
                    }

                    JSONObject otherObj = new JSONObject();
                    try {
                        // getOther() is dereferenced without a check, so any button with text must
                        // carry an other object.
                        otherObj.put("scene", defaultItem.getCellBtn().getOther().getScene());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    request.setOther(otherObj.toString());
                    MtopBuilder mb = Mtop.instance(context).build(request, null);
                    mb.asyncRequest();
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the 64dp box in the layout, so the bubble width
            // stays the same with or without a button.
            rl_nexttime.setVisibility(View.INVISIBLE);
        }
    }
}
