/*
 * Defines three protocol-buffer message types and their builders: AlertReq carries one string,
 * AlertAns carries a repeated list of AlertItem plus one string, and AlertItem carries five
 * strings. Each message is immutable and is read from bytes by its static PARSER, which runs a
 * private stream constructor. Messages are created or changed through a Builder, whose setters and
 * mergeFrom fill builder fields that buildPartial then copies into a new message. The static block
 * at the end builds the file descriptor from descriptorData through DescriptorAssigner, which
 * stores it in CloudAlert.descriptor, then derives per-message descriptors and reflective accessor
 * tables. Unknown fields met while parsing are skipped and not kept, so they are lost on
 * re-serialization.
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the message classes and the shared descriptor state; the private constructor below means
 * it is used only through its static members and nested types.
 */
public final class CloudAlert {
	private CloudAlert() {
	}

	/**
	 * The body is empty, so the registry passed in is left unchanged; callers can still invoke it
	 * the same way they would for files that do register extensions.
	 */
	public static void registerAllExtensions(ExtensionRegistry extensionregistry) {
	}

	/**
	 * Read-only view of AlertReq shared by the message and its Builder, so code that only reads
	 * userId can accept either one.
	 */
	public interface AlertReqOrBuilder extends MessageOrBuilder {

		String getUserId();

		ByteString getUserIdBytes();
	}

	/**
	 * Immutable message with one string field, number 1; an empty string is its default value and
	 * is never written to the output.
	 */
	public static final class AlertReq extends GeneratedMessage implements AlertReqOrBuilder {
		private static final long serialVersionUID = 0L;
		public static final int USERID_FIELD_NUMBER = 1;
		/**
		 * Holds either a String or a UTF-8 ByteString; each getter swaps in the form it was asked
		 * for, and volatile makes that swapped value visible to other threads reading the same
		 * message.
		 */
		private volatile Object userId_;
		/**
		 * Memo for isInitialized: -1 means not yet checked, 1 means checked and true.
		 */
		private byte memoizedIsInitialized;
		/**
		 * Shared empty message built by the no-arg constructor; toBuilder and Builder.mergeFrom
		 * compare against it by identity to skip work.
		 */
		private static final AlertReq DEFAULT_INSTANCE = new AlertReq();
		/**
		 * Every parseFrom and parseDelimitedFrom overload delegates here; parsePartialFrom does
		 * the actual decoding by calling the private stream constructor.
		 */
		private static final Parser<AlertReq> PARSER = new AbstractParser<AlertReq>() {

			public AlertReq parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) {
				try {
					return new AlertReq(codedinputstream, extensionregistrylite);
				} catch (RuntimeException runtimeexception) {
					if (runtimeexception.getCause() instanceof InvalidProtocolBufferException)
						throw AlertReq.Builder.<RuntimeException>rethrow(runtimeexception.getCause());
					throw runtimeexception;
				}
			}

		};

		@Override
		public final UnknownFieldSet getUnknownFields() {
			// Always returns the empty set, so fields skipped by skipField during parsing are
			// dropped and will not appear in writeTo output.
			return UnknownFieldSet.getDefaultInstance();
		}

		/**
		 * Used only by Builder.buildPartial, which assigns userId_ right after this constructor
		 * returns.
		 */
		private AlertReq(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
			super(builder);
			memoizedIsInitialized = -1;
		}

		/**
		 * Starts with the empty default so a parse that never sees tag 10 leaves userId as an
		 * empty string rather than null.
		 */
		private AlertReq() {
			memoizedIsInitialized = -1;
			userId_ = "";
		}

		/**
		 * Reads tag by tag until the input ends or skipField reports an end-group tag; fields set
		 * so far stay in this object even if an exception ends the loop.
		 */
		private AlertReq(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) {
			this();
			boolean done = false;
			try {
				do {
					if (done)
						break;
					try {
						// readTag returns 0 when the input or the current length limit is
						// exhausted, which is the normal exit of the loop.
						int i = codedinputstream.readTag();
						switch (i) {
						case 0:
							done = true;
							break;

						// A tag is (field number << 3) | wire type; here (1 << 3) | 2 = 10, field
						// 1 as a length-delimited value.
						case 10:
							// readStringRequireUtf8 throws InvalidProtocolBufferException on
							// malformed UTF-8; if field 1 appears twice, the later value replaces
							// the earlier one.
							String s = codedinputstream.readStringRequireUtf8();
							userId_ = s;
							break;

						// Any other tag is skipped by its wire type; skipField returns false only
						// for an end-group tag, which ends this message.
						default:
							if (!codedinputstream.skipField(i))
								done = true;
							break;
						}
					} catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
						// The partially filled message is attached through setUnfinishedMessage so
						// Builder.mergeFrom can still merge the fields read before the error.
						throw new RuntimeException(invalidprotocolbufferexception.setUnfinishedMessage(this));
					} catch (IOException ioexception) {
						// Plain I/O failures are turned into InvalidProtocolBufferException with
						// the same message so callers see a single exception type.
						throw new RuntimeException((new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this));
					}
				} while (true);
			} finally {
				// Runs on both success and failure so the message is left in its immutable state
				// before it escapes.
				makeExtensionsImmutable();
			}
		}

		/**
		 * Returns the descriptor set up by the outer static block; calling this forces CloudAlert
		 * to initialize first.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return CloudAlert.internal_static_cn_com_zenvinia_protocol_AlertReq_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			// Binds the reflective accessors on first use; they are looked up by the camel-case
			// field names given in the outer static block.
			return CloudAlert.internal_static_cn_com_zenvinia_protocol_AlertReq_fieldAccessorTable.ensureFieldAccessorsInitialized(AlertReq.class, CloudAlert.AlertReq.Builder.class);
		}

		/**
		 * Returns the cached String or decodes the ByteString once and caches it; for example
		 * bytes 61 62 become "ab" and later calls return that same String.
		 */
		public String getUserId() {
			Object obj = userId_;
			if (obj instanceof String)
				return (String) obj;
			ByteString bytestring = (ByteString) obj;
			String s = bytestring.toStringUtf8();
			userId_ = s;
			return s;
		}

		/**
		 * Mirror of getUserId: encodes the String to UTF-8 once and caches the ByteString, which
		 * writeTo and getSerializedSize then reuse.
		 */
		public ByteString getUserIdBytes() {
			Object obj = userId_;
			if (obj instanceof String) {
				ByteString bytestring = ByteString.copyFromUtf8((String) obj);
				userId_ = bytestring;
				return bytestring;
			} else {
				return (ByteString) obj;
			}
		}

		@Override
		public final boolean isInitialized() {
			byte initialized = memoizedIsInitialized;
			if (initialized == 1)
				return true;
			if (initialized == 0) {
				return false;
			} else {
				memoizedIsInitialized = 1;
				return true;
			}
		}

		@Override
		public void writeTo(CodedOutputStream codedoutputstream) throws IOException {
			// Fields holding the empty default are omitted from the output; getUserIdBytes also
			// caches the bytes that writeString then writes.
			if (!getUserIdBytes().isEmpty())
				GeneratedMessage.writeString(codedoutputstream, 1, userId_);
		}

		@Override
		public int getSerializedSize() {
			// memoizedSize starts at -1 and is cached after the first computation, which is sound
			// because the message is immutable. Example: userId "ab" costs 1 tag byte, 1 length
			// byte and 2 data bytes, so 4; an empty userId gives 0.
			int i = memoizedSize;
			if (i != -1) {
				return i;
			} else {
				i = 0;
				if (!getUserIdBytes().isEmpty())
					i += GeneratedMessage.computeStringSize(1, userId_);
				memoizedSize = i;
				return i;
			}
		}

		/**
		 * The parseFrom overloads differ only in their input source; each throws
		 * InvalidProtocolBufferException on malformed data or malformed UTF-8 in field 1.
		 */
		public static AlertReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(byteString);
		}

		public static AlertReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(byteString, extensionregistrylite);
		}

		public static AlertReq parseFrom(byte bytes[]) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(bytes);
		}

		public static AlertReq parseFrom(byte bytes[], ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(bytes, extensionregistrylite);
		}

		public static AlertReq parseFrom(InputStream inputstream) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(inputstream);
		}

		public static AlertReq parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(inputstream, extensionregistrylite);
		}

		/**
		 * Reads a varint length prefix first and then exactly that many bytes, so several messages
		 * can follow one another on the same stream.
		 */
		public static AlertReq parseDelimitedFrom(InputStream inputstream) throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(inputstream);
		}

		public static AlertReq parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
		}

		public static AlertReq parseFrom(CodedInputStream codedinputstream) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(codedinputstream);
		}

		public static AlertReq parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(codedinputstream, extensionregistrylite);
		}

		@Override
		public AlertReq.Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Every new builder starts from the default instance, so all fields begin empty.
		 */
		public static AlertReq.Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}

		/**
		 * Copies only the non-empty fields of the given message into a fresh builder.
		 */
		public static AlertReq.Builder newBuilder(CloudAlert.AlertReq alertreq) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(alertreq);
		}

		@Override
		public AlertReq.Builder toBuilder() {
			// The default instance has nothing to copy, so it gets a plain new builder; any other
			// message is merged into one.
			return this != DEFAULT_INSTANCE ? new AlertReq.Builder().mergeFrom(this)
					: new AlertReq.Builder();
		}

		@Override
		protected AlertReq.Builder newBuilderForType(com.google.protobuf.GeneratedMessage.BuilderParent builderparent) {
			return new AlertReq.Builder(builderparent);
		}

		public static AlertReq getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static Parser<AlertReq> parser() {
			return PARSER;
		}

		@Override
		public Parser<AlertReq> getParserForType() {
			return PARSER;
		}

		@Override
		public AlertReq getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Mutable counterpart of AlertReq; build and buildPartial produce a message holding the
		 * current userId.
		 */
		public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<AlertReq.Builder>
				implements CloudAlert.AlertReqOrBuilder {

			/**
			 * Same String-or-ByteString scheme as the message field, without volatile since a
			 * builder is not meant to be shared between threads.
			 */
			private Object userId_;

			public static final Descriptors.Descriptor getDescriptor() {
				return CloudAlert.internal_static_cn_com_zenvinia_protocol_AlertReq_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return CloudAlert.internal_static_cn_com_zenvinia_protocol_AlertReq_fieldAccessorTable.ensureFieldAccessorsInitialized(AlertReq.class,
						CloudAlert.AlertReq.Builder.class);
			}

			/**
			 * Starts empty; the call below does nothing for this type because it has no nested
			 * message fields.
			 */
			private Builder() {
				userId_ = "";
				maybeForceBuilderInitialization();
			}

			private Builder(com.google.protobuf.GeneratedMessage.BuilderParent builderparent) {
				super(builderparent);
				userId_ = "";
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				// The body is empty because AlertReq has no message-typed fields that would need a
				// field builder.
				if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
				}
			}

			/**
			 * Resets userId to empty after the superclass clears its own state.
			 */
			public AlertReq.Builder clear() {
				super.clear();
				userId_ = "";
				return this;
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return CloudAlert.internal_static_cn_com_zenvinia_protocol_AlertReq_descriptor;
			}

			@Override
			public AlertReq getDefaultInstanceForType() {
				return AlertReq.getDefaultInstance();
			}

			public AlertReq build() {
				// Because isInitialized is always true for this type, build never throws here and
				// behaves like buildPartial.
				AlertReq alertreq = buildPartial();
				if (!alertreq.isInitialized())
					throw newUninitializedMessageException(alertreq);
				else
					return alertreq;
			}

			public AlertReq buildPartial() {
				// The message receives the same field object, not a copy; later setters replace
				// the builder's field and leave the built message unchanged.
				CloudAlert.AlertReq alertreq = new CloudAlert.AlertReq(this);
				alertreq.userId_ = userId_;
				onBuilt();
				return alertreq;
			}

			public AlertReq.Builder mergeFrom(Message message) {
				// Takes the typed path when possible; other Message types fall back to the
				// reflective merge in the superclass, which goes by descriptors.
				if (message instanceof CloudAlert.AlertReq)
					return mergeFrom((CloudAlert.AlertReq) message);
				else
					return super.mergeFrom(message);
			}

			public AlertReq.Builder mergeFrom(CloudAlert.AlertReq alertreq) {
				// Only a non-empty userId overwrites the builder's value, so merging a message
				// whose userId is empty never clears an existing one.
				if (alertreq == CloudAlert.AlertReq.getDefaultInstance())
					return this;
				if (!alertreq.getUserId().isEmpty()) {
					userId_ = alertreq.userId_;
					onChanged();
				}
				onChanged();
				return this;
			}

			@Override
			public final boolean isInitialized() {
				return true;
			}

			/**
			 * On a parse error the partially read message is still merged in the finally block
			 * before the exception propagates, so the builder keeps every field read before the
			 * failure.
			 */
			public AlertReq.Builder mergeFrom(CodedInputStream codedinputstream,
					ExtensionRegistryLite extensionregistrylite) {
				AlertReq alertreq = null;
				try {
					alertreq = AlertReq.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
				} catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
					alertreq = (CloudAlert.AlertReq) invalidprotocolbufferexception.getUnfinishedMessage();
					throw rethrow(invalidprotocolbufferexception);
				} finally {
					if (alertreq != null)
						mergeFrom(alertreq);
				}
				return this;
			}

			public String getUserId() {
				Object obj = userId_;
				if (!(obj instanceof String)) {
					String s = ((ByteString) obj).toStringUtf8();
					userId_ = s;
					return s;
				} else {
					return (String) obj;
				}
			}

			public ByteString getUserIdBytes() {
				Object obj = userId_;
				if (obj instanceof String) {
					ByteString bytestring = ByteString.copyFromUtf8((String) obj);
					userId_ = bytestring;
					return bytestring;
				} else {
					return (ByteString) obj;
				}
			}

			/**
			 * Null is rejected up front so the field always holds a String or ByteString.
			 */
			public AlertReq.Builder setUserId(String s) {
				if (s == null) {
					throw new NullPointerException();
				} else {
					userId_ = s;
					onChanged();
					return this;
				}
			}

			public AlertReq.Builder clearUserId() {
				// Resets to the default instance's value, which is the empty string.
				userId_ = AlertReq.getDefaultInstance().getUserId();
				onChanged();
				return this;
			}

			/**
			 * Checks that the bytes are valid UTF-8 before storing them, the same rule
			 * readStringRequireUtf8 applies when parsing.
			 */
			public AlertReq.Builder setUserIdBytes(ByteString bytestring) {
				if (bytestring == null) {
					throw new NullPointerException();
				} else {
					checkByteStringIsUtf8(bytestring);
					userId_ = bytestring;
					onChanged();
					return this;
				}
			}

			/**
			 * Unknown fields are not kept for this type, so the given set is ignored and the
			 * builder is returned unchanged.
			 */
			public final AlertReq.Builder setUnknownFields(UnknownFieldSet unknownfieldset) {
				return this;
			}

			public final AlertReq.Builder mergeUnknownFields(UnknownFieldSet unknownfieldset) {
				return this;
			}

			// Throws a checked exception without declaring it
			@SuppressWarnings("unchecked")
			private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
				// The cast to T is unchecked, so at runtime the original exception object is
				// thrown; the RuntimeException return type lets callers write throw rethrow(...)
				// so the compiler treats that path as ending.
				throw (T) thrown;
			}

		}

	}

	/**
	 * Read-only view of AlertAns shared by the message and its Builder, covering both the item
	 * list and the alertNum string.
	 */
	public interface AlertAnsOrBuilder extends MessageOrBuilder {

		List<AlertItem> getAlertListList();

		AlertItem getAlertList(int i);

		int getAlertListCount();

		List<? extends AlertItemOrBuilder> getAlertListOrBuilderList();

		AlertItemOrBuilder getAlertListOrBuilder(int i);

		String getAlertNum();

		ByteString getAlertNumBytes();
	}

	/**
	 * Immutable message with a repeated AlertItem field (number 1) and a string field (number 2);
	 * the items keep the order in which they were read or added.
	 */
	public static final class AlertAns extends GeneratedMessage implements AlertAnsOrBuilder {
		private static final long serialVersionUID = 0L;
		private int bitField0_;
		public static final int ALERTLIST_FIELD_NUMBER = 1;
		/**
		 * After construction this is either the shared empty list or an unmodifiable list, so
		 * callers of getAlertListList cannot change it.
		 */
		private List<AlertItem> alertList_;
		public static final int ALERTNUM_FIELD_NUMBER = 2;
		/**
		 * Holds a String or a UTF-8 ByteString, swapped lazily by the two getters in the same way
		 * as AlertReq.userId_.
		 */
		private volatile Object alertNum_;
		private byte memoizedIsInitialized;
		private static final AlertAns DEFAULT_INSTANCE = new AlertAns();
		/**
		 * Every static parse method of AlertAns delegates here; failures are unwrapped exactly as
		 * in AlertReq's parser.
		 */
		private static final Parser<AlertAns> PARSER = new AbstractParser<AlertAns>() {

			public AlertAns parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) {
				try {
					return new AlertAns(codedinputstream, extensionregistrylite);
				} catch (RuntimeException runtimeexception) {
					if (runtimeexception.getCause() instanceof InvalidProtocolBufferException)
						throw AlertAns.Builder.<RuntimeException>rethrow(runtimeexception.getCause());
					throw runtimeexception;
				}
			}

		};

		private AlertAns(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
			super(builder);
			memoizedIsInitialized = -1;
		}

		private AlertAns() {
			memoizedIsInitialized = -1;
			// The shared immutable empty list is used until a first element is read, so a message
			// with no items allocates no list.
			alertList_ = Collections.emptyList();
			alertNum_ = "";
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return UnknownFieldSet.getDefaultInstance();
		}

		/**
		 * Items accumulate in a private ArrayList while reading and are frozen in the finally
		 * block, so the finished message never exposes a mutable list.
		 */
		private AlertAns(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) {
			this();
			// Bit 0 records whether alertList_ has been replaced by a fresh ArrayList during this
			// parse.
			int i = 0;
			boolean done = false;
			try {
				do {
					if (done)
						break;
					try {
						int j = codedinputstream.readTag();
						switch (j) {
						case 0:
							done = true;
							break;

						// Tag 10 is (1 << 3) | 2, the repeated item field; readMessage reads a
						// length prefix and decodes that many bytes with AlertItem's parser.
						case 10:
							// On the first item the shared empty list is replaced by an ArrayList,
							// since the empty list cannot be added to.
							if ((i & 1) != 1) {
								alertList_ = new ArrayList<AlertItem>();
								i |= 1;
							}
							alertList_.add(codedinputstream.readMessage(AlertItem.parser(), extensionregistrylite));
							break;

						// Tag 18 is (2 << 3) | 2, field 2 as a length-delimited UTF-8 string; the
						// last occurrence wins.
						case 18:
							String s = codedinputstream.readStringRequireUtf8();
							alertNum_ = s;
							break;

						default:
							if (!codedinputstream.skipField(j))
								done = true;
							break;
						}
					} catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
						throw new RuntimeException(invalidprotocolbufferexception.setUnfinishedMessage(this));
					} catch (IOException ioexception) {
						throw new RuntimeException((new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this));
					}
				} while (true);
			} finally {
				// Only a list this parse created is wrapped; if no items were read the shared
				// empty list is already immutable.
				if ((i & 1) == 1)
					alertList_ = Collections.unmodifiableList(alertList_);
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return CloudAlert.internal_static_cn_com_zenvinia_protocol_AlertAns_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return CloudAlert.internal_static_cn_com_zenvinia_protocol_AlertAns_fieldAccessorTable.ensureFieldAccessorsInitialized(AlertAns.class,
					CloudAlert.AlertAns.Builder.class);
		}

		/**
		 * Returns the stored list itself; it is unmodifiable, so no defensive copy is needed.
		 */
		public List<AlertItem> getAlertListList() {
			return alertList_;
		}

		public List<? extends AlertItemOrBuilder> getAlertListOrBuilderList() {
			return alertList_;
		}

		public int getAlertListCount() {
			return alertList_.size();
		}

		public AlertItem getAlertList(int i) {
			// Throws IndexOutOfBoundsException for an index outside 0 to getAlertListCount() - 1.
			return alertList_.get(i);
		}

		public AlertItemOrBuilder getAlertListOrBuilder(int i) {
			return alertList_.get(i);
		}

		/**
		 * Decodes and caches the String the first time; see getAlertNumBytes for the reverse
		 * conversion.
		 */
		public String getAlertNum() {
			Object obj = alertNum_;
			if (obj instanceof String)
				return (String) obj;
			ByteString bytestring = (ByteString) obj;
			String s = bytestring.toStringUtf8();
			alertNum_ = s;
			return s;
		}

		public ByteString getAlertNumBytes() {
			Object obj = alertNum_;
			if (obj instanceof String) {
				ByteString bytestring = ByteString.copyFromUtf8((String) obj);
				alertNum_ = bytestring;
				return bytestring;
			} else {
				return (ByteString) obj;
			}
		}

		@Override
		public final boolean isInitialized() {
			// No field of this message is marked required, so once memoized this is always true.
			byte initialized = memoizedIsInitialized;
			if (initialized == 1)
				return true;
			if (initialized == 0) {
				return false;
			} else {
				memoizedIsInitialized = 1;
				return true;
			}
		}

		@Override
		public void writeTo(CodedOutputStream codedoutputstream) throws IOException {
			// Each item is written as field 1 in list order, including items whose fields are all
			// empty, which still cost a tag and a zero length.
			for (int i = 0; i < alertList_.size(); i++)
				codedoutputstream.writeMessage(1, alertList_.get(i));

			if (!getAlertNumBytes().isEmpty())
				GeneratedMessage.writeString(codedoutputstream, 2, alertNum_);
		}

		@Override
		public int getSerializedSize() {
			// Sum over items of tag byte plus length varint plus item size, then alertNum if not
			// empty. Example: one item with title "hi" (item size 4) costs 1 + 1 + 4 = 6; adding
			// alertNum "7" costs 1 + 1 + 1 = 3, for a total of 9.
			int i = memoizedSize;
			if (i != -1) {
				return i;
			} else {
				i = 0;
				for (int j = 0; j < alertList_.size(); j++)
					i += CodedOutputStream.computeMessageSize(1, alertList_.get(j));

				if (!getAlertNumBytes().isEmpty())
					i += GeneratedMessage.computeStringSize(2, alertNum_);
				memoizedSize = i;
				return i;
			}
		}

		public static AlertAns parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(byteString);
		}

		public static AlertAns parseFrom(ByteString byteString, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(byteString, extensionregistrylite);
		}

		public static AlertAns parseFrom(byte bytes[]) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(bytes);
		}

		public static AlertAns parseFrom(byte bytes[], ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(bytes, extensionregistrylite);
		}

		public static AlertAns parseFrom(InputStream inputstream) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(inputstream);
		}

		public static AlertAns parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(inputstream, extensionregistrylite);
		}

		/**
		 * Reads a varint length prefix and then the message, matching output written in delimited
		 * form.
		 */
		public static AlertAns parseDelimitedFrom(InputStream inputstream) throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(inputstream);
		}

		public static AlertAns parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
		}

		public static AlertAns parseFrom(CodedInputStream codedinputstream) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(codedinputstream);
		}

		public static AlertAns parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(codedinputstream, extensionregistrylite);
		}

		public AlertAns.Builder newBuilderForType() {
			return newBuilder();
		}

		public static AlertAns.Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}

		public static AlertAns.Builder newBuilder(CloudAlert.AlertAns alertans) {
			// Copies the given message's items and non-empty alertNum into a fresh builder.
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(alertans);
		}

		public AlertAns.Builder toBuilder() {
			// The default instance has nothing to copy, so it gets a plain new builder.
			return this != DEFAULT_INSTANCE ? new AlertAns.Builder().mergeFrom(this)
					: new AlertAns.Builder();
		}

		protected AlertAns.Builder newBuilderForType(com.google.protobuf.GeneratedMessage.BuilderParent builderparent) {
			return new AlertAns.Builder(builderparent);
		}

		public static AlertAns getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static Parser<AlertAns> parser() {
			return PARSER;
		}

		@Override
		public Parser<AlertAns> getParserForType() {
			return PARSER;
		}

		public AlertAns getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Keeps the item list in one of two modes: a plain list in alertList_, or a
		 * RepeatedFieldBuilder in alertListBuilder_ once nested item builders are asked for; each
		 * list method checks which mode is active.
		 */
		public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<AlertAns.Builder>
				implements CloudAlert.AlertAnsOrBuilder {

			/**
			 * Bit 0 set means alertList_ is an ArrayList owned by this builder and may be changed
			 * in place; clear means it may be shared with a built message or be the shared empty
			 * list and must be copied before changes.
			 */
			private int bitField0_;
			private List<AlertItem> alertList_;
			/**
			 * Null until getAlertListFieldBuilder runs; from then on it owns the items and
			 * alertList_ is null.
			 */
			private RepeatedFieldBuilder<AlertItem, AlertItem.Builder, AlertItemOrBuilder> alertListBuilder_;
			private Object alertNum_;

			public static final Descriptors.Descriptor getDescriptor() {
				return CloudAlert.internal_static_cn_com_zenvinia_protocol_AlertAns_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return CloudAlert.internal_static_cn_com_zenvinia_protocol_AlertAns_fieldAccessorTable.ensureFieldAccessorsInitialized(AlertAns.class,
						CloudAlert.AlertAns.Builder.class);
			}

			/**
			 * Starts in plain-list mode with the shared empty list and the ownership bit clear.
			 */
			private Builder() {
				alertList_ = Collections.emptyList();
				alertNum_ = "";
				maybeForceBuilderInitialization();
			}

			private Builder(com.google.protobuf.GeneratedMessage.BuilderParent builderparent) {
				super(builderparent);
				alertList_ = Collections.emptyList();
				alertNum_ = "";
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				// When the library flag is on, the field builder is created at once so the builder
				// runs in field-builder mode from the start.
				if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders)
					getAlertListFieldBuilder();
			}

			/**
			 * In plain-list mode the list goes back to the shared empty one and the ownership bit
			 * is cleared; in field-builder mode the field builder empties itself instead.
			 */
			public AlertAns.Builder clear() {
				super.clear();
				if (alertListBuilder_ == null) {
					alertList_ = Collections.emptyList();
					// -2 has every bit set except bit 0, so this clears only the ownership bit;
					// for example 3 & -2 = 2.
					bitField0_ &= -2;
				} else {
					alertListBuilder_.clear();
				}
				alertNum_ = "";
				return this;
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return CloudAlert.internal_static_cn_com_zenvinia_protocol_AlertAns_descriptor;
			}

			public AlertAns getDefaultInstanceForType() {
				return AlertAns.getDefaultInstance();
			}

			public AlertAns build() {
				AlertAns alertans = buildPartial();
				if (!alertans.isInitialized()) {
					throw newUninitializedMessageException(alertans);
				} else {
					return alertans;
				}
			}

			/**
			 * The built message receives an unmodifiable list, and in plain-list mode the builder
			 * keeps referring to that same list with its ownership bit cleared, so any later
			 * builder change copies it first instead of altering the built message.
			 */
			public AlertAns buildPartial() {
				CloudAlert.AlertAns alertans = new CloudAlert.AlertAns(this);
				int i = bitField0_;
				if (alertListBuilder_ == null) {
					// Wrapping happens only when the builder owns an ArrayList; a list that is
					// still shared is already immutable.
					if ((bitField0_ & 1) == 1) {
						alertList_ = Collections.unmodifiableList(alertList_);
						bitField0_ = bitField0_ & -2;
					}
					alertans.alertList_ = alertList_;
				} else {
					// In field-builder mode the field builder produces the immutable list of
					// items, building any nested item builders.
					alertans.alertList_ = alertListBuilder_.build();
				}
				alertans.alertNum_ = alertNum_;
				alertans.bitField0_ = 0;
				onBuilt();
				return alertans;
			}

			public AlertAns.Builder mergeFrom(Message message) {
				if (message instanceof CloudAlert.AlertAns)
					return mergeFrom((CloudAlert.AlertAns) message);
				else
					return super.mergeFrom(message);
			}

			/**
			 * Items from the other message are appended after the current ones, and alertNum is
			 * overwritten only if the other's value is not empty.
			 */
			public AlertAns.Builder mergeFrom(CloudAlert.AlertAns alertans) {
				if (alertans == CloudAlert.AlertAns.getDefaultInstance())
					return this;
				if (alertListBuilder_ == null) {
					if (!alertans.alertList_.isEmpty()) {
						// When the builder has no items it adopts the other message's immutable
						// list directly without copying, and clears the ownership bit so a later
						// change makes its own copy.
						if (alertList_.isEmpty()) {
							alertList_ = alertans.alertList_;
							bitField0_ = bitField0_ & -2;
						} else {
							// Existing items must stay, so the list is made an owned ArrayList
							// before the other items are appended.
							ensureAlertListIsMutable();
							alertList_.addAll(alertans.alertList_);
						}
						onChanged();
					}
				} else if (!alertans.alertList_.isEmpty()) {
					if (alertListBuilder_.isEmpty()) {
						alertListBuilder_.dispose();
						alertListBuilder_ = null;
						alertList_ = alertans.alertList_;
						bitField0_ = bitField0_ & -2;
						// The field builder is recreated over the adopted list only when the
						// library flag demands field builders; otherwise the builder stays in
						// plain-list mode.
						alertListBuilder_ = com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ? getAlertListFieldBuilder() : null;
					} else {
						alertListBuilder_.addAllMessages(alertans.alertList_);
					}
				}
				// An empty alertNum in the other message leaves the builder's current value
				// unchanged.
				if (!alertans.getAlertNum().isEmpty()) {
					alertNum_ = alertans.alertNum_;
					onChanged();
				}
				onChanged();
				return this;
			}

			@Override
			public final boolean isInitialized() {
				return true;
			}

			/**
			 * On a parse error the partially read AlertAns, with any items decoded so far, is
			 * merged before the exception is rethrown.
			 */
			public AlertAns.Builder mergeFrom(CodedInputStream codedinputstream,
					ExtensionRegistryLite extensionregistrylite) {
				AlertAns alertans = null;
				try {
					alertans = AlertAns.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
				} catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
					alertans = (CloudAlert.AlertAns) invalidprotocolbufferexception.getUnfinishedMessage();
					throw rethrow(invalidprotocolbufferexception);
				} finally {
					if (alertans != null)
						mergeFrom(alertans);
				}
				return this;
			}

			/**
			 * Copies the current list into a new ArrayList the first time a change is needed and
			 * sets the ownership bit; later calls find the bit set and do nothing.
			 */
			private void ensureAlertListIsMutable() {
				if ((bitField0_ & 1) != 1) {
					alertList_ = new ArrayList<AlertItem>(alertList_);
					bitField0_ = bitField0_ | 1;
				}
			}

			/**
			 * In plain-list mode callers get a read-only view, so changes have to go through this
			 * builder's methods.
			 */
			public List<AlertItem> getAlertListList() {
				if (alertListBuilder_ == null)
					return Collections.unmodifiableList(alertList_);
				else
					return alertListBuilder_.getMessageList();
			}

			public int getAlertListCount() {
				if (alertListBuilder_ == null)
					return alertList_.size();
				else
					return alertListBuilder_.getCount();
			}

			public AlertItem getAlertList(int i) {
				if (alertListBuilder_ == null)
					return alertList_.get(i);
				else
					return alertListBuilder_.getMessage(i);
			}

			/**
			 * Replacing an item at an index outside the list throws IndexOutOfBoundsException from
			 * the underlying list; null items are rejected in plain-list mode.
			 */
			public AlertAns.Builder setAlertList(int i, AlertItem alertitem) {
				if (alertListBuilder_ == null) {
					if (alertitem == null) {
						throw new NullPointerException();
					} else {
						ensureAlertListIsMutable();
						alertList_.set(i, alertitem);
						onChanged();
						return this;
					}
				} else {
					alertListBuilder_.setMessage(i, alertitem);
					return this;
				}
			}

			/**
			 * The given item builder is built at once, so later changes to that builder do not
			 * reach this list.
			 */
			public AlertAns.Builder setAlertList(int i, AlertItem.Builder builder) {
				if (alertListBuilder_ == null) {
					ensureAlertListIsMutable();
					alertList_.set(i, builder.build());
					onChanged();
				} else {
					alertListBuilder_.setMessage(i, builder.build());
				}
				return this;
			}

			/**
			 * Appends to the end; the list is copied first if it might be shared with a built
			 * message.
			 */
			public AlertAns.Builder addAlertList(AlertItem alertitem) {
				if (alertListBuilder_ == null) {
					if (alertitem == null) {
						throw new NullPointerException();
					} else {
						ensureAlertListIsMutable();
						alertList_.add(alertitem);
						onChanged();
						return this;
					}
				} else {
					alertListBuilder_.addMessage(alertitem);
					return this;
				}
			}

			/**
			 * Inserts at the index and shifts later items right; valid indexes run from 0 to the
			 * current count inclusive.
			 */
			public AlertAns.Builder addAlertList(int i, AlertItem alertitem) {
				if (alertListBuilder_ == null) {
					if (alertitem == null) {
						throw new NullPointerException();
					} else {
						ensureAlertListIsMutable();
						alertList_.add(i, alertitem);
						onChanged();
						return this;
					}
				} else {
					alertListBuilder_.addMessage(i, alertitem);
					return this;
				}
			}

			/**
			 * Snapshots the item builder with build() before appending.
			 */
			public AlertAns.Builder addAlertList(AlertItem.Builder builder) {
				if (alertListBuilder_ == null) {
					ensureAlertListIsMutable();
					alertList_.add(builder.build());
					onChanged();
				} else {
					alertListBuilder_.addMessage(builder.build());
				}
				return this;
			}

			public AlertAns.Builder addAlertList(int i, AlertItem.Builder builder) {
				if (alertListBuilder_ == null) {
					ensureAlertListIsMutable();
					alertList_.add(i, builder.build());
					onChanged();
				} else {
					alertListBuilder_.addMessage(i, builder.build());
				}
				return this;
			}

			/**
			 * Appends every element of the iterable in iteration order, using the library helper
			 * in plain-list mode.
			 */
			public AlertAns.Builder addAllAlertList(Iterable<? extends AlertItem> iterable) {
				if (alertListBuilder_ == null) {
					ensureAlertListIsMutable();
					AbstractMessageLite.Builder.addAll(iterable, alertList_);
					onChanged();
				} else {
					alertListBuilder_.addAllMessages(iterable);
				}
				return this;
			}

			/**
			 * Returns to the shared empty list and clears the ownership bit instead of emptying
			 * the old list, which may be shared.
			 */
			public AlertAns.Builder clearAlertList() {
				if (alertListBuilder_ == null) {
					alertList_ = Collections.emptyList();
					bitField0_ = bitField0_ & -2;
					onChanged();
				} else {
					alertListBuilder_.clear();
				}
				return this;
			}

			/**
			 * Copies before removing so a list shared with a built message is not altered.
			 */
			public AlertAns.Builder removeAlertList(int i) {
				if (alertListBuilder_ == null) {
					ensureAlertListIsMutable();
					alertList_.remove(i);
					onChanged();
				} else {
					alertListBuilder_.remove(i);
				}
				return this;
			}

			/**
			 * Switches this builder to field-builder mode for good and returns a live nested
			 * builder whose changes appear in the next build.
			 */
			public AlertItem.Builder getAlertListBuilder(int i) {
				return (AlertItem.Builder) getAlertListFieldBuilder().getBuilder(i);
			}

			public AlertItemOrBuilder getAlertListOrBuilder(int i) {
				if (alertListBuilder_ == null)
					return alertList_.get(i);
				else
					return alertListBuilder_.getMessageOrBuilder(i);
			}

			/**
			 * Gives live views of nested builders in field-builder mode and a read-only view of
			 * the list otherwise.
			 */
			public List<? extends AlertItemOrBuilder> getAlertListOrBuilderList() {
				if (alertListBuilder_ != null)
					return alertListBuilder_.getMessageOrBuilderList();
				else
					return Collections.unmodifiableList(alertList_);
			}

			/**
			 * Appends a new empty item and returns its builder, which also switches to
			 * field-builder mode.
			 */
			public AlertItem.Builder addAlertListBuilder() {
				return (AlertItem.Builder) getAlertListFieldBuilder().addBuilder(AlertItem.getDefaultInstance());
			}

			public AlertItem.Builder addAlertListBuilder(int i) {
				return (AlertItem.Builder) getAlertListFieldBuilder().addBuilder(i, AlertItem.getDefaultInstance());
			}

			/**
			 * Forces field-builder mode and returns the nested builders in list order.
			 */
			public List<AlertItem.Builder> getAlertListBuilderList() {
				return getAlertListFieldBuilder().getBuilderList();
			}

			private RepeatedFieldBuilder<AlertItem, AlertItem.Builder, AlertItemOrBuilder> getAlertListFieldBuilder() {
				if (alertListBuilder_ == null) {
					// Hands the current list to the field builder, telling it whether the list is
					// owned and may be changed in place; isClean lets it know whether this builder
					// has pending changes.
					alertListBuilder_ = new RepeatedFieldBuilder<AlertItem, AlertItem.Builder, AlertItemOrBuilder>(
							alertList_, (bitField0_ & 1) == 1, getParentForChildren(), isClean());
					// alertList_ is set to null so nothing can use the old list after the field
					// builder took it over.
					alertList_ = null;
				}
				return alertListBuilder_;
			}

			/**
			 * Decodes a cached ByteString to a String once and stores the result for later calls.
			 */
			public String getAlertNum() {
				Object obj = alertNum_;
				if (!(obj instanceof String)) {
					String s = ((ByteString) obj).toStringUtf8();
					alertNum_ = s;
					return s;
				} else {
					return (String) obj;
				}
			}

			public ByteString getAlertNumBytes() {
				Object obj = alertNum_;
				if (obj instanceof String) {
					ByteString bytestring = ByteString.copyFromUtf8((String) obj);
					alertNum_ = bytestring;
					return bytestring;
				} else {
					return (ByteString) obj;
				}
			}

			/**
			 * Null is rejected so alertNum_ always holds a String or ByteString.
			 */
			public AlertAns.Builder setAlertNum(String s) {
				if (s == null) {
					throw new NullPointerException();
				} else {
					alertNum_ = s;
					onChanged();
					return this;
				}
			}

			public AlertAns.Builder clearAlertNum() {
				// The default instance's value is the empty string, which writeTo leaves out.
				alertNum_ = AlertAns.getDefaultInstance().getAlertNum();
				onChanged();
				return this;
			}

			/**
			 * Rejects bytes that are not valid UTF-8 before storing them.
			 */
			public AlertAns.Builder setAlertNumBytes(ByteString bytestring) {
				if (bytestring == null) {
					throw new NullPointerException();
				} else {
					checkByteStringIsUtf8(bytestring);
					alertNum_ = bytestring;
					onChanged();
					return this;
				}
			}

			/**
			 * This type keeps no unknown fields, so the set is ignored.
			 */
			public final AlertAns.Builder setUnknownFields(UnknownFieldSet unknownfieldset) {
				return this;
			}

			public final AlertAns.Builder mergeUnknownFields(UnknownFieldSet unknownfieldset) {
				return this;
			}

			// Throws a checked exception without declaring it
			@SuppressWarnings("unchecked")
			private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
				// Same sneaky rethrow as in AlertReq.Builder; AlertAns's parser calls this one to
				// unwrap parse failures.
				throw (T) thrown;
			}

		}

	}

	/**
	 * Read-only view of the five AlertItem strings shared by the message and its Builder.
	 */
	public interface AlertItemOrBuilder extends MessageOrBuilder {

		String getTitle();

		ByteString getTitleBytes();

		String getContent();

		ByteString getContentBytes();

		String getCancelTitle();

		ByteString getCancelTitleBytes();

		String getOkTitle();

		ByteString getOkTitleBytes();

		String getLinkUrl();

		ByteString getLinkUrlBytes();
	}

	/**
	 * Immutable message with five string fields numbered 1 to 5; each empty string is its default
	 * and is omitted on output.
	 */
	public static final class AlertItem extends GeneratedMessage implements AlertItemOrBuilder {
		private static final long serialVersionUID = 0L;
		public static final int TITLE_FIELD_NUMBER = 1;
		/**
		 * Each of the five fields holds either a String or a UTF-8 ByteString and is converted
		 * lazily by its getters.
		 */
		private volatile Object title_;
		public static final int CONTENT_FIELD_NUMBER = 2;
		private volatile Object content_;
		public static final int CANCELTITLE_FIELD_NUMBER = 3;
		private volatile Object cancelTitle_;
		public static final int OKTITLE_FIELD_NUMBER = 4;
		private volatile Object okTitle_;
		public static final int LINKURL_FIELD_NUMBER = 5;
		private volatile Object linkUrl_;
		private byte memoizedIsInitialized;
		private static final AlertItem DEFAULT_INSTANCE = new AlertItem();
		/**
		 * AlertAns uses this parser through AlertItem.parser() to decode each nested item.
		 */
		private static final Parser<AlertItem> PARSER = new AbstractParser<AlertItem>() {

			public AlertItem parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) {
				try {
					return new AlertItem(codedinputstream, extensionregistrylite);
				} catch (RuntimeException runtimeexception) {
					if (runtimeexception.getCause() instanceof InvalidProtocolBufferException)
						throw AlertItem.Builder.<RuntimeException>rethrow(runtimeexception.getCause());
					throw runtimeexception;
				}
			}

		};

		private AlertItem(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
			super(builder);
			memoizedIsInitialized = -1;
		}

		/**
		 * All five fields start empty, so tags absent from the input leave empty strings instead
		 * of null.
		 */
		private AlertItem() {
			memoizedIsInitialized = -1;
			title_ = "";
			content_ = "";
			cancelTitle_ = "";
			okTitle_ = "";
			linkUrl_ = "";
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return UnknownFieldSet.getDefaultInstance();
		}

		/**
		 * Decodes until the end of input or an end-group tag; each known tag overwrites its field,
		 * so a repeated tag keeps the last value.
		 */
		private AlertItem(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) {
			this();
			boolean done = false;
			try {
				do {
					if (done)
						break;
					try {
						int i = codedinputstream.readTag();
						switch (i) {
						case 0:
							done = true;
							break;

						// The five known tags are (n << 3) | 2 for field numbers n = 1 to 5,
						// giving 10, 18, 26, 34 and 42.
						case 10:
							String s = codedinputstream.readStringRequireUtf8();
							title_ = s;
							break;

						case 18:
							String s1 = codedinputstream.readStringRequireUtf8();
							content_ = s1;
							break;

						case 26:
							String s2 = codedinputstream.readStringRequireUtf8();
							cancelTitle_ = s2;
							break;

						case 34:
							String s3 = codedinputstream.readStringRequireUtf8();
							okTitle_ = s3;
							break;

						// 42 = (5 << 3) | 2, the last string field.
						case 42:
							String s4 = codedinputstream.readStringRequireUtf8();
							linkUrl_ = s4;
							break;

						// Unknown tags are skipped and not kept, since getUnknownFields always
						// returns the empty set.
						default:
							if (!codedinputstream.skipField(i))
								done = true;
							break;
						}
					} catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
						// Attaches the fields read so far to the exception so a builder merge can
						// keep them.
						throw new RuntimeException(invalidprotocolbufferexception.setUnfinishedMessage(this));
					} catch (IOException ioexception) {
						throw new RuntimeException((new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this));
					}
				} while (true);
			} finally {
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return CloudAlert.internal_static_cn_com_zenvinia_protocol_AlertItem_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return CloudAlert.internal_static_cn_com_zenvinia_protocol_AlertItem_fieldAccessorTable.ensureFieldAccessorsInitialized(AlertItem.class,
					CloudAlert.AlertItem.Builder.class);
		}

		/**
		 * Each String getter decodes and caches a stored ByteString; each Bytes getter encodes and
		 * caches a stored String, so converting back and forth costs one encoding at most.
		 */
		public String getTitle() {
			Object obj = title_;
			if (obj instanceof String)
				return (String) obj;
			ByteString bytestring = (ByteString) obj;
			String s = bytestring.toStringUtf8();
			title_ = s;
			return s;
		}

		public ByteString getTitleBytes() {
			Object obj = title_;
			if (obj instanceof String) {
				ByteString bytestring = ByteString.copyFromUtf8((String) obj);
				title_ = bytestring;
				return bytestring;
			} else {
				return (ByteString) obj;
			}
		}

		public String getContent() {
			Object obj = content_;
			if (obj instanceof String)
				return (String) obj;
			ByteString bytestring = (ByteString) obj;
			String s = bytestring.toStringUtf8();
			content_ = s;
			return s;
		}

		public ByteString getContentBytes() {
			Object obj = content_;
			if (obj instanceof String) {
				ByteString bytestring = ByteString.copyFromUtf8((String) obj);
				content_ = bytestring;
				return bytestring;
			} else {
				return (ByteString) obj;
			}
		}

		public String getCancelTitle() {
			Object obj = cancelTitle_;
			if (obj instanceof String)
				return (String) obj;
			ByteString bytestring = (ByteString) obj;
			String s = bytestring.toStringUtf8();
			cancelTitle_ = s;
			return s;
		}

		public ByteString getCancelTitleBytes() {
			Object obj = cancelTitle_;
			if (obj instanceof String) {
				ByteString bytestring = ByteString.copyFromUtf8((String) obj);
				cancelTitle_ = bytestring;
				return bytestring;
			} else {
				return (ByteString) obj;
			}
		}

		public String getOkTitle() {
			Object obj = okTitle_;
			if (obj instanceof String)
				return (String) obj;
			ByteString bytestring = (ByteString) obj;
			String s = bytestring.toStringUtf8();
			okTitle_ = s;
			return s;
		}

		public ByteString getOkTitleBytes() {
			Object obj = okTitle_;
			if (obj instanceof String) {
				ByteString bytestring = ByteString.copyFromUtf8((String) obj);
				okTitle_ = bytestring;
				return bytestring;
			} else {
				return (ByteString) obj;
			}
		}

		public String getLinkUrl() {
			Object obj = linkUrl_;
			if (obj instanceof String)
				return (String) obj;
			ByteString bytestring = (ByteString) obj;
			String s = bytestring.toStringUtf8();
			linkUrl_ = s;
			return s;
		}

		public ByteString getLinkUrlBytes() {
			Object obj = linkUrl_;
			if (obj instanceof String) {
				ByteString bytestring = ByteString.copyFromUtf8((String) obj);
				linkUrl_ = bytestring;
				return bytestring;
			} else {
				return (ByteString) obj;
			}
		}

		@Override
		public final boolean isInitialized() {
			// No required fields exist, so the memo becomes 1 on the first call.
			byte initialized = memoizedIsInitialized;
			if (initialized == 1)
				return true;
			if (initialized == 0) {
				return false;
			} else {
				memoizedIsInitialized = 1;
				return true;
			}
		}

		@Override
		public void writeTo(CodedOutputStream codedoutputstream) throws IOException {
			if (!getTitleBytes().isEmpty())
				GeneratedMessage.writeString(codedoutputstream, 1, title_);
			if (!getContentBytes().isEmpty())
				GeneratedMessage.writeString(codedoutputstream, 2, content_);
			if (!getCancelTitleBytes().isEmpty())
				GeneratedMessage.writeString(codedoutputstream, 3, cancelTitle_);
			if (!getOkTitleBytes().isEmpty())
				GeneratedMessage.writeString(codedoutputstream, 4, okTitle_);
			if (!getLinkUrlBytes().isEmpty())
				GeneratedMessage.writeString(codedoutputstream, 5, linkUrl_);
		}

		@Override
		public int getSerializedSize() {
			// Cached after the first call. Example: title "OK" and content "abc" with the rest
			// empty give (1 + 1 + 2) + (1 + 1 + 3) = 9.
			int i = memoizedSize;
			if (i != -1) {
				return i;
			} else {
				i = 0;
				if (!getTitleBytes().isEmpty())
					i += GeneratedMessage.computeStringSize(1, title_);
				if (!getContentBytes().isEmpty())
					i += GeneratedMessage.computeStringSize(2, content_);
				if (!getCancelTitleBytes().isEmpty())
					i += GeneratedMessage.computeStringSize(3, cancelTitle_);
				if (!getOkTitleBytes().isEmpty())
					i += GeneratedMessage.computeStringSize(4, okTitle_);
				if (!getLinkUrlBytes().isEmpty())
					i += GeneratedMessage.computeStringSize(5, linkUrl_);
				memoizedSize = i;
				return i;
			}
		}

		/**
		 * Each parse overload throws InvalidProtocolBufferException on truncated data or invalid
		 * UTF-8 in any of the five fields.
		 */
		public static AlertItem parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(byteString);
		}

		public static AlertItem parseFrom(ByteString byteString, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(byteString, extensionregistrylite);
		}

		public static AlertItem parseFrom(byte bytes[]) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(bytes);
		}

		public static AlertItem parseFrom(byte bytes[], ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(bytes, extensionregistrylite);
		}

		public static AlertItem parseFrom(InputStream inputstream) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(inputstream);
		}

		public static AlertItem parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(inputstream, extensionregistrylite);
		}

		public static AlertItem parseDelimitedFrom(InputStream inputstream) throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(inputstream);
		}

		public static AlertItem parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
			return PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
		}

		public static AlertItem parseFrom(CodedInputStream codedinputstream) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(codedinputstream);
		}

		public static AlertItem parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(codedinputstream, extensionregistrylite);
		}

		public AlertItem.Builder newBuilderForType() {
			return newBuilder();
		}

		public static AlertItem.Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}

		public static AlertItem.Builder newBuilder(CloudAlert.AlertItem alertitem) {
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(alertitem);
		}

		public AlertItem.Builder toBuilder() {
			// The default instance gets a fresh builder; any other message is merged field by
			// field.
			return this != DEFAULT_INSTANCE ? new AlertItem.Builder().mergeFrom(this)
					: new AlertItem.Builder();
		}

		protected AlertItem.Builder newBuilderForType(com.google.protobuf.GeneratedMessage.BuilderParent builderparent) {
			return new AlertItem.Builder(builderparent);
		}

		public static AlertItem getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static Parser<AlertItem> parser() {
			return PARSER;
		}

		@Override
		public Parser<AlertItem> getParserForType() {
			return PARSER;
		}

		public AlertItem getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Mutable counterpart of AlertItem; each setter stores the value and calls onChanged so a
		 * parent builder can see the change.
		 */
		public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<AlertItem.Builder>
				implements CloudAlert.AlertItemOrBuilder {

			/**
			 * Builder-side fields with the same String-or-ByteString scheme, not volatile because
			 * a builder is not meant to be shared between threads.
			 */
			private Object title_;
			private Object content_;
			private Object cancelTitle_;
			private Object okTitle_;
			private Object linkUrl_;

			public static final Descriptors.Descriptor getDescriptor() {
				return CloudAlert.internal_static_cn_com_zenvinia_protocol_AlertItem_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return CloudAlert.internal_static_cn_com_zenvinia_protocol_AlertItem_fieldAccessorTable.ensureFieldAccessorsInitialized(AlertItem.class,
						CloudAlert.AlertItem.Builder.class);
			}

			private Builder() {
				title_ = "";
				content_ = "";
				cancelTitle_ = "";
				okTitle_ = "";
				linkUrl_ = "";
				maybeForceBuilderInitialization();
			}

			private Builder(com.google.protobuf.GeneratedMessage.BuilderParent builderparent) {
				super(builderparent);
				title_ = "";
				content_ = "";
				cancelTitle_ = "";
				okTitle_ = "";
				linkUrl_ = "";
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
				}
			}

			/**
			 * Resets all five fields to empty after the superclass clears its own state.
			 */
			public AlertItem.Builder clear() {
				super.clear();
				title_ = "";
				content_ = "";
				cancelTitle_ = "";
				okTitle_ = "";
				linkUrl_ = "";
				return this;
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return CloudAlert.internal_static_cn_com_zenvinia_protocol_AlertItem_descriptor;
			}

			@Override
			public AlertItem getDefaultInstanceForType() {
				return AlertItem.getDefaultInstance();
			}

			public AlertItem build() {
				AlertItem alertitem = buildPartial();
				if (!alertitem.isInitialized()) {
					throw newUninitializedMessageException(alertitem);
				} else {
					return alertitem;
				}
			}

			/**
			 * Copies all five field references into the new message; later setters replace the
			 * builder's references and leave the message unchanged.
			 */
			public AlertItem buildPartial() {
				CloudAlert.AlertItem alertitem = new CloudAlert.AlertItem(this);
				alertitem.title_ = title_;
				alertitem.content_ = content_;
				alertitem.cancelTitle_ = cancelTitle_;
				alertitem.okTitle_ = okTitle_;
				alertitem.linkUrl_ = linkUrl_;
				onBuilt();
				return alertitem;
			}

			public AlertItem.Builder mergeFrom(Message message) {
				if (message instanceof CloudAlert.AlertItem)
					return mergeFrom((CloudAlert.AlertItem) message);
				else
					return super.mergeFrom(message);
			}

			/**
			 * Each field is copied only if it is non-empty in the other item, so merging can fill
			 * in or overwrite values but never clear them.
			 */
			public AlertItem.Builder mergeFrom(CloudAlert.AlertItem alertitem) {
				if (alertitem == CloudAlert.AlertItem.getDefaultInstance())
					return this;
				if (!alertitem.getTitle().isEmpty()) {
					title_ = alertitem.title_;
					onChanged();
				}
				if (!alertitem.getContent().isEmpty()) {
					content_ = alertitem.content_;
					onChanged();
				}
				if (!alertitem.getCancelTitle().isEmpty()) {
					cancelTitle_ = alertitem.cancelTitle_;
					onChanged();
				}
				if (!alertitem.getOkTitle().isEmpty()) {
					okTitle_ = alertitem.okTitle_;
					onChanged();
				}
				if (!alertitem.getLinkUrl().isEmpty()) {
					linkUrl_ = alertitem.linkUrl_;
					onChanged();
				}
				onChanged();
				return this;
			}

			@Override
			public final boolean isInitialized() {
				return true;
			}

			/**
			 * A partially parsed item is merged before the parse exception is rethrown, so fields
			 * read before the error stay in the builder.
			 */
			public AlertItem.Builder mergeFrom(CodedInputStream codedinputstream,
					ExtensionRegistryLite extensionregistrylite) {
				AlertItem alertitem = null;
				try {
					alertitem = AlertItem.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
				} catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
					alertitem = (CloudAlert.AlertItem) invalidprotocolbufferexception.getUnfinishedMessage();
					throw rethrow(invalidprotocolbufferexception);
				} finally {
					if (alertitem != null)
						mergeFrom(alertitem);
				}
				return this;
			}

			public String getTitle() {
				Object obj = title_;
				if (!(obj instanceof String)) {
					String s = ((ByteString) obj).toStringUtf8();
					title_ = s;
					return s;
				} else {
					return (String) obj;
				}
			}

			public ByteString getTitleBytes() {
				Object obj = title_;
				if (obj instanceof String) {
					ByteString bytestring = ByteString.copyFromUtf8((String) obj);
					title_ = bytestring;
					return bytestring;
				} else {
					return (ByteString) obj;
				}
			}

			/**
			 * Null is rejected so the field always holds a String or ByteString; the same rule
			 * holds for every setter of this builder.
			 */
			public AlertItem.Builder setTitle(String s) {
				if (s == null) {
					throw new NullPointerException();
				} else {
					title_ = s;
					onChanged();
					return this;
				}
			}

			/**
			 * Each clear method restores the default instance's value, the empty string.
			 */
			public AlertItem.Builder clearTitle() {
				title_ = AlertItem.getDefaultInstance().getTitle();
				onChanged();
				return this;
			}

			/**
			 * Bytes setters check UTF-8 validity first, the same rule the parser applies, so an
			 * invalid title is rejected here and not at parse time.
			 */
			public AlertItem.Builder setTitleBytes(ByteString bytestring) {
				if (bytestring == null) {
					throw new NullPointerException();
				} else {
					checkByteStringIsUtf8(bytestring);
					title_ = bytestring;
					onChanged();
					return this;
				}
			}

			public String getContent() {
				Object obj = content_;
				if (!(obj instanceof String)) {
					String s = ((ByteString) obj).toStringUtf8();
					content_ = s;
					return s;
				} else {
					return (String) obj;
				}
			}

			public ByteString getContentBytes() {
				Object obj = content_;
				if (obj instanceof String) {
					ByteString bytestring = ByteString.copyFromUtf8((String) obj);
					content_ = bytestring;
					return bytestring;
				} else {
					return (ByteString) obj;
				}
			}

			public AlertItem.Builder setContent(String s) {
				if (s == null) {
					throw new NullPointerException();
				} else {
					content_ = s;
					onChanged();
					return this;
				}
			}

			public AlertItem.Builder clearContent() {
				content_ = AlertItem.getDefaultInstance().getContent();
				onChanged();
				return this;
			}

			/**
			 * Same UTF-8 check as setTitleBytes, applied to field 2.
			 */
			public AlertItem.Builder setContentBytes(ByteString bytestring) {
				if (bytestring == null) {
					throw new NullPointerException();
				} else {
					checkByteStringIsUtf8(bytestring);
					content_ = bytestring;
					onChanged();
					return this;
				}
			}

			public String getCancelTitle() {
				Object obj = cancelTitle_;
				if (!(obj instanceof String)) {
					String s = ((ByteString) obj).toStringUtf8();
					cancelTitle_ = s;
					return s;
				} else {
					return (String) obj;
				}
			}

			public ByteString getCancelTitleBytes() {
				Object obj = cancelTitle_;
				if (obj instanceof String) {
					ByteString bytestring = ByteString.copyFromUtf8((String) obj);
					cancelTitle_ = bytestring;
					return bytestring;
				} else {
					return (ByteString) obj;
				}
			}

			public AlertItem.Builder setCancelTitle(String s) {
				if (s == null) {
					throw new NullPointerException();
				} else {
					cancelTitle_ = s;
					onChanged();
					return this;
				}
			}

			public AlertItem.Builder clearCancelTitle() {
				cancelTitle_ = AlertItem.getDefaultInstance().getCancelTitle();
				onChanged();
				return this;
			}

			/**
			 * Same UTF-8 check applied to field 3.
			 */
			public AlertItem.Builder setCancelTitleBytes(ByteString bytestring) {
				if (bytestring == null) {
					throw new NullPointerException();
				} else {
					checkByteStringIsUtf8(bytestring);
					cancelTitle_ = bytestring;
					onChanged();
					return this;
				}
			}

			public String getOkTitle() {
				Object obj = okTitle_;
				if (!(obj instanceof String)) {
					String s = ((ByteString) obj).toStringUtf8();
					okTitle_ = s;
					return s;
				} else {
					return (String) obj;
				}
			}

			public ByteString getOkTitleBytes() {
				Object obj = okTitle_;
				if (obj instanceof String) {
					ByteString bytestring = ByteString.copyFromUtf8((String) obj);
					okTitle_ = bytestring;
					return bytestring;
				} else {
					return (ByteString) obj;
				}
			}

			public AlertItem.Builder setOkTitle(String s) {
				if (s == null) {
					throw new NullPointerException();
				} else {
					okTitle_ = s;
					onChanged();
					return this;
				}
			}

			public AlertItem.Builder clearOkTitle() {
				okTitle_ = AlertItem.getDefaultInstance().getOkTitle();
				onChanged();
				return this;
			}

			/**
			 * Same UTF-8 check applied to field 4.
			 */
			public AlertItem.Builder setOkTitleBytes(ByteString bytestring) {
				if (bytestring == null) {
					throw new NullPointerException();
				} else {
					checkByteStringIsUtf8(bytestring);
					okTitle_ = bytestring;
					onChanged();
					return this;
				}
			}

			public String getLinkUrl() {
				Object obj = linkUrl_;
				if (!(obj instanceof String)) {
					String s = ((ByteString) obj).toStringUtf8();
					linkUrl_ = s;
					return s;
				} else {
					return (String) obj;
				}
			}

			public ByteString getLinkUrlBytes() {
				Object obj = linkUrl_;
				if (obj instanceof String) {
					ByteString bytestring = ByteString.copyFromUtf8((String) obj);
					linkUrl_ = bytestring;
					return bytestring;
				} else {
					return (ByteString) obj;
				}
			}

			public AlertItem.Builder setLinkUrl(String s) {
				if (s == null) {
					throw new NullPointerException();
				} else {
					linkUrl_ = s;
					onChanged();
					return this;
				}
			}

			public AlertItem.Builder clearLinkUrl() {
				linkUrl_ = AlertItem.getDefaultInstance().getLinkUrl();
				onChanged();
				return this;
			}

			/**
			 * Same UTF-8 check applied to field 5.
			 */
			public AlertItem.Builder setLinkUrlBytes(ByteString bytestring) {
				if (bytestring == null) {
					throw new NullPointerException();
				} else {
					checkByteStringIsUtf8(bytestring);
					linkUrl_ = bytestring;
					onChanged();
					return this;
				}
			}

			/**
			 * Unknown fields are not stored for this type, so the argument has no effect.
			 */
			public final AlertItem.Builder setUnknownFields(UnknownFieldSet unknownfieldset) {
				return this;
			}

			public final AlertItem.Builder mergeUnknownFields(UnknownFieldSet unknownfieldset) {
				return this;
			}

			// Throws a checked exception without declaring it
			@SuppressWarnings("unchecked")
			private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
				// Same sneaky rethrow as the other builders; AlertItem's parser uses it to unwrap
				// parse failures.
				throw (T) thrown;
			}

		}

	}

	/**
	 * Returns the file descriptor stored by DescriptorAssigner during the static block; the
	 * message descriptors below are taken from it.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * Per-message descriptors and accessor tables, assigned once in the static block and read by
	 * the getDescriptor and internalGetFieldAccessorTable methods of each message and builder.
	 */
	private static final Descriptors.Descriptor internal_static_cn_com_zenvinia_protocol_AlertReq_descriptor;
	private static final GeneratedMessage.FieldAccessorTable internal_static_cn_com_zenvinia_protocol_AlertReq_fieldAccessorTable;
	private static final Descriptors.Descriptor internal_static_cn_com_zenvinia_protocol_AlertAns_descriptor;
	private static final GeneratedMessage.FieldAccessorTable internal_static_cn_com_zenvinia_protocol_AlertAns_fieldAccessorTable;
	private static final Descriptors.Descriptor internal_static_cn_com_zenvinia_protocol_AlertItem_descriptor;
	private static final GeneratedMessage.FieldAccessorTable internal_static_cn_com_zenvinia_protocol_AlertItem_fieldAccessorTable;
	/**
	 * Package-private and not final so DescriptorAssigner can assign it while the file descriptor
	 * is being built.
	 */
	static Descriptors.FileDescriptor descriptor;
	// Serialized form of CloudAlert.proto
	private static final String descriptorData[] = { "\n\020CloudAlert.proto\022\030cn.com.zenvinia.protocol\"\032\n\bAlertReq\022\016\n\006userId\030" + "\001 \001(\t\"T\n\bAlertAns\0226\n\talertList\030\001 \003(\0132#."
			+ "cn.com.zenvinia.protocol.AlertItem\022\020\n\balert" + "Num\030\002 \001(\t\"b\n\tAlertItem\022\r\n\005title\030\001 \001(\t\022\017\n"
			+ "\007content\030\002 \001(\t\022\023\n\013cancelTitle\030\003 \001(\t\022\017\n\007o" + "kTitle\030\004 \001(\t\022\017\n\007linkUrl\030\005 \001(\tb\006proto3" };

	static {
		// The assigner stores the built descriptor into CloudAlert.descriptor unless the file is
		// named CloudStatistics.proto, and returns null, meaning no extensions are registered.
		DescriptorAssigner descriptorassigner = new DescriptorAssigner();
		Descriptors.FileDescriptor.InternalDescriptorAssigner internaldescriptorassigner = descriptorassigner;
		// The file imports no other descriptor files, so the dependency array is empty.
		Descriptors.FileDescriptor dependencies[] = new Descriptors.FileDescriptor[0];
		// Parses descriptorData and calls the assigner with the result; this must finish before
		// the lines below, which read the descriptor through getDescriptor().
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, dependencies, internaldescriptorassigner);
		// Indexes 0, 1 and 2 must follow the order of the message types inside descriptorData; a
		// mismatch would bind each class to the wrong message's descriptor.
		internal_static_cn_com_zenvinia_protocol_AlertReq_descriptor = getDescriptor().getMessageTypes().get(0);
		// The names are the camel-case field names used to find getX and setX methods by
		// reflection, listed in field-number order.
		internal_static_cn_com_zenvinia_protocol_AlertReq_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				internal_static_cn_com_zenvinia_protocol_AlertReq_descriptor, new String[] { "UserId" });
		internal_static_cn_com_zenvinia_protocol_AlertAns_descriptor = getDescriptor().getMessageTypes().get(1);
		// AlertList and AlertNum map fields 1 and 2 of AlertAns to the list and string accessors
		// of the message and Builder.
		internal_static_cn_com_zenvinia_protocol_AlertAns_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				internal_static_cn_com_zenvinia_protocol_AlertAns_descriptor, new String[] { "AlertList", "AlertNum" });
		internal_static_cn_com_zenvinia_protocol_AlertItem_descriptor = getDescriptor().getMessageTypes().get(2);
		// Five names for AlertItem's fields 1 to 5; each must match an accessor pair defined on
		// both AlertItem and its Builder.
		internal_static_cn_com_zenvinia_protocol_AlertItem_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				internal_static_cn_com_zenvinia_protocol_AlertItem_descriptor,
				new String[] { "Title", "Content", "CancelTitle", "OkTitle", "LinkUrl" });
	}
}
