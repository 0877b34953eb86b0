package cn.com.zenvinia.tcp.protobuf;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

/**
 * Splits the inbound stream into protobuf frames, each a 4-byte big-endian body length followed
 * by that many body bytes, and hands each body on to the next handler.
 */
public class ProtobufFrameDecoder extends ByteToMessageDecoder {

    private static final int MAX_FRAME_LENGTH = 16 * 1024 * 1024;

    public ProtobufFrameDecoder() {
        super();
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        if (in.readableBytes() < 4) {
            return;
        }
        in.markReaderIndex();
        int bodyLength = in.readInt();
        checkBodyLength(bodyLength);
        if (in.readableBytes() < bodyLength) {
            in.resetReaderIndex();
            return;
        }
        out.add(in.readRetainedSlice(bodyLength));
    }

    /** A negative body length, or one above 16 MiB, is no frame: decode throws and the channel closes. */
    protected static void checkBodyLength(int bodyLength) {
        if (bodyLength < 0 || bodyLength > MAX_FRAME_LENGTH) {
            throw new CorruptedFrameException("frame body length " + bodyLength);
        }
    }
}
