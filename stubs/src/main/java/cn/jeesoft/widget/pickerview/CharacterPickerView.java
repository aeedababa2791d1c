// Stand-in for cn.jeesoft.widget.pickerview.CharacterPickerView: one to three side-by-side lists
// of text; the second list shows the entries under the first's pick, the third those under the
// first two. A tap picks an entry and tells the listener all picks.
package cn.jeesoft.widget.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;

public class CharacterPickerView extends LinearLayout {

    private final ListView[] columns = new ListView[3];
    private final int[] picks = new int[3];
    private List<String> level1 = Collections.emptyList();
    private List<List<String>> level2;
    private List<List<List<String>>> level3;
    private OnOptionChangedListener listener;

    public CharacterPickerView(Context context) {
        this(context, null);
    }

    public CharacterPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < columns.length; i++) {
            final int column = i;
            columns[i] = new ListView(context);
            columns[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            columns[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    picks[column] = position;
                    for (int next = column + 1; next < columns.length; next++) {
                        picks[next] = 0;
                    }
                    show();
                    if (listener != null) {
                        listener.onOptionChanged(picks[0], picks[1], picks[2]);
                    }
                }
            });
            addView(columns[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setPicker(List<String> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<String> options1, List<List<String>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<String> options1, List<List<String>> options2, List<List<List<String>>> options3) {
        level1 = options1;
        level2 = options2;
        level3 = options3;
        picks[0] = picks[1] = picks[2] = 0;
        show();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        picks[0] = option1;
        picks[1] = option2;
        picks[2] = option3;
        show();
    }

    public void setOnOptionChangedListener(OnOptionChangedListener listener) {
        this.listener = listener;
    }

    private void show() {
        fill(0, level1);
        fill(1, level2 == null || level2.isEmpty() ? null : level2.get(picks[0]));
        fill(2, level3 == null || level3.isEmpty() ? null : level3.get(picks[0]).get(picks[1]));
    }

    private void fill(int column, List<String> entries) {
        ListView list = columns[column];
        list.setVisibility(entries == null ? GONE : VISIBLE);
        if (entries == null) {
            return;
        }
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, entries));
        list.setItemChecked(picks[column], true);
        list.setSelection(picks[column]);
    }
}
