package com.alvotia.core;

import java.util.List;

/**
 * Stored {@link Report} records, found and deleted by their type, token, key (signature) or count.
 */
public interface JobStore {
    void insert(Report report);

    void insertAll(int type, List<Report> reports);

    List<Report> findByType(int type);

    List<Report> findByCount(int count);

    List<Report> findByKey(int type, String key);

    Report findByToken(int type, String token);

    void deleteByType(int type);

    void deleteByCount(int count);
}
