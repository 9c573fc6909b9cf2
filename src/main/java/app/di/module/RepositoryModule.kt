/*
 * Provides the four data repositories as singletons. Each one is built from the same TvApi and
 * TvRoomDatabase instances, so network access and local storage are shared across the app.
 */
package app.di.module

import app.api.TvApi
import dagger.Module
import dagger.Provides
import fr.ralrovik.tv.data.db.TvRoomDatabase
import fr.ralrovik.tv.data.repository.BroadcastRepository
import fr.ralrovik.tv.data.repository.ChannelRepository
import fr.ralrovik.tv.data.repository.SettingsRepository
import fr.ralrovik.tv.data.repository.SportRepository
import javax.inject.Singleton

@Module
class RepositoryModule {

    @Provides
    @Singleton
    fun provideSportRepository(api: TvApi, database: TvRoomDatabase): SportRepository {
        return SportRepository(api, database)
    }

    @Provides
    @Singleton
    fun provideBroadcastRepository(api: TvApi, database: TvRoomDatabase): BroadcastRepository {
        return BroadcastRepository(api, database)
    }

    @Provides
    @Singleton
    fun provideChannelRepository(api: TvApi, database: TvRoomDatabase): ChannelRepository {
        return ChannelRepository(api, database)
    }

    @Provides
    @Singleton
    fun provideSettingsRepository(api: TvApi, database: TvRoomDatabase): SettingsRepository {
        return SettingsRepository(api, database)
    }
}
