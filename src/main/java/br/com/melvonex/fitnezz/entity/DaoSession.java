/*
 * Builds one DAO per entity from the master's configurations and registers each under its entity
 * class. Each DAO gets a cloned configuration with its own identity scope, so sessions do not
 * share cached entities. Only the measure and result DAOs are kept in fields, for the lazy lists
 * in Evaluation.
 */
package br.com.melvonex.fitnezz.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** Session over the app's DAOs, in the form greenDAO's generator writes. */
public class DaoSession extends AbstractDaoSession {
    private final MeasureDao measureDao;
    private final ResultDao resultDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        registerDao(User.class, new UserDao(config(daoConfigMap, UserDao.class, type), this));
        registerDao(Evaluation.class, new EvaluationDao(config(daoConfigMap, EvaluationDao.class, type), this));
        measureDao = new MeasureDao(config(daoConfigMap, MeasureDao.class, type), this);
        registerDao(Measure.class, measureDao);
        resultDao = new ResultDao(config(daoConfigMap, ResultDao.class, type), this);
        registerDao(Result.class, resultDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Throws NullPointerException if the DAO class was never registered in the master, since
        // get then returns null; cloning leaves the master's shared configuration untouched.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public MeasureDao getMeasureDao() {
        return measureDao;
    }

    public ResultDao getResultDao() {
        return resultDao;
    }
}
