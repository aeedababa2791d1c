// Stand-in for the AliUser SDK's account drop-down (com.ali.user.mobile.login.ui.adapter.LoginHistoryAdapter):
// one row per remembered account, its masked name in a view with id "name" tagged with the account.
package com.ali.user.mobile.login.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.utils.AccountUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginHistoryAdapter<T extends HistoryAccount> extends BaseAdapter implements Filterable {
    private final Context context;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;
    private List<T> all;
    private List<T> shown = new ArrayList<>();

    public LoginHistoryAdapter(Context context, View.OnClickListener clickListener,
                               View.OnLongClickListener longClickListener, List<T> accounts) {
        this.context = context;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        afterDeleteHistory(accounts);
    }

    public void afterDeleteHistory(List<T> accounts) {
        all = accounts == null ? new ArrayList<T>() : accounts;
        shown = new ArrayList<>(all);
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public T getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        name.setId(R.id.name);
        name.setPadding(24, 24, 24, 24);
        name.setText(AccountUtil.hideAccount(getItem(position).userInputName));
        name.setTag(getItem(position));
        name.setOnClickListener(clickListener);
        name.setOnLongClickListener(longClickListener);
        return name;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                List<T> matches = new ArrayList<>();
                for (T account : all) {
                    if (prefix == null || (account.userInputName != null
                            && account.userInputName.startsWith(prefix.toString()))) {
                        matches.add(account);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence prefix, FilterResults results) {
                shown = (List<T>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object result) {
                return ((HistoryAccount) result).userInputName;
            }
        };
    }
}
