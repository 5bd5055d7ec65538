/*
 * Generic write half of a greenDAO-backed DAO: each insert, delete and update method forwards
 * straight to the AbstractDao in baseDao, so a subclass must assign baseDao before any call and
 * supply the queries itself.
 */
package com.garvirel.android.modules.main.db;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 数据库操作的通用实现，子类设置baseDao并实现查询
 */
public abstract class BaseDaoImpl<T> implements BaseDAO<T> {

    /**
     * Entities are keyed by Long; this stays null until a subclass sets it, and every method here
     * dereferences it.
     */
    protected AbstractDao<T, Long> baseDao;

    @Override
    public void insertList(List<T> list) {
        baseDao.insertOrReplaceInTx(list);
    }

    @Override
    public void insertModel(T model) {
        baseDao.insertOrReplace(model);
    }

    @Override
    public void insertOnlyModel(T model) {
        // Unlike insertModel, which replaces a row with the same key, a plain greenDAO insert
        // fails when the key already exists.
        baseDao.insert(model);
    }

    @Override
    public void deleteList(List<T> list) {
        baseDao.deleteInTx(list);
    }

    @Override
    public void deleteModel(T model) {
        baseDao.delete(model);
    }

    @Override
    public void deleteAll() {
        baseDao.deleteAll();
    }

    @Override
    public void updateList(List<T> list) {
        baseDao.updateInTx(list);
    }

    @Override
    public void updateModel(T model) {
        baseDao.update(model);
    }
}
