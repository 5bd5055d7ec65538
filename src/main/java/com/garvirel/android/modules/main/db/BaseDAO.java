package com.garvirel.android.modules.main.db;

import java.util.List;

/**
 * 定义数据库操作方法
 */
public interface BaseDAO<T> {
    /**
     * 数据列表插入
     */
    void insertList(List<T> list);
    /**
     * 数据插入
     */
    void insertModel(T model);
    /**
     * 单数据插入
     */
    void insertOnlyModel(T model);
    /**
     * 数据列表删除
     */
    void deleteList(List<T> list);
    /**
     * 数据删除
     */
    void deleteModel(T model);
    /**
     * 清空表
     */
    void deleteAll();
    /**
     * 数据列表更新
     */
    void updateList(List<T> list);
    /**
     * 数据更新
     */
    void updateModel(T model);
    /**
     * 数据列表查询
     */
    List<T> queryList();
    /**
     * 数据查询,根据id
     */
    T queryModel(String identAndKey);
}
