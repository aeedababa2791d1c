// Stand-in for the UI kit's title bar action: an item of the title bar with its view, place,
// visibility, colour and click listener.
package com.taobao.qui.component.titlebar;

import android.content.Context;
import android.view.View;

public abstract class Action {
    int location;
    boolean visible = true;

    public abstract View getView();

    public abstract void setEnabled(boolean enable);

    protected abstract View buildContentView(Context context);

    protected abstract void setVisible(boolean visible);

    public abstract void setActionListener(View.OnClickListener listener);

    public void setTextColor(int color) {
    }

    public int getLocation() {
        return location;
    }
}
