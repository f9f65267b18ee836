package sg.com.talbera.android.apple;

/**
 * A holder for fixed card-network names. All names are lowercase, and the Amex name contains a
 * space.
 */
public final class CardType {

    private static final String visaName = "visa";
    private static final String mastercardName = "mastercard";
    private static final String amexName = "american express";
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
