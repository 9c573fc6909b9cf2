/*
 * Builds the application's Dagger object graph and hands its parts to the app's activities and
 * fragments. AppComponentBuilder takes the TvApplication. The constructor then runs initialize,
 * which creates every provider field in dependency order and wraps most of them in DoubleCheck, so
 * each of those yields one shared instance for the life of this component.
 * getDispatchingAndroidInjectorOfObject maps fourteen screen classes to providers of per-screen
 * factories. A factory's create returns a small inner object whose inject method copies instances
 * from the outer fields into the screen's fields. View models reach screens through one
 * ViewModelFactory built over a four-entry class-to-provider map.
 */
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
import app.bouquet.ViewModelFactory;
import app.bouquet.ViewModelMapFactory;
import app.di.module.RemoteConfigFactory;
import app.di.module.LoggingInterceptorFactory;
import app.di.module.GsonFactory;
import app.di.module.RemoteConfigSettingsFactory;
import app.di.module.ApplicationModule;
import app.di.module.BroadcastRepositoryFactory;
import app.di.module.ChannelRepositoryFactory;
import app.di.module.AllChannelsFragmentSubcomponent;
import app.di.module.ConverterFactoryFactory;
import app.di.module.ContextFactory;
import app.di.module.ApiUrlFactory;
import app.di.module.DatabaseFactory;
import app.di.module.DatabaseModule;
import app.di.module.SportsListFragmentSubcomponent;
import app.di.module.HomeFragmentSubcomponent;
import app.di.module.TvApiFactory;
import app.di.module.MainActivitySubcomponent;
import app.di.module.NetworkModule;
import app.di.module.MyChannelsFragmentSubcomponent;
import app.di.module.OnBoardingActivitySubcomponent;
import app.di.module.IntroChannelsFragmentSubcomponent;
import app.di.module.BroadcastDetailFragmentSubcomponent;
import app.di.module.PresenterModule;
import app.di.module.MySportsFragmentSubcomponent;
import app.di.module.RemoteConfigModule;
import app.di.module.ConsentManagerFactory;
import app.di.module.TimeFormatterFactory;
import app.di.module.RepositoryModule;
import app.di.module.BroadcastListFragmentSubcomponent;
import app.di.module.OkHttpClientFactory;
import app.di.module.MyRemindersFragmentSubcomponent;
import app.di.module.SettingsRepositoryFactory;
import app.di.module.DateHelperFactory;
import app.di.module.SplashScreenActivitySubcomponent;
import app.di.module.SportRepositoryFactory;
import app.di.module.TvChannelsFragmentSubcomponent;
import app.di.module.SettingsFragmentSubcomponent;
import app.di.module.SwitchTvShowFactory;
import app.di.module.CallAdapterFactoryFactory;
import app.network.di.RetrofitProvider;
import app.network.di.ExceptionLoggerFactory;
import app.network.di.RetrofitFactory;
import app.network.di.ServiceProviders;
import app.network.di.PreferenceStoreFactory;
import app.log.ExceptionLogger;
import app.alarm.AlarmScheduler;
import app.prefs.PreferenceStore;
import app.prefs.factory.AlarmSchedulerFactory;
import app.prefs.factory.AlarmSchedulerProvider;
import app.sports.list.SportsListFragment;
import app.home.ui.HomeFragment;
import app.intro.channels.IntroChannelsFragment;
import app.broadcast.detail.BroadcastDetailFragment;
import app.broadcast.list.UtilsHolder;
import app.broadcast.list.BroadcastListFragment;
import app.sports.list.SportsUtilsHolder;
import app.settings.ui.SettingsFragment;
import app.reminder.adapter.ReminderAdapter;
import app.reminder.adapter.MyRemindersFragment;
import app.sports.validation.MySportsFragment;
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

import retrofit2.Retrofit;
import androidx.lifecycle.ViewModel;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.MapProviderFactory;
import dagger.internal.SetFactory;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * Root object graph for the application. Every provider field is assigned once, in initialize, and
 * the inner subcomponents read the fields later when a screen is injected.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * First of fourteen providers, one per screen class. Each is assigned an anonymous Provider in
   * initialize that returns a fresh factory object on every get. None is wrapped in DoubleCheck,
   * so the dispatcher receives a new factory each time it injects a screen. The factory classes
   * have no fields, so this costs only an allocation per injection.
   */
  public Provider<HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

  public Provider<BroadcastListFragmentSubcomponent.Factory> broadcastListFragmentSubcomponentFactoryProvider;

  public Provider<SportsListFragmentSubcomponent.Factory> sportsListFragmentSubcomponentFactoryProvider;

  public Provider<MySportsFragmentSubcomponent.Factory> mySportsFragmentSubcomponentFactoryProvider;

  public Provider<TvChannelsFragmentSubcomponent.Factory> tvChannelsFragmentSubcomponentFactoryProvider;

  public Provider<MyChannelsFragmentSubcomponent.Factory> myChannelsFragmentSubcomponentFactoryProvider;

  public Provider<AllChannelsFragmentSubcomponent.Factory> allChannelsFragmentSubcomponentFactoryProvider;

  public Provider<MyRemindersFragmentSubcomponent.Factory> myRemindersFragmentSubcomponentFactoryProvider;

  public Provider<SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

  public Provider<IntroChannelsFragmentSubcomponent.Factory> introChannelsFragmentSubcomponentFactoryProvider;

  public Provider<BroadcastDetailFragmentSubcomponent.Factory> broadcastDetailFragmentSubcomponentFactoryProvider;

  public Provider<MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  public Provider<OnBoardingActivitySubcomponent.Factory> onBoardingActivitySubcomponentFactoryProvider;

  public Provider<SplashScreenActivitySubcomponent.Factory> splashScreenActivitySubcomponentFactoryProvider;

  /**
   * Wraps the TvApplication passed to the builder, and every read returns that same object.
   * DatabaseFactory takes this provider directly, while the other consumers go through
   * contextProvider.
   */
  public Provider<TvApplication> tvApplicationProvider;

  /**
   * Not wrapped in DoubleCheck, so ContextFactory is asked again on each get. It feeds Firebase
   * analytics, the base URL, SwitchTvShow, the alarm scheduler and the interstitial ad holder.
   */
  public Provider<Context> contextProvider;

  public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public Provider<FirebaseLogger> firebaseLoggerProvider;

  /**
   * The analytics logger set itself is not memoized. In this class its only consumer is the
   * memoized AnalyticsMediator.
   */
  public Provider<Set<AnalyticsLogger>> multibindingSetProvider;

  public Provider<AnalyticsMediator> analyticsMediatorProvider;

  public Provider<HomeAnalytics> homeAnalyticsProvider;

  public Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Memoized TimeFormatter. HomeFragment and BroadcastDetailFragment receive it directly. The
   * reminders, my-sports, sports list and broadcast list screens receive it inside a new holder
   * object, so all of these share one formatter.
   */
  public Provider<TimeFormatter> timeFormatterProvider;

  public Provider<FirebaseRemoteConfigSettings> remoteConfigSettingsProvider;

  public Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * The API base address as one memoized String. It is computed on the first get from the context,
   * remote config and preference store, and DoubleCheck keeps that first value for the life of
   * this component.
   */
  public Provider<String> baseUrlProvider;

  public Provider<Gson> gsonProvider;

  public Provider<Converter.Factory> converterFactoryProvider;

  public Provider<HttpLoggingInterceptor> loggingProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<CallAdapter.Factory> callAdapterProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<TvApi> tvApiProvider;

  /**
   * Memoized, so one database object per component. All four repositories (broadcast, settings,
   * channel and sport) receive this same provider.
   */
  public Provider<TvRoomDatabase> tvRoomDatabaseProvider;

  public Provider<BroadcastRepository> broadcastRepositoryProvider;

  /**
   * Unscoped: each get builds a new BroadcastViewModel over the shared, memoized
   * BroadcastRepository.
   */
  public Provider<BroadcastViewModel> broadcastViewModelProvider;

  public Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Unscoped provider assigned from SettingsViewModelFactory. Within this class it is read only
   * through bouquetPresenterSingletonProvider, never directly by the map or a screen.
   */
  public Provider<BouquetPresenter> bouquetPresenterProvider;

  /**
   * Memoized wrapper of bouquetPresenterProvider, typed as ViewModel so it fits the view-model
   * map. The map therefore hands out one BouquetPresenter for the whole component rather than one
   * per request.
   */
  public Provider<ViewModel> bouquetPresenterSingletonProvider;

  public Provider<ChannelRepository> channelRepositoryProvider;

  /**
   * Unscoped, like broadcastViewModelProvider. Two requests for ChannelViewModel yield two objects
   * that share one ChannelRepository.
   */
  public Provider<ChannelViewModel> channelViewModelProvider;

  public Provider<SportRepository> sportRepositoryProvider;

  public Provider<SportViewModel> sportViewModelProvider;

  public Provider<ViewModel> sportViewModelSingletonProvider;

  /**
   * Class-to-provider map with four entries, keyed by BroadcastViewModel, BouquetPresenter,
   * ChannelViewModel and SportViewModel. The map provider itself is not memoized, but its only
   * reader here is the memoized ViewModelFactory.
   */
  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelFactoriesProvider;

  /**
   * One ViewModelFactory object, injected into MainActivity and into every fragment except
   * HomeFragment. SplashScreenActivity and OnBoardingActivity do not take it.
   */
  public Provider<ViewModelFactory> viewModelFactoryProvider;

  public Provider<SwitchTvShow> switchTvShowProvider;

  public Provider<SportAnalytics> sportAnalyticsProvider;

  public Provider<ChannelAnalytics> channelAnalyticsProvider;

  public Provider<SettingsAnalytics> settingsAnalyticsProvider;

  public Provider<BroadcastAnalytics> broadcastAnalyticsProvider;

  public Provider<DateHelper> dateHelperProvider;

  /**
   * Memoized AlarmScheduler built from the context and the preference store.
   * BroadcastDetailFragment is the only screen that receives it.
   */
  public Provider<AlarmScheduler> alarmSchedulerProvider;

  public Provider<InternalBroadcastAnalytics> internalBroadcastAnalyticsProvider;

  public Provider<ConsentManager> consentManagerProvider;

  /**
   * Memoized, so the ad holder is created on the first get. In this class that get happens when
   * SplashScreenActivity is injected.
   */
  public Provider<InterstitialAdHolder> interstitialAdHolderProvider;

  /**
   * Takes one instance of each module or factory class plus the application, and build supplies
   * fresh instances of each. All wiring is done in initialize, which calls get on no provider. The
   * component is therefore ready for inject once the constructor returns, and the objects behind
   * the providers are created only when injection first asks for them.
   */
  public AppComponentImpl(ApplicationModule applicationModuleParam, ServiceProviders serviceProvidersParam,
      RemoteConfigModule remoteConfigModuleParam, NetworkModule networkModuleParam,
      RetrofitFactory retrofitFactoryParam, DatabaseModule databaseModuleParam,
      PresenterModule presenterModuleParam, RepositoryModule repositoryModuleParam,
      InterstitialAdFactory interstitialAdFactoryParam,
      FirebaseAnalyticsFactory firebaseAnalyticsFactoryParam,
      AlarmSchedulerFactory alarmSchedulerFactoryParam, TvApplication tvApplicationParam) {
    initialize(applicationModuleParam, serviceProvidersParam, remoteConfigModuleParam, networkModuleParam, retrofitFactoryParam, databaseModuleParam, presenterModuleParam, repositoryModuleParam, interstitialAdFactoryParam, firebaseAnalyticsFactoryParam, alarmSchedulerFactoryParam, tvApplicationParam);
  }

  /**
   * Entry point for callers. Set the application with tvApplication, then call build. Skipping
   * tvApplication makes build throw IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Builds a fresh DispatchingAndroidInjector on every call, over a new fourteen-entry map from
   * screen class to factory provider. When a screen is injected, the dispatcher looks up the
   * screen's runtime class in this map, takes a factory from the provider, calls create with the
   * screen and then inject on the result. Every inject method in this class calls this method, so
   * each injection allocates a new map and a new injector.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    // An expected size of 14 matches the fourteen puts below, so the LinkedHashMap is sized to
    // hold all entries without growing.
    Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(14);
    map.put(HomeFragment.class, homeFragmentSubcomponentFactoryProvider);
    map.put(BroadcastListFragment.class, broadcastListFragmentSubcomponentFactoryProvider);
    map.put(SportsListFragment.class, sportsListFragmentSubcomponentFactoryProvider);
    map.put(MySportsFragment.class, mySportsFragmentSubcomponentFactoryProvider);
    // Three distinct classes share the simple name ChannelsFragment, so they are written fully
    // qualified. As separate Class keys they map to the TvChannels, MyChannels and AllChannels
    // factory providers without overwriting one another.
    map.put(app.channels.list.ChannelsFragment.class, tvChannelsFragmentSubcomponentFactoryProvider);
    map.put(app.channels.ui.ChannelsFragment.class, myChannelsFragmentSubcomponentFactoryProvider);
    map.put(app.settings.channels.ChannelsFragment.class, allChannelsFragmentSubcomponentFactoryProvider);
    map.put(MyRemindersFragment.class, myRemindersFragmentSubcomponentFactoryProvider);
    map.put(SettingsFragment.class, settingsFragmentSubcomponentFactoryProvider);
    map.put(IntroChannelsFragment.class, introChannelsFragmentSubcomponentFactoryProvider);
    map.put(BroadcastDetailFragment.class, broadcastDetailFragmentSubcomponentFactoryProvider);
    map.put(MainActivity.class, mainActivitySubcomponentFactoryProvider);
    map.put(OnBoardingActivity.class, onBoardingActivitySubcomponentFactoryProvider);
    map.put(SplashScreenActivity.class, splashScreenActivitySubcomponentFactoryProvider);
    // With fourteen puts above, the size is never zero here, so the injector always receives a
    // read-only view of the populated map.
    Map injectorFactories = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
    // The string-keyed map is always empty, so screens are matched only by their Class keys.
    Map injectorFactoriesWithStringKeys = Collections.emptyMap();
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, injectorFactoriesWithStringKeys);
  }

  /**
   * Assigns every provider field so that each provider is built only after the fields it takes as
   * arguments, because each constructor receives a field's value as it stands at that moment.
   * Moving a line above one of its inputs would pass null to that constructor instead of a
   * provider. The module parameters are captured by the factories built here and are not kept in
   * fields of this class.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final ApplicationModule applicationModuleParam,
      final ServiceProviders serviceProvidersParam,
      final RemoteConfigModule remoteConfigModuleParam, final NetworkModule networkModuleParam,
      final RetrofitFactory retrofitFactoryParam, final DatabaseModule databaseModuleParam,
      final PresenterModule presenterModuleParam, final RepositoryModule repositoryModuleParam,
      final InterstitialAdFactory interstitialAdFactoryParam,
      final FirebaseAnalyticsFactory firebaseAnalyticsFactoryParam,
      final AlarmSchedulerFactory alarmSchedulerFactoryParam, TvApplication tvApplicationParam) {
    // Each provider hands out a new injector factory for its screen
    this.homeFragmentSubcomponentFactoryProvider = new Provider<HomeFragmentSubcomponent.Factory>() {
      @Override
      public HomeFragmentSubcomponent.Factory get() {
        // HomeFragmentSubcomponentFactory is a non-static inner class, so new binds it to this
        // component, and the objects it creates read this component's provider fields.
        return new HomeFragmentSubcomponentFactory();
      }
    };
    this.broadcastListFragmentSubcomponentFactoryProvider = new Provider<BroadcastListFragmentSubcomponent.Factory>() {
      @Override
      public BroadcastListFragmentSubcomponent.Factory get() {
        return new BroadcastListFragmentSubcomponentFactory();
      }
    };
    this.sportsListFragmentSubcomponentFactoryProvider = new Provider<SportsListFragmentSubcomponent.Factory>() {
      @Override
      public SportsListFragmentSubcomponent.Factory get() {
        return new SportsListFragmentSubcomponentFactory();
      }
    };
    this.mySportsFragmentSubcomponentFactoryProvider = new Provider<MySportsFragmentSubcomponent.Factory>() {
      @Override
      public MySportsFragmentSubcomponent.Factory get() {
        return new MySportsFragmentSubcomponentFactory();
      }
    };
    this.tvChannelsFragmentSubcomponentFactoryProvider = new Provider<TvChannelsFragmentSubcomponent.Factory>() {
      @Override
      public TvChannelsFragmentSubcomponent.Factory get() {
        return new TvChannelsFragmentSubcomponentFactory();
      }
    };
    this.myChannelsFragmentSubcomponentFactoryProvider = new Provider<MyChannelsFragmentSubcomponent.Factory>() {
      @Override
      public MyChannelsFragmentSubcomponent.Factory get() {
        return new MyChannelsFragmentSubcomponentFactory();
      }
    };
    this.allChannelsFragmentSubcomponentFactoryProvider = new Provider<AllChannelsFragmentSubcomponent.Factory>() {
      @Override
      public AllChannelsFragmentSubcomponent.Factory get() {
        return new AllChannelsFragmentSubcomponentFactory();
      }
    };
    this.myRemindersFragmentSubcomponentFactoryProvider = new Provider<MyRemindersFragmentSubcomponent.Factory>() {
      @Override
      public MyRemindersFragmentSubcomponent.Factory get() {
        return new MyRemindersFragmentSubcomponentFactory();
      }
    };
    this.settingsFragmentSubcomponentFactoryProvider = new Provider<SettingsFragmentSubcomponent.Factory>() {
      @Override
      public SettingsFragmentSubcomponent.Factory get() {
        return new SettingsFragmentSubcomponentFactory();
      }
    };
    this.introChannelsFragmentSubcomponentFactoryProvider = new Provider<IntroChannelsFragmentSubcomponent.Factory>() {
      @Override
      public IntroChannelsFragmentSubcomponent.Factory get() {
        return new IntroChannelsFragmentSubcomponentFactory();
      }
    };
    this.broadcastDetailFragmentSubcomponentFactoryProvider = new Provider<BroadcastDetailFragmentSubcomponent.Factory>() {
      @Override
      public BroadcastDetailFragmentSubcomponent.Factory get() {
        return new BroadcastDetailFragmentSubcomponentFactory();
      }
    };
    this.mainActivitySubcomponentFactoryProvider = new Provider<MainActivitySubcomponent.Factory>() {
      @Override
      public MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.onBoardingActivitySubcomponentFactoryProvider = new Provider<OnBoardingActivitySubcomponent.Factory>() {
      @Override
      public OnBoardingActivitySubcomponent.Factory get() {
        return new OnBoardingActivitySubcomponentFactory();
      }
    };
    this.splashScreenActivitySubcomponentFactoryProvider = new Provider<SplashScreenActivitySubcomponent.Factory>() {
      @Override
      public SplashScreenActivitySubcomponent.Factory get() {
        return new SplashScreenActivitySubcomponentFactory();
      }
    };
    this.tvApplicationProvider = InstanceFactory.create(tvApplicationParam);
    this.contextProvider = new ContextFactory(applicationModuleParam, tvApplicationProvider);
    // FirebaseAnalytics is created once, on first use, from the Context. FirebaseLogger and the
    // whole analytics chain above it depend on this provider.
    this.firebaseAnalyticsProvider = DoubleCheck.provider(new FirebaseAnalyticsProvider(firebaseAnalyticsFactoryParam, contextProvider));
    this.firebaseLoggerProvider = DoubleCheck.provider(new FirebaseLoggerFactory(firebaseAnalyticsProvider));
    // The analytics set holds exactly one logger, the FirebaseLogger from firebaseLoggerProvider.
    // Another logger would need its own addProvider on setBuilder before multibindingSetProvider is
    // created on the next lines.
    SetFactory.Builder setBuilder = SetFactory.builder(1, 0);
    // Adds the memoized logger provider itself, so every time the set is built it contains the
    // same FirebaseLogger object.
    setBuilder.addProvider(firebaseLoggerProvider);
    this.multibindingSetProvider = setBuilder.build();
    // Memoized, so a single AnalyticsMediator serves the home, sport, channel, settings, broadcast
    // and internal-broadcast analytics providers. Events from every screen that logs analytics
    // pass through this one mediator instance.
    this.analyticsMediatorProvider = DoubleCheck.provider(new AnalyticsMediatorFactory(multibindingSetProvider));
    this.homeAnalyticsProvider = DoubleCheck.provider(new HomeAnalyticsFactory(analyticsMediatorProvider));
    // The ExceptionLogger feeds both the TimeFormatter (timeFormatterProvider) and the
    // ConsentManager (consentManagerProvider).
    this.exceptionLoggerProvider = DoubleCheck.provider(new ExceptionLoggerFactory(serviceProvidersParam));
    // presenterModuleParam also serves DateHelper, SwitchTvShow and ConsentManager below. The
    // module object is shared, while each of its products is memoized separately.
    this.timeFormatterProvider = DoubleCheck.provider(new TimeFormatterFactory(presenterModuleParam, exceptionLoggerProvider));
    this.remoteConfigSettingsProvider = DoubleCheck.provider(new RemoteConfigSettingsFactory(remoteConfigModuleParam));
    // Remote config takes its settings provider, so the settings line must come first. Both are
    // memoized, and MainActivity later receives the same FirebaseRemoteConfig that the base URL
    // provider reads.
    this.remoteConfigProvider = DoubleCheck.provider(new RemoteConfigFactory(remoteConfigModuleParam, remoteConfigSettingsProvider));
    // One PreferenceStore for the whole component. The base URL, SwitchTvShow and the alarm
    // scheduler read it, and so do five screens: splash, onboarding, main, broadcast detail and
    // settings.
    this.preferenceStoreProvider = DoubleCheck.provider(new PreferenceStoreFactory(serviceProvidersParam));
    // The base URL string depends on the context, remote config and preference store providers, so
    // those three must already be assigned.
    this.baseUrlProvider = DoubleCheck.provider(new ApiUrlFactory(networkModuleParam, contextProvider, remoteConfigProvider, preferenceStoreProvider));
    this.gsonProvider = DoubleCheck.provider(new GsonFactory(networkModuleParam));
    // The converter factory wraps the shared Gson, so gsonProvider must be assigned before this
    // line.
    this.converterFactoryProvider = DoubleCheck.provider(new ConverterFactoryFactory(networkModuleParam, gsonProvider));
    this.loggingProvider = DoubleCheck.provider(new LoggingInterceptorFactory(networkModuleParam));
    // The HTTP client takes the logging interceptor provider, so the interceptor line must come
    // first. The call adapter on the next line takes nothing but the module.
    this.okHttpClientProvider = DoubleCheck.provider(new OkHttpClientFactory(networkModuleParam, loggingProvider));
    this.callAdapterProvider = DoubleCheck.provider(new CallAdapterFactoryFactory(networkModuleParam));
    // Retrofit combines the base URL with the four network providers assigned just above, and
    // TvApi (tvApiProvider) is derived from it.
    this.retrofitProvider = DoubleCheck.provider(new RetrofitProvider(retrofitFactoryParam, baseUrlProvider, converterFactoryProvider, okHttpClientProvider, callAdapterProvider));
    // TvApi is memoized, so all four repositories share one API object and, through it, one
    // Retrofit.
    this.tvApiProvider = DoubleCheck.provider(new TvApiFactory(networkModuleParam, retrofitProvider));
    // Takes the application provider directly rather than contextProvider.
    this.tvRoomDatabaseProvider = DoubleCheck.provider(new DatabaseFactory(databaseModuleParam, tvApplicationProvider));
    // Each repository is memoized and takes the same two inputs, the API and the database. The
    // view-model provider on the next line captures this field, so it must come after it.
    this.broadcastRepositoryProvider = DoubleCheck.provider(new BroadcastRepositoryFactory(repositoryModuleParam, tvApiProvider, tvRoomDatabaseProvider));
    // The map below uses this unscoped factory as is, so each lookup of BroadcastViewModel
    // produces a new instance.
    this.broadcastViewModelProvider = new BroadcastViewModelFactory(broadcastRepositoryProvider);
    this.settingsRepositoryProvider = DoubleCheck.provider(new SettingsRepositoryFactory(repositoryModuleParam, tvApiProvider, tvRoomDatabaseProvider));
    this.bouquetPresenterProvider = new SettingsViewModelFactory(settingsRepositoryProvider);
    // Raw, unchecked cast. bouquetPresenterProvider is declared for BouquetPresenter while this
    // field is declared for ViewModel. The compiler does not check that these fit, and the view-model
    // map below relies on it.
    this.bouquetPresenterSingletonProvider = DoubleCheck.provider((Provider) bouquetPresenterProvider);
    this.channelRepositoryProvider = DoubleCheck.provider(new ChannelRepositoryFactory(repositoryModuleParam, tvApiProvider, tvRoomDatabaseProvider));
    this.channelViewModelProvider = new ChannelViewModelFactory(channelRepositoryProvider);
    this.sportRepositoryProvider = DoubleCheck.provider(new SportRepositoryFactory(repositoryModuleParam, tvApiProvider, tvRoomDatabaseProvider));
    this.sportViewModelProvider = new SportViewModelFactory(sportRepositoryProvider);
    // Same cast pattern as for BouquetPresenter: a memoized wrapper typed as ViewModel. Every
    // SportViewModel lookup through the map returns the first instance created.
    this.sportViewModelSingletonProvider = DoubleCheck.provider((Provider) sportViewModelProvider);
    // View-model class -> provider map, each entry checked for null before it is added
    MapProviderFactory.Builder mapBuilder = MapProviderFactory.builder(4);
    // Broadcast and channel entries use their view-model factories directly. The BouquetPresenter
    // and SportViewModel entries instead use the providers passed through DoubleCheck.provider
    // above. Each key must stay paired with the provider built for it, because a mismatched
    // class/provider pair is not caught here.
    Preconditions.checkNotNull(BroadcastViewModel.class, "key");
    // checkNotNull throws NullPointerException with the message "provider" if the field were still
    // unassigned. This ties the map block to the assignment order above.
    Preconditions.checkNotNull(broadcastViewModelProvider, "provider");
    mapBuilder.put(BroadcastViewModel.class, broadcastViewModelProvider);
    Preconditions.checkNotNull(BouquetPresenter.class, "key");
    Preconditions.checkNotNull(bouquetPresenterSingletonProvider, "provider");
    mapBuilder.put(BouquetPresenter.class, bouquetPresenterSingletonProvider);
    Preconditions.checkNotNull(ChannelViewModel.class, "key");
    Preconditions.checkNotNull(channelViewModelProvider, "provider");
    mapBuilder.put(ChannelViewModel.class, channelViewModelProvider);
    Preconditions.checkNotNull(SportViewModel.class, "key");
    Preconditions.checkNotNull(sportViewModelSingletonProvider, "provider");
    mapBuilder.put(SportViewModel.class, sportViewModelSingletonProvider);
    // Example: asking the map's ChannelViewModel provider twice gives two new objects over one
    // ChannelRepository. Asking the SportViewModel provider twice gives the same object both
    // times.
    this.viewModelFactoriesProvider = mapBuilder.build();
    // This one ViewModelFactory, built over the four-entry map, is the viewModelFactory
    // handed to every screen that takes one.
    this.viewModelFactoryProvider = DoubleCheck.provider(new ViewModelMapFactory(viewModelFactoriesProvider));
    // Memoized, so the broadcast list and settings screens share one SwitchTvShow. It reads the
    // same context and PreferenceStore as the other providers.
    this.switchTvShowProvider = DoubleCheck.provider(new SwitchTvShowFactory(presenterModuleParam, contextProvider, preferenceStoreProvider));
    this.sportAnalyticsProvider = DoubleCheck.provider(new SportAnalyticsFactory(analyticsMediatorProvider));
    this.channelAnalyticsProvider = DoubleCheck.provider(new ChannelAnalyticsFactory(analyticsMediatorProvider));
    this.settingsAnalyticsProvider = DoubleCheck.provider(new SettingsAnalyticsFactory(analyticsMediatorProvider));
    this.broadcastAnalyticsProvider = DoubleCheck.provider(new BroadcastAnalyticsFactory(analyticsMediatorProvider));
    // DateHelper depends only on the module. MainActivity and BroadcastDetailFragment receive this
    // same instance.
    this.dateHelperProvider = DoubleCheck.provider(new DateHelperFactory(presenterModuleParam));
    this.alarmSchedulerProvider = DoubleCheck.provider(new AlarmSchedulerProvider(alarmSchedulerFactoryParam, contextProvider, preferenceStoreProvider));
    this.internalBroadcastAnalyticsProvider = DoubleCheck.provider(new InternalBroadcastAnalyticsFactory(analyticsMediatorProvider));
    // ConsentManager is memoized and delivered only to MainActivity, as its userConsent field.
    this.consentManagerProvider = DoubleCheck.provider(new ConsentManagerFactory(presenterModuleParam, exceptionLoggerProvider));
    this.interstitialAdHolderProvider = DoubleCheck.provider(new InterstitialAdProvider(interstitialAdFactoryParam, contextProvider));
  }

  @Override
  public void inject(TvApplication arg) {
    // Gives the application a new dispatching injector over the fourteen screen factories, so that
    // activities and fragments can reach their factories through it.
    DaggerApplication_MembersInjector.injectAndroidInjector(arg, getDispatchingAndroidInjectorOfObject());
  }

  /**
   * Per-screen injector for SplashScreenActivity. The constructor discards the activity it
   * receives, and inject gets the screen again as its argument. All screen-level state lives in
   * the outer component's fields.
   */
  public final class SplashScreenActivitySubcomponentImpl implements SplashScreenActivitySubcomponent {
    public SplashScreenActivitySubcomponentImpl(SplashScreenActivity arg) {
    }

    @Override
    public void inject(SplashScreenActivity activity) {
      // Every inject in this class starts by giving the screen its own dispatching injector, built
      // anew by the outer method. The remaining lines only read providers and assign fields.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.this.getDispatchingAndroidInjectorOfObject());
      // SplashScreenActivity is the only screen that receives the InterstitialAdHolder from
      // interstitialAdHolderProvider.
      activity.interstitialAdHolder = AppComponentImpl.this.interstitialAdHolderProvider.get();
      // The same PreferenceStore instance that OnBoardingActivity and MainActivity receive.
      activity.preferenceStore = AppComponentImpl.this.preferenceStoreProvider.get();
    }
  }

  /**
   * Every screen factory follows this pattern. Null is rejected with NullPointerException, while an
   * object of another type, passed through the untyped AndroidInjector.Factory, fails the cast to
   * the screen's class with ClassCastException.
   */
  public final class SplashScreenActivitySubcomponentFactory implements SplashScreenActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<SplashScreenActivity> create(SplashScreenActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }
      return new SplashScreenActivitySubcomponentImpl(activity);
    }
  }

  /**
   * OnBoardingActivity receives only its injector and the shared PreferenceStore.
   */
  public final class OnBoardingActivitySubcomponentImpl implements OnBoardingActivitySubcomponent {
    public OnBoardingActivitySubcomponentImpl(OnBoardingActivity arg) {
    }

    @Override
    public void inject(OnBoardingActivity activity) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.this.getDispatchingAndroidInjectorOfObject());
      activity.preferenceStore = AppComponentImpl.this.preferenceStoreProvider.get();
    }
  }

  public final class OnBoardingActivitySubcomponentFactory implements OnBoardingActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<OnBoardingActivity> create(OnBoardingActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }
      return new OnBoardingActivitySubcomponentImpl(activity);
    }
  }

  /**
   * MainActivity takes the most fields of any screen here: six values besides its injector, all
   * from memoized providers.
   */
  public final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    public MainActivitySubcomponentImpl(MainActivity arg) {
    }

    @Override
    public void inject(MainActivity activity) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, AppComponentImpl.this.getDispatchingAndroidInjectorOfObject());
      // The same ViewModelFactory object the fragments receive, since viewModelFactoryProvider is
      // memoized.
      activity.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
      // mainAnalyticsLogger is filled from the internal-broadcast analytics provider. No other
      // screen field in this class reads that provider.
      activity.mainAnalyticsLogger = AppComponentImpl.this.internalBroadcastAnalyticsProvider.get();
      activity.preferenceUtil = AppComponentImpl.this.preferenceStoreProvider.get();
      activity.dateUtil = AppComponentImpl.this.dateHelperProvider.get();
      // The same FirebaseRemoteConfig instance that the base URL provider consumed when it was
      // first computed.
      activity.remoteConfig = AppComponentImpl.this.remoteConfigProvider.get();
      activity.userConsent = AppComponentImpl.this.consentManagerProvider.get();
    }
  }

  public final class MainActivitySubcomponentFactory implements MainActivitySubcomponent.Factory {
    @Override
    public AndroidInjector<MainActivity> create(MainActivity activity) {
      if (activity == null) {
        throw new NullPointerException();
      }
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  /**
   * BroadcastDetailFragment receives six values besides its injector, all from memoized providers.
   */
  public final class BroadcastDetailFragmentSubcomponentImpl implements BroadcastDetailFragmentSubcomponent {
    public BroadcastDetailFragmentSubcomponentImpl(BroadcastDetailFragment arg) {
    }

    @Override
    public void inject(BroadcastDetailFragment fragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(fragment, AppComponentImpl.this.getDispatchingAndroidInjectorOfObject());
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
      // BroadcastAnalytics here comes from broadcastAnalyticsProvider. This screen also takes the
      // PreferenceStore and the TimeFormatter.
      fragment.broadcastDetailAnalyticsLogger = AppComponentImpl.this.broadcastAnalyticsProvider.get();
      fragment.preferenceUtil = AppComponentImpl.this.preferenceStoreProvider.get();
      // The same DateHelper instance that MainActivity receives.
      fragment.dateUtil = AppComponentImpl.this.dateHelperProvider.get();
      fragment.utils = AppComponentImpl.this.timeFormatterProvider.get();
      // BroadcastDetailFragment is the only screen here that takes the AlarmScheduler.
      fragment.alarmScheduler = AppComponentImpl.this.alarmSchedulerProvider.get();
    }
  }

  public final class BroadcastDetailFragmentSubcomponentFactory implements BroadcastDetailFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<BroadcastDetailFragment> create(BroadcastDetailFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new BroadcastDetailFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * IntroChannelsFragment needs only its injector and the shared ViewModelFactory.
   */
  public final class IntroChannelsFragmentSubcomponentImpl implements IntroChannelsFragmentSubcomponent {
    public IntroChannelsFragmentSubcomponentImpl(IntroChannelsFragment arg) {
    }

    @Override
    public void inject(IntroChannelsFragment fragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(fragment, AppComponentImpl.this.getDispatchingAndroidInjectorOfObject());
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
    }
  }

  public final class IntroChannelsFragmentSubcomponentFactory implements IntroChannelsFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<IntroChannelsFragment> create(IntroChannelsFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new IntroChannelsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * SettingsFragment takes the view-model factory, settings analytics, the PreferenceStore and
   * SwitchTvShow.
   */
  public final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
    public SettingsFragmentSubcomponentImpl(SettingsFragment arg) {
    }

    @Override
    public void inject(SettingsFragment fragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(fragment, AppComponentImpl.this.getDispatchingAndroidInjectorOfObject());
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
      // SettingsAnalytics here comes from settingsAnalyticsProvider.
      fragment.settingsAnalyticsLogger = AppComponentImpl.this.settingsAnalyticsProvider.get();
      fragment.preferenceUtil = AppComponentImpl.this.preferenceStoreProvider.get();
      // The same SwitchTvShow instance that BroadcastListFragment receives.
      fragment.switchTvShow = AppComponentImpl.this.switchTvShowProvider.get();
    }
  }

  public final class SettingsFragmentSubcomponentFactory implements SettingsFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<SettingsFragment> create(SettingsFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new SettingsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * The reminder screen's UtilsHolder comes from the reminder adapter package and differs from the
   * broadcast list's imported UtilsHolder, so it is written fully qualified.
   */
  public final class MyRemindersFragmentSubcomponentImpl implements MyRemindersFragmentSubcomponent {
    public MyRemindersFragmentSubcomponentImpl(MyRemindersFragment arg) {
    }

    @Override
    public void inject(MyRemindersFragment fragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(fragment, AppComponentImpl.this.getDispatchingAndroidInjectorOfObject());
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
      // A new UtilsHolder is created on every injection, so two fragment instances never share a
      // holder. They do share the TimeFormatter from timeFormatterProvider.
      fragment.utilsHolder = new app.reminder.adapter.UtilsHolder(AppComponentImpl.this.timeFormatterProvider.get());
    }
  }

  public final class MyRemindersFragmentSubcomponentFactory implements MyRemindersFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<MyRemindersFragment> create(MyRemindersFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new MyRemindersFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * The settings-package ChannelsFragment takes only its injector and the shared ViewModelFactory,
   * the same wiring as IntroChannelsFragment.
   */
  public final class AllChannelsFragmentSubcomponentImpl implements AllChannelsFragmentSubcomponent {
    public AllChannelsFragmentSubcomponentImpl(app.settings.channels.ChannelsFragment arg) {
    }

    @Override
    public void inject(app.settings.channels.ChannelsFragment fragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(fragment, AppComponentImpl.this.getDispatchingAndroidInjectorOfObject());
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
    }
  }

  public final class AllChannelsFragmentSubcomponentFactory implements AllChannelsFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<app.settings.channels.ChannelsFragment> create(app.settings.channels.ChannelsFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new AllChannelsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * The channels.ui ChannelsFragment is wired the same way: injector plus ViewModelFactory.
   */
  public final class MyChannelsFragmentSubcomponentImpl implements MyChannelsFragmentSubcomponent {
    public MyChannelsFragmentSubcomponentImpl(app.channels.ui.ChannelsFragment arg) {
    }

    @Override
    public void inject(app.channels.ui.ChannelsFragment fragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(fragment, AppComponentImpl.this.getDispatchingAndroidInjectorOfObject());
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
    }
  }

  public final class MyChannelsFragmentSubcomponentFactory implements MyChannelsFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<app.channels.ui.ChannelsFragment> create(app.channels.ui.ChannelsFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new MyChannelsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * The channels.list ChannelsFragment is the one channel screen that also receives
   * ChannelAnalytics.
   */
  public final class TvChannelsFragmentSubcomponentImpl implements TvChannelsFragmentSubcomponent {
    public TvChannelsFragmentSubcomponentImpl(app.channels.list.ChannelsFragment arg) {
    }

    @Override
    public void inject(app.channels.list.ChannelsFragment fragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(fragment, AppComponentImpl.this.getDispatchingAndroidInjectorOfObject());
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
      // ChannelAnalytics here comes from channelAnalyticsProvider.
      fragment.channelsAnalyticsLogger = AppComponentImpl.this.channelAnalyticsProvider.get();
    }
  }

  public final class TvChannelsFragmentSubcomponentFactory implements TvChannelsFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<app.channels.list.ChannelsFragment> create(app.channels.list.ChannelsFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new TvChannelsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * This screen uses the SportsUtilsHolder from the sports validation package, written fully
   * qualified to keep it apart from the sports list one imported at the top.
   */
  public final class MySportsFragmentSubcomponentImpl implements MySportsFragmentSubcomponent {
    public MySportsFragmentSubcomponentImpl(MySportsFragment arg) {
    }

    @Override
    public void inject(MySportsFragment fragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(fragment, AppComponentImpl.this.getDispatchingAndroidInjectorOfObject());
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
      // New holder per injection, as for the reminders screen.
      fragment.utilsHolder = new app.sports.validation.SportsUtilsHolder(AppComponentImpl.this.timeFormatterProvider.get());
    }
  }

  public final class MySportsFragmentSubcomponentFactory implements MySportsFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<MySportsFragment> create(MySportsFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new MySportsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * SportsListFragment uses the imported SportsUtilsHolder from the sports list package, built
   * around the shared TimeFormatter.
   */
  public final class SportsListFragmentSubcomponentImpl implements SportsListFragmentSubcomponent {
    public SportsListFragmentSubcomponentImpl(SportsListFragment arg) {
    }

    @Override
    public void inject(SportsListFragment fragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(fragment, AppComponentImpl.this.getDispatchingAndroidInjectorOfObject());
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
      fragment.sportsAnalyticsLogger = AppComponentImpl.this.sportAnalyticsProvider.get();
      // New holder per injection. The fragment also gets SportAnalytics, supplied by
      // sportAnalyticsProvider.
      fragment.utilsHolder = new SportsUtilsHolder(AppComponentImpl.this.timeFormatterProvider.get());
    }
  }

  public final class SportsListFragmentSubcomponentFactory implements SportsListFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<SportsListFragment> create(SportsListFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new SportsListFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * BroadcastListFragment uses the imported UtilsHolder from the broadcast list package.
   */
  public final class BroadcastListFragmentSubcomponentImpl implements BroadcastListFragmentSubcomponent {
    public BroadcastListFragmentSubcomponentImpl(BroadcastListFragment arg) {
    }

    @Override
    public void inject(BroadcastListFragment fragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(fragment, AppComponentImpl.this.getDispatchingAndroidInjectorOfObject());
      fragment.viewModelFactory = AppComponentImpl.this.viewModelFactoryProvider.get();
      // New adapter per injection. SwitchTvShow is also given to the settings screen.
      fragment.utilsHolder = new UtilsHolder(AppComponentImpl.this.timeFormatterProvider.get());
      fragment.switchTvShow = AppComponentImpl.this.switchTvShowProvider.get();
    }
  }

  public final class BroadcastListFragmentSubcomponentFactory implements BroadcastListFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<BroadcastListFragment> create(BroadcastListFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new BroadcastListFragmentSubcomponentImpl(fragment);
    }
  }

  public final class HomeFragmentSubcomponentImpl implements HomeFragmentSubcomponent {
    public HomeFragmentSubcomponentImpl(HomeFragment arg) {
    }

    @Override
    public void inject(HomeFragment fragment) {
      // HomeFragment gets no viewModelFactory, unlike the other fragments. It gets HomeAnalytics
      // from homeAnalyticsProvider.
      DaggerFragment_MembersInjector.injectAndroidInjector(fragment, AppComponentImpl.this.getDispatchingAndroidInjectorOfObject());
      fragment.homeAnalyticsLogger = AppComponentImpl.this.homeAnalyticsProvider.get();
      // The shared TimeFormatter is assigned directly here, not wrapped in a holder as on the list
      // screens.
      fragment.utils = AppComponentImpl.this.timeFormatterProvider.get();
    }
  }

  public final class HomeFragmentSubcomponentFactory implements HomeFragmentSubcomponent.Factory {
    @Override
    public AndroidInjector<HomeFragment> create(HomeFragment fragment) {
      if (fragment == null) {
        throw new NullPointerException();
      }
      return new HomeFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Collects the one required input. Module instances are created inside build, so callers cannot
   * supply their own.
   */
  public static final class AppComponentBuilder implements AppComponent.Builder {
    /**
     * Stays null until tvApplication is called, and build checks it.
     */
    public TvApplication application;

    public AppComponentBuilder() {
    }

    @Override
    public AppComponent.Builder tvApplication(TvApplication applicationParam) {
      // Null is rejected at once, so the check in build only fires when tvApplication was never
      // called.
      if (applicationParam == null) {
        throw new NullPointerException();
      }
      application = applicationParam;
      return this;
    }

    @Override
    public AppComponent build() {
      // Example: builder().build() without tvApplication throws IllegalStateException whose
      // message is the application class's canonical name followed by " must be set".
      if (application == null) {
        throw new IllegalStateException(TvApplication.class.getCanonicalName() + " must be set");
      }
      // Each call creates new module objects and a new component. Two builds therefore give two
      // graphs whose memoized providers, for instance the database and the PreferenceStore, hold
      // separate instances.
      return new AppComponentImpl(new ApplicationModule(), new ServiceProviders(), new RemoteConfigModule(),
          new NetworkModule(), new RetrofitFactory(), new DatabaseModule(), new PresenterModule(),
          new RepositoryModule(), new InterstitialAdFactory(), new FirebaseAnalyticsFactory(),
          new AlarmSchedulerFactory(), application);
    }
  }
}
