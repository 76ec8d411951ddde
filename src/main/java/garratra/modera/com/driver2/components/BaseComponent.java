/*
 * Declares the Dagger graph that fills @Inject fields across the app's activities, fragments,
 * services, timers and handlers. Dagger builds one graph from the five listed modules. Because the
 * component is @Singleton, any binding those modules mark @Singleton is made once per component
 * instance and shared by every class injected through it. A class gets its fields only when it
 * passes itself to the matching inject method, so it must do that before it reads any of them.
 */
package garratra.modera.com.driver2.components;

import javax.inject.Singleton;

import dagger.Component;

import garratra.modera.com.driver2.AddressSearchActivity;
import garratra.modera.com.driver2.BanActivity;
import garratra.modera.com.driver2.CollectTollsActivity;
import garratra.modera.com.driver2.ConfirmedOrderDetailActivity;
import garratra.modera.com.driver2.DriverCreateOrderActivity;
import garratra.modera.com.driver2.LoginActivity;
import garratra.modera.com.driver2.MainActivity;
import garratra.modera.com.driver2.MapOfferActivity;
import garratra.modera.com.driver2.NoConnectionActivity;
import garratra.modera.com.driver2.NoPositioningActivity;
import garratra.modera.com.driver2.OfferActivity;
import garratra.modera.com.driver2.OrderCanceledNotification;
import garratra.modera.com.driver2.OrderDetailActivity;
import garratra.modera.com.driver2.PitLastOrderActivity;
import garratra.modera.com.driver2.fragments.ConfirmedOrdersFragment;
import garratra.modera.com.driver2.fragments.DriverInfoFragment;
import garratra.modera.com.driver2.fragments.DriverMapFragment;
import garratra.modera.com.driver2.fragments.FreeCarsFragment;
import garratra.modera.com.driver2.fragments.MessageFragment;
import garratra.modera.com.driver2.fragments.PaymentReportFragment;
import garratra.modera.com.driver2.fragments.PitCardValidateFragment;
import garratra.modera.com.driver2.fragments.PitConfirmTollsFragment;
import garratra.modera.com.driver2.fragments.ReportFragment;
import garratra.modera.com.driver2.fragments.SettingsFragment;
import garratra.modera.com.driver2.fragments.TimeOrdersFragment;
import garratra.modera.com.driver2.fragments.ZonesFragment;
import garratra.modera.com.driver2.modules.AppModule;
import garratra.modera.com.driver2.modules.DatabaseModule;
import garratra.modera.com.driver2.modules.NetworkModule;
import garratra.modera.com.driver2.modules.SessionManagerModule;
import garratra.modera.com.driver2.modules.SharedPreferencesModule;
import garratra.modera.com.driver2.network.interceptors.LoggingInterceptor;
import garratra.modera.com.driver2.service.BaseService;
import garratra.modera.com.driver2.service.TaxiService;
import garratra.modera.com.driver2.service.activityrecognition.DetectedActivitiesIntentService;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.Alarm;
import garratra.modera.com.driver2.service.timer.LocationSendTimer;
import garratra.modera.com.driver2.service.timer.LocationTimer;
import garratra.modera.com.driver2.service.timer.OrderTimer;

/**
 * The app's dependency graph: one inject(X) per class that asks for its @Inject fields.
 * DaggerBaseComponent implements it.
 */
@Singleton
@Component(modules = {AppModule.class, NetworkModule.class, DatabaseModule.class,
        SessionManagerModule.class, SharedPreferencesModule.class})
public interface BaseComponent {

    // Dagger fills the @Inject fields of the parameter's declared class and of its superclasses.
    // Fields declared only by a subclass stay null, so each class that adds its own injected
    // fields needs its own method here.
    void inject(DetectedActivitiesIntentService detectedActivitiesIntentService);

    void inject(OrderCanceledNotification orderCanceledNotification);

    void inject(PaymentReportFragment paymentReportFragment);

    void inject(NoConnectionActivity noConnectionActivity);

    void inject(CollectTollsActivity collectTollsActivity);

    void inject(TimeOrdersFragment timeOrdersFragment);

    void inject(DriverInfoFragment driverInfoFragment);

    void inject(DriverMapFragment driverMapFragment);

    void inject(LocationSendTimer locationSendTimer);

    void inject(MapOfferActivity mapOfferActivity);

    void inject(MessageFragment messageFragment);

    void inject(ReportFragment reportFragment);

    void inject(LocationTimer locationTimer);

    void inject(OfferActivity offerActivity);

    void inject(LoginActivity loginActivity);

    // These methods return nothing and change the passed object in place. Calling one again
    // re-assigns every injected field, which gives a fresh instance for any binding that is not
    // scoped.
    void inject(ActionHandler actionHandler);

    void inject(ZonesFragment zonesFragment);

    // The overload is chosen by the static type at the call site. An inject(this) written inside
    // code typed as BaseService reaches this method even when the object is a more specific class
    // that has its own overload.
    void inject(BaseService baseService);

    void inject(BanActivity banActivity);

    void inject(NoPositioningActivity noPositioningActivity);

    void inject(MainActivity mainActivity);

    void inject(OrderTimer orderTimer);

    void inject(TaxiService taxiService);

    void inject(Alarm alarm);

    void inject(LoggingInterceptor loggingInterceptor);

    void inject(SettingsFragment settingsFragment);

    void inject(FreeCarsFragment freeCarsFragment);

    void inject(OrderDetailActivity orderDetailActivity);

    void inject(AddressSearchActivity addressSearchActivity);

    void inject(PitCardValidateFragment pitCardValidateFragment);

    void inject(DriverCreateOrderActivity driverCreateOrderActivity);

    void inject(PitConfirmTollsFragment pitConfirmTollsFragment);

    void inject(PitLastOrderActivity pitLastOrderActivity);

    void inject(ConfirmedOrdersFragment confirmedOrdersFragment);

    // Every dependency that the parameter's @Inject fields ask for must be bound by one of the
    // five modules. Otherwise the build fails for the whole component, not just for this method.
    void inject(ConfirmedOrderDetailActivity confirmedOrderDetailActivity);
}
