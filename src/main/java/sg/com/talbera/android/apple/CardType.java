/*
 * Exposes three lowercase card network names as constants that can be read directly or through the
 * getters on the single INSTANCE, and each getter returns its matching constant unchanged.
 */
package sg.com.talbera.android.apple;

public final class CardType {

    public static final String visaName = "visa";
    public static final String mastercardName = "mastercard";
    public static final String amexName = "american express";
    public static final CardType INSTANCE = new CardType();

    private CardType() {}

    public final String getAmexName() {
        return amexName;
    }

    public final String getMastercardName() {
        return mastercardName;
    }

    public final String getVisaName() {
        return visaName;
    }
}
