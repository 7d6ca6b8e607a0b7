package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public final class KMa extends
        GeneratedMessageLite<KMa, KMa.Builder> implements
        KMaOrBuilder {
    private KMa() {
    }

    public static final int MA_FIELD_NUMBER = 1;
    private static final KMa DEFAULT_INSTANCE;
    private static volatile Parser<KMa> PARSER;
    private MapFieldLite<String, Wrapper> ma_ = MapFieldLite.emptyMapField();

    private MapFieldLite<String, Wrapper> internalGetMa() {
        return ma_;
    }

    private MapFieldLite<String, Wrapper> internalGetMutableMa() {
        if (!ma_.isMutable()) {
            ma_ = ma_.mutableCopy();
        }
        return ma_;
    }

    public int getMaCount() {
        return internalGetMa().size();
    }

    public boolean containsMa(
            String key) {
        java.util.Objects.requireNonNull(key);
        return internalGetMa().containsKey(key);
    }

    @Deprecated

    public java.util.Map<String, Wrapper> getMa() {
        return getMaMap();
    }

    public java.util.Map<String, Wrapper> getMaMap() {
        return java.util.Collections.unmodifiableMap(
                internalGetMa());
    }

    public Wrapper getMaOrDefault(
            String key,
            Wrapper defaultValue) {
        java.util.Objects.requireNonNull(key);
        java.util.Map<String, Wrapper> map = internalGetMa();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    public Wrapper getMaOrThrow(
            String key) {
        java.util.Objects.requireNonNull(key);
        java.util.Map<String, Wrapper> map = internalGetMa();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    private static final class DefaultEntryHolder {
        static final MapEntryLite<String, Wrapper> defaultEntry =
                MapEntryLite
                        .<String, Wrapper>newDefaultInstance(
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.MESSAGE,
                                Wrapper.getDefaultInstance());
    }

    private java.util.Map<String, Wrapper> getMutableMaMap() {
        return internalGetMutableMa();
    }

    public static KMa parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KMa parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static KMa parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KMa parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static KMa parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KMa parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static KMa parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KMa parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static KMa parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static KMa parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static KMa parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KMa parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(KMa prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    KMa, Builder> implements
            KMaOrBuilder {
        // Construct using unnamed.KMa.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public int getMaCount() {
            return instance.getMaMap().size();
        }

        public boolean containsMa(
                String key) {
            java.util.Objects.requireNonNull(key);
            return instance.getMaMap().containsKey(key);
        }

        public Builder clearMa() {
            copyOnWrite();
            instance.getMutableMaMap().clear();
            return this;
        }

        public Builder removeMa(
                String key) {
            java.util.Objects.requireNonNull(key);
            copyOnWrite();
            instance.getMutableMaMap().remove(key);
            return this;
        }

        @Deprecated

        public java.util.Map<String, Wrapper> getMa() {
            return getMaMap();
        }

        public java.util.Map<String, Wrapper> getMaMap() {
            return java.util.Collections.unmodifiableMap(
                    instance.getMaMap());
        }

        public Wrapper getMaOrDefault(
                String key,
                Wrapper defaultValue) {
            java.util.Objects.requireNonNull(key);
            java.util.Map<String, Wrapper> map = instance.getMaMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        public Wrapper getMaOrThrow(
                String key) {
            java.util.Objects.requireNonNull(key);
            java.util.Map<String, Wrapper> map = instance.getMaMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder putMa(
                String key,
                Wrapper value) {
            java.util.Objects.requireNonNull(key);
            java.util.Objects.requireNonNull(value);
            copyOnWrite();
            instance.getMutableMaMap().put(key, value);
            return this;
        }

        public Builder putAllMa(
                Map<String, Wrapper> values) {
            copyOnWrite();
            instance.getMutableMaMap().putAll(values);
            return this;
        }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new KMa();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "ma_",
                        DefaultEntryHolder.defaultEntry,
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<KMa> parser = PARSER;
                if (parser == null) {
                    synchronized (KMa.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<KMa>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final class WrapperDefaultEntryHolder {
        static final MapEntryLite<String, Detail> defaultEntry =
                MapEntryLite
                        .<String, Detail>newDefaultInstance(
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.MESSAGE,
                                Detail.getDefaultInstance());
    }

    public static final class Wrapper extends
            GeneratedMessageLite<Wrapper, Wrapper.Builder> implements
            WrapperOrBuilder {
        private Wrapper() {
        }

        public static final int DETAIL_FIELD_NUMBER = 1;
        private static final Wrapper DEFAULT_INSTANCE;
        private static volatile Parser<Wrapper> PARSER;
        private MapFieldLite<String, Detail> detail_ = MapFieldLite.emptyMapField();

        private MapFieldLite<String, Detail> internalGetDetail() {
            return detail_;
        }

        private MapFieldLite<String, Detail> internalGetMutableDetail() {
            if (!detail_.isMutable()) {
                detail_ = detail_.mutableCopy();
            }
            return detail_;
        }

        public int getDetailCount() {
            return internalGetDetail().size();
        }

        public boolean containsDetail(
                String key) {
            java.util.Objects.requireNonNull(key);
            return internalGetDetail().containsKey(key);
        }

        @Deprecated

        public java.util.Map<String, Detail> getDetail() {
            return getDetailMap();
        }

        public java.util.Map<String, Detail> getDetailMap() {
            return java.util.Collections.unmodifiableMap(
                    internalGetDetail());
        }

        public Detail getDetailOrDefault(
                String key,
                Detail defaultValue) {
            java.util.Objects.requireNonNull(key);
            java.util.Map<String, Detail> map = internalGetDetail();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        public Detail getDetailOrThrow(
                String key) {
            java.util.Objects.requireNonNull(key);
            java.util.Map<String, Detail> map = internalGetDetail();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        private java.util.Map<String, Detail> getMutableDetailMap() {
            return internalGetMutableDetail();
        }

        public static Wrapper parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Wrapper parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Wrapper parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Wrapper parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Wrapper parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Wrapper parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Wrapper parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Wrapper parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Wrapper parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Wrapper parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Wrapper parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Wrapper parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Wrapper prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Wrapper, Builder> implements
                WrapperOrBuilder {
            // Construct using unnamed.KMa.Wrapper.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public int getDetailCount() {
                return instance.getDetailMap().size();
            }

            public boolean containsDetail(
                    String key) {
                java.util.Objects.requireNonNull(key);
                return instance.getDetailMap().containsKey(key);
            }

            public Builder clearDetail() {
                copyOnWrite();
                instance.getMutableDetailMap().clear();
                return this;
            }

            public Builder removeDetail(
                    String key) {
                java.util.Objects.requireNonNull(key);
                copyOnWrite();
                instance.getMutableDetailMap().remove(key);
                return this;
            }

            @Deprecated

            public java.util.Map<String, Detail> getDetail() {
                return getDetailMap();
            }

            public java.util.Map<String, Detail> getDetailMap() {
                return java.util.Collections.unmodifiableMap(
                        instance.getDetailMap());
            }

            public Detail getDetailOrDefault(
                    String key,
                    Detail defaultValue) {
                java.util.Objects.requireNonNull(key);
                java.util.Map<String, Detail> map = instance.getDetailMap();
                return map.containsKey(key) ? map.get(key) : defaultValue;
            }

            public Detail getDetailOrThrow(
                    String key) {
                java.util.Objects.requireNonNull(key);
                java.util.Map<String, Detail> map = instance.getDetailMap();
                if (!map.containsKey(key)) {
                    throw new IllegalArgumentException();
                }
                return map.get(key);
            }

            public Builder putDetail(
                    String key,
                    Detail value) {
                java.util.Objects.requireNonNull(key);
                java.util.Objects.requireNonNull(value);
                copyOnWrite();
                instance.getMutableDetailMap().put(key, value);
                return this;
            }

            public Builder putAllDetail(
                    Map<String, Detail> values) {
                copyOnWrite();
                instance.getMutableDetailMap().putAll(values);
                return this;
            }
        }

        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Wrapper();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "detail_",
                            WrapperDefaultEntryHolder.defaultEntry,
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Wrapper> parser = PARSER;
                    if (parser == null) {
                        synchronized (Wrapper.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Wrapper>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        static {
            Wrapper defaultInstance = new Wrapper();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Wrapper.class, defaultInstance);
        }

        public static Wrapper getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Wrapper> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface DetailOrBuilder extends
            MessageLiteOrBuilder {
        /**
         * <code>int32 value = 1;</code>
         *
         * @return The value.
         */
        int getValue();

        /**
         * <code>bool isSelected = 2;</code>
         *
         * @return The isSelected.
         */
        boolean getIsSelected();
    }

    public static final class Detail extends
            GeneratedMessageLite<Detail, Detail.Builder> implements
            DetailOrBuilder {
        private Detail() {
        }

        public static final int VALUE_FIELD_NUMBER = 1;
        private int value_;
        public static final int ISSELECTED_FIELD_NUMBER = 2;
        private boolean isSelected_;
        private static final Detail DEFAULT_INSTANCE;
        private static volatile Parser<Detail> PARSER;

        /**
         * <code>int32 value = 1;</code>
         *
         * @return The value.
         */

        public int getValue() {
            return value_;
        }

        /**
         * <code>int32 value = 1;</code>
         *
         * @param value The value to set.
         */
        private void setValue(int value) {

            value_ = value;
        }

        /**
         * <code>int32 value = 1;</code>
         */
        private void clearValue() {

            value_ = 0;
        }

        /**
         * <code>bool isSelected = 2;</code>
         *
         * @return The isSelected.
         */

        public boolean getIsSelected() {
            return isSelected_;
        }

        /**
         * <code>bool isSelected = 2;</code>
         *
         * @param value The isSelected to set.
         */
        private void setIsSelected(boolean value) {

            isSelected_ = value;
        }

        /**
         * <code>bool isSelected = 2;</code>
         */
        private void clearIsSelected() {

            isSelected_ = false;
        }

        public static Detail parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Detail parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Detail parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Detail parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Detail parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Detail parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Detail parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Detail parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Detail parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Detail parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Detail parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Detail parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Detail prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Detail, Builder> implements
                DetailOrBuilder {
            // Construct using unnamed.KMa.Detail.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>int32 value = 1;</code>
             *
             * @return The value.
             */

            public int getValue() {
                return instance.getValue();
            }

            /**
             * <code>int32 value = 1;</code>
             *
             * @param value The value to set.
             * @return This builder for chaining.
             */

            public Builder setValue(int value) {
                copyOnWrite();
                instance.setValue(value);
                return this;
            }

            /**
             * <code>int32 value = 1;</code>
             *
             * @return This builder for chaining.
             */

            public Builder clearValue() {
                copyOnWrite();
                instance.clearValue();
                return this;
            }

            /**
             * <code>bool isSelected = 2;</code>
             *
             * @return The isSelected.
             */

            public boolean getIsSelected() {
                return instance.getIsSelected();
            }

            /**
             * <code>bool isSelected = 2;</code>
             *
             * @param value The isSelected to set.
             * @return This builder for chaining.
             */

            public Builder setIsSelected(boolean value) {
                copyOnWrite();
                instance.setIsSelected(value);
                return this;
            }

            /**
             * <code>bool isSelected = 2;</code>
             *
             * @return This builder for chaining.
             */

            public Builder clearIsSelected() {
                copyOnWrite();
                instance.clearIsSelected();
                return this;
            }
        }

        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Detail();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "value_",
                            "isSelected_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002" +
                                    "\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Detail> parser = PARSER;
                    if (parser == null) {
                        synchronized (Detail.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Detail>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public static Detail getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Detail> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            Detail defaultInstance = new Detail();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Detail.class, defaultInstance);
        }
    }

    public interface WrapperOrBuilder extends
            MessageLiteOrBuilder {

        int getDetailCount();

        boolean containsDetail(
                String key);

        /**
         * Use {@link #getDetailMap()} instead.
         */
        @Deprecated
        Map<String, Detail>
        getDetail();

        Map<String, Detail>
        getDetailMap();

        Detail getDetailOrDefault(
                String key,
                Detail defaultValue);

        Detail getDetailOrThrow(
                String key);
    }

    static {
        KMa defaultInstance = new KMa();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                KMa.class, defaultInstance);
    }

    public static KMa getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<KMa> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
