/*
 * Builds every server endpoint URL once, when the class is initialized, by appending a fixed path
 * to HOST. HOST comes from the hxlife.host system property or from a built-in default. Because
 * HOST is read only when the class first loads, the property must be set before any field here is
 * touched, and later changes have no effect. The values depend on a runtime call, so they are not
 * compile-time constants and are not inlined into calling classes.
 */
package com.landetec.hxlife.config;

/**
 * 服务器接口地址
 */
public class HttpApi {

    /**
     * 服务器地址：所有接口、图片和安装包都从这里取（设置 hxlife.host 可改）
     */
    public static final String HOST = System.getProperty("hxlife.host", "http://127.0.0.1:8086/");

    /**
     * Activity endpoints share the activity/ prefix. Each URL is HOST followed by the path with no
     * separator added, so HOST must end in a slash; for example, a HOST of "x" would give
     * "xactivity/list".
     */
    public static final String ACTIVITY_APPOINTMENT_ADD_URL = HOST + "activity/appointmentAdd";
    public static final String ACTIVITY_COMMENT_ADD_URL = HOST + "activity/commentAdd";
    public static final String ACTIVITY_COMMENT_LIST_URL = HOST + "activity/commentList";
    public static final String ACTIVITY_DETAIL_URL = HOST + "activity/detail";
    public static final String ACTIVITY_LIST_URL = HOST + "activity/list";
    public static final String ACTIVITY_SELECT_MYACTIVITY_COLLECTION = HOST + "activity/selectMyactivityCollection";
    /**
     * bind/, check/, find/ and follow/ each hold a single endpoint. These are plain strings, so a
     * typo here shows up only as a failed request at runtime.
     */
    public static final String BIND_USER_URL = HOST + "bind/user";
    public static final String CHECK_UPDATE_URL = HOST + "check/update";
    /**
     * The elder/ paths mix casing, for example insertuserenclosure next to
     * insertUserenclosurealert, and each is sent exactly as written.
     */
    public static final String ELDER_INSERTUSERENCLOSURE_URL = HOST + "elder/insertuserenclosure";
    public static final String ELDER_INSERT_USERENCLOSUREALERT_URL = HOST + "elder/insertUserenclosurealert";
    public static final String ELDER_SELECT_USER_ENCLOSURE_ALERT_URL = HOST + "elder/selectUserEnclosureAlert";
    public static final String ELDER_SELECT_USER_ENCLOSURE_TRAIL_URL = HOST + "elder/selectUserEnclosureTrail";
    public static final String FIND_PASSWORD_URL = HOST + "find/password";
    public static final String FOLLOW_USER_URL = HOST + "follow/user";
    /**
     * Lookups under get/ are fixed URLs with no query string, so any parameters have to be
     * supplied by the caller.
     */
    public static final String GET_CONSUMPTION_RECORD_URL = HOST + "get/consumptionRecord";
    public static final String GET_POINT_URL = HOST + "get/point";
    public static final String GET_RECHARGE_AND_POINT_URL = HOST + "get/rechargeAndPoint";
    public static final String GET_RECHARGE_RECORD_URL = HOST + "get/rechargeRecord";
    /**
     * The health queries form a grid of eight measures, each with day, week, month and year
     * variants, which gives 32 constants in all. The order of the four variants differs between
     * measures, so find a constant by its name rather than by its position.
     */
    public static final String HEALTHY_SELECT_BLOOD_PRESSURE_BY_DAY_URL = HOST + "healthy/selectBloodPressureByDay";
    public static final String HEALTHY_SELECT_BLOOD_PRESSURE_BY_MONTH_URL = HOST + "healthy/selectBloodPressureByMonth";
    public static final String HEALTHY_SELECT_BLOOD_PRESSURE_BY_WEEK_URL = HOST + "healthy/selectBloodPressureByWeek";
    public static final String HEALTHY_SELECT_BLOOD_PRESSURE_BY_YEAR_URL = HOST + "healthy/selectBloodPressureByYear";
    public static final String HEALTHY_SELECT_BLOOD_SUGAR_BY_DAY_URL = HOST + "healthy/selectBloodSugarByDay";
    public static final String HEALTHY_SELECT_BLOOD_SUGAR_BY_WEEK_URL = HOST + "healthy/selectBloodSugarByWeek";
    public static final String HEALTHY_SELECT_BLOOD_SUGAR_BY_MONTH_URL = HOST + "healthy/selectBloodSugarByMonth";
    public static final String HEALTHY_SELECT_BLOOD_SUGAR_BY_YEAR_URL = HOST + "healthy/selectBloodSugarByYear";
    /**
     * Unlike its neighbours, the Bo paths have no By segment: healthy/selectBoDay, not
     * healthy/selectBoByDay. Changing the string here changes the URL that is requested.
     */
    public static final String HEALTHY_SELECT_BO_DAY_URL = HOST + "healthy/selectBoDay";
    public static final String HEALTHY_SELECT_BO_MONTH_URL = HOST + "healthy/selectBoMonth";
    public static final String HEALTHY_SELECT_BO_WEEK_URL = HOST + "healthy/selectBoWeek";
    public static final String HEALTHY_SELECT_BO_YEAR_URL = HOST + "healthy/selectBoYear";
    public static final String HEALTHY_SELECT_ECG_BY_DAY_URL = HOST + "healthy/selectEcgByDay";
    public static final String HEALTHY_SELECT_ECG_BY_MONTH_URL = HOST + "healthy/selectEcgByMonth";
    public static final String HEALTHY_SELECT_ECG_BY_WEEK_URL = HOST + "healthy/selectEcgByWeek";
    public static final String HEALTHY_SELECT_ECG_BY_YEAR_URL = HOST + "healthy/selectEcgByYear";
    public static final String HEALTHY_SELECT_FAT_BY_DAY_URL = HOST + "healthy/selectFatByDay";
    public static final String HEALTHY_SELECT_FAT_BY_MONTH_URL = HOST + "healthy/selectFatByMonth";
    public static final String HEALTHY_SELECT_FAT_BY_WEEK_URL = HOST + "healthy/selectFatByWeek";
    public static final String HEALTHY_SELECT_FAT_BY_YEAR_URL = HOST + "healthy/selectFatByYear";
    public static final String HEALTHY_SELECT_HEIGHT_BY_DAY_URL = HOST + "healthy/selectHeightByDay";
    public static final String HEALTHY_SELECT_HEIGHT_BY_MONTH_URL = HOST + "healthy/selectHeightByMonth";
    public static final String HEALTHY_SELECT_HEIGHT_BY_WEEK_URL = HOST + "healthy/selectHeightByWeek";
    public static final String HEALTHY_SELECT_HEIGHT_BY_YEAR_URL = HOST + "healthy/selectHeightByYear";
    public static final String HEALTHY_SELECT_TEMPERATURE_BY_DAY_URL = HOST + "healthy/selectTemperatureByDay";
    public static final String HEALTHY_SELECT_TEMPERATURE_BY_MONTH_URL = HOST + "healthy/selectTemperatureByMonth";
    public static final String HEALTHY_SELECT_TEMPERATURE_BY_WEEK_URL = HOST + "healthy/selectTemperatureByWeek";
    public static final String HEALTHY_SELECT_TEMPERATURE_BY_YEAR_URL = HOST + "healthy/selectTemperatureByYear";
    public static final String HEALTHY_SELECT_WHR_BY_DAY_URL = HOST + "healthy/selectWhrByDay";
    public static final String HEALTHY_SELECT_WHR_BY_MONTH_URL = HOST + "healthy/selectWhrByMonth";
    public static final String HEALTHY_SELECT_WHR_BY_WEEK_URL = HOST + "healthy/selectWhrByWeek";
    public static final String HEALTHY_SELECT_WHR_BY_YEAR_URL = HOST + "healthy/selectWhrByYear";
    /**
     * Reading any constant triggers initialization of the whole class, so the first access to any
     * URL, for example the login one, resolves HOST for every endpoint.
     */
    public static final String LOGIN_URL = HOST + "login/login";
    public static final String MY_ACTIVITY_LIST_URL = HOST + "my/activityList";
    public static final String MY_SERVICE_LIST_URL = HOST + "my/serviceList";
    public static final String NOTICE_DETAIL_URL = HOST + "notice/detail";
    public static final String NOTICE_LIST_URL = HOST + "notice/list";
    public static final String REGISTER_URL = HOST + "register/register";
    /**
     * The select/ group includes userEnclosureTrail. This is a different path from
     * elder/selectUserEnclosureTrail, although the constant names are similar.
     */
    public static final String SELECT_ADVERT_URL = HOST + "select/advert";
    public static final String SELECT_FOLLOW_USER_URL = HOST + "select/followUser";
    public static final String SELECT_START_PAGE_URL = HOST + "select/startPage";
    public static final String SELECT_USER_ENCLOSURE_TRAIL_URL = HOST + "select/userEnclosureTrail";
    public static final String SEND_SMS_URL = HOST + "send/sms";
    /**
     * Service endpoints follow the same shape as the activity group. Spellings such as
     * detailAppointement and selectservicecomnentAdd are kept verbatim, and correcting them would
     * change the URL that is sent.
     */
    public static final String SERVICE_APPOINTMENT_ADD_URL = HOST + "service/appointmentAdd";
    public static final String SERVICE_DETAIL_APPOINTEMENT_URL = HOST + "service/detailAppointement";
    public static final String SERVICE_DETAIL_URL = HOST + "service/detail";
    public static final String SERVICE_LIST_URL = HOST + "service/list";
    public static final String SERVICE_SELECTSERVICECOMNENT_ADD_URL = HOST + "service/selectservicecomnentAdd";
    public static final String SERVICE_SELECTSERVICECOMNENT_LIST_URL = HOST + "service/selectservicecomnentList";
    public static final String SERVICE_SELECT_MYSERVICE_COLLECTION = HOST + "service/selectMyserviceCollection";
    /**
     * The update/ paths cover follow, password and user changes, and each is a separate fixed URL.
     */
    public static final String UPDATE_FOLLOW_USER_URL = HOST + "update/followUser";
    public static final String UPDATE_PASSWORD_URL = HOST + "update/password";
    public static final String UPDATE_USER_URL = HOST + "update/user";
    /**
     * usercollection/add has a single path here, whereas the collection lookups are split into
     * separate activity and service URLs.
     */
    public static final String USERCOLLECTION_ADD_URL = HOST + "usercollection/add";
    /**
     * A new endpoint is added as one more HOST + path constant. It is built during class
     * initialization like the rest.
     */
    public static final String USER_OPERATE_UPLOAD_URL = HOST + "user/operateUpload";
}
