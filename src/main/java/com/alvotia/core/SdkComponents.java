package com.alvotia.core;

import android.content.Context;

import com.alvotia.AlvotiaOptions;

import java.math.BigInteger;

public class SdkComponents implements ComponentProvider {

	private final JobScheduler permissions;
	private final SettingsStore executor;
	private final ElapsedClock networkState;
	private final EventHubImpl eventHub;
	private final RequestDispatcher verifier;
	private final PreferencesStore attributeSink;
	private final ConfigProvider locationSource;
	private final AsymmetricCipher cipherKeyOne;
	private final AsymmetricCipher cipherKeyTwo;
	private final ConnectionListener sessionManager;
	private final PermissionCheck sensors;
	private final Module configProvider;
	private final DataCollector scanner;
	private final InstallRegistry registry;
	private final Startable pipeline;
	private final ClientCache clientCache;
	private final Startable reporter;
	private final ConsentManager consentState;
	private final ComponentProvider2 config;
	private final EventLog eventLog;
	private final Notifier notifier;
	private final StandbyStatsSource standbyStats;
	private final ConfigStore idProvider;
	private final Config appInfo;
	private final AppExitSource deviceInfo;
	private final Lifecycle trigger;
	private final EventHub signalCollector;
	private final EventBus preferenceStore;
	private final ScreenTracker screenTracker;
	private final LifecycleTracker lifecycleTracker;
	private final Registrable request;
	private final Worker worker;
	private final ObservableSource statusStore;
	private final InfoCollector collector;
	private final ICFService icfService;
	private final LoCService locService;

	public SdkComponents(final Context pContext, final AlvotiaOptions pOptions, final ComponentProvider2 pConfig) {
		this.config = pConfig;
		final RemoteConfigStore remoteConfigStore = new RemoteConfigStore();
		final TimedPayload timedPayload = remoteConfigStore.load();
		final StorageComponent component = pConfig.getStorage();
		final ClientComponent clientComponent = pConfig.getClient();
		final DeviceInfoProvider deviceInfoProvider = pConfig.getSensors();
		this.preferenceStore = new EventStreamDispatcher(pContext);
		this.preferenceStore.clearAll(); // starts the stream threads: posts and registrations before that are dropped
		this.networkState = new ElapsedClock(pContext, new TimeStore(pContext));
		this.standbyStats = new UsageStatsSource(pContext);
		this.permissions = new JobSchedulerAdapter(pContext, clientComponent);
		this.deviceInfo = new AppExitReasonProvider(pContext);
		this.idProvider = new ConfigStoreImpl(timedPayload);
		this.locationSource = new InstallSourceProvider(pContext, deviceInfoProvider);
		this.sensors = new PermissionChecker(pContext, this.preferenceStore, this.idProvider);
		this.cipherKeyOne = new RsaCipher(new BigInteger(KeyProvider.getModulusPrimary()), new BigInteger(KeyProvider.getExponentPrimary()), null);
		this.cipherKeyTwo = new RsaCipher(new BigInteger(KeyProvider.getModulusSecondary()), new BigInteger(KeyProvider.getExponentSecondary()), null);
		this.configProvider = new ConfigManager.ConfigManagerBuilder()
				.setSettings(this.idProvider)
				.setEventBus(this.preferenceStore)
				.build();
		clientComponent.setConfigStore(this.idProvider);
		this.sessionManager = new ConnectionMonitor(pContext, this.idProvider);
		final OptionsManager optionsManager = OptionsManager.getInstance(pContext);
		final ConsentSet consentSet = optionsManager.getConsent();
		this.locService = new LoCService() {
			@Override
			public boolean isLoCEnabled() {
				return optionsManager.isVisitsEnabled();
			}
		};
		this.consentState = new ConsentManagers.Builder()
				.setPrivacyConsentRequired(pOptions.isPrivacyConsentRequired())
				.setConsentSet(consentSet)
				.setOptedOut(optionsManager.isOptedOut())
				.setEventBus(this.preferenceStore)
				.setOptionsManager(optionsManager)
				.setConfigStore(this.idProvider)
				.build();
		this.eventLog = new EventLogFactory.Builder()
				.setConsentManager(this.consentState)
				.setClock(this.networkState)
				.setEventBus(this.preferenceStore)
				.build();
		this.appInfo = new DefaultRequestParamsProvider.RequestParamsProviderBuilder()
				.setContext(pContext)
				.setAppId(pOptions.getAppId())
				.setClock(this.networkState)
				.setTokenProvider(component)
				.setSessionState(this.consentState)
				.setPermissionChecker(this.sensors)
				.setAppListProvider(deviceInfoProvider)
				.build();
		this.attributeSink = new ReportEnricher(this.networkState, this.appInfo);
		final SdkConfig3 sdkConfigOne = SdkConfigProvider.primary();
		final SdkConfig sdkConfig = this.configProvider.getMainConfig();
		final SettingsStorage settingsStorage = new SettingsStorage(pContext, sdkConfigOne.getStorageSuffix());
		final SessionManager sessionManagerOne = new SessionManager.Builder()
				.setContext(pContext)
				.setEventBus(this.preferenceStore)
				.setStorageSuffix(sdkConfigOne.getStorageSuffix())
				.setSessionName(EventHubImpl.class.getName())
				.setStep(SdkSteps.ERROR_UPLOAD)
				.setPermissions(this.permissions)
				.setClock(this.networkState)
				.setSessionRules(SessionRules.forConfig(sdkConfig))
				.setSettings(settingsStorage)
				.setPermissionCheck(this.sensors)
				.build();
		this.eventHub = new EventHubImpl.Builder()
				.setContext(pContext)
				.setAppId(pOptions.getAppId())
				.setSdkConfig(SdkConfigProvider.primary())
				.setSessionConfig(this.configProvider.getBackgroundConfig())
				.setClock(this.networkState)
				.setConsentManager(this.consentState)
				.setEventBus(this.preferenceStore)
				.setConnectionListener(this.sessionManager)
				.setSessionManager(sessionManagerOne)
				.setDeviceInfoProvider(deviceInfoProvider)
				.setConfigStore(this.idProvider)
				.build();
		final EventHubs.Builder apiBuilder = new EventHubs.Builder().setConfig(this.appInfo);
		this.signalCollector = apiBuilder.setAttributeSink(this.attributeSink)
				.setEventHub(this.eventHub)
				.setConnectionListener(this.sessionManager)
				.setEventBus(this.preferenceStore)
				.build();
		final ConfigFetcher.ConfigFetcherBuilder fetcherBuilder = new ConfigFetcher.ConfigFetcherBuilder()
				.setContext(pContext)
				.setApi(this.signalCollector)
				.setReporter(this.eventHub);
		final long lastFetchTime = timedPayload != null ? timedPayload.getStartTime() : 0L;
		final ConfigFetcher configFetcher = fetcherBuilder.setTimestamp(lastFetchTime).setConfig(this.idProvider).build();
		final ProbeResult probeResult = RemoteConfigSettings.buildRequest(this.idProvider);
		final SettingsStorage settingsStorageTwo = new SettingsStorage(pContext, RemoteConfigSettings.tag);
		final SessionManager sessionManagerTwo = new SessionManager.Builder().setContext(pContext)
				.setEventBus(this.preferenceStore)
				.setStorageSuffix(RemoteConfigSettings.tag)
				.setSessionName(SessionTracker.class.getName())
				.setStep(SdkSteps.REMOTE_CONFIG)
				.setPermissions(this.permissions)
				.setClock(this.networkState)
				.setProbeResult(probeResult)
				.setSettings(settingsStorageTwo)
				.setPermissionCheck(this.sensors)
				.build();
		this.scanner = new SessionTracker.SessionTrackerBuilder()
				.setExecutor(this.preferenceStore)
				.setListenerRegistry(configFetcher)
				.setResultSource(remoteConfigStore)
				.setSessionManager(sessionManagerTwo)
				.build();
		this.pipeline = new LocationTracker.Builder().setConfig(this.idProvider)
				.setEventBus(this.preferenceStore)
				.setPreferences(this.attributeSink)
				.setSessionTracker(clientComponent)
				.setStore(this.networkState)
				.build();
		this.executor = new SettingsStore(new StorageBackend());
		this.clientCache = new SessionStateManager(this.preferenceStore, this.executor, clientComponent);
		this.lifecycleTracker = new LifecycleTracker();
		final ScreenMonitor screenMonitor = new ScreenMonitor(pContext);
		this.screenTracker = new ScreenTrackers.Builder()
				.setContext(pContext)
				.setLifecycleTracker(this.lifecycleTracker)
				.setClock(this.networkState)
				.setConfig(this.idProvider)
				.setScreenMonitor(screenMonitor)
				.setScreenTrackingEnabled(pOptions.isScreenTrackingEnabled())
				.setEventBus(this.preferenceStore)
				.build();
		this.preferenceStore.addInterceptor(new ErrorListener(this.eventHub));
		final SdkConfig3 sdkConfigTwo = SdkConfigProvider.secondary();
		final SessionManager sessionManagerThree = new SessionManager.Builder()
				.setContext(pContext)
				.setEventBus(this.preferenceStore)
				.setStorageSuffix(sdkConfigTwo.getStorageSuffix())
				.setSessionName(EventManager.class.getName())
				.setStep(SdkSteps.EVENTS)
				.setPermissions(this.permissions)
				.setClock(this.networkState)
				.setSessionRules(SessionRules.forTimings(sdkConfig))
				.setSettings(new SettingsStorage(pContext, sdkConfigTwo.getStorageSuffix()))
				.setPermissionCheck(this.sensors)
				.build();
		final SdkConfig3 sdkConfigThree = SdkConfigProvider.tertiary();
		final SessionManager sessionManagerFour = new SessionManager.Builder()
				.setContext(pContext)
				.setEventBus(this.preferenceStore)
				.setStorageSuffix(sdkConfigThree.getStorageSuffix())
				.setSessionName(EventManager.class.getName())
				.setStep(SdkSteps.EVENTS)
				.setPermissions(this.permissions)
				.setClock(this.networkState)
				.setSessionRules(SessionRules.forLimits(sdkConfig))
				.setSettings(new SettingsStorage(pContext, sdkConfigThree.getStorageSuffix()))
				.setPermissionCheck(this.sensors)
				.build();
		this.verifier = new EventManager.Builder()
				.setContext(pContext)
				.setLogger(this.eventHub)
				.setEventBus(this.preferenceStore)
				.setClock(this.networkState)
				.setPreferences(this.attributeSink)
				.setConsentManager(this.consentState)
				.setConfigProvider(this.appInfo)
				.setRequestLogger(this.sessionManager)
				.setModule(this.configProvider)
				.setPrimaryManager(sessionManagerThree)
				.setSecondaryManager(sessionManagerFour)
				.setDeviceInfoProvider(deviceInfoProvider)
				.setConfigStore(this.idProvider)
				.build();
		this.request = new EventRegistrar(this.preferenceStore, new RequestFactory(this.appInfo, this.networkState),
				new RequestFactory3(this.appInfo, new SessionInfo.Builder().build()));
		this.reporter = new DependencyEventScheduler.Builder()
						.setEventBus(this.preferenceStore)
						.setConfig(this.appInfo)
						.setClock(this.networkState)
						.build();
		final DrmProviderImpl drmProviderImpl = new DrmProviderImpl();
		this.collector = new DrmInfoCollector.DrmInfoCollectorBuilder().setContext(pContext)
						  																		   .setBus(this.preferenceStore)
																									.setSettings(this.idProvider)
																									.setProvider(drmProviderImpl)
																									.build();
		this.registry = InstallEventHandler.builder()
				.setContext(pContext)
				.setExecutor(this.preferenceStore)
				.setLogger(this.eventHub)
				.setDataSource(InstallTracker.getInstance(pContext))
				.build();
		this.notifier = new LocalNotifier(pContext, this.preferenceStore);
		this.icfService = new ICFService(pContext);
		this.statusStore = new ConsentWatcher(this.preferenceStore, new DeviceStateEventStore(pContext));
		final Trigger triggerSource = new Trigger.Builder()
							      .setContext(pContext)
                    .setConsentManager(this.consentState)
                    .setPermissionCheck(this.sensors)
                    .setClientCache(this.clientCache)
                    .setStatusStore(this.statusStore)
                    .build();
		this.trigger = new DiagnosticsRunner.Builder().setContext(pContext)
																													 .setRequirementChecker(triggerSource)
																													 .setRenderer(new TableRenderer())
																													 .build();
		this.worker = WorkerFactory.builder()
				.setContext(pContext)
				.setEventBus(this.preferenceStore)
				.setAppExitSource(this.deviceInfo)
				.setConfigStore(this.idProvider)
				.build();
	}

	@Override
	public Lifecycle getLifecycle() {
		return this.trigger;
	}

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
		return this.sessionManager;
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
		return this.sensors;
	}

	@Override
	public RequestDispatcher getRequestDispatcher() {
		return this.verifier;
	}

	@Override
	public Startable getReporter() {
		return this.reporter;
	}

	@Override
	public ObservableSource getObservableSource() {
		return this.statusStore;
	}

	@Override
	public Config getConfig() {
		return this.appInfo;
	}

	@Override
	public AsymmetricCipher getAsymmetricCipherAlt() {
		return this.cipherKeyTwo;
	}

	@Override
	public ComponentProvider2 getComponentProvider2() {
		return this.config;
	}

	@Override
	public JobScheduler getPermissions() {
		return this.permissions;
	}

	@Override
	public StandbyStatsSource getStandbyStatsSource() {
		return this.standbyStats;
	}

	@Override
	public ConfigStore getConfigStore() {
		return this.idProvider;
	}

	@Override
	public ConfigProvider getConfigProvider() {
		return this.locationSource;
	}

	@Override
	public PreferencesStore getPreferencesStore() {
		return this.attributeSink;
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
		return this.scanner;
	}

	@Override
	public InstallRegistry getRegistry() {
		return this.registry;
	}

	@Override
	public Logger getLogger() {
		return this.eventHub;
	}

	@Override
	public EventBus getEventBus() {
		return this.preferenceStore;
	}

	@Override
	public Clock getClock() {
		return this.networkState;
	}

	@Override
	public SettingsStore getSettingsStore() {
		return this.executor;
	}

	@Override
	public EventLog getEventLog() {
		return this.eventLog;
	}

	@Override
	public Module getModule() {
		return this.configProvider;
	}

	@Override
	public Startable getStartable() {
		return this.pipeline;
	}

	@Override
	public Worker getWorker() {
		return this.worker;
	}

	@Override
	public AppExitSource getDeviceInfo() {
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

	@Override
	public SessionClock getSessionClock() {
		return this.networkState;
	}

	@Override
	public LoCService getLoCService() {
		return this.locService;
	}
}
