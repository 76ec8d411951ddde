/*
 * Declares toAction, the conversion each ActionEvent implements to produce an outgoing Action.
 */
package garratra.modera.com.driver2.bus.event;

import garratra.modera.com.driver2.service.handler.action.Action;

interface ActionMethods {

    Action toAction();
}
