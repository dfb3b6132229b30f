/*
 * Maps Measure objects to the MEASURE table for greenDAO, following the same pattern as the other
 * entity DAOs: create and drop the table, bind fields into statement parameters by position, read
 * cursor columns back by offset and store the generated id after insert. Unlike EvaluationDao it
 * attaches no session, since Measure has no lazy relations.
 */
package br.com.melvonex.fitnezz.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "MEASURE", in the form greenDAO's generator writes. */
public class MeasureDao extends AbstractDao<Measure, Long> {
    public static final String TABLENAME = "MEASURE";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property MeasureType = new Property(1, String.class, "measureType", false, "MEASURE_TYPE");
        public static final Property Value = new Property(2, Double.class, "value", false, "VALUE");
        /**
         * Evaluation.getMeasures filters on this property, so each measure is found through its
         * EVALUATION_ID column.
         */
        public static final Property EvaluationId = new Property(3, Long.class, "evaluationId", false, "EVALUATION_ID");
    }

    public MeasureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // VALUE is a REAL column, so a measure keeps a double-precision value; EVALUATION_ID is a
        // plain INTEGER with no foreign-key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"MEASURE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"MEASURE_TYPE\" TEXT,\"VALUE\" REAL,\"EVALUATION_ID\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEASURE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Measure entity) {
        // Clearing the previous bindings is required because null fields are skipped and would
        // otherwise keep another entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, which lets the table's AUTOINCREMENT pick the key on insert.
        if (id != null) stmt.bindLong(1, id);
        String measureType = entity.getMeasureType();
        if (measureType != null) stmt.bindString(2, measureType);
        Double value = entity.getValue();
        // Parameter 3 is VALUE; each index is the property ordinal plus one.
        if (value != null) stmt.bindDouble(3, value);
        Long evaluationId = entity.getEvaluationId();
        if (evaluationId != null) stmt.bindLong(4, evaluationId);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Measure entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String measureType = entity.getMeasureType();
        if (measureType != null) stmt.bindString(2, measureType);
        Double value = entity.getValue();
        if (value != null) stmt.bindDouble(3, value);
        Long evaluationId = entity.getEvaluationId();
        if (evaluationId != null) stmt.bindLong(4, evaluationId);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Measure readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+3 in table order; for example with offset 0, column 2 is
        // VALUE and column 3 is EVALUATION_ID.
        return new Measure(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, Measure entity, int offset) {
        // Overwrites every field of the given measure with the row's values, used when an existing
        // object is refreshed.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setMeasureType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setEvaluationId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(Measure entity, long rowId) {
        // rowId is the SQLite row id of the insert, which for an INTEGER PRIMARY KEY column equals
        // _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Measure entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Measure entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
