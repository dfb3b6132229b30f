package app.dao2;

import org.greenrobot.greendao.AbstractDao;

import br.com.melvonex.fitnezz.entity.DaoSession;

/**
 * Base for typed data access; entities are keyed by a Long id.
 */
public abstract class GenericDao<T> {

    protected AbstractDao<T, Long> dao;

    public GenericDao(DaoSession daoSession, Class<T> clazz) {
        dao = (AbstractDao<T, Long>) daoSession.getDao(clazz);
    }

    public long insert(T o) {
        return dao.insert(o);
    }

    public void delete(Long id) {
        dao.deleteByKey(id);
    }

    public T findById(Long id) {
        return dao.load(id);
    }

    /**
     * Inserts the entity, or replaces the row with its id; returns the row id.
     */
    public long save(T o) {
        return dao.insertOrReplace(o);
    }

}
