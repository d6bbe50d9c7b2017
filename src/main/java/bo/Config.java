package bo;

/**
 * The app's settings, saved as JSON by utils.CommonMethods.updateConfig.
 */
public class Config {
    private boolean showCatAd;
    private String adCategories;

    public boolean isShowCatAd() {
        return showCatAd;
    }

    public String getAdCategories() {
        return adCategories;
    }
}
