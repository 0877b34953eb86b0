/*
 * Sends one protobuf request over a Netty channel and blocks the caller until a reply arrives or a
 * timeout passes. channelRegistered captures the channel that getResponse writes to. getResponse
 * wraps the business message in an UpStream with a sequence number, then polls a queue that
 * channelRead fills on the event loop. A decoder reporting incoming bytes through onDataChange
 * doubles the wait. The channel is closed once a read completes with a reply. The sequence
 * counter, version and device id are static and shared by every instance.
 */
package cn.com.zenvinia.library.base;

import android.content.Context;

import cn.com.zenvinia.library.util.AppInfoUtils;
import cn.com.zenvinia.protocol.CloudBase.DeviceType;
import cn.com.zenvinia.protocol.CloudBase.DownStream;
import cn.com.zenvinia.protocol.CloudBase.UpStream;

import com.google.protobuf.MessageLite;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @category 类描述：netty handler
 */
public final class NettyHandler extends SimpleChannelInboundHandler<DownStream> implements PBDataListener {

    private static final String TAG = NettyHandler.class.getSimpleName();
    /**
     * Base wait for a reply in milliseconds (8000); getResponse doubles it to 16000 once
     * onDataChange has fired.
     */
    private static final long TIME_OUT = 8 * 1000;
    private volatile Channel channel;
    /**
     * Hands replies from the event loop thread, via channelRead, to the thread blocked in
     * getResponse.
     */
    private final BlockingQueue<DownStream> answer = new LinkedBlockingQueue<DownStream>();
    private boolean hasData = false;
    /**
     * Set by channelRead and checked in channelReadComplete to decide whether to drop the
     * connection.
     */
    private boolean replied = false;
    private static final int MAX_SEQ = 1073741823; // 2^30 - 1
    /**
     * Static, so every handler instance in the process draws from the same sequence.
     */
    private static AtomicInteger SEQ_ID = new AtomicInteger();
    private static String VERSION = null;
    private static String IMEI = null;

    public NettyHandler() {
        // Disable auto release
        super(false);
    }

    //用于真正发起请求
    public final DownStream getResponse(Context context, MessageLite message) throws TimeoutException {
        long requestTime = System.currentTimeMillis();
        // Once the counter passes MAX_SEQ it is reset to 0, and this call sends the value the
        // counter held at that moment.
        int seq = SEQ_ID.addAndGet(1);
        if (seq > MAX_SEQ) seq = SEQ_ID.getAndSet(0);
        UpStream upstreamMessage = getUploadData(context, message, seq);
        System.out.print(TAG + " Send request [ " + upstreamMessage + " ]\n\n");
        // channel is null until channelRegistered has run, so the handler must already be
        // registered on a pipeline.
        channel.writeAndFlush(upstreamMessage);

        boolean interrupted = false;
        DownStream downStream = null;
        // Polls without sleeping. take runs only when an element is present, so it does not block.
        // The loop ends with a reply or with a TimeoutException after 8000 ms, or 16000 ms if data
        // was reported. An interrupt is recorded and restored after the loop.
        for (; ; ) {
            try {
                if (answer.size() > 0) {
                    downStream = answer.take();
                    break;
                }
                long timeOut = TIME_OUT;
                if (hasData) {
                    timeOut = TIME_OUT * 2;
                }
                boolean timeExpired = System.currentTimeMillis() - requestTime > timeOut;
                if (timeExpired) {
                    throw new TimeoutException("netty connect timeout " + timeOut);
                }
            } catch (InterruptedException ignore) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }

        if (downStream != null) {
            // A reply must carry the request's seq plus one; for request 41 only 42 passes.
            // Anything else is replaced by a copy with code -2 and a fixed error message.
            if (seq != downStream.getSeq() - 1) {
                downStream = downStream.toBuilder()
                        .setMsg("数据安全校验失败，请切换网络重试")
                        .setCode(-2)
                        .build();
            }
        }

        return downStream;
    }

    @Override
    public void channelActive(final ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
    }

    @Override
    public void channelRegistered(final ChannelHandlerContext ctx) {
        // Stores the channel that getResponse writes to; nothing else sets it.
        channel = ctx.channel();
    }

    @Override
    public void channelRead(final ChannelHandlerContext ctx, final Object msg) throws Exception {
        if (msg != null && msg instanceof DownStream) {
            DownStream downStream = (DownStream) msg;
            // Queued before passing on. With auto release disabled, the message stays usable after
            // super routes it to the empty channelRead0.
            answer.add(downStream);
            replied = true;
        }
        super.channelRead(ctx, msg);
    }

    @Override
    public void channelRead0(final ChannelHandlerContext ctx, final DownStream msg) {

    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        System.out.print(TAG + "    Unexpected exception from downstream." + cause.toString() + "\n\n");

        StackTraceElement[] stackTraceElements = cause.getStackTrace();
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            System.out.print(TAG + "    method " + stackTraceElement.getMethodName() + "(" + stackTraceElement.getClassName() + ":" + stackTraceElement.getLineNumber() + ")\n");
        }
        // Closing puts nothing on answer, so a getResponse still waiting ends by timeout.
        ctx.close();
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        System.out.print(TAG + "    Client channelInactive\n");
        super.channelInactive(ctx);
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        super.channelReadComplete(ctx);
        // The connection is dropped once a whole reply has been read, so each channel serves one
        // request and reply; a reply split over several reads keeps the channel open.
        if (replied) {
            ctx.disconnect();
            ctx.close();
        }
    }

    //获取上传的业务数据
    private UpStream getUploadData(Context context, MessageLite messageLite, int seq) {
        // Cached in static fields on first use. A null from AppInfoUtils is retried on the next call
        // and sent as "" meanwhile. Format is name-code, e.g. "1.2.0-12".
        if (VERSION == null) {
            VERSION = AppInfoUtils.getVersionName(context) + "-" + AppInfoUtils.getVersionCode(context);
        }

        if (IMEI == null) {
            IMEI = AppInfoUtils.getImei(context);
        }

        return UpStream.newBuilder()
                .setCmd(messageLite.getClass().getSimpleName())
                .setType(DeviceType.ANDROID)
                .setVersion(VERSION == null ? "" : VERSION)
                .setSuid(IMEI == null ? "" : IMEI)
                .setSeq(seq)
                .setBusiBuff(messageLite.toByteString())
                .build();
    }

    @Override
    public void onDataChange() {
        System.out.print(TAG + " onDataChange \n");
        // Called by the decoder on each batch of incoming bytes.
        hasData = true;
    }
}
