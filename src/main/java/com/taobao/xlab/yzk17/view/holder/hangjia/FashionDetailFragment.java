/*
 * Shows one fashion entry full screen: a zoomable picture in a PhotoView, plus the commenter's
 * avatar, nickname, expert reason and a scrollable quoted comment. getInstance keeps the JSON text
 * both in a field and in the arguments Bundle. onCreateView inflates and binds the layout once,
 * and then initView parses the JSON and fills the views. Later onCreateView calls return the same
 * cached view.
 */
package com.taobao.xlab.yzk17.view.holder.hangjia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.taobao.xlab.yzk17.R;

import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

public class FashionDetailFragment extends Fragment {

    private View mView;
    private String data;

    @BindView(R.id.photoView) PhotoView photoView;
    @BindView(R.id.iv_avatar) RoundedImageView ivAvatar;
    @BindView(R.id.tv_nick) TextView tvNick;
    @BindView(R.id.tv_expe) TextView tvExpe;
    @BindView(R.id.tv_comment) TextView tvComment;

    String pictUrl;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them, and after
     * that the data comes back only through the arguments.
     */
    public FashionDetailFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view inflated earlier, detaching it from its old parent first, because a view
        // that still has a parent cannot be added to another container.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }
        mView = inflater.inflate(R.layout.hangjia_fashion_item, container, false);

        ButterKnife.bind(this, mView);

        initView();

        return mView;
    }

    /**
     * The field gives immediate access to the data, while the Bundle survives recreation, when the
     * field starts out null.
     */
    public static FashionDetailFragment getInstance(String data) {
        FashionDetailFragment fashionDetailFragment = new FashionDetailFragment();
        fashionDetailFragment.setData(data);
        Bundle args = new Bundle();
        args.putString("data", data);
        fashionDetailFragment.setArguments(args);
        return fashionDetailFragment;
    }

    private void initView() {
        // Fallback for a recreated fragment: a non-null field, set by getInstance or setData,
        // takes precedence over the arguments.
        if (data == null && getArguments() != null) {
            data = getArguments().getString("data");
        }
        try {
            // If data is still null or is not valid JSON, the exception is caught below and the
            // views stay unfilled.
            JSONObject jsonObject = new JSONObject(data);
            String avatar = jsonObject.optString("avatar");
            String comment = jsonObject.optString("comment");
            String nickname = jsonObject.optString("nickname");
            pictUrl = jsonObject.optString("pictUrl");
            String expertReason = jsonObject.optString("expertReason");


            // Glide.with(this) ties the request to this fragment's lifecycle.
            Glide.with(this)
                    .load(avatar)
                    .into(ivAvatar);

            tvNick.setText(nickname);
            tvExpe.setText(expertReason);

            // pictUrl is treated as a path appended to a fixed image-host prefix, not as a full
            // URL.
            Glide.with(this)
                    .load("https://img.alicdn.com/imgextra/" + pictUrl)
                    .into(photoView);

            // Lets a long comment scroll inside its TextView instead of being cut off.
            tvComment.setMovementMethod(ScrollingMovementMethod.getInstance());

            tvComment.setText("“" + comment + "”");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
