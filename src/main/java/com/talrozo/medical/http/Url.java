/*
 * Request paths for the app's server API, each relative to BASE_URL. The @DefaultDomain mark has
 * RxHttp put BASE_URL in front of any path that has no domain of its own. BASE_URL is not final,
 * so it can be reassigned to DEBUG_BASE_URL. Paths holding %d or %s are Java format templates
 * whose arguments must be filled in. Paths that end in a slash have no specifier, so their value
 * is appended instead.
 */
package com.talrozo.medical.http;

import rxhttp.wrapper.annotation.DefaultDomain;

public class Url {
    /**
     * Used only if it is assigned to BASE_URL; nothing in this class selects it.
     */
    public static final String DEBUG_BASE_URL = "https://sit.medexam-test.example/api/medexam-app/";
    public static final String PROD_BASE_URL = "https://prod.medexam.example/api/medexam-app/";
    @DefaultDomain
    public static String BASE_URL = PROD_BASE_URL;

    public static final String SHARE = "/app/share/query";


    /**
     * Fixed paths like this one are used as they stand, with BASE_URL in front.
     */
    public static final String MAJOR_LIST = "/app/resource/major/select/tree";

    /**
     * Takes two arguments in order, a string then an integer; passing a non-number for %d makes
     * formatting throw.
     */
    public static final String SMSCODE_SEND = "/app/sms/send/verify/%s/%d";

    public static final String LOGIN_BY_PASSWORD = "/app/user/login";

    public static final String LOGIN_BY_SMSCODE = "/app/user/login/sms";

    public static final String LOGIN_BY_THIRD = "/app/user/third/login";

    public static final String LOGIN_BY_THIRD_BIND = "/app/user/third/register";

    public static final String LOGOUT = "/app/user/logout";

    public static final String REGISTER = "/app/user/register";

    public static final String PASSWORD_RESET = "/app/user/reset/password";

    public static final String PHONE_RESET = "/app/user/center/change/phone";

    public static final String PASSWORD_MODIFY = "/app/user/center/change/password";

    public static final String USERINFO_MODIFY = "/app/user/center/update";

    public static final String UPLOAD_FILE = "/app/file/upload";

    public static final String USER_INFO = "/app/user/center/query/detail";

    public static final String WAP_CONFIG = "/app/sit/config/wap/url/query";


    public static final String LEARN_CENTER = "/app/study/center/query";

    /**
     * The %d takes an integer, so 12 gives /app/examination/subject/query/12.
     */
    public static final String EXAM_SUBJECT = "/app/examination/subject/query/%d";

    /**
     * No specifier and a trailing slash, so a value such as 5 is concatenated to give
     * /app/examination/random/fetch/5.
     */
    public static final String EXAM_MOCK = "/app/examination/random/fetch/";

    public static final String EXAM_PAGER_DETAIL = "/app/examination/query/detail/";

    /**
     * These three question paths share the /app/question prefix and take no arguments.
     */
    public static final String QUESTION_COLLECT = "/app/question/collect";
    public static final String QUESTION_CORRECT = "/app/question/correct/add";
    public static final String QUESTION_CORRECT_TYPE = "/app/question/correct/types/query";

    // 我已购买题库
    public static final String QUESTION_BANK_BOUGHT = "/app/library/bought/query/";

    // 题库详情
    public static final String QUESTION_BANK_DETAIL = "/app/library/query/detail/";

    // 我的错题本接口
    public static final String EXAM_ERROR_LIST = "/app/question/error/query/";

    /**
     * One integer fills %d, whereas EXAM_ERROR_LIST above ends in a slash and has its value
     * appended.
     */
    public static final String EXAM_ERROR_SECTION_LIST = "/app/question/error/section/query/%d";

    public static final String EXAM_COLLECT_LIST = "/app/question/collect/query/";

    public static final String EXAM_NOTE_LIST = "/app/question/note/query/";

    public static final String MINE_HELP = "/app/help/center/all/query";
    public static final String EXAM_PAGER_BOUGHT = "/app/examination/bought/query/";

    // 题库列表-精选接口
    public static final String SHOP_EXAM_PAGER_LIST = "/app/examination/index/query";

    public static final String EXAM_MOCK_RULE = "/app/examination/random/rule/query";

    /**
     * Ends in a slash like EXAM_MOCK, so its argument is appended rather than formatted in.
     */
    public static final String EXAM_MOCK_LOOK = "/app/examination/random/question/record/";

    // 题库分类接口
    public static final String EXAM_CHAPTER_LIST = "/app/question/chapter/query/%d";
    // 题库分类接口
    public static final String EXAM_SECTION_LIST = "/app/question/section/query/%d";
    /**
     * Unlike the chapter and section paths above, this one takes no argument.
     */
    public static final String EXAM_QUESTION_ONLY_ERROR = "/app/question/fetch/wrong";

    // 提交题目答案记录
    public static final String SUBMIT_EXAM_RESULT = "/app/examination/record/result/update";

    // 请求题目数据
    public static final String REQUEST_QUESTION_DATA = "/app/question/fetch/examination";
    // 提交单个题目答案
    public static final String SUBMIT_QUESTION_RESULT = "/app/question/record/add";

    /**
     * This path and the error and note question paths below share one shape and need no arguments.
     */
    public static final String REQUEST_COLLECT_QUESTION_DATA = "/app/question/collect/question/query";

    public static final String QUESTION_COLLECT_SECTION_LIST = "/app/question/collect/section/query/%d";

    public static final String REQUEST_ERROR_QUESTION_DATA = "/app/question/error/question/query";

    public static final String REQUEST_NOTE_QUESTION_DATA = "/app/question/note/question/query";

    /**
     * Trailing slash again, so 7 gives /app/question/sign/random/fetch/7.
     */
    public static final String REQUEST_ONDAY_TEST_QUESTION_DATA = "/app/question/sign/random/fetch/";

    // 添加答案笔记
    public static final String QUESTION_ADD_NOTE = "/app/question/note/add";

    public static final String QUESTION_NOTE_SECTION_LIST = "/app/question/note/section/query/%d";

    /**
     * Unlike the other paths, this one starts with /index rather than /app.
     */
    public static final String GOODS_SHOW_TYPE_MAJOR = "/index/config/query/%d";


    // --------------商城模块-------------

    public static final String GOODS_PAY_WECHAT = "/app/order/pay/query/wx";

    /**
     * Like the WeChat payment path above, this is a fixed path with no placeholders.
     */
    public static final String GOODS_PAY_ALI = "/app/order/pay/query/aliPay";

    public static final String GOODS_BINDING = "/app/goods/user/free/fetch/%d";

    /**
     * An integer fills %d; for example, 15 gives /app/goods/user/check/question/privilege/15.
     */
    public static final String QUESTION_TRY_OUT = "/app/goods/user/check/question/privilege/%d";

    // 在线课程
    public static final String GOODS_COURSE_DETAIL = "/app/course/detail/%d";

    // 在线资源，免费模拟
    public static final String GOODS_FREE_VIDEO = "/app/course/resource/free/query";
    // 在线资源，免费模拟
    public static final String GOODS_FREE_EXAM = "/app/examination/free/query";


    // 题库 知识点 接口
    public static final String GOODS_EXAM_POINT = "/app/question/point/chapter/query/%d";

    // 套餐详情
    public static final String GOODS_GROUP_DETAIL = "/app/meal/detail/%d";


    // 商品详情
    public static final String GOODS_EXAM_DETAIL = "/app/examination/detail/%d";

    public static final String GOODS_CREATE_ORDER = "/app/order/create";


    public static final String GOODS_RECOMMEND_COURSE = "/app/course/recommend/query";
    //学习中心  已购买 更多视频资源接口调试
    public static final String LEARN_RESOUCE_PLAY_INFO = "/app/course/video/resource/playAuth/query/%d";
    /**
     * Shares the /app/course/resource prefix with the free-resource path but takes no arguments.
     */
    public static final String LEARN_RESOUCE_SUBMIT_PLAY_RECORD = "/app/course/resource/record/add";
    //学习中心  自己  的视频观看记录

    public static final String LEARN_COURSE_LOOK_MINE_RECORD = "/app/course/record/query";
    //学习中心  -已购买  更多视频观看  记录
    public static final String LEARN_COURSE_LOOK_RECORD = "/app/course/record/more/query";

    // 题库 自己的知识点 接口
    public static final String LEARN_EXAM_POINT_MINE = "/app/question/point/myChapter/query/%d";

    /**
     * Same %d shape as LEARN_EXAM_POINT_MINE, filled with one integer.
     */
    public static final String LEARN_EXAM_POINT_DETAIL = "/app/question/point/detail/%d";

    /**
     * The news type and page paths take no arguments.
     */
    public static final String NEWS_CATEGORY = "/app/news/type/query";
    public static final String NEWS_LIST = "/app/news/page/query";
    public static final String GOODS_RECOMMEND_EXAM = "/app/examination/recommend/query";
    // 签到
    public static final String CONTINUE_SIGN_DAY_COUNT = "/app/question/sign/query";
    // 用户完成统计
    public static final String USER_DONE_STATISTICS = "/app/question/statistics/query/%d";
    //模拟数据统计  -全部
    public static final String MOCK_RECORD_LIST = "/app/examination/random/record/query";
    //模拟数据统计  -更多统计
    public static final String MOCK_STATISTICS_DATA = "/app/examination/random/statistics/query/%d";
    //签到  -签到统计
    public static final String EXAM_SIGN_STATISTICS = "/app/question/sign/query/%d";


    public static final String GOODS_RECOMMEND_GROUP = "/app/meal/course/query";


    /**
     * The order query, cancel and delete paths are all fixed.
     */
    public static final String ORDER_MINE = "/app/user/order/query";

    public static final String ORDER_CANCEL = "/app/order/cancel";

    public static final String ORDER_DELETE = "/app/order/delete";

    //代码兑换套餐接口
    public static final String CODE_EXCHANGE = "/app/exchange/goods/%s";

    /**
     * CODE_EXCHANGE above fills its %s with a string, while this path fills %d with an integer.
     */
    public static final String EXHANGE_TEACHER = "/app/exchange/teacher/query/%d";

    public static final String CODE_EXCHANGE_RECORD = "/app/exchange/record/query";

    public static final String BANNER = "/app/operator/query";

    public static final String FEEEDBACK = "/app/user/feedBack/add";
    public static final String FEEEDBACK_RECORD = "/app/user/feedBack/query";
    public static final String VERSION_UPGRADE = "/app/version/record/query";

}
