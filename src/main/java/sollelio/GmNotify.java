package sollelio;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GmNotify {

    public static final class GMPPullLogNotify
            extends GeneratedMessageV3
            implements GMPPullLogNotifyOrBuilder {

        public static final int AIMUSER_FIELD_NUMBER = 1;
        public static final int OPTUSER_FIELD_NUMBER = 2;
        public static final int OPTTIME_FIELD_NUMBER = 3;
        public static final int RESION_FIELD_NUMBER = 4;
        public static final long serialVersionUID = 0L;
        public static final GmNotify.GMPPullLogNotify DEFAULT_INSTANCE;
        public static final Parser<GmNotify.GMPPullLogNotify> PARSER  = new AbstractParser<GmNotify.GMPPullLogNotify>(){
            @Override
            public GmNotify.GMPPullLogNotify parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new GmNotify.GMPPullLogNotify(codedInputStream, extensionRegistryLite);
            }
        };
        public long aimUser_;
        public long optUser_;
        public long optTime_;
        public volatile Object resion_;
        public byte memoizedIsInitialized = -1;

        private GMPPullLogNotify(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public GMPPullLogNotify() {
            resion_ = "";
        }

        private GMPPullLogNotify(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistryLite == null) {
                throw null;
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    int tag = codedInputStream.readTag();
                    if (tag != 0) {
                        if (tag != 8) {
                            if (tag != 16) {
                                if (tag != 24) {
                                    if (tag != 34) {
                                        if (this.parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                                            continue;
                                        }
                                        done = true;
                                        continue;
                                    }

                                    this.resion_ = codedInputStream.readStringRequireUtf8();
                                    continue;
                                }

                                this.optTime_ = codedInputStream.readInt64();
                                continue;
                            }

                            this.optUser_ = codedInputStream.readInt64();
                            continue;
                        }

                        this.aimUser_ = codedInputStream.readInt64();
                        continue;
                    }

                    done = true;
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GmNotify.internal_static_sollelio_GMPPullLogNotify_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GmNotify.internal_static_sollelio_GMPPullLogNotify_fieldAccessorTable.ensureFieldAccessorsInitialized(GmNotify.GMPPullLogNotify.class, GmNotify.GMPPullLogNotify.Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;

        }

        @Override
        public long getAimUser() {
            return this.aimUser_;
        }

        @Override
        public long getOptUser() {
            return this.optUser_;
        }

        @Override
        public long getOptTime() {
            return this.optTime_;
        }

        @Override
        public String getResion() {
            Object ref = this.resion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bytes = (ByteString) ref;
                String s = bytes.toStringUtf8();
                this.resion_ = s;
                return s;
            }
        }

        @Override
        public ByteString getResionBytes() {
            Object ref = this.resion_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.resion_ = bytes;
                return bytes;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.aimUser_ != 0L) {
                codedOutputStream.writeInt64(1, this.aimUser_);
            }
            if (this.optUser_ != 0L) {
                codedOutputStream.writeInt64(2, this.optUser_);
            }
            if (this.optTime_ != 0L) {
                codedOutputStream.writeInt64(3, this.optTime_);
            }
            if (!this.getResionBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 4, this.resion_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.aimUser_ != 0L) {
                    size = 0 + CodedOutputStream.computeInt64Size(1, this.aimUser_);
                }

                if (this.optUser_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(2, this.optUser_);
                }

                if (this.optTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(3, this.optTime_);
                }

                if (!this.getResionBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(4, this.resion_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GMPPullLogNotify)) {
                return super.equals(obj);
            }
            GmNotify.GMPPullLogNotify other = (GmNotify.GMPPullLogNotify) obj;
            if (this.getAimUser() != other.getAimUser()) {
                return false;
            }
            if (this.getOptUser() != other.getOptUser()) {
                return false;
            }
            if (this.getOptTime() != other.getOptTime()) {
                return false;
            }
            if (!this.getResion().equals(other.getResion())) {
                return false;
            }
            if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779;
            hash = hash + getDescriptor().hashCode();
            hash = 37 * hash + AIMUSER_FIELD_NUMBER;
            hash = 53 * hash + Internal.hashLong(this.getAimUser());
            hash = 37 * hash + OPTUSER_FIELD_NUMBER;
            hash = 53 * hash + Internal.hashLong(this.getOptUser());
            hash = 37 * hash + OPTTIME_FIELD_NUMBER;
            hash = 53 * hash + Internal.hashLong(this.getOptTime());
            hash = 37 * hash + RESION_FIELD_NUMBER;
            hash = 53 * hash + this.getResion().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static GmNotify.GMPPullLogNotify parseFrom(ByteBuffer buf) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buf);
        }

        public static GmNotify.GMPPullLogNotify parseFrom(ByteBuffer buf, ExtensionRegistryLite extenionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buf, extenionRegistry);
        }

        public static GmNotify.GMPPullLogNotify parseFrom(ByteString buf) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buf);
        }

        public static GmNotify.GMPPullLogNotify parseFrom(ByteString buf, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buf, extensionRegistry);
        }

        public static GmNotify.GMPPullLogNotify parseFrom(byte[] b) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(b);
        }

        public static GmNotify.GMPPullLogNotify parseFrom(byte[] b, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(b, extensionRegistry);
        }

        public static GmNotify.GMPPullLogNotify parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static GmNotify.GMPPullLogNotify parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
        }

        public static GmNotify.GMPPullLogNotify parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static GmNotify.GMPPullLogNotify parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
        }

        public static GmNotify.GMPPullLogNotify parseFrom(CodedInputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static GmNotify.GMPPullLogNotify parseFrom(CodedInputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
        }

        @Override
        public GmNotify.GMPPullLogNotify.Builder newBuilderForType() {
            return newBuilder();
        }

        public static GmNotify.GMPPullLogNotify.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static GmNotify.GMPPullLogNotify.Builder newBuilder(GmNotify.GMPPullLogNotify proto) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(proto);
        }

        @Override
        public GmNotify.GMPPullLogNotify.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new GmNotify.GMPPullLogNotify.Builder() : (new GmNotify.GMPPullLogNotify.Builder()).mergeFrom(this);
        }

        @Override
        public GmNotify.GMPPullLogNotify.Builder newBuilderForType(BuilderParent parent) {
            GmNotify.GMPPullLogNotify.Builder builder = new GmNotify.GMPPullLogNotify.Builder(parent);
            return builder;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new GmNotify.GMPPullLogNotify();
        }

        public static GmNotify.GMPPullLogNotify getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GmNotify.GMPPullLogNotify> parser() {
            return PARSER;
        }

        @Override
        public Parser<GmNotify.GMPPullLogNotify> getParserForType() {
            return PARSER;
        }

        @Override
        public GmNotify.GMPPullLogNotify getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new GmNotify.GMPPullLogNotify();
        }

        public static final class Builder
                extends GeneratedMessageV3.Builder<GmNotify.GMPPullLogNotify.Builder> implements GmNotify.GMPPullLogNotifyOrBuilder {

            public long aimUser_;
            public long optUser_;
            public long optTime_;
            public Object resion_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GmNotify.internal_static_sollelio_GMPPullLogNotify_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GmNotify.internal_static_sollelio_GMPPullLogNotify_fieldAccessorTable.ensureFieldAccessorsInitialized(GmNotify.GMPPullLogNotify.class, GmNotify.GMPPullLogNotify.Builder.class);
            }

            private Builder() {
                resion_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                resion_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public GmNotify.GMPPullLogNotify.Builder clear() {
                super.clear();
                this.aimUser_ = 0L;
                this.optUser_ = 0L;
                this.optTime_ = 0L;
                this.resion_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GmNotify.internal_static_sollelio_GMPPullLogNotify_descriptor;
            }

            @Override
            public GmNotify.GMPPullLogNotify getDefaultInstanceForType() {
                return GmNotify.GMPPullLogNotify.getDefaultInstance();
            }

            @Override
            public GmNotify.GMPPullLogNotify build() {
                GmNotify.GMPPullLogNotify result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public GmNotify.GMPPullLogNotify buildPartial() {
                GmNotify.GMPPullLogNotify result = new GmNotify.GMPPullLogNotify(this);
                result.aimUser_ = this.aimUser_;
                result.optUser_ = this.optUser_;
                result.optTime_ = this.optTime_;
                result.resion_ = this.resion_;
                this.onBuilt();
                return result;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public GmNotify.GMPPullLogNotify.Builder clone() {
                return (GmNotify.GMPPullLogNotify.Builder) super.clone();
            }

            @Override
            public GmNotify.GMPPullLogNotify.Builder clearField(Descriptors.FieldDescriptor field) {
                return (GmNotify.GMPPullLogNotify.Builder) super.clearField(field);
            }

            @Override
            public GmNotify.GMPPullLogNotify.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (GmNotify.GMPPullLogNotify.Builder) super.clearOneof(oneof);
            }

            @Override
            public GmNotify.GMPPullLogNotify.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (GmNotify.GMPPullLogNotify.Builder) super.setField(field, value);
            }

            @Override
            public GmNotify.GMPPullLogNotify.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (GmNotify.GMPPullLogNotify.Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public GmNotify.GMPPullLogNotify.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (GmNotify.GMPPullLogNotify.Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final GmNotify.GMPPullLogNotify.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (GmNotify.GMPPullLogNotify.Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final GmNotify.GMPPullLogNotify.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (GmNotify.GMPPullLogNotify.Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public GmNotify.GMPPullLogNotify.Builder mergeFrom(Message other) {
                if (other instanceof GmNotify.GMPPullLogNotify) {
                    return this.mergeFrom((GmNotify.GMPPullLogNotify) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public GmNotify.GMPPullLogNotify.Builder mergeFrom(GmNotify.GMPPullLogNotify other) {
                if (other == GmNotify.GMPPullLogNotify.getDefaultInstance()) {
                    return this;
                }
                if (other.getAimUser() != 0L) {
                    this.setAimUser(other.getAimUser());
                }
                if (other.getOptUser() != 0L) {
                    this.setOptUser(other.getOptUser());
                }
                if (other.getOptTime() != 0L) {
                    this.setOptTime(other.getOptTime());
                }
                if (!other.getResion().isEmpty()) {
                    this.resion_ = other.resion_;
                    this.onChanged();
                }
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public GmNotify.GMPPullLogNotify.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GmNotify.GMPPullLogNotify parsedMessage = null;

                try {
                    parsedMessage = GmNotify.GMPPullLogNotify.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GmNotify.GMPPullLogNotify) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public long getAimUser() {
                return this.aimUser_;
            }

            public GmNotify.GMPPullLogNotify.Builder setAimUser(long value) {
                this.aimUser_ = value;
                this.onChanged();
                return this;
            }

            public GmNotify.GMPPullLogNotify.Builder clearAimUser() {
                this.aimUser_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public long getOptUser() {
                return this.optUser_;
            }

            public GmNotify.GMPPullLogNotify.Builder setOptUser(long value) {
                this.optUser_ = value;
                this.onChanged();
                return this;
            }

            public GmNotify.GMPPullLogNotify.Builder clearOptUser() {
                this.optUser_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public long getOptTime() {
                return this.optTime_;
            }

            public GmNotify.GMPPullLogNotify.Builder setOptTime(long value) {
                this.optTime_ = value;
                this.onChanged();
                return this;
            }

            public GmNotify.GMPPullLogNotify.Builder clearOptTime() {
                this.optTime_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public String getResion() {
                Object ref = this.resion_;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String s = bytes.toStringUtf8();
                    this.resion_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getResionBytes() {
                Object ref = this.resion_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    this.resion_ = bytes;
                    return bytes;
                } else {
                    return (ByteString) ref;
                }
            }

            public GmNotify.GMPPullLogNotify.Builder setResion(String value) {
                if (value == null) {
                    throw null;
                } else {
                    this.resion_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public GmNotify.GMPPullLogNotify.Builder clearResion() {
                this.resion_ = GmNotify.GMPPullLogNotify.getDefaultInstance().getResion();
                this.onChanged();
                return this;
            }

            public GmNotify.GMPPullLogNotify.Builder setResionBytes(ByteString value) {
                if (value == null) {
                    throw null;
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.resion_ = value;
                    this.onChanged();
                    return this;
                }
            }
        }
    }

    public interface GMPPullLogNotifyOrBuilder
            extends MessageOrBuilder {

        long getAimUser();

        long getOptUser();

        long getOptTime();

        String getResion();

        ByteString getResionBytes();
    }

    public static final class GMChangeIMNotify
            extends GeneratedMessageV3
            implements GMChangeIMNotifyOrBuilder {

        public static final int IMTYPE_FIELD_NUMBER = 1;
        public static final int OPTUSER_FIELD_NUMBER = 2;
        public static final int OPTTIME_FIELD_NUMBER = 3;
        public static final int RESION_FIELD_NUMBER = 4;
        public static final long serialVersionUID = 0L;
        public static final GmNotify.GMChangeIMNotify DEFAULT_INSTANCE;
        public static final Parser<GmNotify.GMChangeIMNotify> PARSER;
        public int imType_;
        public long optUser_;
        public long optTime_;
        public volatile Object resion_;
        public byte memoizedIsInitialized = -1;

        private GMChangeIMNotify(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public GMChangeIMNotify() {
            imType_ = 0;
            resion_ = "";
        }

        private GMChangeIMNotify(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistryLite == null) {
                throw null;
            } else {
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;

                try {
                    while (!done) {
                        int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            imType_ = codedInputStream.readEnum();
                        } else if (tag == 16) {
                            optUser_ = codedInputStream.readInt64();
                        } else if (tag == 24) {
                            optTime_ = codedInputStream.readInt64();
                        } else if (tag == 34) {
                            resion_ = codedInputStream.readStringRequireUtf8();
                        } else if (!this.parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFieldsBuilder.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GmNotify.internal_static_sollelio_GMChangeIMNotify_descriptor;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GmNotify.internal_static_sollelio_GMChangeIMNotify_fieldAccessorTable.ensureFieldAccessorsInitialized(GmNotify.GMChangeIMNotify.class, GmNotify.GMChangeIMNotify.Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public int getImTypeValue() {
            return this.imType_;
        }

        @Override
        public IM_TYPE getImType() {
            IM_TYPE result = IM_TYPE.valueOf(this.imType_);
            return result == null ? IM_TYPE.UNRECOGNIZED : result;
        }

        @Override
        public long getOptUser() {
            return this.optUser_;
        }

        @Override
        public long getOptTime() {
            return this.optTime_;
        }

        @Override
        public String getResion() {
            Object ref = this.resion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bytes = (ByteString) ref;
                String s = bytes.toStringUtf8();
                this.resion_ = s;
                return s;
            }
        }

        @Override
        public ByteString getResionBytes() {
            Object ref = this.resion_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.resion_ = bytes;
                return bytes;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.imType_ != IM_TYPE.IM_TYPE_YZIM.getNumber()) {
                codedOutputStream.writeEnum(1, this.imType_);
            }
            if (this.optUser_ != 0L) {
                codedOutputStream.writeInt64(2, this.optUser_);
            }
            if (this.optTime_ != 0L) {
                codedOutputStream.writeInt64(3, this.optTime_);
            }
            if (!this.getResionBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 4, this.resion_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.imType_ != IM_TYPE.IM_TYPE_YZIM.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(1, this.imType_);
                }
                if (this.optUser_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(2, this.optUser_);
                }
                if (this.optTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(3, this.optTime_);
                }
                if (!this.getResionBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(4, this.resion_);
                }
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else {
                if (!(obj instanceof GMChangeIMNotify)) {
                    return super.equals(obj);
                } else {
                    GmNotify.GMChangeIMNotify other = (GmNotify.GMChangeIMNotify) obj;
                    if (this.imType_ != other.imType_) {
                        return false;
                    } else if (this.getOptUser() != other.getOptUser()) {
                        return false;
                    } else if (this.getOptTime() != other.getOptTime()) {
                        return false;
                    } else if (!this.getResion().equals(other.getResion())) {
                        return false;
                    } else {
                        return this.unknownFields.equals(other.unknownFields);
                    }
                }
            }
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779;
                hash = hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.imType_;
                hash = 37 * hash + 2;
                hash = 53 * hash + Internal.hashLong(this.getOptUser());
                hash = 37 * hash + 3;
                hash = 53 * hash + Internal.hashLong(this.getOptTime());
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getResion().hashCode();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static GmNotify.GMChangeIMNotify parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (GmNotify.GMChangeIMNotify) PARSER.parseFrom(data);
        }

        public static GmNotify.GMChangeIMNotify parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GmNotify.GMChangeIMNotify) PARSER.parseFrom(data, extensionRegistry);
        }

        public static GmNotify.GMChangeIMNotify parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (GmNotify.GMChangeIMNotify) PARSER.parseFrom(data);
        }

        public static GmNotify.GMChangeIMNotify parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GmNotify.GMChangeIMNotify) PARSER.parseFrom(data, extensionRegistry);
        }

        public static GmNotify.GMChangeIMNotify parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (GmNotify.GMChangeIMNotify) PARSER.parseFrom(data);
        }

        public static GmNotify.GMChangeIMNotify parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (GmNotify.GMChangeIMNotify) PARSER.parseFrom(data, extensionRegistry);
        }

        public static GmNotify.GMChangeIMNotify parseFrom(InputStream input) throws IOException {
            return (GmNotify.GMChangeIMNotify) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GmNotify.GMChangeIMNotify parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GmNotify.GMChangeIMNotify) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static GmNotify.GMChangeIMNotify parseDelimitedFrom(InputStream input) throws IOException {
            return (GmNotify.GMChangeIMNotify) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static GmNotify.GMChangeIMNotify parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GmNotify.GMChangeIMNotify) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static GmNotify.GMChangeIMNotify parseFrom(CodedInputStream input) throws IOException {
            return (GmNotify.GMChangeIMNotify) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static GmNotify.GMChangeIMNotify parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (GmNotify.GMChangeIMNotify) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public GmNotify.GMChangeIMNotify.Builder newBuilderForType() {
            return newBuilder();
        }

        public static GmNotify.GMChangeIMNotify.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static GmNotify.GMChangeIMNotify.Builder newBuilder(GmNotify.GMChangeIMNotify prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public GmNotify.GMChangeIMNotify.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new GmNotify.GMChangeIMNotify.Builder() : (new GmNotify.GMChangeIMNotify.Builder()).mergeFrom(this);
        }

        @Override
        public GmNotify.GMChangeIMNotify.Builder newBuilderForType(BuilderParent parent) {
            GmNotify.GMChangeIMNotify.Builder builder = new GmNotify.GMChangeIMNotify.Builder(parent);
            return builder;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new GmNotify.GMChangeIMNotify();
        }

        public static GmNotify.GMChangeIMNotify getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GmNotify.GMChangeIMNotify> parser() {
            return PARSER;
        }

        @Override
        public Parser<GmNotify.GMChangeIMNotify> getParserForType() {
            return PARSER;
        }

        @Override
        public GmNotify.GMChangeIMNotify getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new GmNotify.GMChangeIMNotify();
            PARSER = new AbstractParser<GmNotify.GMChangeIMNotify>() {
                @Override
                public GmNotify.GMChangeIMNotify parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new GmNotify.GMChangeIMNotify(input, extensionRegistry);
                }
            };
        }

        public static final class Builder
                extends GeneratedMessageV3.Builder<GmNotify.GMChangeIMNotify.Builder>
                implements GmNotify.GMChangeIMNotifyOrBuilder {

            public int imType_;
            public long optUser_;
            public long optTime_;
            public Object resion_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GmNotify.internal_static_sollelio_GMChangeIMNotify_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GmNotify.internal_static_sollelio_GMChangeIMNotify_fieldAccessorTable.ensureFieldAccessorsInitialized(GmNotify.GMChangeIMNotify.class, GmNotify.GMChangeIMNotify.Builder.class);
            }

            private Builder() {
                imType_ = 0;
                resion_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                imType_ = 0;
                resion_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {

                }
            }

            @Override
            public GmNotify.GMChangeIMNotify.Builder clear() {
                super.clear();
                imType_ = 0;
                optUser_ = 0L;
                optTime_ = 0L;
                resion_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GmNotify.internal_static_sollelio_GMChangeIMNotify_descriptor;
            }

            @Override
            public GmNotify.GMChangeIMNotify getDefaultInstanceForType() {
                return GmNotify.GMChangeIMNotify.getDefaultInstance();
            }

            @Override
            public GmNotify.GMChangeIMNotify build() {
                GmNotify.GMChangeIMNotify result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            @Override
            public GmNotify.GMChangeIMNotify buildPartial() {
                GmNotify.GMChangeIMNotify result = new GmNotify.GMChangeIMNotify(this);
                result.imType_ = this.imType_;
                result.optUser_ = this.optUser_;
                result.optTime_ = this.optTime_;
                result.resion_ = this.resion_;
                this.onBuilt();
                return result;
            }

            @Override
            public GmNotify.GMChangeIMNotify.Builder clone() {
                return (GmNotify.GMChangeIMNotify.Builder) super.clone();
            }

            @Override
            public GmNotify.GMChangeIMNotify.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (GmNotify.GMChangeIMNotify.Builder) super.setField(field, value);
            }

            @Override
            public GmNotify.GMChangeIMNotify.Builder clearField(Descriptors.FieldDescriptor field) {
                return (GmNotify.GMChangeIMNotify.Builder) super.clearField(field);
            }

            @Override
            public GmNotify.GMChangeIMNotify.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (GmNotify.GMChangeIMNotify.Builder) super.clearOneof(oneof);
            }

            @Override
            public GmNotify.GMChangeIMNotify.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (GmNotify.GMChangeIMNotify.Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public GmNotify.GMChangeIMNotify.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (GmNotify.GMChangeIMNotify.Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final GmNotify.GMChangeIMNotify.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (GmNotify.GMChangeIMNotify.Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final GmNotify.GMChangeIMNotify.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (GmNotify.GMChangeIMNotify.Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public GmNotify.GMChangeIMNotify.Builder mergeFrom(Message other) {
                if (other instanceof GmNotify.GMChangeIMNotify) {
                    return this.mergeFrom((GmNotify.GMChangeIMNotify) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public GmNotify.GMChangeIMNotify.Builder mergeFrom(GmNotify.GMChangeIMNotify other) {
                if (other == GmNotify.GMChangeIMNotify.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.imType_ != 0) {
                        this.setImTypeValue(other.getImTypeValue());
                    }

                    if (other.getOptUser() != 0L) {
                        this.setOptUser(other.getOptUser());
                    }

                    if (other.getOptTime() != 0L) {
                        this.setOptTime(other.getOptTime());
                    }

                    if (!other.getResion().isEmpty()) {
                        this.resion_ = other.resion_;
                        this.onChanged();
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public GmNotify.GMChangeIMNotify.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                GmNotify.GMChangeIMNotify parsedMessage = null;

                try {
                    parsedMessage = GmNotify.GMChangeIMNotify.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (GmNotify.GMChangeIMNotify) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            @Override
            public int getImTypeValue() {
                return this.imType_;
            }

            public GmNotify.GMChangeIMNotify.Builder setImTypeValue(int value) {
                this.imType_ = value;
                this.onChanged();
                return this;
            }

            @Override
            public IM_TYPE getImType() {
                IM_TYPE result = IM_TYPE.valueOf(this.imType_);
                return result == null ? IM_TYPE.UNRECOGNIZED : result;
            }

            public GmNotify.GMChangeIMNotify.Builder setImType(IM_TYPE value) {
                if (value == null) {
                    throw null;
                } else {
                    this.imType_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public GmNotify.GMChangeIMNotify.Builder clearImType() {
                this.imType_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public long getOptUser() {
                return this.optUser_;
            }

            public GmNotify.GMChangeIMNotify.Builder setOptUser(long value) {
                this.optUser_ = value;
                this.onChanged();
                return this;
            }

            public GmNotify.GMChangeIMNotify.Builder clearOptUser() {
                this.optUser_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public long getOptTime() {
                return this.optTime_;
            }

            public GmNotify.GMChangeIMNotify.Builder setOptTime(long value) {
                this.optTime_ = value;
                this.onChanged();
                return this;
            }

            public GmNotify.GMChangeIMNotify.Builder clearOptTime() {
                this.optTime_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public String getResion() {
                Object ref = this.resion_;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String s = bytes.toStringUtf8();
                    this.resion_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getResionBytes() {
                Object ref = this.resion_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    this.resion_ = bytes;
                    return bytes;
                } else {
                    return (ByteString) ref;
                }
            }

            public GmNotify.GMChangeIMNotify.Builder setResion(String value) {
                if (value == null) {
                    throw null;
                } else {
                    this.resion_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public GmNotify.GMChangeIMNotify.Builder clearResion() {
                this.resion_ = GmNotify.GMChangeIMNotify.getDefaultInstance().getResion();
                this.onChanged();
                return this;
            }

            public GmNotify.GMChangeIMNotify.Builder setResionBytes(ByteString value) {
                if (value == null) {
                    throw null;
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.resion_ = value;
                    this.onChanged();
                    return this;
                }
            }
        }
    }

    public interface GMChangeIMNotifyOrBuilder extends MessageOrBuilder {
        int getImTypeValue();

        IM_TYPE getImType();

        long getOptUser();

        long getOptTime();

        String getResion();

        ByteString getResionBytes();
    }

    public enum IM_TYPE implements ProtocolMessageEnum {
        IM_TYPE_YZIM(0),
        IM_TYPE_YXIM(1),
        UNRECOGNIZED(-1);

        public static final int IM_TYPE_YZIM_VALUE = 0;
        public static final int IM_TYPE_YXIM_VALUE = 1;
        public static final Internal.EnumLiteMap<IM_TYPE> internalValueMap = new Internal.EnumLiteMap<GmNotify.IM_TYPE>() {
            @Override
            public IM_TYPE findValueByNumber(int number) {
                return IM_TYPE.forNumber(number);
            }
        };
        public static final IM_TYPE[] VALUES = values();
        public final int value;

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
                return this.value;
            }
        }

        @Deprecated
        public static IM_TYPE valueOf(int value) {
            return forNumber(value);
        }

        public static IM_TYPE forNumber(int value) {
            switch (value) {
                case 0:
                    return IM_TYPE_YZIM;
                case 1:
                    return IM_TYPE_YXIM;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<IM_TYPE> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(this.ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) GmNotify.getDescriptor().getEnumTypes().get(0);
        }

        public static IM_TYPE valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
                return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }
        }

        IM_TYPE(int value) {
            this.value = value;
        }
    }

    public static final Descriptors.Descriptor internal_static_sollelio_GMChangeIMNotify_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_sollelio_GMChangeIMNotify_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_sollelio_GMPPullLogNotify_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_sollelio_GMPPullLogNotify_fieldAccessorTable;

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
        // Nothing need to register here.
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return GmNotify.descriptor;
    }

    public static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = new String[]{"\n\u0016pb_pub/gm_notify.proto\u0012\u0006pb_pub\"e\n\u0010GMChangeIMNotify\u0012\u001f\n\u0006imType\u0018\u0001 \u0001(\u000e2\u000f.pb_pub.IM_TYPE\u0012\u000f\n\u0007optUser\u0018\u0002 \u0001(\u0003\u0012\u000f\n\u0007optTime\u0018\u0003 \u0001(\u0003\u0012\u000e\n\u0006resion\u0018\u0004 \u0001(\t\"U\n\u0010GMPPullLogNotify\u0012\u000f\n\u0007aimUser\u0018\u0001 \u0001(\u0003\u0012\u000f\n\u0007optUser\u0018\u0002 \u0001(\u0003\u0012\u000f\n\u0007optTime\u0018\u0003 \u0001(\u0003\u0012\u000e\n\u0006resion\u0018\u0004 \u0001(\t*-\n\u0007IM_TYPE\u0012\u0010\n\fIM_TYPE_YZIM\u0010\u0000\u0012\u0010\n\fIM_TYPE_YXIM\u0010\u0001B!Z\u001fgit.abc.example/go_im/pb/pb_pubb\u0006proto3"};
        Descriptors.FileDescriptor[] dependencies = new Descriptors.FileDescriptor[0];
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, dependencies);

        internal_static_sollelio_GMChangeIMNotify_descriptor = GmNotify.getDescriptor().getMessageTypes().get(0);
        internal_static_sollelio_GMChangeIMNotify_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_sollelio_GMChangeIMNotify_descriptor, new String[]{"ImType", "OptUser", "OptTime", "Resion"});
        internal_static_sollelio_GMPPullLogNotify_descriptor = GmNotify.getDescriptor().getMessageTypes().get(1);
        internal_static_sollelio_GMPPullLogNotify_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_sollelio_GMPPullLogNotify_descriptor, new String[]{"AimUser", "OptUser", "OptTime", "Resion"});


    }
}
