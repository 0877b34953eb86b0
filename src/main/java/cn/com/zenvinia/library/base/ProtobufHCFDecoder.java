package cn.com.zenvinia.library.base;

import cn.com.zenvinia.library.util.Logger;
import cn.com.zenvinia.tcp.protobuf.ProtobufFrameDecoder;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import java.util.List;

/**
 * @category 类描述：粘包解决
 */
public class ProtobufHCFDecoder extends ProtobufFrameDecoder {

    private PBDataListener listener;
    private static final String TAG = ProtobufHCFDecoder.class.getSimpleName();

    public ProtobufHCFDecoder(PBDataListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf bb, List<Object> list) {
        // Fires on every decode call, even when the frame is still incomplete.
        if (listener != null) {
            listener.onDataChange();
        }
        // Needs the 4-byte length prefix plus at least one body byte; otherwise nothing is
        // consumed.
        bb.markReaderIndex();
        if (bb.readableBytes() > 4) {
            bb.markReaderIndex();
            if (bb.isReadable()) {
                int bodyLength = bb.readInt(); // 固定的4字节
                int readableBytes2 = bb.readableBytes();
                Logger.logDebug(TAG, "bodyLength = " + bodyLength + " | readableBytes2 = " + readableBytes2);
                checkBodyLength(bodyLength);
                // A partial body rewinds to the prefix so it is read again when more bytes arrive.
                // A full one passes just its body: with bodyLength 10 and 14 readable, 10, and the
                // other 4 stay for the next frame.
                if (readableBytes2 < bodyLength) {
                    bb.resetReaderIndex();
                } else {
                    // delegate content to next handler
                    list.add(bb.readRetainedSlice(bodyLength));
                }
            } else {
                bb.resetReaderIndex();
            }
        } else {
            bb.resetReaderIndex();
        }
    }
}
