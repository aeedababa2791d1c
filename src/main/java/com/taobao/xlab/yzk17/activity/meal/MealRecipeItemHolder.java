/*
 * Controls one swipeable recipe row. fill shows the title and the mark icon. Tapping the content
 * opens the recipe screen with its title. The delete and mark buttons send asynchronous Mtop
 * requests, and their results are posted through a Handler before views are touched. A successful
 * delete fades the row out and then reports its position to the listener. A successful mark flips
 * the local 0/1 flag.
 */
package com.taobao.xlab.yzk17.activity.meal;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.meal.model.Recipe;
import com.taobao.xlab.yzk17.model.mtop.DelUserWeekRecipeRequest;
import com.taobao.xlab.yzk17.model.mtop.MarkWeekRecipeRequest;
import com.taobao.xlab.yzk17.util.AnimateUtil;
import com.taobao.xlab.yzk17.view.holder.BaseHolder;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

public class MealRecipeItemHolder extends BaseHolder {
	@BindView(R.id.txtViewRecipe)
	TextView txtViewRecipe;
	@BindView(R.id.imgViewMark)
	ImageView imgViewMark;
	@BindView(R.id.imgBtnDelete)
	ImageButton imgBtnDelete;
	@BindView(R.id.imgBtnMark)
	ImageButton imgBtnMark;
	@BindView(R.id.rlContent)
	RelativeLayout rlContent;
	@BindView(R.id.llSwipeMenu)
	LinearLayout llSwipeMenu;
	@BindView(R.id.swipeLayout)
	SwipeLayout swipeLayout;

	private Recipe recipe;
	/**
	 * Index of this row in the parent's recipe list, set by fill and passed to onDelete.
	 */
	private int position = 0;
	/**
	 * Created with the constructing thread's Looper. Request callbacks post their view work here.
	 */
	private Handler handler = new Handler();
	private OnMenuListener onMenuListener;

	/**
	 * Implemented by MealItemHolder, which removes the recipe at the given position and redraws.
	 */
	public interface OnMenuListener {
		public void onDelete(int position);
	}

	public void setOnMenuListener(OnMenuListener onMenuListener) {
		this.onMenuListener = onMenuListener;
	}

	public MealRecipeItemHolder(View view) {
		super();

		this.view = view;

		ButterKnife.bind(this, view);

		// The action menu is pulled out from the right edge when the row is dragged.
		swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
		swipeLayout.addDrag(SwipeLayout.DragEdge.Right, llSwipeMenu);

		imgBtnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delRecipe();
			}
		});

		imgBtnMark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				markRecipe();
			}
		});

		rlContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), com.taobao.xlab.yzk17.activity.meal.recipe.MainActivity.class);
				intent.putExtra("recipeTitle", recipe.getTitle());
				view.getContext().startActivity(intent);
			}
		});
	}

	public static MealRecipeItemHolder newInstance(View view) {
		return new MealRecipeItemHolder(view);
	}

	/**
	 * The mark icon is visible only when userMark is exactly 1.
	 */
	public void fill(Recipe recipe, int position) {
		this.recipe = recipe;
		this.position = position;

		txtViewRecipe.setText(recipe.getTitle());
		imgViewMark.setVisibility(recipe.getUserMark() == 1 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Sends a delete for this recipe's id. Only the return code SUCCESS starts the row removal;
	 * any other code shows a service error toast and leaves the row as it is.
	 */
	private void delRecipe() {
		DelUserWeekRecipeRequest request = new DelUserWeekRecipeRequest();
		request.setId(recipe.getId());
		MtopBuilder mb = Mtop.instance(view.getContext()).build(request, null);
		mb.addListener(new MtopCallback.MtopFinishListener() {
			@Override
			public void onFinished(MtopFinishEvent event, Object object) {
				final MtopResponse mr = event.getMtopResponse();
				handler.post(new Runnable() {
					public void run() {
						if ("SUCCESS".equals(mr.getRetCode())) {
							renderDel();
						} else {
							Toast.makeText(view.getContext(), view.getContext().getString(R.string.service_error_info), Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
		mb.asyncRequest();
	}

	private void markRecipe() {
		MarkWeekRecipeRequest request = new MarkWeekRecipeRequest();
		request.setId(recipe.getId());
		// 1 - mark asks for the opposite state: 0 becomes 1 and 1 becomes 0.
		request.setUserMark(1 - recipe.getUserMark());
		MtopBuilder mb = Mtop.instance(view.getContext()).build(request, null);
		mb.addListener(new MtopCallback.MtopFinishListener() {
			@Override
			public void onFinished(MtopFinishEvent event, Object object) {
				final MtopResponse mr = event.getMtopResponse();
				handler.post(new Runnable() {
					public void run() {
						if ("SUCCESS".equals(mr.getRetCode())) {
							renderMark();
						} else {
							Toast.makeText(view.getContext(), view.getContext().getString(R.string.service_error_info), Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
		mb.asyncRequest();
	}

	/**
	 * Closes the swipe menu, then fades the row over 300 ms. The listener removes the recipe only
	 * after the fade ends, so the row stays visible until the animation finishes.
	 */
	private void renderDel() {
		swipeLayout.close();

		// fade the item out, then let the listener remove it
		AnimateUtil.addAlphaAnimation(view, 1.0f, 0.0f, 300, new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				if (onMenuListener != null) {
					onMenuListener.onDelete(position);
				}
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationStart(Animation animation) {

			}
		});
	}

	private void renderMark() {
		swipeLayout.close();

		// Applies the same 1 - mark flip the request sent, only after the server accepted it, so
		// the local flag follows the request.
		recipe.setUserMark(1 - recipe.getUserMark());
		imgViewMark.setVisibility(recipe.getUserMark() == 1 ? View.VISIBLE : View.GONE);
	}
}
