package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

@SuppressWarnings({"MagicMethod"})
public class EventRecordModel implements JsonSerializable {

	public SnapshotModel snapshot;
	public NetworkSample context;
	public boolean foreground;
	public boolean trusted;
	public String sessionId;
	public long timestamp;
	public String eventType;

	public EventRecordModel() {
	}

	public EventRecordModel(@NonNull final SessionInfo4 sessionInfo) {
		this.timestamp = sessionInfo.getCreatedAt();
		this.eventType = sessionInfo.getLabel();
		this.sessionId = sessionInfo.getToken();

		final ContextInfo contextInfo = sessionInfo.getDetails();
		if (contextInfo != null) {
			this.snapshot = new SnapshotModel(contextInfo);
		}

		final ContextData contextData = sessionInfo.getPolicy();
		if (contextData != null) {
			this.context = new NetworkSample(contextData);
		}

		this.foreground = sessionInfo.isEnabled();
		this.trusted = sessionInfo.isForced();
	}

	public EventRecordModel(@NonNull final JSONObject json) throws JsonParseException {
		this();
		this.fromJson(json);
	}

	public SessionInfo4 toEventRecord() {
		SessionInfo4.Builder builder =
				new SessionInfo4.Builder().withCreatedAt(timestamp)
				.withLabel(eventType);
		ContextInfo snapshotData = null;
		if (snapshot != null) {
			snapshotData = snapshot.toSnapshotData();
		}
		builder = builder.withDetails(snapshotData).withToken(sessionId);
		ContextData contextDataModel = null;
		if (context != null) {
			contextDataModel = context.toLocation();
		}
		return builder.withPolicy(contextDataModel).withEnabled(foreground)
				.withForced(trusted).build();
	}

	@Override
	public void fromJson(final JSONObject json) throws JsonParseException {
		RecordJsonCodec.fromJson(this, json);
	}

	@Override
	public JSONObject toJson() throws JsonParseException {
		return RecordJsonCodec.toJson(this);
	}
}
