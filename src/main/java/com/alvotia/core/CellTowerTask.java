/*
 * Gathers nearby cell tower readings and connectivity state and posts them on the event bus as a
 * lifecycle component. onStart hooks a connectivity listener to the NetworkMonitor, then posts one
 * cell batch and the current NetworkState. onResume subscribes to ValueHolder requests, and each
 * request is answered with cells or a LocationError built by buildCellResult. Connectivity
 * callbacks go through refreshCells to setState, which posts a state only when it differs from
 * currentState; that field is the mutable state these paths share. onStop posts a final batch,
 * detaches both hooks and clears currentState.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class CellTowerTask extends LifecycleComponent {

	private static final String TAG = LogTags.classTag(CellTowerTask.class);

	private final Logger logger;
	private final ConnectivityState stateProvider;
	private final Clock timeSource;
	private final NetworkMonitor cellSource;
	private final ProviderStatus permissionChecker;
	private final DeviceStatus cellStore;
	/**
	 * Forwards the connectivity flag to refreshCells; the monitor removes it by reference in
	 * onPause and onStop, so this same instance must stay assigned.
	 */
	public NetworkListener listener;
	/**
	 * Last state stored and posted by setState; null before the first post and again after onStop.
	 */
	public NetworkState currentState;
	public CallbackHolder<ValueHolder> cellInfoCallback;

	public CellTowerTask(final Builder pBuilder) {
		super(Builder.getEventBus(pBuilder));
		// ContextHolder is initialised here because readCellInfos and toCellState get the
		// TelephonyManager through ContextHolder.getAppContext() rather than a stored context.
		ContextHolder.init(Builder.getContext(pBuilder));
		this.cellStore = Builder.getCellStore(pBuilder);
		this.cellSource = Builder.getCellSource(pBuilder);
		this.permissionChecker = Builder.getPermissionChecker(pBuilder);
		this.stateProvider = Builder.getStateProvider(pBuilder);
		this.timeSource = Builder.getTimeSource(pBuilder);
		this.logger = Builder.getLogger(pBuilder);
		this.listener = new NetworkListener() {
			@Override
			public void onConnectivityChanged(final boolean pNetworkChanged) {
				refreshCells(pNetworkChanged);
			}
		};
		// Each ValueHolder event carries the callback that requestCells answers; this holder is
		// registered in onResume and unregistered in onStop.
		this.cellInfoCallback = new CallbackHolder<>(new BaseListener<ValueHolder>(this) {
			@Override
			public void onReceived(ValueHolder pEvent) {
				requestCells(pEvent.getValue());
			}
		});
	}

	private boolean isCollectionEnabled() {
		return this.stateProvider.hasNetworkAccess();
	}

	@Override
	public void onStart() {
		// Listener callbacks are delivered on the handler of this component's event bus stream,
		// keyed by its log tag.
		this.cellSource.addListener(this.listener, this.eventBus.streamForKey(getLogTag()).getHandler());
		publishCells(buildCellResult().getCells());
		setState(this.toCellState(this.cellSource.getNetworkInfo()));
	}

	@Override
	public void onStop() {
		publishCells(buildCellResult().getCells());
		this.cellSource.removeListener(this.listener);
		this.eventBus.unregister(ValueHolder.class, this.cellInfoCallback);
		// Clearing the state makes the first setState after a restart compare against null instead
		// of the pre-stop state.
		this.currentState = null;
		reset();
	}

	@Override
	public void onPause() {
		// Only the connectivity listener is detached here; the ValueHolder subscription stays
		// until onStop, and the listener is added again only in onStart.
		this.cellSource.removeListener(this.listener);
	}

	@Override
	public void onResume() {
		super.onResume();
		this.eventBus.register(ValueHolder.class, this.cellInfoCallback);
	}

	/**
	 * Answers exactly one callback with either the cell batch or the error; buildCellResult fills
	 * only one of the two.
	 */
	private void requestCells(final CallbackHolder<EventBatch4> pCallback) {
		final Result2 result = buildCellResult();
		if (result.getCells() != null) {
			postWith(result.getCells(), Collections.singletonList(pCallback));
		} else {
			postWith(result.getError(), Collections.singletonList(pCallback));
		}
	}

	private void refreshCells(final boolean pNetworkChanged) {
		// The work is handed to runTask. When the flag is false no snapshot is read, and
		// getCurrentState builds one from the last known type. A null snapshot posts nothing here,
		// whereas toCellState(null) would return a default NetworkState.
		runTask(new Runnable() {
			@Override
			public void run() {
				final NetworkState cellState;
				if (!pNetworkChanged) {
					cellState = getCurrentState();
				} else {
					final NetworkInfoSnapshot cellInfo = cellSource.getNetworkInfo();
					cellState = cellInfo != null ? toCellState(cellInfo) : null;
				}
				if (cellState != null) {
					setState(cellState);
				}
			}
		});
	}

	private void setState(final NetworkState pNetworkState) {
		// isSameAs filters out repeats. The timestamp is set only when the state is stored and
		// posted, so it records the time of the change.
		if (pNetworkState != null && !pNetworkState.isSameAs(this.currentState)) {
			pNetworkState.setTimestamp(this.timeSource.now());
			this.currentState = pNetworkState;
			post(pNetworkState);
		}
	}

	private void publishCells(final EventBatch4 cells) {
		if (cells != null) {
			post(cells);
		}
	}

	// Keeps the last known type with state 7, or falls back to type 1 with state 5
	private NetworkState getCurrentState() {
		final NetworkState currentState;
		int cellType = this.currentState != null ? this.currentState.getType() : 1;
		int connectionStateInt;
		if (cellType != 1) {
			connectionStateInt = 7;
		} else {
			connectionStateInt = 5;
		}
		currentState = NetworkState.ofTypeAndState(cellType, connectionStateInt);
		return currentState;
	}

	@SuppressLint("ObsoleteSdkInt")
	private boolean canReadCells() {
		// All three checks must pass: API 17 or above, network access reported by the
		// ConnectivityState, and the ProviderStatus reporting ready.
		return SdkChecks.isApi17OrAbove() && this.isCollectionEnabled() && this.permissionChecker.isReady();
	}

	@SuppressLint("MissingPermission")
	public Collection<CellSignal> readCellInfos() {
		final Context context = ContextHolder.getAppContext();
		final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null && SdkChecks.isApi18OrAbove()) {
			try {
				final List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();
				if (allCellInfo == null) {
					return null;
				}
				final HashSet<CellSignal> cellInfos = new HashSet<>();
				for (CellInfo cellInfo : allCellInfo) {
					CellSignal signal = null;
					if (cellInfo instanceof CellInfoGsm) {
						signal = new CellSignal((CellInfoGsm) cellInfo);
					} else if (cellInfo instanceof CellInfoLte) {
						signal = new CellSignal((CellInfoLte) cellInfo);
					} else if (cellInfo instanceof CellInfoWcdma) {
						signal = new CellSignal((CellInfoWcdma) cellInfo);
					}
					if (signal != null && signal.isValid()) {
						cellInfos.add(signal);
					}
				}
				return cellInfos;
			} catch (Throwable exception) {
				logger.log(TAG, exception, LogLevel.WARNING, false);
			}
		}
		return null;
	}

	@NonNull
	private Result2 buildCellResult() {
		// Example: when cells are readable and 3 pass validation, the result holds a batch of 3
		// stamped with now() and a null error. An empty set still gives an empty batch, not an
		// error. A null read gives a system-service error, and unreadable cells give a
		// service-unavailable error, both for MOBILE_NETWORK.
		if (this.canReadCells()) {
			final Collection<CellSignal> cellInfos = readCellInfos();
			if (cellInfos != null) {
				return new Result2(new EventBatch4(cellInfos, this.timeSource.now()), null);
			} else {
				return new Result2(null, LocationError.systemService(LocationError.MOBILE_NETWORK));
			}
		} else {
			return new Result2(null, LocationError.serviceUnavailable(LocationError.MOBILE_NETWORK));
		}
	}

	@NonNull
  public NetworkState toCellState(final NetworkInfoSnapshot pCellInfo) {
		NetworkState cellState;
		// A null snapshot yields a default NetworkState. Type 2 adds the BSSID and link speed from
		// the DeviceStatus record, which default to null and 0 when there is no record. Type 3
		// adds the snapshot's getSsid value as the subtype name plus the operator list. Any other
		// type keeps only its type and state.
		if (pCellInfo == null) {
			cellState = new NetworkState();
		} else if (pCellInfo.getType() == 2) {
			String bssid = null;
			int wifiLinkSpeed = 0;
			final WifiInfoRecord wifiInfo = this.cellStore.getConnectionInfo();
			if (wifiInfo != null) {
				bssid = wifiInfo.getBssid();
				wifiLinkSpeed = wifiInfo.getLinkSpeed();
			}
			cellState = NetworkState.ofWifi(pCellInfo.getState(), bssid, wifiLinkSpeed);
		} else if (pCellInfo.getType() == 3) {
			final String subtypeName = pCellInfo.getSsid();
			final TelephonyManager tm = (TelephonyManager) ContextHolder.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
			final List<String> networkOperators = DeviceInfo5.getNetworkOperators(tm);
			cellState = NetworkState.ofMobile(pCellInfo.getState(), subtypeName, networkOperators);
		} else {
			cellState = NetworkState.ofTypeAndState(pCellInfo.getType(), pCellInfo.getState());
		}
		return cellState;
	}

	/**
	 * The constructor requires only the context and the event bus. A setter left uncalled leaves
	 * that dependency null in the built task, and the static getters expose the fields to the
	 * CellTowerTask constructor.
	 */
	public static class Builder {

		private final Context context;
		private final EventBus eventBus;
		private DeviceStatus cellStore;
		private Logger logger;
		private NetworkMonitor cellSource;
		private ConnectivityState stateProvider;
		private Clock timeSource;
		private ProviderStatus permissionChecker;

		public Builder(final Context pContext, final EventBus pEventBus) {
			this.context = pContext;
			this.eventBus = pEventBus;
		}

		public static Context getContext(Builder pBuilder) {
			return pBuilder.context;
		}

		public static EventBus getEventBus(Builder pBuilder) {
			return pBuilder.eventBus;
		}

		public static DeviceStatus getCellStore(Builder pBuilder) {
			return pBuilder.cellStore;
		}

		public static Logger getLogger(Builder pBuilder) {
			return pBuilder.logger;
		}

		public static NetworkMonitor getCellSource(Builder pBuilder) {
			return pBuilder.cellSource;
		}

		public static ConnectivityState getStateProvider(Builder pBuilder) {
			return pBuilder.stateProvider;
		}

		public static Clock getTimeSource(Builder pBuilder) {
			return pBuilder.timeSource;
		}

		public static ProviderStatus getPermissionChecker(Builder pBuilder) {
			return pBuilder.permissionChecker;
		}

		public Builder setStateProvider(final ConnectivityState pStateProvider) {
			this.stateProvider = pStateProvider;
			return this;
		}

		public Builder setTimeSource(final Clock pTimeSource) {
			this.timeSource = pTimeSource;
			return this;
		}

		public Builder setCellSource(final NetworkMonitor pCellSource) {
			this.cellSource = pCellSource;
			return this;
		}

		public Builder setCellStore(final DeviceStatus pCellStore) {
			this.cellStore = pCellStore;
			return this;
		}

		public Builder setPermissionChecker(final ProviderStatus pPermissionChecker) {
			this.permissionChecker = pPermissionChecker;
			return this;
		}

		public Builder setLogger(final Logger pLogger) {
			this.logger = pLogger;
			return this;
		}

		public CellTowerTask build() {
			return new CellTowerTask(this);
		}
	}

	/**
	 * Outcome of one cell read: buildCellResult sets either a cell batch or an error, never both.
	 */
	public static class Result2 {
		private final EventBatch4 cells;
		private final LocationError error;

		public Result2(final EventBatch4 pCells, final LocationError pError) {
			this.cells = pCells;
			this.error = pError;
		}

		public EventBatch4 getCells() {
			return this.cells;
		}

		public LocationError getError() {
			return this.error;
		}

	}
}
