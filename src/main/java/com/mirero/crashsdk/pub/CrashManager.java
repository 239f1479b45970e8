package com.mirero.crashsdk.pub;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.mirero.crashsdk.core.CrashThread;
import com.mirero.crashsdk.core.UncaughtHandler;
import com.mirero.crashsdk.launch.LaunchStore;
import com.mirero.crashsdk.exception.IllegalArgumentException;
import com.mirero.crashsdk.util.CrashUtils;

/**
 * 主要提供上传App错误日志体和闪退信息之用
 */
public class CrashManager{


	/** 上下文 */
	private Context context;

	private CrashConfigure configure;
	
	private boolean firstLaunch;
	
	private CrashThread crashThread;
	
	/**
	 * 单例模式
	 */
	public static CrashManager getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * Holder idiom: the single instance is built on the first getInstance call, and class loading
	 * makes that thread safe.
	 */
	private static class InstanceHolder {
		private static CrashManager instance = new CrashManager();
	}

	private CrashManager() {
		
	}
	
	/**
	 * 初始化注册
	 * @return CrashManager instance
	 * @throws IllegalArgumentException if context or configure is null
	 */
	public CrashManager init(Context context, CrashConfigure configure) throws IllegalArgumentException {
		if (context == null || configure == null) {
			throw new IllegalArgumentException("context or configure should not be null");
		}

		// When shouldRun is false, nothing is stored. context and configure stay null, and start()
		// also returns early.
		if (!CrashUtils.shouldRun(context)) {
			// do nothing
		} else {
			this.context = context;
			this.configure = configure;;
			
			// Read the launch flag before clearFirstLaunch below. Otherwise firstLaunch would always
			// reflect the cleared state.
			this.firstLaunch = LaunchStore.isFirstLaunch();
			
			CrashUtils.prepare(context);
			
			LaunchStore.clearFirstLaunch();
			
			UncaughtHandler.getInstance().install();
		}
		return this;
	}
	
	
	/**
	 * Starts the report thread if it is not running yet.
	 * 
	 * @return self
	 */
	public synchronized CrashManager start() {
		// Synchronized and guarded by crashThread, so repeated calls never start a second
		// CrashThread while one is held.
		if (!CrashUtils.shouldRun(context) 
				|| crashThread != null) {
			return this;
		}
		
		Log.d("GalvalioCrashManager", "crash manager start success");
		
		this.crashThread = new CrashThread();
		this.crashThread.start();
		
		return this;
	}

	public synchronized void sendReport() {
		if (this.crashThread != null) {
			// Reports are dropped silently until start() has created the report thread.
			Message msg = Message.obtain();
			// report message id
			msg.what = 101;
			crashThread.postMessage(msg);
		}
	}
	
	public Context getContext() {
		return context;
	}

	
	public CrashConfigure getConfigure() {
		return configure;
	}

	public boolean isFirstLaunch() {
		return firstLaunch;
	}
	
	/**
	 * 手动触发Anr异常
	 */
	public synchronized void triggerAnr() {
		if (this.crashThread != null) {
			this.crashThread.postMessageId(1101);
		}
	}

	/**
	 * After release, getContext and getConfigure return null and start() must be called again to
	 * get a report thread.
	 */
	public synchronized void release() {
		if (crashThread != null) {
			crashThread.quitSafely();
			crashThread = null;
		}
		this.context = null;
		this.configure = null;
	}
}
