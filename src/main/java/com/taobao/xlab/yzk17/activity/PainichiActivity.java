/*
 * Turns a food photo into a diary entry. The picture named by the "path" extra is shrunk, turned
 * upright and uploaded to OSS. A chain of mtop calls (getTfs, then getPailitao, then getPainichi)
 * then returns either food materials with calories or, when the response kind is not 0, a list of
 * matching goods. Each step starts the next from its callback, any failure ends in showError, and
 * view updates are posted through mHandler to the main thread. The url, auctionsArray,
 * materialList and write* fields are shared by these steps, the settings screens, the material
 * card callbacks that keep allNum and allKcal, and submit, which sends everything as one
 * FoodDiaryRequest.
 */
package com.taobao.xlab.yzk17.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding2.view.RxView;
import com.taobao.xlab.yzk17.R;
import com.taobao.xlab.yzk17.activity.diary.DiaryActivity;
import com.taobao.xlab.yzk17.application.login.UserLogin;
import com.taobao.xlab.yzk17.model.mtop.FoodDiaryRequest;
import com.taobao.xlab.yzk17.model.mtop.GetTfsRequest;
import com.taobao.xlab.yzk17.model.mtop.MaterialPropertyRequest;
import com.taobao.xlab.yzk17.model.mtop.PailitaoRequest;
import com.taobao.xlab.yzk17.model.mtop.PainichiRequest;
import com.taobao.xlab.yzk17.model.mtop.PainichiV2Request;
import com.taobao.xlab.yzk17.util.AppConstants;
import com.taobao.xlab.yzk17.util.AppLog;
import com.taobao.xlab.yzk17.util.CommonUtil;
import com.taobao.xlab.yzk17.util.DateUtil;
import com.taobao.xlab.yzk17.util.StatusBarUtil;
import com.taobao.xlab.yzk17.view.holder.painichi.PaiGoodHolder;
import com.taobao.xlab.yzk17.view.holder.painichi.PaiMaterialHolder;
import com.taobao.xlab.yzk17.widget.PaiGoodBox;
import com.taobao.xlab.yzk17.widget.PaiMaterialBox;
import com.taobao.xlab.yzk17.widget.PullToZoomScrollView;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PainichiActivity extends AppCompatActivity implements PaiMaterialHolder.OnMaterialListener {

    /**
     * Object key for the upload: the first %s is the user id and the second a time stamp.
     * uploadOss stores the result in url, which later serves as the mtop path and as the diary
     * picUrl.
     */
    private final static String OSS_KEY = "takeFood/%s/%s.png";
    /**
     * Target folder for photos taken through camera(): the DCIM/Camera directory on external
     * storage. It ends in a separator so a file name can be joined directly.
     */
    private static final String CAMERA_PATH = Environment.getExternalStorageDirectory() + File.separator
            + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    /**
     * Used with matches(), so it succeeds only when the string begins with at least one digit;
     * group 1 is the whole leading digit run.
     */
    private final static Pattern PATTERN_NUM = Pattern.compile("(\\d+).*");

    @BindView(R.id.ps_content)
    PullToZoomScrollView psContent;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.rl_mask)
    RelativeLayout rlMask;
    @BindView(R.id.rl_head_load)
    RelativeLayout rlHeadLoad;
    @BindView(R.id.rl_head_diary)
    RelativeLayout rlHeadDiary;
    @BindView(R.id.rl_head_pai)
    RelativeLayout rlHeadPai;
    @BindView(R.id.ll_materials)
    LinearLayout llMaterials;
    @BindView(R.id.ll_pailitao)
    LinearLayout llPailitao;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rl_result)
    RelativeLayout llResult;
    @BindView(R.id.ib_take)
    ImageButton ibTake;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;

    @BindView(R.id.rl_go)
    RelativeLayout rlGo;
    @BindView(R.id.ib_go)
    ImageButton ibGo;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.rl_go1)
    RelativeLayout rlGo1;
    @BindView(R.id.ib_go1)
    ImageButton ibGo1;
    @BindView(R.id.tv_set1)
    TextView tvSet1;
    @BindView(R.id.tv_setting1)
    TextView tvSetting1;
    @BindView(R.id.ib_add)
    ImageButton ibAdd;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.et_comment)
    EditText etComment;

    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.et_input)
    EditText etInput;

    @BindView(R.id.pmb_material)
    PaiMaterialBox pmbMaterial;
    @BindView(R.id.tv_material_num)
    TextView tvMaterialNum;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.av_load)
    AVLoadingIndicatorView avLoad;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.tv_submit_info)
    TextView tvSubmitInfo;
    @BindView(R.id.tv_submit_kcal)
    TextView tvSubmitKcal;
    @BindView(R.id.tv_good_title)
    TextView tvGoodTitle;
    @BindView(R.id.pgb_good)
    PaiGoodBox pgbGood;

    @BindView(R.id.ib_load_back)
    ImageButton ibLoadBack;
    @BindView(R.id.tv_load_back)
    TextView tvLoadBack;

    /**
     * Created while the activity is constructed on the main thread, so every Runnable posted to it
     * runs on the UI thread. Network and executor callbacks go through it before touching views.
     */
    Handler mHandler = new Handler();
    private String fileName;

    /**
     * photoFile and photoUri are set by camera() and read back in onActivityResult for the same
     * capture.
     */
    private File photoFile;
    private Uri photoUri;

    /**
     * Defaults shown in the meal label until recognition or a settings screen replaces them;
     * writeKind is filled by initWriteKind during onCreate.
     */
    private String writeDate = "今天";
    private String writeKind = "";
    private String writeMoney = "";
    private String writeWho = "";
    private String writeShop = "";

    /**
     * Set by uploadOss before the upload starts; submit sends this key as the picture url.
     */
    private String url;

    /**
     * Running totals for the material header, changed only by onSelect and onWeight and shown by
     * refreshSumView and showSuccess.
     */
    private int allNum = 0;
    private int allKcal = 0;

    /**
     * Index of the material card whose weight panel is open, or -1 when none is; onExtend uses it
     * to close the previous one.
     */
    private int extendIndex = -1;
    /**
     * Material objects shown in pmbMaterial, each given an "id" by renderMaterial or
     * renderNewMaterial that the card callbacks pass back to getMaterialById. The same objects are
     * changed in place by those callbacks and by submit.
     */
    List<JSONObject> materialList = new ArrayList<>();

    private InputMethodManager imm = null;

    /**
     * Single daemon thread used only for delays (500 ms before a new material card, 1 s before
     * closing the result panel). It never touches views itself but posts to mHandler.
     */
    private ScheduledExecutorService executorService = null;

    /**
     * Search results saved by getPailitao and read later by renderMaterial when the kind is not 0,
     * so that branch depends on getPailitao having run first.
     */
    private JSONArray auctionsArray = null;

    /**
     * Cleared while a diary request is in flight and set again on the main thread when the request
     * finishes, so a second tap cannot send a duplicate entry.
     */
    private boolean canSubmit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_painichi);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The status bar is made translucent above, so content would slide under it; each of the
        // four top views is pushed down by the bar height. A height of 0 leaves the layout
        // untouched.
        int conHeight = StatusBarUtil.statusBarHeight(PainichiActivity.this);
        if (conHeight > 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlHeadLoad.getLayoutParams();
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) rlHeadDiary.getLayoutParams();
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) rlHeadPai.getLayoutParams();
            RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) rlContainer.getLayoutParams();
            lp.topMargin = conHeight;
            lp1.topMargin = conHeight;
            lp2.topMargin = conHeight;
            lp3.topMargin = conHeight;
            rlHeadLoad.requestLayout();
            rlHeadDiary.requestLayout();
            rlHeadPai.requestLayout();
            rlContainer.requestLayout();
        }
        CommonUtil.initStatusBar(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Every back control ends by finishing the activity; ibBack and tvBack reuse tvCancel
        // through performClick.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PainichiActivity.this.finish();
            }
        });
        tvLoadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PainichiActivity.this.finish();
            }
        });
        ibLoadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PainichiActivity.this.finish();
            }
        });
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCancel.performClick();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCancel.performClick();
            }
        });
        // Retaking a photo opens CameraActivity and closes this screen, so the new picture arrives
        // in a fresh instance rather than through onActivityResult.
        ibTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PainichiActivity.this.getApplicationContext(), CameraActivity.class);
                startActivity(intent);
                PainichiActivity.this.finish();
            }
        });

        // The whole recognition chain starts from this file path. The preview skips the disk
        // cache, so a file rewritten at the same path is loaded again rather than taken from the
        // cache.
        String path = getIntent().getStringExtra("path");


        Glide.with(this).load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ivPic);
        // Runs on the main thread, and the image is decoded and compressed synchronously before
        // the bytes are handed to the upload.
        uploadOss(path);

        // Opens the date and meal-kind settings with the current values. The result comes back
        // under request code 2006.
        rlGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PainichiActivity.this.getApplicationContext(), FoodSettingActivity.class);
                intent.putExtra("write_date", writeDate);
                intent.putExtra("write_kind", writeKind);
                intent.putExtra("write_money", writeMoney);
                startActivityForResult(intent, 2006);

            }
        });

        // Opens the who, shop and money settings; the result comes back under request code 2007
        // and updates all three.
        rlGo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PainichiActivity.this.getApplicationContext(), FoodSetting1Activity.class);
                intent.putExtra("write_who", writeWho);
                intent.putExtra("write_shop", writeShop);
                intent.putExtra("write_money", writeMoney);
                startActivityForResult(intent, 2007);

            }
        });

        // Shows the one-line material input with the keyboard; tapping the mask behind it closes
        // everything again.
        rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInput.setVisibility(View.VISIBLE);
                etInput.requestFocus();
                imm.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
                rlMask.setVisibility(View.VISIBLE);
            }
        });
        rlMain.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // keep the input box above the soft keyboard, hide it when the keyboard closes
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                                etInput.getLayoutParams();
                        // Worked example: with a visible frame bottom of 1920 and an input height
                        // of 120, newY is 1800. When the keyboard shrinks the frame to bottom
                        // 1100, newY becomes 980, below the current y, so the box moves up. When
                        // the frame grows back, newY exceeds oriY and the box is cleared and
                        // hidden together with the mask.
                        Rect r = new Rect();
                        rlMain.getWindowVisibleDisplayFrame(r);
                        float oriY = etInput.getY();
                        float newY = r.bottom - etInput.getHeight();
                        if (oriY != newY) {
                            // A y of 0 means the box has not been placed yet, so that layout pass
                            // is ignored.
                            if (oriY > 0) {
                                if (oriY > newY) {
                                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                } else {
                                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    etInput.setText("");
                                    etInput.setVisibility(View.GONE);
                                    rlMask.setVisibility(View.GONE);
                                }
                                etInput.setY(newY);
                                etInput.setLayoutParams(layoutParams);
                            }
                        }
                    }
                });


        // Tapping the header or the photo takes focus from the comment box and closes its
        // keyboard. Returning false leaves the touch unconsumed for the views underneath.
        rlHeadDiary.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                rlMain.requestFocus();
                imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                return false;
            }
        });

        ivPic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                rlMain.requestFocus();
                imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                return false;
            }
        });
        // Only the send action adds a material, and text that is blank after trimming is dropped.
        // Returning true consumes every editor action on this box.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String msg = etInput.getText().toString().trim();
                    etInput.setText("");

                    if (!StringUtils.isEmpty(msg)) {
                        addMateril(msg);
                    }

                }
                return true;
            }
        });

        // throttleFirst lets only the first click in any 3 s window through, and canSubmit in
        // submit blocks further sends until the response arrives.
        RxView.clicks(btnSubmit)
                .throttleFirst(3000, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        submit();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Picks the meal kind from the clock and draws the label before any server result can
        // replace it.
        initWriteKind();
        rlMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                etInput.setVisibility(View.GONE);
                etInput.setText("");
                rlMask.setVisibility(View.GONE);
            }
        });
        // Caps the input at 10 characters. setText calls this watcher again, but the text is then
        // exactly 10 long, so it stops after one extra pass.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = etInput.getText().toString();
                int firstIndex = 0;
                int len = text.length();
                if (len > 10) {
                    etInput.setText(text.substring(firstIndex, 10));
                    etInput.setSelection(10);
                }


            }
        });
        // Same cap for the comment at 140 characters, with the cursor moved to the end of the cut
        // text.
        etComment.addTextChangedListener(new TextWatcher() {
            String beforeText;
            String nowText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                beforeText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                nowText = etComment.getText().toString();
                if (nowText.length() > 140) {
                    nowText = nowText.substring(0, 140);
                    etComment.setText(nowText);
                    etComment.setSelection(nowText.length());
                }


            }
        });

        // One daemon thread, so scheduled tasks run one after another and the pool does not keep
        // the process alive.
        executorService = new ScheduledThreadPoolExecutor(1,
                new BasicThreadFactory.Builder().namingPattern
                        ("painichi-schedule-pool-%d").daemon(true).build());

    }

    private void submit() {
        // Takes the guard and dims the button; both are undone only in the response callback.
        if (canSubmit) {
            canSubmit = false;
            btnSubmit.setAlpha(0.3f);
            FoodDiaryRequest request = new FoodDiaryRequest();
            request.setPicUrl(url);
            request.setWriteDate(writeDate);
            request.setWriteKind(writeKind);
            // An empty money string sends 0; any other value goes through Double.parseDouble, so
            // it must be numeric text.
            request.setWriteMoney(StringUtils.isEmpty(writeMoney) ? 0 : Double.parseDouble(writeMoney));
            request.setWriteComment(etComment.getText().toString());
            request.setWriteWho(writeWho);
            request.setWriteShop(writeShop);
            // Prepares each material in place before sending. A selected one has its kcal replaced
            // by realKcal, the calories of the chosen portion, and an unselected one without a
            // weight gets weight 1. Because these are the shared objects, a later onSelect or
            // onWeight on the same material reads the replaced kcal.
            for (int i = 0; i < materialList.size(); i++) {
                JSONObject materialObj = materialList.get(i);
                try {
                    if (materialObj.optInt("isSelect") == 1) {
                        materialObj.put("kcal", materialObj.optInt("realKcal"));
                    } else {
                        if (materialObj.optInt("weight") == 0) {
                            materialObj.put("weight", 1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Concatenation uses List.toString, which joins each JSONObject's JSON text with ", "
            // inside brackets, giving an array string such as [{"id":0,...}, {"id":1,...}].
            request.setMaterials("" + materialList);
            MtopBuilder mb = Mtop.instance(getApplicationContext()).build(request, null).reqMethod(MethodEnum.POST);
            mb.addListener(new MtopCallback.MtopFinishListener() {
                @Override
                public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                    final MtopResponse mr = mtopFinishEvent.getMtopResponse();
                    AppLog.m(mr);
                    // Everything after the response runs on the main thread, and the button is
                    // re-enabled first so a failed save can be retried.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            canSubmit = true;
                            btnSubmit.setAlpha(1f);
                            if ("SUCCESS".equals(mr.getRetCode())) {

                                showSuccess();
                                // The diary-load flag on UserLogin.yzkUser is set only after a
                                // successful save.
                                UserLogin.yzkUser.setDiaryLoad(true);

                            } else {
                                showFail();

                            }
                        }
                    });
                }
            });
            mb.asyncRequest();
        }

    }

    /**
     * Looks up one typed material on the server and, on success, appends it as a new card through
     * renderNewMaterial.
     */
    private void addMateril(String material) {
        MaterialPropertyRequest request = new MaterialPropertyRequest();
        request.setMaterial(material);
        MtopBuilder mb = Mtop.instance(getApplicationContext()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                final MtopResponse mr = mtopFinishEvent.getMtopResponse();
                if ("SUCCESS".equals(mr.getRetCode())) {
                    // The card is drawn 500 ms after the response, on the main thread. The post
                    // below that closes the input runs without delay, so the box and keyboard are
                    // gone before the card appears.
                    executorService.schedule(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    renderNewMaterial(mr.getDataJsonObject());
                                }
                            });
                        }
                    }, 500, TimeUnit.MILLISECONDS);


                } else {
                    // On failure the server message is shown as a toast and nothing is added.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PainichiActivity.this, mr.getRetMsg(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                        etInput.setVisibility(View.GONE);
                        etInput.setText("");
                        rlMask.setVisibility(View.GONE);
                    }
                });

            }
        });
        mb.asyncRequest();
    }

    private void renderNewMaterial(JSONObject obj) {
        if (pmbMaterial.getVisibility() == View.GONE) {
            pmbMaterial.setVisibility(View.VISIBLE);
        }
        // Finds the last material that is still visible. Its divider is turned back on because it
        // is no longer the last card, which this code does only when that index is above 0.
        int secondLast = 0;
        for (int i = materialList.size() - 1; i >= 0; i--) {
            if (!materialList.get(i).optBoolean("isHide")) {
                secondLast = i;
                break;
            }
        }
        if (secondLast > 0) {
            pmbMaterial.getCardHolder(secondLast).setDividerVisibility(View.VISIBLE);
        }
        try {
            // The new id equals the list size before adding: with three materials the new one gets
            // id 3 and sits at index 3.
            obj.put("id", materialList.size());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        materialList.add(obj);
        int len = materialList.size();
        PaiMaterialHolder paiMaterialHolder = pmbMaterial.getCardHolder(len - 1);
        // The new card is last, so its divider is hidden. It is filled with true as the third
        // argument, unlike the cards from renderMaterial.
        paiMaterialHolder.setDividerVisibility(View.GONE);
        paiMaterialHolder.setOnMaterialListener(this);
        paiMaterialHolder.fill(obj, len - 1, true);
        // Hides the first material that is unselected and still visible, so adding one card
        // removes one unselected card from view. Example: with A selected and B and C unselected,
        // adding D marks B with isHide and hides its card, while C and D stay.
        for (int i = 0; i < materialList.size(); i++) {
            JSONObject materialObj = materialList.get(i);
            if (materialObj.optInt("isSelect") == 0
                    && !materialObj.optBoolean("isHide")) {
                try {
                    materialObj.put("isHide", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pmbMaterial.getCardHolder(i).hide();
                break;
            }
        }
    }

    private void camera() {
        // The file name carries a time stamp from DateUtil.TIME_FORMAT_SHORT. The Uri is passed as
        // EXTRA_OUTPUT so the camera app writes the full-size image to photoFile, which
        // onActivityResult reads.
        fileName = "yzk_" + DateUtil.TIME_FORMAT_SHORT.format(new Date()) + ".jpg";
        photoFile = new File(CAMERA_PATH, fileName);
        photoUri = Uri.fromFile(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, AppConstants.CAMERA_CODE);
    }

    private void uploadOss(final String photo) {
        // The key is built before compressing, so url is set even when compression fails.
        url = String.format(OSS_KEY, UserLogin.yzkUser.getUserId(), DateUtil.TIME_FORMAT_SHORT.format
                (new Date()));
        // A null result means the file could not be decoded or compressed; the error view is shown
        // and no upload starts.
        byte[] data = equalRatioScale(photo);
        if (data == null) {
            showError();
            return;
        }
        CommonUtil.uploadOss(PainichiActivity.this, data, url, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                // A finished upload starts the chain: getTfs with the object key, then
                // getPailitao, then getPainichi.
                PainichiActivity.this.getTfs(url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常如网络异常等。
                    clientExcepion.printStackTrace();
                    PainichiActivity.this.showError();
                }
                // The two exception arguments are checked separately, and the service fields are
                // logged before the error view is shown.
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", String.valueOf(serviceException.getErrorCode()));
                    Log.e("RequestId", String.valueOf(serviceException.getRequestId()));
                    Log.e("HostId", String.valueOf(serviceException.getHostId()));
                    Log.e("RawMessage", String.valueOf(serviceException.getRawMessage()));
                    PainichiActivity.this.showError();
                }
            }
        });
    }

    /**
     * Posts to the main thread, so any network callback can call it. It drops the loading header,
     * shows the diary header with the error text, and removes the submit button so no entry can be
     * sent for a failed picture.
     */
    private void showError() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                rlHeadLoad.setVisibility(View.GONE);
                rlHeadDiary.setVisibility(View.VISIBLE);
                tvError.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
            }
        });
    }

    private byte[] equalRatioScale(String path) {
        ByteArrayOutputStream baos = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only reads the size into options, without allocating pixels.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(path, options);

            int h = options.outHeight;

            int w = options.outWidth;

            // Worked example: for 4000 by 3000 the loop stops at i = 6, since 3000 / 6 is 500,
            // which is not above 500. The decoder may round a sample size down to a power of two,
            // so 6 acts as 4 and gives about 1000 by 750. If the file cannot be read, outWidth and
            // outHeight are -1 and i stays 1.
            int i = 1;

            // smallest sample size that brings the shorter side down to 500px or less
            while (Math.min(h / i, w / i) > 500) {

                i++;


            }


            options.inSampleSize = i;
            options.inJustDecodeBounds = false;

            // For an unreadable file this decode returns null, rotateBitmap passes the null
            // through, and compress throws; the catch below turns that into a null result.
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);


            int digree = readPictureDegree(path);

            bitmap = rotateBitmap(bitmap, digree);
            baos = new ByteArrayOutputStream();

            // JPEG at quality 100, so the size reduction comes from sampling, not from
            // compression.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return baos.toByteArray();
    }

    private static int readPictureDegree(String path) {
        int degree = 0;
        try {
            // Reads the EXIF orientation tag, defaulting to 1 when it is absent. Values 3, 6 and 8
            // map to 180, 90 and 270 degrees; any other value or an IOException gives 0.
            int orientation = new ExifInterface(path).getAttributeInt("Orientation", 1);
            switch (orientation) {
                default:
                    return degree;
                case 3:
                    degree = 180;
                    break;
                case 6:
                    degree = 90;
                    break;
                case 8:
                    degree = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;

    }

    /**
     * Returns null for a null bitmap; otherwise it draws the whole image through a rotation matrix
     * with filtering. A rotation of 90 or 270 swaps width and height, so 1000 by 750 becomes 750
     * by 1000.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        Bitmap rotated = null;
        if (bitmap == null) {
            rotated = null;
        } else {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Matrix mtx = new Matrix();
            mtx.postRotate(rotate);
            rotated = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
        }
        return rotated;

    }


    /**
     * Sends the path in a PainichiRequest. On the main thread it hides the loading header and
     * renders the result only when the return code is SUCCESS.
     */
    private void executePainichi(String path) {
        PainichiRequest request = new PainichiRequest();
        request.setPath(path);
        MtopBuilder mb = Mtop.instance(getApplicationContext()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {

                final MtopResponse mr = mtopFinishEvent.getMtopResponse();
                final JSONObject data = mr.getDataJsonObject();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        rlHeadLoad.setVisibility(View.GONE);
                        if (mr.getRetCode() == null || !"SUCCESS".equals(mr.getRetCode())) {
                            return;
                        }
                        PainichiActivity.this.renderMaterial(data);
                    }
                });
            }
        });
        mb.asyncRequest();
    }

    /**
     * Exchanges the uploaded object key for a tfsId. This callback does not switch threads, so
     * getPailitao starts directly from it; a failure calls showError.
     */
    private void getTfs(final String path) {
        GetTfsRequest request = new GetTfsRequest();
        request.setPath(path);
        MtopBuilder mb = Mtop.instance(getApplicationContext()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {

                final MtopResponse mr = mtopFinishEvent.getMtopResponse();
                JSONObject data = mr.getDataJsonObject();
                AppLog.m(mr);

                if (mr.getRetCode() == null || !"SUCCESS".equals(mr.getRetCode())) {
                    showError();
                    return;
                }
                PainichiActivity.this.getPailitao(data.optString("tfsId"), path);
            }
        });
        mb.asyncRequest();
    }

    private void getPailitao(String tfsId, final String path) {
        PailitaoRequest request = new PailitaoRequest();
        request.setSearchimg(tfsId);
        MtopBuilder mb = Mtop.instance(getApplicationContext()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {

                final MtopResponse mr = mtopFinishEvent.getMtopResponse();
                JSONObject data = mr.getDataJsonObject();
                AppLog.m(mr);
                if ("SUCCESS".equals(mr.getRetCode())) {
                    try {
                        // The result nests JSON as strings: spdata holds a string with picture,
                        // which holds a string with auctions. The "{}" and "[]" defaults turn a
                        // missing level into an empty object or array, so an absent result yields
                        // zero auctions instead of an exception.
                        JSONObject spdataObj = new JSONObject(data.optString("spdata", "{}"));
                        JSONObject pictureObj = new JSONObject(spdataObj.optString("picture", "{}"));
                        auctionsArray = new JSONArray(pictureObj.optString("auctions", "[]"));
                        String itemIds = "";

                        // comma-separated ids of the first five results
                        for (int i = 0; i < auctionsArray.length() && i < 5; i++) {
                            JSONObject auctionObj = new JSONObject(auctionsArray.get(i) + "");
                            // The last id gets no trailing comma. With seven results whose nids
                            // are a to g, itemIds becomes "a,b,c,d,e"; with none it stays empty
                            // and getPainichi is still called.
                            if (i == Math.min(auctionsArray.length(), 5) - 1) {
                                itemIds += auctionObj.optString("nid");
                            } else {
                                itemIds += auctionObj.optString("nid") + ",";
                            }
                        }
                        PainichiActivity.this.getPainichi(path, itemIds);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    showError();
                }


            }
        });
        mb.asyncRequest();
    }

    /**
     * Sends the object key and the comma-separated item ids. A SUCCESS response is rendered on the
     * main thread; any other response shows the error view.
     */
    private void getPainichi(String path, String itemIds) {
        AppLog.d("path:" + path + ", itemIds: " + itemIds);
        PainichiV2Request request = new PainichiV2Request();
        request.setPath(path);
        request.setTopnItemIds(itemIds);
        MtopBuilder mb = Mtop.instance(getApplicationContext()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {

                final MtopResponse mr = mtopFinishEvent.getMtopResponse();
                final JSONObject data = mr.getDataJsonObject();
                AppLog.m(mr);
                if ("SUCCESS".equals(mr.getRetCode())) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            PainichiActivity.this.renderMaterial(data);
                        }
                    });
                } else {
                    showError();
                }
            }
        });
        mb.asyncRequest();


    }

    private void renderMaterial(JSONObject dataObj) {
        try {
            // A kind of 0, which is also the default when the field is absent, shows the diary
            // form with materials. Any other kind shows the goods list from auctionsArray.
            int kind = dataObj.optInt("kind", 0);
            if (kind == 0) {
                rlHeadDiary.setVisibility(View.VISIBLE);
                llMaterials.setVisibility(View.VISIBLE);
                String writeWho = dataObj.optString("writeWho");
                String writeShop = dataObj.optString("writeShop");
                String writeDate = formatDate(dataObj.optString("writeDate"));
                String writeKind = dataObj.optString("writeKind");

                // Server values replace the current ones only when at least one value of the pair
                // is non-empty, and then both are taken together. For example, if writeKind is
                // "午餐" but writeDate is three days old, formatDate returns "" and the label shows
                // just "午餐".
                if (!TextUtils.isEmpty(writeWho) || !TextUtils.isEmpty(writeShop)) {
                    this.writeWho = writeWho;
                    this.writeShop = writeShop;
                    dealWriteWho();
                }

                if (!TextUtils.isEmpty(writeDate) || !TextUtils.isEmpty(writeKind)) {
                    this.writeDate = writeDate;
                    this.writeKind = writeKind;
                    dealWriteKind();
                }


                // Each material gets id i and is bound to card i, and the last card hides its
                // divider; an empty list hides the material box. Materials are appended to
                // materialList, so ids match positions only if the list was empty before.
                JSONArray datalArray = new JSONArray(dataObj.optString("data", "[]"));
                int len = datalArray.length();
                if (len == 0) {
                    pmbMaterial.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < len; i++) {
                        JSONObject materialObj = new JSONObject(datalArray.get(i) + "");
                        materialObj.put("id", i);
                        PaiMaterialHolder paiMaterialHolder = pmbMaterial.getCardHolder(i);
                        paiMaterialHolder.setOnMaterialListener(this);
                        paiMaterialHolder.fill(materialObj, i, false);
                        if (i == len - 1) {
                            paiMaterialHolder.setDividerVisibility(View.GONE);
                        }
                        materialList.add(materialObj);
                    }
                }
            } else {
                rlHeadPai.setVisibility(View.VISIBLE);
                llPailitao.setVisibility(View.VISIBLE);
                // The goods list shows every saved auction, not only the five whose ids went into
                // getPainichi.
                int len = auctionsArray.length();
                if (len == 0) {
                    tvGoodTitle.setText("未识别到相关商品");
                } else {
                    for (int i = 0; i < len; i++) {
                        JSONObject goodObj = new JSONObject(auctionsArray.get(i) + "");
                        PaiGoodHolder paiGoodHolder = pgbGood.getCardHolder(i);
                        if (i == len - 1) {
                            paiGoodHolder.setDividerVisibility(View.GONE);
                        }
                        paiGoodHolder.fill(goodObj);
                    }
                }


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Turns a date string in DateUtil.DATE_FORMAT_NORMAL into a relative label. It returns "" for
     * empty input, an unparsable string, or a date three or more days back.
     */
    private String formatDate(String writeDate) {
        try {
            if (TextUtils.isEmpty(writeDate)) {
                return "";
            }
            Date beforeDate = DateUtil.DATE_FORMAT_NORMAL.parse(writeDate);

            Calendar cal1 = Calendar.getInstance();// 你设定的某一天

            cal1.setTime(beforeDate);

            Calendar cal2 = Calendar.getInstance();// 当前时间

            long time1 = cal1.getTimeInMillis();

            long time2 = cal2.getTimeInMillis();

            // Counts whole days by integer division of milliseconds. Example: 30 hours between the
            // parsed time and now gives 1, shown as 昨天 (yesterday); 20 hours gives 0, 今天 (today);
            // 50 hours gives 2, 前天. A time less than a day in the future also divides to 0.
            long between_days = (time2 - time1) / (1000 * 3600 * 24);

            int dayDiff = Integer.parseInt(String.valueOf(between_days));
            if (dayDiff == 0) {
                return "今天";
            } else if (dayDiff == 1) {
                return "昨天";
            } else if (dayDiff == 2) {
                return "前天";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";


    }

    /**
     * Renders goods straight from a PailitaoRequest into pgbGood. It uses a local auctionsArray,
     * so the field read by renderMaterial is left unchanged.
     */
    private void executePailitao(String tfsId) {
        PailitaoRequest request = new PailitaoRequest();
        request.setSearchimg(tfsId);
        MtopBuilder mb = Mtop.instance(getApplicationContext()).build(request, null);
        mb.addListener(new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {

                final MtopResponse mr = mtopFinishEvent.getMtopResponse();
                final JSONObject data = mr.getDataJsonObject();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        llPailitao.setVisibility(View.VISIBLE);

                        if (mr.getRetCode() == null || !"SUCCESS".equals(mr.getRetCode())) {
                            tvGoodTitle.setText("未识别到相关商品");
                            return;
                        }
                        try {
                            // With no defaults for spdata and picture, a missing level parses an
                            // empty string and throws a JSONException, which the catch only
                            // prints.
                            JSONObject spdataObj = new JSONObject(data.optString("spdata"));
                            JSONObject pictureObj = new JSONObject(spdataObj.optString("picture"));
                            JSONArray auctionsArray = new JSONArray(pictureObj.optString("auctions", "[]"));
                            int len = auctionsArray.length();
                            if (len == 0) {
                                tvGoodTitle.setText("未识别到相关商品");
                            } else {
                                for (int i = 0; i < len; i++) {
                                    JSONObject goodObj = new JSONObject(auctionsArray.get(i) + "");
                                    PaiGoodHolder paiGoodHolder = pgbGood.getCardHolder(i);
                                    if (i == len - 1) {
                                        paiGoodHolder.setDividerVisibility(View.GONE);
                                    }
                                    paiGoodHolder.fill(goodObj);
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
        mb.asyncRequest();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the camera closes this screen, since it has no photo to show.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == AppConstants.CAMERA_CODE) {
                this.finish();
            }


        }
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstants.CAMERA_CODE) {//camera
                // The scan broadcast adds the new file to the media store. The photo is then shown
                // and uploaded like the one passed in the intent extra.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(photoUri);
                sendBroadcast(intent);
                Glide.with(this).load(photoFile.getAbsolutePath())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivPic);

                uploadOss(photoFile.getAbsolutePath());
            } else if (requestCode == 2006) {
                // Only date and kind are read back from 2006, although money was sent to that
                // screen; money comes back through 2007.
                writeDate = data.getStringExtra("write_date");
                writeKind = data.getStringExtra("write_kind");
                dealWriteKind();
            } else if (requestCode == 2007) {
                writeWho = data.getStringExtra("write_who");
                writeShop = data.getStringExtra("write_shop");
                writeMoney = data.getStringExtra("write_money");
                dealWriteWho();

            }
        }

    }

    /**
     * Linear search by the stored id. It returns null when no material has that id, and both card
     * callbacks then return without changes.
     */
    private JSONObject getMaterialById(int id) {
        for (int i = 0; i < materialList.size(); i++) {
            if (id == materialList.get(i).optInt("id")) {
                return materialList.get(i);
            }
        }
        return null;
    }

    @Override
    public void onSelect(int id, boolean isSelct) {
        try {
            JSONObject materilObj = getMaterialById(id);
            if (materilObj == null) {
                return;
            }
            // Calories count per 100 units of the leading number in each size string, so a
            // portion's calories are size times kcal / 100 with integer truncation. Missing size
            // strings fall back to 100, 300 and 400.
            int kcal = materilObj.optInt("kcal");
            int weight = materilObj.optInt("weight");
            String smallWeight = materilObj.optString("smallWeight", "100g:约半个苹果:半碗");
            String mediumWeight = materilObj.optString("mediumWeight", "300g:约1个苹果:1碗");
            String largeWeight = materilObj.optString("largeWeight", "400g:约2个苹果:大碗");
            String defaultWeight = materilObj.optString("defaultWeight", "0克");
            int smallW = Integer.parseInt(analyzeNum(smallWeight));
            int mediumW = Integer.parseInt(analyzeNum(mediumWeight));
            int largeW = Integer.parseInt(analyzeNum(largeWeight));
            int defaultW = Integer.parseInt(analyzeNum(defaultWeight));
            int lastWeight = 0;
            // The default portion picks the size: equal to medium gives weight 2, equal to large
            // gives 3, anything else gives small (1). Example: kcal 52 with medium "300g..." and
            // defaultWeight "300g" gives weight 2 and realKcal 300 * 52 / 100 = 156. The fallback
            // "0克" yields 0, which matches neither, so small is used.
            if (mediumW == defaultW) {
                materilObj.put("weight", 2);
                lastWeight = mediumW;

            } else if (largeW == defaultW) {
                materilObj.put("weight", 3);
                lastWeight = largeW;
            } else {
                materilObj.put("weight", 1);
                lastWeight = smallW;

            }
            // Selecting adds the default portion to the totals. Deselecting subtracts using the
            // weight read before it was reset above, so the amount removed is for the size that
            // was set before this call.
            if (isSelct) {
                materilObj.put("isSelect", 1);
                allNum += 1;
                allKcal += lastWeight * kcal / 100;
                materilObj.put("realKcal", lastWeight * kcal / 100);

            } else {
                materilObj.put("isSelect", 0);
                materilObj.put("realKcal", 0);
                allNum -= 1;
                // A previous weight outside 1 to 3 removes nothing from allKcal.
                if (weight == 1) {
                    allKcal -= smallW * kcal / 100;
                } else if (weight == 2) {
                    allKcal -= mediumW * kcal / 100;
                } else if (weight == 3) {
                    allKcal -= largeW * kcal / 100;
                }
            }
            refreshSumView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWeight(int id, int weightP) {
        try {
            JSONObject materilObj = getMaterialById(id);
            if (materilObj == null) {
                return;
            }
            int kcal = materilObj.optInt("kcal");
            String smallWeight = materilObj.optString("smallWeight", "100g:约半个苹果:半碗");
            String mediumWeight = materilObj.optString("mediumWeight", "300g:约1个苹果:1碗");
            String largeWeight = materilObj.optString("largeWeight", "400g:约2个苹果:大碗");
            int smallW = Integer.parseInt(analyzeNum(smallWeight));
            int mediumW = Integer.parseInt(analyzeNum(mediumWeight));
            int largeW = Integer.parseInt(analyzeNum(largeWeight));
            // Moves a material from its old size to weightP: the old size's calories leave allKcal
            // and the new ones are added, whatever isSelect is. Example: kcal 52, medium 300,
            // large 400; going from 2 to 3 changes allKcal by -156 + 208 = +52 and sets realKcal
            // to 208.
            int weight = materilObj.optInt("weight");
            materilObj.put("weight", weightP);
            if (weight == 1) {
                allKcal -= smallW * kcal / 100;
            } else if (weight == 2) {
                allKcal -= mediumW * kcal / 100;
            } else if (weight == 3) {
                allKcal -= largeW * kcal / 100;
            }
            // A weightP outside 1 to 3 is still stored, but nothing is added and realKcal keeps
            // its old value.
            if (weightP == 1) {
                allKcal += smallW * kcal / 100;
                materilObj.put("realKcal", smallW * kcal / 100);
            } else if (weightP == 2) {
                allKcal += mediumW * kcal / 100;
                materilObj.put("realKcal", mediumW * kcal / 100);
            } else if (weightP == 3) {
                allKcal += largeW * kcal / 100;
                materilObj.put("realKcal", largeW * kcal / 100);
            }
            refreshSumView();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onExtend(int index) {
        // Keeps at most one weight panel open: opening card 2 while card 0 is open closes card 0
        // first. Extending the same index again leaves it alone.
        if (extendIndex > -1 && extendIndex != index) {
            pmbMaterial.getCardHolder(extendIndex).closeWeight();
        }
        extendIndex = index;
    }


    private void refreshSumView() {
        // With no selected materials, the totals and the divider line are cleared rather than
        // showing 0.
        if (allNum == 0) {
            tvKcal.setText("");
            tvMaterialNum.setText("");
            vLine.setVisibility(View.GONE);
        } else {
            tvMaterialNum.setText(allNum + "个食材");
            tvKcal.setText(allKcal + "kcal");
            vLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the leading digits when the whole string starts with a number. For example,
     * "300g:约1个苹果:1碗" gives "300" and "0克" gives "0". Otherwise it gives "0", as
     * StringUtil.analyzeWeight does, so a size with no number weighs nothing.
     */
    private String analyzeNum(String weight) {
        if (!StringUtils.isEmpty(weight)) {
            Matcher m = PATTERN_NUM.matcher(weight);
            if (m.matches()) {
                // Callers parse this result with Integer.parseInt, so a digit run past the int
                // range would throw NumberFormatException there.
                return m.group(1);
            }
        }
        return "0";
    }

    private void initWriteKind() {
        // Compares the number formatted by DateUtil.HOUR_SHORT with half-open bounds 600, 1030,
        // 1430, 1730 and 2200. Exactly 1030 gives 午餐 (lunch), and anything below 600 or from 2200
        // up gives 夜宵. parseInt needs that format to produce digits only.
        int hour = Integer.parseInt(DateUtil.HOUR_SHORT.format(new Date()));
        if (hour >= 600 && hour < 1030) {
            writeKind = "早餐";
        } else if (hour >= 1030 && hour < 1430) {
            writeKind = "午餐";
        } else if (hour >= 1430 && hour < 1730) {
            writeKind = "点心零食";
        } else if (hour >= 1730 && hour < 2200) {
            writeKind = "晚餐";
        } else {
            writeKind = "夜宵";
        }
        dealWriteKind();
    }

    private void dealWriteKind() {
        // The label is the date followed by the kind, so 今天 and 午餐 give 今天午餐. When both are empty,
        // the arrow button shows instead.
        String settting = writeDate + writeKind;
        if (!StringUtils.isEmpty(settting)) {
            tvSetting.setVisibility(View.VISIBLE);
            tvSetting.setText(settting);
            ibGo.setVisibility(View.GONE);
        } else {
            tvSetting.setVisibility(View.GONE);
            ibGo.setVisibility(View.VISIBLE);
        }
        // Breakfast, lunch (either 中餐 or 午餐) and dinner each get their own color. Every other
        // kind, including snacks, late-night meals and an empty kind, shares the last color.
        if ("早餐".equals(writeKind)) {
            tvSetting.setTextColor(Color.parseColor("#2fb3ff"));
        } else if ("中餐".equals(writeKind) || "午餐".equals(writeKind)) {
            tvSetting.setTextColor(Color.parseColor("#ffba00"));
        } else if ("晚餐".equals(writeKind)) {
            tvSetting.setTextColor(Color.parseColor("#9f2adc"));
        } else {
            tvSetting.setTextColor(Color.parseColor("#29b81a"));
        }

    }

    private void dealWriteWho() {
        // The shop, cut to its first 10 characters, wins over the person. Money is then appended
        // after a space with the currency sign from R.string.rmb_sign, or stands alone when both
        // are empty. An empty result shows the arrow button instead.
        String settting = "";
        if (StringUtils.isNotEmpty(writeShop)) {
            if (writeShop.length() > 10) {
                settting = writeShop.substring(0, 10);
            } else {
                settting = writeShop;
            }
        } else {
            settting = writeWho;
        }

        if (!StringUtils.isEmpty(writeMoney)) {
            if (StringUtils.isEmpty(settting)) {
                settting = getApplicationContext().getResources().getString(R.string.rmb_sign)
                        + " " + CommonUtil.subZeroAndDot(writeMoney);
            } else {
                settting += " "+getApplicationContext().getResources().getString(R.string.rmb_sign)
                        + " " + CommonUtil.subZeroAndDot(writeMoney);
            }


        }
        if (!StringUtils.isEmpty(settting)) {
            tvSetting1.setVisibility(View.VISIBLE);
            tvSetting1.setText(settting);
            ibGo1.setVisibility(View.GONE);
        } else {
            tvSetting1.setVisibility(View.GONE);
            ibGo1.setVisibility(View.VISIBLE);
        }

    }

    private void showSuccess() {
        rlMask.setVisibility(View.VISIBLE);
        llResult.setVisibility(View.VISIBLE);
        tvSubmitInfo.setText("已保存到" + PainichiActivity.this.getResources().getString(R.string.card_diary));
        tvSubmitKcal.setVisibility(View.VISIBLE);
        tvSubmitKcal.setText("+" + allKcal + "kcal");
        // After one second the panel closes, this screen finishes and DiaryActivity opens with
        // SINGLE_TOP, so an instance already on top of the stack is reused.
        executorService.schedule(new Runnable() {

            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        rlMask.setVisibility(View.GONE);
                        llResult.setVisibility(View.GONE);
                        PainichiActivity.this.finish();

                        Intent intent = new Intent(PainichiActivity.this.getApplicationContext(), DiaryActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);

                    }
                });

            }
        }, 1, TimeUnit.SECONDS);
    }

    /**
     * Shows a network message for one second and then hides it. The screen stays open and
     * canSubmit is already set again, so the user can submit once more.
     */
    private void showFail() {
        rlMask.setVisibility(View.VISIBLE);
        llResult.setVisibility(View.VISIBLE);
        tvSubmitInfo.setText("当前网络\n可能不稳定");
        tvSubmitKcal.setVisibility(View.GONE);
        executorService.schedule(new Runnable() {

            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        rlMask.setVisibility(View.GONE);
                        llResult.setVisibility(View.GONE);

                    }
                });

            }
        }, 1, TimeUnit.SECONDS);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen closes and clears the material input, hides the mask, and hides the
        // keyboard for both text boxes, so the screen comes back without a half-typed material.
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        etInput.setVisibility(View.GONE);
        etInput.setText("");
        rlMask.setVisibility(View.GONE);
        rlMain.requestFocus();
        imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
    }
}
