package app.di;

import android.content.Context;

import app.ads.factory.InterstitialAdFactory;
import app.ads.factory.InterstitialAdProvider;
import app.ads.interstitial.InterstitialAdHolder;
import app.analytics.AnalyticsLogger;
import app.analytics.AnalyticsMediator;
import app.analytics.AnalyticsMediatorFactory;
import app.analytics.FirebaseLogger;
import app.analytics.FirebaseLoggerFactory;
import app.analytics.broadcast.BroadcastAnalytics;
import app.analytics.broadcast.BroadcastAnalyticsFactory;
import app.analytics.channel.ChannelAnalytics;
import app.analytics.channel.ChannelAnalyticsFactory;
import app.analytics.firebase.FirebaseAnalyticsFactory;
import app.analytics.firebase.FirebaseAnalyticsProvider;
import app.analytics.home.HomeAnalytics;
import app.analytics.home.HomeAnalyticsFactory;
import app.analytics.internalbroadcast.InternalBroadcastAnalytics;
import app.analytics.internalbroadcast.InternalBroadcastAnalyticsFactory;
import app.analytics.settings.SettingsAnalytics;
import app.analytics.settings.SettingsAnalyticsFactory;
import app.analytics.sport.SportAnalytics;
import app.analytics.sport.SportAnalyticsFactory;
import app.api.TvApi;
import app.bouquet.BouquetPresenter;
import app.bouquet.BroadcastViewModel;
import app.bouquet.BroadcastViewModelFactory;
import app.bouquet.ChannelViewModel;
import app.bouquet.ChannelViewModelFactory;
import app.bouquet.SettingsViewModelFactory;
import app.bouquet.SportViewModel;
import app.bouquet.SportViewModelFactory;
import app.bouquet.SportViewModelFactory2;
import app.bouquet.ViewModelMapFactory;
import app.di.module.AccountFactory;
import app.di.module.AppConfigFactory;
import app.di.module.AppDataFactory;
import app.di.module.AppProvidesFactory;
import app.di.module.ApplicationModule;
import app.di.module.BroadcastRepositoryFactory;
import app.di.module.ChannelRepositoryFactory;
import app.di.module.ChannelsFragmentSubcomponent;
import app.di.module.ConfigFactory;
import app.di.module.ContextFactory;
import app.di.module.ContextStringFactory;
import app.di.module.DatabaseFactory;
import app.di.module.DatabaseModule;
import app.di.module.FavoritesFragmentSubcomponent;
import app.di.module.HomeFragmentSubcomponent;
import app.di.module.LocalDataSourceFactory;
import app.di.module.MainActivitySubcomponent;
import app.di.module.NetworkModule;
import app.di.module.NotificationsFragmentSubcomponent;
import app.di.module.OnBoardingActivitySubcomponent;
import app.di.module.OnBoardingFragmentSubcomponent;
import app.di.module.PlayerFragmentSubcomponent;
import app.di.module.PresenterModule;
import app.di.module.ProgramsFragmentSubcomponent;
import app.di.module.RemoteConfigModule;
import app.di.module.RemoteSourceFactory;
import app.di.module.RemoteStoreFactory;
import app.di.module.RepositoryModule;
import app.di.module.SearchFragmentSubcomponent;
import app.di.module.SessionFactory;
import app.di.module.SettingsFragmentSubcomponent;
import app.di.module.SettingsRepositoryFactory;
import app.di.module.SettingsStoreFactory;
import app.di.module.SplashScreenActivitySubcomponent;
import app.di.module.SportRepositoryFactory;
import app.di.module.SportsFragmentSubcomponent;
import app.di.module.StoryViewerFragmentSubcomponent;
import app.di.module.SwitchTvShowFactory;
import app.di.module.ThemeFactory;
import app.network.di.ApiServiceFactory;
import app.network.di.ExceptionLoggerFactory;
import app.network.di.RetrofitFactory;
import app.network.di.ServiceProviders;
import app.network.di.TimePreferencesFactory;
import app.log.ExceptionLogger;
import app.network.prefs.TimePreferences;
import app.prefs.PreferenceStore;
import app.prefs.factory.PreferenceStoreFactory;
import app.prefs.factory.PreferenceStoreProvider;
import app.ui.favorites.FavoritesAdapter;
import app.ui.favorites.FavoritesFragment;
import app.home.ui.HomeFragment;
import app.ui.onboarding.page.OnBoardingFragment;
import app.ui.player.PlayerFragment;
import app.ui.search.SearchAdapter;
import app.ui.search.SearchFragment;
import app.ui.sports.SportsFragment;
import app.ui.stories.StoryViewerFragment;
import app.ui.stories.channels.ChannelsFragment;
import app.ui.stories.notifications.NotificationsFragment;
import app.ui.stories.programs.ProgramsAdapter;
import app.ui.stories.programs.ProgramsFragment;
import app.ui.stories.settings.SettingsAdapter;
import app.settings.ui.SettingsFragment;
import app.util.ConsentManager;
import app.util.DateHelper;
import app.util.TimeFormatter;

import com.google.firebase.analytics.FirebaseAnalytics;

import fr.ralrovik.tv.TvApplication;
import fr.ralrovik.tv.data.db.TvRoomDatabase;
import fr.ralrovik.tv.data.repository.BroadcastRepository;
import fr.ralrovik.tv.data.repository.ChannelRepository;
import fr.ralrovik.tv.data.repository.SettingsRepository;
import fr.ralrovik.tv.data.repository.SportRepository;
import fr.ralrovik.tv.data.view.SwitchTvShow;
import fr.ralrovik.tv.ui.main.MainActivity;
import fr.ralrovik.tv.ui.onboarding.OnBoardingActivity;
import fr.ralrovik.tv.ui.splashscreen.SplashScreenActivity;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import r.d0;

/**
 * Root object graph for the application. Every provider field is assigned once, in initialize, and
 * the inner subcomponents read the fields later when a screen is injected. Many field names do not
 * match the type they supply. databaseProvider supplies the FirebaseLogger, appRepositoryProvider
 * the AnalyticsMediator and cacheProvider HomeAnalytics. preferencesProvider supplies the
 * ExceptionLogger, networkProvider the TimeFormatter and reminderProvider the DateHelper.
 * sharedPreferencesProvider supplies the PreferenceStore, notificationRepositoryProvider the
 * ConsentManager and workerProvider the InterstitialAdHolder. When wiring, go by the declared
 * type, not the name.
 */
public final class AppComponentImpl implements AppComponent {
  public l.a.a<HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

  public l.a.a<SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;

  public l.a.a<FavoritesFragmentSubcomponent.Factory> favoritesFragmentSubcomponentFactoryProvider;

  public l.a.a<ProgramsFragmentSubcomponent.Factory> programsFragmentSubcomponentFactoryProvider;

  public l.a.a<SportsFragmentSubcomponent.Factory> sportsFragmentSubcomponentFactoryProvider;

  public l.a.a<NotificationsFragmentSubcomponent.Factory> notificationsFragmentSubcomponentFactoryProvider;

  public l.a.a<ChannelsFragmentSubcomponent.Factory> channelsFragmentSubcomponentFactoryProvider;

  public l.a.a<SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

  public l.a.a<StoryViewerFragmentSubcomponent.Factory> storyViewerFragmentSubcomponentFactoryProvider;

  public l.a.a<OnBoardingFragmentSubcomponent.Factory> onBoardingFragmentSubcomponentFactoryProvider;

  public l.a.a<PlayerFragmentSubcomponent.Factory> playerFragmentSubcomponentFactoryProvider;

  public l.a.a<MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  public l.a.a<OnBoardingActivitySubcomponent.Factory> onBoardingActivitySubcomponentFactoryProvider;

  public l.a.a<SplashScreenActivitySubcomponent.Factory> splashScreenActivitySubcomponentFactoryProvider;

  public l.a.a<TvApplication> tvApplicationProvider;

  public l.a.a<Context> contextProvider;

  public l.a.a<FirebaseAnalytics> firebaseAnalyticsProvider;

  public l.a.a<FirebaseLogger> databaseProvider;

  public l.a.a<Set<AnalyticsLogger>> multibindingSetProvider;

  public l.a.a<AnalyticsMediator> appRepositoryProvider;

  public l.a.a<HomeAnalytics> cacheProvider;

  public l.a.a<ExceptionLogger> preferencesProvider;

  public l.a.a<TimeFormatter> networkProvider;

  public l.a.a<g.g.c.m.l_2> firebaseProvider;

  public l.a.a<g.g.c.m.g_2> remoteConfigProvider;

  public l.a.a<TimePreferences> timeProvider;

  public l.a.a<String> baseUrlProvider;

  public l.a.a<g.g.d.k_2> gsonProvider;

  public l.a.a<r.j_2.a> okHttpProvider;

  public l.a.a<o.l0.a> loggingProvider;

  public l.a.a<o.y> retrofitProvider;

  public l.a.a<r.c.a> callAdapterProvider;

  public l.a.a<d0> apiServiceProvider;

  public l.a.a<TvApi> tvRepositoryProvider;

  public l.a.a<TvRoomDatabase> tvRoomDatabaseProvider;

  public l.a.a<BroadcastRepository> broadcastRepositoryProvider;

  public l.a.a<BroadcastViewModel> broadcastViewModelProvider;

  public l.a.a<SettingsRepository> settingsRepositoryProvider;

  public l.a.a<BouquetPresenter> settingsViewModelProvider;

  public l.a.a<f.q.v> settingsViewModelFactoryProvider;

  public l.a.a<ChannelRepository> channelRepositoryProvider;

  public l.a.a<ChannelViewModel> channelViewModelProvider;

  public l.a.a<SportRepository> sportRepositoryProvider;

  public l.a.a<SportViewModel> sportViewModelProvider;

  public l.a.a<f.q.v> sportViewModelFactoryProvider;

  public l.a.a<Map<Class<? extends f.q.v>, l.a.a<f.q.v>>> viewModelFactoriesProvider;

  public l.a.a<SportViewModelFactory2> viewModelFactoryProvider;

  public l.a.a<SwitchTvShow> switchTvShowViewModelProvider;

  public l.a.a<SportAnalytics> favoritesViewModelProvider;

  public l.a.a<ChannelAnalytics> searchViewModelProvider;

  public l.a.a<SettingsAnalytics> playerViewModelProvider;

  public l.a.a<BroadcastAnalytics> programsViewModelProvider;

  public l.a.a<DateHelper> reminderProvider;

  public l.a.a<PreferenceStore> sharedPreferencesProvider;

  public l.a.a<InternalBroadcastAnalytics> notificationViewModelProvider;

  public l.a.a<ConsentManager> notificationRepositoryProvider;

  public l.a.a<InterstitialAdHolder> workerProvider;

  /**
   * All wiring happens in initialize, so the component is complete once this constructor returns.
   */
  public AppComponentImpl(ApplicationModule applicationModuleParam, ServiceProviders serviceProvidersParam,
      RemoteConfigModule remoteConfigModuleParam, NetworkModule networkModuleParam,
      RetrofitFactory retrofitFactoryParam, DatabaseModule databaseModuleParam,
      PresenterModule presenterModuleParam, RepositoryModule repositoryModuleParam,
      InterstitialAdFactory interstitialAdFactoryParam,
      FirebaseAnalyticsFactory firebaseAnalyticsFactoryParam,
      PreferenceStoreFactory preferenceStoreFactoryParam, TvApplication tvApplicationParam) {
    initialize(applicationModuleParam, serviceProvidersParam, remoteConfigModuleParam, networkModuleParam, retrofitFactoryParam, databaseModuleParam, presenterModuleParam, repositoryModuleParam, interstitialAdFactoryParam, firebaseAnalyticsFactoryParam, preferenceStoreFactoryParam, tvApplicationParam);
  }

  /**
   * Entry point for creating the component. The builder requires the application before build.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public final h.b.c<Object> getDispatchingAndroidInjectorOfObject() {
    // A new map and a new dispatcher object are built on every call, so each injection gets its
    // own instance. The subcomponent factory providers behind them are shared. The 14 matches the
    // fourteen entries put below. A new screen needs a provider field, its assignment in
    // initialize, an entry here and its subcomponent classes.
    Map map = g.j.d.e1.e_2.i(14);
    map.put(HomeFragment.class, homeFragmentSubcomponentFactoryProvider);
    map.put(SearchFragment.class, searchFragmentSubcomponentFactoryProvider);
    map.put(FavoritesFragment.class, favoritesFragmentSubcomponentFactoryProvider);
    map.put(ProgramsFragment.class, programsFragmentSubcomponentFactoryProvider);
    map.put(SportsFragment.class, sportsFragmentSubcomponentFactoryProvider);
    map.put(NotificationsFragment.class, notificationsFragmentSubcomponentFactoryProvider);
    map.put(ChannelsFragment.class, channelsFragmentSubcomponentFactoryProvider);
    map.put(SettingsFragment.class, settingsFragmentSubcomponentFactoryProvider);
    map.put(StoryViewerFragment.class, storyViewerFragmentSubcomponentFactoryProvider);
    map.put(OnBoardingFragment.class, onBoardingFragmentSubcomponentFactoryProvider);
    map.put(PlayerFragment.class, playerFragmentSubcomponentFactoryProvider);
    map.put(MainActivity.class, mainActivitySubcomponentFactoryProvider);
    map.put(OnBoardingActivity.class, onBoardingActivitySubcomponentFactoryProvider);
    map.put(SplashScreenActivity.class, splashScreenActivitySubcomponentFactoryProvider);
    // With fourteen entries the map is never empty here, so the unmodifiable wrapper is always the
    // branch taken and the receiver cannot alter the registrations.
    Map injectorFactories = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
    // No screen is registered by string key, so this map is always empty.
    Map injectorFactoriesWithStringKeys = Collections.emptyMap();
    return new h.b.c<>(injectorFactories, injectorFactoriesWithStringKeys);
  }

  /**
   * Assigns every provider field. It is called only from the constructor, so all fields are set
   * before the component is returned. The screen factory providers come first because they read no
   * other field.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final ApplicationModule applicationModuleParam,
      final ServiceProviders serviceProvidersParam,
      final RemoteConfigModule remoteConfigModuleParam, final NetworkModule networkModuleParam,
      final RetrofitFactory retrofitFactoryParam, final DatabaseModule databaseModuleParam,
      final PresenterModule presenterModuleParam, final RepositoryModule repositoryModuleParam,
      final InterstitialAdFactory interstitialAdFactoryParam,
      final FirebaseAnalyticsFactory firebaseAnalyticsFactoryParam,
      final PreferenceStoreFactory preferenceStoreFactoryParam, TvApplication tvApplicationParam) {
    // Each provider hands out a new injector factory for its screen
    this.homeFragmentSubcomponentFactoryProvider = new l.a.a<HomeFragmentSubcomponent.Factory>() {
      @Override
      public HomeFragmentSubcomponent.Factory get() {
        return new HomeFragmentSubcomponentFactory();
      }
    };
    this.searchFragmentSubcomponentFactoryProvider = new l.a.a<SearchFragmentSubcomponent.Factory>() {
      @Override
      public SearchFragmentSubcomponent.Factory get() {
        return new SearchFragmentSubcomponentFactory();
      }
    };
    this.favoritesFragmentSubcomponentFactoryProvider = new l.a.a<FavoritesFragmentSubcomponent.Factory>() {
      @Override
      public FavoritesFragmentSubcomponent.Factory get() {
        return new FavoritesFragmentSubcomponentFactory();
      }
    };
    this.programsFragmentSubcomponentFactoryProvider = new l.a.a<ProgramsFragmentSubcomponent.Factory>() {
      @Override
      public ProgramsFragmentSubcomponent.Factory get() {
        return new ProgramsFragmentSubcomponentFactory();
      }
    };
    this.sportsFragmentSubcomponentFactoryProvider = new l.a.a<SportsFragmentSubcomponent.Factory>() {
      @Override
      public SportsFragmentSubcomponent.Factory get() {
        return new SportsFragmentSubcomponentFactory();
      }
    };
    this.notificationsFragmentSubcomponentFactoryProvider = new l.a.a<NotificationsFragmentSubcomponent.Factory>() {
      @Override
      public NotificationsFragmentSubcomponent.Factory get() {
        return new NotificationsFragmentSubcomponentFactory();
      }
    };
    this.channelsFragmentSubcomponentFactoryProvider = new l.a.a<ChannelsFragmentSubcomponent.Factory>() {
      @Override
      public ChannelsFragmentSubcomponent.Factory get() {
        return new ChannelsFragmentSubcomponentFactory();
      }
    };
    this.settingsFragmentSubcomponentFactoryProvider = new l.a.a<SettingsFragmentSubcomponent.Factory>() {
      @Override
      public SettingsFragmentSubcomponent.Factory get() {
        return new SettingsFragmentSubcomponentFactory();
      }
    };
    this.storyViewerFragmentSubcomponentFactoryProvider = new l.a.a<StoryViewerFragmentSubcomponent.Factory>() {
      @Override
      public StoryViewerFragmentSubcomponent.Factory get() {
        return new StoryViewerFragmentSubcomponentFactory();
      }
    };
    this.onBoardingFragmentSubcomponentFactoryProvider = new l.a.a<OnBoardingFragmentSubcomponent.Factory>() {
      @Override
      public OnBoardingFragmentSubcomponent.Factory get() {
        return new OnBoardingFragmentSubcomponentFactory();
      }
    };
    this.playerFragmentSubcomponentFactoryProvider = new l.a.a<PlayerFragmentSubcomponent.Factory>() {
      @Override
      public PlayerFragmentSubcomponent.Factory get() {
        return new PlayerFragmentSubcomponentFactory();
      }
    };
    this.mainActivitySubcomponentFactoryProvider = new l.a.a<MainActivitySubcomponent.Factory>() {
      @Override
      public MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.onBoardingActivitySubcomponentFactoryProvider = new l.a.a<OnBoardingActivitySubcomponent.Factory>() {
      @Override
      public OnBoardingActivitySubcomponent.Factory get() {
        return new OnBoardingActivitySubcomponentFactory();
      }
    };
    this.splashScreenActivitySubcomponentFactoryProvider = new l.a.a<SplashScreenActivitySubcomponent.Factory>() {
      @Override
      public SplashScreenActivitySubcomponent.Factory get() {
        return new SplashScreenActivitySubcomponentFactory();
      }
    };
    // Order matters from here on. Each factory receives whatever a provider field holds at the
    // moment it is constructed. A line moved above the assignment of a field it reads would hand
    // null to that factory instead of the provider.
    this.tvApplicationProvider = h.c.d_2.a(tvApplicationParam);
    this.contextProvider = new ContextFactory(applicationModuleParam, tvApplicationProvider);
    this.firebaseAnalyticsProvider = h.c.b_2.a(new FirebaseAnalyticsProvider(firebaseAnalyticsFactoryParam, contextProvider));
    this.databaseProvider = h.c.b_2.a(new FirebaseLoggerFactory(firebaseAnalyticsProvider));
    // The analytics set holds exactly one logger, the FirebaseLogger from databaseProvider.
    // Another logger would need its own add on setBuilder.a before multibindingSetProvider is
    // created on the next lines.
    h.c.f_2.b_2 setBuilder = h.c.f_2.a(1, 0);
    setBuilder.a.add(databaseProvider);
    this.multibindingSetProvider = new h.c.f_2<>(setBuilder.a, setBuilder.b, null);
    // The AnalyticsMediator is the only dependency of every analytics provider below. Those are
    // the Home, Sport, Channel, Settings, Broadcast and InternalBroadcast analytics, so it must be
    // assigned before all of them.
    this.appRepositoryProvider = h.c.b_2.a(new AnalyticsMediatorFactory(multibindingSetProvider));
    this.cacheProvider = h.c.b_2.a(new HomeAnalyticsFactory(appRepositoryProvider));
    // The ExceptionLogger feeds both the TimeFormatter (networkProvider) and the ConsentManager
    // (notificationRepositoryProvider).
    this.preferencesProvider = h.c.b_2.a(new ExceptionLoggerFactory(serviceProvidersParam));
    this.networkProvider = h.c.b_2.a(new RemoteStoreFactory(presenterModuleParam, preferencesProvider));
    this.firebaseProvider = h.c.b_2.a(new AppProvidesFactory(remoteConfigModuleParam));
    this.remoteConfigProvider = h.c.b_2.a(new AccountFactory(remoteConfigModuleParam, firebaseProvider));
    this.timeProvider = h.c.b_2.a(new TimePreferencesFactory(serviceProvidersParam));
    // The base URL string depends on the context, remote config and TimePreferences providers, so
    // those three must already be assigned.
    this.baseUrlProvider = h.c.b_2.a(new ContextStringFactory(networkModuleParam, contextProvider, remoteConfigProvider, timeProvider));
    this.gsonProvider = h.c.b_2.a(new AppDataFactory(networkModuleParam));
    this.okHttpProvider = h.c.b_2.a(new ConfigFactory(networkModuleParam, gsonProvider));
    this.loggingProvider = h.c.b_2.a(new AppConfigFactory(networkModuleParam));
    this.retrofitProvider = h.c.b_2.a(new SessionFactory(networkModuleParam, loggingProvider));
    this.callAdapterProvider = h.c.b_2.a(new ThemeFactory(networkModuleParam));
    // The API service combines the base URL with the four network providers assigned just above,
    // and TvApi (tvRepositoryProvider) is derived from it.
    this.apiServiceProvider = h.c.b_2.a(new ApiServiceFactory(retrofitFactoryParam, baseUrlProvider, okHttpProvider, retrofitProvider, callAdapterProvider));
    this.tvRepositoryProvider = h.c.b_2.a(new LocalDataSourceFactory(networkModuleParam, apiServiceProvider));
    this.tvRoomDatabaseProvider = h.c.b_2.a(new DatabaseFactory(databaseModuleParam, tvApplicationProvider));
    // All four repositories share the same TvApi and TvRoomDatabase providers.
    this.broadcastRepositoryProvider = h.c.b_2.a(new BroadcastRepositoryFactory(repositoryModuleParam, tvRepositoryProvider, tvRoomDatabaseProvider));
    this.broadcastViewModelProvider = new BroadcastViewModelFactory(broadcastRepositoryProvider);
    this.settingsRepositoryProvider = h.c.b_2.a(new SettingsRepositoryFactory(repositoryModuleParam, tvRepositoryProvider, tvRoomDatabaseProvider));
    this.settingsViewModelProvider = new SettingsViewModelFactory(settingsRepositoryProvider);
    // Raw, unchecked cast. settingsViewModelProvider is declared for BouquetPresenter while this
    // field is declared for f.q.v. The compiler does not check that these fit, and the view-model
    // map below relies on it.
    this.settingsViewModelFactoryProvider = h.c.b_2.a((l.a.a) settingsViewModelProvider);
    this.channelRepositoryProvider = h.c.b_2.a(new ChannelRepositoryFactory(repositoryModuleParam, tvRepositoryProvider, tvRoomDatabaseProvider));
    this.channelViewModelProvider = new ChannelViewModelFactory(channelRepositoryProvider);
    this.sportRepositoryProvider = h.c.b_2.a(new SportRepositoryFactory(repositoryModuleParam, tvRepositoryProvider, tvRoomDatabaseProvider));
    this.sportViewModelProvider = new SportViewModelFactory(sportRepositoryProvider);
    // Same unchecked cast as for the BouquetPresenter provider, here for SportViewModel.
    this.sportViewModelFactoryProvider = h.c.b_2.a((l.a.a) sportViewModelProvider);
    // View-model class -> provider map, each entry checked for null before it is added
    h.c.a.a_2 mapBuilder = new h.c.e_2.b_2<>(4, null);
    // Broadcast and channel entries use their view-model factories directly. The BouquetPresenter
    // and SportViewModel entries instead use the providers passed through h.c.b_2.a above. Each
    // key must stay paired with the provider built for it, because a mismatched class/provider
    // pair is not caught here.
    g.j.d.e1.e_2.a(BroadcastViewModel.class, "key");
    g.j.d.e1.e_2.a(broadcastViewModelProvider, "provider");
    mapBuilder.a.put(BroadcastViewModel.class, broadcastViewModelProvider);
    g.j.d.e1.e_2.a(BouquetPresenter.class, "key");
    g.j.d.e1.e_2.a(settingsViewModelFactoryProvider, "provider");
    mapBuilder.a.put(BouquetPresenter.class, settingsViewModelFactoryProvider);
    g.j.d.e1.e_2.a(ChannelViewModel.class, "key");
    g.j.d.e1.e_2.a(channelViewModelProvider, "provider");
    mapBuilder.a.put(ChannelViewModel.class, channelViewModelProvider);
    g.j.d.e1.e_2.a(SportViewModel.class, "key");
    g.j.d.e1.e_2.a(sportViewModelFactoryProvider, "provider");
    mapBuilder.a.put(SportViewModel.class, sportViewModelFactoryProvider);
    // Keys are the four view-model classes added above. A view model whose class is not among them
    // has no entry in this map.
    this.viewModelFactoriesProvider = new h.c.e_2<>(mapBuilder.a, null);
    // This one SportViewModelFactory2, built over the four-entry map, is the viewModelFactory
    // handed to every screen that takes one.
    this.viewModelFactoryProvider = h.c.b_2.a(new ViewModelMapFactory(viewModelFactoriesProvider));
    this.switchTvShowViewModelProvider = h.c.b_2.a(new SwitchTvShowFactory(presenterModuleParam, contextProvider, timeProvider));
    this.favoritesViewModelProvider = h.c.b_2.a(new SportAnalyticsFactory(appRepositoryProvider));
    this.searchViewModelProvider = h.c.b_2.a(new ChannelAnalyticsFactory(appRepositoryProvider));
    this.playerViewModelProvider = h.c.b_2.a(new SettingsAnalyticsFactory(appRepositoryProvider));
    this.programsViewModelProvider = h.c.b_2.a(new BroadcastAnalyticsFactory(appRepositoryProvider));
    this.reminderProvider = h.c.b_2.a(new SettingsStoreFactory(presenterModuleParam));
    this.sharedPreferencesProvider = h.c.b_2.a(new PreferenceStoreProvider(preferenceStoreFactoryParam, contextProvider, timeProvider));
    this.notificationViewModelProvider = h.c.b_2.a(new InternalBroadcastAnalyticsFactory(appRepositoryProvider));
    this.notificationRepositoryProvider = h.c.b_2.a(new RemoteSourceFactory(presenterModuleParam, preferencesProvider));
    this.workerProvider = h.c.b_2.a(new InterstitialAdProvider(interstitialAdFactoryParam, contextProvider));
  }

  /**
   * Injects the application itself, and only androidInjector is set. An argument that is not a
   * TvApplication fails the cast with ClassCastException.
   */
  @Override
  public void a(Object arg) {
    ((TvApplication) arg).androidInjector = getDispatchingAndroidInjectorOfObject();
  }

  public final class SplashScreenActivitySubcomponentImpl implements SplashScreenActivitySubcomponent {
    /**
     * The passed screen is not kept. Every subcomponent here takes all values from the enclosing
     * component at injection time, so one subcomponent holds no per-screen state.
     */
    public SplashScreenActivitySubcomponentImpl(SplashScreenActivity arg) {
    }

    @Override
    public void a(Object instance) {
      // Each screen's androidInjector is a fresh dispatcher built by the enclosing component, not
      // a shared one.
      SplashScreenActivity activity = (SplashScreenActivity) instance;
      activity.androidInjector = AppComponentImpl.this.getDispatchingAndroidInjectorOfObject();
      // SplashScreenActivity is the only screen that receives the InterstitialAdHolder from
      // workerProvider.
      activity.interstitialAdHolder = AppComponentImpl.this.workerProvider.get();
      activity.timePreferences = AppComponentImpl.this.timeProvider.get();
    }
  }

  /**
   * Every screen factory follows this pattern. The cast runs before the null check, so null passes
   * the cast and is rejected with NullPointerException, while an object of another type throws
   * ClassCastException.
   */
  public final class SplashScreenActivitySubcomponentFactory implements SplashScreenActivitySubcomponent.Factory {
    @Override
    public h.b.a a(Object seedInstance) {
      SplashScreenActivity activity = (SplashScreenActivity) seedInstance;
      if (activity == null) {
        throw new NullPointerException();
      }
      return new SplashScreenActivitySubcomponentImpl(activity);
    }
  }

  public final class OnBoardingActivitySubcomponentImpl implements OnBoardingActivitySubcomponent {
    public OnBoardingActivitySubcomponentImpl(OnBoardingActivity arg) {
    }

    @Override
    public void a(Object instance) {
      OnBoardingActivity activity = (OnBoardingActivity) instance;
      activity.androidInjector = AppComponentImpl.this.getDispatchingAndroidInjectorOfObject();
      activity.timePreferences = AppComponentImpl.this.timeProvider.get();
    }
  }

  public final class OnBoardingActivitySubcomponentFactory implements OnBoardingActivitySubcomponent.Factory {
    @Override
    public h.b.a a(Object seedInstance) {
      OnBoardingActivity activity = (OnBoardingActivity) seedInstance;
      if (activity == null) {
        throw new NullPointerException();
      }
      return new OnBoardingActivitySubcomponentImpl(activity);
    }
  }

  public final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    public MainActivitySubcomponentImpl(MainActivity arg) {
    }

    @Override
    public void a(Object instance) {
      MainActivity activity = (MainActivity) instance;
      activity.androidInjector = AppComponentImpl.this.getDispatchingAndroidInjectorOfObject();
      // MainActivity receives the remote config value directly. The same value also takes part in
      // building the base URL.
      activity.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
      activity.internalBroadcastAnalytics = AppComponentImpl.this.notificationViewModelProvider.get();
      activity.timePreferences = AppComponentImpl.this.timeProvider.get();
      activity.dateHelper = AppComponentImpl.this.reminderProvider.get();
      activity.remoteConfig = AppComponentImpl.this.remoteConfigProvider.get();
      activity.consentManager = AppComponentImpl.this.notificationRepositoryProvider.get();
    }
  }

  public final class MainActivitySubcomponentFactory implements MainActivitySubcomponent.Factory {
    @Override
    public h.b.a a(Object seedInstance) {
      MainActivity activity = (MainActivity) seedInstance;
      if (activity == null) {
        throw new NullPointerException();
      }
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  public final class PlayerFragmentSubcomponentImpl implements PlayerFragmentSubcomponent {
    public PlayerFragmentSubcomponentImpl(PlayerFragment arg) {
    }

    @Override
    public void a(Object instance) {
      PlayerFragment fragment = (PlayerFragment) instance;
      fragment.androidInjector = AppComponentImpl.this.getDispatchingAndroidInjectorOfObject();
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
      // BroadcastAnalytics here comes from programsViewModelProvider. This screen also takes the
      // PreferenceStore and the TimeFormatter.
      fragment.broadcastAnalytics = AppComponentImpl.this.programsViewModelProvider.get();
      fragment.timePreferences = AppComponentImpl.this.timeProvider.get();
      fragment.dateHelper = AppComponentImpl.this.reminderProvider.get();
      fragment.timeFormatter = AppComponentImpl.this.networkProvider.get();
      fragment.preferenceStore = AppComponentImpl.this.sharedPreferencesProvider.get();
    }
  }

  public final class PlayerFragmentSubcomponentFactory implements PlayerFragmentSubcomponent.Factory {
    @Override
    public h.b.a a(Object seedInstance) {
      PlayerFragment fragment = (PlayerFragment) seedInstance;
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new PlayerFragmentSubcomponentImpl(fragment);
    }
  }

  public final class OnBoardingFragmentSubcomponentImpl implements OnBoardingFragmentSubcomponent {
    public OnBoardingFragmentSubcomponentImpl(OnBoardingFragment arg) {
    }

    @Override
    public void a(Object instance) {
      OnBoardingFragment fragment = (OnBoardingFragment) instance;
      fragment.androidInjector = AppComponentImpl.this.getDispatchingAndroidInjectorOfObject();
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
    }
  }

  public final class OnBoardingFragmentSubcomponentFactory implements OnBoardingFragmentSubcomponent.Factory {
    @Override
    public h.b.a a(Object seedInstance) {
      OnBoardingFragment fragment = (OnBoardingFragment) seedInstance;
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new OnBoardingFragmentSubcomponentImpl(fragment);
    }
  }

  public final class StoryViewerFragmentSubcomponentImpl implements StoryViewerFragmentSubcomponent {
    public StoryViewerFragmentSubcomponentImpl(StoryViewerFragment arg) {
    }

    @Override
    public void a(Object instance) {
      StoryViewerFragment fragment = (StoryViewerFragment) instance;
      fragment.androidInjector = AppComponentImpl.this.getDispatchingAndroidInjectorOfObject();
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
      // SettingsAnalytics here comes from playerViewModelProvider.
      fragment.settingsAnalytics = AppComponentImpl.this.playerViewModelProvider.get();
      fragment.timePreferences = AppComponentImpl.this.timeProvider.get();
      fragment.switchTvShow = AppComponentImpl.this.switchTvShowViewModelProvider.get();
    }
  }

  public final class StoryViewerFragmentSubcomponentFactory implements StoryViewerFragmentSubcomponent.Factory {
    @Override
    public h.b.a a(Object seedInstance) {
      StoryViewerFragment fragment = (StoryViewerFragment) seedInstance;
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new StoryViewerFragmentSubcomponentImpl(fragment);
    }
  }

  public final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
    public SettingsFragmentSubcomponentImpl(SettingsFragment arg) {
    }

    @Override
    public void a(Object instance) {
      SettingsFragment fragment = (SettingsFragment) instance;
      fragment.androidInjector = AppComponentImpl.this.getDispatchingAndroidInjectorOfObject();
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
      // A new SettingsAdapter is created on every injection, so two fragment instances never share
      // an adapter. They do share the TimeFormatter from networkProvider.
      fragment.adapter = new SettingsAdapter(AppComponentImpl.this.networkProvider.get());
    }
  }

  public final class SettingsFragmentSubcomponentFactory implements SettingsFragmentSubcomponent.Factory {
    @Override
    public h.b.a a(Object seedInstance) {
      SettingsFragment fragment = (SettingsFragment) seedInstance;
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new SettingsFragmentSubcomponentImpl(fragment);
    }
  }

  public final class ChannelsFragmentSubcomponentImpl implements ChannelsFragmentSubcomponent {
    public ChannelsFragmentSubcomponentImpl(ChannelsFragment arg) {
    }

    @Override
    public void a(Object instance) {
      ChannelsFragment fragment = (ChannelsFragment) instance;
      fragment.androidInjector = AppComponentImpl.this.getDispatchingAndroidInjectorOfObject();
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
    }
  }

  public final class ChannelsFragmentSubcomponentFactory implements ChannelsFragmentSubcomponent.Factory {
    @Override
    public h.b.a a(Object seedInstance) {
      ChannelsFragment fragment = (ChannelsFragment) seedInstance;
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new ChannelsFragmentSubcomponentImpl(fragment);
    }
  }

  public final class NotificationsFragmentSubcomponentImpl implements NotificationsFragmentSubcomponent {
    public NotificationsFragmentSubcomponentImpl(NotificationsFragment arg) {
    }

    @Override
    public void a(Object instance) {
      NotificationsFragment fragment = (NotificationsFragment) instance;
      fragment.androidInjector = AppComponentImpl.this.getDispatchingAndroidInjectorOfObject();
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
    }
  }

  public final class NotificationsFragmentSubcomponentFactory implements NotificationsFragmentSubcomponent.Factory {
    @Override
    public h.b.a a(Object seedInstance) {
      NotificationsFragment fragment = (NotificationsFragment) seedInstance;
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new NotificationsFragmentSubcomponentImpl(fragment);
    }
  }

  public final class SportsFragmentSubcomponentImpl implements SportsFragmentSubcomponent {
    public SportsFragmentSubcomponentImpl(SportsFragment arg) {
    }

    @Override
    public void a(Object instance) {
      SportsFragment fragment = (SportsFragment) instance;
      fragment.androidInjector = AppComponentImpl.this.getDispatchingAndroidInjectorOfObject();
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
      // ChannelAnalytics here comes from searchViewModelProvider.
      fragment.channelAnalytics = AppComponentImpl.this.searchViewModelProvider.get();
    }
  }

  public final class SportsFragmentSubcomponentFactory implements SportsFragmentSubcomponent.Factory {
    @Override
    public h.b.a a(Object seedInstance) {
      SportsFragment fragment = (SportsFragment) seedInstance;
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new SportsFragmentSubcomponentImpl(fragment);
    }
  }

  public final class ProgramsFragmentSubcomponentImpl implements ProgramsFragmentSubcomponent {
    public ProgramsFragmentSubcomponentImpl(ProgramsFragment arg) {
    }

    @Override
    public void a(Object instance) {
      ProgramsFragment fragment = (ProgramsFragment) instance;
      fragment.androidInjector = AppComponentImpl.this.getDispatchingAndroidInjectorOfObject();
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
      // New adapter per injection, as for the settings screen.
      fragment.adapter = new ProgramsAdapter(AppComponentImpl.this.networkProvider.get());
    }
  }

  public final class ProgramsFragmentSubcomponentFactory implements ProgramsFragmentSubcomponent.Factory {
    @Override
    public h.b.a a(Object seedInstance) {
      ProgramsFragment fragment = (ProgramsFragment) seedInstance;
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new ProgramsFragmentSubcomponentImpl(fragment);
    }
  }

  public final class FavoritesFragmentSubcomponentImpl implements FavoritesFragmentSubcomponent {
    public FavoritesFragmentSubcomponentImpl(FavoritesFragment arg) {
    }

    @Override
    public void a(Object instance) {
      FavoritesFragment fragment = (FavoritesFragment) instance;
      fragment.androidInjector = AppComponentImpl.this.getDispatchingAndroidInjectorOfObject();
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
      fragment.sportAnalytics = AppComponentImpl.this.favoritesViewModelProvider.get();
      // New adapter per injection. The fragment also gets SportAnalytics, supplied by
      // favoritesViewModelProvider.
      fragment.adapter = new FavoritesAdapter(AppComponentImpl.this.networkProvider.get());
    }
  }

  public final class FavoritesFragmentSubcomponentFactory implements FavoritesFragmentSubcomponent.Factory {
    @Override
    public h.b.a a(Object seedInstance) {
      FavoritesFragment fragment = (FavoritesFragment) seedInstance;
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new FavoritesFragmentSubcomponentImpl(fragment);
    }
  }

  public final class SearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
    public SearchFragmentSubcomponentImpl(SearchFragment arg) {
    }

    @Override
    public void a(Object instance) {
      SearchFragment fragment = (SearchFragment) instance;
      fragment.androidInjector = AppComponentImpl.this.getDispatchingAndroidInjectorOfObject();
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
      // New adapter per injection. SwitchTvShow is also given to the story viewer.
      fragment.adapter = new SearchAdapter(AppComponentImpl.this.networkProvider.get());
      fragment.switchTvShow = AppComponentImpl.this.switchTvShowViewModelProvider.get();
    }
  }

  public final class SearchFragmentSubcomponentFactory implements SearchFragmentSubcomponent.Factory {
    @Override
    public h.b.a a(Object seedInstance) {
      SearchFragment fragment = (SearchFragment) seedInstance;
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new SearchFragmentSubcomponentImpl(fragment);
    }
  }

  public final class HomeFragmentSubcomponentImpl implements HomeFragmentSubcomponent {
    public HomeFragmentSubcomponentImpl(HomeFragment arg) {
    }

    @Override
    public void a(Object instance) {
      HomeFragment fragment = (HomeFragment) instance;
      // HomeFragment gets no viewModelFactory, unlike the other fragments. It gets HomeAnalytics
      // from cacheProvider.
      fragment.androidInjector = AppComponentImpl.this.getDispatchingAndroidInjectorOfObject();
      fragment.homeAnalytics = AppComponentImpl.this.cacheProvider.get();
      fragment.timeFormatter = AppComponentImpl.this.networkProvider.get();
    }
  }

  public final class HomeFragmentSubcomponentFactory implements HomeFragmentSubcomponent.Factory {
    @Override
    public h.b.a a(Object seedInstance) {
      HomeFragment fragment = (HomeFragment) seedInstance;
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new HomeFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * The application is the only required input. Modules are created fresh inside build, so each
   * build call returns a separate graph with its own providers.
   */
  public static final class AppComponentBuilder implements AppComponent.Builder {
    public TvApplication application;

    public AppComponentBuilder() {
    }

    @Override
    public AppComponent.Builder application(TvApplication applicationParam) {
      // Null is rejected here rather than later in build.
      if (applicationParam == null) {
        throw new NullPointerException();
      }
      application = applicationParam;
      return this;
    }

    @Override
    public AppComponent build() {
      // Calling build before application(...) throws IllegalStateException naming TvApplication.
      if (application == null) {
        throw new IllegalStateException(TvApplication.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(new ApplicationModule(), new ServiceProviders(), new RemoteConfigModule(),
          new NetworkModule(), new RetrofitFactory(), new DatabaseModule(), new PresenterModule(),
          new RepositoryModule(), new InterstitialAdFactory(), new FirebaseAnalyticsFactory(),
          new PreferenceStoreFactory(), application);
    }
  }
}
