/*
 * Storage contract for user profile records, with single and batch insert or replace, update, and
 * lookup by id.
 */
package com.dalmelia.storage;

import java.util.List;

public interface UserDb<T> {

    void insert(T info);

    void insertOrReplace(T info);

    T queryById(Object id);

    void update(T info);

    void insert(List<T> list);

    void insertOrReplace(List<T> mis);

}
