/*
 * Shows a bottom-sheet picker with one, two or three wheels of strings and reports the chosen
 * indexes. A caller passes the wheel data and a CommonOption through one of the initParam
 * overloads before showing. setUiBeforShow then picks the wheel count from which lists are
 * non-empty and preselects the stored indexes. The wheel listener writes every change straight
 * into that CommonOption, and Save dismisses the dialog and posts the same object on the event bus
 * with code 327681.
 */
package com.taobao.xlab.yzk17.mvp.view.mysport.widget;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.OnOptionChangedListener;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.mvp.util.BusEvent;
import com.taobao.xlab.yzk17.mvp.util.EventBusUtil;
import com.taobao.xlab.yzk17.mvp.view.diary.widget.DateDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用选项表单
 */
public class CommonOptionDialog extends BottomBaseDialog<DateDialog> {

    /**
     * Assigned when the inflated layout is bound in onCreateView, so it is usable from
     * setUiBeforShow onward.
     */
    @BindView(R.id.pickerView)
    CharacterPickerView pickerView;

    /**
     * Wheel data. The second and third lists start empty, and whether they are empty decides how
     * many wheels setUiBeforShow shows.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();

    /**
     * Caller's selection holder, read for the initial selection and mutated by the wheel listener.
     * It is dereferenced without a check, so initParam must run before the dialog is shown.
     */
    private CommonOption commonOption;

    public CommonOptionDialog(Context context) {
        super(context);
    }

    public CommonOptionDialog(Context context, View animateView) {
        super(context, animateView);
    }

    /**
     * Single-wheel setup. Only the first list and the holder are replaced, so wheel lists set by
     * an earlier call on the same dialog stay in place.
     */
    public void initParam(List<String> options1Items, CommonOption commonOption) {
        this.options1Items = options1Items;
        this.commonOption = commonOption;
    }

    /**
     * Chains to the single-list overload so the holder is set in one place, then stores the second
     * wheel's data. A non-empty list here makes setUiBeforShow show two wheels.
     */
    public void initParam(List<String> options1Items, List<List<String>> options2Items, CommonOption commonOption) {
        initParam(options1Items, commonOption);
        this.options2Items = options2Items;
    }

    /**
     * Same chaining for three wheels. A non-empty options3Items only takes effect when
     * options2Items is also non-empty, because the first check looks at options2Items alone.
     */
    public void initParam(List<String> options1Items, List<List<String>> options2Items, List<List<List<String>>> options3Items,
                          CommonOption commonOption) {
        initParam(options1Items, options2Items, commonOption);
        this.options3Items = options3Items;
    }

    @Override
    public View onCreateView() {
        // Passing null to both leaves the dialog without show or dismiss animations.
        showAnim(null);
        dismissAnim(null);
        // Inflates the picker layout containing pickerView, btnCancel and btnSave. Binding it to
        // this dialog fills the field and wires both button clicks.
        View inflate = View.inflate(mContext, R.layout.diary_dialog_date, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The wheel count follows the data. For example, one list with two empty ones gives a
        // single wheel preselected at getOption1(). A non-empty second list adds a second wheel,
        // and a non-empty third list adds a third.
        if (options2Items.size() == 0) {
            pickerView.setPicker(options1Items);
            pickerView.setSelectOptions(commonOption.getOption1());
        } else if (options3Items.size() == 0) {
            pickerView.setPicker(options1Items, options2Items);
            pickerView.setSelectOptions(commonOption.getOption1(), commonOption.getOption2());
        } else {
            pickerView.setPicker(options1Items, options2Items, options3Items);
            pickerView.setSelectOptions(commonOption.getOption1(), commonOption.getOption2(), commonOption.getOption3());
        }
        // Every wheel move overwrites all three indexes in the caller's holder. The holder
        // therefore reflects the latest position even if the user then presses cancel.
        pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int options1, int options2, int options3) {
                commonOption.setOption1(options1);
                commonOption.setOption2(options2);
                commonOption.setOption3(options3);
            }
        });
    }

    @OnClick(R.id.btnCancel)
    void cancelClick() {
        // Closes without posting anything, but the holder may already carry indexes changed by the
        // wheels.
        dismiss();
    }

    @OnClick(R.id.btnSave)
    void saveClick() {
        dismiss();
        // The event carries the caller's own holder object. Its type is never changed in this
        // class, so it arrives exactly as the caller set it.
        EventBusUtil.sendEvent(new BusEvent<>(327681, commonOption));
    }

    /**
     * Mutable selection holder. type is passed through untouched, and option1 to option3 are wheel
     * indexes. Constructors that omit an option leave it at 0.
     */
    public static class CommonOption {
        //个性化用途标志
        private int type;
        private int option1;
        private int option2;
        private int option3;

        public CommonOption(int type, int option1) {
            this.type = type;
            this.option1 = option1;
        }

        public CommonOption(int type, int option1, int option2) {
            this.type = type;
            this.option1 = option1;
            this.option2 = option2;
        }

        public CommonOption(int type, int option1, int option2, int option3) {
            this.type = type;
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getOption1() {
            return option1;
        }

        public void setOption1(int option1) {
            this.option1 = option1;
        }

        public int getOption2() {
            return option2;
        }

        public void setOption2(int option2) {
            this.option2 = option2;
        }

        public int getOption3() {
            return option3;
        }

        public void setOption3(int option3) {
            this.option3 = option3;
        }

        @Override
        public String toString() {
            return "CommonOption{" +
                    "type=" + type +
                    ", option1=" + option1 +
                    ", option2=" + option2 +
                    ", option3=" + option3 +
                    '}';
        }
    }
}
