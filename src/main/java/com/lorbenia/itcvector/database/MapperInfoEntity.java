/*
 * Backs the MapperInfo interface with a persistable object that holds an int key and a nullable
 * audit id string. Static attribute descriptors give requery direct access to each field and to a
 * per-field state slot, and $TYPE bundles them with a factory and a proxy lookup. Every public
 * getter and setter goes through the instance's EntityProxy rather than the fields, so the proxy
 * can keep each field's PropertyState in step with reads and writes.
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

public class MapperInfoEntity implements MapperInfo, Persistable {

    /**
     * Key column, marked generated and non-null: no setter exists, so a value reaches the id field
     * only through this property's set or setInt, which write the field directly without touching
     * its state slot.
     */
    public static final QueryAttribute<MapperInfoEntity, Integer> ID =
        new AttributeBuilder<MapperInfoEntity, Integer>("id", int.class)
            .setProperty(new IntProperty<MapperInfoEntity>() {
                @Override
                public Integer get(MapperInfoEntity object) {
                    return object.id;
                }

                @Override
                public void set(MapperInfoEntity object, Integer value) {
                    object.id = value;
                }

                // The int-typed pair lets the proxy read and write the primitive without boxing
                // through get and set.
                @Override
                public int getInt(MapperInfoEntity object) {
                    return object.id;
                }

                @Override
                public void setInt(MapperInfoEntity object, int value) {
                    object.id = value;
                }
            })
            .setPropertyName("getId")
            .setPropertyState(new Property<MapperInfoEntity, PropertyState>() {
                @Override
                public PropertyState get(MapperInfoEntity object) {
                    return object.$id_state;
                }

                @Override
                public void set(MapperInfoEntity object, PropertyState value) {
                    object.$id_state = value;
                }
            }).setKey(true)
            .setGenerated(true)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false).build();

    /**
     * Nullable string column that is neither key nor generated, so the entity holds whatever
     * setAuditId last stored, null included.
     */
    public static final QueryAttribute<MapperInfoEntity, String> AUDIT_ID =
        new AttributeBuilder<MapperInfoEntity, String>("auditId", String.class)
            .setProperty(new Property<MapperInfoEntity, String>() {
                @Override
                public String get(MapperInfoEntity object) {
                    return object.auditId;
                }

                @Override
                public void set(MapperInfoEntity object, String value) {
                    object.auditId = value;
                }
            })
            .setPropertyName("getAuditId")
            .setPropertyState(new Property<MapperInfoEntity, PropertyState>() {
                @Override
                public PropertyState get(MapperInfoEntity object) {
                    return object.$auditId_state;
                }

                @Override
                public void set(MapperInfoEntity object, PropertyState value) {
                    object.$auditId_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build();

    /**
     * Must stay below ID and AUDIT_ID, because static fields initialise in text order and an
     * earlier $TYPE would add null attributes. The factory lets requery create blank instances,
     * and the proxy provider hands back each instance's own proxy.
     */
    public static final Type<MapperInfoEntity> $TYPE =
        new TypeBuilder<>(MapperInfoEntity.class, "MapperInfo")
            .setBaseType(MapperInfo.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<MapperInfoEntity>() {
                @Override
                public MapperInfoEntity get() {
                    return new MapperInfoEntity();
                }
            })
            .setProxyProvider(new Function<MapperInfoEntity, EntityProxy<MapperInfoEntity>>() {
                @Override
                public EntityProxy<MapperInfoEntity> apply(MapperInfoEntity entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(ID)
            .addAttribute(AUDIT_ID).build();

    private PropertyState $auditId_state;

    private PropertyState $id_state;

    private String auditId;

    private int id;

    /**
     * Built per instance after $TYPE exists, since static initialisation finishes before any
     * constructor runs; transient keeps it out of Java serialisation.
     */
    private final transient EntityProxy<MapperInfoEntity> $proxy =
        new EntityProxy<>(this, $TYPE);

    @Override
    public int getId() {
        // The proxy returns a boxed Integer that is unboxed here; the field is a primitive, so it
        // reads 0 until a value is set.
        return $proxy.get(ID);
    }

    @Override
    public String getAuditId() {
        return $proxy.get(AUDIT_ID);
    }

    public void setAuditId(String value) {
        $proxy.set(AUDIT_ID, value);
    }

    /**
     * Two instances match when their proxies are equal, not by object identity; hashCode follows
     * the same proxy.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof MapperInfoEntity &&
            ((MapperInfoEntity) obj).$proxy.equals($proxy);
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
