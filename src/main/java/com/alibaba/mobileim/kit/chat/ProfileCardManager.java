/*
 * Builds and fills the chat row for a profile-card message. handleProfileCardView reuses the given
 * row or inflates a new one through createProfileCardView, then copies the avatar, display name
 * and user id from the message into the row's ViewHolder.
 */
package com.alibaba.mobileim.kit.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.mobileim.channel.message.profilecard.IProfileCardPackerMessage;
import com.alibaba.mobileim.channel.util.AccountUtils;
import com.alibaba.mobileim.fundamental.widget.WXNetworkImageView;
import com.alibaba.mobileim.kit.contact.ContactHeadParser;
import com.alibaba.sdk.android.R;

public class ProfileCardManager {
	
	private Context mContext;
	private ContactHeadParser mContactHeadParser;

	public ProfileCardManager(Context mContext, ContactHeadParser headHelper) {
		this.mContext = mContext;
		this.mContactHeadParser = headHelper;
	}
	
	/**
	 * A non-null convertView must carry a ViewHolder tag, as rows made by createProfileCardView
	 * do, or the cast and field access fail.
	 */
	public View handleProfileCardView(View convertView, IProfileCardPackerMessage msg) {
		View chatView = null;
		if (convertView == null) {
			chatView = createProfileCardView();
		} else {
			chatView = convertView;
		}
		ViewHolder holder = (ViewHolder) chatView.getTag();
		String profileCardAvatarUrl = msg.getProfileCardAvatarUrl();
		setImageView(holder.head, profileCardAvatarUrl);
		
		String str = msg.getProfileCardShowName();
		holder.name.setText(str);
		
		// The user id is shortened by AccountUtils before it is shown after the fixed label.
		holder.account.setText("账号：" + AccountUtils.getShortUserID(msg.getProfileCardUserId()));

		return chatView;
	}
	
	private View createProfileCardView() {
		ViewHolder holder = new ViewHolder();
		View view = View.inflate(mContext, R.layout.aliwx_chatting_detail_profilecard_item,
				null);
		holder.head = (WXNetworkImageView) view
				.findViewById(R.id.profile_card_head);
		holder.name = (TextView) view.findViewById(R.id.profile_card_name);
		holder.account = (TextView) view.findViewById(R.id.profile_card_account);
		// The holder is stored as the tag so reused rows skip the findViewById lookups.
		view.setTag(holder);
		return view;
	}
	
	public class ViewHolder {
		WXNetworkImageView head;
		TextView name;
		TextView account;
	}
	
	/**
	 * A null or empty url sets the default tribe head drawable and then passes an empty url to the
	 * view.
	 */
	private void setImageView(WXNetworkImageView imageView, String url) {
		if(!TextUtils.isEmpty(url)) {
			imageView.setIMImageUrl(url);
		}else {
			imageView.setDefaultImageResId(R.drawable.aliwx_tribe_head_default);
			imageView.setIMImageUrl("");
		}
	}

}
