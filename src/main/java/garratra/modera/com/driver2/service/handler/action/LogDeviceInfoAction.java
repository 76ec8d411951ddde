/*
 * Records how an incoming offer was handled on the device: the offer id, whether the app was in
 * the foreground, whether the offer was visible and the screen locked, the swipe the driver made,
 * and the received and swiped timestamps. The constructor copies every value from a stored
 * DriverAction and packs the two timestamps into an immutable Times pair. The setters can then
 * replace each field.
 */
package garratra.modera.com.driver2.service.handler.action;

import garratra.modera.com.driver2.database.model.DriverAction;

public class LogDeviceInfoAction {
    String offer;               // offer id
    boolean foreground;         // app is in foreground / background
    boolean offer_visible;      // offer visible to user, or not
    boolean screen_locked;      // screen locked or not
    String swiped;              // driver swipe action
    Times times;

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isOffer_visible() {
        return offer_visible;
    }

    public void setOffer_visible(boolean offer_visible) {
        this.offer_visible = offer_visible;
    }

    public boolean isScreen_locked() {
        return screen_locked;
    }

    public void setScreen_locked(boolean screen_locked) {
        this.screen_locked = screen_locked;
    }

    public String getSwiped() {
        return swiped;
    }

    public void setSwiped(String swiped) {
        this.swiped = swiped;
    }

    public Times getTimes() {
        return times;
    }

    public void setTimes(Times times) {
        this.times = times;
    }

    /**
     * Immutable pair of timestamps; its long swiped is a time and is separate from the outer
     * String swiped.
     */
    public static class Times {
        @Override
        public String toString() {
            return "LogDeviceInfoAction.Times(" +
                    "received=" + received + ", " +
                    "swiped=" + swiped + ")";
        }

        final long received;        // offer received time
        final long swiped;          // offer swiped time

        public Times(long received, long swiped) {
            this.received = received;
            this.swiped = swiped;
        }
    }

    /**
     * Calls the getters on action directly, so action must not be null. Times is set through
     * setTimes rather than by direct assignment, and both leave the same field value.
     */
    public LogDeviceInfoAction(DriverAction action) {
        this.offer = action.getOfferId();
        this.foreground = action.isForeground();
        this.offer_visible = action.isOfferVisible();
        this.screen_locked = action.isScreenLocked();
        this.swiped = action.getDriverSwiped();
        this.setTimes(new Times(action.getReceivedTime(), action.getSwipedTime()));
    }

    @Override
    public String toString() {
        // %b prints each boolean as true or false. times is printed through Times.toString, and a
        // times cleared with setTimes(null) prints as null.
        return String.format("offer = %s, foreground = %b, offer_visible = %b, screen_locked = %b, swiped = %s, times = %s",
                this.offer,
                this.foreground,
                this.offer_visible,
                this.screen_locked,
                this.swiped,
                this.times);
    }
}
