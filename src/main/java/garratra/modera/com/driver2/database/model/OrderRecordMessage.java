/*
 * Lists the status values an order record can carry, each paired with a string code. toMessage
 * parses a code back to a constant, and toMessageString turns a constant into its code; both fall
 * back to UNKNOWN.
 */
package garratra.modera.com.driver2.database.model;

public enum OrderRecordMessage {

    /**
     * The codes match the constant names except for IGNORED, whose code is TIME_OUT. So
     * toMessage("TIME_OUT") returns IGNORED, while toMessage("IGNORED") falls through to UNKNOWN.
     */
    CREATED("CREATED")
    ,NO_CLIENT("NO_CLIENT")
    ,TECHNICAL_PROBLEM("TECHNICAL_PROBLEM")
    ,DONE("DONE")
    ,REJECTED("REJECTED")
    ,CANCELED_BY_DISPATCHER("CANCELED_BY_DISPATCHER")
    ,CANCELED_BY_CLIENT("CANCELED_BY_CLIENT")
    ,ORDER_CANCELED("ORDER_CANCELED")
    ,IGNORED("TIME_OUT")
    ,UNKNOWN("UNKNOWN");

    private String type;

    OrderRecordMessage(String type){
        this.type = type;
    }

    public String getType(){
        return type;
    }

    /**
     * The checks are case-insensitive and the first match wins, so "done" returns DONE. A null
     * argument throws NullPointerException because equalsIgnoreCase is called on it. Any other
     * text, including "UNKNOWN", reaches the final else and returns UNKNOWN.
     */
    public static OrderRecordMessage toMessage(String type){
        if (type.equalsIgnoreCase(CREATED.getType())){
            return OrderRecordMessage.CREATED;
        }
        else if (type.equalsIgnoreCase(NO_CLIENT.getType())){
            return OrderRecordMessage.NO_CLIENT;
        }
        else if (type.equalsIgnoreCase(TECHNICAL_PROBLEM.getType())){
            return OrderRecordMessage.TECHNICAL_PROBLEM;
        }
        else if (type.equalsIgnoreCase(DONE.getType())) {
            return DONE;
        }
        else if (type.equalsIgnoreCase(CANCELED_BY_DISPATCHER.getType())) {
            return CANCELED_BY_DISPATCHER;
        }
        else if (type.equalsIgnoreCase(REJECTED.getType())){
            return REJECTED;
        }
        else if (type.equalsIgnoreCase(CANCELED_BY_CLIENT.getType())){
            return CANCELED_BY_CLIENT;
        }
        else if (type.equalsIgnoreCase(IGNORED.getType())){
            return IGNORED;
        }
        else if (type.equalsIgnoreCase(ORDER_CANCELED.getType())){
            return ORDER_CANCELED;
        }
        else{
            return UNKNOWN;
        }
    }

    /**
     * A null argument gives "UNKNOWN". For every constant, toMessage(toMessageString(x)) returns x
     * again.
     */
    public static String toMessageString(OrderRecordMessage type){
        return type != null ? type.getType() : OrderRecordMessage.UNKNOWN.getType();
    }

    @Override
    public String toString() {
        // Shows the string code, not the constant name, so IGNORED prints as type='TIME_OUT'; use
        // name() where the constant name is needed.
        return "OrderRecordMessage{" +
                "type='" + type + '\'' +
                '}';
    }
}
