/*
 * Maps Result objects to the RESULT table for greenDAO: create and drop the table, bind the five
 * fields by position, read rows back into new Result objects and write the generated id into the
 * entity after insert. Evaluation.getResults queries through this DAO by the EvaluationId
 * property.
 */
package br.com.melvonex.fitnezz.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "RESULT", in the form greenDAO's generator writes. */
public class ResultDao extends AbstractDao<Result, Long> {
    public static final String TABLENAME = "RESULT";

    public static class Properties {
        /**
         * Ordinal n of each property is column n of the table, parameter n+1 in bindValues and
         * cursor column offset+n in readEntity.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property OutputType = new Property(1, String.class, "outputType", false, "OUTPUT_TYPE");
        public static final Property Value = new Property(2, Double.class, "value", false, "VALUE");
        public static final Property FormulaType = new Property(3, String.class, "formulaType", false, "FORMULA_TYPE");
        public static final Property EvaluationId = new Property(4, Long.class, "evaluationId", false, "EVALUATION_ID");
    }

    public ResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // OUTPUT_TYPE and FORMULA_TYPE hold names as TEXT, VALUE is REAL and EVALUATION_ID an
        // INTEGER with no foreign-key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"RESULT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"OUTPUT_TYPE\" TEXT,\"VALUE\" REAL,\"FORMULA_TYPE\" TEXT,\"EVALUATION_ID\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESULT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Result entity) {
        // Null fields are skipped, so bindings are cleared first to leave those parameters NULL
        // rather than holding a previous entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unset id stays unbound and the AUTOINCREMENT key is assigned on insert.
        if (id != null) stmt.bindLong(1, id);
        String outputType = entity.getOutputType();
        if (outputType != null) stmt.bindString(2, outputType);
        Double value = entity.getValue();
        if (value != null) stmt.bindDouble(3, value);
        String formulaType = entity.getFormulaType();
        if (formulaType != null) stmt.bindString(4, formulaType);
        Long evaluationId = entity.getEvaluationId();
        if (evaluationId != null) stmt.bindLong(5, evaluationId);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Result entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        String outputType = entity.getOutputType();
        if (outputType != null) stmt.bindString(2, outputType);
        Double value = entity.getValue();
        if (value != null) stmt.bindDouble(3, value);
        String formulaType = entity.getFormulaType();
        if (formulaType != null) stmt.bindString(4, formulaType);
        Long evaluationId = entity.getEvaluationId();
        if (evaluationId != null) stmt.bindLong(5, evaluationId);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Result readEntity(Cursor cursor, int offset) {
        // Builds a fresh Result from columns offset to offset+4; for offset 0, column 3 is
        // FORMULA_TYPE and column 4 is EVALUATION_ID.
        return new Result(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, Result entity, int offset) {
        // Only the id is refreshed, because Result offers no setters for its other fields; they
        // keep the values the object was built with.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
    }

    @Override
    protected final Long updateKeyAfterInsert(Result entity, long rowId) {
        // Stores the row id returned by the insert as the entity's key, which later updates and
        // deletes use.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Result entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Result entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
