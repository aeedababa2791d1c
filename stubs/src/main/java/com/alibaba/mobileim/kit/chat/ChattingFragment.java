// Stand-in for the IM SDK's chat page: the title, the conversation's messages and a reply bar,
// shaped by the app's chat UI and operation advices (IMChattingPageUI, IMChattingPageOperateion)
// where the app binds them. Opening the page marks the conversation read.
package com.alibaba.mobileim.kit.chat;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceObjectInitUtil;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.alibaba.mobileim.ui.common.clipboard.ClipboardEditText;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.alibaba.mobileim.utility.UserContext;
import com.alibaba.sdk.android.R;

import java.util.ArrayList;
import java.util.List;

public class ChattingFragment extends Fragment {
    private static final Object TEXT_ROW = new Object();

    private YWIMKit mKit;
    private YWConversation mConversation;
    private IMChattingPageUI mUI;
    private IMChattingPageOperateion mOperation;
    private ClipboardEditText mInput;
    private List<YWMessage> mMessages = new ArrayList<YWMessage>();
    private final MessageAdapter mAdapter = new MessageAdapter();
    private final YWContactHeadLoadHelper mHeadLoadHelper = new YWContactHeadLoadHelper();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };
    private final IYWMessageListener mMessageListener = new IYWMessageListener() {
        @Override
        public void onItemComing() {
            mHandler.post(mRefresh);
        }

        @Override
        public void onItemUpdated() {
            mHandler.post(mRefresh);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        UserContext userContext = args.getParcelable("user_context");
        mKit = YWAPI.getIMKitInstance(userContext.getShortUserId(), userContext.getAppkey());
        mConversation = mKit.getConversationService().getConversationByUserId(args.getString("extraUserId"), args.getString("extraAppKey"));
        mUI = (IMChattingPageUI) AdviceObjectInitUtil.initAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, null);
        if (mUI == null) {
            mUI = new IMChattingPageUI(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT);
        }
        mOperation = (IMChattingPageOperateion) AdviceObjectInitUtil.initAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, null);
        if (mOperation == null) {
            mOperation = new IMChattingPageOperateion(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT);
        }
        mUI.init(this, mConversation);
        mUI.onStart(this, getActivity().getIntent(), null);

        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (mUI.getChattingBackgroundResId() != 0) {
            root.setBackgroundResource(mUI.getChattingBackgroundResId());
        }
        if (!mUI.needHideTitleView(this, mConversation)) {
            View title = mUI.getCustomTitleView(this, context, inflater, mConversation);
            if (title == null) {
                IYWContact contact = ((YWP2PConversationBody) mConversation.getConversationBody()).getContact();
                String name = mKit.getContactService().getContactProfileInfo(contact.getUserId(), contact.getAppKey()).getShowName();
                TextView text = new TextView(context);
                text.setText(TextUtils.isEmpty(name) ? contact.getUserId() : name);
                title = text;
            }
            root.addView(title);
        }
        ListView list = new ListView(context);
        list.setId(R.id.chat_list);
        list.setAdapter(mAdapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (!mUI.needHideChattingReplyBar(mConversation)) {
            LinearLayout bar = new LinearLayout(context);
            FrameLayout inputBox = new FrameLayout(context);
            mInput = new ClipboardEditText(context);
            mInput.setId(R.id.chat_inputtext);
            inputBox.addView(mInput);
            bar.addView(inputBox, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button send = new Button(context);
            send.setId(R.id.chat_send);
            send.setText(R.string.aliwx_send);
            if (mUI.getSendButtonBgId() != 0) {
                send.setBackgroundResource(mUI.getSendButtonBgId());
            }
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    send();
                }
            });
            bar.addView(send);
            root.addView(bar);
            List<YWInputViewPlugin> plugins = new ArrayList<YWInputViewPlugin>();
            plugins.add(new YWInputViewPlugin(1, inputBox));
            mUI.adjustCustomInputViewPlugins(this, mConversation, plugins);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        mConversation.getMessageLoader().addMessageListener(mMessageListener);
        mKit.setTopConversationId(mConversation.getConversationId());
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        mConversation.getMessageLoader().removeMessageListener(mMessageListener);
        mKit.setTopConversationId(null);
    }

    /** An empty or blank message is not sent. */
    private void send() {
        String content = mInput.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        if (!mOperation.onSendButtonClick(this, mConversation, content)) {
            mConversation.getMessageSender().sendMessage(YWMessageChannel.createTextMessage(content), 120, null);
        }
        mInput.setText("");
    }

    private void refresh() {
        mMessages = mConversation.getMessageLoader().loadMessage(Integer.MAX_VALUE, null);
        if (isResumed()) {
            mConversation.markReaded();
        }
        mAdapter.notifyDataSetChanged();
    }

    private boolean isSelf(YWMessage message) {
        return TextUtils.equals(message.getAuthorUserId(), mKit.getIMCore().getLoginUserId());
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public YWMessage getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getMsgId();
        }

        @Override
        public int getViewTypeCount() {
            return 1 + Math.max(0, mOperation.getCustomViewTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            int type = customType(getItem(position));
            return type >= 0 && type + 1 < getViewTypeCount() ? type + 1 : 0;
        }

        private int customType(YWMessage message) {
            return message.getSubType() == 66 || message.getSubType() == 17 ? mOperation.getCustomViewType(message) : -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final YWMessage message = getItem(position);
            int type = customType(message);
            if (type >= 0) {
                View custom = mOperation.getCustomView(ChattingFragment.this, message, convertView, type, mHeadLoadHelper);
                if (custom != null) {
                    return custom;
                }
            }
            Context context = parent.getContext();
            RelativeLayout row;
            TextView text;
            if (convertView != null && convertView.getTag() == TEXT_ROW) {
                row = (RelativeLayout) convertView;
                text = (TextView) row.getChildAt(0);
            } else {
                row = new RelativeLayout(context);
                row.setTag(TEXT_ROW);
                text = new TextView(context);
                row.addView(text);
            }
            boolean self = isSelf(message);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(self ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
            text.setLayoutParams(lp);
            String content = message.getSubType() == 0 ? message.getContent() : message.getMessageBody().getSummary();
            text.setText(IMSmilyCache.getInstance().getSmilySpan(context, content == null ? "" : content, (int) text.getTextSize(), true));
            int background = mUI.getMsgBackgroundResId(mConversation, message, self);
            text.setBackgroundResource(background > 0 ? background : 0);
            int color = mUI.getCustomTextColor(mConversation, self, 1);
            if (color != 0) {
                text.setTextColor(context.getResources().getColor(color));
            }
            text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mOperation.onMessageLongClick(ChattingFragment.this, message);
                }
            });
            if (self) {
                mUI.modifyRightItemParentViewAfterSetValue(message, row, ChattingFragment.this, mConversation);
            } else {
                mUI.modifyLeftItemParentViewAfterSetValue(message, row, ChattingFragment.this, mConversation);
            }
            return row;
        }
    }
}
