/*
 * Defines the message types for listing entries and marking them read, plus the file descriptor
 * that describes them. MessageListReq carries a user id and a CloudCommon OffSet, and
 * MessageListAns returns repeated Msg entries with an OffSet and a count string. MessageReadReq
 * and MessageReadAns cover marking entries read. The static block builds the file descriptor
 * first, and every nested class reads its own descriptor and accessor table from it. Bytes flow
 * through each type's PARSER into a private stream constructor, and values flow through each
 * Builder's setters into buildPartial. Fields at zero, false, empty or unset are not written, and
 * unrecognised tags are skipped rather than kept.
 */
package cn.com.zenvinia.protocol;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the shared descriptor state and the nested message types. It is never instantiated;
 * everything is reached through static members and nested classes.
 */
public final class CloudMessage
{
  private CloudMessage() {}
  /**
   * Leaves the registry untouched, since no type in this class adds extensions. Callers may still
   * invoke it wherever a registration step is expected, and it has no effect.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {}
  
  /**
   * Assigned only by the assigner callback inside the static block. Nothing else writes it, so
   * every descriptor lookup below depends on that block having run.
   */
  static Descriptors.FileDescriptor descriptor;
  /**
   * Holds one descriptor and one accessor table per message type, filled in the static block. Each
   * nested class reads its own pair directly instead of looking the type up by name.
   */
  private static Descriptors.Descriptor internal_static_cn_com_zenvinia_protocol_MessageListReq_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_cn_com_zenvinia_protocol_MessageListReq_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_cn_com_zenvinia_protocol_MessageListAns_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_cn_com_zenvinia_protocol_MessageListAns_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_cn_com_zenvinia_protocol_Msg_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_cn_com_zenvinia_protocol_Msg_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_cn_com_zenvinia_protocol_MessageReadReq_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_cn_com_zenvinia_protocol_MessageReadReq_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_cn_com_zenvinia_protocol_MessageReadAns_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_cn_com_zenvinia_protocol_MessageReadAns_fieldAccessorTable;
  
  /**
   * Returns the file descriptor stored by the assigner. The static block calls this immediately
   * after building to pull out the per-type descriptors, so the assignment must happen first.
   */
  public static Descriptors.FileDescriptor getDescriptor()
  {
    return descriptor;
  }
  
  /**
   * Runs once when the class loads and must finish before any nested class touches its descriptor,
   * because each getDescriptor and internalGetFieldAccessorTable below reads the fields filled
   * here. The order is fixed: build the file descriptor, take each message descriptor by index,
   * then make its accessor table.
   */
  static
  {
    // Serialized form of CloudMessage.proto
    String[] descriptorData = { "\n\022CloudMessage.proto\022\030cn.com.zenvinia.protocol\032\021CloudCommon.proto\"R\n\016MessageListReq\022\016\n\006userId\030\001 \001(\t\0220\n\006offset\030\002 \001(\0132 .cn.com.zenvinia.protocol.OffSet\"\202\001\n\016MessageListAns\022.\n\007msgList\030\001 \003(\0132\035.cn.com.zenvinia.protocol.Msg\0220\n\006offset\030\002 \001(\0132 .cn.com.zenvinia.protocol.OffSet\022\016\n\006msgNum\030\003 \001(\t\"`\n\003Msg\022\r\n\005msgId\030\001 \001(\005\022\r\n\005title\030\002 \001(\t\022\f\n\004info\030\003 \001(\t\022\f\n\004time\030\004 \001(\t\022\016\n\006isRead\030\005 \001(\b\022\017\n\007linkUrl\030\006 \001(\t\"@\n\016MessageReadReq\022\r\n\005msgId\030\001 \001(\005\022\017\n\007readAll\030\002 \001(\b\022\016\n\006userId\030\003 \001(\t\"3\n\016MessageReadAns\022\021\n\tisSuccess\030\001 \001(\b\022\016\n\006msgNum\030\002 \001(\tb\006proto3" };
    
    // internalBuildGeneratedFileFrom calls this back with the finished descriptor. Storing it in
    // the static field is what makes getDescriptor() usable on the following lines, and returning
    // null means no extension registry needs to be filled.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner()
    {
      public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root)
      {
        descriptor = root;
        return null;
      }
    };
    
    // Builds the descriptor from the serialized chunks and links it to CloudCommon's descriptor,
    // because the OffSet fields here refer to that type. Calling CloudCommon.getDescriptor() here
    // also forces CloudCommon's own static setup to run first.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { CloudCommon.getDescriptor() }, assigner);
    

    // getMessageTypes lists types in their order in the file: index 0 pairs with MessageListReq, 1
    // with MessageListAns, 2 with Msg, 3 with MessageReadReq and 4 with MessageReadAns. Each name
    // array lists fields in field order, and FieldAccessorTable matches them by position to getX,
    // setX and related methods on the message and Builder classes.
    internal_static_cn_com_zenvinia_protocol_MessageListReq_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
    internal_static_cn_com_zenvinia_protocol_MessageListReq_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_cn_com_zenvinia_protocol_MessageListReq_descriptor, new String[] { "UserId", "Offset" });
    
    internal_static_cn_com_zenvinia_protocol_MessageListAns_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
    internal_static_cn_com_zenvinia_protocol_MessageListAns_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_cn_com_zenvinia_protocol_MessageListAns_descriptor, new String[] { "MsgList", "Offset", "MsgNum" });
    
    internal_static_cn_com_zenvinia_protocol_Msg_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
    internal_static_cn_com_zenvinia_protocol_Msg_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_cn_com_zenvinia_protocol_Msg_descriptor, new String[] { "MsgId", "Title", "Info", "Time", "IsRead", "LinkUrl" });
    
    internal_static_cn_com_zenvinia_protocol_MessageReadReq_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(3);
    internal_static_cn_com_zenvinia_protocol_MessageReadReq_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_cn_com_zenvinia_protocol_MessageReadReq_descriptor, new String[] { "MsgId", "ReadAll", "UserId" });
    
    internal_static_cn_com_zenvinia_protocol_MessageReadAns_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(4);
    internal_static_cn_com_zenvinia_protocol_MessageReadAns_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_cn_com_zenvinia_protocol_MessageReadAns_descriptor, new String[] { "IsSuccess", "MsgNum" });
    

    CloudCommon.getDescriptor();
  }
  
  /**
   * Carries a request to mark entries read: msgId as int field 1, readAll as bool field 2 and
   * userId as string field 3. An instance never changes after construction, because only the
   * stream constructor and Builder.buildPartial assign its fields.
   */
  public static final class MessageReadReq extends GeneratedMessage implements CloudMessage.MessageReadReqOrBuilder
  {
    private static final long serialVersionUID = 0L;
    public static final int MSGID_FIELD_NUMBER = 1;
    private int msgId_;
    public static final int READALL_FIELD_NUMBER = 2;
    private boolean readAll_;
    public static final int USERID_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a UTF-8 ByteString, and the two getters swap one form for the other
     * and cache the result. It is volatile so a cached value written by one thread is seen whole
     * by another; both forms carry the same text, so a race only repeats a conversion.
     */
    private volatile Object userId_;
    /**
     * Caches the isInitialized answer: -1 means not yet checked and 1 means initialized. Only
     * isInitialized writes it.
     */
    private byte memoizedIsInitialized = -1;
    
    /**
     * Used only by Builder.buildPartial, which assigns every field right after this returns. The
     * super call lets the library record the builder's state.
     */
    private MessageReadReq(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
    }
    /**
     * Sets the default values. It backs DEFAULT_INSTANCE and is also the first step of the stream
     * constructor, so any field absent from the input keeps the value set here.
     */
    private MessageReadReq() {
      this.msgId_ = 0;
      this.readAll_ = false;
      this.userId_ = "";
    }
    
    /**
     * Always returns the empty set, because the stream constructor discards unrecognised tags
     * instead of collecting them. Unknown data therefore does not survive a parse followed by a
     * serialise.
     */
    public final UnknownFieldSet getUnknownFields()
    {
      return UnknownFieldSet.getDefaultInstance();
    }
    
    /**
     * Reads tag after tag until the input ends, which readTag reports as 0. A tag packs field
     * number times 8 plus wire type, so 8 is field 1 as a varint, 16 is field 2 as a varint and 26
     * is field 3 length-delimited. When a field repeats in the input, each case overwrites, so the
     * last value wins.
     */
    private MessageReadReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    {
      this();
      try
      {
        int done = 0;
        while (done == 0) {
          int tag = input.readTag();
          switch (tag)
          {
          case 0: 
            done = 1;
            break;
          case 8: 
            this.msgId_ = input.readInt32();
            break;
          case 16: 
            this.readAll_ = input.readBool();
            break;
          case 26: 
            // readStringRequireUtf8 rejects invalid UTF-8 with InvalidProtocolBufferException,
            // which the catch below wraps. The value is stored as a String, so the first getUserId
            // returns it without conversion.
            this.userId_ = input.readStringRequireUtf8();
            break;
          default: 
            // Any other tag is skipped and its value discarded. That includes a known field number
            // sent with the wrong wire type, such as 24 for field 3 as a varint. skipField returns
            // false for an end-group tag, which also ends the loop.
            if (!input.skipField(tag)) {
              done = 1;
            }
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // Wrapped in RuntimeException because this constructor declares no checked exceptions, and
        // PARSER.parsePartialFrom unwraps the cause again. setUnfinishedMessage attaches this
        // half-read object, so Builder.mergeFrom can still keep the fields read before the
        // failure.
        throw new RuntimeException(e.setUnfinishedMessage(this));
      }
      catch (IOException e)
      {
        // Converts a plain I/O failure into an InvalidProtocolBufferException with the original
        // message text. Callers of PARSER therefore see one exception type whatever went wrong.
        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
      }
      finally
      {
        // Runs in finally, so the object is finished the same way whether parsing ended normally
        // or by an exception.
        makeExtensionsImmutable();
      }
    }
    
    /**
     * Reads the descriptor filled by CloudMessage's static block. Touching the outer class's
     * static field triggers that block if it has not yet run.
     */
    public static final Descriptors.Descriptor getDescriptor()
    {
      return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageReadReq_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its
      // Builder the first time any reflective access occurs. It returns the same table on every
      // later call.
      return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageReadReq_fieldAccessorTable.ensureFieldAccessorsInitialized(MessageReadReq.class, Builder.class);
    }
    

    public int getMsgId()
    {
      return this.msgId_;
    }
    

    public boolean getReadAll()
    {
      return this.readAll_;
    }
    

    /**
     * If the field holds a ByteString, for example after a Builder's setUserIdBytes, this decodes
     * it as UTF-8 and replaces the field with the String. A ByteString holding the UTF-8 of "abc"
     * becomes "abc" once, and later calls take the instanceof branch.
     */
    public String getUserId()
    {
      Object ref = this.userId_;
      if ((ref instanceof String))
      {
        return (String)ref;
      }
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      this.userId_ = s;
      return s;
    }
    


    /**
     * Encodes a String to UTF-8 once and stores the ByteString in its place. writeTo and
     * getSerializedSize call this to test emptiness, which leaves the field in byte form, ready
     * for writeString.
     */
    public ByteString getUserIdBytes()
    {
      Object ref = this.userId_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.userId_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }
    

    /**
     * No field is required, so there is nothing to check; the first call records 1 and later calls
     * return from the cache.
     */
    public final boolean isInitialized()
    {
      byte initialized = this.memoizedIsInitialized;
      if (initialized == 1) return true;
      if (initialized == 0) { return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes fields in field-number order and skips each one at its default, so msgId 0, readAll
     * false and an empty userId serialise to zero bytes. The skip conditions must stay identical
     * to those in getSerializedSize, because the size computed there decides how many bytes this
     * method is expected to write.
     */
    public void writeTo(CodedOutputStream output) throws IOException
    {
      if (this.msgId_ != 0) {
        output.writeInt32(1, this.msgId_);
      }
      if (this.readAll_) {
        output.writeBool(2, this.readAll_);
      }
      if (!getUserIdBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 3, this.userId_);
      }
    }
    
    /**
     * Caches the result in memoizedSize, where -1 means not computed; the cache holds only because
     * fields never change after construction. For example, msgId 5, readAll true and userId "abc"
     * give 2 + 2 + 5 = 9 bytes. Each field costs one tag byte, then one varint byte for 5 or true,
     * or one length byte plus three text bytes for the string.
     */
    public int getSerializedSize()
    {
      int size = this.memoizedSize;
      if (size != -1) { return size;
      }
      size = 0;
      if (this.msgId_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, this.msgId_);
      }
      if (this.readAll_) {
        size += CodedOutputStream.computeBoolSize(2, this.readAll_);
      }
      if (!getUserIdBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(3, this.userId_);
      }
      this.memoizedSize = size;
      return size;
    }
    

    /**
     * All the non-delimited parseFrom overloads hand straight to PARSER. They fail with
     * InvalidProtocolBufferException on malformed input, and the isInitialized check never rejects
     * this type.
     */
    public static MessageReadReq parseFrom(ByteString data) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static MessageReadReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static MessageReadReq parseFrom(byte[] data) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static MessageReadReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static MessageReadReq parseFrom(InputStream input) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }
    
    public static MessageReadReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Reads a varint length prefix first and then parses only that many bytes. Several messages
     * can therefore be read one after another from one stream.
     */
    public static MessageReadReq parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input);
    }
    
    public static MessageReadReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static MessageReadReq parseFrom(CodedInputStream input) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }
    
    public static MessageReadReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    

    public Builder newBuilderForType()
    {
      return newBuilder();
    }
    
    /**
     * toBuilder on DEFAULT_INSTANCE takes its shortcut and returns a blank Builder without merging
     * anything.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    
    /**
     * Copies only the non-default fields of prototype into a blank Builder, following
     * Builder.mergeFrom. When passed DEFAULT_INSTANCE itself it returns a blank Builder.
     */
    public static Builder newBuilder(MessageReadReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    
    /**
     * The identity check skips a pointless merge for the shared default. Any other instance is
     * merged field by field; since Strings and ByteStrings are immutable, the Builder and this
     * message can share them safely.
     */
    public Builder toBuilder() { return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this); }
    

    /**
     * Creates a Builder attached to a parent. The library uses that parent to pass change notices
     * upward when this message is edited as part of another builder.
     */
    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    public static MessageReadReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    
    public static Parser<MessageReadReq> parser() {
      return PARSER;
    }
    
    public Parser<MessageReadReq> getParserForType() {
      return PARSER;
    }
    
    public MessageReadReq getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
    
    /**
     * Built with the no-argument constructor. Builder.mergeFrom and toBuilder compare against it
     * by identity, so an equal but separate copy would not take those shortcuts.
     */
    private static final MessageReadReq DEFAULT_INSTANCE = new MessageReadReq();
    
    /**
     * Routes all parsing through parsePartialFrom. AbstractParser supplies the byte-array,
     * ByteString, stream and delimited entry points and calls this for each of them.
     */
    private static final Parser<MessageReadReq> PARSER = new AbstractParser<MessageReadReq>()
    {
      public CloudMessage.MessageReadReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        try {
          return new CloudMessage.MessageReadReq(input, extensionRegistry);
        } catch (RuntimeException e) {
          // Restores the checked exception that the stream constructor wrapped. A RuntimeException
          // without that cause is rethrown unchanged.
          if (e.getCause() instanceof InvalidProtocolBufferException) {
            throw (InvalidProtocolBufferException)e.getCause();
          }
          throw e;
        }
      }
    };
    
    /**
     * The mutable form holds the same three fields, and userId_ again switches between String and
     * ByteString. build and buildPartial copy the fields into a new message, so later changes to
     * the Builder do not reach a message already built.
     */
    public static final class Builder extends GeneratedMessage.Builder<CloudMessage.MessageReadReq.Builder> implements CloudMessage.MessageReadReqOrBuilder {
      private int msgId_;
      private boolean readAll_;
      private Object userId_ = "";
      
      public static final Descriptors.Descriptor getDescriptor() {
        return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageReadReq_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageReadReq_fieldAccessorTable.ensureFieldAccessorsInitialized(CloudMessage.MessageReadReq.class, Builder.class);
      }
      


      private Builder()
      {
        maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      
      /**
       * The body is empty because this type has no message-typed fields. There is no nested field
       * builder to create, even when alwaysUseFieldBuilders is set.
       */
      private void maybeForceBuilderInitialization() {
        if (CloudMessage.MessageReadReq.alwaysUseFieldBuilders) {}
      }
      
      /**
       * Restores the same defaults that the message's no-argument constructor sets, after
       * super.clear has reset the library's own state.
       */
      public Builder clear()
      {
        super.clear();
        this.msgId_ = 0;
        
        this.readAll_ = false;
        
        this.userId_ = "";
        
        return this;
      }
      
      public Descriptors.Descriptor getDescriptorForType()
      {
        return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageReadReq_descriptor;
      }
      
      public CloudMessage.MessageReadReq getDefaultInstanceForType() {
        return CloudMessage.MessageReadReq.getDefaultInstance();
      }
      
      /**
       * isInitialized on MessageReadReq always returns true, so this never throws here and gives
       * the same result as buildPartial.
       */
      public CloudMessage.MessageReadReq build() {
        CloudMessage.MessageReadReq result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Copies every field into a fresh message. userId_ is shared as an immutable String or
       * ByteString, so a later setter on this Builder swaps the reference and does not alter the
       * built message. onBuilt notifies the library that a build happened.
       */
      public CloudMessage.MessageReadReq buildPartial()
      {
        CloudMessage.MessageReadReq result = new CloudMessage.MessageReadReq(this);
        result.msgId_ = this.msgId_;
        result.readAll_ = this.readAll_;
        result.userId_ = this.userId_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(Message other)
      {
        if ((other instanceof CloudMessage.MessageReadReq)) {
          return mergeFrom((CloudMessage.MessageReadReq)other);
        }
        super.mergeFrom(other);
        return this;
      }
      
      /**
       * Only non-default fields of other overwrite this Builder. For example, with msgId 7 and
       * userId "u1" here, merging other with msgId 0, readAll true and userId "" gives msgId 7,
       * readAll true and userId "u1". A merge can therefore never reset a field to zero or empty;
       * use the clear methods for that.
       */
      public Builder mergeFrom(CloudMessage.MessageReadReq other) {
        if (other == CloudMessage.MessageReadReq.getDefaultInstance()) { return this;
        }
        if (other.getMsgId() != 0) {
          setMsgId(other.getMsgId());
        }
        if (other.getReadAll()) {
          setReadAll(other.getReadAll());
        }
        if (!other.getUserId().isEmpty()) {
          // Copies the raw field, String or ByteString, so no UTF-8 conversion is forced. The
          // isEmpty test above may already have converted other's value to a String.
          this.userId_ = other.userId_;
          onChanged();
        }
        onChanged();
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Parses one message and merges it in. The finally block merges any fields read before a
       * parse error, and then the exception propagates. A RuntimeException from the parser leaves
       * parsed null, so nothing is merged in that case.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        CloudMessage.MessageReadReq parsed = null;
        try {
          parsed = (CloudMessage.MessageReadReq)CloudMessage.MessageReadReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsed = (CloudMessage.MessageReadReq)e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsed != null) {
            mergeFrom(parsed);
          }
        }
        return this;
      }
      


      public int getMsgId()
      {
        return this.msgId_;
      }
      
      public Builder setMsgId(int value) {
        this.msgId_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearMsgId() {
        this.msgId_ = 0;
        onChanged();
        return this;
      }
      
      public boolean getReadAll()
      {
        return this.readAll_;
      }
      
      public Builder setReadAll(boolean value) {
        this.readAll_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearReadAll() {
        this.readAll_ = false;
        onChanged();
        return this;
      }
      
      public String getUserId()
      {
        Object ref = this.userId_;
        if (!(ref instanceof String)) {
          ByteString bytes = (ByteString)ref;
          String s = bytes.toStringUtf8();
          this.userId_ = s;
          return s;
        }
        return (String)ref;
      }
      
      public ByteString getUserIdBytes() {
        Object ref = this.userId_;
        if ((ref instanceof String)) {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.userId_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }
      
      /**
       * Rejects null. The String is stored as given and encoded to UTF-8 only when bytes are first
       * needed.
       */
      public Builder setUserId(String value) {
        if (value == null) { throw new NullPointerException();
        }
        this.userId_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearUserId() {
        // Takes the default instance's userId, the empty string. An empty userId is then skipped
        // on write.
        this.userId_ = CloudMessage.MessageReadReq.getDefaultInstance().getUserId();
        onChanged();
        return this;
      }
      
      public Builder setUserIdBytes(ByteString value) {
        if (value == null) { throw new NullPointerException();
        }
        // checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8. This keeps
        // every stored value decodable by getUserId and accepted by readStringRequireUtf8 after a
        // round trip.
        CloudMessage.MessageReadReq.checkByteStringIsUtf8(value);
        
        this.userId_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Ignores the given set and returns this. Unknown fields passed through the generic
       * Message.Builder interface are dropped, consistent with the message side never holding any.
       */
      public final Builder setUnknownFields(UnknownFieldSet unknownFields)
      {
        return this;
      }
      
      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields)
      {
        return this;
      }
    }
  }
  

  /**
   * Read-only view shared by MessageReadReq and its Builder, so code that only reads these fields
   * can accept either.
   */
  public static abstract interface MessageReadReqOrBuilder
    extends MessageOrBuilder
  {
    public abstract int getMsgId();
    

    public abstract boolean getReadAll();
    

    public abstract String getUserId();
    

    public abstract ByteString getUserIdBytes();
  }
  

  /**
   * Answers a read request with an isSuccess flag as field 1 and a msgNum string as field 2.
   * msgNum travels as text, and nothing in this class parses it as a number.
   */
  public static final class MessageReadAns
    extends GeneratedMessage
    implements CloudMessage.MessageReadAnsOrBuilder
  {
    private static final long serialVersionUID = 0L;
    public static final int ISSUCCESS_FIELD_NUMBER = 1;
    private boolean isSuccess_;
    public static final int MSGNUM_FIELD_NUMBER = 2;
    /**
     * Holds a String or a ByteString, converted lazily by getMsgNum and getMsgNumBytes and then
     * cached in the converted form.
     */
    private volatile Object msgNum_;
    private byte memoizedIsInitialized = -1;
    
    private MessageReadAns(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
    }
    private MessageReadAns() {
      this.isSuccess_ = false;
      this.msgNum_ = "";
    }
    
    public final UnknownFieldSet getUnknownFields()
    {
      return UnknownFieldSet.getDefaultInstance();
    }
    
    /**
     * Uses the same loop as MessageReadReq's: tag 8 is field 1 as a varint (1*8+0) and tag 18 is
     * field 2 length-delimited (2*8+2). End of input reads as tag 0. Any other tag, including
     * field 1 sent length-delimited as tag 10, is skipped and lost.
     */
    private MessageReadAns(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    {
      this();
      try
      {
        int done = 0;
        while (done == 0) {
          int tag = input.readTag();
          switch (tag)
          {
          case 0: 
            done = 1;
            break;
          case 8: 
            this.isSuccess_ = input.readBool();
            break;
          case 18: 
            this.msgNum_ = input.readStringRequireUtf8();
            break;
          default: 
            if (!input.skipField(tag)) {
              done = 1;
            }
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // Wraps the exception with the half-read message attached, so the Builder's stream merge
        // can keep isSuccess when it was read before a bad msgNum.
        throw new RuntimeException(e.setUnfinishedMessage(this));
      }
      catch (IOException e)
      {
        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
      }
      finally
      {
        makeExtensionsImmutable();
      }
    }
    
    public static final Descriptors.Descriptor getDescriptor()
    {
      return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageReadAns_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageReadAns_fieldAccessorTable.ensureFieldAccessorsInitialized(MessageReadAns.class, Builder.class);
    }
    

    public boolean getIsSuccess()
    {
      return this.isSuccess_;
    }
    

    /**
     * Decodes bytes to a String on first use and stores the String. A message parsed from the
     * wire, which already holds a String, or built from setMsgNumBytes, which holds bytes, answers
     * the same text either way.
     */
    public String getMsgNum()
    {
      Object ref = this.msgNum_;
      if ((ref instanceof String))
      {
        return (String)ref;
      }
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      this.msgNum_ = s;
      return s;
    }
    


    public ByteString getMsgNumBytes()
    {
      Object ref = this.msgNum_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.msgNum_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }
    

    public final boolean isInitialized()
    {
      byte initialized = this.memoizedIsInitialized;
      if (initialized == 1) return true;
      if (initialized == 0) { return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes neither field when isSuccess is false and msgNum is empty, so such a message
     * serialises to zero bytes. Parsing zero bytes gives back exactly those defaults.
     */
    public void writeTo(CodedOutputStream output) throws IOException
    {
      if (this.isSuccess_) {
        output.writeBool(1, this.isSuccess_);
      }
      if (!getMsgNumBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 2, this.msgNum_);
      }
    }
    
    /**
     * For example, isSuccess true and msgNum "12" give 2 bytes for the bool (tag plus value) and 4
     * for the string (tag, length 2, two text bytes), 6 in total. The sum is cached, since the
     * fields never change.
     */
    public int getSerializedSize()
    {
      int size = this.memoizedSize;
      if (size != -1) { return size;
      }
      size = 0;
      if (this.isSuccess_) {
        size += CodedOutputStream.computeBoolSize(1, this.isSuccess_);
      }
      if (!getMsgNumBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(2, this.msgNum_);
      }
      this.memoizedSize = size;
      return size;
    }
    

    public static MessageReadAns parseFrom(ByteString data) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static MessageReadAns parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static MessageReadAns parseFrom(byte[] data) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static MessageReadAns parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static MessageReadAns parseFrom(InputStream input) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }
    
    public static MessageReadAns parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Expects a varint length before the message bytes, matching what writeDelimitedTo produces.
     */
    public static MessageReadAns parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input);
    }
    
    public static MessageReadAns parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static MessageReadAns parseFrom(CodedInputStream input) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }
    
    public static MessageReadAns parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    

    public Builder newBuilderForType()
    {
      return newBuilder();
    }
    
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    
    /**
     * Copies prototype's non-default fields into a blank Builder. A prototype with isSuccess false
     * and empty msgNum therefore leaves the Builder blank.
     */
    public static Builder newBuilder(MessageReadAns prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    
    public Builder toBuilder() { return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this); }
    

    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    public static MessageReadAns getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    
    public static Parser<MessageReadAns> parser() {
      return PARSER;
    }
    
    public Parser<MessageReadAns> getParserForType() {
      return PARSER;
    }
    
    public MessageReadAns getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
    
    /**
     * Shared default compared by identity in toBuilder and Builder.mergeFrom. getDefaultInstance
     * and getDefaultInstanceForType return this same object.
     */
    private static final MessageReadAns DEFAULT_INSTANCE = new MessageReadAns();
    
    /**
     * Each entry point ends in the stream constructor. The catch turns the constructor's
     * RuntimeException back into the checked exception declared here.
     */
    private static final Parser<MessageReadAns> PARSER = new AbstractParser<MessageReadAns>()
    {
      public CloudMessage.MessageReadAns parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        try {
          return new CloudMessage.MessageReadAns(input, extensionRegistry);
        } catch (RuntimeException e) {
          if (e.getCause() instanceof InvalidProtocolBufferException) {
            throw (InvalidProtocolBufferException)e.getCause();
          }
          throw e;
        }
      }
    };
    
    /**
     * Mutable form with isSuccess and msgNum. buildPartial copies both, and later edits here leave
     * built messages unchanged.
     */
    public static final class Builder extends GeneratedMessage.Builder<CloudMessage.MessageReadAns.Builder> implements CloudMessage.MessageReadAnsOrBuilder {
      private boolean isSuccess_;
      private Object msgNum_ = "";
      
      public static final Descriptors.Descriptor getDescriptor() {
        return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageReadAns_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageReadAns_fieldAccessorTable.ensureFieldAccessorsInitialized(CloudMessage.MessageReadAns.class, Builder.class);
      }
      


      private Builder()
      {
        maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      
      /**
       * The body is empty because there are no message-typed fields here to wrap in nested
       * builders.
       */
      private void maybeForceBuilderInitialization() {
        if (CloudMessage.MessageReadAns.alwaysUseFieldBuilders) {}
      }
      
      /**
       * Resets both fields to the message defaults without calling onChanged.
       */
      public Builder clear()
      {
        super.clear();
        this.isSuccess_ = false;
        
        this.msgNum_ = "";
        
        return this;
      }
      
      public Descriptors.Descriptor getDescriptorForType()
      {
        return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageReadAns_descriptor;
      }
      
      public CloudMessage.MessageReadAns getDefaultInstanceForType() {
        return CloudMessage.MessageReadAns.getDefaultInstance();
      }
      
      public CloudMessage.MessageReadAns build() {
        CloudMessage.MessageReadAns result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Shares msgNum_ by reference, which is safe because both possible forms, String and
       * ByteString, are immutable.
       */
      public CloudMessage.MessageReadAns buildPartial()
      {
        CloudMessage.MessageReadAns result = new CloudMessage.MessageReadAns(this);
        result.isSuccess_ = this.isSuccess_;
        result.msgNum_ = this.msgNum_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(Message other)
      {
        if ((other instanceof CloudMessage.MessageReadAns)) {
          return mergeFrom((CloudMessage.MessageReadAns)other);
        }
        super.mergeFrom(other);
        return this;
      }
      
      /**
       * For example, with isSuccess true here, merging other with isSuccess false keeps true,
       * because false is the default and is not copied. msgNum is copied only when other's is
       * non-empty.
       */
      public Builder mergeFrom(CloudMessage.MessageReadAns other) {
        if (other == CloudMessage.MessageReadAns.getDefaultInstance()) { return this;
        }
        if (other.getIsSuccess()) {
          setIsSuccess(other.getIsSuccess());
        }
        if (!other.getMsgNum().isEmpty()) {
          this.msgNum_ = other.msgNum_;
          onChanged();
        }
        onChanged();
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Merges whatever fields were read even when parsing fails, then rethrows. The Builder can
       * therefore hold part of a message after an exception.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        CloudMessage.MessageReadAns parsed = null;
        try {
          parsed = (CloudMessage.MessageReadAns)CloudMessage.MessageReadAns.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsed = (CloudMessage.MessageReadAns)e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsed != null) {
            mergeFrom(parsed);
          }
        }
        return this;
      }
      


      public boolean getIsSuccess()
      {
        return this.isSuccess_;
      }
      
      public Builder setIsSuccess(boolean value) {
        this.isSuccess_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearIsSuccess() {
        this.isSuccess_ = false;
        onChanged();
        return this;
      }
      
      public String getMsgNum()
      {
        Object ref = this.msgNum_;
        if (!(ref instanceof String)) {
          ByteString bytes = (ByteString)ref;
          String s = bytes.toStringUtf8();
          this.msgNum_ = s;
          return s;
        }
        return (String)ref;
      }
      
      public ByteString getMsgNumBytes() {
        Object ref = this.msgNum_;
        if ((ref instanceof String)) {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.msgNum_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }
      
      /**
       * Rejects null and stores the String. The empty string is accepted but is then omitted on
       * write, just like the default.
       */
      public Builder setMsgNum(String value) {
        if (value == null) { throw new NullPointerException();
        }
        this.msgNum_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearMsgNum() {
        // Takes the default instance's msgNum, the empty string.
        this.msgNum_ = CloudMessage.MessageReadAns.getDefaultInstance().getMsgNum();
        onChanged();
        return this;
      }
      
      /**
       * Rejects null and invalid UTF-8 before storing the bytes. getMsgNum can then always decode
       * them.
       */
      public Builder setMsgNumBytes(ByteString value) {
        if (value == null) { throw new NullPointerException();
        }
        CloudMessage.MessageReadAns.checkByteStringIsUtf8(value);
        
        this.msgNum_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Discards the set and returns this, since messages of this type never keep unknown fields.
       */
      public final Builder setUnknownFields(UnknownFieldSet unknownFields)
      {
        return this;
      }
      
      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields)
      {
        return this;
      }
    }
  }
  

  /**
   * Read-only view shared by MessageReadAns and its Builder.
   */
  public static abstract interface MessageReadAnsOrBuilder
    extends MessageOrBuilder
  {
    public abstract boolean getIsSuccess();
    
    public abstract String getMsgNum();
    
    public abstract ByteString getMsgNumBytes();
  }
  
  /**
   * Requests a page of entries with a userId string as field 1 and an optional CloudCommon OffSet
   * as field 2. offset_ may be null, which is how an unset OffSet is told apart from one holding
   * only default values.
   */
  public static final class MessageListReq extends GeneratedMessage implements CloudMessage.MessageListReqOrBuilder
  {
    private static final long serialVersionUID = 0L;
    public static final int USERID_FIELD_NUMBER = 1;
    private volatile Object userId_;
    public static final int OFFSET_FIELD_NUMBER = 2;
    /**
     * Null when absent. getOffset substitutes OffSet's default instance, so callers never receive
     * null but must call hasOffset to learn whether the field is present.
     */
    private CloudCommon.OffSet offset_;
    private byte memoizedIsInitialized = -1;
    
    private MessageListReq(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
    }
    private MessageListReq() {
      this.userId_ = "";
    }
    
    public final UnknownFieldSet getUnknownFields()
    {
      return UnknownFieldSet.getDefaultInstance();
    }
    
    /**
     * Tag 10 is field 1 length-delimited (1*8+2) and tag 18 is field 2 length-delimited (2*8+2).
     * OffSet bytes are handed to CloudCommon's own parser through readMessage.
     */
    private MessageListReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    {
      this();
      try
      {
        int done = 0;
        while (done == 0) {
          int tag = input.readTag();
          switch (tag)
          {
          case 0: 
            done = 1;
            break;
          case 10: 
            this.userId_ = input.readStringRequireUtf8();
            break;
          case 18: 
            // When field 2 appears more than once, the new OffSet is merged into the one already
            // read rather than replacing it. A builder made from the earlier value takes the new
            // value's set fields, so fields present only in the first occurrence survive.
            CloudCommon.OffSet.Builder builder = null;
            if (this.offset_ != null) {
              builder = this.offset_.toBuilder();
            }
            this.offset_ = input.readMessage(CloudCommon.OffSet.parser(), extensionRegistry);
            if (builder != null) {
              builder.mergeFrom(this.offset_);
              this.offset_ = builder.buildPartial();
            }
            break;
          default: 
            if (!input.skipField(tag)) {
              done = 1;
            }
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // The attached partial message may already hold a userId and an OffSet. Builder.mergeFrom
        // merges these before rethrowing.
        throw new RuntimeException(e.setUnfinishedMessage(this));
      }
      catch (IOException e)
      {
        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
      }
      finally
      {
        makeExtensionsImmutable();
      }
    }
    
    public static final Descriptors.Descriptor getDescriptor()
    {
      return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageListReq_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageListReq_fieldAccessorTable.ensureFieldAccessorsInitialized(MessageListReq.class, Builder.class);
    }
    

    public String getUserId()
    {
      Object ref = this.userId_;
      if ((ref instanceof String))
      {
        return (String)ref;
      }
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      this.userId_ = s;
      return s;
    }
    


    public ByteString getUserIdBytes()
    {
      Object ref = this.userId_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.userId_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }
    

    /**
     * Tests the raw field rather than getOffset, because getOffset never returns null.
     */
    public boolean hasOffset()
    {
      return this.offset_ != null;
    }
    

    public CloudCommon.OffSet getOffset()
    {
      return this.offset_ == null ? CloudCommon.OffSet.getDefaultInstance() : this.offset_;
    }
    

    /**
     * The built OffSet serves as its own read-only view, since a finished message has no nested
     * builder.
     */
    public CloudCommon.OffSetOrBuilder getOffsetOrBuilder()
    {
      return getOffset();
    }
    
    public final boolean isInitialized()
    {
      byte initialized = this.memoizedIsInitialized;
      if (initialized == 1) return true;
      if (initialized == 0) { return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes userId only when non-empty. offset_ is written whenever it is set, even if it holds
     * only defaults, in which case it costs one tag byte and a zero length byte.
     */
    public void writeTo(CodedOutputStream output) throws IOException
    {
      if (!getUserIdBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 1, this.userId_);
      }
      if (this.offset_ != null) {
        output.writeMessage(2, getOffset());
      }
    }
    
    /**
     * For example, userId "ab" costs 1 tag + 1 length + 2 = 4 bytes. An OffSet whose own
     * serialized size is 3 costs 1 tag + 1 length + 3 = 5, giving 9 in total. The nested part
     * comes from OffSet's getSerializedSize.
     */
    public int getSerializedSize()
    {
      int size = this.memoizedSize;
      if (size != -1) { return size;
      }
      size = 0;
      if (!getUserIdBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(1, this.userId_);
      }
      if (this.offset_ != null) {
        size += CodedOutputStream.computeMessageSize(2, getOffset());
      }
      this.memoizedSize = size;
      return size;
    }
    

    public static MessageListReq parseFrom(ByteString data) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static MessageListReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static MessageListReq parseFrom(byte[] data) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static MessageListReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static MessageListReq parseFrom(InputStream input) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }
    
    public static MessageListReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static MessageListReq parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input);
    }
    
    public static MessageListReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static MessageListReq parseFrom(CodedInputStream input) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }
    
    public static MessageListReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    

    public Builder newBuilderForType()
    {
      return newBuilder();
    }
    
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    
    public static Builder newBuilder(MessageListReq prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    
    /**
     * Merges a non-default instance into a fresh Builder. The OffSet object is taken over as is,
     * with no deep copy, because built messages do not change.
     */
    public Builder toBuilder() { return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this); }
    

    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    public static MessageListReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    
    public static Parser<MessageListReq> parser() {
      return PARSER;
    }
    
    public Parser<MessageListReq> getParserForType() {
      return PARSER;
    }
    
    public MessageListReq getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
    
    /**
     * Has an empty userId and a null offset_, so hasOffset is false on it.
     */
    private static final MessageListReq DEFAULT_INSTANCE = new MessageListReq();
    
    /**
     * Parses through the stream constructor and restores the checked exception it wrapped.
     */
    private static final Parser<MessageListReq> PARSER = new AbstractParser<MessageListReq>()
    {
      public CloudMessage.MessageListReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        try {
          return new CloudMessage.MessageListReq(input, extensionRegistry);
        } catch (RuntimeException e) {
          if (e.getCause() instanceof InvalidProtocolBufferException) {
            throw (InvalidProtocolBufferException)e.getCause();
          }
          throw e;
        }
      }
    };
    
    /**
     * Holds offset either directly in offset_ or, once a nested builder is requested, inside
     * offsetBuilder_. At most one of the two holds the value at a time, and every offset accessor
     * checks offsetBuilder_ first to know which one.
     */
    public static final class Builder extends GeneratedMessage.Builder<CloudMessage.MessageListReq.Builder> implements CloudMessage.MessageListReqOrBuilder
    {
      private Object userId_ = "";
      private CloudCommon.OffSet offset_ = null;
      
      public static final Descriptors.Descriptor getDescriptor()
      {
        return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageListReq_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageListReq_fieldAccessorTable.ensureFieldAccessorsInitialized(CloudMessage.MessageListReq.class, Builder.class);
      }
      




      private Builder()
      {
        maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      
      private void maybeForceBuilderInitialization() {
        // Does nothing here, even though the type has a message-typed field: the OffSet builder is
        // made only when getOffsetBuilder first asks for it.
        if (CloudMessage.MessageListReq.alwaysUseFieldBuilders) {}
      }
      
      /**
       * Dropping offsetBuilder_ detaches any OffSet.Builder handed out earlier. Later edits to
       * that builder no longer reach this one.
       */
      public Builder clear()
      {
        super.clear();
        this.userId_ = "";
        
        if (this.offsetBuilder_ == null) {
          this.offset_ = null;
        } else {
          this.offset_ = null;
          this.offsetBuilder_ = null;
        }
        return this;
      }
      
      public Descriptors.Descriptor getDescriptorForType()
      {
        return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageListReq_descriptor;
      }
      
      public CloudMessage.MessageListReq getDefaultInstanceForType() {
        return CloudMessage.MessageListReq.getDefaultInstance();
      }
      
      public CloudMessage.MessageListReq build() {
        CloudMessage.MessageListReq result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * In builder mode, build on the nested builder produces the OffSet, so edits made through
       * getOffsetBuilder appear in the result. Otherwise the stored OffSet is shared as is, and
       * null stays null.
       */
      public CloudMessage.MessageListReq buildPartial()
      {
        CloudMessage.MessageListReq result = new CloudMessage.MessageListReq(this);
        result.userId_ = this.userId_;
        if (this.offsetBuilder_ == null) {
          result.offset_ = this.offset_;
        } else {
          result.offset_ = ((CloudCommon.OffSet)this.offsetBuilder_.build());
        }
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(Message other)
      {
        if ((other instanceof CloudMessage.MessageListReq)) {
          return mergeFrom((CloudMessage.MessageListReq)other);
        }
        super.mergeFrom(other);
        return this;
      }
      
      /**
       * A non-empty userId overwrites the current one. A present offset is combined through
       * mergeOffset, so with OffSet A here and B in other, the result is A with B's set fields
       * laid over it.
       */
      public Builder mergeFrom(CloudMessage.MessageListReq other) {
        if (other == CloudMessage.MessageListReq.getDefaultInstance()) { return this;
        }
        if (!other.getUserId().isEmpty()) {
          this.userId_ = other.userId_;
          onChanged();
        }
        if (other.hasOffset()) {
          mergeOffset(other.getOffset());
        }
        onChanged();
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Merges any fields read before a parse failure, then lets the exception continue. userId
       * and offset may both be partly updated.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        CloudMessage.MessageListReq parsed = null;
        try {
          parsed = (CloudMessage.MessageListReq)CloudMessage.MessageListReq.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsed = (CloudMessage.MessageListReq)e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsed != null) {
            mergeFrom(parsed);
          }
        }
        return this;
      }
      


      public String getUserId()
      {
        Object ref = this.userId_;
        if (!(ref instanceof String)) {
          ByteString bytes = (ByteString)ref;
          String s = bytes.toStringUtf8();
          this.userId_ = s;
          return s;
        }
        return (String)ref;
      }
      
      public ByteString getUserIdBytes() {
        Object ref = this.userId_;
        if ((ref instanceof String)) {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.userId_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }
      
      /**
       * Rejects null and stores the String; its UTF-8 form is made only when bytes are first
       * needed.
       */
      public Builder setUserId(String value) {
        if (value == null) { throw new NullPointerException();
        }
        this.userId_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearUserId() {
        this.userId_ = CloudMessage.MessageListReq.getDefaultInstance().getUserId();
        onChanged();
        return this;
      }
      
      /**
       * Refuses null and invalid UTF-8 before storing the bytes.
       */
      public Builder setUserIdBytes(ByteString value) {
        if (value == null) { throw new NullPointerException();
        }
        CloudMessage.MessageListReq.checkByteStringIsUtf8(value);
        
        this.userId_ = value;
        onChanged();
        return this;
      }
      



      /**
       * Created only by getOffsetFieldBuilder. From then on it owns the offset value and offset_
       * stays null, until clear or clearOffset drops both.
       */
      private SingleFieldBuilder<CloudCommon.OffSet, CloudCommon.OffSet.Builder, CloudCommon.OffSetOrBuilder> offsetBuilder_;
      


      /**
       * An existing nested builder counts as present even if nothing was set in it. Calling
       * getOffsetBuilder alone is therefore enough to put an OffSet into the built message.
       */
      public boolean hasOffset()
      {
        return (this.offsetBuilder_ != null) || (this.offset_ != null);
      }
      
      public CloudCommon.OffSet getOffset() {
        if (this.offsetBuilder_ == null) {
          return this.offset_ == null ? CloudCommon.OffSet.getDefaultInstance() : this.offset_;
        }
        return (CloudCommon.OffSet)this.offsetBuilder_.getMessage();
      }
      
      /**
       * Rejects null on the direct path. In builder mode the value goes to
       * SingleFieldBuilder.setMessage, which replaces what that builder holds.
       */
      public Builder setOffset(CloudCommon.OffSet value) {
        if (this.offsetBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          this.offset_ = value;
          onChanged();
        } else {
          this.offsetBuilder_.setMessage(value);
        }
        
        return this;
      }
      
      /**
       * Builds builderForValue immediately, so later changes to that builder are not seen here.
       */
      public Builder setOffset(CloudCommon.OffSet.Builder builderForValue) {
        if (this.offsetBuilder_ == null) {
          this.offset_ = builderForValue.build();
          onChanged();
        } else {
          this.offsetBuilder_.setMessage(builderForValue.build());
        }
        
        return this;
      }
      
      /**
       * With no existing OffSet the value is taken as is. Otherwise a new OffSet is built from the
       * old one with value merged over it, so the old object, which may be shared with an earlier
       * built message, is never altered.
       */
      public Builder mergeOffset(CloudCommon.OffSet value) {
        if (this.offsetBuilder_ == null) {
          if (this.offset_ != null) {
            this.offset_ =
              CloudCommon.OffSet.newBuilder(this.offset_).mergeFrom(value).buildPartial();
          }
          else {
            this.offset_ = value;
          }
          onChanged();
        } else {
          this.offsetBuilder_.mergeFrom(value);
        }
        
        return this;
      }
      
      /**
       * In builder mode, dropping the nested builder also detaches any OffSet.Builder obtained
       * earlier from getOffsetBuilder.
       */
      public Builder clearOffset() {
        if (this.offsetBuilder_ == null) {
          this.offset_ = null;
          onChanged();
        } else {
          this.offset_ = null;
          this.offsetBuilder_ = null;
        }
        
        return this;
      }
      
      /**
       * Switches the field into builder mode and returns a builder seeded with the current OffSet,
       * or the default when unset. onChanged runs first because the caller may edit the returned
       * builder at any time.
       */
      public CloudCommon.OffSet.Builder getOffsetBuilder() {
        onChanged();
        return (CloudCommon.OffSet.Builder)getOffsetFieldBuilder().getBuilder();
      }
      
      /**
       * Avoids creating a nested builder just for reading. It returns the live view when one
       * exists and the stored or default OffSet otherwise.
       */
      public CloudCommon.OffSetOrBuilder getOffsetOrBuilder() {
        if (this.offsetBuilder_ != null) {
          return (CloudCommon.OffSetOrBuilder)this.offsetBuilder_.getMessageOrBuilder();
        }
        return this.offset_ == null ? CloudCommon.OffSet.getDefaultInstance() : this.offset_;
      }
      
      /**
       * Moves the current value into a SingleFieldBuilder that has this Builder as its parent, so
       * edits in the child mark this one changed. isClean tells the new builder whether this
       * Builder already has pending changes. offset_ is cleared so the two places never disagree.
       */
      private SingleFieldBuilder<CloudCommon.OffSet, CloudCommon.OffSet.Builder, CloudCommon.OffSetOrBuilder> getOffsetFieldBuilder()
      {
        if (this.offsetBuilder_ == null) {
          this.offsetBuilder_ = new SingleFieldBuilder<>(getOffset(), getParentForChildren(), isClean());
          
          this.offset_ = null;
        }
        return this.offsetBuilder_;
      }
      
      /**
       * Returns this unchanged, so unknown fields offered through the generic interface are
       * dropped.
       */
      public final Builder setUnknownFields(UnknownFieldSet unknownFields)
      {
        return this;
      }
      
      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields)
      {
        return this;
      }
    }
  }
  
  /**
   * Read-only view shared by MessageListReq and its Builder. The hasOffset and getOffset pair lets
   * readers tell an absent OffSet from a default one.
   */
  public static abstract interface MessageListReqOrBuilder
    extends MessageOrBuilder
  {
    public abstract String getUserId();
    
    public abstract ByteString getUserIdBytes();
    
    public abstract boolean hasOffset();
    
    public abstract CloudCommon.OffSet getOffset();
    
    public abstract CloudCommon.OffSetOrBuilder getOffsetOrBuilder();
  }
  
  /**
   * Answers a list request with repeated Msg entries as field 1, an optional OffSet as field 2 and
   * a msgNum string as field 3. Once construction ends, msgList_ is never null and cannot be
   * modified, so the list getters return it directly.
   */
  public static final class MessageListAns extends GeneratedMessage implements CloudMessage.MessageListAnsOrBuilder
  {
    private static final long serialVersionUID = 0L;
    private int bitField0_;
    public static final int MSGLIST_FIELD_NUMBER = 1;
    private List<CloudMessage.Msg> msgList_;
    public static final int OFFSET_FIELD_NUMBER = 2;
    private CloudCommon.OffSet offset_;
    public static final int MSGNUM_FIELD_NUMBER = 3;
    private volatile Object msgNum_;
    private byte memoizedIsInitialized = -1;
    
    private MessageListAns(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
    }
    private MessageListAns() {
      this.msgList_ = Collections.emptyList();
      this.msgNum_ = "";
    }
    
    public final UnknownFieldSet getUnknownFields()
    {
      return UnknownFieldSet.getDefaultInstance();
    }
    
    /**
     * Bit 0 of mutableBitField0 records whether msgList_ has been replaced by a private ArrayList.
     * The first tag-10 record does the swap and each later one just appends, so three tag-10
     * records give a three-element list in wire order.
     */
    private MessageListAns(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    {
      this();
      int mutableBitField0 = 0;
      try
      {
        int done = 0;
        while (done == 0) {
          int tag = input.readTag();
          switch (tag)
          {
          case 0: 
            done = 1;
            break;
          case 10: 
            // Replaces the list before the first add because Collections.emptyList() cannot be
            // added to. The bit keeps later entries from discarding those already read.
            if ((mutableBitField0 & 0x1) != 1) {
              this.msgList_ = new ArrayList<>();
              mutableBitField0 |= 1;
            }
            this.msgList_.add(input.readMessage(Msg.parser(), extensionRegistry));
            break;
          case 18: 
            CloudCommon.OffSet.Builder builder = null;
            if (this.offset_ != null) {
              builder = this.offset_.toBuilder();
            }
            // Merges repeated OffSet records into the earlier one, the same rule as in
            // MessageListReq. Entries and msgNum are unaffected.
            this.offset_ = input.readMessage(CloudCommon.OffSet.parser(), extensionRegistry);
            if (builder != null) {
              builder.mergeFrom(this.offset_);
              this.offset_ = builder.buildPartial();
            }
            break;
          case 26: 
            // Tag 26 is field 3 length-delimited (3*8+2). A repeated msgNum keeps only the last
            // value.
            this.msgNum_ = input.readStringRequireUtf8();
            break;
          default: 
            if (!input.skipField(tag)) {
              done = 1;
            }
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        throw new RuntimeException(e.setUnfinishedMessage(this));
      }
      catch (IOException e)
      {
        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
      }
      finally
      {
        // Runs in finally so that even a partial list attached to a parse exception cannot be
        // modified. When no entry was read, the bit is clear and the list is still the empty
        // singleton, which needs no wrapping.
        if ((mutableBitField0 & 0x1) == 1) {
          this.msgList_ = Collections.unmodifiableList(this.msgList_);
        }
        makeExtensionsImmutable();
      }
    }
    
    public static final Descriptors.Descriptor getDescriptor()
    {
      return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageListAns_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageListAns_fieldAccessorTable.ensureFieldAccessorsInitialized(MessageListAns.class, Builder.class);
    }
    


    /**
     * Returns the internal list itself. It cannot be modified, so callers cannot change this
     * message through it.
     */
    public List<CloudMessage.Msg> getMsgListList()
    {
      return this.msgList_;
    }
    

    public List<? extends CloudMessage.MsgOrBuilder> getMsgListOrBuilderList()
    {
      return this.msgList_;
    }
    

    public int getMsgListCount()
    {
      return this.msgList_.size();
    }
    

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getMsgListCount()-1, as List.get
     * does.
     */
    public CloudMessage.Msg getMsgList(int index)
    {
      return (CloudMessage.Msg)this.msgList_.get(index);
    }
    

    public CloudMessage.MsgOrBuilder getMsgListOrBuilder(int index)
    {
      return (CloudMessage.MsgOrBuilder)this.msgList_.get(index);
    }
    


    public boolean hasOffset()
    {
      return this.offset_ != null;
    }
    

    public CloudCommon.OffSet getOffset()
    {
      return this.offset_ == null ? CloudCommon.OffSet.getDefaultInstance() : this.offset_;
    }
    

    public CloudCommon.OffSetOrBuilder getOffsetOrBuilder()
    {
      return getOffset();
    }
    

    /**
     * Converts and caches the same way as the other string fields. The count is kept as text, and
     * nothing here parses it.
     */
    public String getMsgNum()
    {
      Object ref = this.msgNum_;
      if ((ref instanceof String))
      {
        return (String)ref;
      }
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      this.msgNum_ = s;
      return s;
    }
    


    public ByteString getMsgNumBytes()
    {
      Object ref = this.msgNum_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.msgNum_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }
    

    public final boolean isInitialized()
    {
      byte initialized = this.memoizedIsInitialized;
      if (initialized == 1) return true;
      if (initialized == 0) { return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes each entry as its own field-1 record under the same tag, in list order, which is how
     * the stream constructor rebuilds the list. An empty list writes nothing.
     */
    public void writeTo(CodedOutputStream output) throws IOException
    {
      for (int i = 0; i < this.msgList_.size(); i++) {
        output.writeMessage(1, this.msgList_.get(i));
      }
      if (this.offset_ != null) {
        output.writeMessage(2, getOffset());
      }
      if (!getMsgNumBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 3, this.msgNum_);
      }
    }
    
    /**
     * Each entry costs a tag, a length varint and its own size. For example, entries of 5 and 130
     * bytes cost 1+1+5 and 1+2+130, because 130 needs a two-byte length varint, giving 140 before
     * the offset and msgNum are added.
     */
    public int getSerializedSize()
    {
      int size = this.memoizedSize;
      if (size != -1) { return size;
      }
      size = 0;
      for (int i = 0; i < this.msgList_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(1, this.msgList_.get(i));
      }
      if (this.offset_ != null) {
        size += CodedOutputStream.computeMessageSize(2, getOffset());
      }
      if (!getMsgNumBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(3, this.msgNum_);
      }
      this.memoizedSize = size;
      return size;
    }
    

    public static MessageListAns parseFrom(ByteString data) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static MessageListAns parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static MessageListAns parseFrom(byte[] data) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static MessageListAns parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static MessageListAns parseFrom(InputStream input) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }
    
    public static MessageListAns parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static MessageListAns parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input);
    }
    
    public static MessageListAns parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static MessageListAns parseFrom(CodedInputStream input) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }
    
    public static MessageListAns parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    

    public Builder newBuilderForType()
    {
      return newBuilder();
    }
    
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    
    public static Builder newBuilder(MessageListAns prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    
    /**
     * Passes non-default instances through Builder.mergeFrom, which adopts this message's
     * unmodifiable entry list without copying while the Builder's list is empty.
     */
    public Builder toBuilder() { return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this); }
    

    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    public static MessageListAns getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    
    public static Parser<MessageListAns> parser() {
      return PARSER;
    }
    
    public Parser<MessageListAns> getParserForType() {
      return PARSER;
    }
    
    public MessageListAns getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
    
    /**
     * Holds an empty list, a null offset and an empty msgNum. It is compared by identity in
     * toBuilder and mergeFrom.
     */
    private static final MessageListAns DEFAULT_INSTANCE = new MessageListAns();
    
    private static final Parser<MessageListAns> PARSER = new AbstractParser<MessageListAns>()
    {
      public CloudMessage.MessageListAns parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        try {
          return new CloudMessage.MessageListAns(input, extensionRegistry);
        } catch (RuntimeException e) {
          if (e.getCause() instanceof InvalidProtocolBufferException) {
            throw (InvalidProtocolBufferException)e.getCause();
          }
          throw e;
        }
      }
    };
    
    /**
     * Holds the list either as a plain list in msgList_ or, after getMsgListFieldBuilder, inside
     * msgListBuilder_. Bit 0 of bitField0_ is set when msgList_ is a private ArrayList that this
     * Builder may change, and clear when the list is shared with a message or is the empty
     * singleton. Offset uses the same two modes as in MessageListReq.Builder.
     */
    public static final class Builder extends GeneratedMessage.Builder<CloudMessage.MessageListAns.Builder> implements CloudMessage.MessageListAnsOrBuilder
    {
      private int bitField0_;
      
      public static final Descriptors.Descriptor getDescriptor()
      {
        return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageListAns_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageListAns_fieldAccessorTable.ensureFieldAccessorsInitialized(CloudMessage.MessageListAns.class, Builder.class);
      }
      





      private Builder()
      {
        this.msgList_ = Collections.emptyList();
        

        this.offset_ = null;
        

        this.msgNum_ = "";
        
        maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        this.msgList_ = Collections.emptyList();
        

        this.offset_ = null;
        

        this.msgNum_ = "";
        
        maybeForceBuilderInitialization();
      }
      
      /**
       * When the library flag alwaysUseFieldBuilders is on, the list enters builder mode at
       * construction. Otherwise that happens only when a builder accessor is first used.
       */
      private void maybeForceBuilderInitialization() {
        if (CloudMessage.MessageListAns.alwaysUseFieldBuilders) {
          getMsgListFieldBuilder();
        }
      }
      
      /**
       * The mask 0xFFFFFFFE clears bit 0 only, marking the list as the shared empty singleton. In
       * builder mode the RepeatedFieldBuilder is emptied but kept.
       */
      public Builder clear()
      {
        super.clear();
        if (this.msgListBuilder_ == null) {
          this.msgList_ = Collections.emptyList();
          this.bitField0_ &= 0xFFFFFFFE;
        } else {
          this.msgListBuilder_.clear();
        }
        if (this.offsetBuilder_ == null) {
          this.offset_ = null;
        } else {
          this.offset_ = null;
          this.offsetBuilder_ = null;
        }
        
        this.msgNum_ = "";
        
        return this;
      }
      
      public Descriptors.Descriptor getDescriptorForType()
      {
        return CloudMessage.internal_static_cn_com_zenvinia_protocol_MessageListAns_descriptor;
      }
      
      public CloudMessage.MessageListAns getDefaultInstanceForType() {
        return CloudMessage.MessageListAns.getDefaultInstance();
      }
      
      public CloudMessage.MessageListAns build() {
        CloudMessage.MessageListAns result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Makes the list unmodifiable and clears bit 0, so the Builder and the new message share it.
       * The next edit then copies it in ensureMsgListIsMutable. For example, add A and B, build to
       * get [A,B], then add C: the Builder now holds a copy [A,B,C] while the built message still
       * has two entries.
       */
      public CloudMessage.MessageListAns buildPartial()
      {
        CloudMessage.MessageListAns result = new CloudMessage.MessageListAns(this);
        int fromBitField0 = this.bitField0_;
        if (this.msgListBuilder_ == null) {
          if ((this.bitField0_ & 0x1) == 1) {
            this.msgList_ = Collections.unmodifiableList(this.msgList_);
            this.bitField0_ &= 0xFFFFFFFE;
          }
          result.msgList_ = this.msgList_;
        } else {
          result.msgList_ = this.msgListBuilder_.build();
        }
        if (this.offsetBuilder_ == null) {
          result.offset_ = this.offset_;
        } else {
          result.offset_ = ((CloudCommon.OffSet)this.offsetBuilder_.build());
        }
        result.msgNum_ = this.msgNum_;
        result.bitField0_ = 0;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(Message other)
      {
        if ((other instanceof CloudMessage.MessageListAns)) {
          return mergeFrom((CloudMessage.MessageListAns)other);
        }
        super.mergeFrom(other);
        return this;
      }
      
      /**
       * Entries of other are appended, never replacing existing ones. If this list is empty,
       * other's unmodifiable list is adopted without copying and bit 0 is cleared, so a later edit
       * copies it first. Otherwise the list is made private and extended.
       */
      public Builder mergeFrom(CloudMessage.MessageListAns other) {
        if (other == CloudMessage.MessageListAns.getDefaultInstance()) { return this;
        }
        if (this.msgListBuilder_ == null) {
          if (!other.msgList_.isEmpty()) {
            if (this.msgList_.isEmpty()) {
              this.msgList_ = other.msgList_;
              this.bitField0_ &= 0xFFFFFFFE;
            } else {
              ensureMsgListIsMutable();
              this.msgList_.addAll(other.msgList_);
            }
            onChanged();
          }
        } else if (!other.msgList_.isEmpty()) {
          // An empty nested builder is discarded so that other's list can be adopted without
          // copying. A new one is created only when alwaysUseFieldBuilders is set. If entries
          // already exist, the new ones are appended through the builder.
          if (this.msgListBuilder_.isEmpty()) {
            this.msgListBuilder_.dispose();
            this.msgListBuilder_ = null;
            this.msgList_ = other.msgList_;
            this.bitField0_ &= 0xFFFFFFFE;
            this.msgListBuilder_ = (CloudMessage.MessageListAns.alwaysUseFieldBuilders ? getMsgListFieldBuilder() : null);
          }
          else {
            this.msgListBuilder_.addAllMessages(other.msgList_);
          } }
        if (other.hasOffset()) {
          mergeOffset(other.getOffset());
        }
        if (!other.getMsgNum().isEmpty()) {
          this.msgNum_ = other.msgNum_;
          onChanged();
        }
        onChanged();
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Parses one message and merges it. Because of the finally block, entries read before a
       * parse failure are appended before the exception propagates.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        CloudMessage.MessageListAns parsed = null;
        try {
          parsed = (CloudMessage.MessageListAns)CloudMessage.MessageListAns.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsed = (CloudMessage.MessageListAns)e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsed != null) {
            mergeFrom(parsed);
          }
        }
        return this;
      }
      
      /**
       * Copies on write. When bit 0 is clear, the list may be shared with a built message or be
       * the empty singleton, so it is copied into a new ArrayList and the bit is set. When the bit
       * is set, the list is already private and nothing happens.
       */
      private void ensureMsgListIsMutable() {
        if ((this.bitField0_ & 0x1) != 1) {
          this.msgList_ = new ArrayList<>(this.msgList_);
          this.bitField0_ |= 1;
        }
      }
      


      /**
       * Set to null while msgListBuilder_ owns the entries. Every list method checks
       * msgListBuilder_ first, so this null is never read.
       */
      private List<CloudMessage.Msg> msgList_ = Collections.emptyList();
      
      private RepeatedFieldBuilder<CloudMessage.Msg, CloudMessage.Msg.Builder, CloudMessage.MsgOrBuilder> msgListBuilder_;
      /**
       * Wraps the list as unmodifiable so callers cannot edit it behind ensureMsgListIsMutable and
       * onChanged.
       */
      public List<CloudMessage.Msg> getMsgListList()
      {
        if (this.msgListBuilder_ == null) {
          return Collections.unmodifiableList(this.msgList_);
        }
        return this.msgListBuilder_.getMessageList();
      }
      
      public int getMsgListCount()
      {
        if (this.msgListBuilder_ == null) {
          return this.msgList_.size();
        }
        return this.msgListBuilder_.getCount();
      }
      
      public CloudMessage.Msg getMsgList(int index) {
        if (this.msgListBuilder_ == null) {
          return (CloudMessage.Msg)this.msgList_.get(index);
        }
        return (CloudMessage.Msg)this.msgListBuilder_.getMessage(index);
      }
      
      /**
       * Replaces the entry at an index that must already exist, from 0 to count-1. In list mode
       * null is refused before the shared list is copied.
       */
      public Builder setMsgList(int index, CloudMessage.Msg value) {
        if (this.msgListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMsgListIsMutable();
          this.msgList_.set(index, value);
          onChanged();
        } else {
          this.msgListBuilder_.setMessage(index, value);
        }
        return this;
      }
      
      /**
       * Builds builderForValue immediately, so later edits to it do not reach the stored entry.
       */
      public Builder setMsgList(int index, CloudMessage.Msg.Builder builderForValue) {
        if (this.msgListBuilder_ == null) {
          ensureMsgListIsMutable();
          this.msgList_.set(index, builderForValue.build());
          onChanged();
        } else {
          this.msgListBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      
      /**
       * Appends at the end after making the list private. In builder mode the entry goes to the
       * RepeatedFieldBuilder instead.
       */
      public Builder addMsgList(CloudMessage.Msg value) {
        if (this.msgListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMsgListIsMutable();
          this.msgList_.add(value);
          onChanged();
        } else {
          this.msgListBuilder_.addMessage(value);
        }
        return this;
      }
      
      /**
       * Inserts at index and shifts later entries up by one. An index of count appends, as
       * List.add(int, E) allows.
       */
      public Builder addMsgList(int index, CloudMessage.Msg value) {
        if (this.msgListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMsgListIsMutable();
          this.msgList_.add(index, value);
          onChanged();
        } else {
          this.msgListBuilder_.addMessage(index, value);
        }
        return this;
      }
      
      public Builder addMsgList(CloudMessage.Msg.Builder builderForValue) {
        if (this.msgListBuilder_ == null) {
          ensureMsgListIsMutable();
          this.msgList_.add(builderForValue.build());
          onChanged();
        } else {
          this.msgListBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      
      public Builder addMsgList(int index, CloudMessage.Msg.Builder builderForValue) {
        if (this.msgListBuilder_ == null) {
          ensureMsgListIsMutable();
          this.msgList_.add(index, builderForValue.build());
          onChanged();
        } else {
          this.msgListBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      
      /**
       * Adds the values in iteration order after making the list private. In builder mode they are
       * appended through addAllMessages.
       */
      public Builder addAllMsgList(Iterable<? extends CloudMessage.Msg> values) {
        if (this.msgListBuilder_ == null) {
          ensureMsgListIsMutable();
          AbstractMessageLite.Builder.addAll(values, this.msgList_);
          onChanged();
        } else {
          this.msgListBuilder_.addAllMessages(values);
        }
        return this;
      }
      
      /**
       * In list mode the list becomes the empty singleton again, with bit 0 cleared. In builder
       * mode the nested builder is emptied but kept.
       */
      public Builder clearMsgList() {
        if (this.msgListBuilder_ == null) {
          this.msgList_ = Collections.emptyList();
          this.bitField0_ &= 0xFFFFFFFE;
          onChanged();
        } else {
          this.msgListBuilder_.clear();
        }
        return this;
      }
      
      /**
       * Copies a shared list before removing, so built messages keep the entry. Later entries
       * shift down by one.
       */
      public Builder removeMsgList(int index) {
        if (this.msgListBuilder_ == null) {
          ensureMsgListIsMutable();
          this.msgList_.remove(index);
          onChanged();
        } else {
          this.msgListBuilder_.remove(index);
        }
        return this;
      }
      
      /**
       * Forces builder mode. From then on msgList_ is null and all list access goes through
       * msgListBuilder_.
       */
      public CloudMessage.Msg.Builder getMsgListBuilder(int index) {
        return (CloudMessage.Msg.Builder)getMsgListFieldBuilder().getBuilder(index);
      }
      
      public CloudMessage.MsgOrBuilder getMsgListOrBuilder(int index) {
        if (this.msgListBuilder_ == null) {
          return (CloudMessage.MsgOrBuilder)this.msgList_.get(index);
        }
        return (CloudMessage.MsgOrBuilder)this.msgListBuilder_.getMessageOrBuilder(index);
      }
      
      public List<? extends CloudMessage.MsgOrBuilder> getMsgListOrBuilderList() {
        if (this.msgListBuilder_ != null) {
          return this.msgListBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.msgList_);
      }
      
      /**
       * Appends a default Msg and returns its live builder. Edits to that builder appear in the
       * next build.
       */
      public CloudMessage.Msg.Builder addMsgListBuilder()
      {
        return (CloudMessage.Msg.Builder)getMsgListFieldBuilder().addBuilder(CloudMessage.Msg.getDefaultInstance());
      }
      
      public CloudMessage.Msg.Builder addMsgListBuilder(int index) {
        return (CloudMessage.Msg.Builder)getMsgListFieldBuilder().addBuilder(index, CloudMessage.Msg.getDefaultInstance());
      }
      
      public List<CloudMessage.Msg.Builder> getMsgListBuilderList() {
        return getMsgListFieldBuilder().getBuilderList();
      }
      
      /**
       * Hands the current list to a RepeatedFieldBuilder along with the bit-0 flag, which tells it
       * whether it may change that list in place or must copy it first. msgList_ is then set to
       * null.
       */
      private RepeatedFieldBuilder<CloudMessage.Msg, CloudMessage.Msg.Builder, CloudMessage.MsgOrBuilder> getMsgListFieldBuilder()
      {
        if (this.msgListBuilder_ == null) {
          this.msgListBuilder_ = new RepeatedFieldBuilder<>(this.msgList_, (this.bitField0_ & 0x1) == 1, getParentForChildren(), isClean());
          
          this.msgList_ = null;
        }
        return this.msgListBuilder_;
      }
      


      private CloudCommon.OffSet offset_ = null;
      
      private SingleFieldBuilder<CloudCommon.OffSet, CloudCommon.OffSet.Builder, CloudCommon.OffSetOrBuilder> offsetBuilder_;
      

      /**
       * As in MessageListReq.Builder, an existing nested builder makes the offset count as present
       * even if nothing was set in it.
       */
      public boolean hasOffset()
      {
        return (this.offsetBuilder_ != null) || (this.offset_ != null);
      }
      
      public CloudCommon.OffSet getOffset() {
        if (this.offsetBuilder_ == null) {
          return this.offset_ == null ? CloudCommon.OffSet.getDefaultInstance() : this.offset_;
        }
        return (CloudCommon.OffSet)this.offsetBuilder_.getMessage();
      }
      
      public Builder setOffset(CloudCommon.OffSet value) {
        if (this.offsetBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          this.offset_ = value;
          onChanged();
        } else {
          this.offsetBuilder_.setMessage(value);
        }
        
        return this;
      }
      
      public Builder setOffset(CloudCommon.OffSet.Builder builderForValue) {
        if (this.offsetBuilder_ == null) {
          this.offset_ = builderForValue.build();
          onChanged();
        } else {
          this.offsetBuilder_.setMessage(builderForValue.build());
        }
        
        return this;
      }
      
      /**
       * Builds a new OffSet from the existing one with value's set fields merged over it. The
       * earlier object, possibly shared with a built message, stays as it was.
       */
      public Builder mergeOffset(CloudCommon.OffSet value) {
        if (this.offsetBuilder_ == null) {
          if (this.offset_ != null) {
            this.offset_ =
              CloudCommon.OffSet.newBuilder(this.offset_).mergeFrom(value).buildPartial();
          }
          else {
            this.offset_ = value;
          }
          onChanged();
        } else {
          this.offsetBuilder_.mergeFrom(value);
        }
        
        return this;
      }
      
      public Builder clearOffset() {
        if (this.offsetBuilder_ == null) {
          this.offset_ = null;
          onChanged();
        } else {
          this.offset_ = null;
          this.offsetBuilder_ = null;
        }
        
        return this;
      }
      
      /**
       * Switches the offset into builder mode and marks this Builder changed before returning the
       * live OffSet.Builder.
       */
      public CloudCommon.OffSet.Builder getOffsetBuilder() {
        onChanged();
        return (CloudCommon.OffSet.Builder)getOffsetFieldBuilder().getBuilder();
      }
      
      public CloudCommon.OffSetOrBuilder getOffsetOrBuilder() {
        if (this.offsetBuilder_ != null) {
          return (CloudCommon.OffSetOrBuilder)this.offsetBuilder_.getMessageOrBuilder();
        }
        return this.offset_ == null ? CloudCommon.OffSet.getDefaultInstance() : this.offset_;
      }
      
      /**
       * Moves the current or default OffSet into a SingleFieldBuilder parented to this Builder and
       * clears offset_, so only one place holds the value.
       */
      private SingleFieldBuilder<CloudCommon.OffSet, CloudCommon.OffSet.Builder, CloudCommon.OffSetOrBuilder> getOffsetFieldBuilder()
      {
        if (this.offsetBuilder_ == null) {
          this.offsetBuilder_ = new SingleFieldBuilder<>(getOffset(), getParentForChildren(), isClean());
          
          this.offset_ = null;
        }
        return this.offsetBuilder_;
      }
      
      /**
       * Holds a String or a ByteString for the count text, starting empty so it is omitted on
       * write until set.
       */
      private Object msgNum_ = "";
      
      public String getMsgNum() {
        Object ref = this.msgNum_;
        if (!(ref instanceof String)) {
          ByteString bytes = (ByteString)ref;
          String s = bytes.toStringUtf8();
          this.msgNum_ = s;
          return s;
        }
        return (String)ref;
      }
      
      public ByteString getMsgNumBytes() {
        Object ref = this.msgNum_;
        if ((ref instanceof String)) {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.msgNum_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }
      
      /**
       * Rejects null; an empty string is accepted and then omitted on write like the default.
       */
      public Builder setMsgNum(String value) {
        if (value == null) { throw new NullPointerException();
        }
        this.msgNum_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearMsgNum() {
        this.msgNum_ = CloudMessage.MessageListAns.getDefaultInstance().getMsgNum();
        onChanged();
        return this;
      }
      
      /**
       * Validates that the bytes are UTF-8 before storing them, so getMsgNum can always decode
       * them.
       */
      public Builder setMsgNumBytes(ByteString value) {
        if (value == null) { throw new NullPointerException();
        }
        CloudMessage.MessageListAns.checkByteStringIsUtf8(value);
        
        this.msgNum_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Returns this unchanged, since unknown fields are never kept for this type.
       */
      public final Builder setUnknownFields(UnknownFieldSet unknownFields)
      {
        return this;
      }
      
      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields)
      {
        return this;
      }
    }
  }
  

  /**
   * Read-only view of MessageListAns shared by the message and its Builder, including index-based
   * and whole-list access to the entries.
   */
  public static abstract interface MessageListAnsOrBuilder
    extends MessageOrBuilder
  {
    public abstract List<CloudMessage.Msg> getMsgListList();
    

    public abstract CloudMessage.Msg getMsgList(int index);
    

    public abstract int getMsgListCount();
    

    public abstract List<? extends CloudMessage.MsgOrBuilder> getMsgListOrBuilderList();
    

    public abstract CloudMessage.MsgOrBuilder getMsgListOrBuilder(int index);
    

    public abstract boolean hasOffset();
    

    public abstract CloudCommon.OffSet getOffset();
    

    public abstract CloudCommon.OffSetOrBuilder getOffsetOrBuilder();
    

    public abstract String getMsgNum();
    

    public abstract ByteString getMsgNumBytes();
  }
  

  /**
   * Represents a single entry: msgId as int field 1, title, info and time as string fields 2 to 4,
   * isRead as bool field 5 and linkUrl as string field 6. time travels as text, and nothing here
   * parses it as a date.
   */
  public static final class Msg
    extends GeneratedMessage
    implements CloudMessage.MsgOrBuilder
  {
    private static final long serialVersionUID = 0L;
    public static final int MSGID_FIELD_NUMBER = 1;
    private int msgId_;
    public static final int TITLE_FIELD_NUMBER = 2;
    /**
     * Like every string field here, holds a String or a ByteString that is converted on demand and
     * cached.
     */
    private volatile Object title_;
    public static final int INFO_FIELD_NUMBER = 3;
    private volatile Object info_;
    public static final int TIME_FIELD_NUMBER = 4;
    private volatile Object time_;
    public static final int ISREAD_FIELD_NUMBER = 5;
    private boolean isRead_;
    public static final int LINKURL_FIELD_NUMBER = 6;
    private volatile Object linkUrl_;
    private byte memoizedIsInitialized = -1;
    
    private Msg(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
    }
    private Msg() {
      this.msgId_ = 0;
      this.title_ = "";
      this.info_ = "";
      this.time_ = "";
      this.isRead_ = false;
      this.linkUrl_ = "";
    }
    
    public final UnknownFieldSet getUnknownFields()
    {
      return UnknownFieldSet.getDefaultInstance();
    }
    
    /**
     * Tags follow number times 8 plus type: 8 and 40 are fields 1 and 5 as varints, while 18, 26,
     * 34 and 50 are fields 2, 3, 4 and 6 length-delimited. A field sent with another wire type,
     * such as 16 for field 2 as a varint, falls to default and is dropped.
     */
    private Msg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    {
      this();
      try
      {
        int done = 0;
        while (done == 0) {
          int tag = input.readTag();
          switch (tag)
          {
          case 0: 
            done = 1;
            break;
          case 8: 
            this.msgId_ = input.readInt32();
            break;
          case 18: 
            this.title_ = input.readStringRequireUtf8();
            break;
          case 26: 
            this.info_ = input.readStringRequireUtf8();
            break;
          case 34: 
            this.time_ = input.readStringRequireUtf8();
            break;
          case 40: 
            this.isRead_ = input.readBool();
            break;
          case 50: 
            this.linkUrl_ = input.readStringRequireUtf8();
            break;
          default: 
            if (!input.skipField(tag)) {
              done = 1;
            }
            break;
          }
        }
      }
      catch (InvalidProtocolBufferException e)
      {
        // Wraps the exception with the partly filled Msg attached. When a Msg is read as an entry
        // of MessageListAns, that outer parse fails as a whole.
        throw new RuntimeException(e.setUnfinishedMessage(this));
      }
      catch (IOException e)
      {
        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
      }
      finally
      {
        makeExtensionsImmutable();
      }
    }
    
    public static final Descriptors.Descriptor getDescriptor()
    {
      return CloudMessage.internal_static_cn_com_zenvinia_protocol_Msg_descriptor;
    }
    
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return CloudMessage.internal_static_cn_com_zenvinia_protocol_Msg_fieldAccessorTable.ensureFieldAccessorsInitialized(Msg.class, Builder.class);
    }
    

    public int getMsgId()
    {
      return this.msgId_;
    }
    

    /**
     * Returns the cached String or decodes the bytes once. The same scheme applies to getInfo,
     * getTime and getLinkUrl.
     */
    public String getTitle()
    {
      Object ref = this.title_;
      if ((ref instanceof String))
      {
        return (String)ref;
      }
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      this.title_ = s;
      return s;
    }
    


    public ByteString getTitleBytes()
    {
      Object ref = this.title_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.title_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }
    

    public String getInfo()
    {
      Object ref = this.info_;
      if ((ref instanceof String))
      {
        return (String)ref;
      }
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      this.info_ = s;
      return s;
    }
    


    public ByteString getInfoBytes()
    {
      Object ref = this.info_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.info_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }
    

    public String getTime()
    {
      Object ref = this.time_;
      if ((ref instanceof String))
      {
        return (String)ref;
      }
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      this.time_ = s;
      return s;
    }
    


    public ByteString getTimeBytes()
    {
      Object ref = this.time_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.time_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }
    

    public boolean getIsRead()
    {
      return this.isRead_;
    }
    

    public String getLinkUrl()
    {
      Object ref = this.linkUrl_;
      if ((ref instanceof String))
      {
        return (String)ref;
      }
      ByteString bytes = (ByteString)ref;
      String s = bytes.toStringUtf8();
      this.linkUrl_ = s;
      return s;
    }
    


    public ByteString getLinkUrlBytes()
    {
      Object ref = this.linkUrl_;
      if ((ref instanceof String))
      {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.linkUrl_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }
    

    public final boolean isInitialized()
    {
      byte initialized = this.memoizedIsInitialized;
      if (initialized == 1) return true;
      if (initialized == 0) { return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Each getXBytes call here encodes a String field to bytes and caches it. A message serialised
     * once therefore keeps its strings in byte form until a String getter converts them back.
     */
    public void writeTo(CodedOutputStream output) throws IOException
    {
      if (this.msgId_ != 0) {
        output.writeInt32(1, this.msgId_);
      }
      if (!getTitleBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 2, this.title_);
      }
      if (!getInfoBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 3, this.info_);
      }
      if (!getTimeBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 4, this.time_);
      }
      if (this.isRead_) {
        output.writeBool(5, this.isRead_);
      }
      if (!getLinkUrlBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 6, this.linkUrl_);
      }
    }
    
    /**
     * For example, msgId 300 costs 1 tag byte plus 2 varint bytes, since 300 needs two 7-bit
     * groups. Title "Hi" costs 1+1+2, isRead true costs 2, and the empty strings are skipped,
     * giving 3+4+2 = 9 bytes. A negative msgId is sign-extended and takes 10 varint bytes plus the
     * tag.
     */
    public int getSerializedSize()
    {
      int size = this.memoizedSize;
      if (size != -1) { return size;
      }
      size = 0;
      if (this.msgId_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, this.msgId_);
      }
      if (!getTitleBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(2, this.title_);
      }
      if (!getInfoBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(3, this.info_);
      }
      if (!getTimeBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(4, this.time_);
      }
      if (this.isRead_) {
        size += CodedOutputStream.computeBoolSize(5, this.isRead_);
      }
      if (!getLinkUrlBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(6, this.linkUrl_);
      }
      this.memoizedSize = size;
      return size;
    }
    

    public static Msg parseFrom(ByteString data) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static Msg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static Msg parseFrom(byte[] data) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static Msg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static Msg parseFrom(InputStream input) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }
    
    public static Msg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Msg parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input);
    }
    
    public static Msg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static Msg parseFrom(CodedInputStream input) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input);
    }
    
    public static Msg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    

    public Builder newBuilderForType()
    {
      return newBuilder();
    }
    
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    
    public static Builder newBuilder(Msg prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    
    /**
     * Any non-default Msg is merged field by field into a fresh Builder, sharing its immutable
     * string objects.
     */
    public Builder toBuilder() { return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this); }
    

    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    public static Msg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    
    public static Parser<Msg> parser() {
      return PARSER;
    }
    
    public Parser<Msg> getParserForType() {
      return PARSER;
    }
    
    public Msg getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
    
    /**
     * All strings empty, msgId 0 and isRead false. It is compared by identity in toBuilder and
     * Builder.mergeFrom.
     */
    private static final Msg DEFAULT_INSTANCE = new Msg();
    
    private static final Parser<Msg> PARSER = new AbstractParser<Msg>()
    {
      public CloudMessage.Msg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      {
        try {
          return new CloudMessage.Msg(input, extensionRegistry);
        } catch (RuntimeException e) {
          if (e.getCause() instanceof InvalidProtocolBufferException) {
            throw (InvalidProtocolBufferException)e.getCause();
          }
          throw e;
        }
      }
    };
    
    /**
     * Mutable form with the same six fields, some declared next to their accessors further down.
     * build copies all six, and later edits here leave built messages unchanged.
     */
    public static final class Builder extends GeneratedMessage.Builder<CloudMessage.Msg.Builder> implements CloudMessage.MsgOrBuilder
    {
      private int msgId_;
      
      public static final Descriptors.Descriptor getDescriptor()
      {
        return CloudMessage.internal_static_cn_com_zenvinia_protocol_Msg_descriptor;
      }
      
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return CloudMessage.internal_static_cn_com_zenvinia_protocol_Msg_fieldAccessorTable.ensureFieldAccessorsInitialized(CloudMessage.Msg.class, Builder.class);
      }
      
      private Builder()
      {
        this.title_ = "";
        
        this.info_ = "";
        
        this.time_ = "";
        
        this.linkUrl_ = "";
        
        maybeForceBuilderInitialization();
      }
      
      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        this.title_ = "";
        
        this.info_ = "";
        
        this.time_ = "";
        
        this.linkUrl_ = "";
        
        maybeForceBuilderInitialization();
      }
      
      private void maybeForceBuilderInitialization() {
        if (CloudMessage.Msg.alwaysUseFieldBuilders) {}
      }
      
      /**
       * Restores every field to the defaults of the message's no-argument constructor.
       */
      public Builder clear()
      {
        super.clear();
        this.msgId_ = 0;
        
        this.title_ = "";
        
        this.info_ = "";
        
        this.time_ = "";
        
        this.isRead_ = false;
        
        this.linkUrl_ = "";
        
        return this;
      }
      
      public Descriptors.Descriptor getDescriptorForType()
      {
        return CloudMessage.internal_static_cn_com_zenvinia_protocol_Msg_descriptor;
      }
      
      public CloudMessage.Msg getDefaultInstanceForType() {
        return CloudMessage.Msg.getDefaultInstance();
      }
      
      public CloudMessage.Msg build() {
        CloudMessage.Msg result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Copies all six fields. The four string fields are shared as immutable String or ByteString
       * objects, so later setters here only swap references.
       */
      public CloudMessage.Msg buildPartial()
      {
        CloudMessage.Msg result = new CloudMessage.Msg(this);
        result.msgId_ = this.msgId_;
        result.title_ = this.title_;
        result.info_ = this.info_;
        result.time_ = this.time_;
        result.isRead_ = this.isRead_;
        result.linkUrl_ = this.linkUrl_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(Message other)
      {
        if ((other instanceof CloudMessage.Msg)) {
          return mergeFrom((CloudMessage.Msg)other);
        }
        super.mergeFrom(other);
        return this;
      }
      
      /**
       * For example, merging other with title "New" and isRead false into a Builder with title
       * "Old" and isRead true gives title "New" and isRead true. A non-empty title is copied,
       * while false is the default and is skipped.
       */
      public Builder mergeFrom(CloudMessage.Msg other) {
        if (other == CloudMessage.Msg.getDefaultInstance()) { return this;
        }
        if (other.getMsgId() != 0) {
          setMsgId(other.getMsgId());
        }
        if (!other.getTitle().isEmpty()) {
          this.title_ = other.title_;
          onChanged();
        }
        if (!other.getInfo().isEmpty()) {
          this.info_ = other.info_;
          onChanged();
        }
        if (!other.getTime().isEmpty()) {
          this.time_ = other.time_;
          onChanged();
        }
        if (other.getIsRead()) {
          setIsRead(other.getIsRead());
        }
        if (!other.getLinkUrl().isEmpty()) {
          this.linkUrl_ = other.linkUrl_;
          onChanged();
        }
        onChanged();
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      /**
       * Merges the fields read before any parse failure and then rethrows, so the Builder may hold
       * part of an entry.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        CloudMessage.Msg parsed = null;
        try {
          parsed = (CloudMessage.Msg)CloudMessage.Msg.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsed = (CloudMessage.Msg)e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsed != null) {
            mergeFrom(parsed);
          }
        }
        return this;
      }
      


      public int getMsgId()
      {
        return this.msgId_;
      }
      
      public Builder setMsgId(int value) {
        this.msgId_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearMsgId() {
        this.msgId_ = 0;
        onChanged();
        return this;
      }
      
      private Object title_ = "";
      
      public String getTitle()
      {
        Object ref = this.title_;
        if (!(ref instanceof String)) {
          ByteString bytes = (ByteString)ref;
          String s = bytes.toStringUtf8();
          this.title_ = s;
          return s;
        }
        return (String)ref;
      }
      
      public ByteString getTitleBytes() {
        Object ref = this.title_;
        if ((ref instanceof String)) {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.title_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }
      
      /**
       * Rejects null and stores the String as is. The empty string is allowed and is then skipped
       * on write.
       */
      public Builder setTitle(String value) {
        if (value == null) { throw new NullPointerException();
        }
        this.title_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearTitle() {
        this.title_ = CloudMessage.Msg.getDefaultInstance().getTitle();
        onChanged();
        return this;
      }
      
      /**
       * Checks for null and UTF-8 before storing. The same checks guard setInfoBytes, setTimeBytes
       * and setLinkUrlBytes.
       */
      public Builder setTitleBytes(ByteString value) {
        if (value == null) { throw new NullPointerException();
        }
        CloudMessage.Msg.checkByteStringIsUtf8(value);
        
        this.title_ = value;
        onChanged();
        return this;
      }
      
      private Object info_ = "";
      
      public String getInfo()
      {
        Object ref = this.info_;
        if (!(ref instanceof String)) {
          ByteString bytes = (ByteString)ref;
          String s = bytes.toStringUtf8();
          this.info_ = s;
          return s;
        }
        return (String)ref;
      }
      
      public ByteString getInfoBytes() {
        Object ref = this.info_;
        if ((ref instanceof String)) {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.info_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }
      
      public Builder setInfo(String value) {
        if (value == null) { throw new NullPointerException();
        }
        this.info_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearInfo() {
        this.info_ = CloudMessage.Msg.getDefaultInstance().getInfo();
        onChanged();
        return this;
      }
      
      public Builder setInfoBytes(ByteString value) {
        if (value == null) { throw new NullPointerException();
        }
        CloudMessage.Msg.checkByteStringIsUtf8(value);
        
        this.info_ = value;
        onChanged();
        return this;
      }
      
      private Object time_ = "";
      
      public String getTime()
      {
        Object ref = this.time_;
        if (!(ref instanceof String)) {
          ByteString bytes = (ByteString)ref;
          String s = bytes.toStringUtf8();
          this.time_ = s;
          return s;
        }
        return (String)ref;
      }
      
      public ByteString getTimeBytes() {
        Object ref = this.time_;
        if ((ref instanceof String)) {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.time_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }
      
      public Builder setTime(String value) {
        if (value == null) { throw new NullPointerException();
        }
        this.time_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearTime() {
        this.time_ = CloudMessage.Msg.getDefaultInstance().getTime();
        onChanged();
        return this;
      }
      
      public Builder setTimeBytes(ByteString value) {
        if (value == null) { throw new NullPointerException();
        }
        CloudMessage.Msg.checkByteStringIsUtf8(value);
        
        this.time_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Declared next to its accessors and starts as false. Merges never copy false, so only
       * setIsRead or clear can lower a true value.
       */
      private boolean isRead_;
      public boolean getIsRead() {
        return this.isRead_;
      }
      
      public Builder setIsRead(boolean value) {
        this.isRead_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearIsRead() {
        this.isRead_ = false;
        onChanged();
        return this;
      }
      
      private Object linkUrl_ = "";
      
      public String getLinkUrl()
      {
        Object ref = this.linkUrl_;
        if (!(ref instanceof String)) {
          ByteString bytes = (ByteString)ref;
          String s = bytes.toStringUtf8();
          this.linkUrl_ = s;
          return s;
        }
        return (String)ref;
      }
      
      public ByteString getLinkUrlBytes() {
        Object ref = this.linkUrl_;
        if ((ref instanceof String)) {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.linkUrl_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }
      
      public Builder setLinkUrl(String value) {
        if (value == null) { throw new NullPointerException();
        }
        this.linkUrl_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Takes the default instance's linkUrl, the empty string, which is then omitted on write.
       */
      public Builder clearLinkUrl() {
        this.linkUrl_ = CloudMessage.Msg.getDefaultInstance().getLinkUrl();
        onChanged();
        return this;
      }
      
      public Builder setLinkUrlBytes(ByteString value) {
        if (value == null) { throw new NullPointerException();
        }
        CloudMessage.Msg.checkByteStringIsUtf8(value);
        
        this.linkUrl_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Returns this unchanged, so unknown fields offered through the generic interface are not
       * kept.
       */
      public final Builder setUnknownFields(UnknownFieldSet unknownFields)
      {
        return this;
      }
      
      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields)
      {
        return this;
      }
    }
  }
  

  /**
   * Read-only view shared by Msg and its Builder. Each string field offers a String getter and a
   * bytes getter, matching the two forms the fields hold.
   */
  public static abstract interface MsgOrBuilder
    extends MessageOrBuilder
  {
    public abstract int getMsgId();
    
    public abstract String getTitle();
    
    public abstract ByteString getTitleBytes();
    
    public abstract String getInfo();
    
    public abstract ByteString getInfoBytes();
    
    public abstract String getTime();
    
    public abstract ByteString getTimeBytes();
    
    public abstract boolean getIsRead();
    
    public abstract String getLinkUrl();
    
    public abstract ByteString getLinkUrlBytes();
  }
}
