// Stand-in for cn.jeesoft.widget.pickerview.OnOptionChangedListener: the picked index of each
// column (0 for a column not shown).
package cn.jeesoft.widget.pickerview;

public interface OnOptionChangedListener {
    void onOptionChanged(int option1, int option2, int option3);
}
