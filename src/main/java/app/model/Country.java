/*
 * Describes a country by an id, two- and three-letter abbreviations, a locale name and an English
 * name, all immutable strings. Only the id and the English name have getters. Equality, hashing
 * and the text form still use all five fields in constructor order.
 */
package app.model;

@androidx.compose.runtime.Immutable
public final class Country {
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String id;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String twoLetterAbbreviation;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String threeLetterAbbreviation;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String fullNameLocale;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String fullNameEnglish;

    public Country(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.NotNull()
    java.lang.String twoLetterAbbreviation, @org.jetbrains.annotations.NotNull()
    java.lang.String threeLetterAbbreviation, @org.jetbrains.annotations.NotNull()
    java.lang.String fullNameLocale, @org.jetbrains.annotations.NotNull()
    java.lang.String fullNameEnglish) {
        super();
        this.id = id;
        this.twoLetterAbbreviation = twoLetterAbbreviation;
        this.threeLetterAbbreviation = threeLetterAbbreviation;
        this.fullNameLocale = fullNameLocale;
        this.fullNameEnglish = fullNameEnglish;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getFullNameEnglish() {
        return fullNameEnglish;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getId() {
        return id;
    }

    /**
     * Two countries are equal only when all five strings match, so records with the same id but a
     * differently spelled name compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Country)) {
            return false;
        }
        Country other = (Country) o;
        if (!java.util.Objects.equals(id, other.id)) {
            return false;
        }
        if (!java.util.Objects.equals(twoLetterAbbreviation, other.twoLetterAbbreviation)) {
            return false;
        }
        if (!java.util.Objects.equals(threeLetterAbbreviation, other.threeLetterAbbreviation)) {
            return false;
        }
        if (!java.util.Objects.equals(fullNameLocale, other.fullNameLocale)) {
            return false;
        }
        if (!java.util.Objects.equals(fullNameEnglish, other.fullNameEnglish)) {
            return false;
        }
        return true;
    }

    /**
     * Chains the five string hashes with multiplier 31 in constructor order, wrapping on overflow.
     * Equal objects give equal hashes because equals checks the same five fields. Any null field,
     * despite NotNull, throws NullPointerException here.
     */
    @Override
    public int hashCode() {
        return (((id.hashCode() * 31 + twoLetterAbbreviation.hashCode()) * 31 + threeLetterAbbreviation.hashCode())
                * 31 + fullNameLocale.hashCode()) * 31 + fullNameEnglish.hashCode();
    }

    /**
     * Prints every field, including the two abbreviations and the locale name, none of which has a
     * getter.
     */
    @Override
    public String toString() {
        return "Country(id=" + id + ", twoLetterAbbreviation=" + twoLetterAbbreviation + ", threeLetterAbbreviation="
                + threeLetterAbbreviation + ", fullNameLocale=" + fullNameLocale + ", fullNameEnglish="
                + fullNameEnglish + ")";
    }
}
