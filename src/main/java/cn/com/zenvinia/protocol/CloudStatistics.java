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

public final class CloudStatistics {
    private static final Descriptors.Descriptor internal_static_cn_com_zenvinia_protocol_WebListAns_descriptor;
    private static final GeneratedMessage.FieldAccessorTable internal_static_cn_com_zenvinia_protocol_WebListAns_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_cn_com_zenvinia_protocol_WebListReq_descriptor;
    private static final GeneratedMessage.FieldAccessorTable internal_static_cn_com_zenvinia_protocol_WebListReq_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_cn_com_zenvinia_protocol_WebSite_descriptor;
    private static final GeneratedMessage.FieldAccessorTable internal_static_cn_com_zenvinia_protocol_WebSite_fieldAccessorTable;
    static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\u0015CloudStatistics.proto\u0012\u0018cn.com.zenvinia.protocol\u001a\u0011CloudCommon.proto\")\n\nWebListReq\u0012\u000e\n\u0006userId\u0018\u0001 \u0001(\t\u0012\u000b\n\u0003tag\u0018\u0002 \u0001(\t\"O\n\nWebListAns\u00122\n\u0007webList\u0018\u0001 \u0003(\u000b2!.cn.com.zenvinia.protocol.WebSite\u0012\r\n\u0005title\u0018\u0002 \u0001(\t\":\n\u0007WebSite\u0012\u000f\n\u0007iconUrl\u0018\u0001 \u0001(\t\u0012\r\n\u0005title\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007linkUrl\u0018\u0003 \u0001(\tb\u0006proto3"};
        DescriptorAssigner descriptorAssigner = new DescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{CloudCommon.getDescriptor()}, descriptorAssigner);
        internal_static_cn_com_zenvinia_protocol_WebListReq_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_cn_com_zenvinia_protocol_WebListReq_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_cn_com_zenvinia_protocol_WebListReq_descriptor, new String[]{"UserId", "Tag"});
        internal_static_cn_com_zenvinia_protocol_WebListAns_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_cn_com_zenvinia_protocol_WebListAns_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_cn_com_zenvinia_protocol_WebListAns_descriptor, new String[]{"WebList", "Title"});
        internal_static_cn_com_zenvinia_protocol_WebSite_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_cn_com_zenvinia_protocol_WebSite_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_cn_com_zenvinia_protocol_WebSite_descriptor, new String[]{"IconUrl", "Title", "LinkUrl"});
        CloudCommon.getDescriptor();
    }

    private CloudStatistics() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
    }

    public static final class WebSite extends GeneratedMessage implements WebSiteOrBuilder {
        public static final int ICONURL_FIELD_NUMBER = 1;
        public static final int LINKURL_FIELD_NUMBER = 3;
        public static final int TITLE_FIELD_NUMBER = 2;
        private static final WebSite DEFAULT_INSTANCE = new WebSite();
        private static final Parser<WebSite> PARSER = new AbstractParser<WebSite>() {
            @Override
            public WebSite parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
                return new WebSite(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private volatile Object iconUrl_;
        private volatile Object linkUrl_;
        private byte memoizedIsInitialized;
        private volatile Object title_;

        private WebSite() {
            this.memoizedIsInitialized = (byte) -1;
            this.iconUrl_ = "";
            this.title_ = "";
            this.linkUrl_ = "";
        }

        private WebSite(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private WebSite(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
            this();
            boolean done = false;
            try {
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        switch (readTag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.iconUrl_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 18:
                                this.title_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 26:
                                this.linkUrl_ = codedInputStream.readStringRequireUtf8();
                                break;
                            default:
                                if (!codedInputStream.skipField(readTag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw Builder.rethrow(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw Builder.rethrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static WebSite getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return CloudStatistics.internal_static_cn_com_zenvinia_protocol_WebSite_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WebSite webSite) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(webSite);
        }

        public static WebSite parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static WebSite parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static WebSite parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static WebSite parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static WebSite parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static WebSite parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static WebSite parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream);
        }

        public static WebSite parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static WebSite parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static WebSite parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static Parser<WebSite> parser() {
            return PARSER;
        }

        @Override
        public WebSite getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public String getIconUrl() {
            Object obj = this.iconUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String string = ((ByteString) obj).toStringUtf8();
            this.iconUrl_ = string;
            return string;
        }

        @Override
        public ByteString getIconUrlBytes() {
            Object obj = this.iconUrl_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.iconUrl_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public String getLinkUrl() {
            Object obj = this.linkUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String string = ((ByteString) obj).toStringUtf8();
            this.linkUrl_ = string;
            return string;
        }

        @Override
        public ByteString getLinkUrlBytes() {
            Object obj = this.linkUrl_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.linkUrl_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public Parser<WebSite> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if (!getIconUrlBytes().isEmpty()) {
                size = GeneratedMessage.computeStringSize(1, this.iconUrl_);
            }
            if (!getTitleBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(2, this.title_);
            }
            if (!getLinkUrlBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(3, this.linkUrl_);
            }
            this.memoizedSize = size;
            return size;
        }

        @Override
        public String getTitle() {
            Object obj = this.title_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String string = ((ByteString) obj).toStringUtf8();
            this.title_ = string;
            return string;
        }

        @Override
        public ByteString getTitleBytes() {
            Object obj = this.title_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.title_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return CloudStatistics.internal_static_cn_com_zenvinia_protocol_WebSite_fieldAccessorTable.ensureFieldAccessorsInitialized(WebSite.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!getIconUrlBytes().isEmpty()) {
                GeneratedMessage.writeString(codedOutputStream, 1, this.iconUrl_);
            }
            if (!getTitleBytes().isEmpty()) {
                GeneratedMessage.writeString(codedOutputStream, 2, this.title_);
            }
            if (!getLinkUrlBytes().isEmpty()) {
                GeneratedMessage.writeString(codedOutputStream, 3, this.linkUrl_);
            }
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements WebSiteOrBuilder {
            private Object iconUrl_;
            private Object linkUrl_;
            private Object title_;

            private Builder() {
                this.iconUrl_ = "";
                this.title_ = "";
                this.linkUrl_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent builderParent) {
                super(builderParent);
                this.iconUrl_ = "";
                this.title_ = "";
                this.linkUrl_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (WebSite.alwaysUseFieldBuilders) {
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return CloudStatistics.internal_static_cn_com_zenvinia_protocol_WebSite_descriptor;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.iconUrl_ = "";
                this.title_ = "";
                this.linkUrl_ = "";
                return this;
            }

            @Override
            public WebSite build() {
                WebSite buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public WebSite buildPartial() {
                WebSite webSite = new WebSite(this);
                webSite.iconUrl_ = this.iconUrl_;
                webSite.title_ = this.title_;
                webSite.linkUrl_ = this.linkUrl_;
                onBuilt();
                return webSite;
            }

            public Builder clearIconUrl() {
                this.iconUrl_ = WebSite.getDefaultInstance().getIconUrl();
                onChanged();
                return this;
            }

            public Builder clearLinkUrl() {
                this.linkUrl_ = WebSite.getDefaultInstance().getLinkUrl();
                onChanged();
                return this;
            }

            public Builder clearTitle() {
                this.title_ = WebSite.getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            @Override
            public WebSite getDefaultInstanceForType() {
                return WebSite.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return CloudStatistics.internal_static_cn_com_zenvinia_protocol_WebSite_descriptor;
            }

            @Override
            public String getIconUrl() {
                Object obj = this.iconUrl_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.iconUrl_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getIconUrlBytes() {
                Object obj = this.iconUrl_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.iconUrl_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            public String getLinkUrl() {
                Object obj = this.linkUrl_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.linkUrl_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getLinkUrlBytes() {
                Object obj = this.linkUrl_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.linkUrl_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            public String getTitle() {
                Object obj = this.title_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.title_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getTitleBytes() {
                Object obj = this.title_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.title_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return CloudStatistics.internal_static_cn_com_zenvinia_protocol_WebSite_fieldAccessorTable.ensureFieldAccessorsInitialized(WebSite.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof WebSite) {
                    return mergeFrom((WebSite) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
                WebSite webSite;
                try {
                    webSite = WebSite.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // keep what was read before the failure
                    WebSite unfinished = (WebSite) e.getUnfinishedMessage();
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw rethrow(e);
                }
                if (webSite != null) {
                    mergeFrom(webSite);
                }
                return this;
            }

            public Builder mergeFrom(WebSite webSite) {
                if (webSite == WebSite.getDefaultInstance()) {
                    return this;
                }
                if (!webSite.getIconUrl().isEmpty()) {
                    this.iconUrl_ = webSite.iconUrl_;
                    onChanged();
                }
                if (!webSite.getTitle().isEmpty()) {
                    this.title_ = webSite.title_;
                    onChanged();
                }
                if (!webSite.getLinkUrl().isEmpty()) {
                    this.linkUrl_ = webSite.linkUrl_;
                    onChanged();
                }
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return this;
            }

            public Builder setIconUrl(String str) {
                if (str == null) {
                    throw new NullPointerException();
                }
                this.iconUrl_ = str;
                onChanged();
                return this;
            }

            public Builder setIconUrlBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                WebSite.checkByteStringIsUtf8(byteString);
                this.iconUrl_ = byteString;
                onChanged();
                return this;
            }

            public Builder setLinkUrl(String str) {
                if (str == null) {
                    throw new NullPointerException();
                }
                this.linkUrl_ = str;
                onChanged();
                return this;
            }

            public Builder setLinkUrlBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                WebSite.checkByteStringIsUtf8(byteString);
                this.linkUrl_ = byteString;
                onChanged();
                return this;
            }

            public Builder setTitle(String str) {
                if (str == null) {
                    throw new NullPointerException();
                }
                this.title_ = str;
                onChanged();
                return this;
            }

            public Builder setTitleBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                WebSite.checkByteStringIsUtf8(byteString);
                this.title_ = byteString;
                onChanged();
                return this;
            }

            @Override // com.google.protobuf.GeneratedMessage.Builder
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return this;
            }

            // throws a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    public interface WebSiteOrBuilder extends MessageOrBuilder {
        String getIconUrl();

        ByteString getIconUrlBytes();

        String getLinkUrl();

        ByteString getLinkUrlBytes();

        String getTitle();

        ByteString getTitleBytes();
    }

    public static final class WebListAns extends GeneratedMessage implements WebListAnsOrBuilder {
        public static final int TITLE_FIELD_NUMBER = 2;
        public static final int WEBLIST_FIELD_NUMBER = 1;
        private static final WebListAns DEFAULT_INSTANCE = new WebListAns();
        private static final Parser<WebListAns> PARSER = new AbstractParser<WebListAns>() {
            @Override
            public WebListAns parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
                return new WebListAns(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private byte memoizedIsInitialized;
        private volatile Object title_;
        private List<WebSite> webList_;

        private WebListAns() {
            this.memoizedIsInitialized = (byte) -1;
            this.webList_ = Collections.emptyList();
            this.title_ = "";
        }

        private WebListAns(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private WebListAns(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
            this();
            boolean done = false;
            boolean webListMutable = false;
            try {
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        switch (readTag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                if (!webListMutable) {
                                    this.webList_ = new ArrayList<>();
                                    webListMutable = true;
                                }
                                this.webList_.add(codedInputStream.readMessage(WebSite.parser(), extensionRegistryLite));
                                break;
                            case 18:
                                this.title_ = codedInputStream.readStringRequireUtf8();
                                break;
                            default:
                                if (!codedInputStream.skipField(readTag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw Builder.rethrow(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw Builder.rethrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            } finally {
                if (webListMutable) {
                    this.webList_ = Collections.unmodifiableList(this.webList_);
                }
                makeExtensionsImmutable();
            }
        }

        public static WebListAns getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return CloudStatistics.internal_static_cn_com_zenvinia_protocol_WebListAns_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WebListAns webListAns) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(webListAns);
        }

        public static WebListAns parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static WebListAns parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static WebListAns parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static WebListAns parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static WebListAns parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static WebListAns parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static WebListAns parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream);
        }

        public static WebListAns parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static WebListAns parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static WebListAns parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static Parser<WebListAns> parser() {
            return PARSER;
        }

        @Override
        public WebListAns getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<WebListAns> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            for (int index = 0; index < this.webList_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(1, this.webList_.get(index));
            }
            if (!getTitleBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(2, this.title_);
            }
            this.memoizedSize = size;
            return size;
        }

        @Override
        public String getTitle() {
            Object obj = this.title_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String string = ((ByteString) obj).toStringUtf8();
            this.title_ = string;
            return string;
        }

        @Override
        public ByteString getTitleBytes() {
            Object obj = this.title_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.title_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        @Override
        public WebSite getWebList(int i) {
            return this.webList_.get(i);
        }

        @Override
        public int getWebListCount() {
            return this.webList_.size();
        }

        @Override
        public List<WebSite> getWebListList() {
            return this.webList_;
        }

        @Override
        public WebSiteOrBuilder getWebListOrBuilder(int i) {
            return this.webList_.get(i);
        }

        @Override
        public List<? extends WebSiteOrBuilder> getWebListOrBuilderList() {
            return this.webList_;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return CloudStatistics.internal_static_cn_com_zenvinia_protocol_WebListAns_fieldAccessorTable.ensureFieldAccessorsInitialized(WebListAns.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            for (int i = 0; i < this.webList_.size(); i++) {
                codedOutputStream.writeMessage(1, this.webList_.get(i));
            }
            if (!getTitleBytes().isEmpty()) {
                GeneratedMessage.writeString(codedOutputStream, 2, this.title_);
            }
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements WebListAnsOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilder<WebSite, WebSite.Builder, WebSiteOrBuilder> webListBuilder_;
            private List<WebSite> webList_;
            private Object title_;

            private Builder() {
                this.webList_ = Collections.emptyList();
                this.title_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent builderParent) {
                super(builderParent);
                this.webList_ = Collections.emptyList();
                this.title_ = "";
                maybeForceBuilderInitialization();
            }

            private void ensureWebListIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.webList_ = new ArrayList<>(this.webList_);
                    this.bitField0_ |= 1;
                }
            }

            private RepeatedFieldBuilder<WebSite, WebSite.Builder, WebSiteOrBuilder> getWebListFieldBuilder() {
                if (this.webListBuilder_ == null) {
                    this.webListBuilder_ = new RepeatedFieldBuilder<>(this.webList_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.webList_ = null;
                }
                return this.webListBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (WebListAns.alwaysUseFieldBuilders) {
                    getWebListFieldBuilder();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return CloudStatistics.internal_static_cn_com_zenvinia_protocol_WebListAns_descriptor;
            }

            public Builder addAllWebList(Iterable<? extends WebSite> iterable) {
                RepeatedFieldBuilder<WebSite, WebSite.Builder, WebSiteOrBuilder> repeatedFieldBuilder = this.webListBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureWebListIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, this.webList_);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addAllMessages(iterable);
                }
                return this;
            }

            public Builder addWebList(int i, WebSite webSite) {
                RepeatedFieldBuilder<WebSite, WebSite.Builder, WebSiteOrBuilder> repeatedFieldBuilder = this.webListBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (webSite == null) {
                        throw new NullPointerException();
                    }
                    ensureWebListIsMutable();
                    this.webList_.add(i, webSite);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(i, webSite);
                }
                return this;
            }

            public Builder addWebList(WebSite webSite) {
                RepeatedFieldBuilder<WebSite, WebSite.Builder, WebSiteOrBuilder> repeatedFieldBuilder = this.webListBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (webSite == null) {
                        throw new NullPointerException();
                    }
                    ensureWebListIsMutable();
                    this.webList_.add(webSite);
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(webSite);
                }
                return this;
            }

            public Builder addWebList(WebSite.Builder builder) {
                RepeatedFieldBuilder<WebSite, WebSite.Builder, WebSiteOrBuilder> repeatedFieldBuilder = this.webListBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureWebListIsMutable();
                    this.webList_.add(builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(builder.build());
                }
                return this;
            }

            public Builder addWebList(int i, WebSite.Builder builder) {
                RepeatedFieldBuilder<WebSite, WebSite.Builder, WebSiteOrBuilder> repeatedFieldBuilder = this.webListBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureWebListIsMutable();
                    this.webList_.add(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.addMessage(i, builder.build());
                }
                return this;
            }

            public WebSite.Builder addWebListBuilder() {
                return getWebListFieldBuilder().addBuilder(WebSite.getDefaultInstance());
            }

            public WebSite.Builder addWebListBuilder(int i) {
                return getWebListFieldBuilder().addBuilder(i, WebSite.getDefaultInstance());
            }

            @Override
            public WebListAns build() {
                WebListAns buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public WebListAns buildPartial() {
                WebListAns webListAns = new WebListAns(this);
                if (this.webListBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.webList_ = Collections.unmodifiableList(this.webList_);
                        this.bitField0_ &= -2;
                    }
                    webListAns.webList_ = this.webList_;
                } else {
                    webListAns.webList_ = this.webListBuilder_.build();
                }
                webListAns.title_ = this.title_;
                webListAns.bitField0_ = 0;
                onBuilt();
                return webListAns;
            }

            @Override
            public Builder clear() {
                super.clear();
                RepeatedFieldBuilder<WebSite, WebSite.Builder, WebSiteOrBuilder> repeatedFieldBuilder = this.webListBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.webList_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    repeatedFieldBuilder.clear();
                }
                this.title_ = "";
                return this;
            }

            public Builder clearTitle() {
                this.title_ = WebListAns.getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            public Builder clearWebList() {
                RepeatedFieldBuilder<WebSite, WebSite.Builder, WebSiteOrBuilder> repeatedFieldBuilder = this.webListBuilder_;
                if (repeatedFieldBuilder == null) {
                    this.webList_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    repeatedFieldBuilder.clear();
                }
                return this;
            }

            @Override
            public WebListAns getDefaultInstanceForType() {
                return WebListAns.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return CloudStatistics.internal_static_cn_com_zenvinia_protocol_WebListAns_descriptor;
            }

            @Override
            public String getTitle() {
                Object obj = this.title_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.title_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getTitleBytes() {
                Object obj = this.title_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.title_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            public WebSite getWebList(int i) {
                RepeatedFieldBuilder<WebSite, WebSite.Builder, WebSiteOrBuilder> repeatedFieldBuilder = this.webListBuilder_;
                return repeatedFieldBuilder == null ? this.webList_.get(i) : repeatedFieldBuilder.getMessage(i);
            }

            public WebSite.Builder getWebListBuilder(int i) {
                return getWebListFieldBuilder().getBuilder(i);
            }

            public List<WebSite.Builder> getWebListBuilderList() {
                return getWebListFieldBuilder().getBuilderList();
            }

            @Override
            public int getWebListCount() {
                RepeatedFieldBuilder<WebSite, WebSite.Builder, WebSiteOrBuilder> repeatedFieldBuilder = this.webListBuilder_;
                return repeatedFieldBuilder == null ? this.webList_.size() : repeatedFieldBuilder.getCount();
            }

            @Override
            public List<WebSite> getWebListList() {
                RepeatedFieldBuilder<WebSite, WebSite.Builder, WebSiteOrBuilder> repeatedFieldBuilder = this.webListBuilder_;
                return repeatedFieldBuilder == null ? Collections.unmodifiableList(this.webList_) : repeatedFieldBuilder.getMessageList();
            }

            @Override
            public WebSiteOrBuilder getWebListOrBuilder(int i) {
                RepeatedFieldBuilder<WebSite, WebSite.Builder, WebSiteOrBuilder> repeatedFieldBuilder = this.webListBuilder_;
                return repeatedFieldBuilder == null ? this.webList_.get(i) : repeatedFieldBuilder.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends WebSiteOrBuilder> getWebListOrBuilderList() {
                RepeatedFieldBuilder<WebSite, WebSite.Builder, WebSiteOrBuilder> repeatedFieldBuilder = this.webListBuilder_;
                return repeatedFieldBuilder != null ? repeatedFieldBuilder.getMessageOrBuilderList() : Collections.unmodifiableList(this.webList_);
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return CloudStatistics.internal_static_cn_com_zenvinia_protocol_WebListAns_fieldAccessorTable.ensureFieldAccessorsInitialized(WebListAns.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof WebListAns) {
                    return mergeFrom((WebListAns) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
                WebListAns webListAns;
                try {
                    webListAns = WebListAns.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // keep what was read before the failure
                    WebListAns unfinished = (WebListAns) e.getUnfinishedMessage();
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw rethrow(e);
                }
                if (webListAns != null) {
                    mergeFrom(webListAns);
                }
                return this;
            }

            public Builder mergeFrom(WebListAns webListAns) {
                if (webListAns == WebListAns.getDefaultInstance()) {
                    return this;
                }
                if (this.webListBuilder_ == null) {
                    if (!webListAns.webList_.isEmpty()) {
                        if (this.webList_.isEmpty()) {
                            this.webList_ = webListAns.webList_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureWebListIsMutable();
                            this.webList_.addAll(webListAns.webList_);
                        }
                        onChanged();
                    }
                } else if (!webListAns.webList_.isEmpty()) {
                    if (this.webListBuilder_.isEmpty()) {
                        this.webListBuilder_.dispose();
                        this.webListBuilder_ = null;
                        this.webList_ = webListAns.webList_;
                        this.bitField0_ &= -2;
                        this.webListBuilder_ = WebListAns.alwaysUseFieldBuilders ? getWebListFieldBuilder() : null;
                    } else {
                        this.webListBuilder_.addAllMessages(webListAns.webList_);
                    }
                }
                if (!webListAns.getTitle().isEmpty()) {
                    this.title_ = webListAns.title_;
                    onChanged();
                }
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return this;
            }

            public Builder removeWebList(int i) {
                RepeatedFieldBuilder<WebSite, WebSite.Builder, WebSiteOrBuilder> repeatedFieldBuilder = this.webListBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureWebListIsMutable();
                    this.webList_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilder.remove(i);
                }
                return this;
            }

            public Builder setTitle(String str) {
                if (str == null) {
                    throw new NullPointerException();
                }
                this.title_ = str;
                onChanged();
                return this;
            }

            public Builder setTitleBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                WebListAns.checkByteStringIsUtf8(byteString);
                this.title_ = byteString;
                onChanged();
                return this;
            }

            @Override // com.google.protobuf.GeneratedMessage.Builder
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return this;
            }

            public Builder setWebList(int i, WebSite webSite) {
                RepeatedFieldBuilder<WebSite, WebSite.Builder, WebSiteOrBuilder> repeatedFieldBuilder = this.webListBuilder_;
                if (repeatedFieldBuilder == null) {
                    if (webSite == null) {
                        throw new NullPointerException();
                    }
                    ensureWebListIsMutable();
                    this.webList_.set(i, webSite);
                    onChanged();
                } else {
                    repeatedFieldBuilder.setMessage(i, webSite);
                }
                return this;
            }

            public Builder setWebList(int i, WebSite.Builder builder) {
                RepeatedFieldBuilder<WebSite, WebSite.Builder, WebSiteOrBuilder> repeatedFieldBuilder = this.webListBuilder_;
                if (repeatedFieldBuilder == null) {
                    ensureWebListIsMutable();
                    this.webList_.set(i, builder.build());
                    onChanged();
                } else {
                    repeatedFieldBuilder.setMessage(i, builder.build());
                }
                return this;
            }

            // throws a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    public interface WebListAnsOrBuilder extends MessageOrBuilder {
        String getTitle();

        ByteString getTitleBytes();

        WebSite getWebList(int i);

        int getWebListCount();

        List<WebSite> getWebListList();

        WebSiteOrBuilder getWebListOrBuilder(int i);

        List<? extends WebSiteOrBuilder> getWebListOrBuilderList();
    }

    public static final class WebListReq extends GeneratedMessage implements WebListReqOrBuilder {
        public static final int TAG_FIELD_NUMBER = 2;
        public static final int USERID_FIELD_NUMBER = 1;
        private static final WebListReq DEFAULT_INSTANCE = new WebListReq();
        private static final Parser<WebListReq> PARSER = new AbstractParser<WebListReq>() {
            @Override
            public WebListReq parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
                return new WebListReq(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private volatile Object tag_;
        private volatile Object userId_;

        private WebListReq() {
            this.memoizedIsInitialized = (byte) -1;
            this.userId_ = "";
            this.tag_ = "";
        }

        private WebListReq(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private WebListReq(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
            this();
            boolean done = false;
            try {
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 10) {
                                this.userId_ = codedInputStream.readStringRequireUtf8();
                            } else if (readTag != 18) {
                                if (!codedInputStream.skipField(readTag)) {
                                    done = true;
                                }
                            } else {
                                this.tag_ = codedInputStream.readStringRequireUtf8();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw Builder.rethrow(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw Builder.rethrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static WebListReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return CloudStatistics.internal_static_cn_com_zenvinia_protocol_WebListReq_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WebListReq webListReq) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(webListReq);
        }

        public static WebListReq parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static WebListReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        public static WebListReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static WebListReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static WebListReq parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static WebListReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        public static WebListReq parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream);
        }

        public static WebListReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static WebListReq parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static WebListReq parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static Parser<WebListReq> parser() {
            return PARSER;
        }

        @Override
        public WebListReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<WebListReq> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if (!getUserIdBytes().isEmpty()) {
                size = 0 + GeneratedMessage.computeStringSize(1, this.userId_);
            }
            if (!getTagBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(2, this.tag_);
            }
            this.memoizedSize = size;
            return size;
        }

        @Override
        public String getTag() {
            Object obj = this.tag_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String string = ((ByteString) obj).toStringUtf8();
            this.tag_ = string;
            return string;
        }

        @Override
        public ByteString getTagBytes() {
            Object obj = this.tag_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.tag_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        @Override
        public String getUserId() {
            Object obj = this.userId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String string = ((ByteString) obj).toStringUtf8();
            this.userId_ = string;
            return string;
        }

        @Override
        public ByteString getUserIdBytes() {
            Object obj = this.userId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.userId_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return CloudStatistics.internal_static_cn_com_zenvinia_protocol_WebListReq_fieldAccessorTable.ensureFieldAccessorsInitialized(WebListReq.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!getUserIdBytes().isEmpty()) {
                GeneratedMessage.writeString(codedOutputStream, 1, this.userId_);
            }
            if (!getTagBytes().isEmpty()) {
                GeneratedMessage.writeString(codedOutputStream, 2, this.tag_);
            }
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements WebListReqOrBuilder {
            private Object tag_;
            private Object userId_;

            private Builder() {
                this.userId_ = "";
                this.tag_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent builderParent) {
                super(builderParent);
                this.userId_ = "";
                this.tag_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (WebListReq.alwaysUseFieldBuilders) {
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return CloudStatistics.internal_static_cn_com_zenvinia_protocol_WebListReq_descriptor;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.userId_ = "";
                this.tag_ = "";
                return this;
            }

            @Override
            public WebListReq build() {
                WebListReq buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public WebListReq buildPartial() {
                WebListReq webListReq = new WebListReq(this);
                webListReq.userId_ = this.userId_;
                webListReq.tag_ = this.tag_;
                onBuilt();
                return webListReq;
            }

            public Builder clearTag() {
                this.tag_ = WebListReq.getDefaultInstance().getTag();
                onChanged();
                return this;
            }

            public Builder clearUserId() {
                this.userId_ = WebListReq.getDefaultInstance().getUserId();
                onChanged();
                return this;
            }

            @Override
            public WebListReq getDefaultInstanceForType() {
                return WebListReq.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return CloudStatistics.internal_static_cn_com_zenvinia_protocol_WebListReq_descriptor;
            }

            @Override
            public String getTag() {
                Object obj = this.tag_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.tag_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getTagBytes() {
                Object obj = this.tag_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.tag_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            public String getUserId() {
                Object obj = this.userId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.userId_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getUserIdBytes() {
                Object obj = this.userId_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.userId_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return CloudStatistics.internal_static_cn_com_zenvinia_protocol_WebListReq_fieldAccessorTable.ensureFieldAccessorsInitialized(WebListReq.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof WebListReq) {
                    return mergeFrom((WebListReq) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
                WebListReq webListReq;
                try {
                    webListReq = WebListReq.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // keep what was read before the failure
                    WebListReq unfinished = (WebListReq) e.getUnfinishedMessage();
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw rethrow(e);
                }
                if (webListReq != null) {
                    mergeFrom(webListReq);
                }
                return this;
            }

            public Builder mergeFrom(WebListReq webListReq) {
                if (webListReq == WebListReq.getDefaultInstance()) {
                    return this;
                }
                if (!webListReq.getUserId().isEmpty()) {
                    this.userId_ = webListReq.userId_;
                    onChanged();
                }
                if (!webListReq.getTag().isEmpty()) {
                    this.tag_ = webListReq.tag_;
                    onChanged();
                }
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return this;
            }

            public Builder setTag(String str) {
                if (str == null) {
                    throw new NullPointerException();
                }
                this.tag_ = str;
                onChanged();
                return this;
            }

            public Builder setTagBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                WebListReq.checkByteStringIsUtf8(byteString);
                this.tag_ = byteString;
                onChanged();
                return this;
            }

            @Override // com.google.protobuf.GeneratedMessage.Builder
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return this;
            }

            public Builder setUserId(String str) {
                if (str == null) {
                    throw new NullPointerException();
                }
                this.userId_ = str;
                onChanged();
                return this;
            }

            public Builder setUserIdBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                WebListReq.checkByteStringIsUtf8(byteString);
                this.userId_ = byteString;
                onChanged();
                return this;
            }

            // throws a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    public interface WebListReqOrBuilder extends MessageOrBuilder {
        String getTag();

        ByteString getTagBytes();

        String getUserId();

        ByteString getUserIdBytes();
    }
}
