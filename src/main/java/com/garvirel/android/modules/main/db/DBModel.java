/*
 * Base class for sqlite DAOs. Subclasses assign baseDao, the write methods delegate to it, and
 * both queries are left abstract.
 */
package com.garvirel.android.modules.main.db;

import com.garvirel.framework.app.model.MBAModel;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 对于sqLite类型，封装通用的数据库操作
 */
public abstract class DBModel<T>  extends MBAModel{

    protected AbstractDao<T, Long> baseDao;
    /**
     * insertOrReplace overwrites a row that has the same key instead of failing. The InTx calls
     * run the whole list in one transaction.
     */
    public void insertList(List<T> list){
        baseDao.insertOrReplaceInTx(list);
    }

    public void insertModel(T model){
        baseDao.insertOrReplace(model);
    }

    public void deleteList(List<T> list){
        baseDao.deleteInTx(list);
    }

    public void deleteModel(T model){
        baseDao.delete(model);
    }

    public void deleteAll(){
    	baseDao.deleteAll();
    }

    public void updateList(List<T> list){
        baseDao.updateInTx(list);
    }

    public void updateModel(T model){
        baseDao.update(model);
    }

    protected abstract  List<T> queryModelList();

    protected abstract  T queryModel(String key);

}
