package com.alvotia.core;

/**
 * The state of one reported component (name, code, value, type, source, priority and flags).
 */
public interface ReportState {

    String getName();

    Integer getCode();

    String getValue();

    Boolean isEnabled();

    String getType();

    String getSource();

    Boolean isActive();

    Integer getPriority();
}
