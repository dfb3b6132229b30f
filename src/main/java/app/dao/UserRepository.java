package app.dao;

import app.dao2.GenericDao;

import br.com.melvonex.fitnezz.entity.DaoSession;
import br.com.melvonex.fitnezz.entity.User;
import br.com.melvonex.fitnezz.entity.UserDao;

import d.a.a.k.f;

public class UserRepository extends GenericDao<User> {

    public UserRepository(DaoSession daoSession) {
        super(daoSession, User.class);
    }

    public User findByEmailAndPassword(String email, String password) {
        f<User> query = dao.f();

        query.a(UserDao.Properties.Email.a(email.toLowerCase()),
                UserDao.Properties.Password.a(password));

        return query.c();
    }

    public boolean existsByEmail(String email) {
        f<User> query = dao.f();

        query.a(UserDao.Properties.Email.a(email.toLowerCase()));

        return !query.b().isEmpty();
    }

    public User findByEmail(String email) {
        f<User> query = dao.f();

        query.a(UserDao.Properties.Email.a(email.toLowerCase()));

        return query.c();
    }

}
