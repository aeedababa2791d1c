/*
 * RecyclerView adapter whose items are JSON strings that each carry a pictUrl. replaceAll swaps
 * the whole list and redraws. onCreateViewHolder makes a square ImageView sized from the column
 * count. onBindViewHolder parses the item, loads its picture with Glide, and sets a click listener
 * that starts the detail screen with the full list and the tapped item as extras.
 */
package com.taobao.xlab.yzk17.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taobao.xlab.yzk17.activity.HangjiaFashionDetailActivity;
import com.taobao.xlab.yzk17.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Square pictures of the fashion comments, a grid of the given number of columns; a tap opens the
 * comments in HangjiaFashionDetailActivity at the tapped one.
 */
public class HangjiaFashionAdapter extends RecyclerView.Adapter<HangjiaFashionAdapter.PicHolder> {
    private Context context;
    /**
     * Must be above zero, since the cell width is divided by it.
     */
    private int columns;
    /**
     * Owned by the adapter: replaceAll copies elements into it, so later changes to the caller's
     * list do not reach the grid.
     */
    private ArrayList<String> list = new ArrayList<>();

    public HangjiaFashionAdapter(Context context, int columns) {
        this.context = context;
        this.columns = columns;
    }

    /**
     * data must not be null, since addAll throws on null; an empty list clears the grid.
     */
    public void replaceAll(List<String> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same cell size FashionHolder uses for the grid's height: (screen - 55dp) / columns.
        int size = (CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 55)) / columns;
        // If 55dp comes to 165 px on a 1080 px screen with 3 columns, each cell is (1080 - 165) /
        // 3 = 305 px square.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new PicHolder(imageView);
    }

    @Override
    public void onBindViewHolder(PicHolder holder, int position) {
        final String data = list.get(position);
        // Stays empty when the item is not valid JSON; optString also gives an empty string when
        // pictUrl is missing.
        String pictUrl = "";
        try {
            pictUrl = new JSONObject(data).optString("pictUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // pictUrl is a path on the image host, as FashionDetailFragment loads it.
        Glide.with(context).load("https://img.alicdn.com/imgextra/" + pictUrl).into((ImageView) holder.itemView);
        // The listener is set again on every bind, so a recycled cell opens the item it now shows,
        // captured in data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HangjiaFashionDetailActivity.class);
                // The flag lets startActivity work even when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putStringArrayListExtra("dataList", list);
                intent.putExtra("data", data);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        PicHolder(View itemView) {
            super(itemView);
        }
    }
}
