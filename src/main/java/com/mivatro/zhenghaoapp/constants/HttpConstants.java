/*
 * Holds the fixed addresses and identifiers that the app's networking code shares: a server root,
 * a web root and a WeChat API root; relative action paths on the server; WeChat OAuth paths; int
 * request codes; and a few string and long markers. Only BASE_URL and WEIXIN_API_URL are computed,
 * read once from JVM system properties with a fallback when the class initializes. Every other
 * String or int field is set from a literal, which makes it a compile-time constant that the
 * compiler copies into each class reading it. Changing such a value therefore means recompiling
 * those readers, while a root can be redirected by setting its property before first use.
 */
package com.mivatro.zhenghaoapp.constants;

/**
 * Only static members, so nothing here needs an instance.
 */
public class HttpConstants {
    // 基地址; the system property server.base_url points it at another server
    public static final String BASE_URL = System.getProperty("server.base_url", "https://app.service.example/server/");
    /**
     * A plain literal, unlike the two roots around it, so no system property can redirect it. Like
     * them it ends in a slash, so a relative path can follow it by simple concatenation.
     */
    public static final String WEB_URL = "https://app.service.example/";
    // WeChat's OAuth API; the system property weixin.api_url points it at another server
    public static final String WEIXIN_API_URL = System.getProperty("weixin.api_url", "https://api.weixin.qq.com/");
    /**
     * The success status is held as text, not as an int. A check must compare strings, for example
     * NORMAL_STATUS.equals(code), and an int 200 from elsewhere needs converting before it can
     * match.
     */
    public static final String NORMAL_STATUS = "200";
    // 获取用户信息
    public static final String USER_INFO_URL = "memberAppAction!gainMemberInfo.action";
    // 获取验证码接口
    public static final String GET_AUTH_CODE_URL = "authCodeAppAction!getMobileAuthCode.action";
    // 绑定手机号
    public static final String BIND_PHONE_URL = "memberAppAction!bindMobile.action";
    // 注册
    public static final String MEMBER_REGISTER_URL = "memberAppAction!register.action";
    //登录
    public static final String MEMBER_LOGIN_URL = "memberAppAction!login.action";
    // 重置密码
    public static final String RESET_PASSWORD_URL = "memberAppAction!findUpdatePasswd.action";
    // 第三方登录
    public static final String THIRD_PARTY_LOGIN_URL = "memberAppAction!loginThird.action";
    // 修改个人信息
    public static final String EDIT_USER_INFO_URL = "memberAppAction!editMemberInfo.action";
    //签到记录
    public static final String LOGIN_CHECKIN_URL = "memberAppAction!loginSignRecord.action";
    // 每日登录签到
    public static final String LOGIN_SIGN_URL = "memberAppAction!loginSign.action";
    // 查询用户已领取的最大红包
    public static final String ENVELOPE_PAGE_URL = "memPrizeAppAction!gainLuckPrizePage.action";
    // 查询用户已领取的红包
    public static final String MINE_ENVELOPE_URL = "memPrizeAppAction!gainMemRedAccount.action";
    // 获取当前登录用户未阅读的消息总条数
    public static final String UNREAD_MESSAGE_URL = "memMessageAppAction!gainMemMessageUnreadCount.action";
    // 查询消息列表
    public static final String MESSAGE_DISPLAY_URL = "memMessageAppAction!gainMemMessage.action";
    // 获取欢迎页图片
    public static final String SPLASH_IMG_URL = "memMessageAppAction!gainStartUpImg.action";
    // 删除消息
    public static final String MESSAGE_DELETE_URL = "memMessageAppAction!deleMemMessage.action";
    // 验证版本信息
    public static final String VERSION_UPDATE_URL = "versionAppAction!gainVersionApp.action";
    // 主要页面信息
    public static final String HOME_INFO_URL = "homePageIconAppAction!getHomePageIcon.action";
    // 获取活动首页的数据
    public static final String QUERY_HOME_ACTIVITY_URL = "caActivityInfoAppAction!gainMainActivityInfo.action";
    // 查看关键字
    public static final String QUERY_KEYWORD_URL = "homePageSearchAppAction!gainKeyWord.action";
    // 获取公司规模
    public static final String QUERY_COMPANY_SIZE_URL = "programInfoAppAction!gainCompanySize.action";
    // 获取一级标签
    public static final String QUERY_INDUSTRY_URL = "programInfoAppAction!gainIndustry.action";
    // 查询项目阶段
    public static final String QUERY_PRO_STAGE_URL = "programInfoAppAction!gainProStage.action";
    // 人才数据
    public static final String QUERY_CAREER_POST_URL = "entreprHatchAppAction!gainJobSearch.action";
    // 首页列表
    public static final String SEARCH_RESULT_URL = "homePageSearchAppAction!gainSearchAll.action";
    // 获取首页广告
    public static final String QUERY_ENTERPRISE_ADS_URL = "homePageSearchAppAction!gainEnterpriseAd.action";
    // 获取筛选所需要的关键字
    public static final String FILTER_HOT_WORD_URL = "programInfoAppAction!gainProMatchingKey.action";
    // 路演公告
    public static final String PROJECT_DISPLAY_URL = "programInfoAppAction!gainProjectDisplay.action";
    // 路演详情
    public static final String PROJECT_DETAILS_URL = "programInfoAppAction!gainPriseProjectDetails.action";
    // 路演点评讨论
    public static final String EXPERT_COMMENT_DISPLAY_URL = "programInfoAppAction!gainExpertReview.action";
    // 动态总页面
    public static final String DYNAMIC_DISPLAY_URL = "programInfoAppAction!gainRelevantDynamic.action";
    // 动态详情
    public static final String DYNAMIC_DETAIL_URL = "programInfoAppAction!gainRelevantDynamicDetails.action";
    // 专家列表
    public static final String EXPERT_DISPLAY_URL = "expertAdvisorAppAction!gainExpertAdvisor.action";
    //专家详情
    public static final String EXPERT_DETAIL_URL = "expertAdvisorAppAction!gainExpertAdvisorDetails.action";
    //课程类型
    public static final String TYPE_FILTER_URL = "coursesAppAction!gainCoursesType.action";
    // 课程列表
    public static final String COURSE_DISPLAY_URL= "coursesAppAction!gainCourses.action";
    //课程详情页
    public static final String COURSE_DETAIL_URL = "coursesAppAction!gainCoursesDetails.action";
    // 更多评论
    public static final String MORE_COURSE_COMMENT_URL = "coursesAppAction!gainCoursesMoreComment.action";
    //课程详情页更多视频
    public static final String MORE_COURSE_VIDEO_URL = "coursesAppAction!gainCoursesVedio.action";
    //添加课程评论
    public static final String ADD_COURSE_COMMENT_URL = "coursesAppAction!addCoursesComment.action";
    //合作伙伴页面
    public static final String PARTNER_DISPLAY_URL = "partnerAppAction!gainPartner.action";
    //合作伙伴详情
    public static final String  PARTNER_DETAIL_URL= "partnerAppAction!gainPartnerDetails.action";
    // 活动页面
    public static final String ACTIVITY_DISPLAY_URL = "caActivityInfoAppAction!gainActivityInfo.action";
    // 活动详情
    public static final String ACTIVITY_DETAIL_URL = "caActivityInfoAppAction!gainActivityInfoDetails.action";
    // 活动报名
    public static final String ACTIVITY_SIGNUP_URL = "caActivityInfoAppAction!addActivitySignup.action";
    //添加发布收藏资源
    public static final String ADD_COLLECTION_URL = "memCollectionAppAction!addCollections.action";
    // 移除收藏
    public static final String REMOVE_COLLECTION_URL = "memCollectionAppAction!deleCollection.action";
    // 我的收藏
    public static final String MINE_COLLECTION_URL = "memCollectionAppAction!gainCollection.action";
    // 发布项目
    public static final String PUBLISH_PROGRAM_URL = "programInfoAppAction!addProgramInfo.action";
    //查询路演点评
    public static final String ROADSHOW_DISPLAY_URL = "tradeInfoAppAction!gainTradeInfo.action";
    //查询路演点评详情
    public static final String ROADSHOW_DETAIL_URL = "tradeInfoAppAction!gainTradeInfoDetails.action";
    //判断项目用户是否投递证明
    public static final String QUERY_CERT_URL = "programInfoAppAction!gainAccount.action";
    // 上传投资证明
    public static final String UPLOAD_CERT_URL = "programInfoAppAction!addVoucher.action";
    //红包规则页面
    public static final String LOTTERY_RULE_URL = "memPrizeAppAction!LotteryPrizePages.action";
    //加载投递资金意向
    public static final String DETERMINATE_INVESTMENT_URL = "programInfoAppAction!determineInvestmentInfo.action";
    // 发布项目-众筹
    public static final String PUBLISH_CHIP_URL = "programInfoAppAction!addZCProgramInfo.action";
    //添加筹码用户交易数据
    public static final String IMMEDIATELY_CHIP_URL = "programInfoAppAction!determineZcInvestmentInfo.action";
    //众筹协议
    public static final String CHIP_AGREEMENT_URL = "programInfoAppAction!gainAgreement.action";
    //人才发布
    public static final String PUBLISH_TALENT_URL = "entreprHatchAppAction!addEntreprHatch.action";
    //创业孵化动态
    public static final String BUSINESS_DYNAMIC_DISPLAY_URL = "entreprHatchAppAction!gainRelevantDynamic.action";
    //创业孵化动态详情
    public static final String BUSINESS_DYNAMIC_DETAIL_URL = "entreprHatchAppAction!gainRelevantDynamicDetails.action";
    //众筹项目
    public static final String PROJECT_CHIP_DISPLAY_URL= "programInfoAppAction!gainProCrowdFunding.action";
    //众筹详情
    public static final String PROJECT_CHIP_DETAIL_URL = "programInfoAppAction!gainCrowdFundingDetails.action";

    //添加或取消点赞
    public static final String ADD_SHARE_INFO_URL= "memberAppAction!addShareInfo.action";
    // 绑定银行卡
    public static final String BINDING_BANK_URL = "memberAppAction!bindingBank.action";
    // 提现
    public static final String CONFIEM_WITHDRAW_URL = "memberAppAction!addIntegralExtract.action";
    // check提现
    public static final String CHECK_WITHDRAW_INFO_URL = "memberAppAction!verificIntegralExtract.action";
    //路演大咖-类型
    public static final String DREAMSAIL_DISPLAY_URL = "entreprHatchAppAction!gainEntreprHatch.action";
    //路演大咖-详情
    public static final String DREAMSAIL_DETAIL_URL = "entreprHatchAppAction!gainEntreprHatchDetails.action";
    // 查看以领取红包记录
    public static final String LOTTERY_RECORD_URL = "memPrizeAppAction!gainMemPrizeRecord.action";
    // 删除已转让记录
    public static final String DELETE_LOTTERY_RECORD_URL= "memPrizeAppAction!deleMemPrize.action";
    // 查询银行卡信息
    public static final String GAIN_BANKCARD_URL = "memberAppAction!gainBankCard.action";
    //转让红包
    public static final String TRANSFER_LOTTERY_URL = "memPrizeAppAction!addMemPrize.action";
    /**
     * Request codes begin here. Every int code in this class has its own value, so one number
     * names one constant, and a new code should take an unused number. Numbers do not follow field
     * order: this 2260 sits beside 2240 and 2201, while the sign-in codes below are 1001 to 1006.
     */
    public static final int REQUEST_CODE_GET_HOME_INFO = 2260;
    // 主要流程相关
    public static final int REQUEST_CODE_GET_UNREAD_MESSAGE = 2240;
    public static final int REQUEST_CODE_GET_VERSION_UPDATE = 2201;
    /**
     * The codes 1001 to 1006 match by name the paths MEMBER_REGISTER_URL, MEMBER_LOGIN_URL,
     * THIRD_PARTY_LOGIN_URL, RESET_PASSWORD_URL, BIND_PHONE_URL and GET_AUTH_CODE_URL. Only naming
     * links them, since nothing in this class binds a code to a path.
     */
    public static final int REQUEST_CODE_REGISTER = 1001; // 注册
    public static final int REQUEST_CODE_LOGIN = 1002;    // 登录
    public static final int REQUEST_CODE_THIRD_PARTY = 1003; // 第三方登录
    public static final int REQUEST_CODE_RESET_PASSWORD = 1004; // 重置密码
    public static final int REQUEST_CODE_BIND_PHONE = 1005;  // 绑定手机号
    public static final int REQUEST_CODE_GETCODE = 1006;     //获取验证码
    /**
     * 1101 and 1102 go with MESSAGE_DISPLAY_URL and MESSAGE_DELETE_URL, one code per
     * memMessageAppAction call.
     */
    public static final int REQUEST_CODE_GET_MESSAGE_DISPLAY = 1101;   // 消息列表
    public static final int REQUEST_CODE_DELETE_MESSAGE = 1102;   // 删除消息
    //  获取信息
    public static final int REQUEST_CODE_GET_ADS = 1011;  // 广告信息
    /**
     * 2211 to 2213 run consecutively and match TRANSFER_LOTTERY_URL, LOTTERY_RECORD_URL and
     * DELETE_LOTTERY_RECORD_URL, all memPrizeAppAction calls.
     */
    public static final int REQUEST_CODE_TRANSFER_LOTTERY = 2211;
    public static final int REQUEST_CODE_GET_LOTTERY_RECORD = 2212;
    public static final int REQUEST_CODE_DELETE_LOTTERY_RECORD = 2213;
    public static final int REQUEST_CODE_GET_MINE_ENVELOPE = 2220;
    public static final int REQUEST_CODE_GET_ENVELOPE_PAGE = 2230;
    /**
     * Matches LOTTERY_RULE_URL, the LotteryPrizePages action.
     */
    public static final int REQUEST_CODE_GET_LOTTERY_RULE = 2270;

    public static final int REQUEST_CODE_SIGNUP_ACTIVITY = 1092;  // 活动报名
    public static final int REQUEST_CODE_GET_ADD_SHARE_INFO = 2031; // 点赞


    /**
     * Field order and numbers disagree here: INDUSTRY is 1020 and COMPANY_SIZE is 1021, while 1012
     * precedes 1010. Look codes up by name, never by position.
     */
    public static final int REQUEST_CODE_GET_HOME_ACTIVITY = 1012; // 首页活动
    public static final int REQUEST_CODE_GET_KEYWORD = 1010;     // 关键字
    public static final int REQUEST_CODE_GET_COMPANY_SIZE = 1021; // 公司规模
    public static final int REQUEST_CODE_GET_INDUSTRY = 1020; // 一级标签
    public static final int REQUEST_CODE_GET_COMPANY_STAGE = 1022; // 发展阶段
    public static final int REQUEST_CODE_GET_CAREER_POST = 1023; // 人才资源
    public static final int REQUEST_CODE_GET_SPLASH_IMAGE = 2250; // 获取欢迎页图片
    public static final int REQUEST_CODE_GET_PROJECT_DISPLAY = 1031; // 创建融资公告路演
    public static final int REQUEST_CODE_GET_FILTER_WORDS = 1030; // 筛选词
    public static final int REQUEST_CODE_GET_PROJECT_DETAIL = 1032; //项目详情
    public static final int REQUEST_CODE_GET_DETERMINATE_INVESTMENT = 1033; //判断交易

    /**
     * 1036 is declared ahead of 1034 and 1035; the chip codes still cover 1034 to 1037 without
     * gaps.
     */
    public static final int REQUEST_CODE_GET_IMMEDIATELY_CHIP = 1036;
    public static final int REQUEST_CODE_GET_CHIP_DISPLAY = 1034; //筹码项目展示
    public static final int REQUEST_CODE_GET_CHIP_DETAIL = 1035; // 筹码项目详情
    public static final int REQUEST_CODE_GET_CHIP_AGREEMENT = 1037; //借款合同
    public static final int REQUEST_CODE_GET_QUERY_CERT = 1038;  //查看线下交易
    public static final int REQUEST_CODE_GET_UPLOAD_CERT = 1039; //上传投资凭证

    public static final int REQUEST_CODE_GET_ROADSHOW_DISPLAY = 1040; //路演公告展示
    public static final int REQUEST_CODE_GET_ROADSHOW_DETAIL = 1041; //路演公告详情

    public static final int REQUEST_CODE_GET_TYPE_FILTER = 1060; // 课程筛选词
    public static final int REQUEST_CODE_GET_COURSE_DISPLAY = 1061; // 课程种类
    public static final int REQUEST_CODE_GET_COURSE_DETAIL = 1062; // 课程详情
    public static final int REQUEST_CODE_GET_COURSE_MORE_VIDEO = 1063; // 课程详情页更多视频
    public static final int REQUEST_CODE_GET_COURSE_ADD_COMMENT = 1064; // 提交评论
    public static final int REQUEST_CODE_GET_COURSE_MORE_COMMENT = 1065; // 更多评论

    /**
     * Two display codes, 1070 and 1071, exist for the single PARTNER_DISPLAY_URL path. A code can
     * therefore tell apart two requests made to the same path.
     */
    public static final int REQUEST_CODE_GET_PERSONAL_PARNER_DISPLAY = 1070; // 个人合作伙伴
    public static final int REQUEST_CODE_GET_COMPANY_PARNER_DISPLAY = 1071; // 机构合作伙伴
    public static final int REQUEST_CODE_GET_PARTNER_DETAIL = 1072; // 合作伙伴详情

    public static final int REQUEST_CODE_GET_ACTIVITY_DISPLAY = 1090; // 活动总页面
    public static final int REQUEST_CODE_GET_ACTIVITY_DETAIL = 1091; // 活动详情

    public static final int REQUEST_CODE_GET_EXPERT_DISPLAY = 1050; // 专家总页面
    public static final int REQUEST_CODE_GET_EXPERT_DETAIL = 1051; // 专家详情

    public static final int REQUEST_CODE_GET_EXPERT_COMMENT_DISPLAY = 1150; // 路演点评及讨论

    /**
     * The 1111/1112 pair goes with the programInfoAppAction dynamic paths, and the 1113/1114 pair
     * with the entreprHatchAppAction ones. Both pairs end in gainRelevantDynamic and
     * gainRelevantDynamicDetails but call different actions.
     */
    public static final int REQUEST_CODE_GET_DYNAMIC_DISPLAY = 1111; // 路演动态
    public static final int REQUEST_CODE_GET_DYNAMIC_DETAIL = 1112; // 路演动态详情

    public static final int REQUEST_CODE_GET_BUSINESS_DYNAMIC_DISPLAY = 1113; // 创业孵化动态
    public static final int REQUEST_CODE_GET_BUSINESS_DYNAMIC_DETAIL = 1114; // 创业孵化动态详情

    /**
     * 1201 to 1211 form one unbroken run. 1211 carries no label, and its name suggests it closes
     * the run for talent.
     */
    public static final int REQUEST_CODE_RESULT_CHIP = 1201; // 跳转筹码详情
    public static final int REQUEST_CODE_RESULT_PROJECT = 1202; // 跳转项目公告详情
    public static final int REQUEST_CODE_RESULT_ROADSHOW_NOTICE= 1203; // 跳转路演通知详情
    public static final int REQUEST_CODE_RESULT_ROADSHOW_REVIEW = 1204; // 跳转路演点评详情
    public static final int REQUEST_CODE_RESULT_EXPERT = 1205; // 跳转专家详情
    public static final int REQUEST_CODE_RESULT_COURSE= 1206; // 跳转课程详情
    public static final int REQUEST_CODE_RESULT_PERSONAL_PARNER = 1207; // 跳转个人合作伙伴
    public static final int REQUEST_CODE_RESULT_COMPANY_PARTNER = 1208; // 跳转机构合作伙伴
    public static final int REQUEST_CODE_RESULT_ACTIVITY = 1209; // 跳转活动详情
    public static final int REQUEST_CODE_RESULT_BUSINESS = 1210; // 跳转路演大咖详情
    public static final int REQUEST_CODE_RESULT_TALENT = 1211;

    /**
     * 2025 to 2029 are declared out of order, with 2025 after 2029.
     */
    public static final int REQUEST_CODE_GET_FINANCING_PROJECT = 2026; //融资项目
    public static final int REQUEST_CODE_GET_INVESTMENT_PROJECT = 2027; //投资项目
    public static final int REQUEST_CODE_GET_FINANCING_PROJECT_DETAIL = 2028; //融资项目详情
    public static final int REQUEST_CODE_GET_INVESTMENT_PROJECT_DETAIL = 2029; //投资项目详情
    public static final int REQUEST_CODE_GET_POST_PROJECT = 2025;
    public static final int REQUEST_CODE_RELEASE_PROJECT = 1025;
    public static final int REQUEST_CODE_RELEASE_CHIP = 1026;
    public static final int REQUEST_CODE_RELEASE_TALENT = 1027;
    /**
     * 1080 and 1081 match ADD_COLLECTION_URL and REMOVE_COLLECTION_URL by name.
     */
    public static final int REQUEST_CODE_ADD_COLLECTION = 1080;
    public static final int REQUEST_CODE_REMOVE_COLLECTION = 1081;
    public static final int REQUEST_CODE_GET_CHIP_RELEASE = 2101;
    public static final int REQUEST_CODE_GET_PROJECT_RELEASE = 2102;
    public static final int REQUEST_CODE_EDIT_USER_DETAIL = 2002;
    public static final int REQUEST_CODE_GET_USER_DETAIL = 2001;
    /**
     * The collection codes fill 2003 to 2011 with no gap, one per kind of collected item. The
     * lists for the two remaining kinds use 3011 and 3012 further down.
     */
    public static final int REQUEST_CODE_GET_CHIP_COLLECTION = 2003;
    public static final int REQUEST_CODE_GET_PROJECT_SHOW_COLLECTION = 2004;
    public static final int REQUEST_CODE_GET_ROAD_SHOW_COLLECTION = 2005;
    public static final int REQUEST_CODE_GET_ROAD_REVIEW_COLLECTION = 2006;
    public static final int REQUEST_CODE_GET_EXPERT_COLLECTION = 2007;
    public static final int REQUEST_CODE_GET_COURSE_COLLECTION = 2008;

    /**
     * Company is 2010 and personal is 2009, the reverse of the partner display codes, where
     * personal 1070 precedes company 1071.
     */
    public static final int REQUEST_CODE_GET_COMPANY_PARTNER_COLLECTION = 2010;
    public static final int REQUEST_CODE_GET_PERSONAL_PARTNER_COLLECTION = 2009;
    public static final int REQUEST_CODE_GET_ACTIVITY_COLLECTION = 2011;

    /**
     * Goes with LOGIN_SIGN_URL, and 2111 below goes with LOGIN_CHECKIN_URL, the sign-in record.
     */
    public static final int REQUEST_CODE_GET_DAY_LOGIN_SIGN = 2030;//每天登陆

    public static final int REQUEST_CODE_GET_SIGN_RECORD = 2111;//签到记录

    /**
     * 2012 to 2024 run without gaps. The checking code 2017 pairs with CHECK_WITHDRAW_INFO_URL and
     * the withdrawal code 2018 with CONFIEM_WITHDRAW_URL.
     */
    public static final int REQUEST_CODE_EDIT_MEMBUSINESS_CARD = 2012;
    public static final int REQUEST_CODE_GAIN_MEMBUSINESS_CARD = 2013;
    public static final int REQUEST_CODE_GAIN_BANK_LIST = 2014;
    public static final int REQUEST_CODE_BIND_BANKCARD = 2015;
    public static final int REQUEST_CODE_MEM_BANKCARD = 2016;
    public static final int REQUEST_CODE_VERIFIC_INTEGRAL_EXTRACT = 2017; // 校验提现信息
    public static final int REQUEST_CODE_ADD_INTEGRAL_EXTRACT= 2018; // 提现
    /**
     * 2019 to 2024 match, in the same order, the six giftAppAction paths GAIN_GIFT_URL through
     * ADD_GIFT_URL declared further down.
     */
    public static final int REQUEST_CODE_GAIN_GIFT = 2019;//gainGift.action;
    public static final int REQUEST_CODE_GAIN_GIFTEX = 2020;//gainGiftEx.action;
    public static final int REQUEST_CODE_GAIN_MEMACCOUNT = 2021;//gainMemAccount.action;
    public static final int REQUEST_CODE_GAIN_ACCOUNT_DETAILED = 2022;//获取小金币
    public static final int REQUEST_CODE_VERIFI_GIFT = 2023;
    public static final int REQUEST_CODE_ADD_GIFT = 2024;


    /**
     * Both collection codes here sit in 3011 and 3012, outside the 2003–2011 collection run.
     */
    public static final int REQUEST_CODE_GET_BUSINESS_DISPLAY = 2131; //路演大咖
    public static final int REQUEST_CODE_GET_BUSINESS_COLLECTION = 3011; //路演大咖收藏
    public static final int REQUEST_CODE_GET_TALENT_DISPLAY = 2132; //发布人才
    public static final int REQUEST_CODE_GET_TALENT_COLLECTION = 3012; //人才收藏
    public static final int REQUEST_CODE_GET_DREAMSAIL_DETAIL = 2133;


    // bind or register
    public static final String BIND_BANKCARD_BUSINESS = "bankcard";
    /**
     * These two paths match by name the business-card codes 2013 for reading and 2012 for editing.
     */
    public static final String GET_MINE_BUSINESS_URL= "memberAppAction!gainMemBusinessCard.action";
    public static final String CREATE_MINE_BUSINESS_URL= "memberAppAction!editMemBusinessCard.action";

    /**
     * Paths on WeChat's public OAuth API, written without a leading slash to follow
     * WEIXIN_API_URL. They exchange an authorization code for a token, refresh that token, and
     * fetch the user's profile.
     */
    public static final String WEIXIN_ACCESS_TOKEN_URL= "sns/oauth2/access_token";
    public static final String WEIXIN_REFRESH_TOKEN_URL= "sns/oauth2/refresh_token";
    public static final String WEIXIN_GET_USERINFO_URL= "sns/userinfo";

    /**
     * Has no _URL suffix unlike its neighbours. It names gainMemBankCard, a different action from
     * gainBankCard in GAIN_BANKCARD_URL.
     */
    public static final String GET_MEM_BANKCARD = "memberAppAction!gainMemBankCard.action";
    public static final String GAIN_GIFT_URL = "giftAppAction!gainGift.action";//gainGift.action;
    public static final String GAIN_GIFTEX_URL = "giftAppAction!gainGiftEx.action";//gainGiftEx.action;
    public static final String GAIN_MEMACCOUNT_URL = "giftAppAction!gainMemAccount.action";
    public static final String GAIN_ACCOUNT_DETAILED_URL = "giftAppAction!gainAccountDetailed.action";
    public static final String VERIFI_GIFT_URL = "giftAppAction!verifiGift.action";
    public static final String ADD_GIFT_URL = "giftAppAction!addGift.action";

    //上个页面
    public static final String  LOGIN_BUSINESS = "login";
    /**
     * The markers are distinct lowercase words, so a plain equals check tells them apart. A new
     * marker should not reuse one.
     */
    public static final String FORGET_BUSINESS = "forget";
    public static final String BANKVERIFIC_BUSINESS = "bankverific";
    public static final String THIRD_BUSINESS = "third";
    public static final String GET_RELEASE_URL = "memProAppAction!gainMemProSh.action";
    /**
     * Typed long with the values 1, 2 and 3, so they compare with long ids without casts. Their
     * values, not their field order, decide the match.
     */
    public static final long CIHP_NOTICE_TYPE = 2L;
    public static final long CHIP_OVER_TYPE = 3L;
    public static final long NEWEST_ONLINE_TYPE = 1L;
    /**
     * Three memProAppAction paths share one action with GET_RELEASE_URL and differ only in the
     * method after the "!".
     */
    public static final String GAIN_MEM_PRO_URL = "memProAppAction!gainMemPro.action";
    public static final String GAIN_MEMPRO_INVESTMENT_URL = "memProAppAction!gainMemProInvestment.action";
    public static final String GAIN_MEMPRO_FINANCING_URL = "memProAppAction!gainMemProFinancing.action";
    /**
     * Has no "!method" part, unlike every other server path here, so it names the action alone.
     */
    public static final String QUERY_PROVINCE_URL = "provinceAction.action";

}
