/*
 * Tracks the device position through the fused location provider while a bound lifecycle is
 * started, and republishes it as Rx streams. Updates are requested at ON_START and removed at
 * ON_STOP, so no new locations arrive outside that window. Each result feeds, in order, the
 * location stream, a mock-status flag computed from that same location, and a bounded history
 * deque. The listener methods seed a flag with the caller's default before handing out a
 * deduplicated Flowable.
 */
package garratra.modera.com.driver2.utils.location

import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.ArrayDeque
import java.util.Deque

import javax.inject.Inject

import garratra.modera.com.driver2.utils.GpsSpoofManager

class GarratraLocationManager @Inject constructor(context: Application): LifecycleObserver {

    companion object {
        const val TAG = "GarratraLocationManager"

        const val LOCATION_UPDATE_INTERVAL = 5000L
    }

    var mContext: Context = context.applicationContext
    /**
     * The 50 here is only an initial capacity, because ArrayDeque grows past it, so the bound is
     * enforced by hand in onLocationResult.
     */
    val locations: Deque<Location> = ArrayDeque<Location>(50)

    val locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    /**
     * This subject keeps no value, so subscribers see only locations delivered after they
     * subscribe.
     */
    private val driverLocation = PublishSubject.create<Location>()
    private val mockStatus = BehaviorSubject.createDefault(false)
    /**
     * It starts at true, so reads made before any availability callback report location as
     * available.
     */
    val locationAvailability = BehaviorSubject.createDefault(true)

    private val locationProvider: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    private val locationRequest: LocationRequest by lazy {
        LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(LOCATION_UPDATE_INTERVAL)
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            locationResult?.let {
                driverLocation.onNext(locationResult.lastLocation)
                mockStatus.onNext(GpsSpoofManager.isfromMockProvider(mContext, locationResult.lastLocation))

                // Keep at most the 50 most recent locations
                if (locations.size >= 50) {
                    locations.removeFirst()
                }
                locations.addLast(locationResult.lastLocation)
            }
        }

        override fun onLocationAvailability(locationAvailable: LocationAvailability?) {
            if (locationManager != null) {
                // When the system LocationManager exists, the GPS provider's enabled switch is
                // reported, and the fused availability flag is used only as a fallback.
                val gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                locationAvailability.onNext(gps_enabled)
                Log.d(TAG, "isLocationEnabled = $gps_enabled")
            } else locationAvailable?.let {
                locationAvailability.onNext(locationAvailable.isLocationAvailable)
                Log.d(TAG, "Location Availability = ${locationAvailable.isLocationAvailable}")
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStarted() {
        locationProvider.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onCanceled() {
        locationProvider.removeLocationUpdates(locationCallback)
    }

    /**
     * Completes with the next location delivered after subscription, not a cached one, so it keeps
     * waiting while updates are stopped.
     */
    fun getLastLocation() = driverLocation.firstOrError()

    /**
     * Emits the current flag at once, because a BehaviorSubject replays its latest value.
     */
    fun isLocationAvailable() = locationAvailability.first(true)

    fun getMockStatusListener(defaultValue: Boolean): Flowable<Boolean> {
        // This also overwrites the shared status for every existing subscriber. With
        // distinctUntilChanged, false, false, true reaches the collector as false, true, and
        // LATEST keeps only the newest value for a slow consumer.
        mockStatus.onNext(defaultValue)

        return mockStatus.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    fun getLocationAvailabilityListener(defaultValue: Boolean): Flowable<Boolean> {
        // Like the mock listener, the seeded default replaces the shared availability value for
        // all current subscribers.
        locationAvailability.onNext(defaultValue)

        return locationAvailability.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }
}
