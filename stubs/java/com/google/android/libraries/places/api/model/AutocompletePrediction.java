/*
 * Stand-in for com.google.android.libraries.places.api.model.AutocompletePrediction of the Places
 * SDK (see Places): one address found, its full text being "primary, secondary". The
 * CharacterStyle arguments are not applied.
 */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {

    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        // A null secondary text shows up as the word null in the full text.
        return new SpannableString(primaryText + ", " + secondaryText);
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return new SpannableString(primaryText);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText);
    }

    @Override
    public String toString() {
        return placeId + ": " + primaryText + ", " + secondaryText;
    }
}
