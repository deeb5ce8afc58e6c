/*
 * Builds every SDK service once, in dependency order, and hands them out through the
 * ComponentProvider getters. One event bus, clock, config store, permission check and consent
 * manager are created early and passed into most later builders, so all services share them. The
 * stored remote config is loaded before the config store, which it seeds, and the client component
 * receives that store before the other services that take the client component. Four session
 * managers, one per upload step, each persist under their own storage suffix. The getters only
 * return fields; nothing is created lazily.
 */
package com.alvotia.core;

import android.content.Context;

import com.alvotia.AlvotiaOptions;

import java.math.BigInteger;

public class SdkComponents implements ComponentProvider {

	private final JobScheduler jobScheduler;
	private final SettingsStore settingsStore;
	private final ElapsedClock clock;
	private final EventHubImpl eventHub;
	private final RequestDispatcher requestDispatcher;
	private final PreferencesStore preferencesStore;
	private final ConfigProvider locationSource;
	private final AsymmetricCipher cipherKeyOne;
	private final AsymmetricCipher cipherKeyTwo;
	private final ConnectionListener connectionListener;
	private final PermissionCheck permissionCheck;
	private final Module configProvider;
	private final DataCollector dataCollector;
	private final InstallRegistry registry;
	private final Startable pipeline;
	private final ClientCache clientCache;
	private final Startable reporter;
	private final ConsentManager consentState;
	private final ComponentProvider2 config;
	private final EventLog eventLog;
	private final Notifier notifier;
	private final StandbyStatsSource standbyStats;
	private final ConfigStore configStore;
	private final Config requestParamsProvider;
	private final AppExitSource deviceInfo;
	private final Lifecycle lifecycle;
	private final EventHub signalCollector;
	private final EventBus eventBus;
	private final ScreenTracker screenTracker;
	private final LifecycleTracker lifecycleTracker;
	private final Registrable request;
	private final Worker worker;
	private final ObservableSource observableSource;
	private final InfoCollector collector;
	private final ICFService icfService;
	private final LoCService locService;

	public SdkComponents(final Context context, final AlvotiaOptions options, final ComponentProvider2 componentProvider) {
		this.config = componentProvider;
		// The stored remote config payload may be null. It seeds the config store and, through its
		// start time, the fetcher's last fetch timestamp.
		final RemoteConfigStore remoteConfigStore = new RemoteConfigStore();
		final TimedPayload timedPayload = remoteConfigStore.load();
		final StorageComponent component = componentProvider.getStorage();
		final ClientComponent clientComponent = componentProvider.getClient();
		final DeviceInfoProvider deviceInfoProvider = componentProvider.getSensors();
		this.eventBus = new EventStreamDispatcher(context);
		this.eventBus.startStreams(); // starts the stream threads: posts and registrations before that are dropped
		// The clock persists through TimeStore and is exposed both as Clock and as SessionClock.
		this.clock = new ElapsedClock(context, new TimeStore(context));
		this.standbyStats = new UsageStatsSource(context);
		this.jobScheduler = new JobSchedulerAdapter(context, clientComponent);
		this.deviceInfo = new AppExitReasonProvider(context);
		this.configStore = new ConfigStoreImpl(timedPayload);
		this.locationSource = new InstallSourceProvider(context, deviceInfoProvider);
		this.permissionCheck = new PermissionChecker(context, this.eventBus, this.configStore);
		// Both RSA ciphers parse decimal strings from KeyProvider with new BigInteger(String), so
		// a malformed value throws NumberFormatException and construction fails.
		this.cipherKeyOne = new RsaCipher(new BigInteger(KeyProvider.getModulusPrimary()), new BigInteger(KeyProvider.getExponentPrimary()), null);
		this.cipherKeyTwo = new RsaCipher(new BigInteger(KeyProvider.getModulusSecondary()), new BigInteger(KeyProvider.getExponentSecondary()), null);
		// This Module supplies the main and background configs read below, and getModule returns
		// it.
		this.configProvider = new ConfigManager.ConfigManagerBuilder()
				.setSettings(this.configStore)
				.setEventBus(this.eventBus)
				.build();
		// The client component receives the same config store used everywhere else before it is
		// passed into the location tracker and the session state manager below.
		clientComponent.setConfigStore(this.configStore);
		this.connectionListener = new ConnectionMonitor(context, this.configStore);
		final OptionsManager optionsManager = OptionsManager.getInstance(context);
		final ConsentSet consentSet = optionsManager.getConsent();
		// Reads the options on each call, so a later change to whether visits are enabled is seen
		// without rebuilding.
		this.locService = new LoCService() {
			@Override
			public boolean isLoCEnabled() {
				return optionsManager.isVisitsEnabled();
			}
		};
		// Consent starts from the options' privacy requirement together with the stored consent
		// set and opt-out flag.
		this.consentState = new ConsentManagers.Builder()
				.setPrivacyConsentRequired(options.isPrivacyConsentRequired())
				.setConsentSet(consentSet)
				.setOptedOut(optionsManager.isOptedOut())
				.setEventBus(this.eventBus)
				.setOptionsManager(optionsManager)
				.setConfigStore(this.configStore)
				.build();
		this.eventLog = new EventLogFactory.Builder()
				.setConsentManager(this.consentState)
				.setClock(this.clock)
				.setEventBus(this.eventBus)
				.build();
		// This provider is the one Config shared by the report enricher, the public event hub, the
		// event manager, both request factories and the dependency scheduler; getConfig returns
		// it.
		this.requestParamsProvider = new DefaultRequestParamsProvider.RequestParamsProviderBuilder()
				.setContext(context)
				.setAppId(options.getAppId())
				.setClock(this.clock)
				.setTokenProvider(component)
				.setConsentManager(this.consentState)
				.setPermissionChecker(this.permissionCheck)
				.setAppListProvider(deviceInfoProvider)
				.build();
		this.preferencesStore = new ReportEnricher(this.clock, this.requestParamsProvider);
		// The primary SdkConfig3 supplies the storage suffix of the error-upload session, and the
		// main config supplies its session rules.
		final SdkConfig3 sdkConfigOne = SdkConfigProvider.primary();
		final SdkConfig sdkConfig = this.configProvider.getMainConfig();
		final SettingsStorage settingsStorage = new SettingsStorage(context, sdkConfigOne.getStorageSuffix());
		// Error-upload session manager, stored under the primary suffix; only the event hub
		// receives it.
		final SessionManager sessionManagerOne = new SessionManager.Builder()
				.setContext(context)
				.setEventBus(this.eventBus)
				.setStorageSuffix(sdkConfigOne.getStorageSuffix())
				.setSessionName(EventHubImpl.class.getName())
				.setStep(SdkSteps.ERROR_UPLOAD)
				.setPermissions(this.jobScheduler)
				.setClock(this.clock)
				.setSessionRules(SessionRules.forConfig(sdkConfig))
				.setSettings(settingsStorage)
				.setPermissionCheck(this.permissionCheck)
				.build();
		// getLogger and getErrorReporter return this EventHubImpl, and the event manager and
		// install handler use it as their logger. getEventHub instead returns signalCollector,
		// which is built next.
		this.eventHub = new EventHubImpl.Builder()
				.setContext(context)
				.setAppId(options.getAppId())
				.setSdkConfig(SdkConfigProvider.primary())
				.setSessionConfig(this.configProvider.getBackgroundConfig())
				.setClock(this.clock)
				.setConsentManager(this.consentState)
				.setEventBus(this.eventBus)
				.setConnectionListener(this.connectionListener)
				.setSessionManager(sessionManagerOne)
				.setDeviceInfoProvider(deviceInfoProvider)
				.setConfigStore(this.configStore)
				.build();
		final EventHubs.Builder apiBuilder = new EventHubs.Builder().setConfig(this.requestParamsProvider);
		this.signalCollector = apiBuilder.setAttributeSink(this.preferencesStore)
				.setEventHub(this.eventHub)
				.setConnectionListener(this.connectionListener)
				.setEventBus(this.eventBus)
				.build();
		final ConfigFetcher.ConfigFetcherBuilder fetcherBuilder = new ConfigFetcher.ConfigFetcherBuilder()
				.setContext(context)
				.setApi(this.signalCollector)
				.setReporter(this.eventHub);
		// Without a stored payload the fetcher starts from a last fetch time of 0.
		final long lastFetchTime = timedPayload != null ? timedPayload.getStartTime() : 0L;
		final ConfigFetcher configFetcher = fetcherBuilder.setTimestamp(lastFetchTime).setConfig(this.configStore).build();
		final ProbeResult probeResult = RemoteConfigSettings.buildRequest(this.configStore);
		final SettingsStorage settingsStorageTwo = new SettingsStorage(context, RemoteConfigSettings.tag);
		// Remote-config session manager, stored under RemoteConfigSettings.tag and given the probe
		// request instead of session rules.
		final SessionManager sessionManagerTwo = new SessionManager.Builder().setContext(context)
				.setEventBus(this.eventBus)
				.setStorageSuffix(RemoteConfigSettings.tag)
				.setSessionName(SessionTracker.class.getName())
				.setStep(SdkSteps.REMOTE_CONFIG)
				.setPermissions(this.jobScheduler)
				.setClock(this.clock)
				.setProbeResult(probeResult)
				.setSettings(settingsStorageTwo)
				.setPermissionCheck(this.permissionCheck)
				.build();
		// The session tracker ties together the config fetcher, the remote config store loaded at
		// the start and the remote-config session.
		this.dataCollector = new SessionTracker.SessionTrackerBuilder()
				.setEventBus(this.eventBus)
				.setListenerRegistry(configFetcher)
				.setResultSource(remoteConfigStore)
				.setSessionManager(sessionManagerTwo)
				.build();
		this.pipeline = new LocationTracker.Builder().setConfig(this.configStore)
				.setEventBus(this.eventBus)
				.setPreferences(this.preferencesStore)
				.setSessionTracker(clientComponent)
				.setStore(this.clock)
				.build();
		this.settingsStore = new SettingsStore(new StorageBackend());
		this.clientCache = new SessionStateManager(this.eventBus, this.settingsStore, clientComponent);
		this.lifecycleTracker = new LifecycleTracker();
		final ScreenMonitor screenMonitor = new ScreenMonitor(context);
		this.screenTracker = new ScreenTrackers.Builder()
				.setContext(context)
				.setLifecycleTracker(this.lifecycleTracker)
				.setClock(this.clock)
				.setConfig(this.configStore)
				.setScreenMonitor(screenMonitor)
				.setScreenTrackingEnabled(options.isScreenTrackingEnabled())
				.setEventBus(this.eventBus)
				.build();
		// Bus errors go to the event hub, so this call has to come after the event hub is built.
		this.eventBus.setErrorListener(new ErrorListener(this.eventHub));
		final SdkConfig3 sdkConfigTwo = SdkConfigProvider.secondary();
		// Session managers three and four share the EventManager name and the EVENTS step. They
		// differ in storage suffix (secondary and tertiary) and in rules (timings and limits from
		// the main config), and they become the event manager's primary and secondary managers.
		final SessionManager sessionManagerThree = new SessionManager.Builder()
				.setContext(context)
				.setEventBus(this.eventBus)
				.setStorageSuffix(sdkConfigTwo.getStorageSuffix())
				.setSessionName(EventManager.class.getName())
				.setStep(SdkSteps.EVENTS)
				.setPermissions(this.jobScheduler)
				.setClock(this.clock)
				.setSessionRules(SessionRules.forTimings(sdkConfig))
				.setSettings(new SettingsStorage(context, sdkConfigTwo.getStorageSuffix()))
				.setPermissionCheck(this.permissionCheck)
				.build();
		final SdkConfig3 sdkConfigThree = SdkConfigProvider.tertiary();
		final SessionManager sessionManagerFour = new SessionManager.Builder()
				.setContext(context)
				.setEventBus(this.eventBus)
				.setStorageSuffix(sdkConfigThree.getStorageSuffix())
				.setSessionName(EventManager.class.getName())
				.setStep(SdkSteps.EVENTS)
				.setPermissions(this.jobScheduler)
				.setClock(this.clock)
				.setSessionRules(SessionRules.forLimits(sdkConfig))
				.setSettings(new SettingsStorage(context, sdkConfigThree.getStorageSuffix()))
				.setPermissionCheck(this.permissionCheck)
				.build();
		this.requestDispatcher = new EventManager.Builder()
				.setContext(context)
				.setLogger(this.eventHub)
				.setEventBus(this.eventBus)
				.setClock(this.clock)
				.setPreferences(this.preferencesStore)
				.setConsentManager(this.consentState)
				.setConfigProvider(this.requestParamsProvider)
				.setRequestLogger(this.connectionListener)
				.setModule(this.configProvider)
				.setPrimaryManager(sessionManagerThree)
				.setSecondaryManager(sessionManagerFour)
				.setDeviceInfoProvider(deviceInfoProvider)
				.setConfigStore(this.configStore)
				.build();
		// Both request factories use the shared parameter provider; the second also receives a
		// SessionInfo built with no fields set.
		this.request = new EventRegistrar(this.eventBus, new RequestFactory(this.requestParamsProvider, this.clock),
				new RequestFactory3(this.requestParamsProvider, new SessionInfo.Builder().build()));
		this.reporter = new DependencyEventScheduler.Builder()
						.setEventBus(this.eventBus)
						.setConfig(this.requestParamsProvider)
						.setClock(this.clock)
						.build();
		final DrmProviderImpl drmProviderImpl = new DrmProviderImpl();
		this.collector = new DrmInfoCollector.DrmInfoCollectorBuilder().setContext(context)
						  																		   .setBus(this.eventBus)
																									.setSettings(this.configStore)
																									.setProvider(drmProviderImpl)
																									.build();
		this.registry = InstallEventHandler.builder()
				.setContext(context)
				.setExecutor(this.eventBus)
				.setLogger(this.eventHub)
				.setDataSource(InstallTracker.getInstance(context))
				.build();
		this.notifier = new LocalNotifier(context, this.eventBus);
		this.icfService = new ICFService(context);
		this.observableSource = new ConsentWatcher(this.eventBus, new DeviceStateEventStore(context));
		// The trigger serves only as the requirement checker of the diagnostics runner, which
		// getLifecycle returns.
		final Trigger triggerSource = new Trigger.Builder()
							      .setContext(context)
                    .setConsentManager(this.consentState)
                    .setPermissionCheck(this.permissionCheck)
                    .setClientCache(this.clientCache)
                    .setStatusStore(this.observableSource)
                    .build();
		this.lifecycle = new DiagnosticsRunner.Builder().setContext(context)
																													 .setRequirementChecker(triggerSource)
																													 .setRenderer(new TableRenderer())
																													 .build();
		// The worker reads from the same AppExitSource that getAppExitSource returns.
		this.worker = WorkerFactory.builder()
				.setContext(context)
				.setEventBus(this.eventBus)
				.setAppExitSource(this.deviceInfo)
				.setConfigStore(this.configStore)
				.build();
	}

	@Override
	public Lifecycle getLifecycle() {
		return this.lifecycle;
	}

	/**
	 * Returns the EventHubs-built hub that wraps the EventHubImpl, not the EventHubImpl itself.
	 */
	@Override
	public EventHub getEventHub() {
		return this.signalCollector;
	}

	@Override
	public LifecycleTracker getLifecycleTracker() {
		return this.lifecycleTracker;
	}

	@Override
	public ConnectionListener getConnectionListener() {
		return this.connectionListener;
	}

	@Override
	public ClientCache getClientCache() {
		return this.clientCache;
	}

	@Override
	public Registrable getRequest() {
		return this.request;
	}

	@Override
	public Notifier getNotifier() {
		return this.notifier;
	}

	@Override
	public PermissionCheck getPermissionCheck() {
		return this.permissionCheck;
	}

	@Override
	public RequestDispatcher getRequestDispatcher() {
		return this.requestDispatcher;
	}

	@Override
	public Startable getReporter() {
		return this.reporter;
	}

	@Override
	public ObservableSource getObservableSource() {
		return this.observableSource;
	}

	/**
	 * Returns the request parameter provider, the same object handed out as Config to the other
	 * services.
	 */
	@Override
	public Config getConfig() {
		return this.requestParamsProvider;
	}

	/**
	 * Returns the cipher built from the secondary key values; getAsymmetricCipher returns the
	 * primary one.
	 */
	@Override
	public AsymmetricCipher getAsymmetricCipherAlt() {
		return this.cipherKeyTwo;
	}

	@Override
	public ComponentProvider2 getComponentProvider2() {
		return this.config;
	}

	@Override
	public JobScheduler getJobScheduler() {
		return this.jobScheduler;
	}

	@Override
	public StandbyStatsSource getStandbyStatsSource() {
		return this.standbyStats;
	}

	@Override
	public ConfigStore getConfigStore() {
		return this.configStore;
	}

	/**
	 * Returns the install source provider built from the sensors component.
	 */
	@Override
	public ConfigProvider getConfigProvider() {
		return this.locationSource;
	}

	@Override
	public PreferencesStore getPreferencesStore() {
		return this.preferencesStore;
	}

	@Override
	public ConsentManager getConsentManager() {
		return this.consentState;
	}

	@Override
	public ScreenTracker getScreenTracker() {
		return this.screenTracker;
	}

	@Override
	public AsymmetricCipher getAsymmetricCipher() {
		return this.cipherKeyOne;
	}

	@Override
	public DataCollector getDataCollector() {
		return this.dataCollector;
	}

	@Override
	public InstallRegistry getRegistry() {
		return this.registry;
	}

	/**
	 * Returns the same EventHubImpl as getErrorReporter.
	 */
	@Override
	public Logger getLogger() {
		return this.eventHub;
	}

	@Override
	public EventBus getEventBus() {
		return this.eventBus;
	}

	@Override
	public Clock getClock() {
		return this.clock;
	}

	@Override
	public SettingsStore getSettingsStore() {
		return this.settingsStore;
	}

	@Override
	public EventLog getEventLog() {
		return this.eventLog;
	}

	/**
	 * Returns the ConfigManager built from the config store.
	 */
	@Override
	public Module getModule() {
		return this.configProvider;
	}

	/**
	 * Returns the location tracker.
	 */
	@Override
	public Startable getStartable() {
		return this.pipeline;
	}

	@Override
	public Worker getWorker() {
		return this.worker;
	}

	@Override
	public AppExitSource getAppExitSource() {
		return this.deviceInfo;
	}

	@Override
	public InfoCollector getInfoCollector() { return this.collector; }

	@Override
	public EventHubImpl getErrorReporter() {
		return this.eventHub;
	}

	@Override
	public ICFService getICFService() {
		return this.icfService;
	}

	/**
	 * Returns the same ElapsedClock as getClock.
	 */
	@Override
	public SessionClock getSessionClock() {
		return this.clock;
	}

	@Override
	public LoCService getLoCService() {
		return this.locService;
	}
}
