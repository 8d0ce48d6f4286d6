/*
 * Backs the MatchingScore interface with a persistable record of five strings and one boolean,
 * keyed by the store id. Each static QueryAttribute pairs a column name with a Property that reads
 * or writes one private field directly and a second Property that holds that field's
 * PropertyState; $TYPE gathers all six with a factory and a proxy lookup. Public getters and
 * setters never touch the fields themselves but call the instance's EntityProxy, which goes
 * through those Property objects and keeps the state slots current, so the store can tell which
 * values were loaded or changed.
 */
package com.lorbenia.itcvector.database;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class MatchingScoreEntity implements MatchingScore, Persistable {

    /**
     * The only key, and not generated, so nothing assigns it on insert: the value passed to
     * setStoreId is the one stored.
     */
    public static final QueryAttribute<MatchingScoreEntity, String> STORE_ID =
        new AttributeBuilder<MatchingScoreEntity, String>("storeId", String.class)
            .setProperty(new Property<MatchingScoreEntity, String>() {
                // Reads and writes the raw field with no state change; only calls that go through
                // the proxy update the state slot.
                @Override
                public String get(MatchingScoreEntity object) {
                    return object.storeId;
                }

                @Override
                public void set(MatchingScoreEntity object, String value) {
                    object.storeId = value;
                }
            })
            .setPropertyName("getStoreId")
            .setPropertyState(new Property<MatchingScoreEntity, PropertyState>() {
                // Holds whether storeId has been loaded or modified; the proxy reads and sets it
                // around its own accesses.
                @Override
                public PropertyState get(MatchingScoreEntity object) {
                    return object.$storeId_state;
                }

                @Override
                public void set(MatchingScoreEntity object, PropertyState value) {
                    object.$storeId_state = value;
                }
            }).setKey(true)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build();

    /**
     * Plain nullable string column; like the other string attributes below it, it is neither key
     * nor generated, so it holds exactly what setTlId last stored, or null if nothing was.
     */
    public static final QueryAttribute<MatchingScoreEntity, String> TL_ID =
        new AttributeBuilder<MatchingScoreEntity, String>("tlId", String.class)
            .setProperty(new Property<MatchingScoreEntity, String>() {
                @Override
                public String get(MatchingScoreEntity object) {
                    return object.tlId;
                }

                @Override
                public void set(MatchingScoreEntity object, String value) {
                    object.tlId = value;
                }
            })
            .setPropertyName("getTlId")
            .setPropertyState(new Property<MatchingScoreEntity, PropertyState>() {
                @Override
                public PropertyState get(MatchingScoreEntity object) {
                    return object.$tlId_state;
                }

                @Override
                public void set(MatchingScoreEntity object, PropertyState value) {
                    object.$tlId_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build();

    /**
     * The score is kept as a String, not a number, so any ordering or arithmetic on it has to
     * parse it first.
     */
    public static final QueryAttribute<MatchingScoreEntity, String> TL_MATCH_SCORE =
        new AttributeBuilder<MatchingScoreEntity, String>("tlMatchScore", String.class)
            .setProperty(new Property<MatchingScoreEntity, String>() {
                @Override
                public String get(MatchingScoreEntity object) {
                    return object.tlMatchScore;
                }

                @Override
                public void set(MatchingScoreEntity object, String value) {
                    object.tlMatchScore = value;
                }
            })
            .setPropertyName("getTlMatchScore")
            .setPropertyState(new Property<MatchingScoreEntity, PropertyState>() {
                @Override
                public PropertyState get(MatchingScoreEntity object) {
                    return object.$tlMatchScore_state;
                }

                @Override
                public void set(MatchingScoreEntity object, PropertyState value) {
                    object.$tlMatchScore_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build();

    /**
     * Survey time is also a nullable String, so no date format is enforced here.
     */
    public static final QueryAttribute<MatchingScoreEntity, String> SURVEY_TIME =
        new AttributeBuilder<MatchingScoreEntity, String>("surveyTime", String.class)
            .setProperty(new Property<MatchingScoreEntity, String>() {
                @Override
                public String get(MatchingScoreEntity object) {
                    return object.surveyTime;
                }

                @Override
                public void set(MatchingScoreEntity object, String value) {
                    object.surveyTime = value;
                }
            })
            .setPropertyName("getSurveyTime")
            .setPropertyState(new Property<MatchingScoreEntity, PropertyState>() {
                @Override
                public PropertyState get(MatchingScoreEntity object) {
                    return object.$surveyTime_state;
                }

                @Override
                public void set(MatchingScoreEntity object, PropertyState value) {
                    object.$surveyTime_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build();

    /**
     * Same shape as TL_ID: nullable, not generated, stored as given.
     */
    public static final QueryAttribute<MatchingScoreEntity, String> AE_ID =
        new AttributeBuilder<MatchingScoreEntity, String>("aeId", String.class)
            .setProperty(new Property<MatchingScoreEntity, String>() {
                @Override
                public String get(MatchingScoreEntity object) {
                    return object.aeId;
                }

                @Override
                public void set(MatchingScoreEntity object, String value) {
                    object.aeId = value;
                }
            })
            .setPropertyName("getAeId")
            .setPropertyState(new Property<MatchingScoreEntity, PropertyState>() {
                @Override
                public PropertyState get(MatchingScoreEntity object) {
                    return object.$aeId_state;
                }

                @Override
                public void set(MatchingScoreEntity object, PropertyState value) {
                    object.$aeId_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build();

    /**
     * The one primitive column: built for boolean.class and marked non-null, so a record always
     * carries true or false, and false when setSyncStatus was never called.
     */
    public static final QueryAttribute<MatchingScoreEntity, Boolean> SYNC_STATUS =
        new AttributeBuilder<MatchingScoreEntity, Boolean>("syncStatus", boolean.class)
            .setProperty(new BooleanProperty<MatchingScoreEntity>() {
                @Override
                public Boolean get(MatchingScoreEntity object) {
                    return object.syncStatus;
                }

                @Override
                public void set(MatchingScoreEntity object, Boolean value) {
                    object.syncStatus = value;
                }

                // The boolean-typed pair lets the proxy handle the flag without boxing; the
                // Boolean set above unboxes its argument, so passing null there throws a
                // NullPointerException.
                @Override
                public boolean getBoolean(MatchingScoreEntity object) {
                    return object.syncStatus;
                }

                @Override
                public void setBoolean(MatchingScoreEntity object, boolean value) {
                    object.syncStatus = value;
                }
            })
            .setPropertyName("getSyncStatus")
            .setPropertyState(new Property<MatchingScoreEntity, PropertyState>() {
                @Override
                public PropertyState get(MatchingScoreEntity object) {
                    return object.$syncStatus_state;
                }

                @Override
                public void set(MatchingScoreEntity object, PropertyState value) {
                    object.$syncStatus_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false).build();

    /**
     * Declared after all six attributes because static fields initialise in text order; placed
     * earlier, addAttribute would receive nulls.
     */
    public static final Type<MatchingScoreEntity> $TYPE =
        new TypeBuilder<>(MatchingScoreEntity.class, "MatchingScore")
            .setBaseType(MatchingScore.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<MatchingScoreEntity>() {
                // Factory requery calls when it needs an empty record to fill.
                @Override
                public MatchingScoreEntity get() {
                    return new MatchingScoreEntity();
                }
            })
            .setProxyProvider(new Function<MatchingScoreEntity, EntityProxy<MatchingScoreEntity>>() {
                // Lets requery reach the proxy of any instance without a public accessor.
                @Override
                public EntityProxy<MatchingScoreEntity> apply(MatchingScoreEntity entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(TL_ID)
            .addAttribute(SYNC_STATUS)
            .addAttribute(AE_ID)
            .addAttribute(TL_MATCH_SCORE)
            .addAttribute(STORE_ID)
            .addAttribute(SURVEY_TIME).build();

    /**
     * One state slot per attribute, read and written only through the static PropertyState
     * properties above.
     */
    private PropertyState $aeId_state;

    private PropertyState $storeId_state;

    private PropertyState $surveyTime_state;

    private PropertyState $syncStatus_state;

    private PropertyState $tlId_state;

    private PropertyState $tlMatchScore_state;

    /**
     * Raw column values; the attribute Property objects access these directly, while the methods
     * below never do.
     */
    private String aeId;

    private String storeId;

    private String surveyTime;

    private boolean syncStatus;

    private String tlId;

    private String tlMatchScore;

    /**
     * Created per instance with this entity and $TYPE; static initialisation has already built
     * $TYPE before any constructor runs. transient keeps it out of Java serialisation.
     */
    private final transient EntityProxy<MatchingScoreEntity> $proxy =
        new EntityProxy<>(this, $TYPE);

    @Override
    public String getStoreId() {
        // Reads go through the proxy rather than the field, so they pass through the same state
        // tracking as writes.
        return $proxy.get(STORE_ID);
    }

    public void setStoreId(String value) {
        // For example setStoreId("S1") stores "S1" through STORE_ID's Property and marks storeId
        // modified, which lets a later update know which values changed.
        $proxy.set(STORE_ID, value);
    }

    @Override
    public String getTlId() {
        return $proxy.get(TL_ID);
    }

    public void setTlId(String value) {
        $proxy.set(TL_ID, value);
    }

    @Override
    public String getTlMatchScore() {
        return $proxy.get(TL_MATCH_SCORE);
    }

    public void setTlMatchScore(String value) {
        $proxy.set(TL_MATCH_SCORE, value);
    }

    @Override
    public String getSurveyTime() {
        return $proxy.get(SURVEY_TIME);
    }

    public void setSurveyTime(String value) {
        $proxy.set(SURVEY_TIME, value);
    }

    @Override
    public String getAeId() {
        return $proxy.get(AE_ID);
    }

    public void setAeId(String value) {
        $proxy.set(AE_ID, value);
    }

    @Override
    public boolean getSyncStatus() {
        // The proxy hands back a boxed Boolean that is unboxed here; the field is primitive, so it
        // is never null.
        return $proxy.get(SYNC_STATUS);
    }

    public void setSyncStatus(boolean value) {
        // For example setSyncStatus(true) boxes true, the proxy passes it to SYNC_STATUS's
        // Property, the field becomes true, and getSyncStatus then returns true.
        $proxy.set(SYNC_STATUS, value);
    }

    /**
     * Two records are equal when their proxies are equal, so equality and hash follow the proxy's
     * rules and not object identity; the instanceof check makes null and other types unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof MatchingScoreEntity &&
            ((MatchingScoreEntity) obj).$proxy.equals($proxy);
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
