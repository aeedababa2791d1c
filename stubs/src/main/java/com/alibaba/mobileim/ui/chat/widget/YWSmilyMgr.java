// Stand-in for the IM SDK's smiley registry: the sets the chat input and message text use.
package com.alibaba.mobileim.ui.chat.widget;

import com.alibaba.mobileim.fundamental.model.YWIMSmiley;

import java.util.ArrayList;
import java.util.List;

public class YWSmilyMgr {
    private static final List<YWIMSmiley> sSmileys = new ArrayList<YWIMSmiley>();
    private static boolean sShowDefault = true;
    private static final int[] sSizes = new int[2];

    public static synchronized void addNewSmiley(YWIMSmiley smiley) {
        sSmileys.add(smiley);
    }

    public static synchronized List<YWIMSmiley> getSmileys() {
        return new ArrayList<YWIMSmiley>(sSmileys);
    }

    public static void hideDefaultSmiley() {
        sShowDefault = false;
    }

    public static void addDefaultSmiley() {
        sShowDefault = true;
    }

    public static void setSmileySize(int type, int size) {
        if (type >= 0 && type < sSizes.length) {
            sSizes[type] = size;
        }
    }

    public static void setSmileyIndicatorRes(YWIMSmiley smiley, int resId) {
        smiley.setIndicatorIconResId(resId);
    }
}
