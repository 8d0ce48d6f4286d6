/*
 * Maps the ErrorReport entity onto requery. It describes four columns: a generated integer key,
 * two nullable strings and a non-nullable boolean sync flag. Each column has a static descriptor
 * whose accessors read and write a private value field and its PropertyState field. $TYPE collects
 * the descriptors along with a factory and a proxy provider. Every instance routes its getters and
 * setters through its own EntityProxy, which tracks per-column state for the store.
 */
package com.lorbenia.itcvector.database;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class ErrorReportEntity implements ErrorReport, Persistable {

  /**
   * Generated, non-nullable key column "id" with no public setter; IntProperty gives the proxy an
   * unboxed getInt/setInt path next to the boxed get/set.
   */
  public static final QueryAttribute<ErrorReportEntity, Integer> ID = new AttributeBuilder<ErrorReportEntity, Integer>("id", int.class)
        .setProperty(new IntProperty<ErrorReportEntity>() {
            @Override
            public Integer get(ErrorReportEntity instance) {
                return instance.id;
            }

            @Override
            public void set(ErrorReportEntity instance, Integer value) {
                instance.id = value;
            }

            @Override
            public int getInt(ErrorReportEntity instance) {
                return instance.id;
            }

            @Override
            public void setInt(ErrorReportEntity instance, int value) {
                instance.id = value;
            }
        }).setPropertyName("getId")
        .setPropertyState(new Property<ErrorReportEntity, io.requery.proxy.PropertyState>() {
            // Keeps this column's load or change status in $id_state, apart from the value.
            @Override
            public io.requery.proxy.PropertyState get(ErrorReportEntity instance) {
                return instance.$id_state;
            }

            @Override
            public void set(ErrorReportEntity instance, io.requery.proxy.PropertyState value) {
                instance.$id_state = value;
            }
        }).setKey(true).setGenerated(true).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Nullable string column for the error text, wired through a value accessor and a state
     * accessor like the other columns.
     */
    public static final QueryAttribute<ErrorReportEntity, String> ERROR = new AttributeBuilder<ErrorReportEntity, String>("error", String.class)
            .setProperty(new Property<ErrorReportEntity, String>() {
                @Override
                public String get(ErrorReportEntity instance) {
                    return instance.error;
                }

                @Override
                public void set(ErrorReportEntity instance, String value) {
                    instance.error = value;
                }
            }).setPropertyName("getError")
            .setPropertyState(new Property<ErrorReportEntity, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(ErrorReportEntity instance) {
                    return instance.$error_state;
                }

                @Override
                public void set(ErrorReportEntity instance, io.requery.proxy.PropertyState value) {
                    instance.$error_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Nullable string column for the thread name, bound to threadName and $threadName_state.
     */
    public static final QueryAttribute<ErrorReportEntity, String> THREAD_NAME = new AttributeBuilder<ErrorReportEntity, String>("threadName", String.class)
            .setProperty(new Property<ErrorReportEntity, String>() {
                @Override
                public String get(ErrorReportEntity instance) {
                    return instance.threadName;
                }

                @Override
                public void set(ErrorReportEntity instance, String value) {
                    instance.threadName = value;
                }
            }).setPropertyName("getThreadName")
            .setPropertyState(new Property<ErrorReportEntity, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(ErrorReportEntity instance) {
                    return instance.$threadName_state;
                }

                @Override
                public void set(ErrorReportEntity instance, io.requery.proxy.PropertyState value) {
                    instance.$threadName_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Non-nullable boolean column declared with boolean.class. BooleanProperty supplies
     * getBoolean/setBoolean so the primitive field is read and written without boxing. The field
     * defaults to false on a new instance until it is set.
     */
    public static final QueryAttribute<ErrorReportEntity, Boolean> SYNC_STATUS = new AttributeBuilder<ErrorReportEntity, Boolean>("syncStatus", boolean.class)
        .setProperty(new BooleanProperty<ErrorReportEntity>() {
            @Override
            public Boolean get(ErrorReportEntity instance) {
                return instance.syncStatus;
            }

            @Override
            public void set(ErrorReportEntity instance, Boolean value) {
                // Unboxes the incoming Boolean into the primitive field, so a null value here
                // would throw a NullPointerException.
                instance.syncStatus = value;
            }

            @Override
            public boolean getBoolean(ErrorReportEntity instance) {
                return instance.syncStatus;
            }

            @Override
            public void setBoolean(ErrorReportEntity instance, boolean value) {
                instance.syncStatus = value;
            }
        }).setPropertyName("getSyncStatus")
        .setPropertyState(new Property<ErrorReportEntity, io.requery.proxy.PropertyState>() {
            @Override
            public io.requery.proxy.PropertyState get(ErrorReportEntity instance) {
                return instance.$syncStatus_state;
            }

            @Override
            public void set(ErrorReportEntity instance, io.requery.proxy.PropertyState value) {
                instance.$syncStatus_state = value;
            }
        }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Declared after all four descriptors because static initialisers run top to bottom; placed
     * earlier, addAttribute would receive null. The factory supplies empty instances for rows the
     * library reads, and the proxy provider exposes each instance's proxy without reflection.
     */
    public static final Type<ErrorReportEntity> $TYPE =
            new TypeBuilder<>(ErrorReportEntity.class, "ErrorReport")
                    .setBaseType(ErrorReport.class).setCacheable(true).setImmutable(false)
                    .setReadOnly(false).setStateless(false).setView(false)
                    .setFactory(new Supplier<ErrorReportEntity>() {
                        @Override
                        public ErrorReportEntity get() {
                            return new ErrorReportEntity();
                        }
                    })
                    .setProxyProvider(new Function<ErrorReportEntity, EntityProxy<ErrorReportEntity>>() {
                        @Override
                        public EntityProxy<ErrorReportEntity> apply(ErrorReportEntity instance) {
                            return instance.$proxy;
                        }
                    }).addAttribute(SYNC_STATUS).addAttribute(ERROR).addAttribute(ID).addAttribute(THREAD_NAME).build();
    /**
     * Created per instance from $TYPE and excluded from Java serialization by transient.
     */
    private transient final EntityProxy<ErrorReportEntity> $proxy =
            new EntityProxy<>(this, $TYPE);

    /**
     * Read and written only through the descriptor accessors; id stays 0 until a key is placed
     * into it through ID.
     */
    private PropertyState $id_state;
    private int id;

    private PropertyState $error_state;
    private String error;

    private PropertyState $threadName_state;
    private String threadName;

    private PropertyState $syncStatus_state;
    private boolean syncStatus;

    /**
     * Returns the proxy's Integer unboxed; the backing field is a primitive int, so the value is
     * never null.
     */
    @Override
    public int getId() {
        return $proxy.get(ID);
    }

    @Override
    public String getError() {
        return $proxy.get(ERROR);
    }
    /**
     * Goes through the proxy so ERROR is marked modified and picked up on the next update.
     */
    public void setError(String error) {
        $proxy.set(ERROR, error);
    }

    @Override
    public String getThreadName() {
        return $proxy.get(THREAD_NAME);
    }
    public void setThreadName(String threadName) {
        $proxy.set(THREAD_NAME, threadName);
    }

    /**
     * The proxy returns a Boolean that is unboxed here; the backing field is primitive, so it
     * always has a value.
     */
    @Override
    public boolean getSyncStatus() {
        return $proxy.get(SYNC_STATUS);
    }
    /**
     * The boolean is boxed for the proxy call, which records the new value and flags SYNC_STATUS
     * as modified.
     */
    public void setSyncStatus(boolean syncStatus) {
        $proxy.set(SYNC_STATUS, syncStatus);
    }

    /**
     * Delegates to the proxy so equals and hashCode stay consistent; null or any object of another
     * class is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ErrorReportEntity && ((ErrorReportEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
