package com.taobao.xlab.yzk17.util;

import com.taobao.xlab.yzk17.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * App-wide constants: request codes, OSS settings, and the shop-type icon map.
 */
public class AppConstants {
    // 是否开启DEBUG模式
    public static final boolean DEBUG = false;
    //相机截图
    public static final int CAMERA_CODE = 2004;
    //图片选择器
    public static final int PHOTO_PICKER_CODE = 2002;
    //公共目录读写权限
    public static final int REQUEST_WRITE_PERM = 1004;
    public static final int REQUEST_READ_PERM = 1005;
    //用户隐私协议
    public static final String SP_AGREEMENT = "sp_agreement";
    //淘口令：两个全角￥之间的字母数字
    public static final Pattern TAOCODE_PATTERN = Pattern.compile(".*￥([a-zA-Z0-9]*)￥.*");

    /**
     * 阿里云oss相关配置信息
     */
    public static final String ENDPOINT = "http://oss.storage.example"; // OSS Endpoint
    public static final String BUCKET_NAME = "xlab-yzk"; //OSS Bucket名
    public static final String YZK_DEFAULT_AVATAR = "http://bucket.oss.storage.example/user_avatar/assistantimage_astronaut.png";

    /** Thousands grouping for kcal and step counts, e.g. 12,345. */
    public static final DecimalFormat RMB_FORMAT = new DecimalFormat("##,###");

    /**
     * The keys are shop-type codes as strings, "0" to "4", and a lookup with any other key returns
     * null.
     */
    public static final Map<String, Integer> FROM_ICON_SEEDS = new HashMap<String, Integer>() {
        private static final long serialVersionUID = 1L;

        {
            put("0", R.drawable.mark_taobao);
            put("1", R.drawable.mark_tmall);
            put("2", R.drawable.mark_tmall_official);
            put("3", R.drawable.mark_tmall_super);
            put("4", R.drawable.mark_tmall_fresh);
        }
    };
    /** The store mark of a shop-type code, or 0, which clears the image, for a code with no mark. */
    public static int fromIcon(String sellerType) {
        Integer icon = FROM_ICON_SEEDS.get(sellerType);
        return icon == null ? 0 : icon;
    }
    /** The same map under the name the goods and recipe holders read. */
    public static final Map<String, Integer> from_icon_seeds = FROM_ICON_SEEDS;
    /** The goods of a material card are tagged with their shop type; its icon leads the title. */
    public static final Map<String, Integer> title_icon_seeds = FROM_ICON_SEEDS;

    /** The expert's verdict icon by fitness, the same codes as AuctionAdviceHolder.charge_layouts. */
    public static final Map<String, Integer> hangjia_charge_results = new HashMap<String, Integer>() {
        private static final long serialVersionUID = 1L;

        {
            put("0", R.drawable.expert_icon_underperform);
            put("1", R.drawable.expert_icon_underperform);
            put("3", R.drawable.expert_sirin_canbuy);
            put("4", R.drawable.expert_sirin_canbuy);
        }
    };

    /**
     * SimpleDateFormat is not thread-safe, so a shared static instance must not be used from
     * several threads at once.
     */
    public static final SimpleDateFormat DF_TIME = new SimpleDateFormat("yyyyMMddHHmmss");
    public static final SimpleDateFormat DF_TIME_COMMON = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
