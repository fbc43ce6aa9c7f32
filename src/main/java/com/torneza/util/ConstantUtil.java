/*
 * App-wide constants: timing and paging values, string keys, int request codes, and nested
 * interfaces grouping agent types, user status, phone types, error codes by range, link schemes
 * and sex values. Every field is a compile-time constant, and those inside the nested interfaces
 * are public, static and final even where the modifiers are left out.
 */
package com.torneza.util;

/**
 * ConstantUtil常量配置
 */
public class ConstantUtil {
    /**
     * The two timing values are long, while PAGE_SIZE and the request codes are int.
     */
    public static final long DEBOUNCE = 300;
    public static final long LIST_ANIMATION_TIME = 10;
    /**
     * Keys are kept as constants so that whatever stores a value and whatever reads it use the
     * same spelling; a mistyped literal would just not find the value.
     */
    public final static String PAGE_INDEX = "pageIndex";
    public final static String REQUEST_CODE = "requestCode";
    public static final String RECEIVER_ACTION_IM_LOGOUT = "com.torneza.im.logout";
    /**
     * Number of items per page, 20.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * These keys are bare lowercase words, while PAGE_INDEX and ACTIVITY_NAME use camel case, so
     * match the exact string.
     */
    public static final String INFO = "info";
    public static final String FROM = "from";
    public static final String CONVID = "convid";
    public static final String TYPE = "type";
    public static final String NAME = "name";
    public static final String ID = "id";
    public static final String NEED_SEND = "need_send";
    public static final String DATA = "data";
    public static final String ACTION = "action";
    public static final String URL = "url";
    public static final String ACTIVITY_NAME = "activityName";
    /**
     * The five request codes are 1 to 5 written in hex; they are all distinct, so each can be told
     * apart from the others.
     */
    public static final int TAKE_PHOTOS = 0x0001;
    public static final int SELECT_PICS = 0x0002;
    public static final int CROP_PIC = 0x0003;
    public static final int SCAN = 0x0004;
    public static final int USEFUL_EXPRESSION = 0x0005;

    public static final int AUTO_REPLY_TIME_DEFAULT = 2;

    /**
     * 经纪人类型
     */
    public interface AGENT_TYPE {

        // 租
        public static final String rent = "784";

        // 买
        public static final String buy = "761";

        // 综合
        public static final String muti = "785";
    }

    /**
     * 用户状态
     */
    public interface USER_STATUS {
        // 在职
        public static final int ON_DUTY = 1;

        // 离职
        public static final int DIMISSION = 2;

        // 转岗
        public static final int TRANSFER = 3;
    }

    /**
     * 电话类型
     */
    public interface PHONE_TYPE {
        // 手机号
        public static final int mobile = 1;
        // 住宅电话
        public static final int house = 2;
        // 公司电话
        public static final int office = 3;

    }

    /**
     * 系统细单错误代码
     */
    public interface IErrorCode {
        /**
         * This error_code (90001) shares its name but not its value with LoginErrorCode.error_code
         * (11001), so always qualify it with the interface. The values 91001, 91002 and 91003 here
         * also appear in LoginErrorCode as error_token, error_username_or_password and
         * error_no_user, so one errno can match a constant in both groups.
         */
        public static final int error_code = 90001;// 错误代码

        // 参数错误
        public static final int error_param = 92001;

        // user-agent错误
        public static final int error_user_agent = 92002;

        // token验证错误
        public static final int errorCodeVerfityFail = 91001;

        /**
         * 密码错误
         */
        public static final int error_wrong_password = 91002;

        /**
         * 用户名为空（该错误将被废弃）
         */
        public static final int error_noUser = 91003;

        /**
         * 令牌过期（可能已经在另外一台设备上登录）
         */
        public static final int errorCodeTokenExpire = 91004;
    }

    /**
     * 登录返回1xxxx段错误代码
     */
    public interface LoginErrorCode {
        /**
         * 语音验证服务不可用
         */
        public static final int error_voice_service = 10002;

        /**
         * 验证码错误
         */
        public static final int error_code = 11001;

        /**
         * 通道验证失败
         */
        public static final int error_channel_verify = 11002;

        /**
         * 请求参数无效
         */
        public static final int error_param = 11003;

        /**
         * 令牌过期（令牌不存在或者已过期）
         */
        public static final int error_token_expire = 12001;

        /**
         * 令牌已经失效
         */
        public static final int error_token_deleted = 12002;

        /**
         * sms服务提供商（未实现持续调用）
         */
        public static final int error_sms_sending = 19001;

        /**
         * 调用api失败了
         */
        public static final int error_api = 19001;

        /**
         * 未知错误
         */
        public static final int error_unknow = 19002;


        /**
         * sms服务调用失败了
         */
        public static final int error_sms_service = 19003;

        /**
         * 用户不存在
         */
        public static final int error_no_user = 91003;

        /**
         * 用户名或者密码错
         */
        public static final int error_username_or_password = 91002;

        /**
         * 访问凭证错误
         */
        public static final int error_token = 91001;

    }

    /**
     * Folio错误代码
     */
    public interface FolioErrorCode {
        /**
         * 该经纪人没有相关角色
         */
        public static final int error_agent_null = 30001;

        /**
         * 没有访问权限
         */
        public static final int error_no_auth = 30002;

        /**
         * 经纪人尚未登陆
         */
        public static final int error_no_login = 31001;

        /**
         * 经纪人操作失败
         */
        public static final int error_operation = 31002;

        /**
         * 访问令牌失效
         */
        public static final int error_tickout = 39001;

        /**
         * 版本号验证不通过
         */
        public static final int error_version_verify_fail = 39002;

    }

    // Scheme
    public interface CHAT_SCHEME {

        /**
         * Interface fields with no modifiers are still public, static and final; each scheme ends
         * in :// so it can begin a link string.
         */
        String chat_scheme = "chatlink://";

        String call_scheme = "calllink://";

    }

    /**
     * 性别
     */
    public interface SEX_TYPE {
        /**
         * male is 1 and female is 2; 0, the int default, matches neither.
         */
        public static final int male = 1;

        public static final int female = 2;
    }

}
