/*
 * Endpoint addresses and field-name strings for the backend; most endpoints append a path to
 * URL_BASE, so changing it moves them together.
 */
package http;

public class HttpConstants {

    public static final String URL_BASE = "https://www.service-one.example/v2/";
    /**
     * Written out in full rather than built from URL_BASE, so it does not follow changes to that
     * constant.
     */
    public static final String URL_SEND_DEVICE_ID ="https://www.service-one.example/v2/devices";
    public static final String URL_CATAGORIES = URL_BASE+"categories";
    public static final String URL_SUB_CATAGORIES = URL_BASE+"sub-categories";
    public static final String URL_SUB_CATAGORIES_ITEM = URL_BASE+"items";
    public static final String URL_SEND_FEEDBACK =URL_BASE + "feedbacks";
    public static final String URL_ABOUTUS = "https://panel.service-one.example/feedback/aboutus";
    /**
     * Uses the v1 path, unlike the endpoints built from URL_BASE.
     */
    public static final String URL_VERSION = "https://www.service-one.example/v1/versions";
    public static final String URL_GET_LANGUAGES = URL_BASE + "languages";

    //keys
    public static final String DEVICE_ID = "deviceToken";
    public static final String FEED_BACK_NAME = "name";
    public static final String FEED_BACK_EMAIL = "user_email";
    public static final String FEED_BACK_MESSAGE = "message";
    public static final String CATEGORY_ID = "category_id";
    public static final String SUB_CATEGORY_ID = "subcategory_id";


    /**
     * Non-static, so it exists only on an instance of this class.
     */
    private String TAG = HttpConstants.class.getSimpleName();

}
