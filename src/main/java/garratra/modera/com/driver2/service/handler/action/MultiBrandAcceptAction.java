/*
 * Holds one boolean that Gson reads and writes, exposed both as a public field and through a
 * getter and setter.
 */
package garratra.modera.com.driver2.service.handler.action;

import com.google.gson.annotations.SerializedName;

/**
 * Carries the "single_brand_only" flag. False by default.
 */
public class MultiBrandAcceptAction {
    /**
     * Gson uses this key in JSON instead of the Java field name.
     */
    @SerializedName("single_brand_only")
    public boolean acceptSingleBrand = false;

    public boolean isAcceptSingleBrand() {
        return this.acceptSingleBrand;
    }

    public void setAcceptSingleBrand(boolean accept) {
        this.acceptSingleBrand = accept;
    }
}
