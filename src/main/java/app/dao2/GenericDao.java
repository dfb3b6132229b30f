package app.dao2;

import br.com.melvonex.fitnezz.entity.DaoSession;

/**
 * Base for typed data access; entities are keyed by a Long id.
 */
public abstract class GenericDao<T> {

    protected d.a.a.a_2<T, Long> dao;

    public GenericDao(DaoSession daoSession, Class<T> clazz) {
        dao = (d.a.a.a_2<T, Long>) daoSession.a(clazz);
    }

    public long insert(T o) {
        return dao.c(o);
    }

    public void delete(Long id) {
        dao.b(id);
    }

    public T findById(Long id) {
        return dao.d(id);
    }

}
