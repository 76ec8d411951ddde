/*
 * Describes a driver status for display: the status kind plus its title, background colour, text
 * colour and whether it is enabled. The nested Statuses enum maps each kind to a numeric code and
 * parses status names back into kinds.
 */
package garratra.modera.com.driver2.bus.event.driver;

public class Status {

    public final Statuses status;
    public final String title;
    public final int color;
    public final int textColor;
    public final boolean enabled;

    public Status(Statuses status, String title, int color, int textColor, boolean enabled) {
        this.status = status;
        this.title = title;
        this.color = color;
        this.textColor = textColor;
        this.enabled = enabled;
    }

    public enum Statuses {

        FREE,
        BUSY,
        OFFERED,
        ACCEPTED,
        WITH_CLIENT,
        PANIC,
        DONE;

        /**
         * The codes do not follow declaration order. BUSY is 2 and OFFERED jumps to 4, and PANIC,
         * declared before DONE, maps to 10 while DONE is 7. Every constant has a case, so the
         * trailing 666 only satisfies the compiler. A null argument throws NullPointerException at
         * the switch.
         */
        public static int value(Statuses statuses) {
            switch (statuses) {
                case FREE:
                    return 1;
                case BUSY:
                    return 2;
                case OFFERED:
                    return 4;
                case ACCEPTED:
                    return 5;
                case WITH_CLIENT:
                    return 6;
                case DONE:
                    return 7;
                case PANIC:
                    return 10;
            }

            return 666;
        }

        /**
         * Matching ignores case, and both AVAILABLE and FREE give FREE. Any other text throws a
         * checked Exception, and a null s throws NullPointerException.
         */
        public static Statuses stringToEnum(String s) throws Exception {
            if (s.equalsIgnoreCase("AVAILABLE") || s.equalsIgnoreCase("FREE")) {
                return Statuses.FREE;
            } else if (s.equalsIgnoreCase("BUSY")) {
                return Statuses.BUSY;
            } else if (s.equalsIgnoreCase("OFFERED")) {
                return Statuses.OFFERED;
            } else if (s.equalsIgnoreCase("ACCEPTED")) {
                return Statuses.ACCEPTED;
            } else if (s.equalsIgnoreCase("WITH_CLIENT")) {
                return Statuses.WITH_CLIENT;
            } else if (s.equalsIgnoreCase("DONE")) {
                return Statuses.DONE;
            } else if (s.equalsIgnoreCase("PANIC")) {
                return Statuses.PANIC;
            } else {
                throw new Exception("No such state found:" + s);
            }
        }

    }

}
