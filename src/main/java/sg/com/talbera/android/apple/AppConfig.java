/*
 * Holds five process-wide strings that are read and replaced through getter and setter pairs on
 * the single INSTANCE. The fields are static, so a value stored through any setter is what every
 * later getter call returns until the next set.
 */
package sg.com.talbera.android.apple;

public final class AppConfig {

    /**
     * Each field starts as an empty string, so a getter returns null only after its setter has
     * stored null.
     */
    private static String first = "";
    private static String second = "";
    private static String third = "";
    private static String fourth = "";
    private static String fifth = "";
    public static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {}

    public final String getThird() {
        return third;
    }

    public final String getFifth() {
        return fifth;
    }

    public final String getFourth() {
        return fourth;
    }

    public final String getSecond() {
        return second;
    }

    public final String getFirst() {
        return first;
    }

    public final void setThird(String third) {
        AppConfig.third = third;
    }

    public final void setFifth(String fifth) {
        AppConfig.fifth = fifth;
    }

    public final void setFourth(String fourth) {
        AppConfig.fourth = fourth;
    }

    public final void setSecond(String second) {
        AppConfig.second = second;
    }

    public final void setFirst(String first) {
        AppConfig.first = first;
    }
}
