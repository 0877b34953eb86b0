/*
 * Runs each request on a shared cached thread pool and reports the outcome to the request's
 * BusinessCallback. sendRequest connects a Netty client to ConstantConfig.HOST and PORT, using TLS
 * when the "ssl" system property is set. NettyHandler exchanges the request, the request's own
 * parse decodes the business payload, and a ResponseInfo goes to onTaskDone; when no response is
 * delivered, doExpResult reports code -1 with a message. sendDbRequest instead loads a stored
 * payload whose task id matches the request's taskID. onTaskDone calls the callback, then saves
 * code-0 payloads under a positive dbTaskID through the static DAO session.
 */
package cn.com.zenvinia.library.base;

import android.content.Context;
import android.util.Log;

import cn.com.zenvinia.alsace.db.DaoMaster;
import cn.com.zenvinia.alsace.db.DaoSession;
import cn.com.zenvinia.alsace.db.ResponseData;
import cn.com.zenvinia.alsace.db.ResponseDataDao;
import cn.com.zenvinia.library.db.DbOpenHelper;
import cn.com.zenvinia.protocol.CloudBase;

import com.google.protobuf.MessageLite;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;

import javax.net.ssl.SSLException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 服务的抽象类
 */
public abstract class BaseService implements TaskCallback {
	public static final String TAG = BaseService.class.getSimpleName();
	/**
	 * Read once at class load; TLS is used whenever the "ssl" property is set at all.
	 */
	final static boolean SSL = System.getProperty("ssl") != null;
	/**
	 * A cached pool starts a new thread whenever none is idle, so concurrent requests run side by
	 * side rather than queueing.
	 */
	private static  ExecutorService threadPool = Executors.newCachedThreadPool();
	/**
	 * Static and shared by all subclasses; created lazily on pool threads under a class lock.
	 */
	static DaoMaster mDaoMaster;
	static DaoSession mDaoSession;
	Context mContext;
	public BaseService(Context context) {
		mContext = context;
	}

	/**
	 * @param baseRequest
	 * 发送请求
	 */
	public final void sendRequest(final BaseRequest baseRequest){
		/**
		 * 线程池
		 */
		threadPool.submit(new Runnable() {
			public void run() {
				final SslContext sslCtx;
				if (SSL) {
					SslContext sslCtx1;
					try {
						sslCtx1 = SslContextBuilder.forClient().build();
					} catch (SSLException e) {
						e.printStackTrace();
						// If building the TLS context fails, the request still goes ahead with a
						// null context, as in the non-TLS case.
						sslCtx1 = null;
					}
					sslCtx = sslCtx1;
				} else {
					sslCtx = null;
				}

				NioEventLoopGroup group = null;
				try {
					Bootstrap b = new Bootstrap();
					Channel ch = null;
					try {
						group = new NioEventLoopGroup();
						// With the 8000 ms connect timeout, an unreachable host makes sync() throw
						// after about eight seconds, and the catch below then leads to the network
						// error result.
						b.group(group)
								.channel(NioSocketChannel.class)
								.handler(new NettyInitializer(sslCtx))
								.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 8000)
								.option(ChannelOption.SO_KEEPALIVE, true)
								.option(ChannelOption.TCP_NODELAY, true);

						//使用sync()进行同步链接
						ch = b.connect(ConstantConfig.HOST, ConstantConfig.PORT).sync().channel();

						CloudBase.DownStream downStream = ch.pipeline().get(NettyHandler.class).getResponse(mContext, baseRequest.getRequestData());
						if (downStream != null && downStream.getBusiBuff() != null) {
							//业务解析
							MessageLite msg2 = null;
							try {
								msg2 = baseRequest.parse(downStream.getBusiBuff().toByteArray());
							} catch (Throwable e) {
								e.printStackTrace();
								// A parse failure reports its own message and returns; the finally
								// blocks still close the channel and shut the group down, and the
								// network error below is skipped.
								doExpResult(baseRequest, "响应数据解析失败，请重试~");
								return;
							}
							ResponseInfo resInfo = new ResponseInfo();
							resInfo.parse(downStream.getCode(), downStream.getMsg(), baseRequest, msg2);
							//onTask完成，回调
							onTaskDone(resInfo);
							// Wait until the connection is closed.
							ch.closeFuture().sync();
							return;
						}
					} catch (Throwable e) {
						e.printStackTrace();
					} finally {
						if (ch != null) {
							ch.close();
						}
					}
				} catch (Throwable e) {
					e.printStackTrace();
				} finally {
					if (group != null) {
						group.shutdownGracefully();
					}
				}
				// Reached when no response was delivered: a connection or exchange failure, a null
				// reply, or one without a business payload.
				doExpResult(baseRequest, "请检查网络~");
			}
		});
	}

	/**
	 * @param baseRequest
	 * 数据库查询
	 */
	public final void sendDbRequest(final BaseRequest baseRequest){
		threadPool.submit(new Runnable() {
			public void run() {
				// 查找数据库
				final ResponseInfo resInfo = new ResponseInfo();
				// Set before the lookup so the result carries the task id and its request even when
				// no row is found (code 0, no data).
				resInfo.taskID = baseRequest.taskID;
				resInfo.parse(0, null, baseRequest, null);
				synchronized (BaseService.class) {
				if(mDaoMaster==null){
					DbOpenHelper helper = new DbOpenHelper(mContext, "mlsz-db", null);
					mDaoMaster = new DaoMaster(helper.getWritableDatabase());
				}
				if(mDaoSession==null){
					mDaoSession = mDaoMaster.newSession();
				}
				}
				try {
					// The key is the decimal text of taskID, e.g. 12 becomes "12"; any exception
					// from the query or from parse is only printed.
					ResponseData data = (ResponseData) mDaoSession.getResponseDataDao().queryBuilder().where(ResponseDataDao.Properties.TaskId.eq("" + baseRequest.taskID)).build().forCurrentThread().unique();
					if(data!=null){
						byte[] dataBytes = data.getData();
						resInfo.parse(0, null, baseRequest, baseRequest.parse(dataBytes));
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
				onTaskDone(resInfo);
			}
		});
	}

	/**
	 *
	 * @param baseRequest
	 * @param msg
	 * 出现的异常
	 */
	final void doExpResult(BaseRequest baseRequest, String msg){
		final BusinessCallback callback = baseRequest.callback;
		if(callback!=null){
			ResponseInfo resInfo = new ResponseInfo();
			resInfo.taskID = baseRequest.taskID;
			resInfo.parse(-1, msg, baseRequest, null);
			baseRequest.callback.onBusinessResult(resInfo);
		}
	}

	/**
	 * Callback first, then save: onTaskedDone catches callback errors, so a throwing callback
	 * never stops the payload from being stored.
	 */
	@Override
	public final void onTaskDone(ResponseInfo result) {
		//使用ResponseInfo包含它的请求
		BaseRequest request = result.getRequest();
		//保存请求的ID
		result.taskID = request.taskID;
		onTaskedDone(result, request.callback);
		saveDB(result);
	}

	private void onTaskedDone(ResponseInfo response, BusinessCallback cb) {
		if (cb != null) {
			try {
				cb.onBusinessResult(response);
			} catch (Throwable e) {
				Log.e(TAG, "callback onBusinessResult case error by " + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	private void saveDB(ResponseInfo response){
		try {
			// Results with a nonzero code are not stored.
			if(response != null && response.getCode() == 0){
				int dbTaskID = response.getRequest().dbTaskID;
				byte[] data = null;
				if(response.getData() != null){
					data = response.getData().toByteArray();
				}
				// A dbTaskID of zero or less means the result is not cached; e.g. dbTaskID 5 with
				// data is stored under task id "5".
				if(dbTaskID > 0 && data != null){
					ResponseData rData = new ResponseData();
					rData.setTaskId(""+dbTaskID);
					rData.setData(data);
					synchronized (BaseService.class) {
					if(mDaoMaster==null){
						DbOpenHelper helper = new DbOpenHelper(mContext, "mlsz-db", null);
						mDaoMaster = new DaoMaster(helper.getWritableDatabase());
					}
					if(mDaoSession==null){
						mDaoSession = mDaoMaster.newSession();
					}
					}
					//插入or替换数据
					ResponseDataDao dao = mDaoSession.getResponseDataDao();
					try{
						// Deleting first lets the insert replace an earlier copy; a failed delete
						// is only printed and the insert is still tried.
						dao.delete(rData);
					}catch(Throwable t){
						t.printStackTrace();
					}
					dao.insert(rData);
					Log.d(TAG, "Save DB ["+dbTaskID+"]");
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
