/*
 * Fills the channel tab from a presenter. initView finds the two containers and attaches a
 * ChannelPresenter to this view, loadData asks it to load, and the presenter answers through
 * renderChannel or dealError. renderChannel rebuilds both containers from the loaded data on every
 * call. Clicks open activities through IRouter, with extras taken from the channel or picture the
 * view was built from. onDestroy detaches the view so later presenter answers have nowhere to go.
 */
package com.taobao.xlab.yzk17.mvp.view.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.base.BaseFragment;
import com.taobao.xlab.yzk17.mvp.entity.channel.ChannelHomeVo;
import com.taobao.xlab.yzk17.mvp.entity.channel.ChannelPicVo;
import com.taobao.xlab.yzk17.mvp.entity.channel.ChannelVo;
import com.taobao.xlab.yzk17.mvp.presenter.home.ChannelContact;
import com.taobao.xlab.yzk17.mvp.presenter.home.ChannelPresenter;
import com.taobao.xlab.yzk17.mvp.util.IRouter;
import com.taobao.xlab.yzk17.mvp.view.channel.ChannelDetailActivity;
import com.taobao.xlab.yzk17.mvp.view.channel.DryPostActivity;

/**
 * The channel tab: the avatars of active users and one row per channel. A channel opens its post
 * feed; the tips channel (id -1) shows pictures, each opening the tips posts of its category and
 * tag.
 */
public class ChannelFragment extends BaseFragment implements ChannelContact.View {

    private LinearLayout llAvatars;
    private LinearLayout llChannels;

    private ChannelContact.Presenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_channel;
    }

    @Override
    protected void initView() {
        llAvatars = (LinearLayout) mView.findViewById(R.id.llAvatars);
        llChannels = (LinearLayout) mView.findViewById(R.id.llChannels);
        // The presenter gets the hosting activity as its context, and takeView links it to this
        // fragment; loadData and onDestroy both rely on this link.
        presenter = new ChannelPresenter(mActivity);
        presenter.takeView(this);
    }

    @Override
    protected void loadData() {
        presenter.loadChannel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is only assigned in initView, so it is still null if the fragment is destroyed
        // before its views were set up.
        if (presenter != null) {
            presenter.dropView();
        }
    }

    @Override
    public void dealError(String message) {
        // Shows the presenter's message as given, in a short toast.
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void renderChannel(ChannelHomeVo channelHomeVo) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Clearing first makes a second render replace the avatars and rows rather than append to
        // them.
        llAvatars.removeAllViews();
        for (String avatar : channelHomeVo.getAvatarList()) {
            // Inflating with the parent but attachToRoot false gives the view the container's
            // layout params; addView attaches it afterwards.
            ImageView imgView = (ImageView) inflater.inflate(R.layout.home_channel_avatar, llAvatars, false);
            Glide.with(mActivity).load(avatar).into(imgView);
            llAvatars.addView(imgView);
        }
        llChannels.removeAllViews();
        // channelVo is final so the click listeners below can capture it.
        for (final ChannelVo channelVo : channelHomeVo.getChannelList()) {
            View item = inflater.inflate(R.layout.home_channel_item, llChannels, false);
            Glide.with(mActivity).load(channelVo.getIcon()).into((ImageView) item.findViewById(R.id.imgViewIcon));
            ((TextView) item.findViewById(R.id.txtViewName)).setText(channelVo.getName());
            ((TextView) item.findViewById(R.id.txtViewRemark)).setText(channelVo.getRemark());
            LinearLayout llPics = (LinearLayout) item.findViewById(R.id.llPics);
            // Each picture is inflated into the llPics of its own row.
            for (final ChannelPicVo channelPicVo : channelVo.getPicUrlList()) {
                ImageView imgView = (ImageView) inflater.inflate(R.layout.home_channel_pic, llPics, false);
                Glide.with(mActivity).load(channelPicVo.getPicUrl()).into(imgView);
                // Only pictures of the tips channel (id -1) get a listener; each opens
                // DryPostActivity with that picture's category and tag.
                if (channelVo.getId() == -1) {
                    imgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IRouter.init(mActivity, DryPostActivity.class)
                                    .put(DryPostActivity.INTENT_CATEGORY, channelPicVo.getCategory())
                                    .put(DryPostActivity.INTENT_TAG, channelPicVo.getTag())
                                    .navigate();
                        }
                    });
                }
                llPics.addView(imgView);
            }
            // Every other channel makes the whole row clickable, opening ChannelDetailActivity
            // with its id and name; its pictures have no listener of their own.
            if (channelVo.getId() != -1) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IRouter.init(mActivity, ChannelDetailActivity.class)
                                .put(ChannelDetailActivity.INTENT_CHANNEL_ID, channelVo.getId())
                                .put(ChannelDetailActivity.INTENT_CHANNEL_NAME, channelVo.getName())
                                .navigate();
                    }
                });
            }
            llChannels.addView(item);
        }
    }
}
