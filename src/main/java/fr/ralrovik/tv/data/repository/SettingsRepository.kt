/*
 * Supplies the settings screens with bouquets and channels, reading and writing them in the local
 * Room database and fetching them from the remote TvApi. It also builds the ordered item lists
 * those screens show. Database and network work runs in RxJava chains on the io scheduler, and
 * every method but fetchBouquets hands results back on the Android main thread through success and
 * failure callbacks. fetchBouquets ties the two sources together: it writes remote bouquets into
 * the bouquet DAO and returns the DAO's LiveData, so readers observe the stored copy. The two load
 * methods do no I/O and call success before they return.
 */
package fr.ralrovik.tv.data.repository

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import app.api.TvApi
import app.adapter.delegate.DisplayableItem
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.BouquetContent
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.converter.BouquetConverter
import fr.ralrovik.tv.data.converter.ChannelConverter
import fr.ralrovik.tv.data.db.TvRoomDatabase
import fr.ralrovik.tv.data.view.SettingsItem
import fr.ralrovik.tv.data.view.TitleSection
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Keeps no state beyond the two sources, and each call starts its own chain, so calls may overlap
 * and their callbacks may arrive in any order.
 */
class SettingsRepository(private val remote: TvApi, val local: TvRoomDatabase) {

    /**
     * The subscription is returned so the caller can dispose it, which drops any callback still
     * pending, for example when the screen goes away.
     */
    fun getDbChannels(id: Int?, success: (List<ChannelContent>) -> Unit, failure: (Throwable) -> Unit): Disposable {
        // Channels of one bouquet when an id is given, otherwise all stored channels
        return Observable.fromCallable {
            if (id != null) {
                local.channelDao().get(id)
            } else {
                local.channelDao().getChannels()
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer {
                            // Runs on the main thread, after the DAO query has run on an io
                            // thread.
                            success(it)
                        },
                        Consumer {
                            failure(it)
                        }
                )
    }

    /**
     * Builds the full settings screen. The TV show switch starts from tvShowSelected, and
     * all the other switches start from SettingsItem's defaults.
     */
    fun loadSettingsItems(context: Context, bouquetsItems: List<DisplayableItem>, tvShowSelected: Boolean, success: (items: List<DisplayableItem>) -> Unit) {

        val listItems = arrayListOf<DisplayableItem>()

        val listBouquet =  arrayListOf<BouquetContent>()
        // Items that are not BouquetContent, such as section titles, are skipped, so only bouquets
        // reach the two lists below.
        bouquetsItems.forEach {
            if (it is BouquetContent) {
                listBouquet.add(it)
            }
        }

        // Each bouquet lands in exactly one of the two lists, broadcaster ones here and the rest
        // in subscriptionsBouquets, and input order is kept. For example, [B1 broadcaster, a
        // title, B2 not broadcaster] gives [B1] here and [B2] below.
        val broadcasterBouquets: List<DisplayableItem> = listBouquet
                .filter {
                    it.isBroadcaster
                }

        // Collects the same bouquets a second time, so this list holds the same contents as
        // listBouquet.
        val listBouquetItems =  arrayListOf<BouquetContent>()
        bouquetsItems.forEach {
            if (it is BouquetContent) {
                listBouquetItems.add(it)
            }
        }

        val subscriptionsBouquets: List<DisplayableItem> = listBouquetItems
                .filterNot {
                    it.isBroadcaster
                }

        val titleSports = TitleSection(context.getString(R.string.title_sports), 0)
        val sportsItem = SettingsItem(
                title = context.getString(R.string.settings_my_sports),
                description = context.getString(R.string.settings_my_sports_desc),
                isHighlighted = true
        )

        val titleTVChannels = TitleSection(context.getString(R.string.title_tv_channels), 0)
        // This expandable row carries the broadcaster bouquets as its values.
        val bouquetItem = SettingsItem(
                title = context.getString(R.string.settings_my_bouquet_title),
                isExpandable = true,
                values = broadcasterBouquets
        )
        // The subscription row is dimmed and tinted with colorPrimary, and its values are the
        // non-broadcaster bouquets.
        val subscriptionItem = SettingsItem(
                title = context.getString(R.string.settings_my_subscription_title),
                isDimmed = true,
                values = subscriptionsBouquets,
                textColor = ContextCompat.getColor(context, R.color.colorPrimary)
        )
        val channelsItem = SettingsItem(
                title = context.getString(R.string.settings_my_channels),
                description = context.getString(R.string.settings_my_channels_desc),
                isHighlighted = true
        )

        val titleOptions = TitleSection(context.getString(R.string.settings_title_options), 0)
        // This is the only row whose isSelected comes from the caller.
        val tvShowItem = SettingsItem(
                title = context.getString(R.string.settings_tv_show),
                description = context.getString(R.string.settings_tv_show_desc),
                isSelected = tvShowSelected,
                isEnabled = true,
                isHighlighted = true
        )
        val reminderItem = SettingsItem(
                title = context.getString(R.string.settings_my_reminders_title),
                description = context.getString(R.string.settings_my_reminders_desc),
                isHighlighted = true
        )

        val titleAbout = TitleSection(context.getString(R.string.settings_title_about), 0)
        val contactUsItem = SettingsItem(
                title = context.getString(R.string.settings_contact_us_title),
                isHighlighted = true
        )
        val privacyItem = SettingsItem(
                title = context.getString(R.string.settings_privacy_policy_title),
                isHighlighted = true
        )
        // The version shown is a fixed text literal, not read from the installed package.
        val versionItem = SettingsItem(
                title = context.getString(R.string.settings_version_app_title),
                description = "1.0.3",
                isHighlighted = true
        )

        // Add order is display order: each TitleSection is followed by the rows of its section, so
        // moving a row means moving its add call.
        listItems.add(titleSports)
        listItems.add(sportsItem)
        listItems.add(titleTVChannels)
        listItems.add(bouquetItem)
        listItems.add(subscriptionItem)
        listItems.add(channelsItem)
        listItems.add(titleOptions)
        listItems.add(tvShowItem)
        listItems.add(reminderItem)
        listItems.add(titleAbout)
        listItems.add(contactUsItem)
        listItems.add(privacyItem)
        listItems.add(versionItem)
        // Called synchronously on the caller's thread before the method returns, with a list built
        // fresh on each call.
        success(listItems)
    }

    /**
     * Builds the two-row intro list from the same bouquet split as loadSettingsItems, without
     * section titles or the other rows.
     */
    fun loadIntroSettingsItems(context: Context, bouquetsItems: List<DisplayableItem>, success: (items: List<DisplayableItem>) -> Unit) {

        val listItems = arrayListOf<DisplayableItem>()

        val listBouquet =  arrayListOf<BouquetContent>()
        bouquetsItems.forEach {
            if (it is BouquetContent) {
                listBouquet.add(it)
            }
        }

        val broadcasterBouquets: List<DisplayableItem> = listBouquet
                .filter {
                    it.isBroadcaster
                }

        val listBouquetItems =  arrayListOf<BouquetContent>()
        bouquetsItems.forEach {
            if (it is BouquetContent) {
                listBouquetItems.add(it)
            }
        }

        val subscriptionsBouquets: List<DisplayableItem> = listBouquetItems
                .filterNot {
                    it.isBroadcaster
                }

        // The title colour is reused as the background of both rows.
        val titleColor = ContextCompat.getColor(context, R.color.colorTextTitle)
        val bouquetItem = SettingsItem(
                title = context.getString(R.string.settings_intro_bouquet_title),
                isExpandable = true,
                values = broadcasterBouquets,
                backgroundColor = titleColor
        )
        // Unlike the settings-screen version, this subscription row is highlighted as well as
        // dimmed.
        val subscriptionItem = SettingsItem(
                title = context.getString(R.string.settings_intro_subscription_title),
                isDimmed = true,
                values = subscriptionsBouquets,
                isHighlighted = true,
                textColor = ContextCompat.getColor(context, R.color.colorPrimary),
                backgroundColor = titleColor
        )

        listItems.add(bouquetItem)
        listItems.add(subscriptionItem)
        success(listItems)
    }

    // Refreshes the stored bouquets from the remote source and returns the stored ones
    fun fetchBouquets(): LiveData<List<BouquetContent>> {
        // Fire-and-forget: the subscription is not kept, so the request cannot be cancelled and
        // runs whether or not anyone observes the returned LiveData.
        remote.getBouquets()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map { feed ->
                    feed.bouquets.map {
                        BouquetConverter().toBouquetContent(it)
                    }
                }
                .subscribe(
                        object : DisposableObserver<List<BouquetContent>>() {
                            override fun onNext(bouquets: List<BouquetContent>) {
                                // Remote bouquets reach readers only through this write.
                                local.bouquetDao().insertAll(bouquets)
                            }
                            // Errors are swallowed, so the caller is not told and the LiveData
                            // keeps whatever was stored before.
                            override fun onError(t: Throwable) {}
                            override fun onComplete() {
                                dispose()
                            }
                        }
                )
        // Returned at once, before the remote call finishes, so what it delivers reflects the
        // database rather than the network response.
        return local.bouquetDao().observeBouquets()
    }

    /**
     * Unlike fetchBouquets, nothing is stored here: converted bouquets go straight to success on
     * the main thread, and errors go to failure.
     */
    fun getRemoteBouquets(success: (bouquets: List<BouquetContent>) -> Unit, failure: (t: Throwable) -> Unit) {
        remote.getBouquets()
                .subscribeOn(Schedulers.io())
                .map { feed ->
                    feed.bouquets.map {
                        // Conversion runs on an io thread because it sits upstream of observeOn,
                        // and a new BouquetConverter is created for each item.
                        BouquetConverter().toBouquetContent(it)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        object : DisposableObserver<List<BouquetContent>>() {
                            override fun onNext(bouquets: List<BouquetContent>) {
                                success(bouquets)
                            }
                            override fun onError(t: Throwable) {
                                failure(t)
                            }
                            // The observer disposes itself on completion, and since no Disposable
                            // is returned, the caller cannot cancel the request.
                            override fun onComplete() = dispose()
                        }
                )
    }


    /**
     * Follows the same pattern as getRemoteBouquets, but for the channels of one bouquet, with
     * bouquetId passed to the remote unchanged.
     */
    fun getRemoteChannels(bouquetId: String, success: (channels: List<ChannelContent>) -> Unit, failure: (t: Throwable) -> Unit) {
        remote.getChannels(bouquetId)
                .subscribeOn(Schedulers.io())
                .map { feed ->
                    feed.channels.map {
                        ChannelConverter().toChannelContent(it)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        object : DisposableObserver<List<ChannelContent>>() {
                            override fun onNext(channels: List<ChannelContent>) {
                                success(channels)
                            }
                            override fun onError(t: Throwable) {
                                failure(t)
                            }
                            override fun onComplete() = dispose()
                        }
                )
    }

    /**
     * Runs the single insert on an io thread; success then receives Unit, the insert's result, and
     * any exception thrown by the DAO goes to failure instead.
     */
    fun insertBouquet(bouquet: BouquetContent, success: (Unit) -> Unit, failure: (t: Throwable) -> Unit): Disposable =
            Observable.fromCallable {
                local.bouquetDao().insert(bouquet)
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            Consumer {
                                success(it)
                            },
                            Consumer {
                                failure(it)
                            }
                    )

    /**
     * Calls replaceBouquets rather than insertAll, so what gets replaced is decided by the DAO,
     * and the whole list goes in one call.
     */
    fun insertAllSubscriptions(bouquets: List<BouquetContent>, success: (Unit) -> Unit, failure: (t: Throwable) -> Unit): Disposable =
            Observable.fromCallable {
                local.bouquetDao().replaceBouquets(bouquets)
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            Consumer {
                                success(it)
                            },
                            Consumer {
                                failure(it)
                            }
                    )


    /**
     * Does the same insertAll that fetchBouquets uses, but with callbacks and a returned
     * Disposable.
     */
    fun insertAllBouquets(bouquets: List<BouquetContent>, success: (Unit) -> Unit, failure: (t: Throwable) -> Unit): Disposable =
            Observable.fromCallable {
                local.bouquetDao().insertAll(bouquets)
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            Consumer {
                                success(it)
                            },
                            Consumer {
                                failure(it)
                            }
                    )

    /**
     * Stores the channels that getDbChannels later reads back, either for one bouquet id or all
     * together.
     */
    fun insertAllChannels(channels: List<ChannelContent>, success: (Unit) -> Unit, failure: (t: Throwable) -> Unit): Disposable =
            Observable.fromCallable {
                local.channelDao().insertAll(channels)
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            Consumer {
                                success(it)
                            },
                            Consumer {
                                failure(it)
                            }
                    )
}
