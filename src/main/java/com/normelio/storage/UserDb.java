/*
 * Storage contract for user-profile entities: single and batch inserts, insert-or-replace, lookup
 * by id and update.
 */
package com.normelio.storage;

import java.util.List;

public interface UserDb<T> {

    void insert(T entity);

    void insert(List<T> entity);

    void insertOrReplace(T entity);

    void insertOrReplace(List<T> entity);

    T queryById(Object id);

    void update(T t);
}
