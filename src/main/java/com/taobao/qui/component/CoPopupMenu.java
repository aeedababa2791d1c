/*
 * Shows a dropdown popup of text items stacked vertically, with a background chosen by direction.
 * Items are kept as id/title records in a list; adding, removing and setMenus only edit that list
 * and mark it dirty. The item views are rebuilt lazily when show runs. Clicking an item dismisses
 * the popup and passes its id and title to the listener. Calling show while the popup is visible
 * dismisses it instead.
 */
package com.taobao.qui.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taobao.qui.QUI;
import com.taobao.qui.R;
import com.taobao.qui.cell.CeDivider;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class CoPopupMenu extends PopupWindow implements View.OnClickListener
{
    /**
     * The direction selects both the background drawable and whether show displays anything; other
     * values get no background and are never shown.
     */
    public static final int DIR_RIGHT_DOWN = 1;
    public static final int DIR_LEFT_DOWN = 2;

    /**
     * Item height and horizontal padding are in dp and converted to pixels in the constructor.
     */
    public static final int DEF_ITEM_HEIGHT = 40;
    public static final int DEF_ITEM_PADDING = 13;
    public static final float DEF_TEXT_SIZE = 14f;
    public static final int DEF_TEXT_COLOR = Color.WHITE;
    /**
     * Holds the menu data; the views follow list order, with the first item at the top.
     */
    private ArrayList<Item> menuItems = new ArrayList<Item>(5);
    private OnSelectMenuListener listener;
    private LinearLayout rootView;
    private int itemHeight;
    private int padding;
    private Context context;
    int mDirection;
    /**
     * Set on every list change; buildContentView rebuilds only when it is true, so showing again
     * without changes reuses the existing views.
     */
    boolean invalidate = false;

    public CoPopupMenu(Context context, int direction)
    {
        this(context, direction, null);
    }

    /**
     * 构造器
     *
     * @param context
     */
    public CoPopupMenu(Context context, int direction, OnSelectMenuListener listener)
    {
        super(context);
        this.listener = listener;
        this.context = context;
        this.mDirection = direction;
        itemHeight = QUI.dp2px(context, DEF_ITEM_HEIGHT);
        padding = QUI.dp2px(context, DEF_ITEM_PADDING);
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.qui_popup_menu, null);
        switch (mDirection)
        {
            case DIR_RIGHT_DOWN:
                rootView.setBackgroundResource(R.drawable.qui_popup_menu_right_down);
                break;
            case DIR_LEFT_DOWN:
                rootView.setBackgroundResource(R.drawable.qui_popup_menu_left_down);
                break;
        }
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        setFocusable(true);
        setTouchable(true);
    }

    public void setOnSelectMenuListener(OnSelectMenuListener l)
    {
        this.listener = l;
    }

    /**
     * onClick(View view)
     *
     * @return no result
     * @Arguments View view
     * @Description 触发回调事件
     */
    @Override
    public void onClick(View view)
    {
        // The tag was set to the item when its view was built. Without a listener a click neither
        // dismisses nor reports.
        Item item = (Item) view.getTag();
        if (listener != null && item != null)
        {
            dismiss();
            listener.onSelectMenu(item.itemId, item.title);
        }
    }

    /**
     * addMenu(Item item, boolean topDivider)
     *
     * @return no result
     * @Arguments Item item, boolean topDivider
     * @Description 添加菜单
     */
    private void addMenu(Item item, boolean topDivider)
    {
        if (item != null)
        {
            if (topDivider)
            {
                // A 1-pixel, full-width divider separates items; buildContentView requests it for
                // every item except the first.
                CeDivider divider = new CeDivider(context);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                divider.setLayoutParams(lp);
                rootView.addView(divider);
            }
            TextView menu = new TextView(context);
            // Width wraps the text while height is fixed at itemHeight, so every row is the same
            // height.
            ViewGroup.LayoutParams lp = new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        itemHeight);
            menu.setLayoutParams(lp);
            menu.setPadding(padding, 0, padding, 0);
            menu.setGravity(Gravity.CENTER);
            menu.setTextSize(DEF_TEXT_SIZE);
            menu.setTextColor(DEF_TEXT_COLOR);
            menu.setText(item.title);
            menu.setTag(item);
            menu.setOnClickListener(this);
            rootView.addView(menu);
        }
    }

    /**
     * buildContentView()
     *
     * @return no result
     * @Arguments no arguments
     * @Description 创建内容视图
     */
    private void buildContentView()
    {
        if (invalidate)
        {
            invalidate = false;
            // The whole view list is discarded and rebuilt from menuItems, with dividers placed by
            // position.
            rootView.removeAllViews();
            int i = 0;
            for (Item item : menuItems)
            {
                addMenu(item, i > 0);
                i++;
            }
        }
    }

    /**
     * setMenus(String[] items)
     *
     * @return no result
     * @Arguments String[] items
     * @Description 设置菜单
     */
    public void setMenus(String[] items)
    {
        if (items != null)
        {
            // Replaces all items; a null array leaves the menu unchanged, while an empty one
            // clears it.
            this.menuItems.clear();
            addMenus(items);
        }
    }

    /**
     * addMenu(int itemId,String title)
     *
     * @return no result
     * @Arguments int itemId,String title
     * @Description 添加菜单
     */
    public void addMenu(int itemId, String title)
    {
        Item item = new Item();
        item.itemId = itemId;
        item.title = title;
        menuItems.add(item);
        invalidate = true;
    }

    /**
     * addMenu(String title)
     *
     * @return no result
     * @Arguments String title
     * @Description 添加菜单
     */
    public void addMenu(String title)
    {
        Item item = new Item();
        // The id is the list size at the time of adding; with no removals, the third item added
        // gets id 2.
        item.itemId = menuItems.size();
        item.title = title;
        menuItems.add(item);
        invalidate = true;
    }

    /**
     * addMenus(String[] items)
     *
     * @return no result
     * @Arguments String[] items
     * @Description 添加菜单
     */
    public void addMenus(String[] items)
    {
        if (items != null && items.length > 0)
        {
            for (int i = 0; i < items.length; i++)
            {
                // Ids equal array positions, so setMenus with "A" and "B" gives ids 0 and 1.
                addMenu(i, items[i]);
            }
        }
    }

    /**
     * removeMenu(int itemId)
     *
     * @return no result
     * @Arguments int itemId
     * @Description 移除选中项
     */
    public void removeMenu(int itemId)
    {
        // Only the first item with a matching id is removed; an unknown id leaves both the list
        // and the dirty flag untouched.
        for (int i = 0; i < menuItems.size(); i++)
        {
            if (menuItems.get(i).itemId == itemId)
            {
                invalidate = true;
                menuItems.remove(i);
                break;
            }
        }
    }

    /**
     * removeMenu(String title)
     *
     * @return no result
     * @Arguments String title
     * @Description 移除菜单
     */
    public void removeMenu(String title)
    {
        for (int i = 0; i < menuItems.size(); i++)
        {
            // TextUtils.equals also matches two null titles.
            if (TextUtils.equals(title, menuItems.get(i).title))
            {
                invalidate = true;
                menuItems.remove(i);
                break;
            }
        }
    }

    /**
     * show(View anchor)
     *
     * @return no result
     * @Arguments View anchor
     * @Description 显示菜单
     */
    public void show(final View anchor)
    {
        show(anchor, 0, 0);
    }

    /**
     * show(View anchor, int xOff, int yOff)
     *
     * @return no result
     * @Arguments View anchor, int xOff, int yOff
     * @Description 显示菜单
     */
    public void show(final View anchor, int xOff, int yOff)
    {
        if (isShowing())
        {
            dismiss();
        }
        else
        {
            try
            {
                // An empty list only logs a warning, and the popup stays hidden.
                if (menuItems.size() == 0)
                {
                    Log.w("PopupMenu", "no menuItems to display.");
                }
                else
                {
                    buildContentView();
                    switch (mDirection)
                    {
                        // Both directions drop below the anchor, offset by xOff and yOff; the
                        // direction only changes the background.
                        case DIR_LEFT_DOWN:
                        case DIR_RIGHT_DOWN:
                            showAsDropDown(anchor, xOff, yOff);
                            break;
                    }
                }
            }
            catch (Exception e)
            {
                Log.e("Popmenu", e.getMessage(), e);
            }
        }
    }

    /**
     * destroy()
     *
     * @return no result
     * @Arguments no arguments
     * @Description 销毁菜单，释放context引用并清空菜单项
     */
    public void destroy()
    {
        if (isShowing())
        {
            dismiss();
        }
        // The list is cleared without setting the dirty flag, so views built earlier stay in the
        // root view.
        this.context = null;
        this.menuItems.clear();
    }

    /**
     * OnSelectMenuListener 回调接口
     */
    public interface OnSelectMenuListener
    {
        /**
         * Receives the item's id and title after the popup has been dismissed.
         */
        void onSelectMenu(int itemId, String title);
    }


    /**
     * 菜单
     */
    private class Item
    {
        /**
         * Either the caller's id or, for title-only adds, the list size at the time of adding.
         */
        int itemId;
        String title;
    }
}
