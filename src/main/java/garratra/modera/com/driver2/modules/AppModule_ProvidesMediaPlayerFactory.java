/*
 * Dagger factory for the MediaPlayer from AppModule. Every get() asks the module again rather than
 * keeping a result in this class.
 */
package garratra.modera.com.driver2.modules;

import android.media.MediaPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesMediaPlayerFactory implements Factory<MediaPlayer> {
  private final AppModule module;

  public AppModule_ProvidesMediaPlayerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MediaPlayer get() {
    return providesMediaPlayer(module);
  }

  public static AppModule_ProvidesMediaPlayerFactory create(AppModule module) {
    return new AppModule_ProvidesMediaPlayerFactory(module);
  }

  /**
   * Throws a NullPointerException with this message if the module method returns null.
   */
  public static MediaPlayer providesMediaPlayer(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesMediaPlayer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
