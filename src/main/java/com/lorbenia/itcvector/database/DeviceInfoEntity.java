/*
 * Maps the DeviceInfo entity onto requery. Four static attribute descriptors, the generated
 * integer key plus three nullable strings, each pair a private value field with a PropertyState
 * field. $TYPE gathers these descriptors together with a factory and a proxy provider. Each
 * instance owns an EntityProxy built from $TYPE, and every getter and setter goes through that
 * proxy instead of the fields, so the proxy can track what was loaded or changed. The library
 * reaches the private fields only through the accessor objects inside each descriptor.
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

public class DeviceInfoEntity implements DeviceInfo, Persistable {

  /**
   * Key column named "ID", marked generated and not nullable, so its value comes from the store
   * rather than from a public setter. IntProperty adds getInt/setInt so the int field can be read
   * and written without boxing.
   */
  public static final QueryAttribute<DeviceInfoEntity, Integer> ID = new AttributeBuilder<DeviceInfoEntity, Integer>("ID", int.class)
        .setProperty(new IntProperty<DeviceInfoEntity>() {
            @Override
            public Integer get(DeviceInfoEntity instance) {
                return instance.id;
            }

            @Override
            public void set(DeviceInfoEntity instance, Integer value) {
                instance.id = value;
            }

            @Override
            public int getInt(DeviceInfoEntity instance) {
                return instance.id;
            }

            @Override
            public void setInt(DeviceInfoEntity instance, int value) {
                instance.id = value;
            }
        }).setPropertyName("getID")
        .setPropertyState(new Property<DeviceInfoEntity, io.requery.proxy.PropertyState>() {
            // The state accessor lets the proxy keep this attribute's status in $id_state,
            // separate from the value itself.
            @Override
            public io.requery.proxy.PropertyState get(DeviceInfoEntity instance) {
                return instance.$id_state;
            }

            @Override
            public void set(DeviceInfoEntity instance, io.requery.proxy.PropertyState value) {
                instance.$id_state = value;
            }
        }).setKey(true).setGenerated(true).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Nullable, non-key string column. Like every descriptor here it needs both a value accessor
     * and a state accessor, so a new column means a new field pair, a descriptor of this shape and
     * an addAttribute call in $TYPE.
     */
    public static final QueryAttribute<DeviceInfoEntity, String> OS_VERSION = new AttributeBuilder<DeviceInfoEntity, String>("osVersion", String.class)
            .setProperty(new Property<DeviceInfoEntity, String>() {
                @Override
                public String get(DeviceInfoEntity instance) {
                    return instance.osVersion;
                }

                @Override
                public void set(DeviceInfoEntity instance, String value) {
                    instance.osVersion = value;
                }
            }).setPropertyName("getOsVersion")
            .setPropertyState(new Property<DeviceInfoEntity, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DeviceInfoEntity instance) {
                    return instance.$osVersion_state;
                }

                @Override
                public void set(DeviceInfoEntity instance, io.requery.proxy.PropertyState value) {
                    instance.$osVersion_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Same shape as OS_VERSION, bound to the deviceId and $deviceId_state fields.
     */
    public static final QueryAttribute<DeviceInfoEntity, String> DEVICE_ID = new AttributeBuilder<DeviceInfoEntity, String>("deviceId", String.class)
            .setProperty(new Property<DeviceInfoEntity, String>() {
                @Override
                public String get(DeviceInfoEntity instance) {
                    return instance.deviceId;
                }

                @Override
                public void set(DeviceInfoEntity instance, String value) {
                    instance.deviceId = value;
                }
            }).setPropertyName("getDeviceId")
            .setPropertyState(new Property<DeviceInfoEntity, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DeviceInfoEntity instance) {
                    return instance.$deviceId_state;
                }

                @Override
                public void set(DeviceInfoEntity instance, io.requery.proxy.PropertyState value) {
                    instance.$deviceId_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Same shape again, bound to auditId and $auditId_state; nullable, so a row may leave it
     * empty.
     */
    public static final QueryAttribute<DeviceInfoEntity, String> AUDIT_ID = new AttributeBuilder<DeviceInfoEntity, String>("auditId", String.class)
            .setProperty(new Property<DeviceInfoEntity, String>() {
                @Override
                public String get(DeviceInfoEntity instance) {
                    return instance.auditId;
                }

                @Override
                public void set(DeviceInfoEntity instance, String value) {
                    instance.auditId = value;
                }
            }).setPropertyName("getAuditId")
            .setPropertyState(new Property<DeviceInfoEntity, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DeviceInfoEntity instance) {
                    return instance.$auditId_state;
                }

                @Override
                public void set(DeviceInfoEntity instance, io.requery.proxy.PropertyState value) {
                    instance.$auditId_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Must stay below the four attribute constants: static fields initialise in textual order, so
     * moving it above them would pass null to addAttribute. The factory gives the library blank
     * instances to fill when it reads rows, and the proxy provider returns an instance's own
     * proxy.
     */
    public static final Type<DeviceInfoEntity> $TYPE =
            new TypeBuilder<>(DeviceInfoEntity.class, "DeviceInfo")
                    .setBaseType(DeviceInfo.class).setCacheable(true).setImmutable(false)
                    .setReadOnly(false).setStateless(false).setView(false)
                    .setFactory(new Supplier<DeviceInfoEntity>() {
                        @Override
                        public DeviceInfoEntity get() {
                            return new DeviceInfoEntity();
                        }
                    })
                    .setProxyProvider(new Function<DeviceInfoEntity, EntityProxy<DeviceInfoEntity>>() {
                        @Override
                        public EntityProxy<DeviceInfoEntity> apply(DeviceInfoEntity instance) {
                            return instance.$proxy;
                        }
                    }).addAttribute(OS_VERSION).addAttribute(ID).addAttribute(AUDIT_ID).addAttribute(DEVICE_ID).build();
    /**
     * Built per instance from the already-initialised $TYPE; transient keeps it out of Java
     * serialization.
     */
    private transient final EntityProxy<DeviceInfoEntity> $proxy =
            new EntityProxy<>(this, $TYPE);

    /**
     * Value fields are touched only by the descriptor accessors; id is 0 until a key is stored
     * into it through ID's property.
     */
    private PropertyState $id_state;
    private int id;

    private PropertyState $osVersion_state;
    private String osVersion;

    private PropertyState $deviceId_state;
    private String deviceId;

    private PropertyState $auditId_state;
    private String auditId;

    /**
     * Reads through the proxy, which returns an Integer that is unboxed here; the backing field is
     * a primitive int, so the proxy has a non-null value to hand back.
     */
    @Override
    public int getID() {
        return $proxy.get(ID);
    }

    @Override
    public String getOsVersion() {
        return $proxy.get(OS_VERSION);
    }
    /**
     * Writing through the proxy rather than the field lets it mark OS_VERSION as modified, so a
     * later update knows this column changed.
     */
    public void setOsVersion(String osVersion) {
        $proxy.set(OS_VERSION, osVersion);
    }

    @Override
    public String getDeviceId() {
        return $proxy.get(DEVICE_ID);
    }

    public void setDeviceId(String deviceId) {
        $proxy.set(DEVICE_ID, deviceId);
    }

    @Override
    public String getAuditId() {
        return $proxy.get(AUDIT_ID);
    }

    public void setAuditId(String auditId) {
        $proxy.set(AUDIT_ID, auditId);
    }

    /**
     * Equality and hashing both defer to the proxy, so they agree with each other; null or any
     * object of another class is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof DeviceInfoEntity && ((DeviceInfoEntity) obj).$proxy.equals($proxy);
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
