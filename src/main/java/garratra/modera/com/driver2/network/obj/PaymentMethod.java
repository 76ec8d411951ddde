/*
 * Describes a payment option: its type, whether tolls are collected, whether a zero amount is
 * allowed, and display details such as title, logo and selection state. Equality and hashing use
 * only id, type, allowZeros and collectTolls, so two methods that differ only in title, logo,
 * deletable or selected count as equal in sets and lists.
 */
package garratra.modera.com.driver2.network.obj;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PaymentMethod {

    /**
     * Known values of type, for callers to compare against getType; this class itself never reads
     * them.
     */
    public static final String CASH = "cash";
    public static final String POS = "pos";
    public static final String CARD_TERMINAL = "card_terminal";
    public static final String MPS = "mps";
    public static final String GARRATRA_PAYMENT = "credit_card";
    public static final String ANY = "any";

    int id;
    String type;
    @SerializedName("collect_tolls")
    boolean collectTolls;

    @SerializedName("zero_allowed")
    boolean allowZeros;

    /**
     * Both deletable and selected start false when built through the constructor.
     */
    @SerializedName("deletable")
    boolean deletable = false;

    @SerializedName("logo")
    String logoUrl;

    @SerializedName("title")
    String title;

    @SerializedName("selected")
    boolean selected = false;

    public PaymentMethod(int id, String type, boolean collectTolls, boolean allowZeros) {
        this.id = id;
        this.type = type;
        this.collectTolls = collectTolls;
        this.allowZeros = allowZeros;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the same field as isCollectTolls; the two getters are interchangeable.
     */
    public boolean showCollectTolls() {
        return collectTolls;
    }

    public boolean isAllowZeros() {
        return allowZeros;
    }

    public void setAllowZeros(boolean allowZeros) {
        this.allowZeros = allowZeros;
    }

    public boolean isCollectTolls() {
        return collectTolls;
    }

    public void setCollectTolls(boolean collectTolls) {
        this.collectTolls = collectTolls;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "PaymentMethod{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", collectTolls=" + collectTolls +
                ", allowZeros=" + allowZeros +
                ", deletable=" + deletable +
                ", logoUrl='" + logoUrl + '\'' +
                ", title='" + title + '\'' +
                ", selected=" + selected +
                '}';
    }

    /**
     * Accepts any PaymentMethod or subclass, then compares id, type with a null-safe check,
     * allowZeros and collectTolls. For example, two methods with id 2, type "cash" and both flags
     * false are equal even with different titles.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if(!PaymentMethod.class.isAssignableFrom(obj.getClass())){
            return false;
        }

        PaymentMethod other = (PaymentMethod) obj;

        if(this.id != other.getId()){
            return false;
        }

        if(this.type == null ? other.getType() != null : !this.type.equals(other.getType())){
            return false;
        }

        if(this.allowZeros != other.isAllowZeros()){
            return false;
        }

        if(this.collectTolls != other.collectTolls){
            return false;
        }

        return true;
    }

    /**
     * Hashes the same four fields that equals compares, so equal methods always share a hash code
     * as HashSet and HashMap require.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, type, allowZeros, collectTolls);
    }
}
