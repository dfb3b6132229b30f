package app.dao;

import app.dao2.GenericDao;

import br.com.melvonex.fitnezz.entity.DaoSession;
import br.com.melvonex.fitnezz.entity.Evaluation;
import br.com.melvonex.fitnezz.entity.EvaluationDao;

import d.a.a.k.f;

import java.util.List;

public class EvaluationRepository extends GenericDao<Evaluation> {

    public EvaluationRepository(DaoSession daoSession) {
        super(daoSession, Evaluation.class);
    }

    public List<Evaluation> findByUserId(Long userId) {
        f<Evaluation> query = dao.f();

        query.a(EvaluationDao.Properties.UserId.a(userId));
        query.a(EvaluationDao.Properties.Date);

        return query.b();
    }

}
