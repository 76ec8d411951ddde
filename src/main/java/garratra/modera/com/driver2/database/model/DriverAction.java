/*
 * Holds one driver response to an offer: the offer id, three on/off device and screen states, the
 * swipe value as text and two long timestamps. Objects are filled either through the setters or
 * through the five-argument constructor, and DriverActionBuilder reads every getter and writes
 * every setter to copy or rebuild them. No field is checked or derived here; each value is stored
 * and returned exactly as given.
 */
package garratra.modera.com.driver2.database.model;

public class DriverAction {

    private String offerId;
    private boolean foreground;
    private boolean offerVisible;
    private boolean screenLocked;
    /**
     * Kept as a String rather than a boolean, so any text, including null, is stored and copied
     * through unchanged.
     */
    private String driverSwiped;
    /**
     * Both timestamps default to 0 until a setter assigns them; no unit is enforced here.
     */
    private long receivedTime;
    private long swipedTime;

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void setOfferVisible(boolean offerVisible) {
        this.offerVisible = offerVisible;
    }

    public void setScreenLocked(boolean screenLocked) {
        this.screenLocked = screenLocked;
    }

    public void setDriverSwiped(String driverSwiped) {
        this.driverSwiped = driverSwiped;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public void setSwipedTime(long swipedTime) {
        this.swipedTime = swipedTime;
    }

    public String getOfferId() {
        return offerId;
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isOfferVisible() {
        return offerVisible;
    }

    public boolean isScreenLocked() {
        return screenLocked;
    }

    public String getDriverSwiped() {
        return driverSwiped;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public long getSwipedTime() {
        return swipedTime;
    }

    /**
     * Used by DriverActionBuilder.build, which creates an empty instance and then calls each
     * setter.
     */
    public DriverAction() {}

    /**
     * Leaves receivedTime and swipedTime at 0, so callers that need them must call the setters
     * afterwards.
     */
    public DriverAction(String offerId, boolean foreground, boolean offerVisible, boolean screenLocked, String driverSwiped) {
        this.offerId = offerId;
        this.foreground = foreground;
        this.offerVisible = offerVisible;
        this.screenLocked = screenLocked;
        this.driverSwiped = driverSwiped;
    }

    @Override
    public String toString() {
        // Prints all seven fields; null strings appear as 'null' inside the quotes.
        return "DriverAction{" +
                "offerId='" + offerId + '\'' +
                ", foreground=" + foreground +
                ", offerVisible=" + offerVisible +
                ", screenLocked=" + screenLocked +
                ", driverSwiped='" + driverSwiped + '\'' +
                ", receivedTime=" + receivedTime +
                ", swipedTime=" + swipedTime +
                '}';
    }
}
