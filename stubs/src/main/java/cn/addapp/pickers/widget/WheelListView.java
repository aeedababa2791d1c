// Stand-in for cn.addapp.pickers.widget.WheelListView: a list of text items, the selected one in
// its own colour and kept near the middle (offset rows above it); tapping an item, or letting a
// scroll stop, selects the item nearest the middle and tells the listener.
package cn.addapp.pickers.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;

public class WheelListView extends ListView {

    public interface OnWheelChangeListener {
        void onItemSelected(boolean isUserScroll, int index, String item);
    }

    private String[] items = {};
    private int selected;
    private int selectedColor = Color.BLACK;
    private int unselectedColor = Color.GRAY;
    private int textSizeSp = 16;
    private int offset = 1;
    private OnWheelChangeListener listener;

    public WheelListView(Context context) {
        this(context, null);
    }

    public WheelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position, true);
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    int middle = pointToPosition(getWidth() / 2, getHeight() / 2);
                    if (middle != INVALID_POSITION && middle != selected) {
                        select(middle, true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    public void setItems(String[] items, int selectedIndex) {
        this.items = items;
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                tv.setTextColor(position == selected ? selectedColor : unselectedColor);
                return tv;
            }
        });
        select(selectedIndex, false);
    }

    public void setSelectedTextColor(int color) {
        selectedColor = color;
        invalidateViews();
    }

    public void setUnSelectedTextColor(int color) {
        unselectedColor = color;
        invalidateViews();
    }

    public void setTextSize(int sizeSp) {
        textSizeSp = sizeSp;
        invalidateViews();
    }

    /** Rows shown above the selected one. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLineConfig(LineConfig config) {
        int inset = (int) (getResources().getDisplayMetrics().widthPixels * config.getRatio());
        setDivider(new InsetDrawable(new ColorDrawable(config.getColor()), inset, 0, inset, 0));
        setDividerHeight(1);
        setVerticalFadingEdgeEnabled(config.isShadowVisible());
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    private void select(int index, boolean byUser) {
        if (index < 0 || index >= items.length) {
            return;
        }
        selected = index;
        invalidateViews();
        setSelection(Math.max(0, index - offset));
        if (listener != null) {
            listener.onItemSelected(byUser, index, items[index]);
        }
    }
}
