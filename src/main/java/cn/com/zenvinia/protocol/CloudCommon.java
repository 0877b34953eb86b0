/*
 * Defines two protocol buffer message types, each with a builder and a parser. OffSet holds an id,
 * a pageSize, a forward flag and an updateTime string. POI holds two float coordinates and six
 * text fields. The static block at the end of CloudCommon builds the file descriptor, plus a
 * descriptor and a field accessor table for each type; every getDescriptor and
 * internalGetFieldAccessorTable call reads these, so reflection depends on that block having run.
 * Data enters through the static parseFrom methods, which go to each type's PARSER and its
 * stream-reading constructor, and leaves through writeTo, which skips every field still at its
 * default value.
 */
package cn.com.zenvinia.protocol;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder class with no instances, since the constructor is private. All its state is static: the
 * file descriptor, and the descriptor and accessor table for each message type. The static
 * initializer sets each of these once.
 */
public final class CloudCommon {
    private CloudCommon() {
    }

    /**
     * Does nothing because neither message type declares extensions, so passing any registry here
     * leaves it unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }

    /**
     * Read-only view implemented by both OffSet and OffSet.Builder. Code that only reads the four
     * fields can take either a built message or a builder still being filled. Each string field
     * has a String getter and a ByteString getter over the same value.
     */
    public interface OffSetOrBuilder extends
        MessageOrBuilder {

        /**
         * <pre>
         ** more key
         * </pre>
         *
         * <code>string id = 1;</code>
         */
        String getId();
        /**
         * <pre>
         ** more key
         * </pre>
         *
         * <code>string id = 1;</code>
         */
        ByteString
            getIdBytes();

        /**
         * <pre>
         ** more length
         * </pre>
         *
         * <code>uint32 pageSize = 2;</code>
         */
        int getPageSize();

        /**
         * <pre>
         ** more direction
         * </pre>
         *
         * <code>bool forward = 3;</code>
         */
        boolean getForward();

        /**
         * <pre>
         ** updateTime
         * </pre>
         *
         * <code>string updateTime = 4;</code>
         */
        String getUpdateTime();
        /**
         * <pre>
         ** updateTime
         * </pre>
         *
         * <code>string updateTime = 4;</code>
         */
        ByteString
            getUpdateTimeBytes();
    }
    /**
     * Protobuf type {@code cn.com.zenvinia.protocol.OffSet}
     */
    public  static final class OffSet extends
        GeneratedMessage implements
        OffSetOrBuilder {
        // Use OffSet.newBuilder() to construct.
        private OffSet(
            GeneratedMessage.Builder<?> builder) {
            // Used by Builder.buildPartial, which copies every field into the new message right
            // after this call returns.
            super(builder);
        }
        /**
         * Sets every field to its default: empty strings, zero and false. The stream constructor
         * calls this first, so any field missing from the input keeps these values. The shared
         * default instance is built through this constructor as well.
         */
        private OffSet() {
            id_ = "";
            pageSize_ = 0;
            forward_ = false;
            updateTime_ = "";
        }

        /**
         * Always reports an empty set. The parsing constructor skips unknown tags without storing
         * them, and the builder ignores every unknown-field call. As a result, fields this schema
         * does not know are lost when a message is parsed and written out again.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }
        /**
         * Reads tags one by one until it meets end of input (tag 0) or an end-group tag, filling
         * fields as it goes. Failures leave as a RuntimeException that carries the partly filled
         * message. PARSER.parsePartialFrom unwraps it for callers.
         */
        private OffSet(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
            this();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    // A tag is the field number shifted left three bits, plus the wire type. So 10
                    // is field 1 with wire type 2 (length-delimited), 16 and 24 are fields 2 and 3
                    // as varints, and 34 is field 4, length-delimited. The default branch is
                    // listed first, but Java takes it only when no case label matches.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // skipField discards the value of an unrecognised tag. It returns
                            // false only for an end-group tag, which also stops the loop. A known
                            // field number sent with a different wire type also lands here and is
                            // dropped rather than read.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes
                            // that are not valid UTF-8, so id_ holds only valid text after a
                            // successful parse. If the field appears twice in the input, the later
                            // value replaces the earlier one.
                            String s = input.readStringRequireUtf8();

                            id_ = s;
                            break;
                        }
                        case 16: {

                            // A uint32 is read into a signed int. A wire value above 2147483647,
                            // for example 3000000000, comes back as a negative int with the same
                            // 32 bits.
                            pageSize_ = input.readUInt32();
                            break;
                        }
                        case 24: {

                            forward_ = input.readBool();
                            break;
                        }
                        case 34: {
                            String s = input.readStringRequireUtf8();

                            updateTime_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Wraps the checked exception so the constructor can throw it, and attaches this
                // partly filled message. PARSER unwraps the cause, and Builder.mergeFrom merges
                // the unfinished message before rethrowing.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                // Plain I/O failures become InvalidProtocolBufferException with the same message
                // text, so callers of the parser see one exception type for every read failure.
                throw new RuntimeException(
                    new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Runs on both success and failure, so an unfinished message attached to an
                // exception gets the same final step as a complete one.
                makeExtensionsImmutable();
            }
        }
        /**
         * Returns the message descriptor that CloudCommon's static initializer stored. Reaching it
         * forces that initializer to run first.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return CloudCommon.internal_static_cn_com_zenvinia_protocol_OffSet_descriptor;
        }

        /**
         * ensureFieldAccessorsInitialized binds the reflective accessors to OffSet and its Builder
         * on first use, using the names listed in the static block. Later calls return the same
         * table.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return CloudCommon.internal_static_cn_com_zenvinia_protocol_OffSet_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    OffSet.class, Builder.class);
        }

        /**
         * These field numbers must agree with the tags in the parsing switch and with the numbers
         * passed to the writers in writeTo and getSerializedSize.
         */
        public static final int ID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a UTF-8 ByteString for the same text. getId and getIdBytes swap
         * in whichever form was last requested. volatile makes the swapped reference visible to
         * other threads reading the same message.
         */
        private volatile Object id_;
        /**
         * <pre>
         ** more key
         * </pre>
         *
         * <code>string id = 1;</code>
         */
        public String getId() {
            // Decodes a ByteString once and keeps the String, so later calls skip decoding. If two
            // threads convert at the same time, each stores equal text, and the value returned is
            // the same either way.
            Object ref = id_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                id_ = s;
                return s;
            }
        }
        /**
         * <pre>
         ** more key
         * </pre>
         *
         * <code>string id = 1;</code>
         */
        public ByteString
        getIdBytes() {
            // Encodes the stored String to UTF-8 once and keeps the bytes. writeTo and
            // getSerializedSize both call this, so after serialization the field holds the
            // ByteString form until getId is called again.
            Object ref = id_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                id_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int PAGESIZE_FIELD_NUMBER = 2;
        /**
         * Kept as a signed int although the wire type is uint32. The parsing constructor above
         * shows how large values appear.
         */
        private int pageSize_;
        /**
         * <pre>
         ** more length
         * </pre>
         *
         * <code>uint32 pageSize = 2;</code>
         */
        public int getPageSize() {
            return pageSize_;
        }

        public static final int FORWARD_FIELD_NUMBER = 3;
        /**
         * false is the default and is never written, so on the wire a message with forward set to
         * false looks the same as one where it was never set.
         */
        private boolean forward_;
        /**
         * <pre>
         ** more direction
         * </pre>
         *
         * <code>bool forward = 3;</code>
         */
        public boolean getForward() {
            return forward_;
        }

        public static final int UPDATETIME_FIELD_NUMBER = 4;
        /**
         * Same String and ByteString storage as id_, with getUpdateTime and getUpdateTimeBytes
         * doing the swapping.
         */
        private volatile Object updateTime_;
        /**
         * <pre>
         ** updateTime
         * </pre>
         *
         * <code>string updateTime = 4;</code>
         */
        public String getUpdateTime() {
            // Mirrors getId: a parsed ByteString is decoded on the first call and the String is
            // kept for later calls.
            Object ref = updateTime_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                updateTime_ = s;
                return s;
            }
        }
        /**
         * <pre>
         ** updateTime
         * </pre>
         *
         * <code>string updateTime = 4;</code>
         */
        public ByteString
        getUpdateTimeBytes() {
            Object ref = updateTime_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                updateTime_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Cache for isInitialized, where -1 means not yet computed and 1 means true. OffSet has no
         * required fields, so the first call stores 1 and every call returns true.
         */
        private byte memoizedIsInitialized = -1;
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
            // Fields at their defaults are not written, so an empty id, a pageSize of 0 and a
            // false forward add no bytes. The bytes getter is checked instead of getId so the
            // UTF-8 form computed here is what writeString then writes. Fields go out in ascending
            // field-number order.
            if (!getIdBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 1, id_);
            }
            // A negative pageSize is written as an unsigned 32-bit varint, five bytes long, and
            // reads back as the same int.
            if (pageSize_ != 0) {
                output.writeUInt32(2, pageSize_);
            }
            if (forward_ != false) {
                output.writeBool(3, forward_);
            }
            if (!getUpdateTimeBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 4, updateTime_);
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize from the base class is -1 until the first call; the built message's
            // values do not change, so the first result is reused. Worked case: id "ab" costs
            // 1+1+2 bytes, pageSize 20 costs 1+1, and forward true costs 1+1, for 8 bytes in
            // total. A pageSize of 300 needs a two-byte varint, which raises the total to 9.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getIdBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(1, id_);
            }
            if (pageSize_ != 0) {
                size += CodedOutputStream
                    .computeUInt32Size(2, pageSize_);
            }
            if (forward_ != false) {
                size += CodedOutputStream
                    .computeBoolSize(3, forward_);
            }
            if (!getUpdateTimeBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(4, updateTime_);
            }
            memoizedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Each parseFrom overload hands its input to PARSER. PARSER reads one message and throws
         * InvalidProtocolBufferException if the bytes are malformed or end in the middle of a
         * field.
         */
        public static OffSet parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static OffSet parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static OffSet parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static OffSet parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * Reads until the stream ends and treats everything in it as one message. When several
         * messages share one stream, use parseDelimitedFrom.
         */
        public static OffSet parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static OffSet parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes, so it pairs with
         * length-prefixed writing. It returns null if the stream is already at its end before the
         * prefix.
         */
        public static OffSet parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static OffSet parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        /**
         * Reads from the caller's CodedInputStream at its current position until tag 0 or the end
         * of the input.
         */
        public static OffSet parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static OffSet parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            // Gives a fresh empty builder, in the same way as the static newBuilder.
            return newBuilder();
        }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Starts from an empty builder and merges in the prototype. Only the prototype's
         * non-default fields are copied, but the builder already holds the defaults, so the result
         * matches the prototype.
         */
        public static Builder newBuilder(OffSet prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            // The identity test against the shared default instance avoids a merge that would copy
            // nothing. Any other message is copied into a new builder through mergeFrom.
            return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Creates a builder tied to a parent, so the onChanged calls made by its setters are
         * reported to that parent.
         */
        @Override
        protected Builder newBuilderForType(
            BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code cn.com.zenvinia.protocol.OffSet}
         */
        public static final class Builder extends
            GeneratedMessage.Builder<Builder> implements
            OffSetOrBuilder {
            /**
             * The builder reports the same descriptor as OffSet, so reflection over a message or a
             * builder sees the same four fields.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return CloudCommon.internal_static_cn_com_zenvinia_protocol_OffSet_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return CloudCommon.internal_static_cn_com_zenvinia_protocol_OffSet_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                        OffSet.class, Builder.class);
            }

            // Construct using cn.com.zenvinia.protocol.CloudCommon.OffSet.newBuilder()
            private Builder() {
                // Private, so outside code gets builders from newBuilder, toBuilder or
                // newBuilderForType. The field initializers below already hold the defaults.
                maybeForceBuilderInitialization();
            }

            private Builder(
                BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * alwaysUseFieldBuilders only matters for fields that hold nested messages, and OffSet
             * has none, so the branch has nothing to set up.
             */
            private void maybeForceBuilderInitialization() {
                if (OffSet.alwaysUseFieldBuilders) {
                }
            }
            @Override
            public Builder clear() {
                // Lets the base class reset its own state, then puts each field back to the
                // default used by the message constructor. Returns this so calls can be chained.
                super.clear();
                id_ = "";

                pageSize_ = 0;

                forward_ = false;

                updateTime_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return CloudCommon.internal_static_cn_com_zenvinia_protocol_OffSet_descriptor;
            }

            @Override
            public OffSet getDefaultInstanceForType() {
                return OffSet.getDefaultInstance();
            }

            @Override
            public OffSet build() {
                OffSet result = buildPartial();
                // OffSet's isInitialized is always true, so this check never throws, and build
                // returns the same as buildPartial.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public OffSet buildPartial() {
                // Copies the field references rather than their contents. String and ByteString
                // values cannot change, and later setter calls replace the builder's own
                // reference, so the built message is never affected by further changes to the
                // builder.
                OffSet result = new OffSet(this);
                result.id_ = id_;
                result.pageSize_ = pageSize_;
                result.forward_ = forward_;
                result.updateTime_ = updateTime_;
                // Base-class hook run after every build. The builder keeps its values and can be
                // changed and built again.
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                // A message of the same class takes the typed merge below. Any other Message goes
                // to the base class, which merges by field descriptors.
                if (other instanceof OffSet) {
                    return mergeFrom((OffSet)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(OffSet other) {
                // Only fields of other that differ from their defaults overwrite this builder, so
                // an empty string, 0 or false in other never clears a value already set. For
                // example, a builder with pageSize 10 merged with a message whose pageSize is 0
                // keeps 10; merged with one whose pageSize is 25, it ends with 25. The shared
                // default instance is skipped by identity because it has nothing to merge.
                if (other == OffSet.getDefaultInstance()) return this;
                if (!other.getId().isEmpty()) {
                    // Copies the raw reference, String or ByteString, instead of calling setId.
                    // The value comes from a built message, so the null and UTF-8 checks are not
                    // run again.
                    id_ = other.id_;
                    onChanged();
                }
                if (other.getPageSize() != 0) {
                    setPageSize(other.getPageSize());
                }
                if (other.getForward() != false) {
                    setForward(other.getForward());
                }
                if (!other.getUpdateTime().isEmpty()) {
                    updateTime_ = other.updateTime_;
                    onChanged();
                }
                // Called even when no field was copied, so a parent builder hears of a change
                // after every merge.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // There are no required fields, so a builder in any state can be built.
                return true;
            }

            @Override
            public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
                // On a parse error, the partly read message is taken from the exception and still
                // merged in the finally block before the exception propagates. The builder
                // therefore keeps every field read before the failure. A runtime failure of any
                // other kind leaves parsedMessage null and merges nothing.
                OffSet parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (OffSet) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Uses the same String and ByteString storage as the message's id_, starting as the
             * empty string, the default for id.
             */
            private Object id_ = "";
            /**
             * <pre>
             ** more key
             * </pre>
             *
             * <code>string id = 1;</code>
             */
            public String getId() {
                Object ref = id_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    id_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <pre>
             ** more key
             * </pre>
             *
             * <code>string id = 1;</code>
             */
            public ByteString
            getIdBytes() {
                // Caches the UTF-8 encoding in the builder field, so buildPartial passes the bytes
                // on to the built message if this was called last.
                Object ref = id_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    id_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <pre>
             ** more key
             * </pre>
             *
             * <code>string id = 1;</code>
             */
            public Builder setId(
                String value) {
                // Null is refused with NullPointerException because string fields have no null
                // state. To return to the default, use clearId, which sets the empty string.
                if (value == null) {
                    throw new NullPointerException();
                }

                id_ = value;
                onChanged();
                return this;
            }
            /**
             * <pre>
             ** more key
             * </pre>
             *
             * <code>string id = 1;</code>
             */
            public Builder clearId() {

                // The default instance's id is the empty string, so this is the same as setting
                // "", which writeTo then leaves out.
                id_ = getDefaultInstance().getId();
                onChanged();
                return this;
            }
            /**
             * <pre>
             ** more key
             * </pre>
             *
             * <code>string id = 1;</code>
             */
            public Builder setIdBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects byte strings that are not valid UTF-8, so that getId can always decode
                // the stored value later.
                checkByteStringIsUtf8(value);

                id_ = value;
                onChanged();
                return this;
            }

            /**
             * Any int is accepted, including negatives, which are encoded as large unsigned
             * values.
             */
            private int pageSize_ ;
            /**
             * <pre>
             ** more length
             * </pre>
             *
             * <code>uint32 pageSize = 2;</code>
             */
            public int getPageSize() {
                return pageSize_;
            }
            /**
             * <pre>
             ** more length
             * </pre>
             *
             * <code>uint32 pageSize = 2;</code>
             */
            public Builder setPageSize(int value) {

                // No range check is made here. The value is written as long as it is not 0.
                pageSize_ = value;
                onChanged();
                return this;
            }
            /**
             * <pre>
             ** more length
             * </pre>
             *
             * <code>uint32 pageSize = 2;</code>
             */
            public Builder clearPageSize() {

                pageSize_ = 0;
                onChanged();
                return this;
            }

            private boolean forward_ ;
            /**
             * <pre>
             ** more direction
             * </pre>
             *
             * <code>bool forward = 3;</code>
             */
            public boolean getForward() {
                return forward_;
            }
            /**
             * <pre>
             ** more direction
             * </pre>
             *
             * <code>bool forward = 3;</code>
             */
            public Builder setForward(boolean value) {

                forward_ = value;
                onChanged();
                return this;
            }
            /**
             * <pre>
             ** more direction
             * </pre>
             *
             * <code>bool forward = 3;</code>
             */
            public Builder clearForward() {

                // Same effect as setForward(false): the field is omitted when the message is
                // written.
                forward_ = false;
                onChanged();
                return this;
            }

            /**
             * Starts as the empty string and uses the same String and ByteString storage as id_ in
             * this builder.
             */
            private Object updateTime_ = "";
            /**
             * <pre>
             ** updateTime
             * </pre>
             *
             * <code>string updateTime = 4;</code>
             */
            public String getUpdateTime() {
                Object ref = updateTime_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    updateTime_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <pre>
             ** updateTime
             * </pre>
             *
             * <code>string updateTime = 4;</code>
             */
            public ByteString
            getUpdateTimeBytes() {
                Object ref = updateTime_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    updateTime_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <pre>
             ** updateTime
             * </pre>
             *
             * <code>string updateTime = 4;</code>
             */
            public Builder setUpdateTime(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                // Stores the reference directly. A later getUpdateTimeBytes call encodes it and
                // keeps the UTF-8 form.
                updateTime_ = value;
                onChanged();
                return this;
            }
            /**
             * <pre>
             ** updateTime
             * </pre>
             *
             * <code>string updateTime = 4;</code>
             */
            public Builder clearUpdateTime() {

                // Restores the empty string held by the default instance.
                updateTime_ = getDefaultInstance().getUpdateTime();
                onChanged();
                return this;
            }
            /**
             * <pre>
             ** updateTime
             * </pre>
             *
             * <code>string updateTime = 4;</code>
             */
            public Builder setUpdateTimeBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Same UTF-8 check as setIdBytes, run before the value is stored, so getUpdateTime
                // can always decode it.
                checkByteStringIsUtf8(value);

                updateTime_ = value;
                onChanged();
                return this;
            }
            /**
             * Unknown fields handed to the builder are ignored and this is returned unchanged.
             * This matches getUnknownFields on the message, which is always empty.
             */
            @Override
            public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
                return this;
            }

            /**
             * Merging unknown fields does nothing as well, so fields this schema lacks are lost
             * when another message is merged in.
             */
            @Override
            public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
                return this;
            }
        }

        /**
         * Created once in the static block with every field at its default. newBuilder and
         * getDefaultInstance return builders and values based on it, the string clear methods read
         * it, and mergeFrom and toBuilder compare against it by identity.
         */
        private static final OffSet DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new OffSet();
        }

        public static OffSet getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Stateless parser shared by every parseFrom method and by Builder.mergeFrom. It builds
         * each message through the stream constructor.
         */
        private static final Parser<OffSet>
            PARSER = new AbstractParser<OffSet>() {
            public OffSet parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                try {
                    return new OffSet(input, extensionRegistry);
                } catch (RuntimeException e) {
                    // Only an InvalidProtocolBufferException cause is unwrapped, and the
                    // unfinished message attached in the constructor travels with it. Any other
                    // RuntimeException is rethrown as it is.
                    if (e.getCause() instanceof InvalidProtocolBufferException) {
                        throw (InvalidProtocolBufferException) e.getCause();
                    }
                    throw e;
                }
            }
        };

        /**
         * Returns the same parser object that getParserForType returns.
         */
        public static Parser<OffSet> parser() {
            return PARSER;
        }

        @Override
        public Parser<OffSet> getParserForType() {
            return PARSER;
        }

        @Override
        public OffSet getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }
    /**
     * Read-only view implemented by POI and POI.Builder. longitude and latitude are 32-bit floats,
     * so they keep about seven significant decimal digits. Each of the six text fields has a
     * String getter and a ByteString getter.
     */
    public interface POIOrBuilder extends
        MessageOrBuilder {

        /**
         * <pre>
         * 兴趣点经度
         * </pre>
         *
         * <code>float longitude = 1;</code>
         */
        float getLongitude();

        /**
         * <pre>
         * 兴趣点纬度
         * </pre>
         *
         * <code>float latitude = 2;</code>
         */
        float getLatitude();

        /**
         * <pre>
         * 省份名称
         * </pre>
         *
         * <code>string province = 3;</code>
         */
        String getProvince();
        /**
         * <pre>
         * 省份名称
         * </pre>
         *
         * <code>string province = 3;</code>
         */
        ByteString
            getProvinceBytes();

        /**
         * <pre>
         * 城市名称
         * </pre>
         *
         * <code>string city = 4;</code>
         */
        String getCity();
        /**
         * <pre>
         * 城市名称
         * </pre>
         *
         * <code>string city = 4;</code>
         */
        ByteString
            getCityBytes();

        /**
         * <pre>
         * 区县名称
         * </pre>
         *
         * <code>string district = 5;</code>
         */
        String getDistrict();
        /**
         * <pre>
         * 区县名称
         * </pre>
         *
         * <code>string district = 5;</code>
         */
        ByteString
            getDistrictBytes();

        /**
         * <pre>
         * 街道名称
         * </pre>
         *
         * <code>string street = 6;</code>
         */
        String getStreet();
        /**
         * <pre>
         * 街道名称
         * </pre>
         *
         * <code>string street = 6;</code>
         */
        ByteString
            getStreetBytes();

        /**
         * <pre>
         * 商圈名称
         * </pre>
         *
         * <code>string business = 7;</code>
         */
        String getBusiness();
        /**
         * <pre>
         * 商圈名称
         * </pre>
         *
         * <code>string business = 7;</code>
         */
        ByteString
            getBusinessBytes();

        /**
         * <pre>
         * 详细地址
         * </pre>
         *
         * <code>string address = 8;</code>
         */
        String getAddress();
        /**
         * <pre>
         * 详细地址
         * </pre>
         *
         * <code>string address = 8;</code>
         */
        ByteString
            getAddressBytes();
    }
    /**
     * Protobuf type {@code cn.com.zenvinia.protocol.POI}
     */
    public  static final class POI extends
        GeneratedMessage implements
        POIOrBuilder {
        // Use POI.newBuilder() to construct.
        private POI(
            GeneratedMessage.Builder<?> builder) {
            // Used by Builder.buildPartial, which fills in all eight fields right after this call.
            super(builder);
        }
        /**
         * Both floats start at zero and all six strings start empty. These are the defaults that
         * writeTo leaves out and that the stream constructor keeps for absent fields.
         */
        private POI() {
            longitude_ = 0F;
            latitude_ = 0F;
            province_ = "";
            city_ = "";
            district_ = "";
            street_ = "";
            business_ = "";
            address_ = "";
        }

        /**
         * Always empty, as for OffSet. Unknown tags are skipped while parsing and are never
         * stored.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }
        /**
         * Same loop as the OffSet stream constructor, over eight fields. A field that appears more
         * than once keeps its last value.
         */
        private POI(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
            this();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    // Tags 13 and 21 are fields 1 and 2 with wire type 5, a fixed four-byte value,
                    // read as floats. Tags 26 to 66 step by 8 for fields 3 to 8, each
                    // length-delimited, since 3*8+2 is 26 and 8*8+2 is 66. A float field sent with
                    // another wire type falls to default and is skipped.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // skipField drops unknown tags and returns false only for an end-group
                            // tag, which ends the parse.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 13: {

                            // readFloat takes four little-endian bytes and can yield NaN or an
                            // infinity. No range check is made on either coordinate.
                            longitude_ = input.readFloat();
                            break;
                        }
                        case 21: {

                            latitude_ = input.readFloat();
                            break;
                        }
                        case 26: {
                            // Invalid UTF-8 makes readStringRequireUtf8 throw, which stops the
                            // whole parse instead of storing a damaged string.
                            String s = input.readStringRequireUtf8();

                            province_ = s;
                            break;
                        }
                        case 34: {
                            String s = input.readStringRequireUtf8();

                            city_ = s;
                            break;
                        }
                        case 42: {
                            String s = input.readStringRequireUtf8();

                            district_ = s;
                            break;
                        }
                        case 50: {
                            String s = input.readStringRequireUtf8();

                            street_ = s;
                            break;
                        }
                        case 58: {
                            String s = input.readStringRequireUtf8();

                            business_ = s;
                            break;
                        }
                        case 66: {
                            String s = input.readStringRequireUtf8();

                            address_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // As in OffSet, the exception is wrapped together with the partly read message so
                // that PARSER and Builder.mergeFrom can recover it.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException(
                    new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this));
            } finally {
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return CloudCommon.internal_static_cn_com_zenvinia_protocol_POI_descriptor;
        }

        /**
         * Returns the accessor table from CloudCommon's static block. On first use it is bound to
         * POI and its Builder through the camel-case names listed there.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return CloudCommon.internal_static_cn_com_zenvinia_protocol_POI_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    POI.class, Builder.class);
        }

        public static final int LONGITUDE_FIELD_NUMBER = 1;
        /**
         * Plain float with no presence flag, so a stored 0.0 and an absent value read back the
         * same.
         */
        private float longitude_;
        /**
         * <pre>
         * 兴趣点经度
         * </pre>
         *
         * <code>float longitude = 1;</code>
         */
        public float getLongitude() {
            return longitude_;
        }

        public static final int LATITUDE_FIELD_NUMBER = 2;
        private float latitude_;
        /**
         * <pre>
         * 兴趣点纬度
         * </pre>
         *
         * <code>float latitude = 2;</code>
         */
        public float getLatitude() {
            return latitude_;
        }

        public static final int PROVINCE_FIELD_NUMBER = 3;
        /**
         * Holds a String or a UTF-8 ByteString, and the getters swap forms as they do for
         * OffSet.id_. city_, district_, street_, business_ and address_ work the same way.
         */
        private volatile Object province_;
        /**
         * <pre>
         * 省份名称
         * </pre>
         *
         * <code>string province = 3;</code>
         */
        public String getProvince() {
            Object ref = province_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                province_ = s;
                return s;
            }
        }
        /**
         * <pre>
         * 省份名称
         * </pre>
         *
         * <code>string province = 3;</code>
         */
        public ByteString
        getProvinceBytes() {
            // Caches the encoded bytes, which writeTo and getSerializedSize depend on to avoid
            // encoding the text twice.
            Object ref = province_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                province_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int CITY_FIELD_NUMBER = 4;
        private volatile Object city_;
        /**
         * <pre>
         * 城市名称
         * </pre>
         *
         * <code>string city = 4;</code>
         */
        public String getCity() {
            Object ref = city_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                city_ = s;
                return s;
            }
        }
        /**
         * <pre>
         * 城市名称
         * </pre>
         *
         * <code>string city = 4;</code>
         */
        public ByteString
        getCityBytes() {
            Object ref = city_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                city_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int DISTRICT_FIELD_NUMBER = 5;
        private volatile Object district_;
        /**
         * <pre>
         * 区县名称
         * </pre>
         *
         * <code>string district = 5;</code>
         */
        public String getDistrict() {
            Object ref = district_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                district_ = s;
                return s;
            }
        }
        /**
         * <pre>
         * 区县名称
         * </pre>
         *
         * <code>string district = 5;</code>
         */
        public ByteString
        getDistrictBytes() {
            Object ref = district_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                district_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int STREET_FIELD_NUMBER = 6;
        private volatile Object street_;
        /**
         * <pre>
         * 街道名称
         * </pre>
         *
         * <code>string street = 6;</code>
         */
        public String getStreet() {
            Object ref = street_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                street_ = s;
                return s;
            }
        }
        /**
         * <pre>
         * 街道名称
         * </pre>
         *
         * <code>string street = 6;</code>
         */
        public ByteString
        getStreetBytes() {
            Object ref = street_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                street_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int BUSINESS_FIELD_NUMBER = 7;
        private volatile Object business_;
        /**
         * <pre>
         * 商圈名称
         * </pre>
         *
         * <code>string business = 7;</code>
         */
        public String getBusiness() {
            Object ref = business_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                business_ = s;
                return s;
            }
        }
        /**
         * <pre>
         * 商圈名称
         * </pre>
         *
         * <code>string business = 7;</code>
         */
        public ByteString
        getBusinessBytes() {
            Object ref = business_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                business_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int ADDRESS_FIELD_NUMBER = 8;
        private volatile Object address_;
        /**
         * <pre>
         * 详细地址
         * </pre>
         *
         * <code>string address = 8;</code>
         */
        public String getAddress() {
            Object ref = address_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                address_ = s;
                return s;
            }
        }
        /**
         * <pre>
         * 详细地址
         * </pre>
         *
         * <code>string address = 8;</code>
         */
        public ByteString
        getAddressBytes() {
            Object ref = address_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                address_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * There are no required fields, so the cache is set to 1 on the first call and every call
         * returns true.
         */
        private byte memoizedIsInitialized = -1;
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
            // A coordinate equal to 0F is not written. Because -0.0F == 0F in Java, negative zero
            // is dropped too and reads back as positive zero. NaN compares unequal to 0F, so it is
            // written.
            if (longitude_ != 0F) {
                output.writeFloat(1, longitude_);
            }
            if (latitude_ != 0F) {
                output.writeFloat(2, latitude_);
            }
            // Each string is written only when its UTF-8 form is non-empty. Calling the bytes
            // getter stores the encoded form for writeString and for later size computation.
            if (!getProvinceBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 3, province_);
            }
            if (!getCityBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 4, city_);
            }
            if (!getDistrictBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 5, district_);
            }
            if (!getStreetBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 6, street_);
            }
            if (!getBusinessBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 7, business_);
            }
            if (!getAddressBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 8, address_);
            }
        }

        @Override
        public int getSerializedSize() {
            // Cached after the first call. Each non-zero float costs five bytes, one tag byte plus
            // four data bytes. Each non-empty string costs a tag byte, a length varint and its
            // UTF-8 bytes. For example, a POI with both coordinates set and city "abcde" is 5 + 5
            // + (1 + 1 + 5) = 17 bytes.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (longitude_ != 0F) {
                size += CodedOutputStream
                    .computeFloatSize(1, longitude_);
            }
            if (latitude_ != 0F) {
                size += CodedOutputStream
                    .computeFloatSize(2, latitude_);
            }
            if (!getProvinceBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(3, province_);
            }
            if (!getCityBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(4, city_);
            }
            if (!getDistrictBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(5, district_);
            }
            if (!getStreetBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(6, street_);
            }
            if (!getBusinessBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(7, business_);
            }
            if (!getAddressBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(8, address_);
            }
            memoizedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Each parse overload hands its input to PARSER, which reads one whole message or throws
         * InvalidProtocolBufferException.
         */
        public static POI parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static POI parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static POI parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static POI parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static POI parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static POI parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Length-prefixed variant: it reads one varint size, then that many bytes, and returns
         * null when the stream is already at its end.
         */
        public static POI parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static POI parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static POI parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }
        public static POI parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        /**
         * Gets an empty builder through the default instance, whose toBuilder skips the merge.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(POI prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            // Any other message is copied into a new builder by mergeFrom. A POI with only empty
            // strings and zero coordinates therefore yields the same state as a fresh builder.
            return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
            BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code cn.com.zenvinia.protocol.POI}
         */
        public static final class Builder extends
            GeneratedMessage.Builder<Builder> implements
            POIOrBuilder {
            /**
             * Same descriptor that POI reports, read from CloudCommon's static field.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return CloudCommon.internal_static_cn_com_zenvinia_protocol_POI_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return CloudCommon.internal_static_cn_com_zenvinia_protocol_POI_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                        POI.class, Builder.class);
            }

            // Construct using cn.com.zenvinia.protocol.CloudCommon.POI.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (POI.alwaysUseFieldBuilders) {
                }
            }
            @Override
            public Builder clear() {
                // Resets all eight fields to the defaults used by the POI constructor, after the
                // base class resets its own state.
                super.clear();
                longitude_ = 0F;

                latitude_ = 0F;

                province_ = "";

                city_ = "";

                district_ = "";

                street_ = "";

                business_ = "";

                address_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return CloudCommon.internal_static_cn_com_zenvinia_protocol_POI_descriptor;
            }

            @Override
            public POI getDefaultInstanceForType() {
                return POI.getDefaultInstance();
            }

            @Override
            public POI build() {
                POI result = buildPartial();
                // Cannot fail for POI, because isInitialized always returns true.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public POI buildPartial() {
                // Copies the two floats and six references. String and ByteString values cannot
                // change, so the built message and the builder can share them.
                POI result = new POI(this);
                result.longitude_ = longitude_;
                result.latitude_ = latitude_;
                result.province_ = province_;
                result.city_ = city_;
                result.district_ = district_;
                result.street_ = street_;
                result.business_ = business_;
                result.address_ = address_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Another POI takes the typed merge below, and other message types go to the base
                // class.
                if (other instanceof POI) {
                    return mergeFrom((POI)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(POI other) {
                // Zero floats and empty strings in other leave this builder's values alone. For
                // example, merging a message with only city set into a builder with province and
                // city set replaces city and keeps province. Float fields go through the setters,
                // while string fields copy the raw reference, which was checked when other was
                // built.
                if (other == POI.getDefaultInstance()) return this;
                if (other.getLongitude() != 0F) {
                    setLongitude(other.getLongitude());
                }
                if (other.getLatitude() != 0F) {
                    setLatitude(other.getLatitude());
                }
                if (!other.getProvince().isEmpty()) {
                    province_ = other.province_;
                    onChanged();
                }
                if (!other.getCity().isEmpty()) {
                    city_ = other.city_;
                    onChanged();
                }
                if (!other.getDistrict().isEmpty()) {
                    district_ = other.district_;
                    onChanged();
                }
                if (!other.getStreet().isEmpty()) {
                    street_ = other.street_;
                    onChanged();
                }
                if (!other.getBusiness().isEmpty()) {
                    business_ = other.business_;
                    onChanged();
                }
                if (!other.getAddress().isEmpty()) {
                    address_ = other.address_;
                    onChanged();
                }
                // Signals a change after every merge, whether or not any field was copied.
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
                // A failed parse still merges the fields read before the error, then rethrows,
                // which leaves the builder partly updated.
                POI parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (POI) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private float longitude_ ;
            /**
             * <pre>
             * 兴趣点经度
             * </pre>
             *
             * <code>float longitude = 1;</code>
             */
            public float getLongitude() {
                return longitude_;
            }
            /**
             * <pre>
             * 兴趣点经度
             * </pre>
             *
             * <code>float longitude = 1;</code>
             */
            public Builder setLongitude(float value) {

                // Stores any float, including NaN and values outside the usual coordinate range.
                // writeTo later skips only values that compare equal to 0F.
                longitude_ = value;
                onChanged();
                return this;
            }
            /**
             * <pre>
             * 兴趣点经度
             * </pre>
             *
             * <code>float longitude = 1;</code>
             */
            public Builder clearLongitude() {

                longitude_ = 0F;
                onChanged();
                return this;
            }

            private float latitude_ ;
            /**
             * <pre>
             * 兴趣点纬度
             * </pre>
             *
             * <code>float latitude = 2;</code>
             */
            public float getLatitude() {
                return latitude_;
            }
            /**
             * <pre>
             * 兴趣点纬度
             * </pre>
             *
             * <code>float latitude = 2;</code>
             */
            public Builder setLatitude(float value) {

                latitude_ = value;
                onChanged();
                return this;
            }
            /**
             * <pre>
             * 兴趣点纬度
             * </pre>
             *
             * <code>float latitude = 2;</code>
             */
            public Builder clearLatitude() {

                latitude_ = 0F;
                onChanged();
                return this;
            }

            /**
             * Starts empty. setProvince and setProvinceBytes replace it, and the bytes form is
             * stored only after a UTF-8 check.
             */
            private Object province_ = "";
            /**
             * <pre>
             * 省份名称
             * </pre>
             *
             * <code>string province = 3;</code>
             */
            public String getProvince() {
                Object ref = province_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    province_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <pre>
             * 省份名称
             * </pre>
             *
             * <code>string province = 3;</code>
             */
            public ByteString
            getProvinceBytes() {
                Object ref = province_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    province_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <pre>
             * 省份名称
             * </pre>
             *
             * <code>string province = 3;</code>
             */
            public Builder setProvince(
                String value) {
                // Null is refused with NullPointerException. clearProvince restores the empty
                // default instead.
                if (value == null) {
                    throw new NullPointerException();
                }

                province_ = value;
                onChanged();
                return this;
            }
            /**
             * <pre>
             * 省份名称
             * </pre>
             *
             * <code>string province = 3;</code>
             */
            public Builder clearProvince() {

                // Takes the empty string from the default instance, which writeTo leaves out.
                province_ = getDefaultInstance().getProvince();
                onChanged();
                return this;
            }
            /**
             * <pre>
             * 省份名称
             * </pre>
             *
             * <code>string province = 3;</code>
             */
            public Builder setProvinceBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes that are not valid UTF-8 are rejected here, so getProvince can always
                // decode what was stored.
                checkByteStringIsUtf8(value);

                province_ = value;
                onChanged();
                return this;
            }

            private Object city_ = "";
            /**
             * <pre>
             * 城市名称
             * </pre>
             *
             * <code>string city = 4;</code>
             */
            public String getCity() {
                Object ref = city_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    city_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <pre>
             * 城市名称
             * </pre>
             *
             * <code>string city = 4;</code>
             */
            public ByteString
            getCityBytes() {
                Object ref = city_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    city_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <pre>
             * 城市名称
             * </pre>
             *
             * <code>string city = 4;</code>
             */
            public Builder setCity(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                city_ = value;
                onChanged();
                return this;
            }
            /**
             * <pre>
             * 城市名称
             * </pre>
             *
             * <code>string city = 4;</code>
             */
            public Builder clearCity() {

                // Restores the empty city, the same value a freshly cleared builder holds.
                city_ = getDefaultInstance().getCity();
                onChanged();
                return this;
            }
            /**
             * <pre>
             * 城市名称
             * </pre>
             *
             * <code>string city = 4;</code>
             */
            public Builder setCityBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                city_ = value;
                onChanged();
                return this;
            }

            private Object district_ = "";
            /**
             * <pre>
             * 区县名称
             * </pre>
             *
             * <code>string district = 5;</code>
             */
            public String getDistrict() {
                Object ref = district_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    district_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <pre>
             * 区县名称
             * </pre>
             *
             * <code>string district = 5;</code>
             */
            public ByteString
            getDistrictBytes() {
                Object ref = district_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    district_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <pre>
             * 区县名称
             * </pre>
             *
             * <code>string district = 5;</code>
             */
            public Builder setDistrict(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                district_ = value;
                onChanged();
                return this;
            }
            /**
             * <pre>
             * 区县名称
             * </pre>
             *
             * <code>string district = 5;</code>
             */
            public Builder clearDistrict() {

                district_ = getDefaultInstance().getDistrict();
                onChanged();
                return this;
            }
            /**
             * <pre>
             * 区县名称
             * </pre>
             *
             * <code>string district = 5;</code>
             */
            public Builder setDistrictBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Same UTF-8 check as the other bytes setters, so a later getDistrict call always
                // decodes.
                checkByteStringIsUtf8(value);

                district_ = value;
                onChanged();
                return this;
            }

            private Object street_ = "";
            /**
             * <pre>
             * 街道名称
             * </pre>
             *
             * <code>string street = 6;</code>
             */
            public String getStreet() {
                Object ref = street_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    street_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <pre>
             * 街道名称
             * </pre>
             *
             * <code>string street = 6;</code>
             */
            public ByteString
            getStreetBytes() {
                Object ref = street_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    street_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <pre>
             * 街道名称
             * </pre>
             *
             * <code>string street = 6;</code>
             */
            public Builder setStreet(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                street_ = value;
                onChanged();
                return this;
            }
            /**
             * <pre>
             * 街道名称
             * </pre>
             *
             * <code>string street = 6;</code>
             */
            public Builder clearStreet() {

                street_ = getDefaultInstance().getStreet();
                onChanged();
                return this;
            }
            /**
             * <pre>
             * 街道名称
             * </pre>
             *
             * <code>string street = 6;</code>
             */
            public Builder setStreetBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects invalid UTF-8 before storing, so the street text can always be decoded
                // later.
                checkByteStringIsUtf8(value);

                street_ = value;
                onChanged();
                return this;
            }

            private Object business_ = "";
            /**
             * <pre>
             * 商圈名称
             * </pre>
             *
             * <code>string business = 7;</code>
             */
            public String getBusiness() {
                Object ref = business_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    business_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <pre>
             * 商圈名称
             * </pre>
             *
             * <code>string business = 7;</code>
             */
            public ByteString
            getBusinessBytes() {
                Object ref = business_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    business_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <pre>
             * 商圈名称
             * </pre>
             *
             * <code>string business = 7;</code>
             */
            public Builder setBusiness(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                business_ = value;
                onChanged();
                return this;
            }
            /**
             * <pre>
             * 商圈名称
             * </pre>
             *
             * <code>string business = 7;</code>
             */
            public Builder clearBusiness() {

                business_ = getDefaultInstance().getBusiness();
                onChanged();
                return this;
            }
            /**
             * <pre>
             * 商圈名称
             * </pre>
             *
             * <code>string business = 7;</code>
             */
            public Builder setBusinessBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects invalid UTF-8 before storing, which keeps getBusiness able to decode the
                // value.
                checkByteStringIsUtf8(value);

                business_ = value;
                onChanged();
                return this;
            }

            private Object address_ = "";
            /**
             * <pre>
             * 详细地址
             * </pre>
             *
             * <code>string address = 8;</code>
             */
            public String getAddress() {
                Object ref = address_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    address_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <pre>
             * 详细地址
             * </pre>
             *
             * <code>string address = 8;</code>
             */
            public ByteString
            getAddressBytes() {
                Object ref = address_;
                if (ref instanceof String) {
                    ByteString b =
                        ByteString.copyFromUtf8(
                            (String) ref);
                    address_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <pre>
             * 详细地址
             * </pre>
             *
             * <code>string address = 8;</code>
             */
            public Builder setAddress(
                String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                // Stores the reference directly. The next getAddressBytes call encodes it and
                // keeps its UTF-8 form.
                address_ = value;
                onChanged();
                return this;
            }
            /**
             * <pre>
             * 详细地址
             * </pre>
             *
             * <code>string address = 8;</code>
             */
            public Builder clearAddress() {

                address_ = getDefaultInstance().getAddress();
                onChanged();
                return this;
            }
            /**
             * <pre>
             * 详细地址
             * </pre>
             *
             * <code>string address = 8;</code>
             */
            public Builder setAddressBytes(
                ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                address_ = value;
                onChanged();
                return this;
            }
            /**
             * Ignored like every unknown-field call on this builder, since POI keeps no unknown
             * fields.
             */
            @Override
            public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
                return this;
            }
        }

        /**
         * Single default instance, created once. toBuilder and mergeFrom compare against it by
         * identity, and newBuilder and the string clear methods use it.
         */
        private static final POI DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new POI();
        }

        public static POI getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared stateless parser. It unwraps the InvalidProtocolBufferException carried out of
         * the stream constructor and rethrows any other RuntimeException unchanged.
         */
        private static final Parser<POI>
            PARSER = new AbstractParser<POI>() {
            public POI parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                try {
                    return new POI(input, extensionRegistry);
                } catch (RuntimeException e) {
                    if (e.getCause() instanceof InvalidProtocolBufferException) {
                        throw (InvalidProtocolBufferException) e.getCause();
                    }
                    throw e;
                }
            }
        };

        /**
         * Returns the same parser object that getParserForType returns.
         */
        public static Parser<POI> parser() {
            return PARSER;
        }

        @Override
        public Parser<POI> getParserForType() {
            return PARSER;
        }

        @Override
        public POI getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Set once by the static block at the end of CloudCommon and read by POI.getDescriptor and by
     * both POI internalGetFieldAccessorTable methods. It stays null until that block has run.
     */
    private static Descriptors.Descriptor
        internal_static_cn_com_zenvinia_protocol_POI_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable
        internal_static_cn_com_zenvinia_protocol_POI_fieldAccessorTable;
    /**
     * Same kind of field for OffSet, which is the second message type in the file descriptor.
     */
    private static Descriptors.Descriptor
        internal_static_cn_com_zenvinia_protocol_OffSet_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable
        internal_static_cn_com_zenvinia_protocol_OffSet_fieldAccessorTable;

    /**
     * Returns the file descriptor built in the static block. The message descriptors are taken
     * from it by index.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Assigned by the assigner callback while internalBuildGeneratedFileFrom runs, so it is
     * already set when the lines after that call read it.
     */
    static Descriptors.FileDescriptor
        descriptor;
    static {
        // Serialized descriptor data, split across concatenated literals. It must agree with the
        // field numbers, types and names that the two message classes read and write.
        String[] descriptorData = {
            "\n\021CloudCommon.proto\022\030cn.com.zenvinia.prot" +
                "ocol\"\217\001\n\003POI\022\021\n\tlongitude\030\001 \001(\002\022\020\n\blati" +
                "tude\030\002 \001(\002\022\020\n\bprovince\030\003 \001(\t\022\f\n\004city\030\004 " +
                "\001(\t\022\020\n\bdistrict\030\005 \001(\t\022\016\n\006street\030\006 \001(\t\022\020" +
                "\n\bbusiness\030\007 \001(\t\022\017\n\007address\030\b \001(\t\"K\n\006Of" +
                "fSet\022\n\n\002id\030\001 \001(\t\022\020\n\010pageSize\030\002 \001(\r\022\017\n\007fo" +
                "rward\030\003 \001(\b\022\022\n\nupdateTime\030\004 \001(\tb\006proto3"
        };
        // Callback that internalBuildGeneratedFileFrom calls with the built FileDescriptor. It
        // stores that descriptor and returns null, because no extensions need registering.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
            new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
                public ExtensionRegistry assignDescriptors(
                    Descriptors.FileDescriptor root) {
                    descriptor = root;
                    return null;
                }
            };
        // The dependency array is empty because this descriptor imports no other file.
        Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                }, assigner);
        // Message types are indexed in the order the descriptor data lists them: index 0 is POI
        // and index 1 is OffSet. Swapping these indexes would give each class the other's
        // descriptor.
        internal_static_cn_com_zenvinia_protocol_POI_descriptor =
            getDescriptor().getMessageTypes().get(0);
        // Camel-case field names in field-number order. FieldAccessorTable uses them to find
        // getLongitude, setLongitude and the other accessors by reflection, so each name must
        // match an accessor in POI and POI.Builder.
        internal_static_cn_com_zenvinia_protocol_POI_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
            internal_static_cn_com_zenvinia_protocol_POI_descriptor,
            new String[] { "Longitude", "Latitude", "Province", "City", "District", "Street", "Business", "Address", });
        internal_static_cn_com_zenvinia_protocol_OffSet_descriptor =
            getDescriptor().getMessageTypes().get(1);
        // Same for OffSet's four fields: Id, PageSize, Forward and UpdateTime map to getId,
        // setPageSize and the rest in OffSet and OffSet.Builder.
        internal_static_cn_com_zenvinia_protocol_OffSet_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
            internal_static_cn_com_zenvinia_protocol_OffSet_descriptor,
            new String[] { "Id", "PageSize", "Forward", "UpdateTime", });
    }
}
