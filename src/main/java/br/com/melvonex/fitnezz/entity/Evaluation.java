/*
 * Entity for one row of the evaluation table, holding its key, owning user and date. The two list
 * getters query results and measures whose evaluation id equals this id on their first call, and
 * they need the session that EvaluationDao attaches to the entity.
 */
package br.com.melvonex.fitnezz.entity;

import org.greenrobot.greendao.DaoException;

import java.util.Date;
import java.util.List;

/**
 * One evaluation of a user; its Results and Measures are loaded on first use, as greenDAO's
 * to-many relations are.
 */
public class Evaluation {
    private Long id;
    private Long userId;
    private Date date;

    /**
     * Transient so it is not serialized; it stays null for an evaluation built with new until a
     * DAO attaches it.
     */
    private transient DaoSession daoSession;
    private List<Result> results;
    private List<Measure> measures;

    public Evaluation() {
    }

    public Evaluation(Long id, Long userId, Date date) {
        this.id = id;
        this.userId = userId;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public synchronized List<Result> getResults() {
        // The first query result is cached; later calls return the same list without querying, so
        // rows added afterwards are not seen through it.
        if (results == null) {
            results = session().getResultDao().queryBuilder()
                    .where(ResultDao.Properties.EvaluationId.eq(id)).list();
        }
        return results;
    }

    public synchronized List<Measure> getMeasures() {
        if (measures == null) {
            measures = session().getMeasureDao().queryBuilder()
                    .where(MeasureDao.Properties.EvaluationId.eq(id)).list();
        }
        return measures;
    }

    private DaoSession session() {
        if (daoSession == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        return daoSession;
    }
}
