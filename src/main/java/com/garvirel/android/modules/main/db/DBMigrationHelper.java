/*
 * Upgrades the schema of greenDAO tables while keeping their rows. Each given DAO's table is
 * copied into a backup table, then all tables are dropped and recreated through DaoMaster, then
 * rows are restored and each backup is dropped. generateTempTables and restoreData both read the
 * table name and properties through a DaoConfig, and both build the backup name the same way.
 * getColumns reads a table's live columns, so only columns present on both sides get copied.
 */
package com.garvirel.android.modules.main.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.garvirel.android.StringFog;
import com.garvirel.android.modules.ke.app.model.DaoMaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @describe 数据库数据库升级迁移
 */
public class DBMigrationHelper {

    /**
     * Created on the first getInstance call. The helper keeps no other state, so one instance
     * serves every migration.
     */
    private static DBMigrationHelper instance;

    public static DBMigrationHelper getInstance() {
        if(instance == null) {
            instance = new DBMigrationHelper();
        }
        return instance;
    }

    /**
     * 通过传入的Dao类数组，先备份原来的数据表，再删除并重建所有表，最后还原数据
     * @param sqLiteDatabase
     * @param daoClasses
     */
    public void migrate( Database sqLiteDatabase, Class... daoClasses) {
        // The order matters: the backups must exist before the drop, and the restore needs the
        // recreated tables. Tables of DAO classes that are not passed in get no backup before
        // dropAllTables runs.
        generateTempTables(sqLiteDatabase, daoClasses);
        DaoMaster.dropAllTables(sqLiteDatabase, true);
        DaoMaster.createAllTables(sqLiteDatabase, false);
        restoreData(sqLiteDatabase, daoClasses);
    }

    private void generateTempTables(Database sqLiteDatabase, Class... daoClasses) {
        for (int i = 0; i < daoClasses.length; i++) {
            DaoConfig dao = new DaoConfig(sqLiteDatabase, daoClasses[i]);
            String tableName = dao.tablename;
            // restoreData builds this same name, so the suffix must match in both methods.
            String tempTableName = dao.tablename + StringFog.decrypt(new byte[]{}, new byte[]{});


            ArrayList<String> properties = new ArrayList<>();

            StringBuilder createTableStringBuilder = new StringBuilder();

            createTableStringBuilder.append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(tempTableName).append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String separator = "";

            for (int j = 0; j < dao.properties.length; j++) {
                String columnName = dao.properties[j].columnName;
                //只保留原表中存在的列
                if(getColumns(sqLiteDatabase, tableName).contains(columnName)) {
                    properties.add(columnName);

                    String type = null;

                    try {
                        type = getTypeByClass(dao.properties[j].type);
                    } catch(Exception exception) {
                        exception.printStackTrace();
                    }

                    createTableStringBuilder.append(separator).append(columnName).append(" ").append(type);

                    if(dao.properties[j].primaryKey) {
                        createTableStringBuilder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));

                    }
                    // The separator is empty before the first column, and decoded text is placed
                    // between each later column.
                    separator = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
            }
            createTableStringBuilder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The column text is joined twice from the same list, so the backup's columns and the
            // columns read from tableName line up in order.
            final String insertTableStringBuilder = StringFog.decrypt(new byte[]{}, new byte[]{}) + tempTableName + StringFog.decrypt(new byte[]{}, new byte[]{})
                    + TextUtils.join(StringFog.decrypt(new byte[]{}, new byte[]{}), properties) + StringFog.decrypt(new byte[]{}, new byte[]{})
                    + TextUtils.join(StringFog.decrypt(new byte[]{}, new byte[]{}), properties) + StringFog.decrypt(new byte[]{}, new byte[]{}) + tableName + StringFog.decrypt(new byte[]{}, new byte[]{});

            // For each DAO class, the backup table is created first and then filled from the old
            // table.
            sqLiteDatabase.execSQL(createTableStringBuilder.toString());
            sqLiteDatabase.execSQL(insertTableStringBuilder);
        }

    }

    /**
     * Column names come from the query cursor's metadata. A failed query or a null cursor yields
     * an empty list, and the cursor is closed in every case.
     */
    private static List<String> getColumns(Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(StringFog.decrypt(new byte[]{}, new byte[]{}) + tableName + StringFog.decrypt(new byte[]{}, new byte[]{}), null);
            if(cursor != null) {
                columns = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return columns;
    }

    /**
     * Three groups of classes map to three decoded type strings: String; Long, Integer and their
     * primitives; and Boolean and boolean. Any other class, for example Double, is logged and
     * thrown, and the callers catch it.
     */
    private String getTypeByClass(Class<?> type) throws Exception {
        if(type.equals(String.class)) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        if(type.equals(Long.class) || type.equals(Integer.class) || type.equals(long.class) || type.equals(int.class)) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        if(type.equals(Boolean.class) || type.equals(boolean.class)) {
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }

        Exception exception = new Exception(StringFog.decrypt(new byte[]{}, new byte[]{}).concat(StringFog.decrypt(new byte[]{}, new byte[]{})).concat(type.toString()));
        exception.printStackTrace();

        throw exception;
    }

    private void restoreData(Database sqLiteDatabase, Class... daoClasses) {
        for (int i = 0; i < daoClasses.length; i++) {
            DaoConfig dao = new DaoConfig(sqLiteDatabase, daoClasses[i]);
            String tableName = dao.tablename;
            String tempTableName = dao.tablename + StringFog.decrypt(new byte[]{}, new byte[]{});

            ArrayList<String> properties = new ArrayList();
            // properties names the target columns and propertiesSure holds the matching source
            // expressions. Each branch adds to both lists together, so entry i of one pairs with
            // entry i of the other.
            ArrayList<String> propertiesSure = new ArrayList();

            for (int j = 0; j < dao.properties.length; j++) {
                String columnName = dao.properties[j].columnName;

                if(getColumns(sqLiteDatabase, tempTableName).contains(columnName)) {
                    properties.add(columnName);
                    propertiesSure.add(columnName);
                } else {
                    // 备份表中没有的新列，按类型补上默认值
                    try {
                        String type = getTypeByClass(dao.properties[j].type);
                        // A new column is given a source expression (decoded prefix plus its name)
                        // only when its type matches one decoded value. Other new columns stay out
                        // of both lists.
                        if(type.equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            propertiesSure.add(StringFog.decrypt(new byte[]{}, new byte[]{}) + columnName);
                            properties.add(columnName);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }

            final String restoreTableStringBuilder = StringFog.decrypt(new byte[]{}, new byte[]{}) + tableName + StringFog.decrypt(new byte[]{}, new byte[]{}) + TextUtils.join(StringFog.decrypt(new byte[]{}, new byte[]{}), properties) + StringFog.decrypt(new byte[]{}, new byte[]{}) + TextUtils.join(StringFog.decrypt(new byte[]{}, new byte[]{}), propertiesSure) + StringFog.decrypt(new byte[]{}, new byte[]{}) + tempTableName + StringFog.decrypt(new byte[]{}, new byte[]{});
            final String dropTableStringBuilder = StringFog.decrypt(new byte[]{}, new byte[]{}) + tempTableName;

            // The backup is dropped only after the restore statement runs. If that execSQL throws,
            // the backup table remains.
            sqLiteDatabase.execSQL(restoreTableStringBuilder);
            sqLiteDatabase.execSQL(dropTableStringBuilder);
        }

    }

}
