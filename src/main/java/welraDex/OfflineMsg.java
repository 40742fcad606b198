package welraDex;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

import sollelio.ErrorCode;

public final class OfflineMsg {

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public interface ReadOfflineMsgReqOrBuilder extends
            MessageOrBuilder {
        long getUserid();

        long getNum();

        long getTime();
    }


    public static final class ReadOfflineMsgReq extends
            GeneratedMessageV3 implements ReadOfflineMsgReqOrBuilder {
        public static final long serialVersionUID = 0L;


        private ReadOfflineMsgReq(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public ReadOfflineMsgReq() {
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private ReadOfflineMsgReq(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {

                            userid_ = input.readInt64();
                            break;
                        }
                        case 16: {

                            num_ = input.readInt64();
                            break;
                        }
                        case 24: {

                            time_ = input.readInt64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return OfflineMsg.internal_static_welraDex_ReadOfflineMsgReq_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return OfflineMsg.internal_static_welraDex_ReadOfflineMsgReq_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ReadOfflineMsgReq.class, Builder.class);
        }

        public static final int USERID_FIELD_NUMBER = 1;
        public long userid_;


        public long getUserid() {
            return userid_;
        }

        public static final int NUM_FIELD_NUMBER = 2;
        public long num_;


        public long getNum() {
            return num_;
        }

        public static final int TIME_FIELD_NUMBER = 3;
        public long time_;


        public long getTime() {
            return time_;
        }

        public byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (userid_ != 0L) {
                output.writeInt64(1, userid_);
            }
            if (num_ != 0L) {
                output.writeInt64(2, num_);
            }
            if (time_ != 0L) {
                output.writeInt64(3, time_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (userid_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, userid_);
            }
            if (num_ != 0L) {
                size += CodedOutputStream.computeInt64Size(2, num_);
            }
            if (time_ != 0L) {
                size += CodedOutputStream.computeInt64Size(3, time_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ReadOfflineMsgReq)) {
                return super.equals(obj);
            }
            ReadOfflineMsgReq other = (ReadOfflineMsgReq) obj;

            if (getUserid()
                    != other.getUserid()) return false;
            if (getNum()
                    != other.getNum()) return false;
            if (getTime()
                    != other.getTime()) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + USERID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getUserid());
            hash = (37 * hash) + NUM_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getNum());
            hash = (37 * hash) + TIME_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getTime());
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static ReadOfflineMsgReq parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReadOfflineMsgReq parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReadOfflineMsgReq parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReadOfflineMsgReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReadOfflineMsgReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReadOfflineMsgReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReadOfflineMsgReq parseFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ReadOfflineMsgReq parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ReadOfflineMsgReq parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ReadOfflineMsgReq parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ReadOfflineMsgReq parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ReadOfflineMsgReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ReadOfflineMsgReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ReadOfflineMsgReq();
        }

        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                ReadOfflineMsgReqOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return OfflineMsg.internal_static_welraDex_ReadOfflineMsgReq_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return OfflineMsg.internal_static_welraDex_ReadOfflineMsgReq_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ReadOfflineMsgReq.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                userid_ = 0L;

                num_ = 0L;

                time_ = 0L;

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return OfflineMsg.internal_static_welraDex_ReadOfflineMsgReq_descriptor;
            }

            @Override
            public ReadOfflineMsgReq getDefaultInstanceForType() {
                return ReadOfflineMsgReq.getDefaultInstance();
            }

            @Override
            public ReadOfflineMsgReq build() {
                ReadOfflineMsgReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ReadOfflineMsgReq buildPartial() {
                ReadOfflineMsgReq result = new ReadOfflineMsgReq(this);
                result.userid_ = userid_;
                result.num_ = num_;
                result.time_ = time_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ReadOfflineMsgReq) {
                    return mergeFrom((ReadOfflineMsgReq) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(ReadOfflineMsgReq other) {
                if (other == ReadOfflineMsgReq.getDefaultInstance()) return this;
                if (other.getUserid() != 0L) {
                    setUserid(other.getUserid());
                }
                if (other.getNum() != 0L) {
                    setNum(other.getNum());
                }
                if (other.getTime() != 0L) {
                    setTime(other.getTime());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ReadOfflineMsgReq parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ReadOfflineMsgReq) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public long userid_;


            public long getUserid() {
                return userid_;
            }


            public Builder setUserid(long value) {

                userid_ = value;
                onChanged();
                return this;
            }


            public Builder clearUserid() {

                userid_ = 0L;
                onChanged();
                return this;
            }

            public long num_;


            public long getNum() {
                return num_;
            }


            public Builder setNum(long value) {

                num_ = value;
                onChanged();
                return this;
            }


            public Builder clearNum() {

                num_ = 0L;
                onChanged();
                return this;
            }

            public long time_;


            public long getTime() {
                return time_;
            }


            public Builder setTime(long value) {

                time_ = value;
                onChanged();
                return this;
            }


            public Builder clearTime() {

                time_ = 0L;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public static final ReadOfflineMsgReq DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ReadOfflineMsgReq();
        }

        public static ReadOfflineMsgReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Parser<ReadOfflineMsgReq>
                PARSER = new AbstractParser<ReadOfflineMsgReq>() {

            @Override
            public ReadOfflineMsgReq parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ReadOfflineMsgReq(input, extensionRegistry);
            }
        };

        public static Parser<ReadOfflineMsgReq> parser() {
            return PARSER;
        }

        @Override
        public Parser<ReadOfflineMsgReq> getParserForType() {
            return PARSER;
        }

        @Override
        public ReadOfflineMsgReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }


    public interface ReadOfflineMsgRspOrBuilder extends
            MessageOrBuilder {
        int getResultValue();


        ErrorCode.ErrCode getResult();

        long getMsgNum();

        java.util.List<ReadOfflineMsgRsp.MsgList>
        getMsgListList();


        ReadOfflineMsgRsp.MsgList getMsgList(int index);


        int getMsgListCount();


        java.util.List<? extends ReadOfflineMsgRsp.MsgListOrBuilder>
        getMsgListOrBuilderList();


        ReadOfflineMsgRsp.MsgListOrBuilder getMsgListOrBuilder(
                int index);
    }


    public static final class ReadOfflineMsgRsp extends
            GeneratedMessageV3 implements ReadOfflineMsgRspOrBuilder {
        public static final long serialVersionUID = 0L;


        private ReadOfflineMsgRsp(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public ReadOfflineMsgRsp() {
            result_ = 0;
            msgList_ = java.util.Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private ReadOfflineMsgRsp(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            int rawValue = input.readEnum();

                            result_ = rawValue;
                            break;
                        }
                        case 16: {

                            msgNum_ = input.readInt64();
                            break;
                        }
                        case 26: {
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                msgList_ = new java.util.ArrayList<ReadOfflineMsgRsp.MsgList>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            msgList_.add(
                                    input.readMessage(ReadOfflineMsgRsp.MsgList.parser(), extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    msgList_ = java.util.Collections.unmodifiableList(msgList_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return OfflineMsg.internal_static_welraDex_ReadOfflineMsgRsp_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return OfflineMsg.internal_static_welraDex_ReadOfflineMsgRsp_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ReadOfflineMsgRsp.class, Builder.class);
        }

        public interface MsgListOrBuilder extends
                MessageOrBuilder {
            String getPbName();


            com.google.protobuf.ByteString
            getPbNameBytes();

            com.google.protobuf.ByteString getPbData();

            long getTime();

            long getSn();

            long getSrcUserid();

            long getAimUserid();
        }


        public static final class MsgList extends
                GeneratedMessageV3 implements MsgListOrBuilder {
            public static final long serialVersionUID = 0L;


            private MsgList(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            public MsgList() {
                pbName_ = "";
                pbData_ = com.google.protobuf.ByteString.EMPTY;
            }

            @Override
            public final UnknownFieldSet
            getUnknownFields() {
                return this.unknownFields;
            }

            private MsgList(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                UnknownFieldSet.Builder unknownFields =
                        UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!parseUnknownField(input, unknownFields,
                                        extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                String s = input.readStringRequireUtf8();

                                pbName_ = s;
                                break;
                            }
                            case 18: {

                                pbData_ = input.readBytes();
                                break;
                            }
                            case 24: {

                                time_ = input.readInt64();
                                break;
                            }
                            case 32: {

                                sn_ = input.readInt64();
                                break;
                            }
                            case 40: {

                                srcUserid_ = input.readInt64();
                                break;
                            }
                            case 48: {

                                aimUserid_ = input.readInt64();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(
                            e).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return OfflineMsg.internal_static_welraDex_ReadOfflineMsgRsp_MsgList_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return OfflineMsg.internal_static_welraDex_ReadOfflineMsgRsp_MsgList_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ReadOfflineMsgRsp.MsgList.class, ReadOfflineMsgRsp.MsgList.Builder.class);
            }

            public static final int PB_NAME_FIELD_NUMBER = 1;
            public volatile Object pbName_;


            public String getPbName() {
                Object ref = pbName_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    pbName_ = s;
                    return s;
                }
            }


            public com.google.protobuf.ByteString
            getPbNameBytes() {
                Object ref = pbName_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    pbName_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            public static final int PB_DATA_FIELD_NUMBER = 2;
            public com.google.protobuf.ByteString pbData_;


            public com.google.protobuf.ByteString getPbData() {
                return pbData_;
            }

            public static final int TIME_FIELD_NUMBER = 3;
            public long time_;


            public long getTime() {
                return time_;
            }

            public static final int SN_FIELD_NUMBER = 4;
            public long sn_;


            public long getSn() {
                return sn_;
            }

            public static final int SRC_USERID_FIELD_NUMBER = 5;
            public long srcUserid_;


            public long getSrcUserid() {
                return srcUserid_;
            }

            public static final int AIM_USERID_FIELD_NUMBER = 6;
            public long aimUserid_;


            public long getAimUserid() {
                return aimUserid_;
            }

            public byte memoizedIsInitialized = -1;

            @Override
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) return true;
                if (isInitialized == 0) return false;

                memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                if (!getPbNameBytes().isEmpty()) {
                    GeneratedMessageV3.writeString(output, 1, pbName_);
                }
                if (!pbData_.isEmpty()) {
                    output.writeBytes(2, pbData_);
                }
                if (time_ != 0L) {
                    output.writeInt64(3, time_);
                }
                if (sn_ != 0L) {
                    output.writeInt64(4, sn_);
                }
                if (srcUserid_ != 0L) {
                    output.writeInt64(5, srcUserid_);
                }
                if (aimUserid_ != 0L) {
                    output.writeInt64(6, aimUserid_);
                }
                unknownFields.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                int size = memoizedSize;
                if (size != -1) return size;

                size = 0;
                if (!getPbNameBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, pbName_);
                }
                if (!pbData_.isEmpty()) {
                    size += CodedOutputStream.computeBytesSize(2, pbData_);
                }
                if (time_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(3, time_);
                }
                if (sn_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(4, sn_);
                }
                if (srcUserid_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(5, srcUserid_);
                }
                if (aimUserid_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(6, aimUserid_);
                }
                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }

            @Override
            public boolean equals(final Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof ReadOfflineMsgRsp.MsgList)) {
                    return super.equals(obj);
                }
                ReadOfflineMsgRsp.MsgList other = (ReadOfflineMsgRsp.MsgList) obj;

                if (!getPbName()
                        .equals(other.getPbName())) return false;
                if (!getPbData()
                        .equals(other.getPbData())) return false;
                if (getTime()
                        != other.getTime()) return false;
                if (getSn()
                        != other.getSn()) return false;
                if (getSrcUserid()
                        != other.getSrcUserid()) return false;
                if (getAimUserid()
                        != other.getAimUserid()) return false;
                if (!unknownFields.equals(other.unknownFields)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = 41;
                hash = (19 * hash) + getDescriptor().hashCode();
                hash = (37 * hash) + PB_NAME_FIELD_NUMBER;
                hash = (53 * hash) + getPbName().hashCode();
                hash = (37 * hash) + PB_DATA_FIELD_NUMBER;
                hash = (53 * hash) + getPbData().hashCode();
                hash = (37 * hash) + TIME_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        getTime());
                hash = (37 * hash) + SN_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        getSn());
                hash = (37 * hash) + SRC_USERID_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        getSrcUserid());
                hash = (37 * hash) + AIM_USERID_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        getAimUserid());
                hash = (29 * hash) + unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }

            public static ReadOfflineMsgRsp.MsgList parseFrom(
                    java.nio.ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static ReadOfflineMsgRsp.MsgList parseFrom(
                    java.nio.ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static ReadOfflineMsgRsp.MsgList parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static ReadOfflineMsgRsp.MsgList parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static ReadOfflineMsgRsp.MsgList parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static ReadOfflineMsgRsp.MsgList parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static ReadOfflineMsgRsp.MsgList parseFrom(java.io.InputStream input)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
            }

            public static ReadOfflineMsgRsp.MsgList parseFrom(
                    java.io.InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static ReadOfflineMsgRsp.MsgList parseDelimitedFrom(java.io.InputStream input)
                    throws IOException {
                return GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input);
            }

            public static ReadOfflineMsgRsp.MsgList parseDelimitedFrom(
                    java.io.InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3
                        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static ReadOfflineMsgRsp.MsgList parseFrom(
                    CodedInputStream input)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input);
            }

            public static ReadOfflineMsgRsp.MsgList parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3
                        .parseWithIOException(PARSER, input, extensionRegistry);
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(ReadOfflineMsgRsp.MsgList prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE
                        ? new Builder() : new Builder().mergeFrom(this);
            }

            @Override
            public Builder newBuilderForType(
                    BuilderParent parent) {
                Builder builder = new Builder(parent);
                return builder;
            }

            @Override
            public Object newInstance(
                    GeneratedMessageV3.UnusedPrivateParameter unused) {
                return new MsgList();
            }


            public static final class Builder extends
                    GeneratedMessageV3.Builder<Builder> implements
                    ReadOfflineMsgRsp.MsgListOrBuilder {
                public static final Descriptors.Descriptor
                getDescriptor() {
                    return OfflineMsg.internal_static_welraDex_ReadOfflineMsgRsp_MsgList_descriptor;
                }

                @Override
                public FieldAccessorTable
                internalGetFieldAccessorTable() {
                    return OfflineMsg.internal_static_welraDex_ReadOfflineMsgRsp_MsgList_fieldAccessorTable
                            .ensureFieldAccessorsInitialized(
                                    ReadOfflineMsgRsp.MsgList.class, ReadOfflineMsgRsp.MsgList.Builder.class);
                }

                private Builder() {
                    maybeForceBuilderInitialization();
                }

                private Builder(
                        BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    }
                }

                @Override
                public Builder clear() {
                    super.clear();
                    pbName_ = "";

                    pbData_ = com.google.protobuf.ByteString.EMPTY;

                    time_ = 0L;

                    sn_ = 0L;

                    srcUserid_ = 0L;

                    aimUserid_ = 0L;

                    return this;
                }

                @Override
                public Descriptors.Descriptor
                getDescriptorForType() {
                    return OfflineMsg.internal_static_welraDex_ReadOfflineMsgRsp_MsgList_descriptor;
                }

                @Override
                public ReadOfflineMsgRsp.MsgList getDefaultInstanceForType() {
                    return ReadOfflineMsgRsp.MsgList.getDefaultInstance();
                }

                @Override
                public ReadOfflineMsgRsp.MsgList build() {
                    ReadOfflineMsgRsp.MsgList result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                @Override
                public ReadOfflineMsgRsp.MsgList buildPartial() {
                    ReadOfflineMsgRsp.MsgList result = new ReadOfflineMsgRsp.MsgList(this);
                    result.pbName_ = pbName_;
                    result.pbData_ = pbData_;
                    result.time_ = time_;
                    result.sn_ = sn_;
                    result.srcUserid_ = srcUserid_;
                    result.aimUserid_ = aimUserid_;
                    onBuilt();
                    return result;
                }

                @Override
                public Builder clone() {
                    return (Builder) super.clone();
                }

                @Override
                public Builder setField(
                        Descriptors.FieldDescriptor field,
                        Object value) {
                    return (Builder) super.setField(field, value);
                }

                @Override
                public Builder clearField(
                        Descriptors.FieldDescriptor field) {
                    return (Builder) super.clearField(field);
                }

                @Override
                public Builder clearOneof(
                        Descriptors.OneofDescriptor oneof) {
                    return (Builder) super.clearOneof(oneof);
                }

                @Override
                public Builder setRepeatedField(
                        Descriptors.FieldDescriptor field,
                        int index, Object value) {
                    return (Builder) super.setRepeatedField(field, index, value);
                }

                @Override
                public Builder addRepeatedField(
                        Descriptors.FieldDescriptor field,
                        Object value) {
                    return (Builder) super.addRepeatedField(field, value);
                }

                @Override
                public Builder mergeFrom(Message other) {
                    if (other instanceof ReadOfflineMsgRsp.MsgList) {
                        return mergeFrom((ReadOfflineMsgRsp.MsgList) other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                public Builder mergeFrom(ReadOfflineMsgRsp.MsgList other) {
                    if (other == ReadOfflineMsgRsp.MsgList.getDefaultInstance()) return this;
                    if (!other.getPbName().isEmpty()) {
                        pbName_ = other.pbName_;
                        onChanged();
                    }
                    if (other.getPbData() != com.google.protobuf.ByteString.EMPTY) {
                        setPbData(other.getPbData());
                    }
                    if (other.getTime() != 0L) {
                        setTime(other.getTime());
                    }
                    if (other.getSn() != 0L) {
                        setSn(other.getSn());
                    }
                    if (other.getSrcUserid() != 0L) {
                        setSrcUserid(other.getSrcUserid());
                    }
                    if (other.getAimUserid() != 0L) {
                        setAimUserid(other.getAimUserid());
                    }
                    this.mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    ReadOfflineMsgRsp.MsgList parsedMessage = null;
                    try {
                        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ReadOfflineMsgRsp.MsgList) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                public Object pbName_ = "";


                public String getPbName() {
                    Object ref = pbName_;
                    if (!(ref instanceof String)) {
                        com.google.protobuf.ByteString bs =
                                (com.google.protobuf.ByteString) ref;
                        String s = bs.toStringUtf8();
                        pbName_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }


                public com.google.protobuf.ByteString
                getPbNameBytes() {
                    Object ref = pbName_;
                    if (ref instanceof String) {
                        com.google.protobuf.ByteString b =
                                com.google.protobuf.ByteString.copyFromUtf8(
                                        (String) ref);
                        pbName_ = b;
                        return b;
                    } else {
                        return (com.google.protobuf.ByteString) ref;
                    }
                }


                public Builder setPbName(
                        String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    pbName_ = value;
                    onChanged();
                    return this;
                }


                public Builder clearPbName() {

                    pbName_ = getDefaultInstance().getPbName();
                    onChanged();
                    return this;
                }


                public Builder setPbNameBytes(
                        com.google.protobuf.ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    checkByteStringIsUtf8(value);

                    pbName_ = value;
                    onChanged();
                    return this;
                }

                public com.google.protobuf.ByteString pbData_ = com.google.protobuf.ByteString.EMPTY;


                public com.google.protobuf.ByteString getPbData() {
                    return pbData_;
                }


                public Builder setPbData(com.google.protobuf.ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    pbData_ = value;
                    onChanged();
                    return this;
                }


                public Builder clearPbData() {

                    pbData_ = getDefaultInstance().getPbData();
                    onChanged();
                    return this;
                }

                public long time_;


                public long getTime() {
                    return time_;
                }


                public Builder setTime(long value) {

                    time_ = value;
                    onChanged();
                    return this;
                }


                public Builder clearTime() {

                    time_ = 0L;
                    onChanged();
                    return this;
                }

                public long sn_;


                public long getSn() {
                    return sn_;
                }


                public Builder setSn(long value) {

                    sn_ = value;
                    onChanged();
                    return this;
                }


                public Builder clearSn() {

                    sn_ = 0L;
                    onChanged();
                    return this;
                }

                public long srcUserid_;


                public long getSrcUserid() {
                    return srcUserid_;
                }


                public Builder setSrcUserid(long value) {

                    srcUserid_ = value;
                    onChanged();
                    return this;
                }


                public Builder clearSrcUserid() {

                    srcUserid_ = 0L;
                    onChanged();
                    return this;
                }

                public long aimUserid_;


                public long getAimUserid() {
                    return aimUserid_;
                }


                public Builder setAimUserid(long value) {

                    aimUserid_ = value;
                    onChanged();
                    return this;
                }


                public Builder clearAimUserid() {

                    aimUserid_ = 0L;
                    onChanged();
                    return this;
                }

                @Override
                public final Builder setUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                @Override
                public final Builder mergeUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }
            }

            public static final ReadOfflineMsgRsp.MsgList DEFAULT_INSTANCE;

            static {
                DEFAULT_INSTANCE = new ReadOfflineMsgRsp.MsgList();
            }

            public static ReadOfflineMsgRsp.MsgList getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Parser<MsgList>
                    PARSER = new AbstractParser<MsgList>() {

                @Override
                public ReadOfflineMsgRsp.MsgList parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new ReadOfflineMsgRsp.MsgList(input, extensionRegistry);
                }
            };

            public static Parser<ReadOfflineMsgRsp.MsgList> parser() {
                return PARSER;
            }

            @Override
            public Parser<ReadOfflineMsgRsp.MsgList> getParserForType() {
                return PARSER;
            }

            @Override
            public ReadOfflineMsgRsp.MsgList getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

        }

        public static final int RESULT_FIELD_NUMBER = 1;
        public int result_;


        public int getResultValue() {
            return result_;
        }


        public ErrorCode.ErrCode getResult() {
            @SuppressWarnings("deprecation")
            ErrorCode.ErrCode result = ErrorCode.ErrCode.valueOf(result_);
            return result == null ? ErrorCode.ErrCode.UNRECOGNIZED : result;
        }

        public static final int MSG_NUM_FIELD_NUMBER = 2;
        public long msgNum_;


        public long getMsgNum() {
            return msgNum_;
        }

        public static final int MSG_LIST_FIELD_NUMBER = 3;
        public java.util.List<MsgList> msgList_;


        public java.util.List<MsgList> getMsgListList() {
            return msgList_;
        }


        public java.util.List<? extends MsgListOrBuilder>
        getMsgListOrBuilderList() {
            return msgList_;
        }


        public int getMsgListCount() {
            return msgList_.size();
        }


        public MsgList getMsgList(int index) {
            return msgList_.get(index);
        }


        public MsgListOrBuilder getMsgListOrBuilder(
                int index) {
            return msgList_.get(index);
        }

        public byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (result_ != ErrorCode.ErrCode.SUCCESS.getNumber()) {
                output.writeEnum(1, result_);
            }
            if (msgNum_ != 0L) {
                output.writeInt64(2, msgNum_);
            }
            for (int i = 0; i < msgList_.size(); i++) {
                output.writeMessage(3, msgList_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (result_ != ErrorCode.ErrCode.SUCCESS.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(1, result_);
            }
            if (msgNum_ != 0L) {
                size += CodedOutputStream.computeInt64Size(2, msgNum_);
            }
            for (int i = 0; i < msgList_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(3, msgList_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ReadOfflineMsgRsp)) {
                return super.equals(obj);
            }
            ReadOfflineMsgRsp other = (ReadOfflineMsgRsp) obj;

            if (result_ != other.result_) return false;
            if (getMsgNum()
                    != other.getMsgNum()) return false;
            if (!getMsgListList()
                    .equals(other.getMsgListList())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + RESULT_FIELD_NUMBER;
            hash = (53 * hash) + result_;
            hash = (37 * hash) + MSG_NUM_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getMsgNum());
            if (getMsgListCount() > 0) {
                hash = (37 * hash) + MSG_LIST_FIELD_NUMBER;
                hash = (53 * hash) + getMsgListList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static ReadOfflineMsgRsp parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReadOfflineMsgRsp parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReadOfflineMsgRsp parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReadOfflineMsgRsp parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReadOfflineMsgRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReadOfflineMsgRsp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReadOfflineMsgRsp parseFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ReadOfflineMsgRsp parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ReadOfflineMsgRsp parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ReadOfflineMsgRsp parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ReadOfflineMsgRsp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ReadOfflineMsgRsp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ReadOfflineMsgRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ReadOfflineMsgRsp();
        }


        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                ReadOfflineMsgRspOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return OfflineMsg.internal_static_welraDex_ReadOfflineMsgRsp_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return OfflineMsg.internal_static_welraDex_ReadOfflineMsgRsp_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ReadOfflineMsgRsp.class, ReadOfflineMsgRsp.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getMsgListFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                result_ = 0;

                msgNum_ = 0L;

                if (msgListBuilder_ == null) {
                    msgList_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    msgListBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return OfflineMsg.internal_static_welraDex_ReadOfflineMsgRsp_descriptor;
            }

            @Override
            public ReadOfflineMsgRsp getDefaultInstanceForType() {
                return ReadOfflineMsgRsp.getDefaultInstance();
            }

            @Override
            public ReadOfflineMsgRsp build() {
                ReadOfflineMsgRsp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ReadOfflineMsgRsp buildPartial() {
                ReadOfflineMsgRsp result = new ReadOfflineMsgRsp(this);
                result.result_ = result_;
                result.msgNum_ = msgNum_;
                if (msgListBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                        msgList_ = java.util.Collections.unmodifiableList(msgList_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.msgList_ = msgList_;
                } else {
                    result.msgList_ = msgListBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ReadOfflineMsgRsp) {
                    return mergeFrom((ReadOfflineMsgRsp) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(ReadOfflineMsgRsp other) {
                if (other == ReadOfflineMsgRsp.getDefaultInstance()) return this;
                if (other.result_ != 0) {
                    setResultValue(other.getResultValue());
                }
                if (other.getMsgNum() != 0L) {
                    setMsgNum(other.getMsgNum());
                }
                if (msgListBuilder_ == null) {
                    if (!other.msgList_.isEmpty()) {
                        if (msgList_.isEmpty()) {
                            msgList_ = other.msgList_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureMsgListIsMutable();
                            msgList_.addAll(other.msgList_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.msgList_.isEmpty()) {
                        if (msgListBuilder_.isEmpty()) {
                            msgListBuilder_.dispose();
                            msgListBuilder_ = null;
                            msgList_ = other.msgList_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            msgListBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getMsgListFieldBuilder() : null;
                        } else {
                            msgListBuilder_.addAllMessages(other.msgList_);
                        }
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ReadOfflineMsgRsp parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ReadOfflineMsgRsp) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public int bitField0_;

            public int result_ = 0;


            public int getResultValue() {
                return result_;
            }


            public Builder setResultValue(int value) {

                result_ = value;
                onChanged();
                return this;
            }


            public ErrorCode.ErrCode getResult() {
                @SuppressWarnings("deprecation")
                ErrorCode.ErrCode result = ErrorCode.ErrCode.valueOf(result_);
                return result == null ? ErrorCode.ErrCode.UNRECOGNIZED : result;
            }


            public Builder setResult(ErrorCode.ErrCode value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                result_ = value.getNumber();
                onChanged();
                return this;
            }


            public Builder clearResult() {

                result_ = 0;
                onChanged();
                return this;
            }

            public long msgNum_;


            public long getMsgNum() {
                return msgNum_;
            }


            public Builder setMsgNum(long value) {

                msgNum_ = value;
                onChanged();
                return this;
            }


            public Builder clearMsgNum() {

                msgNum_ = 0L;
                onChanged();
                return this;
            }

            public java.util.List<MsgList> msgList_ =
                    java.util.Collections.emptyList();

            private void ensureMsgListIsMutable() {
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    msgList_ = new java.util.ArrayList<MsgList>(msgList_);
                    bitField0_ |= 0x00000001;
                }
            }

            public RepeatedFieldBuilderV3<
                    MsgList, MsgList.Builder, MsgListOrBuilder> msgListBuilder_;


            public java.util.List<MsgList> getMsgListList() {
                if (msgListBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(msgList_);
                } else {
                    return msgListBuilder_.getMessageList();
                }
            }


            public int getMsgListCount() {
                if (msgListBuilder_ == null) {
                    return msgList_.size();
                } else {
                    return msgListBuilder_.getCount();
                }
            }


            public MsgList getMsgList(int index) {
                if (msgListBuilder_ == null) {
                    return msgList_.get(index);
                } else {
                    return msgListBuilder_.getMessage(index);
                }
            }


            public Builder setMsgList(
                    int index, ReadOfflineMsgRsp.MsgList value) {
                if (msgListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMsgListIsMutable();
                    msgList_.set(index, value);
                    onChanged();
                } else {
                    msgListBuilder_.setMessage(index, value);
                }
                return this;
            }


            public Builder setMsgList(
                    int index, MsgList.Builder builderForValue) {
                if (msgListBuilder_ == null) {
                    ensureMsgListIsMutable();
                    msgList_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    msgListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }


            public Builder addMsgList(MsgList value) {
                if (msgListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMsgListIsMutable();
                    msgList_.add(value);
                    onChanged();
                } else {
                    msgListBuilder_.addMessage(value);
                }
                return this;
            }


            public Builder addMsgList(
                    int index, ReadOfflineMsgRsp.MsgList value) {
                if (msgListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMsgListIsMutable();
                    msgList_.add(index, value);
                    onChanged();
                } else {
                    msgListBuilder_.addMessage(index, value);
                }
                return this;
            }


            public Builder addMsgList(
                    MsgList.Builder builderForValue) {
                if (msgListBuilder_ == null) {
                    ensureMsgListIsMutable();
                    msgList_.add(builderForValue.build());
                    onChanged();
                } else {
                    msgListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }


            public Builder addMsgList(
                    int index, MsgList.Builder builderForValue) {
                if (msgListBuilder_ == null) {
                    ensureMsgListIsMutable();
                    msgList_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    msgListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }


            public Builder addAllMsgList(
                    Iterable<? extends ReadOfflineMsgRsp.MsgList> values) {
                if (msgListBuilder_ == null) {
                    ensureMsgListIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, msgList_);
                    onChanged();
                } else {
                    msgListBuilder_.addAllMessages(values);
                }
                return this;
            }


            public Builder clearMsgList() {
                if (msgListBuilder_ == null) {
                    msgList_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    msgListBuilder_.clear();
                }
                return this;
            }


            public Builder removeMsgList(int index) {
                if (msgListBuilder_ == null) {
                    ensureMsgListIsMutable();
                    msgList_.remove(index);
                    onChanged();
                } else {
                    msgListBuilder_.remove(index);
                }
                return this;
            }


            public MsgList.Builder getMsgListBuilder(
                    int index) {
                return getMsgListFieldBuilder().getBuilder(index);
            }


            public MsgListOrBuilder getMsgListOrBuilder(
                    int index) {
                if (msgListBuilder_ == null) {
                    return msgList_.get(index);
                } else {
                    return msgListBuilder_.getMessageOrBuilder(index);
                }
            }


            public java.util.List<? extends MsgListOrBuilder>
            getMsgListOrBuilderList() {
                if (msgListBuilder_ != null) {
                    return msgListBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(msgList_);
                }
            }


            public MsgList.Builder addMsgListBuilder() {
                return getMsgListFieldBuilder().addBuilder(
                        MsgList.getDefaultInstance());
            }


            public MsgList.Builder addMsgListBuilder(
                    int index) {
                return getMsgListFieldBuilder().addBuilder(
                        index, MsgList.getDefaultInstance());
            }


            public java.util.List<MsgList.Builder>
            getMsgListBuilderList() {
                return getMsgListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    MsgList, MsgList.Builder, MsgListOrBuilder>
            getMsgListFieldBuilder() {
                if (msgListBuilder_ == null) {
                    msgListBuilder_ = new RepeatedFieldBuilderV3<
                            MsgList, MsgList.Builder, MsgListOrBuilder>(
                            msgList_,
                            ((bitField0_ & 0x00000001) == 0x00000001),
                            getParentForChildren(),
                            isClean());
                    msgList_ = null;
                }
                return msgListBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public static final ReadOfflineMsgRsp DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ReadOfflineMsgRsp();
        }

        public static ReadOfflineMsgRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Parser<ReadOfflineMsgRsp>
                PARSER = new AbstractParser<ReadOfflineMsgRsp>() {

            @Override
            public ReadOfflineMsgRsp parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ReadOfflineMsgRsp(input, extensionRegistry);
            }
        };

        public static Parser<ReadOfflineMsgRsp> parser() {
            return PARSER;
        }

        @Override
        public Parser<ReadOfflineMsgRsp> getParserForType() {
            return PARSER;
        }

        @Override
        public ReadOfflineMsgRsp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    public static Descriptors.FileDescriptor
            descriptor;
    public static final Descriptors.Descriptor
            internal_static_welraDex_ReadOfflineMsgReq_descriptor;
    public static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_welraDex_ReadOfflineMsgReq_fieldAccessorTable;
    public static final Descriptors.Descriptor
            internal_static_welraDex_ReadOfflineMsgRsp_descriptor;
    public static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_welraDex_ReadOfflineMsgRsp_fieldAccessorTable;
    public static final Descriptors.Descriptor
            internal_static_welraDex_ReadOfflineMsgRsp_MsgList_descriptor;
    public static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_welraDex_ReadOfflineMsgRsp_MsgList_fieldAccessorTable;

    static {
        String[] descriptorData = {
                "\n#pb_msg/offline_msg/offlineMsg.proto\u0012\u0011pb_msg" +
                        "_offlineMsg\u001a\u0017pb_pub/error_code.proto\">\n\u0011" +
                        "ReadOfflineMsgReq\u0012\u000e\n\u0006userid\u0018\u0001 \u0001(\u0003\u0012\u000b\n\u0003num" +
                        "\u0018\u0002 \u0001(\u0003\u0012\f\n\u0004time\u0018\u0003 \u0001(\u0003\"\u00f4\u0001\n\u0011ReadOfflineMsg" +
                        "Rsp\u0012\u001f\n\u0006result\u0018\u0001 \u0001(\u000e2\u000f.pb_pub.ErrCode\u0012\u000f\n\u0007" +
                        "msg_num\u0018\u0002 \u0001(\u0003\u0012>\n\bmsg_list\u0018\u0003 \u0003(\u000b2,.pb_msg" +
                        "_offlineMsg.ReadOfflineMsgRsp.MsgList\u001am\n\u0007" +
                        "MsgList\u0012\u000f\n\u0007pb_name\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007pb_data\u0018\u0002 \u0001(" +
                        "\f\u0012\f\n\u0004time\u0018\u0003 \u0001(\u0003\u0012\n\n\u0002sn\u0018\u0004 \u0001(\u0003\u0012\u0012\n\nsrc_useri" +
                        "d\u0018\u0005 \u0001(\u0003\u0012\u0012\n\naim_userid\u0018\u0006 \u0001(\u0003B-Z+go.corp" +
                        ".example/go_im/pb/pb_msg/offline_msgb\u0006prot" +
                        "o3"
        };
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                ErrorCode.getDescriptor(),
                        });
        internal_static_welraDex_ReadOfflineMsgReq_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_welraDex_ReadOfflineMsgReq_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_welraDex_ReadOfflineMsgReq_descriptor,
                new String[]{"Userid", "Num", "Time",});
        internal_static_welraDex_ReadOfflineMsgRsp_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_welraDex_ReadOfflineMsgRsp_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_welraDex_ReadOfflineMsgRsp_descriptor,
                new String[]{"Result", "MsgNum", "MsgList",});
        internal_static_welraDex_ReadOfflineMsgRsp_MsgList_descriptor =
                internal_static_welraDex_ReadOfflineMsgRsp_descriptor.getNestedTypes().get(0);
        internal_static_welraDex_ReadOfflineMsgRsp_MsgList_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_welraDex_ReadOfflineMsgRsp_MsgList_descriptor,
                new String[]{"PbName", "PbData", "Time", "Sn", "SrcUserid", "AimUserid",});
        ErrorCode.getDescriptor();
    }
}
