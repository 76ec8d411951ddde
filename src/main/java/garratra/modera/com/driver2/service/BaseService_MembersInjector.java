/*
 * Fills the injected fields of a BaseService from seven providers, one per field. injectMembers
 * asks each provider for a value on every call and hands it to a static setter, which writes the
 * package-private field directly; the static setters can also be called one at a time. The
 * providers are fixed at construction, through the constructor or create.
 */
package garratra.modera.com.driver2.service;

import android.media.MediaPlayer;
import android.os.Vibrator;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.bus.BusProvider;
import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.service.handler.SocketHandler;
import garratra.modera.com.driver2.utils.SessionManager;

public final class BaseService_MembersInjector implements MembersInjector<BaseService> {
  /**
   * Held for the injector's whole life; a provider may give a new object or the same one on each
   * get.
   */
  private final Provider<BusProvider.AndroidBus> busProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ActionHandler> actionHandlerProvider;
  private final Provider<SocketHandler> socketHandlerProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<MediaPlayer> mediaPlayerProvider;
  private final Provider<Vibrator> vibProvider;

  public BaseService_MembersInjector(
      Provider<BusProvider.AndroidBus> busProvider,
      Provider<Gson> gsonProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<SocketHandler> socketHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<MediaPlayer> mediaPlayerProvider,
      Provider<Vibrator> vibProvider) {
    this.busProvider = busProvider;
    this.gsonProvider = gsonProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.socketHandlerProvider = socketHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.mediaPlayerProvider = mediaPlayerProvider;
    this.vibProvider = vibProvider;
  }

  /**
   * Does the same as the constructor, taking the providers in the same order.
   */
  public static MembersInjector<BaseService> create(
      Provider<BusProvider.AndroidBus> busProvider,
      Provider<Gson> gsonProvider,
      Provider<ActionHandler> actionHandlerProvider,
      Provider<SocketHandler> socketHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<MediaPlayer> mediaPlayerProvider,
      Provider<Vibrator> vibProvider) {
    return new BaseService_MembersInjector(
        busProvider,
        gsonProvider,
        actionHandlerProvider,
        socketHandlerProvider,
        sessionManagerProvider,
        mediaPlayerProvider,
        vibProvider);
  }

  /**
   * Runs the seven assignments in a fixed order, bus first and vib last; a provider that throws
   * stops the rest, leaving the later fields unset.
   */
  @Override
  public void injectMembers(BaseService instance) {
    injectBus(instance, busProvider.get());
    injectGson(instance, gsonProvider.get());
    injectActionHandler(instance, actionHandlerProvider.get());
    injectSocketHandler(instance, socketHandlerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectMediaPlayer(instance, mediaPlayerProvider.get());
    injectVib(instance, vibProvider.get());
  }

  /**
   * Assigns with no null check, so a null argument sets the field to null.
   */
  public static void injectBus(BaseService instance, BusProvider.AndroidBus bus) {
    instance.bus = bus;
  }

  public static void injectGson(BaseService instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectActionHandler(BaseService instance, ActionHandler actionHandler) {
    instance.actionHandler = actionHandler;
  }

  public static void injectSocketHandler(BaseService instance, SocketHandler socketHandler) {
    instance.socketHandler = socketHandler;
  }

  public static void injectSessionManager(BaseService instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Each setter replaces whatever object the field held before.
   */
  public static void injectMediaPlayer(BaseService instance, MediaPlayer mediaPlayer) {
    instance.mediaPlayer = mediaPlayer;
  }

  public static void injectVib(BaseService instance, Vibrator vib) {
    instance.vib = vib;
  }
}
