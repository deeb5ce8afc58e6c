package com.alvotia.core;

import java.util.List;

/** One part of the SDK: its name, databases, the Android components it needs and its initializer. */
public interface SdkDescriptor {
    String getName();

    String getDescription();

    List<String> getDatabaseNames();

    List<String> getRequiredComponents();

    SdkInitializer getInitializer();
}
