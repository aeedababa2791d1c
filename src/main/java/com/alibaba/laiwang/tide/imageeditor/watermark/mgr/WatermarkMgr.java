/*
 * Loads the watermark catalogue from a JSON raw resource into a shared list of WatermarkModel
 * objects, and later restores their edit state. getInstance creates one instance from the first
 * Context it is given. The constructor fixes the pixel scale and calls loadBuildInWatermark, which
 * maps mids to drawables and hands the parsed array to parseWatermarkJson. That parser puts a
 * no-watermark entry first, skips mids already in the list, converts every size through
 * jsonUnit2px and builds the image, text and location widgets of each watermark. resetData and
 * resetEditedParam walk the same list, so they need a load that produced it.
 */
package com.alibaba.laiwang.tide.imageeditor.watermark.mgr;

import android.content.Context;
import android.graphics.Rect;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.laiwang.tide.imageeditor.ImageEditMgr;
import com.alibaba.laiwang.tide.imageeditor.R;
import com.alibaba.laiwang.tide.imageeditor.watermark.model.WatermarkModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 水印管理类
 */

public class WatermarkMgr {
    public static final String NO_WATERMARK_MID = "000_0"; //无水印编码
    public static final String WATERMARK_SPECIAL_MID = "000_1"; //特殊水印编码
    public static final String WATERMARK_TEXT = "text";
    public static final String WATERMARK_IMAGE = "image";
    public static final String WATERMARK_LOCATION = "location";
    //text edit
    public static final String WATERMARK_ALIGN_LEFT = "left";
    public static final String WATERMARK_ALIGN_CENTER = "center";
    public static final String WATERMARK_ALIGN_RIGHT = "right";
    public static final String WATERMARK_ALIGN_CENTER_TOP = "center_top";
    public static final String WATERMARK_ALIGN_CENTER_CENTER = "center_center";
    public static final String WATERMARK_ALIGN_CENTER_BOTTOM = "center_bottom";
    public static final String WATERMARK_ALIGN_LEFT_TOP = "left_top";
    public static final String WATERMARK_ALIGN_LEFT_CENTER = "left_center";
    public static final String WATERMARK_ALIGN_LEFT_BOTTOM = "left_bottom";
    public static final String WATERMARK_ALIGN_RIGHT_TOP = "right_top";
    public static final String WATERMARK_ALIGN_RIGHT_CENTER = "right_center";
    public static final String WATERMARK_ALIGN_RIGHT_BOTTOM = "right_bottom";
    private static final String KEY_cid = "cid";
    private static final String KEY_align = "align";
    private static final String KEY_mid = "mid";
    private static final String KEY_dragable = "dragble";     //typo
    private static final String KEY_resizeable = "resizeable";
    private static final String KEY_name = "name";
    private static final String KEY_desc = "desc";
    private static final String KEY_thumbnailURL = "thumbnailURL";
    private static final String KEY_imageURL = "imageURL";
    private static final String KEY_textSize = "textSize";
    private static final String KEY_editable = "editable";
    private static final String KEY_text = "text";
    private static final String KEY_type = "type";
    private static final String KEY_rect = "rect";
    private static final String KEY_icon = "icon";
    private static final String KEY_hash = "hash";
    private static final String KEY_markers = "markers";
    private static final String KEY_aspect = "aspect";
    private static final String KEY_resultList = "resultList";
    private static final String KEY_total = "total";
    private static final String KEY_preview = "preview";
    private static final String KEY_size = "size";
    private static final String KEY_resDetail = "resDetail";
    private static final String KEY_resUrl = "resUrl";
    private static final String KEY_ptime = "ptime";
    private static final String KEY_autoGet = "autoGet";
    private static final int TYPE_WATERMARK_PACKAGE = 2;
    private static final String KEY_widgets = "widgets";
    private static WatermarkMgr sInstance = null;
    /**
     * Device density times 0.6; jsonUnit2px multiplies every JSON size by it.
     */
    private float mScale;
    private Context mContext;
    private List<WatermarkModel> mWatermarkModelList;
    /**
     * These map a watermark mid to the drawable for its image widgets and to its list thumbnail.
     * Both are filled by initBuildInWatermarkRes before parsing starts.
     */
    private Map<String, Integer> mWatermarkBuildInRes;
    private Map<String, Integer> mWatermarkThumbnailBuildInRes;

    public WatermarkMgr(Context context) {
        mContext = context;
        // With density 3.0 the scale is 1.8, so a JSON size of 100 becomes 180 pixels.
        mScale = context.getResources().getDisplayMetrics().density * 0.6f;
        loadBuildInWatermark();
    }

    /**
     * Synchronized, so concurrent first calls build only one instance; the Context passed on any
     * later call is ignored.
     */
    public static synchronized WatermarkMgr getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WatermarkMgr(context);
        }
        return sInstance;
    }

    /**
     * 读取本地水印数据
     */
    public void loadBuildInWatermark() {
        // The resource maps must exist before parsing, since built-in entries look up their
        // drawables in them.
        initBuildInWatermarkRes();
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            // The resource is copied byte by byte into memory, then decoded by toString with the
            // platform default charset.
            inputStream = mContext.getResources().openRawResource(R.raw.watermark);
            outputStream = new ByteArrayOutputStream();
            int i;
            while ((i = inputStream.read()) != -1) {
                outputStream.write(i);
            }
            JSONArray jsonArray = JSONArray.parseArray(outputStream.toString());
            parseWatermarkJson(jsonArray, true); //true表示本地水印
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not reading succeeded.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析水印json格式
     *
     * @param isBuildIn          是否为内置水印
     */
    private void parseWatermarkJson(JSONArray watermarkJsonArray, boolean isBuildIn) {
        // The list is created once and only appended to, so repeated loads add to the same list.
        if (mWatermarkModelList == null) {
            mWatermarkModelList = new ArrayList<WatermarkModel>();
        }
        // The reset entry is appended on every call, ahead of that call's JSON entries, so after
        // one load it sits at position 0. Because its mid is then in the list, isExist skips any
        // JSON entry with the same mid.
        WatermarkModel watermarkModelForReset = new WatermarkModel();
        watermarkModelForReset.setBuildIn(true);
        watermarkModelForReset.setMid(NO_WATERMARK_MID);
        watermarkModelForReset.setThumbnailResourceId(R.drawable.watermark_thumbnail_none);
        mWatermarkModelList.add(watermarkModelForReset);
        if (watermarkJsonArray != null && watermarkJsonArray.size() > 0) {
            for (int i = 0; i < watermarkJsonArray.size(); i++) {
                JSONObject watermarkJsonObject = watermarkJsonArray.getJSONObject(i);
                if (watermarkJsonObject != null) {
                    String mid = watermarkJsonObject.getString(KEY_mid);
                    // Duplicates are judged by mid against everything already in the list, so the
                    // first occurrence wins.
                    if (!isExist(mid)) {
                        WatermarkModel watermarkModel = new WatermarkModel();
                        watermarkModel.setBuildIn(isBuildIn);
                        watermarkModel.setAlign(watermarkJsonObject.getString(KEY_align));
                        watermarkModel.setMid(mid);
                        watermarkModel.setDragable(watermarkJsonObject.getBoolean(KEY_dragable));
                        watermarkModel.setResizeable(watermarkJsonObject.getBoolean(KEY_resizeable));
                        watermarkModel.setName(watermarkJsonObject.getString(KEY_name));
                        watermarkModel.setThumbnailURL(watermarkJsonObject.getString(KEY_thumbnailURL));
                        // Built-in mids missing from the thumbnail map keep whatever thumbnail id
                        // the model starts with.
                        if (isBuildIn) {
                            Integer thumbnailResourceId = mWatermarkThumbnailBuildInRes.get(watermarkModel.getMid());
                            if (thumbnailResourceId != null) {
                                watermarkModel.setThumbnailResourceId(thumbnailResourceId);
                            }
                        }
                        // aspect holds width and height in JSON units, and the rect is saved so
                        // that resetData's restoreRect can return to it. An array of any other
                        // length leaves the rect unset.
                        JSONArray aspectJSONArray = watermarkJsonObject.getJSONArray(KEY_aspect);
                        if (aspectJSONArray != null && aspectJSONArray.size() == 2) {
                            watermarkModel.setRect(new Rect(0, 0, jsonUnit2px(aspectJSONArray.getIntValue(0)), jsonUnit2px(aspectJSONArray.getIntValue(1))));
                            watermarkModel.saveRect();
                        }
                        List<WatermarkModel.WidgetModel> widgetModelList = new ArrayList<WatermarkModel.WidgetModel>();
                        JSONArray widgetJSONArray = watermarkJsonObject.getJSONArray(KEY_widgets);
                        if (widgetJSONArray != null && widgetJSONArray.size() > 0) {
                            for (int j = 0; j < widgetJSONArray.size(); j++) {
                                JSONObject widgetJSON = widgetJSONArray.getJSONObject(j);
                                if (widgetJSON != null) {
                                    WatermarkModel.WidgetModel widgetModel = new WatermarkModel.WidgetModel();
                                    widgetModel.setType(widgetJSON.getString(KEY_type));
                                    // The type decides which keys are read. Image widgets take a
                                    // URL, a rect and an optional resource id; text and location
                                    // widgets take text, size, alignment and rect.
                                    if (WATERMARK_IMAGE.equals(widgetModel.getType())) {
                                        widgetModel.setImageURL(widgetJSON.getString(KEY_imageURL));
                                        JSONArray rectJSONArray = widgetJSON.getJSONArray(KEY_rect);
                                        if (rectJSONArray != null && rectJSONArray.size() == 4) {
                                            // rect is [left, top, width, height]. Right and bottom
                                            // are scaled from the summed edges rather than from
                                            // the width, so each edge is rounded on its own. At
                                            // scale 1.8, [10, 20, 100, 40] gives left 18, top 36,
                                            // right 198 and bottom 108.
                                            widgetModel.setRect(new Rect(
                                                            jsonUnit2px(rectJSONArray.getIntValue(0)),    //left
                                                            jsonUnit2px(rectJSONArray.getIntValue(1)),    //top
                                                            jsonUnit2px(rectJSONArray.getIntValue(0) + rectJSONArray.getIntValue(2)), //right
                                                            jsonUnit2px(rectJSONArray.getIntValue(1) + rectJSONArray.getIntValue(3))  //bottom
                                                    )
                                            );
                                        }
                                        if (isBuildIn) {
                                            // The drawable is looked up by the watermark's mid, so
                                            // every image widget of one watermark gets the same
                                            // resource. A mid present only in the thumbnail map
                                            // gets none.
                                            Integer imageResourceId = mWatermarkBuildInRes.get(watermarkModel.getMid());
                                            if (imageResourceId != null) {
                                                widgetModel.setImageResourceId(imageResourceId);
                                            }
                                        }
                                    } else if (WATERMARK_TEXT.equals(widgetModel.getType())) {
                                        widgetModel.setEditable(widgetJSON.getBoolean(KEY_editable));
                                        if (WATERMARK_SPECIAL_MID.equals(mid)) { //特殊水印，需要获取用户信息
                                            widgetModel.setText(ImageEditMgr.getInstance().getCurrentUserName());
                                        } else {
                                            widgetModel.setText(widgetJSON.getString(KEY_text));
                                        }
                                        // Each text widget's text, including the user name used
                                        // for the special mid, is passed to saveText on the
                                        // watermark.
                                        watermarkModel.saveText(widgetModel.getText());
                                        widgetModel.setTextSize(widgetJSON.getIntValue(KEY_textSize));
                                        widgetModel.setAlign(widgetJSON.getString(KEY_align));
                                        JSONArray rectJSONArray = widgetJSON.getJSONArray(KEY_rect);
                                        if (rectJSONArray != null && rectJSONArray.size() == 4) {
                                            widgetModel.setRect(new Rect(
                                                            jsonUnit2px(rectJSONArray.getIntValue(0)),    //left
                                                            jsonUnit2px(rectJSONArray.getIntValue(1)),    //top
                                                            jsonUnit2px(rectJSONArray.getIntValue(0) + rectJSONArray.getIntValue(2)), //right
                                                            jsonUnit2px(rectJSONArray.getIntValue(1) + rectJSONArray.getIntValue(3))  //bottom
                                                    )
                                            );
                                        }
                                    } else if (WATERMARK_LOCATION.equals(widgetModel.getType())) {
                                        // Location widgets read text, size, alignment and rect
                                        // like text widgets but never set editable.
                                        widgetModel.setText(widgetJSON.getString(KEY_text));
                                        widgetModel.setTextSize(widgetJSON.getIntValue(KEY_textSize));
                                        widgetModel.setAlign(widgetJSON.getString(KEY_align));
                                        JSONArray rectJSONArray = widgetJSON.getJSONArray(KEY_rect);
                                        if (rectJSONArray != null && rectJSONArray.size() == 4) {
                                            widgetModel.setRect(new Rect(
                                                            jsonUnit2px(rectJSONArray.getIntValue(0)),    //left
                                                            jsonUnit2px(rectJSONArray.getIntValue(1)),    //top
                                                            jsonUnit2px(rectJSONArray.getIntValue(0) + rectJSONArray.getIntValue(2)), //right
                                                            jsonUnit2px(rectJSONArray.getIntValue(1) + rectJSONArray.getIntValue(3))  //bottom
                                                    )
                                            );
                                        }
                                    }
                                    // A widget of an unknown type is still added, with only its
                                    // type set.
                                    widgetModelList.add(widgetModel);
                                }
                            }
                            // A watermark is added only when its widgets array is non-empty.
                            // Entries without widgets are dropped, and since their mid never
                            // enters the list, a later entry with that mid is still accepted.
                            watermarkModel.setWidgets(widgetModelList);
                            mWatermarkModelList.add(watermarkModel);
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan; a null mid never matches, so entries without a mid are never treated as
     * duplicates.
     */
    private boolean isExist(String mid) {
        boolean isExist = false;
        for (WatermarkModel watermarkModel : mWatermarkModelList) {
            if (watermarkModel != null && mid != null) {
                if (mid.equals(watermarkModel.getMid())) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    private void initBuildInWatermarkRes() {
        // Both maps are rebuilt on every load, replacing the previous ones.
        mWatermarkBuildInRes = new HashMap<String, Integer>();
        mWatermarkBuildInRes.put(WATERMARK_SPECIAL_MID, R.drawable.watermark_special);
        mWatermarkBuildInRes.put("001_2", R.drawable.watermark_2);
        mWatermarkBuildInRes.put("001_3", R.drawable.watermark_3);
        mWatermarkBuildInRes.put("001_4", R.drawable.watermark_4);
        mWatermarkBuildInRes.put("001_5", R.drawable.watermark_5);

        mWatermarkThumbnailBuildInRes = new HashMap<String, Integer>();
        mWatermarkThumbnailBuildInRes.put(WATERMARK_SPECIAL_MID, R.drawable.watermark_thumbnail_special);
        mWatermarkThumbnailBuildInRes.put("001_1", R.drawable.watermark_thumbnail_1);
        mWatermarkThumbnailBuildInRes.put("001_2", R.drawable.watermark_thumbnail_2);
        mWatermarkThumbnailBuildInRes.put("001_3", R.drawable.watermark_thumbnail_3);
        mWatermarkThumbnailBuildInRes.put("001_4", R.drawable.watermark_thumbnail_4);
        mWatermarkThumbnailBuildInRes.put("001_5", R.drawable.watermark_thumbnail_5);
    }

    /**
     * Returns the live list rather than a copy, so changes by a caller are seen by resetData and
     * by later parsing.
     */
    public List<WatermarkModel> getWatermarkModelList() {
        return mWatermarkModelList;
    }

    /**
     * 重置判断是否需要更新
     */
    public void resetEditedParam() {
        // Clears the edited flag on each model; the list must already have been created by a load.
        for (WatermarkModel watermarkModel : mWatermarkModelList) {
            watermarkModel.setEdited(false);
        }
    }

    /**
     * 还原所有水印的Model数据
     */
    public void resetData() {
        // Restores each model's saved rect and text, shows its location again and clears its
        // edited flag. Null models are skipped.
        for (WatermarkModel watermarkModel : mWatermarkModelList) {
            if (watermarkModel != null) {
                watermarkModel.restoreRect();
                watermarkModel.restoreText();
                watermarkModel.setShowLocation(true);
                watermarkModel.setEdited(false);
            }
        }
    }

    /**
     * 将json中的单位转化为设备像素
     */
    private int jsonUnit2px(float dpValue) {
        // Adding 0.5 before truncation rounds non-negative results to the nearest pixel: 7 at
        // scale 1.8 is 12.6, plus 0.5 is 13.1, which gives 13.
        return (int) (dpValue * mScale + 0.5f);
    }
}
