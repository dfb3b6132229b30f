/*
 * Gives Measure entities the shared GenericDao operations through the DaoSession, with no queries
 * of its own.
 */
package app.dao;

import app.dao2.GenericDao;

import br.com.melvonex.fitnezz.entity.DaoSession;
import br.com.melvonex.fitnezz.entity.Measure;

public class MeasureRepository extends GenericDao<Measure> {

    public MeasureRepository(DaoSession daoSession) {
        super(daoSession, Measure.class);
    }

}
