/*
 * Builds a compound account-input row by inflating a layout into this LinearLayout: a name label,
 * an auto-complete account field, a clear button and a down arrow. The constructor runs in a fixed
 * order: inflate, look up the children, attach listeners, read the default size, then apply the
 * XML attributes. That order matters because attribute handling needs both the child views and
 * defaultSize. The clear button tracks whether the field has text. Tapping it empties the field
 * and then notifies an optional outside listener.
 */
package com.ali.user.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.font.FontManager;

public class AUAutoCompleteTextView extends LinearLayout implements View.OnClickListener {

    private AUAccountAutoCompleteTextView mAccountAutoCompleteTextView;
    private ImageButton mCleanButton;
    private TextView mNameFlag;
    private ImageView mDownArrow;
    private String nameFlag = null;
    private AdapterView.OnItemClickListener mItemClickListenr;
    private View.OnClickListener mCleanButtonOnClickListener;
    private int bgType;
    private float inputSize;
    private float inputNameTextSize;
    private int accountLength;
    private int inputNameType;
    private float defaultSize;
    private int accountColor;

    /**
     * Builds the same children as the XML constructor, with no attributes.
     */
    public AUAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public AUAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutView(context);
        findViewsFromLayout();
        initViewListener();
        // This must run before initViewAttr. defaultSize is the fallback for both size attributes,
        // and before this call it is still 0.
        findViewsFrom(context);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.autoCompleteTextView);
        initViewAttr(typedArray);
        // The TypedArray is released here, so initViewAttr must read every attribute it needs
        // before returning.
        typedArray.recycle();
    }

    /**
     * Applies styled attributes to the children already found by findViewsFromLayout. It reads
     * visibility, colors, hint, sizes, label font and label width.
     */
    private void initViewAttr(TypedArray typedArray) {
        String nameFlag = typedArray.getString(R.styleable.autoCompleteTextView_nameFlag);
        boolean hasNameFlag = !TextUtils.isEmpty(nameFlag);
        if (hasNameFlag) {
            mNameFlag.setText(nameFlag);
        }
        // The label is hidden whenever the nameFlag attribute is missing or empty, so an empty
        // label takes no space.
        mNameFlag.setVisibility(hasNameFlag ? View.VISIBLE : View.GONE);
        boolean downArrowVisiable = typedArray.getBoolean(
            R.styleable.autoCompleteTextView_arrowVisiable, false);
        mDownArrow.setVisibility(downArrowVisiable ? View.VISIBLE : View.GONE);
        // The hint color and the input color both fall back to the same colorccc resource when
        // their attributes are absent.
        int inputHintolor = typedArray.getColor(R.styleable.autoCompleteTextView_autoInputHintColor,
            getResources().getColor(R.color.colorccc));
        mAccountAutoCompleteTextView.setHintTextColor(inputHintolor);
        int inputColor = typedArray.getColor(R.styleable.autoCompleteTextView_inputcolor,
            getResources().getColor(R.color.colorccc));
        mAccountAutoCompleteTextView.setTextColor(inputColor);
        boolean isUseDefaultUserHind = typedArray.getBoolean(
            R.styleable.autoCompleteTextView_useDefaultInputHint, false);

        LoginApprearanceExtensions extensions = AliUserLogin.mAppreanceExtentions;
        // A non-empty hint from the global appearance extension wins, unless the XML sets
        // useDefaultInputHint to true. Otherwise the XML hint is used, which may be null and leave
        // no hint.
        if (extensions != null && !TextUtils.isEmpty(extensions.getUserNameInputHint())
            && !isUseDefaultUserHind) {
            mAccountAutoCompleteTextView.setHint(extensions.getUserNameInputHint());
        } else {
            String inputHint = typedArray.getString(R.styleable.autoCompleteTextView_autoInputHint);
            mAccountAutoCompleteTextView.setHint(inputHint);
        }
        // Dimensions arrive in pixels. If the attribute is absent, defaultSize is used, and
        // setInputSize ignores any value that is not positive.
        inputSize = typedArray.getDimension(R.styleable.autoCompleteTextView_autoinputTextSize,
            defaultSize);
        setInputSize(inputSize);
        inputNameTextSize = typedArray.getDimension(R.styleable.autoCompleteTextView_accountSize,
            defaultSize);
        inputNameType = typedArray.getInt(R.styleable.autoCompleteTextView_autoinputNameType, 1);
        // Type 1, the default, applies the accountSize dimension. Type 2 switches the label to a
        // font from FontManager at a fixed size of 22 (scaled units). If loading that font throws,
        // the label keeps its previous typeface and size. Any other value leaves the label as
        // inflated.
        switch (inputNameType) {
            case 1:
                setInputNameTextSize(inputNameTextSize);
                break;
            case 2:
                try {
                    mNameFlag.setTypeface(FontManager.FLFont.getFont(FontManager.FontType.TANG_SH));
                    mNameFlag.setTextSize(22f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // This defaults to 4 and becomes the label width in ems. For example, 4 fits roughly four
        // characters. getEms reports this stored value.
        accountLength = typedArray.getInt(R.styleable.autoCompleteTextView_accountLength, 4);
    	accountColor = typedArray.getColor(R.styleable.autoCompleteTextView_accountColor,
            getResources().getColor(R.color.colorBlack));
    	mNameFlag.setEms(accountLength);
        mNameFlag.setTextColor(accountColor);

    }

    private void setInputSize(float inputSize) {
        // A zero or negative size is skipped, so the inflated text size stays in effect.
        if (inputSize > 0) {
            mAccountAutoCompleteTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputSize);
        }
    }

    public void setInputNameTextSize(float inputNameTextSize) {
        if (inputNameTextSize > 0) {
            mNameFlag.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputNameTextSize);
        }
    }

    private void findViewsFrom(Context context) {
        // The same value also seeds inputNameTextSize, which initViewAttr then overwrites from the
        // accountSize attribute.
        defaultSize = context.getResources().getDimension(R.dimen.alimember_default_hidepwd);
        inputNameTextSize = defaultSize;
    }

    /**
     * 注册点击事件响应
     */
    private void initViewListener() {
        mDownArrow.setOnClickListener(this);
        mCleanButton.setOnClickListener(this);
        mAccountAutoCompleteTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every edit, the clear button is shown exactly when the field is non-empty,
                // whatever the focus state.
                mCleanButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        mAccountAutoCompleteTextView
            .setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On a focus change, the button needs both text and focus. For example,
                    // leaving a field that holds "abc" hides it, and focusing it again shows it.
                    mCleanButton
                        .setVisibility(mAccountAutoCompleteTextView.getText().length() > 0
                            && hasFocus ? View.VISIBLE : View.GONE);
                }
            });
    }

    public void setNameFlagText(String nameFlag) {
        mNameFlag.setText(nameFlag);
    }

    // 响应自动完成点击响应
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.mItemClickListenr = itemClickListener;
        // The listener is stored and passed straight to the inner field. A later call replaces the
        // earlier one.
        mAccountAutoCompleteTextView.setOnItemClickListener(this.mItemClickListenr);
    }

    public void setCleanButtonOnClickListener(OnClickListener cleanButtonOnClickListener) {
        // This listener is called only from onClick, after the field has already been cleared.
        this.mCleanButtonOnClickListener = cleanButtonOnClickListener;
    }

    public ImageView getDownArrowView() {
        return mDownArrow;
    }

    public AUAccountAutoCompleteTextView getInputView() {
        return mAccountAutoCompleteTextView;
    }

    private void findViewsFromLayout() {
        mNameFlag = (TextView) findViewById(R.id.accountNameFlag);
        mAccountAutoCompleteTextView = (AUAccountAutoCompleteTextView) findViewById(R.id.accountCompleteTextView);
        mCleanButton = (ImageButton) findViewById(R.id.accountClearButton);
        mDownArrow = (ImageView) findViewById(R.id.accountSwithArrow);
    }

    private void initLayoutView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.autocompletetextview, this);
    }

    @Override
    public void onClick(View v) {
        // Only the clear button's id is acted on. Clicks delivered for other views run no code
        // here.
        int clickId = v.getId();
        if (clickId == R.id.accountClearButton) {
            try {
                // Setting empty text fires afterTextChanged, which hides the clear button before
                // the outside listener is called.
                mAccountAutoCompleteTextView.setText("");
                if (mCleanButtonOnClickListener != null) {
                    mCleanButtonOnClickListener.onClick(mCleanButton);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setNameFlag(String name) {
        // Null or empty input clears and hides the label. Whitespace-only input is not caught
        // here: "  " trims to "" and the label is still made visible.
        if (name == null || "".equals(name)) {
            mNameFlag.setText("");
            mNameFlag.setVisibility(GONE);
            return;
        }
        name = name.trim();
        mNameFlag.setText(name);
        mNameFlag.setVisibility(VISIBLE);
    }
    
    public int getEms(){
    	// This returns the width read from XML. Ems changed directly on the label later are not
    	// reflected.
    	return accountLength;
    }

}
