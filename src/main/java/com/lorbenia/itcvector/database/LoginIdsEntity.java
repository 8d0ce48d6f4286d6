/*
 * Maps login records (generated id, user id, user password) onto requery entity metadata so the
 * library can store and load them. Each static attribute joins a column to two Property objects:
 * one reaches the private field directly, and the other holds that field's PropertyState. $TYPE
 * collects the three attributes with a factory and a proxy provider. Every public accessor, as
 * well as equality, hashing and text form, goes through the per-instance EntityProxy rather than
 * the fields.
 */
package com.lorbenia.itcvector.database;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Implements LoginIds for reads and adds setters for user id and password; id has no setter.
 */
public class LoginIdsEntity implements LoginIds, Persistable {

    /**
     * Key column filled by the database on insert; it is non-nullable as a primitive int, and the
     * IntProperty's set unboxes, so a null Integer would throw NullPointerException.
     */
    public static final QueryAttribute<LoginIdsEntity, Integer> ID =
            new AttributeBuilder<LoginIdsEntity, Integer>("id", int.class)
                    .setProperty(new IntProperty<LoginIdsEntity>() {
                        @Override
                        public Integer get(LoginIdsEntity entity) {
                            return entity.id;
                        }

                        @Override
                        public void set(LoginIdsEntity entity, Integer value) {
                            entity.id = value;
                        }

                        @Override
                        public int getInt(LoginIdsEntity entity) {
                            return entity.id;
                        }

                        @Override
                        public void setInt(LoginIdsEntity entity, int value) {
                            entity.id = value;
                        }
                    })
                    .setPropertyName("getId")
                    .setPropertyState(new Property<LoginIdsEntity, PropertyState>() {
                        // State slot where the proxy records whether id is loaded or changed.
                        @Override
                        public PropertyState get(LoginIdsEntity entity) {
                            return entity.$id_state;
                        }

                        @Override
                        public void set(LoginIdsEntity entity, PropertyState value) {
                            entity.$id_state = value;
                        }
                    })
                    .setKey(true)
                    .setGenerated(true)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build();

    /**
     * Nullable text column, stored exactly as given.
     */
    public static final QueryAttribute<LoginIdsEntity, String> USER_ID =
            new AttributeBuilder<LoginIdsEntity, String>("userId", String.class)
                    .setProperty(new Property<LoginIdsEntity, String>() {
                        @Override
                        public String get(LoginIdsEntity entity) {
                            return entity.userId;
                        }

                        @Override
                        public void set(LoginIdsEntity entity, String value) {
                            entity.userId = value;
                        }
                    })
                    .setPropertyName("getUserId")
                    .setPropertyState(new Property<LoginIdsEntity, PropertyState>() {
                        @Override
                        public PropertyState get(LoginIdsEntity entity) {
                            return entity.$userId_state;
                        }

                        @Override
                        public void set(LoginIdsEntity entity, PropertyState value) {
                            entity.$userId_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build();

    /**
     * Nullable text column; the value passes through the property unchanged, with no
     * transformation in this code.
     */
    public static final QueryAttribute<LoginIdsEntity, String> USER_PASSWORD =
            new AttributeBuilder<LoginIdsEntity, String>("userPassword", String.class)
                    .setProperty(new Property<LoginIdsEntity, String>() {
                        @Override
                        public String get(LoginIdsEntity entity) {
                            return entity.userPassword;
                        }

                        @Override
                        public void set(LoginIdsEntity entity, String value) {
                            entity.userPassword = value;
                        }
                    })
                    .setPropertyName("getUserPassword")
                    .setPropertyState(new Property<LoginIdsEntity, PropertyState>() {
                        @Override
                        public PropertyState get(LoginIdsEntity entity) {
                            return entity.$userPassword_state;
                        }

                        @Override
                        public void set(LoginIdsEntity entity, PropertyState value) {
                            entity.$userPassword_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build();

    /**
     * Must come after the three attributes, since static initializers run in textual order and
     * addAttribute would otherwise get null; registered as "LoginIds", cacheable, mutable and with
     * tracked attribute state.
     */
    public static final Type<LoginIdsEntity> $TYPE =
            new TypeBuilder<LoginIdsEntity>(LoginIdsEntity.class, "LoginIds")
                    .setBaseType(LoginIds.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<LoginIdsEntity>() {
                        // Factory for blank instances the library fills, for example from a result
                        // row; each new instance builds its own proxy.
                        @Override
                        public LoginIdsEntity get() {
                            return new LoginIdsEntity();
                        }
                    })
                    .setProxyProvider(new Function<LoginIdsEntity, EntityProxy<LoginIdsEntity>>() {
                        // Lets the library reach any instance's private proxy.
                        @Override
                        public EntityProxy<LoginIdsEntity> apply(LoginIdsEntity entity) {
                            return entity.$proxy;
                        }
                    })
                    .addAttribute(USER_PASSWORD)
                    .addAttribute(USER_ID)
                    .addAttribute(ID)
                    .build();

    /**
     * Unboxes the Integer the proxy returns.
     */
    @Override
    public int getId() {
        return this.$proxy.get(ID);
    }

    /**
     * Reads through the proxy so its state handling applies.
     */
    @Override
    public String getUserId() {
        return this.$proxy.get(USER_ID);
    }

    /**
     * Writes through the proxy so the change is marked in $userId_state; null is accepted.
     */
    public void setUserId(String userId) {
        this.$proxy.set(USER_ID, userId);
    }

    @Override
    public String getUserPassword() {
        return this.$proxy.get(USER_PASSWORD);
    }

    /**
     * Same path as setUserId, marking $userPassword_state; the string is handed on unchanged.
     */
    public void setUserPassword(String userPassword) {
        this.$proxy.set(USER_PASSWORD, userPassword);
    }

    /**
     * Per-instance proxy built from this and the static $TYPE; transient keeps it out of Java
     * serialization, and final keeps it fixed for the instance's life.
     */
    private final transient EntityProxy<LoginIdsEntity> $proxy = new EntityProxy<LoginIdsEntity>(this, $TYPE);
    /**
     * Raw values, touched only through the attribute Property objects; id stays 0 until the
     * library assigns it.
     */
    private int id;
    private String userId;
    private String userPassword;
    /**
     * One state slot per value field, null until the proxy sets it.
     */
    private PropertyState $id_state;
    private PropertyState $userId_state;
    private PropertyState $userPassword_state;
    /**
     * Equality follows the proxies; any object that is not a LoginIdsEntity is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof LoginIdsEntity && ((LoginIdsEntity) obj).$proxy.equals(this.$proxy);
    }

    /**
     * Delegates to the proxy like equals, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Text form is produced by the proxy.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }

}
