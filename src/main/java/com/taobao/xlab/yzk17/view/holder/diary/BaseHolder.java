package com.taobao.xlab.yzk17.view.holder.diary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.xlab.yzk17.view.holder.BaseModuleHodler;

import java.util.Map;

/**
 * Base for diary holders: keeps the row's root view and the data map passed to fill.
 */
public class BaseHolder{
    protected Map<String,String> diaryMap;
    protected View view;


    public void fill(Map<String,String> diaryMap){
        this.diaryMap = diaryMap;
    }

    public void addSubviewById(ViewGroup parent,int id,BaseModuleHodler subHolder){
        LayoutInflater inflater=LayoutInflater.from(view.getContext());
        // Inflate without attaching, so the tag and init land on the inflated item,
        // then add that item to the parent.
        View itemLayout=inflater.inflate(id,parent,false);
        parent.addView(itemLayout);
        subHolder.init(itemLayout);
        itemLayout.setTag(subHolder);
    }


}
