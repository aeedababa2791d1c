/*
 * Hosts one movable watermark, made of an editable text field, an image and a location label, over
 * an image being edited, plus a hint overlay shown until it is first dismissed. loadData finds a
 * WatermarkModel by mid in the list from WatermarkMgr and copies each widget's text, size,
 * alignment and rect into reused child layout params. It then either restores the model's saved
 * position or computes one from its corner alignment. The inner WatermarkParams measures the
 * children to find the horizontal span they actually occupy, which both positioning and the touch
 * hit tests use. onTouch drags the block and forwards short taps near the text to the edit field,
 * while text, position and location changes are written back into the same model objects.
 */
package com.alibaba.laiwang.tide.imageeditor.watermark.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.laiwang.tide.imageeditor.ImageEditMgr;
import com.alibaba.laiwang.tide.imageeditor.R;
import com.alibaba.laiwang.tide.imageeditor.watermark.mgr.WatermarkMgr;
import com.alibaba.laiwang.tide.imageeditor.watermark.model.WatermarkModel;

import java.util.List;

/**
 * 水印排版layout。
 */
public class WatermarkLayout extends RelativeLayout implements View.OnTouchListener {

    private static final int MESSAGE_WATERMARK_REQUEST_LOCATION_SUCCESS = 0;
    private static final int MESSAGE_WATERMARK_REQUEST_LOCATION_FAILED = 1;
    private static final int MESSAGE_MAP_REQUEST_LOCATION_SUCCESS = 2;
    private static final int MESSAGE_REQUEST_HIDE_LOCATION = 3;

    /**
     * Preference key that turns true once the hint overlay has been dismissed; loadData and
     * disableWatermarkFunction read it to choose between the overlay and the short selected-state
     * highlight.
     */
    public static final String WATERMARK_HINT_KEY = "watermark_hint";

    /**
     * Static, so every instance shares the preferences object assigned by the most recently
     * constructed layout.
     */
    public static SharedPreferences mPreferences;
    /**
     * Static switch read by onTouch: while true, onTouch returns false, so touches on this layout
     * and the text field are not consumed here.
     */
    public static boolean mIsDisableWatermarkFunction = false;

    /**
     * ActionHint means the hint overlay is up and the children are disabled, ActionMove means a
     * drag began inside the watermark, and ActionNone covers everything else.
     */
    public enum ActionMode {
        ActionNone,
        ActionMove,
        ActionHint
    }

    private Context mContext;
    private RelativeLayout mWatermarkLayout;
    private RelativeLayout mHintLayout;
    private WatermarkEditText mText;
    private ImageView mImage;
    private TextView mLocationText;
    private ImageView mLocationImage;
    private RelativeLayout mLocation;
    private RelativeLayout.LayoutParams mTextLayoutParams;
    private RelativeLayout.LayoutParams mImageLayoutParams;
    private RelativeLayout.LayoutParams mLocationLayoutParams;
    /**
     * Used only as a width/height holder. It is captured from getWidth/getHeight the first time
     * loadData or a drag needs it, and it is never refreshed afterwards.
     */
    private DisplayMetrics mWatermarklayoutSize;
    private RelativeLayout.LayoutParams mWatermarkLayoutParams;
    private WatermarkParams mWatermarkParams;
    /**
     * Distance from the touch-down point to the block's top-left corner, so a drag moves the block
     * without snapping its corner to the finger.
     */
    private int mMoveOffsetX = 0;
    private int mMoveOffsetY = 0;
    private ActionMode mActionMode = ActionMode.ActionNone;
    private List<WatermarkModel> mWatermarkModelList;
    /**
     * Mid of the model currently shown; every cache-update method looks the model up by this id,
     * so it must match an entry in mWatermarkModelList.
     */
    private String mCurrentMid = "0";
    private int mCurrentIndex = 0;
    private LocationClick mLocationClick;
    private String mLocationStr = null;
    /**
     * Stay -1 until setOffset is called, and that value then enters every corner formula in
     * initWatermarkPosition.
     */
    private int mOffsetX = -1;
    private int mOffsetY = -1;
    /**
     * Counts ACTION_MOVE events since the last ACTION_DOWN; ACTION_UP treats fewer than 10 as a
     * tap rather than a drag.
     */
    private int mClickCount = 0;
    private Handler mHandler;
    /**
     * Gap in pixels added between the offset edges and the watermark when a position is first
     * computed.
     */
    private static int WATERMARK_MARGIN = 40;

    /**
     * Milliseconds the text or location stays selected after a highlight starts, before the posted
     * runnables clear it.
     */
    private static final int EDITABLE_HINT_ANIMATION_DURATION = 2000;

    /**
     * Derived horizontal metrics of the watermark block, recomputed on demand by update(); the
     * getters return whatever the last update() produced, so callers call update() first.
     */
    private class WatermarkParams {
        private int watermarkValidWidth;
        private int watermarkOffsetLeft;
        private int watermarkOffsetRight;
        private int textOffsetLeft;
        private int textWidth;
        private int textHeight;
        private String align;
        public int getWatermarkOffsetLeft() {
            return watermarkOffsetLeft;
        }

        public int getWatermarkOffsetRight() {
            return watermarkOffsetRight;
        }

        public int getWatermarkValidWidth() {
            return watermarkValidWidth;
        }

        public void setAlign(String align) {
            this.align = align;
        }

        public int getTextOffsetLeft() {
            return textOffsetLeft;
        }

        public int getTextWidth() {
            return textWidth;
        }

        public int getTextHeight() {
            return textHeight;
        }

        /**
         * Measures only mText, with an unbounded AT_MOST spec so it reports its natural size.
         * mLocation's measured width comes from the last layout pass. The valid width is the
         * widest of text, location and image, and the offsets place that span within the block
         * width according to align.
         */
        public void update() {
            final int widthMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                    MeasureSpec.AT_MOST);
            final int heightMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                    MeasureSpec.AT_MOST);
            mText.measure(widthMeasureSpec, heightMeasureSpec);
            textHeight = mText.getMeasuredHeight();

            // Centered example: block width 600, text 200, location 300, image 100 gives valid
            // width 300, offsets left and right (600-300)>>1 = 150, and textOffsetLeft
            // (600-200)>>1 = 200.
            if ("center".equals(align)) {
                textWidth = mText.getMeasuredWidth();
                final int locationLength = mLocation.getMeasuredWidth();
                watermarkValidWidth = Math.max(textWidth, locationLength);
                watermarkValidWidth = Math.max(watermarkValidWidth, mImageLayoutParams.width);

                watermarkOffsetLeft = (mWatermarkLayoutParams.width - watermarkValidWidth) >> 1;
                watermarkOffsetRight = watermarkOffsetLeft;
                textOffsetLeft = (mWatermarkLayoutParams.width - textWidth) >> 1;
            } else if ("right".equals(align)) {
                // Right-aligned: content hugs the right edge. With the same numbers, offsetLeft =
                // 300, offsetRight = 0 and textOffsetLeft = 600-200 = 400.
                textWidth = mText.getMeasuredWidth();
                final int locationLength = mLocation.getMeasuredWidth();
                watermarkValidWidth = Math.max(textWidth, locationLength);
                watermarkValidWidth = Math.max(watermarkValidWidth, mImageLayoutParams.width);

                watermarkOffsetLeft = mWatermarkLayoutParams.width - watermarkValidWidth;
                watermarkOffsetRight = 0;
                textOffsetLeft = mWatermarkLayoutParams.width - textWidth;
            } else {
                // Any other align, including null, is treated as left. Here the children's own
                // left margins count toward their extent: text 200 with margin 20 and location 300
                // with margin 10 give valid width 310, offsetLeft 0 and offsetRight 290.
                textWidth = mText.getMeasuredWidth();
                final int textLength = textWidth + mTextLayoutParams.leftMargin;
                final int locationLength =  mLocation.getMeasuredWidth() + mLocationLayoutParams.leftMargin;
                watermarkValidWidth = Math.max(textLength, locationLength);
                watermarkValidWidth = Math.max(watermarkValidWidth, mImageLayoutParams.width);

                watermarkOffsetLeft = 0;
                watermarkOffsetRight = mWatermarkLayoutParams.width - watermarkValidWidth;
                textOffsetLeft = mTextLayoutParams.leftMargin;
            }
        }
    }

    /**
     * Inflates the watermark block without attaching it, caches its children and their layout
     * params, and wires the text and touch listeners. It then hides the widgets and adds the block
     * at wrap_content. The hint layout is added last and fills the parent, so it is drawn above
     * the block.
     */
    public WatermarkLayout(Context context, AttributeSet attrs){
        super(context,attrs);
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        mWatermarkLayout = (RelativeLayout) inflate(context, R.layout.image_edit_watermark_layout, null);
        mImage = (ImageView) mWatermarkLayout.findViewById(R.id.watermark_image);
        mText = (WatermarkEditText) mWatermarkLayout.findViewById(R.id.watermark_text);
        mLocation = (RelativeLayout) mWatermarkLayout.findViewById(R.id.watermark_location_layout);
        mLocationText = (TextView) mWatermarkLayout.findViewById(R.id.watermark_location_text);
        mLocationImage = (ImageView) mWatermarkLayout.findViewById(R.id.watermark_location_image);
        mImageLayoutParams = (RelativeLayout.LayoutParams) mImage.getLayoutParams();
        mTextLayoutParams = (RelativeLayout.LayoutParams) mText.getLayoutParams();
        mLocationLayoutParams = (RelativeLayout.LayoutParams) mLocation.getLayoutParams();
        // The watcher pushes every text change into the current model, so it must be attached
        // before any model text is shown.
        mText.addTextChangedListener(mWatcher);
        mText.setOnTouchListener(this);
        this.setOnTouchListener(this);
        // The model list is the manager's own list, so edits made through this layout (text, rect,
        // showLocation, edited flag) land in the objects the manager holds.
        mWatermarkModelList = WatermarkMgr.getInstance(mContext).getWatermarkModelList();
        mWatermarkLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        mWatermarkParams = new WatermarkParams();
        mHandler = new Handler();
        // Starts with all three widgets gone; isHasWatermark stays false until loadData shows a
        // text widget.
        resetData();
        WatermarkMgr.getInstance(mContext).resetData();
        WatermarkMgr.getInstance(mContext).resetEditedParam();
        initLocation();
        addView(mWatermarkLayout, mWatermarkLayoutParams);

        mHintLayout = (RelativeLayout) inflate(mContext, R.layout.image_edit_watermark_hint_layout, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mHintLayout.setVisibility(View.GONE);
        addView(mHintLayout, layoutParams);
    }

    /**
     * Writes the block's current left, top and right into the model's rect so a later loadData
     * with isEdited restores this position; bottom is not written.
     */
    private void updatePositionToCache() {
        final WatermarkModel watermarkLayout = getWatermarkModelById(mCurrentMid);
        if (watermarkLayout != null) {
            final Rect rect = watermarkLayout.getRect();
            if (rect != null) {
                rect.left = mWatermarkLayoutParams.leftMargin;
                rect.top = mWatermarkLayoutParams.topMargin;
                rect.right = mWatermarkLayoutParams.leftMargin + mWatermarkLayoutParams.width;
            }
        }
    }

    /**
     * Copies the text into every widget of type "text" in the current model; nothing happens if
     * the mid matches no model or it has no widget list.
     */
    private void updateTextToCache(String text) {
        final WatermarkModel watermarkLayout = getWatermarkModelById(mCurrentMid);
        if (watermarkLayout != null) {
            final List<WatermarkModel.WidgetModel> widgetList = watermarkLayout.getWidgets();
            if (widgetList != null) {
                for (final WatermarkModel.WidgetModel widget : widgetList) {
                    if ("text".equals(widget.getType())) {
                        widget.setText(text);
                    }
                }
            }
        }
    }

    /**
     * Records on the current model whether its location label should be shown; loadData reads this
     * to pick showLocation or hideLocation.
     */
    public void updateLocationVisibilityToCache(boolean isChecked) {
        final WatermarkModel watermarkLayout = getWatermarkModelById(mCurrentMid);
        if (watermarkLayout != null) {
            watermarkLayout.setShowLocation(isChecked);
        }
    }

    /**
     * Only hides the widgets; their text, images and layout params keep the values from the
     * previous model until loadData overwrites them.
     */
    public void resetData() {
        mImage.setVisibility(View.GONE);
        mText.setVisibility(View.GONE);
        mLocation.setVisibility(View.GONE);
    }

    /**
     * Ignores unknown mids, but mCurrentMid and mCurrentIndex are still updated. The steps run in
     * a fixed order: widgets set the align and child params, then the block width is taken from
     * the model rect, then the position is restored or computed. The computation depends on the
     * earlier values through WatermarkParams.update().
     */
    public void loadData(final String mid, int index){
        mCurrentMid = mid;
        mCurrentIndex = index;
        final WatermarkModel watermarkLayout = getWatermarkModelById(mid);
        if (watermarkLayout != null) {
            resetData();

            // Widgets are applied in list order into the single set of child views, so if a type
            // repeats, the last widget of that type wins.
            final List<WatermarkModel.WidgetModel> widgetList = watermarkLayout.getWidgets();
            if (widgetList != null) {
                for (final WatermarkModel.WidgetModel widget : widgetList){
                    if ("text".equals(widget.getType())) {
                        mText.setText(widget.getText());
                        mText.setTextSize(widget.getTextSize());
                        final Rect rect = widget.getRect();
                        if (rect != null) {
                            // A left margin is kept only for left alignment; for right or center
                            // the parent rule set below does the placing, so a stale margin would
                            // shift the child off that edge.
                            if ("left".equals(widget.getAlign())) {
                                mTextLayoutParams.leftMargin = rect.left;
                            } else {
                                mTextLayoutParams.leftMargin = 0;
                            }
                            mTextLayoutParams.topMargin = rect.top;
                        }
                        // The layout params are reused from the previous model, so old alignment
                        // rules must be cleared before the new one is added, or two rules would
                        // apply at once.
                        removeAllRules(mTextLayoutParams);
                        setAlignParams(mTextLayoutParams, widget.getAlign());
                        setTextGravityAlign(widget.getAlign());
                        mText.setVisibility(View.VISIBLE);
                        mWatermarkParams.setAlign(widget.getAlign());
                    } else if ("image".equals(widget.getType())) {
                        // Only built-in models set the image here. Other models show none, not
                        // the image of the watermark shown before.
                        if (watermarkLayout.isBuildIn()){
                            mImage.setImageResource(widget.getImageResourceId());
                        } else {
                            mImage.setImageDrawable(null);
                        }
                        final Rect rect = widget.getRect();
                        if (rect != null) {
                            mImageLayoutParams.leftMargin = rect.left;
                            mImageLayoutParams.topMargin = rect.top;
                            mImageLayoutParams.width = rect.width();
                            mImageLayoutParams.height = rect.height();
                        }
                        mImage.setVisibility(View.VISIBLE);
                    } else if ("location".equals(widget.getType())) {
                        mLocationText.setTextSize(widget.getTextSize());
                        final Rect rect = widget.getRect();
                        // The margin is reset to 0 both for non-left alignment and when the widget
                        // has no rect.
                        if (rect != null && "left".equals(widget.getAlign())) {
                            mLocationLayoutParams.leftMargin = rect.left;
                        } else {
                            mLocationLayoutParams.leftMargin = 0;
                        }
                        removeAllRules(mLocationLayoutParams);
                        setAlignParams(mLocationLayoutParams, widget.getAlign());

                        // A location given through setLocation takes precedence; until then the
                        // label shows the location held by ImageEditMgr.
                        if (mLocationStr == null) {
                            mLocationText.setText(ImageEditMgr.getInstance().getLocation());
                        } else {
                            mLocationText.setText(mLocationStr);
                        }
                        if (watermarkLayout.isShowLocation()) {
                            showLocation();
                        } else {
                            hideLocation();
                        }
                    }
                }

                // Taken from this view's current size; if loadData runs before the first layout,
                // both values are 0 and stay 0 for the life of the view.
                if (mWatermarklayoutSize == null) {
                    mWatermarklayoutSize = new DisplayMetrics();
                    mWatermarklayoutSize.widthPixels = getWidth();
                    mWatermarklayoutSize.heightPixels = getHeight();
                }

                mWatermarkLayoutParams.bottomMargin = -1000;
                final Rect rect = watermarkLayout.getRect();
                if (rect != null) {
                    // The block width must be set before initWatermarkPosition, because
                    // WatermarkParams.update() derives its offsets from
                    // mWatermarkLayoutParams.width.
                    mWatermarkLayoutParams.width = rect.width();

                    // An edited model already has a position in its rect. Otherwise one is
                    // computed from the model's corner alignment, and the model is marked edited
                    // so reloading it restores that position instead of recomputing it.
                    if (watermarkLayout.isEdited()) {
                        mWatermarkLayoutParams.leftMargin = rect.left;
                        mWatermarkLayoutParams.topMargin = rect.top;
                        mWatermarkLayoutParams.rightMargin = mWatermarklayoutSize.widthPixels - rect.right;
                    } else {
                        initWatermarkPosition(watermarkLayout.getAlign(), rect);
                        watermarkLayout.setEdited(true);
                    }
                }

                // Until the hint has been dismissed once, the overlay is shown and the text and
                // location are disabled and not clickable; the first ACTION_DOWN in onTouch undoes
                // this and records the dismissal.
                if (!mPreferences.getBoolean(WATERMARK_HINT_KEY, false)) {
                    ImageView hintImage = (ImageView) mHintLayout.findViewById(R.id.hint_imageview);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hintImage.getLayoutParams();
                    layoutParams.width = 160;
                    layoutParams.height = 128;
                    // Places the 160x128 hint image so that its right edge meets the left edge of
                    // the occupied span and its bottom sits 30 pixels below the block's top.
                    layoutParams.leftMargin = mWatermarkLayoutParams.leftMargin - layoutParams.width + mWatermarkParams.getWatermarkOffsetLeft();
                    layoutParams.topMargin = mWatermarkLayoutParams.topMargin - layoutParams.height + 30;
                    mHintLayout.setVisibility(View.VISIBLE);
                    mActionMode = ActionMode.ActionHint;
                    mText.setEnabled(false);
                    mLocation.setEnabled(false);
                    mText.setClickable(false);
                    mText.setLongClickable(false);
                    mLocation.setClickable(false);
                } else {
                    startEditableHintAnimation();
                }
            }
        }
    }

    /**
     * Computes the block's margins for one of nine corner alignments, with unknown values treated
     * as right_bottom. The offsets subtract WatermarkParams' empty space so that the visible
     * content, rather than the full block width, sits WATERMARK_MARGIN from the edge. The result
     * is stored in the model.
     */
    private void initWatermarkPosition(String align, Rect rect){
        mWatermarkParams.update();
        // Left example: mOffsetX 0 and offsetLeft 0 give leftMargin 40, so content starts 40
        // pixels in from the left.
        if ("left_top".equals(align)) {
            mWatermarkLayoutParams.leftMargin = mOffsetX - mWatermarkParams.getWatermarkOffsetLeft() + WATERMARK_MARGIN;
            mWatermarkLayoutParams.topMargin = mOffsetY + WATERMARK_MARGIN;
            mWatermarkLayoutParams.rightMargin = mWatermarklayoutSize.widthPixels - rect.width() - mOffsetX + mWatermarkParams.getWatermarkOffsetLeft() - WATERMARK_MARGIN;
        } else if ("left_center".equals(align)) {
            mWatermarkLayoutParams.leftMargin = mOffsetX - mWatermarkParams.getWatermarkOffsetLeft() + WATERMARK_MARGIN;
            // Because >> binds more loosely than -, the whole difference is halved: height 1920
            // and rect height 200 give top (1920-200)>>1 = 860.
            mWatermarkLayoutParams.topMargin = mWatermarklayoutSize.heightPixels - rect.height() >> 1;
            mWatermarkLayoutParams.rightMargin = mWatermarklayoutSize.widthPixels - rect.width() - mOffsetX + mWatermarkParams.getWatermarkOffsetLeft() - WATERMARK_MARGIN;
        } else if ("left_bottom".equals(align)) {
            mWatermarkLayoutParams.leftMargin = mOffsetX - mWatermarkParams.getWatermarkOffsetLeft() + WATERMARK_MARGIN;
            mWatermarkLayoutParams.topMargin = mWatermarklayoutSize.heightPixels - rect.height() - mOffsetY - WATERMARK_MARGIN;
            mWatermarkLayoutParams.rightMargin = mWatermarklayoutSize.widthPixels - rect.width() - mOffsetX + mWatermarkParams.getWatermarkOffsetLeft() - WATERMARK_MARGIN;

        } else if ("center_top".equals(align)) {
            // Centers the occupied span rather than the rect. With width 1080, rect width 600 and
            // offsets 150/150, leftMargin = (1080-600-150+150)>>1 = 240.
            mWatermarkLayoutParams.leftMargin = mWatermarklayoutSize.widthPixels - rect.width() - mWatermarkParams.getWatermarkOffsetLeft() + mWatermarkParams.getWatermarkOffsetRight() >> 1;
            mWatermarkLayoutParams.topMargin = mOffsetY + WATERMARK_MARGIN;
            mWatermarkLayoutParams.rightMargin = mWatermarklayoutSize.widthPixels - rect.width() + mWatermarkParams.getWatermarkOffsetLeft() - mWatermarkParams.getWatermarkOffsetRight() >> 1;
        } else if ("center_center".equals(align)) {
            mWatermarkLayoutParams.leftMargin = mWatermarklayoutSize.widthPixels - rect.width() - mWatermarkParams.getWatermarkOffsetLeft() + mWatermarkParams.getWatermarkOffsetRight() >> 1;
            mWatermarkLayoutParams.topMargin = mWatermarklayoutSize.heightPixels - rect.height() >> 1;
            mWatermarkLayoutParams.rightMargin = mWatermarklayoutSize.widthPixels - rect.width() + mWatermarkParams.getWatermarkOffsetLeft() - mWatermarkParams.getWatermarkOffsetRight() >> 1;
        } else if ("center_bottom".equals(align)) {
            mWatermarkLayoutParams.leftMargin = mWatermarklayoutSize.widthPixels - rect.width() - mWatermarkParams.getWatermarkOffsetLeft() + mWatermarkParams.getWatermarkOffsetRight() >> 1;
            mWatermarkLayoutParams.topMargin = mWatermarklayoutSize.heightPixels - rect.height() - mOffsetY - WATERMARK_MARGIN;
            mWatermarkLayoutParams.rightMargin = mWatermarklayoutSize.widthPixels - rect.width() + mWatermarkParams.getWatermarkOffsetLeft() - mWatermarkParams.getWatermarkOffsetRight() >> 1;
        } else if ("right_top".equals(align)) {
            // Unlike the other right cases, this one does not add watermarkOffsetRight, so the
            // full rect width, not just the occupied span, sits against the right margin.
            mWatermarkLayoutParams.leftMargin = mWatermarklayoutSize.widthPixels - rect.width() - mOffsetX - WATERMARK_MARGIN;
            mWatermarkLayoutParams.topMargin = mOffsetY + WATERMARK_MARGIN;
            mWatermarkLayoutParams.rightMargin = mOffsetX + WATERMARK_MARGIN;
        } else if ("right_center".equals(align)) {
            mWatermarkLayoutParams.leftMargin = mWatermarklayoutSize.widthPixels - rect.width() - mOffsetX + mWatermarkParams.getWatermarkOffsetRight() - WATERMARK_MARGIN;
            mWatermarkLayoutParams.topMargin = mWatermarklayoutSize.heightPixels - rect.height() >> 1;
            mWatermarkLayoutParams.rightMargin = mOffsetX - mWatermarkParams.getWatermarkOffsetRight() + WATERMARK_MARGIN;
        } else if ("right_bottom".equals(align)) {
            mWatermarkLayoutParams.leftMargin = mWatermarklayoutSize.widthPixels - rect.width() - mOffsetX + mWatermarkParams.getWatermarkOffsetRight() - WATERMARK_MARGIN;
            mWatermarkLayoutParams.topMargin = mWatermarklayoutSize.heightPixels - rect.height() - mOffsetY - WATERMARK_MARGIN;
            mWatermarkLayoutParams.rightMargin = mOffsetX - mWatermarkParams.getWatermarkOffsetRight() + WATERMARK_MARGIN;
        } else {
            mWatermarkLayoutParams.leftMargin = mWatermarklayoutSize.widthPixels - rect.width() - mOffsetX + mWatermarkParams.getWatermarkOffsetRight() - WATERMARK_MARGIN;
            mWatermarkLayoutParams.topMargin = mWatermarklayoutSize.heightPixels - rect.height() - mOffsetY - WATERMARK_MARGIN;
            mWatermarkLayoutParams.rightMargin = mOffsetX - mWatermarkParams.getWatermarkOffsetRight() + WATERMARK_MARGIN;
        }

        // Stores the computed position in the model rect so that later reloads, which find the
        // model edited, reuse it.
        updatePositionToCache();
    }

    private static final int FALSE = 0;

    /**
     * Passing 0 as the anchor to addRule removes that verb from RelativeLayout params; only the
     * three horizontal rules set by setAlignParams are cleared.
     */
    private void removeAllRules(RelativeLayout.LayoutParams layoutParams) {
        layoutParams.addRule(ALIGN_PARENT_LEFT, FALSE);
        layoutParams.addRule(ALIGN_PARENT_RIGHT, FALSE);
        layoutParams.addRule(CENTER_HORIZONTAL, FALSE);
    }

    /**
     * Only right and center add a rule; left and unknown values rely on the rules having been
     * cleared, which removeAllRules always does just before this call in loadData.
     */
    private void setAlignParams(RelativeLayout.LayoutParams layoutParams, String choice){
        if ("left".equals(choice)) { //left
            // left is the default position, no rule needed
        } else if ("right".equals(choice)) { //right
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if ("center".equals(choice)){ //center
            layoutParams.addRule(CENTER_HORIZONTAL);
        }
    }

    /**
     * Sets the gravity inside the text field to match the widget alignment; an unknown value
     * leaves the previous gravity unchanged.
     */
    private void setTextGravityAlign(String choice) {
        if ("left".equals(choice)){
            mText.setGravity(Gravity.LEFT);
        } else if ("right".equals(choice)){
            mText.setGravity(Gravity.RIGHT);
        } else if ("center".equals(choice)){
            mText.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * Linear search over the manager's list, skipping null entries. It returns the first model
     * whose mid equals id, or null for a null id or no match.
     */
    private WatermarkModel getWatermarkModelById(String id) {
        if (id != null) {
            for (final WatermarkModel m : mWatermarkModelList){
                if (m != null && id.equals(m.getMid())) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * Shared by this layout and the text field, so both deliver events here with coordinates in
     * their own frame. Returning true consumes everything while the function is enabled.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!mIsDisableWatermarkFunction) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    hideHintLayout();
                    // The first touch after the hint overlay appeared re-enables the widgets that
                    // loadData disabled; hideHintLayout above has already saved the dismissal.
                    if (mActionMode == ActionMode.ActionHint) {
                        mText.setEnabled(true);
                        mLocation.setEnabled(true);
                        mText.setClickable(true);
                        mText.setLongClickable(true);
                        mLocation.setClickable(true);
                    }
                    mActionMode = ActionMode.ActionNone;
                    // A drag starts only if the touch lands inside the occupied span; the
                    // remembered offset keeps the grab point under the finger.
                    if (isTouchInWatermark(event)) {
                        mActionMode = ActionMode.ActionMove;
                        mMoveOffsetX = (int) event.getX() - mWatermarkLayoutParams.leftMargin;
                        mMoveOffsetY = (int) event.getY() - mWatermarkLayoutParams.topMargin;
                    }
                    mClickCount = 0;
                    break;

                // Every move raises the click count, even when no drag is active, so a wandering
                // finger is not later taken as a tap.
                case MotionEvent.ACTION_MOVE:
                    mClickCount++;
                    if (mActionMode == ActionMode.ActionMove) {
                        if (mWatermarklayoutSize == null) {
                            mWatermarklayoutSize = new DisplayMetrics();
                            mWatermarklayoutSize.widthPixels = getWidth();
                            mWatermarklayoutSize.heightPixels = getHeight();
                        }
                        // Moves with the finger within 10 pixels of an edge are ignored, which
                        // keeps the grab point from being dragged off the layout.
                        if (event.getX() < 10 || event.getY() < 10 || event.getX() > mWatermarklayoutSize.widthPixels - 10
                                || event.getY() > mWatermarklayoutSize.heightPixels - 10) {
                            break;
                        }
                        mWatermarkLayoutParams.leftMargin = (int) event.getX() - mMoveOffsetX;

                        mWatermarkLayoutParams.topMargin = (int) event.getY() - mMoveOffsetY;
                        // Keeps the right margin consistent with the new left: layout width minus
                        // the block's new right edge.
                        mWatermarkLayoutParams.rightMargin = mWatermarklayoutSize.widthPixels - ((int) event.getX() - mMoveOffsetX + mWatermarkLayoutParams.width);

                        updatePositionToCache();
                        mWatermarkLayout.requestLayout();
                    }
                    break;
                // A tap is an ACTION_UP after fewer than 10 move events; a drag of any length
                // never forwards to the text.
                case MotionEvent.ACTION_UP:
                    if (mClickCount < 10) { // 没有滑动
                        mWatermarkParams.update();
                        // Converts the touch into text-local coordinates by removing the block
                        // position and the text's own offsets within it.
                        final float x = event.getX() - mWatermarkLayoutParams.leftMargin - mWatermarkParams.getTextOffsetLeft();
                        final float y = event.getY() - mWatermarkLayoutParams.topMargin - mTextLayoutParams.topMargin;
                        if (isTouchInText(x, y)) {
                            mText.setFocusable(true);
                            mText.setFocusableInTouchMode(true);
                            mText.requestFocus();
                            // The event is moved into the text's frame before being forwarded, so
                            // the edit field places its cursor at the tapped character.
                            event.setLocation(x, y);
                            mText.onTouchEvent(event);
                        }
                    }
                    break;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hit test against the occupied span only: horizontally from leftMargin + offsetLeft across
     * the valid width, and vertically over the block's measured height. Empty padding beside
     * aligned content does not start a drag.
     */
    private boolean isTouchInWatermark(MotionEvent event) {
        final int curX = (int) event.getX();
        final int curY = (int) event.getY();
        mWatermarkParams.update();

        return curX >= mWatermarkLayoutParams.leftMargin + mWatermarkParams.getWatermarkOffsetLeft() &&
            curX <= mWatermarkLayoutParams.leftMargin + mWatermarkParams.getWatermarkOffsetLeft() + mWatermarkParams.getWatermarkValidWidth() &&
            curY >= mWatermarkLayoutParams.topMargin &&
            curY <= mWatermarkLayoutParams.topMargin + mWatermarkLayout.getMeasuredHeight();
    }

    /**
     * Accepts touches up to 25 pixels outside the measured text box on each side, so taps near
     * short text still reach it.
     */
    private boolean isTouchInText(float x, float y) {
        return !(x < -25 ||
                y < -25 ||
                x > mWatermarkParams.getTextWidth() + 25||
                y > mWatermarkParams.getTextHeight() + 25);
    }

    private void hideEditTextCursor() {
        if (mText != null) {
            mText.setCursorVisible(false);
        }
    }

    /**
     * Does nothing unless the overlay is up. Otherwise it hides the overlay, saves the dismissal
     * with commit() so it persists across instances, and starts the highlight.
     */
    public void hideHintLayout() {
        if (mActionMode == ActionMode.ActionHint) {
            mHintLayout.setVisibility(View.GONE);
            final SharedPreferences.Editor editor = mPreferences.edit();
            editor.putBoolean(WATERMARK_HINT_KEY, true);
            editor.commit();
            startEditableHintAnimation();
        }
    }

    private void hideEditableHint() {
        mText.setSelected(false);
        mLocation.setSelected(false);
    }

    /**
     * Clears the cursor, hint overlay and selected highlight so that none of them remains visible
     * on the watermark.
     */
    public void prepareToCombine() {
        hideEditTextCursor();
        hideHintLayout();
        hideEditableHint();
    }

    /**
     * On each change, writes the new text into the current model. Empty text re-flashes the text
     * highlight, and non-empty text clears it at once.
     */
    private TextWatcher mWatcher = new TextWatcher(){

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            final String text = s.toString();
            updateTextToCache(text);
            if (TextUtils.isEmpty(text)) {
                startTextEditableHintAnimation();
            } else {
                mText.setSelected(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The click goes to the callback set by setLocationClick, so that callback must be set before
     * the location area can be clicked.
     */
    private void initLocation() {
        mLocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocationClick.onClick();
            }
        });
    }

    /**
     * Callback invoked when the location area is clicked.
     */
    public interface LocationClick{
        public void onClick();
    }

    public void onDestroy() {
    }

    /**
     * True once loadData has shown a text widget; resetData turns it false again.
     */
    public boolean isHasWatermark() {
        return mText.getVisibility() == VISIBLE;
    }

    public void setCurrentMid(String mid) {
        mCurrentMid = mid;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
    }

    /**
     * Distances from the layout edges used only when a model is positioned for the first time; set
     * them before loadData.
     */
    public void setOffset(int offsetX, int offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
    }

    public int getOffsetX() {
        return mOffsetX;
    }

    public int getOffsetY() {
        return mOffsetY;
    }

    public void setLocationClick(LocationClick locationClick){
        mLocationClick = locationClick;
    }

    /**
     * The stored string overrides ImageEditMgr's location in later loadData calls. The current
     * model is also marked as showing its location.
     */
    public void setLocation(String location) {
        mLocationStr = location;
        mLocationText.setText(mLocationStr);
        mLocation.setSelected(false);
        updateLocationVisibilityToCache(true);
    }

    /**
     * Keeps the container visible, so it stays clickable and can flash its highlight, while the
     * text and icon are invisible but still take space.
     */
    public void hideLocation() {
        mLocation.setVisibility(View.VISIBLE);
        startLocationEditableHintAnimation();
        mLocationText.setVisibility(View.INVISIBLE);
        mLocationImage.setVisibility(View.INVISIBLE);
    }

    private void showLocation() {
        mLocation.setVisibility(View.VISIBLE);
        mLocationText.setVisibility(View.VISIBLE);
        mLocationImage.setVisibility(View.VISIBLE);
    }

    public void setEditTextEnabled(boolean enabled) {
        mText.setEnabled(enabled);
    }

    /**
     * Disabling also clears the selected highlights. Enabling restores the widgets and highlight
     * only once the hint has been dismissed; otherwise the hint flow in onTouch re-enables them.
     * Neither branch changes mIsDisableWatermarkFunction.
     */
    public void disableWatermarkFunction(boolean isDisable) {
        if (isDisable) {
            mText.setEnabled(false);
            mLocation.setEnabled(false);
            mText.setSelected(false);
            mLocation.setSelected(false);
            mText.setClickable(false);
            mText.setLongClickable(false);
            mLocation.setClickable(false);
        } else if (mPreferences.getBoolean(WATERMARK_HINT_KEY, false)){
            mText.setEnabled(true);
            mLocation.setEnabled(true);
            startEditableHintAnimation();
            mText.setClickable(true);
            mText.setLongClickable(true);
            mLocation.setClickable(true);
        }
    }

    /**
     * Posted by startTextEditableHintAnimation to end the text highlight after
     * EDITABLE_HINT_ANIMATION_DURATION.
     */
    private Runnable mTextEditableHintHideRunnable = new Runnable() {

        @Override
        public void run() {
            mText.setSelected(false);
        }
    };

    private Runnable mLocationEditableHintHideRunnable = new Runnable() {

        @Override
        public void run() {
            mLocation.setSelected(false);
        }
    };

    /**
     * Highlights both text and location, each with its own timer.
     */
    private void startEditableHintAnimation() {
        startTextEditableHintAnimation();
        startLocationEditableHintAnimation();
    }

    private void startTextEditableHintAnimation() {
        mText.setSelected(true);
        // Removing the pending runnable before posting means repeated starts restart the 2 second
        // window instead of an earlier post cutting the new highlight short.
        mHandler.removeCallbacks(mTextEditableHintHideRunnable);
        mHandler.postDelayed(mTextEditableHintHideRunnable, EDITABLE_HINT_ANIMATION_DURATION);
    }

    private void startLocationEditableHintAnimation() {
        mLocation.setSelected(true);
        mHandler.removeCallbacks(mLocationEditableHintHideRunnable);
        mHandler.postDelayed(mLocationEditableHintHideRunnable, EDITABLE_HINT_ANIMATION_DURATION);
    }
}
