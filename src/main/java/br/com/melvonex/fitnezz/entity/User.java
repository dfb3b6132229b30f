/*
 * Entity for one row of the user table with name, email and password.
 */
package br.com.melvonex.fitnezz.entity;

/**
 * An account. The email is stored lower-cased, as UserRepository looks it up.
 */
public class User {
    private Long id;
    private String name;
    private String email;
    private String password;

    /**
     * Used by UserDao.readEntity, so loaded users keep the email exactly as stored.
     */
    public User(Long id, String name, String email, String password) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.password = password;
    }

    public User(String name, String email, String password) {
        // Lower-cases the email with the default locale and throws NullPointerException on a null
        // email; the four-argument constructor and setEmail store the email unchanged.
        this(null, name, email.toLowerCase(), password);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
