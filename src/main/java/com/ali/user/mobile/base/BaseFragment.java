/*
 * Base for fragments that pass dialogs, toasts, progress and keyboard handling to the host. When
 * attached to a BaseFragmentActivity the calls go to it; otherwise they go to an ActivityUIHelper
 * built for the activity. onAttach records the activity, creates that helper and installs a global
 * layout listener on the content view. The listener infers keyboard visibility from a height gap
 * and closes alerts while the keyboard shows, and onDetach removes it. Subclasses supply
 * initPageViews, which afterViews runs, and onDestroy finishes the helper.
 */
package com.ali.user.mobile.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.ali.user.mobile.base.helper.ActivityUIHelper;

public abstract class BaseFragment extends Fragment {

    /**
     * Host activity of any type, set in onAttach and used for window and system-service access.
     */
    protected Activity          attachedAtcitity;
    /**
     * Set only when the host is a BaseFragmentActivity; while it is non-null, every UI call is
     * delegated to it instead of mActivityHelper.
     */
    protected BaseFragmentActivity mAttachedActivity;
    /**
     * Whether the keyboard counted as visible on the previous layout pass.
     */
    boolean isOpened=false;
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    protected ActivityUIHelper     mActivityHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.attachedAtcitity = activity;
        if(activity instanceof BaseFragmentActivity){
            mAttachedActivity = (BaseFragmentActivity)activity;
        }
        // Created even when calls are delegated to the activity, because onDestroy finishes it
        // unconditionally.
        this.mActivityHelper = new ActivityUIHelper(activity);
        // Must come after attachedAtcitity is assigned, since the listener setup reads it.
        setListenerToRootView();
    }

    protected void afterViews() {
        initPageViews();
    }

    protected abstract void initPageViews();

    protected void alert(String title, String msg, String positiveText,
                         DialogInterface.OnClickListener positiveListener, String negativeText,
                         DialogInterface.OnClickListener negativeListener) {
        if(mAttachedActivity != null){
            mAttachedActivity.alert(title, msg, positiveText, positiveListener, negativeText, negativeListener);
        }else{
            mActivityHelper.alert(title, msg, positiveText, positiveListener, negativeText, negativeListener);
        }

    }

    protected void toast(String toast, int duration) {
        if(mAttachedActivity != null){
            mAttachedActivity.toast(toast, duration);
        }else{
            mActivityHelper.toast(toast, duration);
        }
    }

    protected void showProgress(String msg) {
        if(mAttachedActivity != null){
            mAttachedActivity.showProgress(msg);
        }else{
            mActivityHelper.showProgress(msg);
        }
    }

    protected void dismissProgress() {
        if(mAttachedActivity != null){
            mAttachedActivity.dismissProgressDialog();
        }else{
            mActivityHelper.dismissProgressDialog();
        }
    }

    protected void dismissAlertDialog() {
        if(mAttachedActivity != null){
            mAttachedActivity.dismissAlertDialog();
        }else{
            mActivityHelper.dismissAlertDialog();
        }
    }
	
	public void setListenerToRootView(){
		// The content view shrinks when the keyboard resizes the window, so its height is compared
		// with that of its root view.
		final View activityRootView = attachedAtcitity.getWindow().getDecorView().findViewById(android.R.id.content);
		mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// A large gap between root and content height means the soft keyboard is shown
				int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
				// Example: a root of 1920 and content of 1200 give a gap of 720, which is above
				// 100, so the keyboard counts as shown.
				boolean visible = heightDiff > 100;
				if(visible){
					// This runs on every layout pass while the keyboard is visible, not only when
					// it first opens.
					dismissAlertDialog();
					if(!isOpened){
					}
					isOpened = true;
				}else{
					if(isOpened){
					}
					isOpened=false;
				}
			}
		};
		// The listener is built either way, but it is attached only if the content view was found.
		if (activityRootView != null) {
			activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);  
	    }
	}
	
	protected void showInputMethodPannel(final View view){
		
		if(mAttachedActivity != null){
			mAttachedActivity.showInputMethodPannel(view);
		}else{
			// Without the host activity's focus tracking, the keyboard is requested after a fixed
			// 600 ms delay posted on the decor view.
			View activityRootView = attachedAtcitity.getWindow().getDecorView();
			activityRootView.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					try {
						view.requestFocus();
						InputMethodManager imm = (InputMethodManager)attachedAtcitity.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(view, 0);
						mActivityHelper.dismissAlertDialog();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 600);
		}
	}
	
	protected void closeInputMethod(View view){
		try {
			InputMethodManager imm = (InputMethodManager)attachedAtcitity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS keeps a keyboard that was forced open; other keyboards are hidden.
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			View activityRootView = attachedAtcitity.getWindow().getDecorView().findViewById(android.R.id.content);
			// Removes the listener added in onAttach so it stops firing once detached; errors such
			// as a missing content view are ignored.
			activityRootView.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
			mOnGlobalLayoutListener = null;
		} catch (Exception e) {
		}
	}

    @Override
    public void onDestroy() {
        // The helper exists here because onAttach always creates it.
        mActivityHelper.finish();
        super.onDestroy();
    }
	
}
