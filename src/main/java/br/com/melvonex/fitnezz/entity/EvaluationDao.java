/*
 * Maps Evaluation objects to the EVALUATION table for greenDAO: it creates and drops the table,
 * binds an entity's fields into statement parameters, reads cursor columns back into entities and
 * writes the generated row id into the entity after insert. Column order is the same everywhere,
 * so Property ordinal n, statement index n+1 and cursor column offset+n refer to the same field.
 */
package br.com.melvonex.fitnezz.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/** DAO for table "EVALUATION", in the form greenDAO's generator writes. */
public class EvaluationDao extends AbstractDao<Evaluation, Long> {
    public static final String TABLENAME = "EVALUATION";

    public static class Properties {
        /**
         * Ordinals here must match the column order of the CREATE statement, the bind indexes and
         * the cursor offsets below.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public static final Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
    }

    private final DaoSession daoSession;

    public EvaluationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE is an INTEGER column holding milliseconds since the epoch, and _id is assigned by
        // AUTOINCREMENT when no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"EVALUATION\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"USER_ID\" INTEGER,\"DATE\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVALUATION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Evaluation entity) {
        // Clearing first matters because null fields are skipped below: their parameters stay
        // unbound and are written as NULL instead of keeping an earlier entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        Long userId = entity.getUserId();
        if (userId != null) stmt.bindLong(2, userId);
        Date date = entity.getDate();
        // A date is stored as date.getTime(), for example 1000 for one second after the epoch.
        if (date != null) stmt.bindLong(3, date.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Evaluation entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) stmt.bindLong(1, id);
        Long userId = entity.getUserId();
        if (userId != null) stmt.bindLong(2, userId);
        Date date = entity.getDate();
        if (date != null) stmt.bindLong(3, date.getTime());
    }

    @Override
    protected final void attachEntity(Evaluation entity) {
        super.attachEntity(entity);
        // Hands the session to every evaluation this DAO attaches, so getResults and getMeasures
        // can query.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Evaluation readEntity(Cursor cursor, int offset) {
        // A NULL DATE column gives a null Date; a non-null one is read back from its milliseconds.
        return new Evaluation(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
    }

    @Override
    public void readEntity(Cursor cursor, Evaluation entity, int offset) {
        // Refreshes an existing object in place instead of building a new one.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
    }

    @Override
    protected final Long updateKeyAfterInsert(Evaluation entity, long rowId) {
        // Copies the generated row id into the entity so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Evaluation entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Evaluation entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
