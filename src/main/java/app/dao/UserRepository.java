/*
 * Looks up User rows by e-mail, alone or together with the password, on top of the GenericDao
 * base; every lookup lowercases the given e-mail before comparing.
 */
package app.dao;

import app.dao2.GenericDao;

import br.com.melvonex.fitnezz.entity.DaoSession;
import br.com.melvonex.fitnezz.entity.User;
import br.com.melvonex.fitnezz.entity.UserDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserRepository extends GenericDao<User> {

    public UserRepository(DaoSession daoSession) {
        super(daoSession, User.class);
    }

    public User findByEmailAndPassword(String email, String password) {
        QueryBuilder<User> query = dao.queryBuilder();

        // The stored e-mail must already be lowercase to match, and the password is compared
        // exactly as given.
        query.where(UserDao.Properties.Email.eq(email.toLowerCase()),
                UserDao.Properties.Password.eq(password));

        // greenDAO's unique() returns null when no row matches and throws when more than one does.
        return query.unique();
    }

    public boolean existsByEmail(String email) {
        QueryBuilder<User> query = dao.queryBuilder();

        query.where(UserDao.Properties.Email.eq(email.toLowerCase()));

        return !query.list().isEmpty();
    }

    public User findByEmail(String email) {
        QueryBuilder<User> query = dao.queryBuilder();

        query.where(UserDao.Properties.Email.eq(email.toLowerCase()));

        return query.unique();
    }

}
