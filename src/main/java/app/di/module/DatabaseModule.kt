/*
 * Builds the one Room database the app uses and registers the schema migration from version 14 to
 * 15.
 */
package app.di.module

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import dagger.Module
import dagger.Provides
import fr.ralrovik.tv.TvApplication
import fr.ralrovik.tv.data.db.TvRoomDatabase
import javax.inject.Singleton

@Module
class DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(app: TvApplication): TvRoomDatabase {
        return Room.databaseBuilder(app, TvRoomDatabase::class.java, "tv_database")
            .addMigrations(migration)
            .build()
    }

    /**
     * Property initializers run in the constructor, so this is set before provideDatabase is
     * called. Room runs it only when opening a version 14 database, and the new banner column is
     * nullable.
     */
    private val migration = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE sport_table ADD COLUMN banner TEXT")
        }
    }
}
