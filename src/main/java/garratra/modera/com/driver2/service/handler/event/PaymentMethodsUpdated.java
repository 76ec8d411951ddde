/*
 * Event carrying a list of PaymentMethod objects. The list reference is stored as passed, so any
 * later change to that list is seen through getPaymentMethods.
 */
package garratra.modera.com.driver2.service.handler.event;

import java.util.List;

import garratra.modera.com.driver2.network.obj.PaymentMethod;

public class PaymentMethodsUpdated extends TJKEvent {
    private final List<PaymentMethod> paymentMethods;

    public PaymentMethodsUpdated(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }
}
