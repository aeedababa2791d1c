/*
 * Collects the fixed values that the app's screens and remote calls share, as static final members
 * with no methods and no state that changes. Int request codes are grouped by their leading digit,
 * strings name Intent extra keys and request parameter keys, and the nested EventBus and Mtop
 * classes hold packed event codes and two-string call descriptors. The int and String members are
 * compile-time constants, so Java copies their values into each class that uses them, and changing
 * one means those classes must be rebuilt too. The String[] members in Mtop are not inlined that
 * way and are read at run time.
 */
package com.taobao.xlab.yzk17.mvp.util;

/**
 * 一些常量
 */

public class Constants {

    // 来源标识，淘宝和天猫
    public static final int DEFINE_SOURCE_TAOBAO = 0;
    /**
     * Sources are told apart by int value alone, 0 and 1 here, so any new source needs an int that
     * neither of these uses.
     */
    public static final int DEFINE_SOURCE_TMALL = 1;

    // ActivityResult code
    //饮食记录的RequestCode
    public static final int INTENT_CODE_ADD_RECIPE = 10001;

    /**
     * A request code comes back unchanged in onActivityResult, where the caller compares it with
     * these constants to see which screen answered. Every code in this class is positive, which
     * Activity.startActivityForResult needs before it will report a result at all.
     */
    public static final int INTENT_CODE_MATEAL_AND_KCAL=10002;
    public static final int INTENT_CODE_ADD_FOOD=10003;
    public static final int INTENT_CODE_DATE_AND_KIND=10004;
    public static final int INTENT_CODE_SITE_AND_PRICE=10005;
    public static final int INTENT_CODE_COMMENT=10006;


    //能量调整的RequestCode
    public static final int INTENT_CODE_ENERGY_COST_ADJUST=20001;
    /**
     * The energy codes sit in the 20000 range, apart from the 10000-range diet codes, so one
     * onActivityResult switch can hold both groups with no two cases sharing a value.
     */
    public static final int INTENT_CODE_ENERGY_BASIC_ADJUST=20002;
    public static final int INTENT_CODE_ENERGY_INPUT_ADJUST=20003;

    //拍照饭好看
    public static final int INTENT_CODE_PAINICHI_CAMERA=30001;

    // 运动关联
    public static final int INTENT_CODE_TAKE_PICTURE = 50001;
    /**
     * Values in this group are not in declaration order: 50004 to 50006 are declared after 50011.
     * A new code must therefore be checked against every value listed here rather than taken as
     * the last one plus one.
     */
    public static final int INTENT_CODE_SELECT_PICTURE = 50002;
    public static final int INTENT_CODE_AEROBIC_SET = 50003;
    public static final int INTENT_CODE_STRENGTH_SET = 50007;
    public static final int INTENT_CODE_ADJUST_WEIGHT = 50008;
    public static final int INTENT_CODE_ADJUST_DURATION = 50009;
    public static final int INTENT_CODE_ADJUST_GROUP = 50010;
    public static final int INTENT_CODE_ADJUST_AMOUNTPERGROUP = 50011;
    public static final int INTENT_CODE_ADJUST_DISTANCE = 50004;
    public static final int INTENT_CODE_ADJUST_STEP = 50005;
    public static final int INTENT_CODE_ADJUST_FLOOR = 50006;
    public static final int INTENT_CODE_ADJUST_DISTANCE_MI = 50012;
    public static final int INTENT_CODE_SELECT_VIDEO = 50012;

    // 身材管理调整
    public static final int INTENT_CODE_ADJUST_PER_KCAL = 60001;
    /**
     * Shape codes also run out of order, with 60009 declared before 60008. The highest request
     * code in the class is 60012, which is below 65536 and so fits in the low 16 bits that a
     * FragmentActivity accepts for request codes.
     */
    public static final int INTENT_CODE_ADJUST_PER_WEIGHT = 60002;
    public static final int INTENT_CODE_ADJUST_FAT = 60003;
    public static final int INTENT_CODE_ADJUST_FAT1 = 60004;
    public static final int INTENT_CODE_ADJUST_FAT2 = 60005;
    public static final int INTENT_CODE_ADJUST_PROTEIN = 60006;
    public static final int INTENT_CODE_ADJUST_CHO = 60007;
    public static final int INTENT_CODE_ADJUST_NA = 60009;
    public static final int INTENT_CODE_ADJUST_SUGAR = 60008;
    public static final int INTENT_CODE_ADJUST_WHOLE_WEIGHT = 60010;
    public static final int INTENT_CODE_ADJUST_USE_WEIGHT = 60011;
    public static final int INTENT_CODE_ADJUST_NAME = 60012;

    //Intent参数名
    public static final String INTENT_PARAM_TITLE="title";
    /**
     * These strings serve as Intent extra keys. When one is passed as a key in Navigator's
     * String... kv pairs, collectIntent stores it with Bundle.putString, so the target screen has
     * to read it back as a String under the same key, whatever the text holds.
     */
    public static final String INTENT_PARAM_COMMENT ="comment";
    public static final String INTENT_PARAM_WRITE_WHO="writeWho";
    public static final String INTENT_PARAM_WRITE_DATE="writeDate";
    public static final String INTENT_PARAM_WRITE_KIND="writeKind";
    public static final String INTENT_PARAM_WRITE_MONEY="writeMoney";
    public static final String INTENT_PARAM_WRITE_SHOP="writeShop";
    public static final String INTENT_PARAM_ENERGY_BASIC="energyBasic";
    public static final String INTENT_PARAM_ENERGY_INPUT="energyInput";
    public static final String INTENT_PARAM_ENERGY_COST="energyCost";
    public static final String INTENT_PARAM_COST_TOTAL="costTotal";
    public static final String INTENT_PARAM_INPUT_TOTAL="inputTotal";
    public static final String INTENT_PARAM_COST_AVE="costAve";
    public static final String INTENT_PARAM_INPUT_AVE="inputAve";
    public static final String INTENT_PARAM_DURATION="duration";
    public static final String INTENT_PARAM_DISTANCE="distance";
    public static final String INTENT_PARAM_AMOUNT="amount";
    public static final String INTENT_PARAM_WEIGHT_PER_TIME="weightPerTime";
    public static final String INTENT_PARAM_WEIGHT_UNIT="weightUnit";
    public static final String INTENT_PARAM_GROUP_COUNT="groupCount";
    public static final String INTENT_PARAM_AMOUNT_PER_GROUP="amountPerGroup";
    public static final String INTENT_PARAM_DISTANCE_UNIT="distanceUnit";
    public static final String INTENT_PARAM_AUCTIONS="auctions";
    public static final String INTENT_PARAM_STEP="step";
    public static final String INTENT_PARAM_DATA_TYPE = "dataType";
    public static final String INTENT_PARAM_KCAL="kcal";
    /**
     * The constant's name and its key text differ here ("inputList"); only the text travels in the
     * Intent, so a reader must use exactly that text.
     */
    public static final String INTENT_PARAM_INPUTS="inputList";
    public static final String INTENT_PARAM_COSTS="costList";
    public static final String INTENT_PARAM_CATEGORYS="categoryList";
    public static final String INTENT_PARAM_RECIPE_TITLE="recipeTitle";
    public static final String INTENT_PARAM_DIARY_ID="diaryId";
    public static final String INTENT_PARAM_MATERIALS = "materials";
    public static final String INTENT_PARAM_MATERIAL = "material";
    public static final String INTENT_PARAM_MEAL_LIST = "mealList";
    public static final String INTENT_PARAM_PATH = "path";
    public static final String INTENT_PARAM_TIME = "time";

    public static final String INTENT_PARAM_FLOOR = "floor";
    public static final String INTENT_PARAM_CAL_UNIT="calUnit";
    public static final String INTENT_PARAM_URL="url";
    /**
     * Holds the same text as Mtop.PARAM_RECORD_DATE, but the two are separate constants, and
     * editing one leaves the other as it is.
     */
    public static final String INTENT_PARAM_RECORD_DATE = "recordDateStr";

    /**
     * Same text as Mtop.PARAM_SOURCE; as with the other shared texts, each constant must be kept
     * in step by hand if the key ever changes.
     */
    public static final String INTENT_PARAM_SOURCE = "source";

    public static final String INTENT_PARAM_PREFIX = "prefix";
    public static final String INTENT_PARAM_NAME = "name";

    //SharePreference KEY
    public static final String SP_PHOTOFOOD_SAVE_PICTURE="photofood_save_picture";


    //Event BUS
    public static class EventBus {

        /**
         * Each event code packs a group number into the high 16 bits and an item number into the
         * low 16 bits. Because << binds tighter than |, this is (1 << 16) | 1 = 65536 + 1 = 65537,
         * or 0x00010001. The group reads back as code >>> 16 and the item as code & 0xFFFF.
         */
        public static final int CODE_010001 = 0x0001 << 16 | 0x0001;
        /**
         * Group 2, item 1: 2 × 65536 + 1 = 131073, or 0x00020001.
         */
        public static final int CODE_020001 = 0x0002 << 16 | 0x0001;
        // 运动关联
        public static final int CODE_030001 = 0x0003 << 16 | 0x0001; // 选择运动界面显示数据改变
        /**
         * For group 3, CODE_030002 is 3 × 65536 + 2 = 196610. Items stay distinct as long as their
         * low halves differ and stay below 0x10000.
         */
        public static final int CODE_030002 = 0x0003 << 16 | 0x0002; // 运动添加成功
        public static final int CODE_030003 = 0x0003 << 16 | 0x0003; // 拍摄界面cacheToken改变
        public static final int CODE_030004 = 0x0003 << 16 | 0x0004; // 有氧、无氧结束
        public static final int CODE_030005 = 0x0003 << 16 | 0x0005; // 有氧器材选择
        public static final int CODE_030006 = 0x0003 << 16 | 0x0006; // 无氧训练选择
        public static final int CODE_030007 = 0x0003 << 16 | 0x0007; // 统计信息刷新
        public static final int CODE_030008 = 0x0003 << 16 | 0x0008; // 运动品牌搜索
        public static final int CODE_030009 = 0x0003 << 16 | 0x0009; // 拉取性格数据

        /**
         * The low half is written in hex, so 0x0010 is 16, not 10. This code is 196608 + 16 =
         * 196624, which leaves 0x000A to 0x000F (10 to 15) unused after CODE_030009. The name's
         * last two digits match the hex low half, not a decimal count.
         */
        public static final int CODE_030010 = 0x0003 << 16 | 0x0010; // 拉取性格数据

        public static final int CODE_030011 = 0x0003 << 16 | 0x0011; // 刷新饮食记录
        public static final int CODE_030012 = 0x0003 << 16 | 0x0012; // 刷新推荐
        public static final int CODE_030013 = 0x0003 << 16 | 0x0013; // 刷新推荐列表数据
        /**
         * Worked the same way, CODE_030014 is 196608 + 0x14 = 196608 + 20 = 196628.
         */
        public static final int CODE_030014 = 0x0003 << 16 | 0x0014; // 刷新身材管理

        /**
         * Group 4 starts at 4 × 65536 = 262144, so this is 262145. Each group owns its own block
         * of 65536 values, so codes of different groups never collide.
         */
        public static final int CODE_040001 = 0x0004 << 16 | 0x0001; // 刷新通讯录好友邀请
        public static final int CODE_040002 = 0x0004 << 16 | 0x0002; // 通讯录导入联系人

        /**
         * Declared among the group 4 codes but belongs to group 3, with low half 0x15 = 21, giving
         * 196629. Declaration order here does not follow value order.
         */
        public static final int CODE_030015 = 0x0003 << 16 | 0x0015; // 移除运动file

        public static final int CODE_040003 = 0x0004 << 16 | 0x0003; // 刷新频道数据

        public static final int CODE_040004 = 0x0004 << 16 | 0x0004; // 刷新频道详情数据

        public static final int CODE_040005 = 0x0004 << 16 | 0x0005; // 刷新频道详情点赞头像数据

        /**
         * CODE_040006 is 4 × 65536 + 6 = 262150.
         */
        public static final int CODE_040006 = 0x0004 << 16 | 0x0006; // 刷新频道详情点赞数据

        public static final int CODE_050001 = 0x0005 << 16 | 0x0001; // 刷新首页

        public static final int CODE_060001 = 0x0006 << 16 | 0x0001; // clear楼层

        /**
         * CODE_070001 is 7 × 65536 + 1 = 458753. Group numbers up to 0x7FFF keep the packed value
         * positive in a 32-bit int, while 0x8000 << 16 would set the sign bit.
         */
        public static final int CODE_070001 = 0x0007 << 16 | 0x0001; // 刷新设置页面
    }

    /**
     * Each String[] here holds exactly two strings: a dotted call name at index 0 and a
     * version-style string such as "1.0" at index 1. The name and its version are edited together
     * in one place. This class also holds one message String and a set of plain parameter key
     * strings further down.
     */
    public static class Mtop {
        public static final String[] MTOP_GET_PK_HISTORY = {"mtop.tao.guard.pedometer.getPkHistory", "1.0"};
        public static final String[] MTOP_GET_SPORT_DETAIL = {"mtop.tao.guard.pedometer.getSportDetail", "1.0"};
        public static final String[] MTOP_MATERIAL_QURTY = {"mtop.tao.guard.market.material.query", "1.2"};
        public static final String[] MTOP_GET_TFSID = {"mtop.tao.guard.toolbar.painichi.getTfsId", "1.0"};
        public static final String[] MTOP_PAILITAO = {"mtop.taobao.wsearch.picture", "1.0"};
        /**
         * This entry's second string is "3.0" while most entries use "1.0". Versions are set per
         * call, so changing one affects only the call at index 0 of the same array.
         */
        public static final String[] MTOP_PAINICHI = {"mtop.tao.guard.toolbar.painichi.getFishResult", "3.0"};
        public static final String[] MTOP_QUERY_MATERIAL_PROPERTY = {"mtop.tao.guard.painichi.querymaterialproperty", "2.0"};
        public static final String[] MTOP_ADD_DIARY = {"mtop.tao.guard.painichi.add", "1.0"};

        public static final String[] MTOP_CARD_KITCHEN = {"mtop.tao.guard.PackageRecommend.queryKitchen", "1.0"};
        public static final String[] MTOP_SET_MEAL_TYPE = {"mtop.tao.guard.PackageRecommend.setMealType", "1.1"};
        public static final String[] MTOP_CARD_DIARY = {"mtop.tao.guard.painichi.carddiary", "1.0"};
        public static final String[] MTOP_CARD_WEATHER = {"mtop.tao.guard.weather", "2.0"};
        public static final String[] MTOP_CARD_GYM = {"mtop.tao.guard.painichi.cardpedometer", "1.0"};
        public static final String[] MTOP_CARD_GYM_DIALOG = {"mtop.tao.guard.card.gym.query", "1.0"};

        public static final String[] MTOP_LIST_REQUEST = {"mtop.tao.guard.im.contact.listRequest", "1.0"};
        public static final String[] MTOP_LIST_CONTACT = {"mtop.tao.guard.im.contact.listContact", "1.0"};
        /**
         * Not every call name shares the dotted prefix used by most entries; this one and
         * MTOP_PAILITAO start differently, so no code should assume a common prefix when building
         * or matching names.
         */
        public static final String[] MTOP_TAOCODE = {"com.taobao.redbull.getpassworddetail", "1.0"};

        public static final String[] MTOP_CARD_DAILY_SENSE = {"mtop.tao.guard.DailyCommonSense.getDailyShowV2", "1.0"};
        public static final String[] MTOP_DAILY_SENSE_SIGN = {"mtop.tao.guard.DailyCommonSense.answerDailyShow", "1.0"};

        public static final String[] MTOP_DIARY_SUMMARY = {"mtop.tao.guard.card.foodDiarySummary.get", "1.0"};

        public static final String[] MTOP_DIARY_QUERY = {"mtop.tao.guard.FoodDiary.queryDiarys", "1.0"};
        public static final String[] MTOP_DIARY_DETAIL_QUERY = {"mtop.tao.guard.card.foodDiarySummaryDaily.get", "1.0"};
        public static final String[] MTOP_DIARY_ENERGY_ADJUST = {"mtop.tao.guard.painichi.adjust", "1.0"};
        public static final String[] MTOP_DIARY_BASIC_QUERY = {"mtop.tao.guard.FoodDiary.basalMetabolismRate.get", "1.0"};
        public static final String[] MTOP_DIARY_BASIC_ADJUST = {"mtop.tao.guard.FoodDiary.basalMetabolismRate.save", "1.3"};

        public static final String[] MTOP_GET_FRIENDINFO = {"mtop.tao.guard.im.contact.getfriendinfo", "1.0"};

        public static final String[] MTOP_MYSPORT_BASIC = {"mtop.tao.guard.MySports.getAllSportsSubtypes", "1.0"};
        public static final String[] MTOP_MYSPORT_GET_KCAL = {"mtop.tao.guard.MySports.getConsumedKcal", "1.3"};
        public static final String[] MTOP_MYSPORT_ADD = {"mtop.tao.guard.MySports.addSportsRecord", "2.0"};
        public static final String[] MTOP_MYSPORT_GET_HOME = {"mtop.tao.guard.MySports.getHomepage", "1.0"};
        public static final String[] MTOP_MYSPORT_GET_DETAIL = {"mtop.tao.guard.MySports.getDayDetail", "1.0"};
        public static final String[] MTOP_MYSPORT_ADJUST_STEP = {"mtop.tao.guard.MySports.reviseDateSteps", "1.0"};

        public static final String[] MTOP_BARCODE_QUERY = {"mtop.tao.guard.barcode.getBarcodeResult", "1.0"};
        public static final String[] MTOP_BARCODE_ADD = {"mtop.tao.guard.barcode.addFoodBarcodeToDiary", "1.1"};

        public static final String[] MTOP_CHANNEL_GET = {"mtop.tao.guard.channel.getChannels", "1.0"};
        public static final String[] MTOP_CHANNEL_ADD_POST = {"mtop.tao.guard.channel.publishPost", "1.1"};
        public static final String[] MTOP_CHANNEL_HOME = {"mtop.tao.guard.channel.getChannelHome", "1.1"};
        public static final String[] MTOP_CHANNEL_DETAIL = {"mtop.tao.guard.channel.getChannelDataFlow", "1.0"};
        public static final String[] MTOP_CHANNEL_LIKE = {"mtop.tao.guard.channel.actPost", "1.0"};
        public static final String[] MTOP_CHANNEL_LIKE_AVATAR = {"mtop.tao.guard.channel.getLikeAvatar", "2.0"};

        /**
         * A plain String holding Chinese message text, not a two-string array, even though it sits
         * among the call descriptors.
         */
        public static final String ERROE_AUCTION_EMPTY = "暂未找到相关商品";

        public static final String[] MTOP_SPORT_BRAND = {"mtop.tao.guard.todaydapai.card.getitem", "1.0"};

        public static final String[] MTOP_PAINICHI_SUMMARY = {"mtop.tao.guard.painichi.summary.get", "1.0"};
        public static final String[] MTOP_MATERIAL_SUMMARY = {"mtop.tao.guard.painichi.foodcard.get", "1.0"};

        public static final String[] MTOP_CHANNEL_QINWEN = {"mtop.tao.guard.community.getNewsFlow", "1.1"};
        public static final String[] MTOP_CHANNEL_QINWEN_LIKE = {"mtop.tao.guard.community.actNews", "1.0"};

        public static final String[] MTOP_WEIGHT_RECORD = {"mtop.tao.guard.bodyProfile.save", "1.0"};

        public static final String[] MTOP_CHANNEL_DRY_POST = {"mtop.tao.guard.channel.content.list.get", "1.3"};
        public static final String[] MTOP_CHANNEL_DRY_POST_DETAIL = {"mtop.tao.guard.channel.content.detail.get", "1.2"};

        public static final String[] MTOP_CHANNEL_HOMEPAGE = {"mtop.tao.guard.MyHomepage.visitDetails", "1.0"};
        public static final String[] MTOP_CHANNEL_HOMEPAGE_HEAD = {"mtop.tao.guard.MyHomepage.visitHead", "1.0"};

        public static final String[] MTOP_SETTING_PRIVACY_GET = {"mtop.tao.guard.MyHomepage.getPrivacy", "1.0"};
        public static final String[] MTOP_SETTING_PRIVACY_SET = {"mtop.tao.guard.MyHomepage.setPrivacy", "1.0"};
        public static final String[] MTOP_HOMEPAGE_FOLLOW = {"mtop.tao.guard.MyHomepage.follow", "1.0"};
        public static final String[] MTOP_HOMEPAGE_COVER_SAVE = {"mtop.tao.guard.MyHomepage.coverImage.set", "1.0"};

        public static final String[] MTOP_COMMUNICATION_RELATION = {"mtop.tao.guard.im.getRelationship", "1.0"};
        public static final String[] MTOP_COMMUNICATION_FIND_USERS = {"mtop.tao.guard.GetUserInfo.findUsers", "1.0"};
        public static final String[] MTOP_COMMUNICATION_FOLLOW_ZAN_MESSAGE = {"mtop.tao.guard.im.getSpecialMessage", "1.0"};
        public static final String[] MTOP_COMMUNICATION_SEARCH_POPULAR = {"mtop.tao.guard.im.getActiveHintUsers", "1.0"};
        public static final String[] MTOP_COMMUNICATION_SEARCH_SIMILAR = {"mtop.tao.guard.im.searchUsers", "1.0"};
        public static final String[] MTOP_COMMUNICATION_UNREAD_MSG = {"mtop.tao.guard.im.hasUnreadSpecialMessage", "1.0"};

        public static final String[] MTOP_SHAPE_SAVE = {"mtop.tao.guard.bodyplan.step7.set", "1.0"};
        public static final String[] MTOP_SHAPE_GET = {"mtop.tao.guard.bodyplan.current.get", "1.0"};
        /**
         * The call chosen is whatever the index-0 string names, here a "score.get" call; rely on
         * the string rather than the constant's name.
         */
        public static final String[] MTOP_BODY_FILE_SAVE = {"mtop.tao.guard.bodyProfile.score.get", "1.2"};
        public static final String[] MTOP_BODY_FILE_CALCULATOR = {"mtop.tao.guard.bodyProfile.score.calculate", "1.0"};
        public static final String[] MTOP_CARD_CLOCK = {"mtop.tao.guard.mainpage.bodyplan.get", "1.0"};

        public static final String[] MTOP_MYSPORT_INDEX = {"mtop.tao.guard.MySports.getTechnicalIndicator", "1.0"};

        // 动搜
        public static final String PARAM_TAOBAO_NICK = "taobaoNick";
        /**
         * The quoted text of each key is what gets sent, so renaming a constant is harmless but
         * editing its text changes the key. Twelve values repeat INTENT_PARAM texts exactly:
         * "source", "writeDate", "writeKind", "writeMoney", "writeShop", "writeWho", "duration",
         * "path", "material", "materials", "recipeTitle" and "recordDateStr". Each pair is still
         * two separate constants.
         */
        public static final String PARAM_SOURCE = "source";
        public static final String PARAM_TOPN_ITEMIDS = "topnItemIds";
        public static final String PARAM_MATERIAL_NAME = "materialName";
        public static final String PARAM_PIC_URL = "picUrl";
        public static final String PARAM_BARCODE = "barcode";

        public static final String PARAM_DATE = "date";
        public static final String PARAM_RECIPE = "recipe";
        public static final String PARAM_LATITUDE = "latitude";
        public static final String PARAM_LONGITUDE = "longitude";
        public static final String PARAM_WRITE_SHOP = "writeShop";
        public static final String PARAM_WRITE_MONEY = "writeMoney";
        public static final String PARAM_WRITE_WHO = "writeWho";
        public static final String PARAM_ACTIVITY_LEVEL = "activityLevel";
        public static final String PARAM_GENDER = "gender";
        public static final String PARAM_BASIC_RATE = "basalMetabolismRate";
        public static final String PARAM_WEIGHT = "weight";
        public static final String PARAM_HEIGHT = "height";
        public static final String PARAM_DURATION = "duration";
        public static final String PARAM_DURATION_UNIT = "durationUnit";
        public static final String PARAM_LIST_DAY = "listDays";
        public static final String PARAM_ADJUST_DATE = "adjustDateOrId";
        public static final String PARAM_DATE_STR = "dateStr";
        public static final String PARAM_MAX_DATE = "maxDateStr";
        public static final String PARAM_MEAL_TYPE = "mealType";
        public static final String PARAM_ADJUST_TYPE = "adjustType";
        public static final String PARAM_ADJUST_AMOUNT = "adjustAmount";
        public static final String PARAM_OLD_STEP = "oldSteps";
        public static final String PARAM_REVISED_STEP = "revisedSteps";
        public static final String PARAM_RECORD_DATE = "recordDateStr";
        public static final String PARAM_MSG = "msg";
        public static final String PARAM_BIRTHDATE = "birthDate";
        public static final String PARAM_PAGE_NO = "pageNo";
        public static final String PARAM_PAGE_SIZE = "pageSize";
        public static final String PARAM_WRITE_COMMENT = "writeComment";
        public static final String PARAM_RECIPE_TITLE = "recipeTitle";
        public static final String PARAM_M = "m";
        public static final String PARAM_OP = "op";
        public static final String PARAM_N = "n";
        public static final String PARAM_PASSWORD = "password";
        public static final String PARAM_SUBTYPE = "subtype";
        public static final String PARAM_MATERIALS = "materials";
        public static final String PARAM_MATERIAL = "material";
        public static final String PARAM_LAST_N = "lastN";
        public static final String PARAM_SEARCHIMG = "searchimg";
        public static final String PARAM_PATH = "path";
        public static final String PARAM_TYPE = "type";
        public static final String PARAM_STATUS = "status";
        public static final String PARAM_WRITE_DATE="writeDate";
        /**
         * The order of constants carries no meaning in this class, since each value is fixed by
         * its own initializer. Keys and codes can be added or moved without changing any existing
         * value.
         */
        public static final String PARAM_WRITE_KIND = "writeKind";

    }

}
