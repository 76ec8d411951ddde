/*
 * Builds DriverAction objects through chained setters. A builder starts either from an offer id
 * alone or from a copy of an existing action. It keeps its own seven fields, which build() writes
 * into a new DriverAction. Copying an action, changing one field and building gives a modified
 * copy while the source object stays as it was.
 */
package garratra.modera.com.driver2.database.model;

public class DriverActionBuilder {

    private String offerId;
    private boolean foreground;
    private boolean offerVisible;
    private boolean screenLocked;
    private String driverSwiped;
    private long receivedTime;
    private long swipedTime;

    /**
     * Each call creates a fresh DriverAction, so one builder can produce several independent
     * objects. Setter calls made after build() do not reach objects already built.
     */
    public DriverAction build() {
        DriverAction driverAction = new DriverAction();
        driverAction.setOfferId(offerId);
        driverAction.setForeground(foreground);
        driverAction.setOfferVisible(offerVisible);
        driverAction.setScreenLocked(screenLocked);
        driverAction.setDriverSwiped(driverSwiped);
        driverAction.setReceivedTime(receivedTime);
        driverAction.setSwipedTime(swipedTime);
        return driverAction;
    }

    /**
     * Private, so outside code must start from an offer id or from an existing action.
     */
    private DriverActionBuilder() {}

    /**
     * The action must be non-null, since every getter is called on it. For example, new
     * DriverActionBuilder(a).setSwipedTime(t).build() returns a copy of a with only swipedTime
     * changed.
     */
    public DriverActionBuilder(DriverAction action) {
        offerId = action.getOfferId();
        foreground = action.isForeground();
        offerVisible = action.isOfferVisible();
        screenLocked = action.isScreenLocked();
        driverSwiped = action.getDriverSwiped();
        receivedTime = action.getReceivedTime();
        swipedTime = action.getSwipedTime();
    }

    /**
     * Only offerId is set; the flags stay false, driverSwiped stays null and both times stay 0
     * until the setters are called.
     */
    public DriverActionBuilder(String offerId) {
        this.offerId = offerId;
    }

    /**
     * Each setter returns this, so calls can be chained and finished with build().
     */
    public DriverActionBuilder setOfferId(String offerId) {
        this.offerId = offerId;
        return this;
    }

    public DriverActionBuilder setForeground(boolean foreground) {
        this.foreground = foreground;
        return this;
    }

    public DriverActionBuilder setOfferVisible(boolean offerVisible) {
        this.offerVisible = offerVisible;
        return this;
    }

    public DriverActionBuilder setScreenLocked(boolean screenLocked) {
        this.screenLocked = screenLocked;
        return this;
    }

    public DriverActionBuilder setDriverSwiped(String driverSwiped) {
        this.driverSwiped = driverSwiped;
        return this;
    }

    public DriverActionBuilder setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
        return this;
    }

    public DriverActionBuilder setSwipedTime(long swipedTime) {
        this.swipedTime = swipedTime;
        return this;
    }

}
