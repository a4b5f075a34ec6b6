/*
 * SelectionBuilder collects a table and WHERE clauses through chained calls, and then query,
 * delete or update runs them on a SQLiteDatabase. The arguments are kept in the order of the
 * where() calls, so they line up with the ? placeholders in the joined clause. Nothing is cleared
 * after a call, so using the builder again reuses the same table and clauses.
 */
package com.dalvelia.rotarydistrict.provider.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the table and WHERE clause of one provider call. Each where() clause is ANDed onto the
 * ones before it; a null or empty clause is ignored.
 */
public class SelectionBuilder {
    private String mTable;
    private final StringBuilder mSelection = new StringBuilder();
    private final List<String> mSelectionArgs = new ArrayList<>();

    public SelectionBuilder table(String table) {
        mTable = table;
        return this;
    }

    /**
     * For example, where("a=?", "1").where("b=?", "2") gives "(a=?) AND (b=?)" with args ["1",
     * "2"]. The parentheses keep an OR inside one clause from mixing with the AND.
     */
    public SelectionBuilder where(String selection, String... selectionArgs) {
        // When the clause is empty, any arguments passed with it are dropped as well, so they
        // cannot shift the later placeholders.
        if (TextUtils.isEmpty(selection)) {
            return this;
        }
        if (mSelection.length() > 0) {
            mSelection.append(" AND ");
        }
        mSelection.append('(').append(selection).append(')');
        if (selectionArgs != null) {
            mSelectionArgs.addAll(Arrays.asList(selectionArgs));
        }
        return this;
    }

    private String getSelection() {
        // With no where() calls this is empty, and SQLiteDatabase then adds no WHERE, so the call
        // covers every row of the table.
        return mSelection.toString();
    }

    private String[] getSelectionArgs() {
        return mSelectionArgs.toArray(new String[0]);
    }

    /**
     * table() must have been called first; mTable is otherwise null.
     */
    public Cursor query(SQLiteDatabase db, boolean distinct, String[] columns, String orderBy, String limit) {
        return db.query(distinct, mTable, columns, getSelection(), getSelectionArgs(), null, null, orderBy, limit);
    }

    public int delete(SQLiteDatabase db) {
        return db.delete(mTable, getSelection(), getSelectionArgs());
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        return db.update(mTable, values, getSelection(), getSelectionArgs());
    }
}
