/*
 * Loads Evaluation rows through the GenericDao base and adds one query for a single user's
 * evaluations.
 */
package app.dao;

import app.dao2.GenericDao;

import br.com.melvonex.fitnezz.entity.DaoSession;
import br.com.melvonex.fitnezz.entity.Evaluation;
import br.com.melvonex.fitnezz.entity.EvaluationDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class EvaluationRepository extends GenericDao<Evaluation> {

    public EvaluationRepository(DaoSession daoSession) {
        super(daoSession, Evaluation.class);
    }

    public List<Evaluation> findByUserId(Long userId) {
        QueryBuilder<Evaluation> query = dao.queryBuilder();

        // Filters on the user id and sorts by date ascending, so the oldest evaluation comes
        // first; the list is empty when the user has none.
        query.where(EvaluationDao.Properties.UserId.eq(userId));
        query.orderAsc(EvaluationDao.Properties.Date);

        return query.list();
    }

}
