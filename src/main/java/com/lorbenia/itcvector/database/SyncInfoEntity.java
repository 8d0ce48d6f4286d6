/*
 * Maps the SyncInfo interface onto a requery entity with one generated integer key and four
 * non-null integer counters. Each column is described by a static QueryAttribute. Its Property
 * reads or writes the private field directly, and its state Property reaches a matching
 * PropertyState field. The static $TYPE gathers those attributes together with a factory and a
 * proxy provider, and each instance builds its own EntityProxy from $TYPE. Every public getter and
 * setter goes through that proxy instead of the fields. equals, hashCode and toString also defer
 * to the proxy.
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

public class SyncInfoEntity implements SyncInfo, Persistable {
    /**
     * Key attribute marked generated, so its value is not meant to come from a setter. The class
     * has no public setId, and within this class the id field is written only by this attribute's
     * Property.
     */
    public static final QueryAttribute<SyncInfoEntity, Integer> ID =
        new AttributeBuilder<SyncInfoEntity, Integer>("id", int.class)
            .setProperty(new IntProperty<SyncInfoEntity>() {
                // Boxed accessor pair for generic Integer access. set unboxes its argument, so a
                // null value would throw NullPointerException before the field changes; the
                // attribute is declared non-nullable to match.
                @Override
                public Integer get(SyncInfoEntity instance) {
                    return instance.id;
                }
                @Override
                public void set(SyncInfoEntity instance, Integer value) {
                    instance.id = value;
                }
                // Primitive accessors reach the same field as get and set above, letting the
                // library move the value without boxing.
                @Override
                public int getInt(SyncInfoEntity instance) {
                    return instance.id;
                }
                @Override
                public void setInt(SyncInfoEntity instance, int value) {
                    instance.id = value;
                }
            })
            .setPropertyName("getId")
            .setPropertyState(new Property<SyncInfoEntity, PropertyState>() {
                // Gives the proxy one slot per attribute for its PropertyState, which is where it
                // keeps whether the column is loaded or modified.
                @Override
                public PropertyState get(SyncInfoEntity instance) {
                    return instance.$id_state;
                }
                @Override
                public void set(SyncInfoEntity instance, PropertyState value) {
                    instance.$id_state = value;
                }
            })
            .setKey(true)
            .setGenerated(true)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * Same shape as ID, except it is neither key nor generated. Its value comes from setTodayOut
     * or from a loaded row, and setNullable(false) matches the primitive field, which cannot hold
     * null.
     */
    public static final QueryAttribute<SyncInfoEntity, Integer> TODAY_OUT =
        new AttributeBuilder<SyncInfoEntity, Integer>("todayOut", int.class)
            .setProperty(new IntProperty<SyncInfoEntity>() {
                @Override
                public Integer get(SyncInfoEntity instance) {
                    return instance.todayOut;
                }
                @Override
                public void set(SyncInfoEntity instance, Integer value) {
                    instance.todayOut = value;
                }
                @Override
                public int getInt(SyncInfoEntity instance) {
                    return instance.todayOut;
                }
                @Override
                public void setInt(SyncInfoEntity instance, int value) {
                    instance.todayOut = value;
                }
            })
            .setPropertyName("getTodayOut")
            .setPropertyState(new Property<SyncInfoEntity, PropertyState>() {
                @Override
                public PropertyState get(SyncInfoEntity instance) {
                    return instance.$todayOut_state;
                }
                @Override
                public void set(SyncInfoEntity instance, PropertyState value) {
                    instance.$todayOut_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * Mirrors TODAY_OUT for the todayIn field; only the column name, field and state slot differ.
     */
    public static final QueryAttribute<SyncInfoEntity, Integer> TODAY_IN =
        new AttributeBuilder<SyncInfoEntity, Integer>("todayIn", int.class)
            .setProperty(new IntProperty<SyncInfoEntity>() {
                @Override
                public Integer get(SyncInfoEntity instance) {
                    return instance.todayIn;
                }
                @Override
                public void set(SyncInfoEntity instance, Integer value) {
                    instance.todayIn = value;
                }
                @Override
                public int getInt(SyncInfoEntity instance) {
                    return instance.todayIn;
                }
                @Override
                public void setInt(SyncInfoEntity instance, int value) {
                    instance.todayIn = value;
                }
            })
            .setPropertyName("getTodayIn")
            .setPropertyState(new Property<SyncInfoEntity, PropertyState>() {
                @Override
                public PropertyState get(SyncInfoEntity instance) {
                    return instance.$todayIn_state;
                }
                @Override
                public void set(SyncInfoEntity instance, PropertyState value) {
                    instance.$todayIn_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * Mirrors TODAY_OUT for the monthOut field and its own state slot.
     */
    public static final QueryAttribute<SyncInfoEntity, Integer> MONTH_OUT =
        new AttributeBuilder<SyncInfoEntity, Integer>("monthOut", int.class)
            .setProperty(new IntProperty<SyncInfoEntity>() {
                @Override
                public Integer get(SyncInfoEntity instance) {
                    return instance.monthOut;
                }
                @Override
                public void set(SyncInfoEntity instance, Integer value) {
                    instance.monthOut = value;
                }
                @Override
                public int getInt(SyncInfoEntity instance) {
                    return instance.monthOut;
                }
                @Override
                public void setInt(SyncInfoEntity instance, int value) {
                    instance.monthOut = value;
                }
            })
            .setPropertyName("getMonthOut")
            .setPropertyState(new Property<SyncInfoEntity, PropertyState>() {
                @Override
                public PropertyState get(SyncInfoEntity instance) {
                    return instance.$monthOut_state;
                }
                @Override
                public void set(SyncInfoEntity instance, PropertyState value) {
                    instance.$monthOut_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * Mirrors TODAY_OUT for the monthIn field and its own state slot.
     */
    public static final QueryAttribute<SyncInfoEntity, Integer> MONTH_IN =
        new AttributeBuilder<SyncInfoEntity, Integer>("monthIn", int.class)
            .setProperty(new IntProperty<SyncInfoEntity>() {
                @Override
                public Integer get(SyncInfoEntity instance) {
                    return instance.monthIn;
                }
                @Override
                public void set(SyncInfoEntity instance, Integer value) {
                    instance.monthIn = value;
                }
                @Override
                public int getInt(SyncInfoEntity instance) {
                    return instance.monthIn;
                }
                @Override
                public void setInt(SyncInfoEntity instance, int value) {
                    instance.monthIn = value;
                }
            })
            .setPropertyName("getMonthIn")
            .setPropertyState(new Property<SyncInfoEntity, PropertyState>() {
                @Override
                public PropertyState get(SyncInfoEntity instance) {
                    return instance.$monthIn_state;
                }
                @Override
                public void set(SyncInfoEntity instance, PropertyState value) {
                    instance.$monthIn_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * Declared after all five attributes because static fields initialise in textual order. Moving
     * this above them would pass null to addAttribute. The base type ties the metadata to the
     * SyncInfo interface.
     */
    public static final Type<SyncInfoEntity> $TYPE =
        new TypeBuilder<>(SyncInfoEntity.class, "SyncInfo")
            .setBaseType(SyncInfo.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<SyncInfoEntity>() {
                // Factory the library calls when it needs a fresh instance. Each call returns a
                // new object, and that object's field initialiser creates its proxy.
                @Override
                public SyncInfoEntity get() {
                    return new SyncInfoEntity();
                }
            })
            .setProxyProvider(new Function<SyncInfoEntity, EntityProxy<SyncInfoEntity>>() {
                // Hands back the instance's own proxy, so the library works on the same state that
                // the getters and setters use.
                @Override
                public EntityProxy<SyncInfoEntity> apply(SyncInfoEntity instance) {
                    return instance.$proxy;
                }
            })
            .addAttribute(TODAY_IN)
            .addAttribute(TODAY_OUT)
            .addAttribute(MONTH_IN)
            .addAttribute(ID)
            .addAttribute(MONTH_OUT)
            .build();

    /**
     * PropertyState slots, one per attribute, reached only through the setPropertyState accessors;
     * like any Java object fields they start as null.
     */
    private PropertyState $id_state;
    private PropertyState $todayOut_state;
    private PropertyState $todayIn_state;
    private PropertyState $monthOut_state;
    private PropertyState $monthIn_state;
    /**
     * Backing fields for the five columns. Inside this class only the attribute Property accessors
     * read or write them; the public methods go through the proxy.
     */
    private int id;
    private int todayOut;
    private int todayIn;
    private int monthOut;
    private int monthIn;
    /**
     * Built per instance after the static $TYPE is ready, so it sees the full attribute set. Being
     * transient, it is left out of Java serialization.
     */
    private final transient EntityProxy<SyncInfoEntity> $proxy = new EntityProxy<>(this, $TYPE);

    @Override
    public int getId() {
        // Reads through the proxy rather than the field and unboxes the Integer it returns.
        return $proxy.get(ID);
    }

    @Override
    public int getTodayOut() {
        return $proxy.get(TODAY_OUT);
    }

    public void setTodayOut(int todayOut) {
        // Setting via the proxy stores the value through TODAY_OUT's Property and lets the proxy
        // record the change in the attribute's state.
        $proxy.set(TODAY_OUT, todayOut);
    }

    @Override
    public int getTodayIn() {
        return $proxy.get(TODAY_IN);
    }

    public void setTodayIn(int todayIn) {
        // Same route as setTodayOut, using the TODAY_IN attribute.
        $proxy.set(TODAY_IN, todayIn);
    }

    @Override
    public int getMonthOut() {
        return $proxy.get(MONTH_OUT);
    }

    public void setMonthOut(int monthOut) {
        // Same route as setTodayOut, using the MONTH_OUT attribute.
        $proxy.set(MONTH_OUT, monthOut);
    }

    @Override
    public int getMonthIn() {
        return $proxy.get(MONTH_IN);
    }

    public void setMonthIn(int monthIn) {
        // Same route as setTodayOut, using the MONTH_IN attribute.
        $proxy.set(MONTH_IN, monthIn);
    }

    @Override
    public boolean equals(Object obj) {
        // True only when the other object is also a SyncInfoEntity and the two proxies compare
        // equal. No field-by-field check is made here.
        return obj instanceof SyncInfoEntity && ((SyncInfoEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Uses the same proxy as equals, so entities that compare equal also share a hash code.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text is whatever the proxy produces for this entity.
        return $proxy.toString();
    }
}
