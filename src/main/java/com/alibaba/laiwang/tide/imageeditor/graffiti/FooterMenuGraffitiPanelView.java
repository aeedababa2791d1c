/*
 * Builds the footer panel where the user picks the graffiti stroke width and color, and writes
 * each choice into static fields of GraffitiView that the next stroke reads when it starts. The
 * constructor inflates the panel and wires two tab buttons that swap the content of
 * mGraffitiLayout between a size layout and a color layout. Each layout is inflated and wired only
 * the first time its tab is shown, then reused. The undo and clear buttons forward to the view
 * passed to setGraffitiView, so that must be called before they are pressed. mCurrentSettingsMode
 * records the visible tab, and color touches only act in color mode.
 */
package com.alibaba.laiwang.tide.imageeditor.graffiti;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.laiwang.tide.imageeditor.ImageEditUtils;
import com.alibaba.laiwang.tide.imageeditor.R;

public class FooterMenuGraffitiPanelView extends LinearLayout {

	private static String TAG = "FooterMenuGraffitiPanelView";

	private RelativeLayout mGraffitiLayout;
	private RelativeLayout.LayoutParams mLayoutParams;
	private Button mFontSizeSettingsButton, mColorSettingsButton;
	private ImageButton mPreStepButton, mClearButton;

	/**
	 * Both stay null until their tab is first shown; the null checks in the switch methods use
	 * this to inflate and wire a layout only once.
	 */
	private View mFontSizeSettingsLayout = null, mColorSettingsLayout = null;
	/**
	 * Slot i holds the button for GRAFFITI_FONT_SIZES[i]; filled when the size layout is first
	 * inflated.
	 */
	private RelativeLayout[] mFontSizeButtons;
	/**
	 * Background of the cursor view; setting its color shows the current pen color on the cursor
	 * itself.
	 */
	private GradientDrawable mColorCursorBgShape;
	private RelativeLayout.LayoutParams mColorCursorLayoutParams;
	private ImageView mColorCursor;
	private LayoutInflater mInflater;
	private enum SettingsMode {
		FontSizeSettingsMode, ColorSettingsMode
	};

	/**
	 * 涂鸦笔字体数量
	 */
	private static int FONT_SIZE_TYPE_NUM = 5;
	/**
	 * 涂鸦笔颜色变量数量
	 */
	private static int COLOR_TYPE_NUM = 21;

	/**
	 * Entry i belongs to the i-th of COLOR_TYPE_NUM equal slots across the color strip; the table
	 * must keep that many entries.
	 */
	private static final int[] GRAFFITI_COLORS = { 0xffcc3333, 0xff660000,
			0xffff338f, 0xff993399, 0xff663399, 0xff333399, 0xff0066cc,
			0xff0099cc, 0xff66cccc, 0xff008c00, 0xff77cc33, 0xffffff00,
			0xffffcc33, 0xffff9900, 0xffff6600, 0xff996633, 0xff663300,
			0xff000000, 0xff999999, 0xffcccccc, 0xffffffff };// 涂鸦笔的颜色数值
	/**
	 * Stroke widths copied into GraffitiView.srokeWidth, indexed by the position of the size
	 * button.
	 */
	private static final int[] GRAFFITI_FONT_SIZES = { 2, 6, 12, 24, 48 }; // 涂鸦笔的字体大小数值
	public static final int DEFAULT_COLOR_INDEX = 0;
	public static final int DEFAULT_FONT_SIZE_INDEX = 0;
	private Activity mActivity;
	
	private SettingsMode mCurrentSettingsMode;
	
	public FooterMenuGraffitiPanelView(Activity activity) {
		super(activity);
		mActivity = activity;
		mInflater = activity.getLayoutInflater();
		// 创建布局
		View fragmentView = mInflater.inflate(
				R.layout.image_edit_footer_graffiti_panel, null);
		addView(fragmentView);
		
		// One shared params object, reused each time a settings layout is put into
		// mGraffitiLayout.
		mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mFontSizeButtons = new RelativeLayout[FONT_SIZE_TYPE_NUM];
		
		mGraffitiLayout = (RelativeLayout) fragmentView.findViewById(R.id.graffiti_layout);
		mFontSizeSettingsButton = (Button) fragmentView.findViewById(R.id.image_edit_graffiti_font_size_button);
		mColorSettingsButton = (Button) fragmentView.findViewById(R.id.image_edit_graffiti_color_button);
		mPreStepButton = (ImageButton) fragmentView.findViewById(R.id.image_edit_graffiti_pre_step_button);
		mClearButton = (ImageButton) fragmentView.findViewById(R.id.image_edit_graffiti_clear_button);
		
		mFontSizeSettingsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				switchToFontSizeSettingsLayout();
			}
		});

		mColorSettingsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				switchToColorSettingsLayout();
			}
		});

		mPreStepButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Needs setGraffitiView to have been called before the button is pressed.
				mGraffitiView.undo();
			}
		});	
		
		mClearButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing asks for confirmation first; only the positive button clears, and the
				// negative one just closes the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				builder.setMessage("是否要清空所有涂鸦？")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mGraffitiView.clear();						
					}
				})
				.setNegativeButton("否", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// nothing to do
					}
				}).show();
			}
		});

		// Shows the size tab first; its first inflation also marks the default size button as
		// selected.
		switchToFontSizeSettingsLayout();
		// Runs after the tab setup and writes both default values into GraffitiView, so a default
		// color is set even though the color layout is not inflated yet.
		initGraffitiView();
	}

	private void switchToFontSizeSettingsLayout() {
		// A later switch skips this block and keeps whichever size button was last selected.
		if (mFontSizeSettingsLayout == null) {

			mFontSizeSettingsLayout = mInflater
					.inflate(
							R.layout.image_edit_footer_graffiti_panel_fontsize_layout,
							null);

			mFontSizeButtons[0] = (RelativeLayout) mFontSizeSettingsLayout.findViewById(R.id.font_size_button_1);
			mFontSizeButtons[1] = (RelativeLayout) mFontSizeSettingsLayout.findViewById(R.id.font_size_button_2);
			mFontSizeButtons[2] = (RelativeLayout) mFontSizeSettingsLayout.findViewById(R.id.font_size_button_3);
			mFontSizeButtons[3] = (RelativeLayout) mFontSizeSettingsLayout.findViewById(R.id.font_size_button_4);
			mFontSizeButtons[4] = (RelativeLayout) mFontSizeSettingsLayout.findViewById(R.id.font_size_button_5);			

			mFontSizeButtons[0].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectFontSize(0);
				}
			});
			
			mFontSizeButtons[1].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectFontSize(1);
				}
			});
			

			mFontSizeButtons[2].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectFontSize(2);
				}
			});

			mFontSizeButtons[3].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectFontSize(3);
				}
			});
			
			mFontSizeButtons[4].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectFontSize(4);
				}
			});

			selectFontSize(DEFAULT_FONT_SIZE_INDEX);
		}
		
		mFontSizeSettingsButton.setSelected(true);
		mColorSettingsButton.setSelected(false);
		mCurrentSettingsMode = SettingsMode.FontSizeSettingsMode;	
		
		// The container holds one settings layout at a time, so the old one is removed before the
		// new one is added.
		mGraffitiLayout.removeAllViews();
		mGraffitiLayout.addView(mFontSizeSettingsLayout, mLayoutParams);
	}

	private void switchToColorSettingsLayout() {
		if (mColorSettingsLayout == null) {
			mColorSettingsLayout = mInflater.inflate(
					R.layout.image_edit_footer_graffiti_panel_color_layout,
					null);

			mColorCursor = (ImageView) mColorSettingsLayout
					.findViewById(R.id.color_cursor);
			mColorCursorLayoutParams = (RelativeLayout.LayoutParams) mColorCursor
					.getLayoutParams();
			mColorCursorBgShape = (GradientDrawable) mColorCursor
					.getBackground();

			// The whole color layout reacts to touch: DOWN and each MOVE map the finger's x to a
			// color, so dragging along the strip changes color as the finger moves. Returning true
			// keeps the MOVE events coming.
			mColorSettingsLayout.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(final View v, final MotionEvent event) {
					// Masking removes the pointer index bits, so the action compares correctly
					// under multi-touch.
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_MOVE:
						if (mCurrentSettingsMode == SettingsMode.ColorSettingsMode
								&& mColorCursorLayoutParams != null) {
							selectColorByPosition((int) event.getX());
						}
						break;
					case MotionEvent.ACTION_DOWN:
						if (mCurrentSettingsMode == SettingsMode.ColorSettingsMode
								&& mColorCursorLayoutParams != null) {
							selectColorByPosition((int) event.getX());
						}
						break;
					}
					return true;
				}
			});
			selectColorByIndex(DEFAULT_COLOR_INDEX);
		}
		
		mFontSizeSettingsButton.setSelected(false);
		mColorSettingsButton.setSelected(true);
		mCurrentSettingsMode = SettingsMode.ColorSettingsMode;
		
		mGraffitiLayout.removeAllViews();		
		mGraffitiLayout.addView(mColorSettingsLayout, mLayoutParams);
	}

	private void selectFontSize(final int index) {
		if (index >= 0 || index < FONT_SIZE_TYPE_NUM) {
			// Marks only the button at index as selected, then stores its width in the static that
			// GraffitiView reads when it builds the paint for a new stroke.
			for (int i = 0; i < FONT_SIZE_TYPE_NUM; i++) {
				if (i == index){
					mFontSizeButtons[i].setSelected(true);
				} else {
					mFontSizeButtons[i].setSelected(false);
				}
			}
			GraffitiView.srokeWidth = GRAFFITI_FONT_SIZES[index];
		}
	}
	
	/**
	 * Width of one color slot in pixels; -1 means not yet computed. The first call to either color
	 * method computes it from the screen width.
	 */
	private float mColorWidth = -1;

	private void selectColorByIndex(final int index) {
		// Ignores an index outside the table, for example one from a touch right of the strip. It
		// also does nothing before the cursor views have been looked up.
		if (index >= 0 && index < COLOR_TYPE_NUM && mColorCursorBgShape != null
				&& mColorCursorLayoutParams != null) {
			mColorCursorBgShape.setColor(GRAFFITI_COLORS[index]);
			if (mColorWidth < 0) {
				// The strip spans the screen minus a 64 px margin on each side, split into 21
				// slots; on a 1080 px screen that is (1080 - 128) / 21 ≈ 45.33.
				mColorWidth = (ImageEditUtils.getScreenWidth(mActivity) - 128) / (float)COLOR_TYPE_NUM;
			}
			// Centre of slot index, e.g. index 2: 45.33 × 2.5 + 64 ≈ 177. Subtracting half the
			// cursor width centres the cursor over that slot.
			int offsetLeft = (int) (mColorWidth * (index + 0.5) + 64);
			mColorCursorLayoutParams.leftMargin = offsetLeft - (mColorCursorLayoutParams.width >> 1);
			// The margin change only takes effect after a new layout pass.
			mColorCursor.requestLayout();			
			GraffitiView.color = GRAFFITI_COLORS[index];
		}
	}

	private void selectColorByPosition(final int position) {
		if (mColorWidth < 0) {
			mColorWidth = (ImageEditUtils.getScreenWidth(mActivity) - 128) / (float)COLOR_TYPE_NUM;
		}
		// Inverse of the slot mapping: x = 177 gives 113 / 45.33 ≈ 2.49, so index 2. The cast
		// truncates toward zero, so x = 30 gives -0.75 and becomes 0, and a point just left of the
		// margin still picks the first color.
		int index = (int) ((position - 64) / mColorWidth);
		selectColorByIndex(index);
	}

	private GraffitiView mGraffitiView = null;

	public void setGraffitiView(final GraffitiView graffitiView) {
		mGraffitiView = graffitiView;
	}

	/**
	 * Static because it only writes GraffitiView's shared static fields; it resets color and width
	 * to the entries at the default indexes.
	 */
	private static void initGraffitiView() {
		GraffitiView.color = GRAFFITI_COLORS[DEFAULT_COLOR_INDEX];
		GraffitiView.srokeWidth = GRAFFITI_FONT_SIZES[DEFAULT_FONT_SIZE_INDEX];
	}
}
