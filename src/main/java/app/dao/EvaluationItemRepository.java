/*
 * Gives Result entities the shared GenericDao operations through the DaoSession, with no queries
 * of its own.
 */
package app.dao;

import app.dao2.GenericDao;

import br.com.melvonex.fitnezz.entity.DaoSession;
import br.com.melvonex.fitnezz.entity.Result;

public class EvaluationItemRepository extends GenericDao<Result> {

    public EvaluationItemRepository(DaoSession daoSession) {
        super(daoSession, Result.class);
    }

}
