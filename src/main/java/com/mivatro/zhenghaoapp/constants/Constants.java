/*
 * Shared constant values for the app: string keys for passing values between screens, status and
 * type codes sent as strings or ints, search and collection category codes, request and result
 * codes, and third-party login settings. Related codes are grouped under the comment above each
 * block. Numbering restarts within each group, so the same number means different things in
 * different groups. Callers compare against these fields instead of literals, so changing a value
 * changes every comparison that uses it.
 */
package com.mivatro.zhenghaoapp.constants;

/**
 * 功能：关于常量都放这
 */

public class Constants {
    /**
     * Chip type codes as longs: 1 newest, 2 notice, 3 meeting.
     */
    public static final long CHIP_TYPE_NEWEST = 1;
    public static final long CHIP_TYPE_NOTICE = 2; //芯片通知
    public static final long CHIP_TYPE_OVER = 3; //芯片会议

    /**
     * String form of CHIP_TYPE_NEWEST, for places where the type travels as text instead of a
     * long.
     */
    public static final String CHIP_TYPE_NEWEST_STR = "1";

    public static final String CHIP_TYPE = "chip_type";

    //签到类型
    public static final int ENTITY_PRIZE = 2; //实物奖
    /**
     * Prize kind codes: 1 virtual, 2 physical (declared just above), 3 five-star.
     */
    public static final int VERTUAL_PRIZE = 1; //虚拟奖
    public static final int FIVE_PRIZE = 3; //五星奖

    /**
     * Prize state as a string: 1 means not received, and the received state 2 is
     * PRIZE_STATE_RECEIVE further down.
     */
    public static final String PRIZE_STATE_NOT_RECEIVE = "1"; //未领取 已领取为2
    public static final String IS_REAL_PRIZE = "1"; //实物积分榜 虚拟积分榜传0

    //实物领取成功 积分不足等 提示样式
    public static final int LACKING_INTEGRAL = 0;

    //五星领取过该奖励，该奖励只能领取一次哦
    public static final String FIVE_PRIZE_RECORD = "5";

    //领取和查看奖励跳转的参数
    public static final String PRIZE_STATE_RECEIVE = "2";
    /**
     * Keys for values handed to the gift exchange and prize screens.
     */
    public static final String GIFT_EXCHANGE_ITEM = "gift_exchange_item";
    public static final String HAS_CARD = "has_card";
    public static final String SHOW_MAKE_INTEGRAL = "show_make_integral";
    public static final String EXPERT_LOCATION = "expert_location";

    //message
    public static final String UNREAD_MESSAGE = "unread_message";
    /**
     * Business card share type is the int 12, unlike the string keys around it.
     */
    public static final int BUSINESS_CARD_SHARE_TYPE = 12;

    public static final String SHOW_CHECKIN_DIALOG = "show_checkin_dialog";

    //展示定制服务编辑
    public static final String SHOW_COMMENT_EDIT = "show_comment_edit";

    //审核状态--待审核 //create_state
    public static final String SH_TYPE = "sh_type"; //传的参数名
    /**
     * Audit state values read under SH_TYPE: 1 pending, 2 passed, 3 rejected.
     */
    public static final String SH_TYPE_NOAUDIT = "1";
    public static final String SH_TYPE_PASS = "2";
    public static final String SH_TYPE_NOPASS = "3";

    //判断是专家项目还是芯片项目   1:项目  2:需求  同userPartNerTypeId
    public static final String PRO_TYPE_PROJECT = "1";
    /**
     * Values 1 and 2 follow the userPartNerTypeId numbering noted above: 1 project, 2 demand.
     */
    public static final String PRO_TYPE_CHIP = "2";

    //传context的key
    public static final String CHECKIN_MODEL = "checkin_model";
    public static final String BANNER_URL = "banner_url";
    public static final String UPDATE_MODEL = "update_model";
    public static final String USER_INFO = "user_info";

    /**
     * Keys under which record IDs are passed.
     */
    public static final String ROADSHOW_ID = "roadshow_id";
    public static final String PRO_ID = "pro_id";
    public static final String MEMCO_ID = "memco_id";

    public static final String INTEGRAL_DESC_URL = "integral_desc_url";

    //判断那个list是专家项目
    public static final String INDUSTRY_PROJECT = "1";
    public static final String INDUSTRY_TALENT = "2";

    //保存二合一标识ID
    public static final String DISPLAY_ID = "display_id";
    public static final String EA_ID = "ea_id";

    //活动相关
    public static final String IS_COLLECTION = "1";
    /**
     * Collection flag as a string: 1 collected, 0 not collected.
     */
    public static final String ISNOT_COLLECTION = "0";
    public static final String SEARCH_CONTENT = "search_content";
    public static final String SEARCH_TITLE = "search_title";
    public static final String SEARCH_TYPE = "search_type";
    /**
     * Top-level search categories numbered 1 to 7, each used once.
     */
    public static final int PROJECT_SEARCH = 1;
    public static final int EXPERT_SEARCH = 2;
    public static final int ROADSHOW_SEARCH = 3;
    public static final int PARTNER_SEARCH = 4;
    public static final int COURSE_SEARCH = 5;
    public static final int ACTIVITY_SEARCH = 6;
    public static final int DREAMSAIL_SEARCH = 7;
    //项目秀及芯片搜索
    public static final int PROJECT_SEARCH_SHOW = 2;
    /**
     * Sub-types within project search reuse 1 and 2, so they must be read together with the
     * top-level category to mean chip or show.
     */
    public static final int PROJECT_SEARCH_CHIP = 1;
    //路演搜索
    public static final int ROADSHOW_SEARCH_NOTICE = 1;
    /**
     * Roadshow sub-types: 1 notice, 2 review.
     */
    public static final int ROADSHOW_SEARCH_REVIEW = 2;
    //合作伙伴搜索
    public static final int PARTNER_SEARCH_PERSONAL = 1;
    /**
     * Partner sub-types: 1 personal, 2 company.
     */
    public static final int PARTNER_SEARCH_COMPANY = 2;
    //梦想起航
    public static final int DREAMSAIL_SEARCH_BUSINESS = 1;
    /**
     * Dream-sail sub-types: 1 business, 2 talent.
     */
    public static final int DREAMSAIL_SEARCH_TALENT = 2;


    public static final String PARTNER_TYPE = "partner_type";
    //合作伙伴类型
    public static final String PARTNER_TYPE_PERSONAL = "1";
    public static final String PARTNER_TYPE_COMPANY = "2";

    /**
     * The key text is exactly "raodshow_type", so code reading it must use this field or the same
     * spelling to match.
     */
    public static final String ROADSHOW_TYPE = "raodshow_type";
    //路演类型
    public static final String ROADSHOW_TYPE_NOTICE = "1";
    public static final String ROADSHOW_TYPE_REVIEW = "2";

    //梦想起航类型
    public static final String DREAMSAIL_TYPE = "dreamsail_type";
    /**
     * Dream-sail types are ints, while the partner and roadshow types above are strings.
     */
    public static final int DREAMSAIL_TYPE_BUSINESS = 1;
    public static final int DREAMSAIL_TYPE_TALENT = 2;


    public static final String COURSES_ID = "courses_id";
    public static final String ITEM_ID = "item_id";

    //三方登录
    public static final String QQ_APPID = "YOUR_QQ_APP_ID";
    public static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APPSECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * Login type codes as strings: 3 QQ, 4 WeChat.
     */
    public static final String QQ_LOGIN = "3";
    public static final String WEIXIN_LOGIN = "4";

    /**
     * These request codes 101 and 102 equal REQUEST_GO_REGISTER and REQUEST_FORGET_PASSWORD below,
     * so a screen that starts both kinds cannot tell them apart by code alone.
     */
    public static final int REQEUST_CODE_CARD = 101;
    public static final int REQEUST_CODE_INFO = 102;
    /**
     * This RESULT_OK is 201, not Android's Activity.RESULT_OK of -1, so a result set with one does
     * not match a check against the other.
     */
    public static final int RESULT_OK = 201;

    public static final String WX_LOGIN_ACCESS_CODE = "wx_login_access_code";

    //登录界面的内容
    public static final String USER_INFO_PHONE = "user_info_phone";
    public static final String USER_INFO_PASSWORD = "user_info_password";
    public static final int REQUEST_GO_REGISTER = 101;
    public static final int REQUEST_FORGET_PASSWORD = 102;

    //收藏相关
    public static final int PROJECT_COLLECTION = 0x1;//项目
    /**
     * Collection codes cover 1 to 11 with each value used once; ACTIVITY_COLLECTION is declared
     * out of order as 9, and codes above 9 are written in decimal.
     */
    public static final int CHIP_COLLECTION = 0x2;//芯片
    public static final int EXPERT_COLLECTION = 0x3;//专家
    public static final int ROADSHOW_NOTICE_COLLECTION = 0x4;//公开路演
    public static final int ROADSHOW_REVIEW_COLLECTION = 0x5;//路演回放
    public static final int COURSE_COLLECTION = 0x6;//课程
    public static final int ACTIVITY_COLLECTION = 0x9;//活动
    public static final int PERSONAL_PARTNER_COLLECTION = 0x7;//个人合作伙伴
    public static final int COMPANY_PARTNER_COLLECTION = 0x8;//企业合作伙伴
    public static final int BUSINESS_INCUB_COLLECTION = 10;//创业孵化
    public static final int TALENT_COLLECTION = 11;//行业人才

    public static final String COLLECTION = "collection";

    /**
     * Load mode codes 1 and 2; LOAD_COLLECTION shares the value 1 with PROJECT_COLLECTION, so the
     * two sets must not be mixed in one comparison.
     */
    public static final int LOAD_COLLECTION = 0x1;
    public static final int LOAD_NORMAL = 0x2;

    /**
     * Keys for the title text and the right-side title text handed to a screen.
     */
    public static final String TITLE_CONTENT_TEXT = "title_content_text";
    public static final String TITLE_RIGHT_TEXT = "title_right_text";

    //积分--我的积分
    public static final String MEM_POINTS = "mem_points";
}
