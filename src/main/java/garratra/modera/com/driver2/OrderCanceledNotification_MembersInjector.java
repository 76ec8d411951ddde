/*
 * Fills the three injected fields of OrderCanceledNotification from providers supplied at
 * construction. injectMembers asks each provider for a value and assigns it, in the order media
 * player, session manager, action handler. The static inject methods each set a single field and
 * can be used on their own. Values are requested on every injection, so whether instances are
 * shared depends on how the providers are scoped.
 */
package garratra.modera.com.driver2;

import android.media.MediaPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

import garratra.modera.com.driver2.service.handler.ActionHandler;
import garratra.modera.com.driver2.utils.SessionManager;

public final class OrderCanceledNotification_MembersInjector implements MembersInjector<OrderCanceledNotification> {
  private final Provider<MediaPlayer> mediaPlayerProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<ActionHandler> mActionHandlerProvider;

  public OrderCanceledNotification_MembersInjector(Provider<MediaPlayer> mediaPlayerProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ActionHandler> mActionHandlerProvider) {
    this.mediaPlayerProvider = mediaPlayerProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mActionHandlerProvider = mActionHandlerProvider;
  }

  /**
   * Static factory that is equivalent to the constructor; the injector keeps no state beyond the
   * three providers.
   */
  public static MembersInjector<OrderCanceledNotification> create(
      Provider<MediaPlayer> mediaPlayerProvider, Provider<SessionManager> mSessionManagerProvider,
      Provider<ActionHandler> mActionHandlerProvider) {
    return new OrderCanceledNotification_MembersInjector(mediaPlayerProvider, mSessionManagerProvider, mActionHandlerProvider);
  }

  @Override
  public void injectMembers(OrderCanceledNotification instance) {
    // Values are fetched at injection time, not at construction, so the providers only need to be
    // ready when injectMembers runs.
    injectMediaPlayer(instance, mediaPlayerProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMActionHandler(instance, mActionHandlerProvider.get());
  }

  public static void injectMediaPlayer(OrderCanceledNotification instance,
      MediaPlayer mediaPlayer) {
    instance.mediaPlayer = mediaPlayer;
  }

  public static void injectMSessionManager(OrderCanceledNotification instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectMActionHandler(OrderCanceledNotification instance,
      ActionHandler mActionHandler) {
    instance.mActionHandler = mActionHandler;
  }
}
