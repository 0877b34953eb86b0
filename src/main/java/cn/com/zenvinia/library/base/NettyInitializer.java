/*
 * Installs the handlers of each new client channel in a fixed order. Inbound bytes pass SSL, then
 * the frame decoder, then the protobuf decoder, and reach the handler. Outbound messages go back
 * through the protobuf encoder, the length prepender and SSL.
 */
package cn.com.zenvinia.library.base;

import cn.com.zenvinia.protocol.CloudBase;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.ssl.SslContext;

/**
 * Builds the client pipeline of one request channel: optional SSL, the 4-byte length framing
 * (ProtobufHCFDecoder in, LengthFieldPrepender out), protobuf DownStream decoding / message
 * encoding, and a fresh NettyHandler.
 */
public class NettyInitializer extends ChannelInitializer<SocketChannel> {

    /**
     * Null means plain TCP, and no SSL handler is added.
     */
    private final SslContext sslCtx;

    public NettyInitializer(SslContext sslCtx) {
        this.sslCtx = sslCtx;
    }

    @Override
    protected void initChannel(SocketChannel ch) throws Exception {
        ChannelPipeline pipeline = ch.pipeline();
        if (sslCtx != null) {
            // SSL comes first so the framing below it sees decrypted bytes; host and port name the
            // peer for the SSL engine.
            pipeline.addLast(sslCtx.newHandler(ch.alloc(), ConstantConfig.HOST, ConstantConfig.PORT));
        }
        // A new handler for each channel is given to the frame decoder and also placed last, so
        // both work on the same instance.
        NettyHandler handler = new NettyHandler();
        pipeline.addLast("frameDecoder", new ProtobufHCFDecoder(handler));
        pipeline.addLast("protobufDecoder", new ProtobufDecoder(CloudBase.DownStream.getDefaultInstance()));
        pipeline.addLast("frameEncoder", new LengthFieldPrepender(4));
        pipeline.addLast("protobufEncoder", new ProtobufEncoder());
        pipeline.addLast("handler", handler);
    }
}
